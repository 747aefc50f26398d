/*
 * Submits a salon sign-up request built by the activity and reports the outcome to a
 * SalonSignUpView. submitSignUp signs the given map and subscribes through CommonSubscriber. It
 * then calls showSuccess with the response bean or showError with the exception message.
 */
package com.brimebex.buyer.ui.main.salon.signup;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.SalonSignUpBean;

import java.util.HashMap;

/*
 *SalonSignUpPresenter
 *
 **/

public class SalonSignUpPresenter extends BasePresenter {
    private SalonSignUpView view;

    public SalonSignUpPresenter(@NonNull SalonSignUpView view) {
        // checkNotNull throws at construction if view is null, and view is set only here, so the
        // callbacks never use a null view.
        this.view = Preconditions.checkNotNull(view);
    }

    /*
     * 活动报名提交
     *
     *
     * */
    public void submitSignUp(HashMap<String, Object> map) {
        // The map is sent as the caller built it, so optional keys are present only when the
        // activity added them.
        addDisposable(
                Http.getAccountApi().signUpSalon(signParams(map))
                        .compose(new IoMainTransformer<>())
                        .subscribeWith(new CommonSubscriber<SalonSignUpBean>() {
                            @Override
                            protected void onSuccess(SalonSignUpBean bean) {
                                view.showSuccess(bean);
                            }

                            @Override
                            protected void onFailure(HttpException exception) {
                                view.showError(exception.message);
                            }
                        })
        );
    }

}
