/*
 * Issues the chat screen's two network calls through the order API using signed parameter maps.
 * IoMainTransformer runs the calls off the main thread and delivers their results on it.
 * loadMembers reports its batch or error message back to the ChatView. Each subscription is
 * registered with the base presenter through addDisposable.
 */
package com.brimebex.buyer.ui.hx;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.IMBatchBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ChatPresenter extends BasePresenter {
    private ChatView chatView;


    public ChatPresenter(@NonNull ChatView view) {
        // Guava's checkNotNull throws NullPointerException right here if no view is given, so
        // chatView is never null afterwards.
        this.chatView = Preconditions.checkNotNull(view);
    }


    /**
     * The whole username list is sent as a single "usernameList" parameter. Success reaches
     * onBatchLoaded, and failure reaches showError with the exception's message.
     */
    public void loadMembers(List<String> usernames) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("usernameList", usernames);
        Disposable disposable = Http.getOrderApi().getImMemberBatch(signParams(params))
                .compose(new IoMainTransformer<IMBatchBean>())
                .subscribeWith(new CommonSubscriber<IMBatchBean>() {
                    @Override
                    protected void onSuccess(IMBatchBean response) {
                        chatView.onBatchLoaded(response);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        chatView.showError(exception.message);
                    }
                });
        addDisposable(disposable);
    }
    /**
     * The request is sent with the username under "targetImUsername". Both callbacks are empty, so
     * neither its result nor its failure reaches the view.
     */
    public void loadTargetInfo(String user) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("targetImUsername", user);
        Disposable disposable = Http.getOrderApi().getImTargetInfo(signParams(params))
                .compose(new IoMainTransformer<BaseMarker>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker response) {
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                    }
                });
        addDisposable(disposable);
    }
}
