/*
 * Lists the results the presenter can deliver to the page: a success and a failure method for the
 * main data, articles, law packages and success cases, and a success-only method for shop info,
 * whose failures go through BaseView's showError. Failure methods receive the error message text.
 */
package com.brimebex.buyer.ui.main.lvdatong;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ArticlesBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.lvdatong.LDTBean;

import java.util.List;

public interface LDTView extends BaseView {
    void onLdtDataLoaded(LDTBean messages);
    void onArticlesLoaded(List<ArticlesBean> articles);
    void onShopInfoLoaded(IMShopInfo shopInfo, String category);
    void onLawPackagesLoaded(List<ProductSetBean> lawPackages);
    void onSuccessCasesLoaded(List<SampleBean> successCases);
    void onLdtDataFailed(String message);
    void onArticlesFailed(String message);
    void onLawPackagesFailed(String message);
    void onSuccessCasesFailed(String message);
}
