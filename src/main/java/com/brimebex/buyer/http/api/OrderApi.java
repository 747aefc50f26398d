package com.brimebex.buyer.http.api;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.model.AfterSalesBean;
import com.brimebex.buyer.model.BaseResult;
import com.brimebex.buyer.model.ConfirmEnabledBean;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.InvoiceMainBean;
import com.brimebex.buyer.model.LoggerBean;
import com.brimebex.buyer.model.OrderBean;
import com.brimebex.buyer.model.OrderDetailBean;
import com.brimebex.buyer.model.OrderListBean;
import com.brimebex.buyer.model.OrderStatusBean;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.PagingSearchBean;
import com.brimebex.buyer.model.PayRespBean;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.model.PurchaseDetailBean;
import com.brimebex.buyer.model.RefundBaseBean;
import com.brimebex.buyer.model.RefundDetailBean;
import com.brimebex.buyer.model.RefundTransferBean;
import com.brimebex.buyer.model.RepairCodeBean;
import com.brimebex.buyer.model.RepairDetailBean;
import com.brimebex.buyer.model.ShopListBean;
import com.brimebex.buyer.model.ShopSkillBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @desc: 订单相关
 */
public interface OrderApi {
    /**
     * 检索供应商技能分类
     */
    @POST("/search_v2/supplier/skill")
    Flowable<BaseResult<List<ShopSkillBean>>> searchSkills(@Body HashMap<String, Object> params);

    /**
     * 售后-我的退款列表
     */
    @POST("/member/order/refund/list")
    Flowable<BaseResult<PagingBean<AfterSalesBean>>> getRefundList(@Body HashMap<String, Object> params);

    /**
     * 售后-我的返修列表
     */
    @POST("/member/order/repair/list")
    Flowable<BaseResult<PagingBean<AfterSalesBean>>> getAfterSalesList(@Body HashMap<String, Object> params);

    /**
     * 订单发票信息查询
     */
    @POST("/member/order/invoice/detail")
    Flowable<BaseResult<InvoiceMainBean>> getOrderInvoiceDetail(@Body HashMap<String, Object> params);

    /**
     * 更新订单发票
     */
    @POST("/member/order/invoice/update")
    Flowable<BaseResult<BaseMarker>> updateOrderInvoice(@Body HashMap<String, Object> params);

    /**
     * 获取确认按钮是否可用
     */
    @POST("/member/order/confirmEnabled")
    Flowable<BaseResult<ConfirmEnabledBean>> getConfirmEnabled(@Body HashMap<String, Object> params);

    /**
     * 获取商品热门搜索
     */
    @POST("/search_v2/product/getHotWord")
    Flowable<BaseResult<List<String>>> getSearchHistory(@Body HashMap<String, Object> params);

    /**
     * 获取商户热门搜索
     */
    @POST("/search_v2/supplier/getHotWord")
    Flowable<BaseResult<List<String>>> getHotWords(@Body HashMap<String, Object> params);

    /**
     * 预下单获取orderNo
     */
    @POST("/member/order/checkout/create")
    Flowable<BaseResult<String>> createCheckout(@Body HashMap<String, Object> params);

    /**
     * 以orderNo获取预订单详情
     */
    @POST("/member/order/checkout/detail")
    Flowable<BaseResult<PurchaseDetailBean>> getPurchaseDetail(@Body HashMap<String, Object> params);

    /**
     * 提交订单
     */
    @POST("/member/order/submit")
    Flowable<BaseResult<OrderBean>> submitOrder(@Body HashMap<String, Object> params);

    /**
     * 订单支付
     */
    @POST("/member/order/pay")
    Flowable<BaseResult<PayRespBean>> payOrder(@Body HashMap<String, Object> params);

    /**
     * 查询订单状态
     */
    @POST("/member/order/status")
    Flowable<BaseResult<OrderStatusBean>> getOrderStatus(@Body HashMap<String, Object> params);

    /**
     * 获取订单列表
     */
    @POST("/member/order/list")
    Flowable<BaseResult<PagingBean<OrderListBean>>> getOrderList(@Body HashMap<String, Object> params);

