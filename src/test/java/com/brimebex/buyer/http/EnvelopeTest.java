/*
 * Runs hand-built envelopes and network errors through ResultTransformer into a CommonSubscriber
 * subclass and checks which callback ran and with what. envelope() parses a JSON envelope with
 * Gson into BaseResult with the given result class, wrapped in Flowable.just; deliver() composes
 * the transformer and subscribes a Probe. Each assert reads the Probe right after deliver()
 * returns, so the chain is expected to deliver on the calling thread. Code 0 and the product-set
 * order codes reach onSuccess, other codes and mapped exceptions reach onFailure, and code -5
 * reaches neither.
 */
package com.brimebex.buyer.http;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.ResultTransformer;
import com.brimebex.buyer.model.BaseResult;
import com.brimebex.buyer.model.ProductSetOrderResultBean;
import com.brimebex.buyer.model.StartUpBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The envelope rules every request rests on (ResultTransformer, CommonSubscriber, ExceptionMapper). The -5
 * broadcast, as MainActivity handles it, runs end to end in main.MainShellTest.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    @Test
    public void successHandsOverTheResult() {
        // Code 0 unwraps the envelope: onSuccess gets the StartUpBean itself, not the BaseResult.
        assertEquals("u-1", ((StartUpBean) deliver(envelope("{code:0,msg:'成功',result:{uuid:'u-1'}}", StartUpBean.class)).result).getUuid());
        // RxJava takes no null: an empty success still arrives.
        assertTrue(deliver(envelope("{code:0,msg:'成功'}", StartUpBean.class)).result instanceof BaseMarker);
        // The product-set order's own codes arrive as a result carrying that code.
        Probe order = deliver(envelope("{code:-15,msg:'重复提交',result:{orderCode:'P1'}}", ProductSetOrderResultBean.class));
        // Code -15 is not treated as a failure here: the order bean reaches onSuccess and its own
        // code field holds -15.
        assertEquals(-15, ((ProductSetOrderResultBean) order.result).code);
    }

    @Test
    public void errorCodesReachOnFailureWithTheirMessageExceptTokenExpiry() {
        // A nonzero code reaches onFailure with the envelope's code and msg, and onSuccess never
        // runs, so result stays null.
        Probe wrong = deliver(envelope("{code:1,msg:'手机号或密码错误'}", StartUpBean.class));
        assertNull(wrong.result);
        assertEquals(1, wrong.failure.code);
        assertEquals("手机号或密码错误", wrong.failure.message);

        // Exceptions are mapped to fixed pairs: ConnectException to 1002, SocketTimeoutException
        // to 408, JsonParseException to 1001; an HTTP error keeps its status, 502.
        assertFailure(1002, "网络连接失败", deliver(Flowable.error(new ConnectException())));
        assertFailure(408, "连接超时", deliver(Flowable.error(new SocketTimeoutException())));
        assertFailure(1001, "解析错误", deliver(Flowable.error(new JsonParseException("x"))));
        // Fully qualified because the app's own HttpException is imported under the same simple
        // name.
        assertFailure(502, "网络错误", deliver(Flowable.error(new retrofit2.HttpException(
                Response.error(502, ResponseBody.create(MediaType.get("text/plain"), ""))))));
        // -5 is broadcast instead, so no screen shows it as an error.
        Probe expired = deliver(envelope("{code:-5,msg:'登录已失效，请重新登录'}", StartUpBean.class));
        assertNull(expired.result);
        // Both fields null means neither callback ran for -5.
        assertNull(expired.failure);
    }

    private static void assertFailure(int code, String msg, Probe probe) {
        assertEquals(code, probe.failure.code);
        assertEquals(msg, probe.failure.message);
    }

    private static Flowable<BaseResult<Object>> envelope(String json, Class<?> resultType) {
        // TypeToken.getParameterized builds BaseResult of resultType at runtime, so Gson fills
        // result as that class; Gson's lenient parsing accepts the single quotes and unquoted
        // names.
        Type type = TypeToken.getParameterized(BaseResult.class, resultType).getType();
        return Flowable.just(new Gson().<BaseResult<Object>>fromJson(json, type));
    }

    private static Probe deliver(Flowable<BaseResult<Object>> upstream) {
        Probe probe = new Probe();
        upstream.compose(ResultTransformer.<Object>getInstance()).subscribe(probe);
        return probe;
    }

    /** A screen's subscriber as presenters write them: what reached onSuccess / onFailure. */
    private static class Probe extends CommonSubscriber<Object> {
        /**
         * Stays null unless onSuccess runs.
         */
        Object result;
        /**
         * Stays null unless onFailure runs.
         */
        HttpException failure;

        @Override
        protected void onSuccess(Object o) {
            result = o;
        }

        @Override
        protected void onFailure(HttpException e) {
            failure = e;
        }
    }
}
