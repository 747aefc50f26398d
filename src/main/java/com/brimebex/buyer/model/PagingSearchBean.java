package com.brimebex.buyer.model;

/**
 * A page of search results, in the same shape as PagingBean.
 */
public class PagingSearchBean<T> extends PagingBean<T> {
}
