/*
 * Screen contract for the evaluation: a SubmitView whose success result is a BaseMarker.
 */
package com.brimebex.buyer.ui.distribution.myservice.evaluate;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.SubmitView;

public interface EvaluateServiceView extends SubmitView<BaseMarker> {
}
