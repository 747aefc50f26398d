/*
 * Unwraps BaseResult streams with ResultTransformer, subscribes on the io scheduler so the request
 * runs off the main thread, and delivers values and errors on the Android main thread.
 */
package com.brimebex.buyer.http.rx;

import com.brimebex.buyer.model.BaseResult;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class IoMainTransformer<T> implements FlowableTransformer<BaseResult<T>, T> {

    @Override
    public Publisher<T> apply(Flowable<BaseResult<T>> upstream) {
        return upstream.compose(ResultTransformer.<T>getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
