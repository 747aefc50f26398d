package com.brimebex.buyer.http.api;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.model.BaseResult;
import com.brimebex.buyer.model.InvoiceBean;
import com.brimebex.buyer.model.InvoiceFeeVosBean;
import com.brimebex.buyer.model.NewPagingBean;
import com.brimebex.buyer.model.OrderInvoiceDetailBean;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @desc: 发票管理接口
 */
public interface InvoiceApi {

    /**
     * 发票管理-发票管理列表查询
     */
    @POST("/member/invoice/page")
    Flowable<BaseResult<NewPagingBean<InvoiceBean>>> getInvoicePage(@Body HashMap<String, Object> params);

    /**
     * 发票管理-发票详情查询
     */
    @POST("/member/invoice/detail")
    Flowable<BaseResult<OrderInvoiceDetailBean>> getInvoiceDetail(@Body HashMap<String, Object> params);

    /**
     * 发票管理-发送发票到邮箱
     */
    @POST("/member/invoice/sendEmail")
    Flowable<BaseResult<BaseMarker>> sendInvoiceEmail(@Body HashMap<String, Object> params);

    /**
     * 获取发票相关费用
     */
    @POST("/member/invoice/fees")
    Flowable<BaseResult<InvoiceFeeVosBean>> getInvoiceFees(@Body HashMap<String, Object> params);

}
