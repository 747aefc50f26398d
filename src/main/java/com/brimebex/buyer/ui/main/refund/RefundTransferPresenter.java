/*
 * Fetches, for RefundTransferView, where a refund's money is returned, keyed by refundCode. The
 * request map passes through signParams to getRefundTransfer; the RefundTransferBean reply goes to
 * showTransfer and any failure's message goes to showError.
 */
package com.brimebex.buyer.ui.main.refund;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.RefundTransferBean;

import java.util.HashMap;

public class RefundTransferPresenter extends BasePresenter {

    private RefundTransferView presenterView;

    public RefundTransferPresenter(@NonNull RefundTransferView presenterView) {
        this.presenterView = Preconditions.checkNotNull(presenterView);
    }

    /**
     * 退还去向列表
     */
    public void loadTransfer(String refundCode) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // refundCode is sent unchanged; TransferActivity passes null here when its intent lacks
        // the extra.
        paramsMap.put("refundCode", refundCode);

        addDisposable(Http.getPaymentApi().getRefundTransfer(signParams(paramsMap))
                .compose(new IoMainTransformer<RefundTransferBean>())
                .subscribeWith(new CommonSubscriber<RefundTransferBean>() {
                    @Override
                    protected void onSuccess(RefundTransferBean data) {
                        // Forwards whatever arrives, including null; TransferActivity.showTransfer
                        // ignores a null bean.
                        presenterView.showTransfer(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        presenterView.showError(e.message);
                    }
                }));
    }
}
