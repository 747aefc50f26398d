/*
 * Contract the presenter uses to deliver a loaded FAQ media page and whether another page exists.
 */
package com.brimebex.buyer.ui.main.media;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.FAQMediaBean;

public interface FaqMediaView extends BaseView {

    void showFaqMedia(FAQMediaBean faqMediaBean, boolean hasNextPage);

}
