/*
 * Serializable class that declares no fields or methods.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class SearchProductBean implements Serializable {
}
