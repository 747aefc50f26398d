/*
 * Callbacks through which the list presenter reports a loaded page, with whether more follow, or a
 * failure message; unlike the detail view it does not extend BaseView.
 */
package com.brimebex.buyer.ui.main.home.video.list;

import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.WBClassVideoBean;

public interface VideoListView {

    void showList(PagingBean<WBClassVideoBean> data, boolean hasNext);

    void onLoadFailed(String msg);

}
