/*
 * Fetches a salon's share configuration for the sign-up result screen and hands the outcome back
 * to a SalonSignUpFinishView. The request is signed, sent through the account API and registered
 * with the base presenter's addDisposable. Success and failure each map to one view callback.
 */
package com.brimebex.buyer.ui.main.salon.signupfinish;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.ProductSetShareConfigBean;

import java.util.HashMap;

public class SalonSignUpFinishPresenter extends BasePresenter {
    private SalonSignUpFinishView view;

    public SalonSignUpFinishPresenter(@NonNull SalonSignUpFinishView view) {
        // Preconditions.checkNotNull throws NullPointerException for a null view, so the callbacks
        // below always have a view to call.
        this.view = Preconditions.checkNotNull(view);

    }

    /**
     * Sends salonId in a map passed through signParams and applies IoMainTransformer. onSuccess
     * passes the bean to showShareInfo, and onFailure passes the HttpException message to
     * showShareError.
     */
    public void requestShareInfo(int id) {
        HashMap<String ,Object> maps = new HashMap<>();
        maps.put("salonId",id);
        addDisposable(Http.getAccountApi().getSalonShareInfo(signParams(maps))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<ProductSetShareConfigBean>() {
                    @Override
                    protected void onSuccess(ProductSetShareConfigBean data) {
                        view.showShareInfo(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showShareError(e.message);

                    }
                }));
    }
}
