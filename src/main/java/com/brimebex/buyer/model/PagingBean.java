package com.brimebex.buyer.model;

import java.util.List;

/**
 * One page of a list: the rows, the page number (from 1) and the number of pages.
 */
public class PagingBean<E> {
    private List<E> list;
    private int pageNum;
    private int pages;
    private boolean hasNextPage;
    private boolean isLastPage;

    public List<E> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
