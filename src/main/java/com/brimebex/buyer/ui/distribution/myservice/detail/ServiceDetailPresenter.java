/*
 * Issues the user-API requests behind the service detail screen and reports each outcome to its
 * view. Both methods key the record by "workOrderId" in a parameter map, sign it with signParams,
 * and run the call through IoMainTransformer. The subscription is registered with addDisposable.
 * Load failures go to onFailure, which closes the screen, while email failures go to showError.
 */
package com.brimebex.buyer.ui.distribution.myservice.detail;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ServiceRecordDetailBean;

import java.util.HashMap;

public class ServiceDetailPresenter extends BasePresenter {

    private ServiceDetailView view;

    /**
     * The view is mandatory; checkNotNull throws NullPointerException at construction when it is
     * null.
     */
    public ServiceDetailPresenter(@NonNull ServiceDetailView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Delivers the record to view.onSuccess; on an HttpException only its message reaches
     * view.onFailure.
     */
    public void loadDetail(String serviceId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("workOrderId", serviceId);

        addDisposable(Http.getUserApi().getWorkOrderDetail(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<ServiceRecordDetailBean>() {
                    @Override
                    protected void onSuccess(ServiceRecordDetailBean serviceRecordDetailBean) {
                        view.onSuccess(serviceRecordDetailBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }

    /**
     * Sends the record id and the entered address together; success reaches view.onSubmitSuccess
     * with the server's BaseMarker.
     */
    public void sendEmail(String serviceId, String email) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("workOrderId", serviceId);
        map.put("email", email);

        addDisposable(Http.getUserApi().sendWorkOrderEmail(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {
                        view.onSubmitSuccess(baseMarker);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // showError rather than onFailure, so a failed send leaves the detail
                        // screen open.
                        view.showError(e.message);
                    }
                }));

    }
}
