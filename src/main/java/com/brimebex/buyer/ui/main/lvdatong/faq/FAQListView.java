/*
 * Paged-list callbacks that FAQListFragment receives for FAQListBean results.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq;

import com.brimebex.buyer.common.base.view.PagedView;
import com.brimebex.buyer.model.FAQListBean;

public interface FAQListView extends PagedView<FAQListBean> {
}