    /**
     * 买方取消订单
     */
    @POST("/member/order/cancel")
    Flowable<BaseResult<BaseMarker>> cancelOrder(@Body HashMap<String, Object> params);

    /**
     * 订单详情
     */
    @POST("/member/order/detail")
    Flowable<BaseResult<OrderDetailBean>> getOrderDetail(@Body HashMap<String, Object> params);

    /**
     * 确认订单
     */
    @POST("/member/order/confirm")
    Flowable<BaseResult<BaseMarker>> confirmOrder(@Body HashMap<String, Object> params);

    /**
     * 查看退款活动是否有效（可点击）
     */
    @POST("/member/order/refund/enabled")
    Flowable<BaseResult<BaseMarker>> checkRefundEnabled(@Body HashMap<String, Object> params);

    /**
     * 申请退款
     */
    @POST("/member/order/refund/apply")
    Flowable<BaseResult<String>> applyRefund(@Body HashMap<String, Object> params);

    /**
     * 修改退款信息
     */
    @POST("/member/order/refund/update")
    Flowable<BaseResult<String>> updateRefund(@Body HashMap<String, Object> params);

    /**
     * 获取退款详情基础信息
     */
    @POST("/member/order/refund/info")
    Flowable<BaseResult<RefundBaseBean>> getRefundBase(@Body HashMap<String, Object> params);

    /**
     * 获取退款详情
     */
    @POST("/member/order/refund/detail")
    Flowable<BaseResult<RefundDetailBean>> getRefundDetail(@Body HashMap<String, Object> params);

    /**
     * 获取退款转入信息
     */
    @POST("/member/order/refund/transfer")
    Flowable<BaseResult<RefundTransferBean>> getRefundTransfer(@Body HashMap<String, Object> params);

    /**
     * 获取退款日志
     */
    @POST("/member/order/refund/loggers")
    Flowable<BaseResult<LoggerBean>> getRefundLogger(@Body HashMap<String, Object> params);

    /**
     * 关闭退款
     */
    @POST("/member/order/refund/close")
    Flowable<BaseResult<BaseMarker>> getRefundStatus(@Body HashMap<String, Object> params);

    /**
     * 获取返修日志
     */
    @POST("/member/order/repair/loggers")
    Flowable<BaseResult<LoggerBean>> getRepairLogger(@Body HashMap<String, Object> params);

    /**
     * 服务返修
     */
    @POST("/member/order/repair/apply")
    Flowable<BaseResult<RepairCodeBean>> applyRepair(@Body HashMap<String, Object> params);

    /**
     * 返修详情
     */
    @POST("/member/order/repair/detail")
    Flowable<BaseResult<RepairDetailBean>> getRepairDetail(@Body HashMap<String, Object> params);

    /**
     * 修改返修
     */
    @POST("/member/order/repair/update")
    Flowable<BaseResult<BaseMarker>> postRepairInfo(@Body HashMap<String, Object> params);

    /**
     * 关闭返修
     */
    @POST("/member/order/repair/close")
    Flowable<BaseResult<BaseMarker>> getRepairStatus(@Body HashMap<String, Object> params);

    /**
     * 提交订单评价
     */
    @POST("/member/order/evaluate")
    Flowable<BaseResult<BaseMarker>> operateOrder(@Body HashMap<String, Object> params);

    /**
     * 搜索商品
     */
    @POST("/search_v2/products")
    Flowable<BaseResult<PagingSearchBean<ProductListBean>>> searchProducts(@Body HashMap<String, Object> params);

    /**
     * 搜索商户
     */
    @POST("/search_v2/suppliers")
    Flowable<BaseResult<PagingSearchBean<ShopListBean>>> searchSuppliers(@Body HashMap<String, Object> params);

    /**
     * 检索商品分类
     */
    @POST("/search_v2/product/category")
    Flowable<BaseResult<List<HomeCategoryBean>>> searchCategories(@Body HashMap<String, Object> params);
}
