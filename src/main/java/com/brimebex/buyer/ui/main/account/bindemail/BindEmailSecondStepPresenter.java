/*
 * Sends the two requests of the second bind-email screen, each signed by signParams and subscribed
 * with a CommonSubscriber. verifyCode posts the code and address to bindEmail, and
 * requestEmailCode asks sendEmailCode to mail a new code. Success calls onCodeVerified or
 * onEmailSent on the view, and failure passes the HTTP error message to showError.
 */
package com.brimebex.buyer.ui.main.account.bindemail;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.EmailBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BindEmailSecondStepPresenter extends BasePresenter {
  private BindEmailSecondStepView view;

  public BindEmailSecondStepPresenter(@NonNull BindEmailSecondStepView view) {
    this.view = Preconditions.checkNotNull(view);
  }

  /**
   * 校验邮箱验证码并绑定邮箱
   */
  public void verifyCode(String code, String email) {
    // Request keys are authCode and email; the activity has already checked the code is four
    // characters, and neither value is checked here.
    HashMap<String, Object> map = new HashMap<>();
    map.put("authCode", code);
    map.put("email", email);
    Disposable disposable =
        Http.getOrderApi()
            .bindEmail(signParams(map))
            .compose(new IoMainTransformer<>())
            .subscribeWith(
                new CommonSubscriber<BaseMarker>() {
                  @Override
                  protected void onSuccess(BaseMarker marker) {
                    view.onCodeVerified(marker);
                  }

                  @Override
                  protected void onFailure(HttpException e) {
                    view.showError(e.message);
                  }
                });
    // Each subscription is handed to the base presenter through addDisposable instead of being
    // dropped.
    addDisposable(disposable);
  }

  /**
   * Same request as BindEmailPresenter.requestEmailCode, but it reports to this view so the
   * activity can restart its countdown.
   */
  public void requestEmailCode(String email) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("email", email);
    Disposable disposable =
        Http.getOrderApi()
            .sendEmailCode(signParams(map))
            .compose(new IoMainTransformer<>())
            .subscribeWith(
                new CommonSubscriber<EmailBean>() {
                  @Override
                  protected void onSuccess(EmailBean bean) {
                    view.onEmailSent(bean);
                  }

                  @Override
                  protected void onFailure(HttpException e) {
                    view.showError(e.message);
                  }
                });
    addDisposable(disposable);
  }
}
