/*
 * View contract for the 找相似 screen; it declares no methods.
 */
package com.brimebex.buyer.ui.main.collect.similarity;

public interface SimilarityActivityView {
}
