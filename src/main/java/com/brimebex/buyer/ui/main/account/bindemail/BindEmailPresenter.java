/*
 * Requests an email verification code for one address and reports the outcome to a
 * BindEmailFirstStepView. The server result goes to onEmailSent, and an HTTP failure's message
 * goes to showError.
 */
package com.brimebex.buyer.ui.main.account.bindemail;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.EmailBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BindEmailPresenter extends BasePresenter {
  private BindEmailFirstStepView view;

  public BindEmailPresenter(@NonNull BindEmailFirstStepView view) {
    // Guava's checkNotNull throws NullPointerException on a null view, so the callbacks never need
    // to check it.
    this.view = Preconditions.checkNotNull(view);
  }

  /**
   * 获取邮箱验证码
   */
  public void requestEmailCode(String email) {
    // The only request key is email, and its value is passed on unchecked, so an empty or null
    // address still goes to signParams.
    HashMap<String, Object> map = new HashMap<>();
    map.put("email", email);
    Disposable disposable =
        Http.getOrderApi()
            .sendEmailCode(signParams(map))
            .compose(new IoMainTransformer<>())
            .subscribeWith(
                new CommonSubscriber<EmailBean>() {
                  @Override
                  protected void onSuccess(EmailBean email) {
                    view.onEmailSent(email);
                  }

                  @Override
                  protected void onFailure(HttpException e) {
                    view.showError(e.message);
                  }
                });
    // The subscription is handed to the base presenter through addDisposable instead of being
    // dropped.
    addDisposable(disposable);
  }
}
