/*
 * Merges the result callbacks for the loaded ServiceRecordDetailBean with the submit callbacks for
 * the email send, which returns a BaseMarker.
 */
package com.brimebex.buyer.ui.distribution.myservice.detail;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.ResultView;
import com.brimebex.buyer.common.base.view.SubmitView;
import com.brimebex.buyer.model.ServiceRecordDetailBean;

public interface ServiceDetailView extends ResultView<ServiceRecordDetailBean>, SubmitView<BaseMarker> {
}
