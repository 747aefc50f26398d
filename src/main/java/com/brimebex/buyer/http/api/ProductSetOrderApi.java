/*
 * Declares Retrofit POST calls for bundled and custom orders: submitting one, reading its payment
 * detail and paying it online, reading and confirming an offline remittance, reading and finishing
 * its survey, listing orders, and reading one order and a short customer record. It also covers
 * sending and checking a customer authorization code, and joining distribution. Retrofit builds
 * the implementation, and each call sends the given map as the request body through whatever
 * converter Retrofit is configured with. The interface holds no state and enforces no order
 * between calls, so a sequence such as submit, then pay detail, then pay is up to the caller.
 */
package com.brimebex.buyer.http.api;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.model.BaseResult;
import com.brimebex.buyer.model.OfflineRemittanceDetailBean;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.PayRespBean;
import com.brimebex.buyer.model.ProductSetOrderDetailBean;
import com.brimebex.buyer.model.ProductSetOrderResultBean;
import com.brimebex.buyer.model.ProductSetPayDetailBean;
import com.brimebex.buyer.model.ResultOrderSurveyBean;
import com.brimebex.buyer.model.SimpleCustomerDetailBean;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method returns a cold Flowable, so nothing is sent until subscription, and each
 * resubscription or retry posts again. For submitProductSetOrder, payProductSetOrder and
 * confirmOfflineRemittance, a retried stream therefore sends the submission, payment or
 * confirmation a second time. Results arrive wrapped in BaseResult, and methods typed with
 * BaseMarker carry no domain bean. The leading slash on each path makes it resolve from the host
 * root rather than from any path on the base URL.
 */
public interface ProductSetOrderApi {
    /**
     * 申请加入分销
     */
    @POST("/member/joinDistribution")
    Flowable<BaseResult<BaseMarker>> joinPromotion(@Body HashMap<String, Object> map);

    /**
     * 提交套装和独家定制订单
     */
    @POST("/law/order/v2/submitOrder")
    Flowable<BaseResult<ProductSetOrderResultBean>> submitProductSetOrder(@Body HashMap<String, Object> map);

    /**
     * 发送授权码
     */
    @POST("/law/order/sendAuthCustomerCode")
    Flowable<BaseResult<BaseMarker>> updateCustomer(@Body HashMap<String, Object> map);

    /**
     * 校验授权码
     */
    @POST("/law/order/authCustomerAccount")
    Flowable<BaseResult<BaseMarker>> verifyCustomerCode(@Body HashMap<String, Object> map);

    /**
     * 支付-订单/律师选择-套装-独家定制
     */
    @POST("/law/order/payDetail")
    Flowable<BaseResult<ProductSetPayDetailBean>> getProductSetPayDetail(@Body HashMap<String, Object> map);

    /**
     * 套装支付
     */
    @POST("/law/order/v2/payOrder")
    Flowable<BaseResult<PayRespBean>> payProductSetOrder(@Body HashMap<String, Object> map);

    /**
     * 获取订单调查
     */
    @POST("/law/order/querySurvey")
    Flowable<BaseResult<ResultOrderSurveyBean>> getOrderSurvey(@Body HashMap<String, Object> map);

    /**
     * 需求调查完成
     */
    @POST("/law/order/finishSurvey")
    Flowable<BaseResult<BaseMarker>> submitOrderSurvey(@Body HashMap<String, Object> map);

    /**
     * 独家定制 - 线下支付详情 V2
     */
    @POST("/law/order/v2/offlineRemittanceDetail")
    Flowable<BaseResult<OfflineRemittanceDetailBean>> getOfflineRemittanceDetail(@Body HashMap<String, Object> map);

    /**
     * 独家定制 - 线下支付确认 V2
     */
    @POST("/law/order/v2/offlineRemittanceConfirm")
    Flowable<BaseResult<BaseMarker>> confirmOfflineRemittance(@Body HashMap<String, Object> map);

    /**
     * 套装定制订单列表
     */
    @POST("/law/order/v2/list")
    Flowable<BaseResult<PagingBean<ProductSetOrderDetailBean>>> getProductSetOrderList(@Body HashMap<String, Object> map);

    /**
     * 独家定制详情
     */
    @POST("/law/order/v2/detail")
    Flowable<BaseResult<ProductSetOrderDetailBean>> getProductSetOrderDetail(@Body HashMap<String, Object> map);

    /**
     * 套装定制-获取简单客户信息
     */
    @POST("/law/order/v2/getSimpleCustomerDetail")
    Flowable<BaseResult<SimpleCustomerDetailBean>> getSimpleCustomerDetail(@Body HashMap<String, Object> map);

}
