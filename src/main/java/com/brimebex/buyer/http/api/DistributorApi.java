package com.brimebex.buyer.http.api;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.model.BaseResult;
import com.brimebex.buyer.model.DistributionDetailBean;
import com.brimebex.buyer.model.PackageProductBean;
import com.brimebex.buyer.model.PaymentDetailsBean;
import com.brimebex.buyer.model.PromotionCenterInfoBean;
import com.brimebex.buyer.model.SeoAcuListBean;
import com.brimebex.buyer.model.SeoListBean;
import com.brimebex.buyer.model.SeoOrderListBean;
import com.brimebex.buyer.model.ServiceContentListBean;
import com.brimebex.buyer.model.ServiceRecordDetailBean;
import com.brimebex.buyer.model.ServiceRecordListBean;
import com.brimebex.buyer.model.SmsAuthBean;
import com.brimebex.buyer.model.WithdrawDetailsBean;
import com.brimebex.buyer.model.WithdrawInfoBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述: 分销中心及服务记录接口
 */

public interface DistributorApi {
    /**
     * 推广中心信息
     */
    @POST("/distributor/balance/data")
    Flowable<BaseResult<PromotionCenterInfoBean>> getPromotionCenterInfo(@Body HashMap<String, Object> map);

    /**
     * 我的团队
     */
    @POST("/distributor/balance/teams")
    Flowable<BaseResult<SeoListBean>> getTeamSeoList(@Body HashMap<String, Object> map);

    /**
     * 预估分销人-分销提现
     */
    @POST("/distributor/balance/accruingDistributions")
    Flowable<BaseResult<SeoAcuListBean>> getSeoAcuList(@Body HashMap<String, Object> map);

    /**
     * 已参与分销订单-我的收益
     */
    @POST("/distributor/balance/distributionOrders")
    Flowable<BaseResult<SeoOrderListBean>> getSeoOrderList(@Body HashMap<String, Object> map);

    /**
     * 我要收益-正在预估订单
     */
    @POST("/distributor/balance/accruingOrders")
    Flowable<BaseResult<SeoOrderListBean>> getTeamSeoOrderList(@Body HashMap<String, Object> map);

    /**
     * 服务记录服务类型列表
     */
    @POST("/member/serve/list")
    Flowable<BaseResult<ServiceRecordListBean>> getServiceRecordList(@Body HashMap<String, Object> map);

    /**
     * 服务类型列表
     */
    @POST("/member/serve/package/list")
    Flowable<BaseResult<ServiceContentListBean>> getServiceContentList(@Body HashMap<String, Object> map);

    /**
     * 服务记录详情
     */
    @POST("/member/serve/detail")
    Flowable<BaseResult<ServiceRecordDetailBean>> getWorkOrderDetail(@Body HashMap<String, Object> map);

    /**
     * 发送服务记录
     */
    @POST("/member/serve/email")
    Flowable<BaseResult<BaseMarker>> sendWorkOrderEmail(@Body HashMap<String, Object> map);
    /**
     *服务记录评价
     */
    @POST("/member/serve/evaluate")
    Flowable<BaseResult<BaseMarker>> evaluate(@Body HashMap<String, Object> map);

    /**
     * 提现记录
     */
    @POST("/law/distribution/withdraw/records")
    Flowable<BaseResult<WithdrawDetailsBean>> getWithdrawDetails(@Body HashMap<String, Object> map);


    /**
     * 预申请提现
     */
    @POST("/law/distribution/withdraw/initApply")
    Flowable<BaseResult<WithdrawInfoBean>> getWithdrawInfo(@Body HashMap<String, Object> map);

    /**
     * 申请提现
     */
    @POST("/law/distribution/withdraw/apply")
    Flowable<BaseResult<BaseMarker>> withdraw(@Body HashMap<String, Object> map);

    /**
     * 流水记录
     */
    @POST("/distributor/balance/list")
    Flowable<BaseResult<PaymentDetailsBean>> getPaymentDetails(@Body HashMap<String, Object> map);

    /**
     * 申请提现校验
     */
    @POST("/law/distribution/withdraw/checkApply")
    Flowable<BaseResult<BaseMarker>> verifyWithdraw(@Body HashMap<String, Object> map);


    /**
     * 发送交易密码验证码
     */
    @POST("/law/distribution/withdraw/sendSetTradePasswordAuthCode")
    Flowable<BaseResult<BaseMarker>> sendSmsCode(@Body HashMap<String, Object> map);

    /**
     * 设置交易密码
     */
    @POST("/law/distribution/withdraw/setTradePassword")
    Flowable<BaseResult<BaseMarker>> setWithdrawPassword(@Body HashMap<String, Object> map);

    /**
     * 交易密码验证码验证
     */
    @POST("/law/distribution/withdraw/verifySetTradePasswordAuthCode")
    Flowable<BaseResult<SmsAuthBean>> verifySmsCode(@Body HashMap<String, Object> map);

    /**
     * 找套餐——套餐内容
     */
    @POST("/member/serve/package/products")
    Flowable<BaseResult<List<PackageProductBean>>> getPackageProducts(@Body HashMap<String, Object> map);

    /**
     * 服务工单提交
     */
    @POST("/member/serve/workorder/submit")
    Flowable<BaseResult<BaseMarker>> submitWorkOrder(@Body HashMap<String, Object> map);

    /**
     * 收益明细
     */
    @POST("/distributor/balance/incomeDetail")
    Flowable<BaseResult<List<DistributionDetailBean>>> getDistributionDetails(@Body HashMap<String, Object> map);
}
