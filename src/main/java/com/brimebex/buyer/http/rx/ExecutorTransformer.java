/*
 * Unwraps BaseResult streams through the shared ResultTransformer, runs the subscription on the
 * given executor rather than a shared scheduler, and delivers results on the Android main thread.
 */
package com.brimebex.buyer.http.rx;

import com.brimebex.buyer.model.BaseResult;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;

import org.reactivestreams.Publisher;

public class ExecutorTransformer<T> implements FlowableTransformer<BaseResult<T>, T> {
    ExecutorService executor = null;

    public ExecutorTransformer(ExecutorService executor){
        this.executor = executor;
    }

    @Override
    public Publisher<T> apply(Flowable<BaseResult<T>> upstream) {

        return upstream.compose(ResultTransformer.<T>getInstance())
                .subscribeOn(Schedulers.from(executor))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
