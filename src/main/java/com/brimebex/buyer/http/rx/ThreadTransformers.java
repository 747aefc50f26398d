/*
 * Only moves a stream's subscription to the io scheduler and its delivery to the main thread, with
 * no BaseResult unwrapping, so it fits streams of any type.
 */
package com.brimebex.buyer.http.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class ThreadTransformers {

    public static <T> FlowableTransformer<T, T> ioMainTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
