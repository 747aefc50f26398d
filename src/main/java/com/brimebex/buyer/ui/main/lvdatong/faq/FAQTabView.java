/*
 * Single-result callbacks that FAQListMainActivity receives when the category list loads.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq;

import com.brimebex.buyer.common.base.view.ResultView;
import com.brimebex.buyer.model.FAQTabListBean;

public interface FAQTabView extends ResultView<FAQTabListBean> {

}
