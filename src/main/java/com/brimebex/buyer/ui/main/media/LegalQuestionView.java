/*
 * Contract for receiving one page of legal questions together with whether further pages remain.
 */
package com.brimebex.buyer.ui.main.media;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.LegalQuestionBean;

import java.util.List;

public interface LegalQuestionView extends BaseView {

    void showQuestions(List<LegalQuestionBean> data, boolean hasNextPage);

}
