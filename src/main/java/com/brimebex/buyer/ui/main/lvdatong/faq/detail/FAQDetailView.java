/*
 * Callbacks the presenter uses: the detail result through the inherited ResultView methods, plus
 * openShopChat for shop info.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq.detail;

import com.brimebex.buyer.common.base.view.ResultView;
import com.brimebex.buyer.model.FAQDetailBean;
import com.brimebex.buyer.model.IMShopInfo;

public interface FAQDetailView extends ResultView<FAQDetailBean> {
    void openShopChat(IMShopInfo info, String code);
}
