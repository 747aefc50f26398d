/*
 * Callbacks for the survey presenter: the loaded survey and the submit acknowledgement; errors
 * arrive through BaseView's showError.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ResultOrderSurveyBean;

public interface ResultOrderSurveyView extends BaseView {

    void showSurveyResult(ResultOrderSurveyBean data);

    void onSurveySubmitted(BaseMarker data);

}
