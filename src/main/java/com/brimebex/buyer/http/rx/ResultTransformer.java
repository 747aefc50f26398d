/*
 * Turns a stream of BaseResult envelopes into their payloads. Code 0 yields the result; codes -14
 * to -17 yield the result as a ProductSetOrderResultBean carrying that code; any other code
 * becomes an ApiException. Every error, whether thrown here or arriving from upstream, is printed
 * and replaced by what ExceptionMapper.map returns.
 */
package com.brimebex.buyer.http.rx;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.http.error.ApiException;
import com.brimebex.buyer.http.error.ExceptionMapper;
import com.brimebex.buyer.model.BaseResult;
import com.brimebex.buyer.model.ProductSetOrderResultBean;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class ResultTransformer<T> implements FlowableTransformer<BaseResult<T>, T> {

    private static ResultTransformer instance;

    /**
     * One raw instance serves every T, since the transformer holds no state and generic types are
     * erased at run time.
     */
    public static <T> ResultTransformer<T> getInstance() {
        if (instance == null) {
            synchronized (ResultTransformer.class) {
                if (instance == null) {
                    instance = new ResultTransformer<T>();
                }
            }
        }
        return instance;
    }

    @Override
    public Publisher<T> apply(Flowable<BaseResult<T>> upstream) {
        return upstream.map(new Function<BaseResult<T>, T>() {
            @Override
            public T apply(BaseResult<T> t) throws Exception {
                return unwrap(t);
            }

            private T unwrap(BaseResult<T> baseResult) {
                if (baseResult == null) {
                    throw new ApiException(1004, "解析对象为空");
                }
                int code = baseResult.getCode();
                // 这些错误码的结果按下单结果返回，并附带错误码
                if (code == -17 || code == -16 || code == -15 || code == -14 ) {
                    try {

                        ProductSetOrderResultBean resultBean = (ProductSetOrderResultBean) baseResult.getResult();
                        resultBean.code = baseResult.getCode();
                        return (T) resultBean;
                    } catch (Exception e) {
                        throw new ApiException(code, baseResult.getMsg());
                    }
                } else {
                    if(code != 0) {
                        throw new ApiException(code, baseResult.getMsg());
                    } else {
                        // RxJava 2 map may not emit null, so a success with no result emits a
                        // BaseMarker instead of ending the stream with an error.
                        if(code == 0 && baseResult.getResult() == null) {
                            return (T) new BaseMarker();
                        }
                    }
                }
                return baseResult.getResult();
            }
        }).onErrorResumeNext(new Function<Throwable, Flowable<? extends T>>() {
            @Override
            public Flowable<? extends T> apply(Throwable t) throws Exception {
                return mapError(t);
            }

            // ApiExceptions thrown by the map above land here too, so they pass through
            // ExceptionMapper just like upstream network failures.
            private Flowable<? extends T> mapError(Throwable throwable) {
                throwable.printStackTrace();
                return Flowable.error(ExceptionMapper.map(throwable));
            }
        }).onBackpressureBuffer();
    }
}
