/*
 * Fetches an operation log for either a refund or a repair, depending on the type flag, and hands
 * the resulting LoggerBean to a RepairOperateView. Both branches share the same pipeline and
 * callbacks, so showLogger cannot tell which kind of log arrived.
 */
package com.brimebex.buyer.ui.main.repair;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.LoggerBean;

import java.util.HashMap;

public class RepairOperatePresenter extends BasePresenter {
    private RepairOperateView view;

    public RepairOperatePresenter(@NonNull RepairOperateView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * @param type 1 退款，其余按维修单查询
     */
    public void submitRepairAction(String code, int type) {
        HashMap<String, Object> map = new HashMap<>();
        // Only the exact value 1 selects the refund log; 0, 2 or any other int falls through to
        // the repair log. Example: type 1 with code X sends {refundCode: X}, while type 2 with the
        // same code sends {repairCode: X}.
        if (type == 1) {
            map.put("refundCode", code);
            addDisposable(Http.getPaymentApi()
                    .getRefundLogger(signParams(map))
                    .compose(new IoMainTransformer<LoggerBean>())
                    .subscribeWith(new CommonSubscriber<LoggerBean>() {
                        @Override
                        protected void onSuccess(LoggerBean data) {
                            view.showLogger(data);
                        }

                        @Override
                        protected void onFailure(HttpException error) {
                            view.showError(error.message);
                        }
                    })
            );
        } else {
            // The same code string is sent under a different key, so in this branch it must be a
            // repair code.
            map.put("repairCode", code);
            addDisposable(Http.getPaymentApi()
                    .getRepairLogger(signParams(map))
                    .compose(new IoMainTransformer<LoggerBean>())
                    .subscribeWith(new CommonSubscriber<LoggerBean>() {
                        @Override
                        protected void onSuccess(LoggerBean data) {
                            view.showLogger(data);
                        }

                        @Override
                        protected void onFailure(HttpException error) {
                            view.showError(error.message);
                        }
                    })
            );
        }
    }
}
