/*
 * Holds the SimilarityActivityView given at construction and adds no requests or behaviour beyond
 * BasePresenter.
 */
package com.brimebex.buyer.ui.main.collect.similarity;

import com.brimebex.buyer.common.base.presenter.BasePresenter;

/**
 * 类描述：收藏相似信息页
 */
public class SimilarityActivityPresenter extends BasePresenter {

    private SimilarityActivityView view;

    public SimilarityActivityPresenter(SimilarityActivityView view) {
        this.view = view;
    }
}
