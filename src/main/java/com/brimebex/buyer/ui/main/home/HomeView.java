/*
 * Callbacks that HomeDataPresenter fills, one per home section, each fed by a single load method;
 * errors from all of them arrive through showError from BaseView.
 */
package com.brimebex.buyer.ui.main.home;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.AdvertBean;
import com.brimebex.buyer.model.ArticlesBean;
import com.brimebex.buyer.model.CategoryBean;
import com.brimebex.buyer.model.GoldenLawyerBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.LawProductSetBean;
import com.brimebex.buyer.model.LawyerBean;
import com.brimebex.buyer.model.LegalQuestionRequest;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.WBClassVideoBean;

import java.util.List;

/**
 * 首页
 */

public interface HomeView extends BaseView {

    /**
     * 获取广告栏位
     */
    void showAdverts(List<AdvertBean> adverts);

    void showCategories(List<CategoryBean> categories);

    void showLawyers(List<LawyerBean> lawyers);

    void showSamples(List<SampleBean> samples);

    void showServices(List<ServiceBean> services);

    /**
     * 获取关键字
     */
    void showTags(List<String> keys);

    /**
     * supplierCode is the value given to loadShopInfo, possibly null or empty.
     */
    void showShopInfo(IMShopInfo IMShopInfo, String supplierCode);

    void showLegalQuestion(LegalQuestionRequest questionRequest);

    /**
     * Receives the articles field of the fetched ArticleRequest, not the wrapper.
     */
    void showArticles(List<ArticlesBean> articles);

    /**
     * isLoadMore is true only when the response's page number is below its page count.
     */
    void showGoldenLawyers(List<GoldenLawyerBean> goldenLawyers, boolean isLoadMore);

    void showLawProductSets(List<LawProductSetBean> lawProductSets);

    void showClassVideos(List<WBClassVideoBean> classVideos);
}
