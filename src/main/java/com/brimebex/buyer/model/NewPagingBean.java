/*
 * Wraps a generic PagingBean of E under a pageInfo field.
 */
package com.brimebex.buyer.model;

public class NewPagingBean<E> {

    public PagingBean<E> pageInfo;

}
