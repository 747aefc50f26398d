/*
 * Declares the member-side HTTP endpoints as a Retrofit service: password and SMS login,
 * registration, auth codes, password, email and phone changes, WeChat binding, profile and
 * settings, favourites, browsing history and chat accounts. Each method takes one String-to-Object
 * map and returns an RxJava Flowable of BaseResult around its reply model. Every method except
 * getCompanyGuide posts the map as the request body through the configured converter;
 * getCompanyGuide sends the map as query parameters on a GET. No request goes out until the
 * Flowable is subscribed, and each new subscription sends it again.
 */
package com.brimebex.buyer.http.api;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.model.AvailableBean;
import com.brimebex.buyer.model.BaseResult;
import com.brimebex.buyer.model.ChangePhoneBean;
import com.brimebex.buyer.model.CompanyGuideBean;
import com.brimebex.buyer.model.EmailBean;
import com.brimebex.buyer.model.IMBatchBean;
import com.brimebex.buyer.model.IMUserBean;
import com.brimebex.buyer.model.LoginBean;
import com.brimebex.buyer.model.MineBean;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.PassWordBean;
import com.brimebex.buyer.model.SettingBean;
import com.brimebex.buyer.model.SmsAuthBean;
import com.brimebex.buyer.model.SupplierCollectionPageInfoBean;
import com.brimebex.buyer.model.UserInfoBean;
import com.brimebex.buyer.model.VisitDateBean;
import com.brimebex.buyer.model.WeChatLoginBean;
import com.brimebex.buyer.model.WeChatSMSBean;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime from these annotations; a path that starts with a
 * slash resolves from the host root of the base URL and drops any path the base URL has.
 */
public interface MemberApi {

    /**
     * Posts to the change-mobile path, not a verify path, and the reply is typed only as
     * BaseMarker.
     */
    @POST("/member/changeMobile")
    Flowable<BaseResult<BaseMarker>> verifyNewPhoneSmsCode(@Body HashMap<String, Object> params);

    @POST("/member/serve/package/products/available")//会员套餐查询（商品）
    Flowable<BaseResult<AvailableBean>> getAvailableProducts(@Body HashMap<String, Object> params);

    @POST("/member/my/supplierCollections")//店铺收藏
    Flowable<BaseResult<SupplierCollectionPageInfoBean>> getSupplierCollections(@Body HashMap<String, Object> params);

    @POST("/member/my/supplierCollections/batchDelete")  //删除收藏
    Flowable<BaseResult<BaseMarker>> deleteSupplierCollections(@Body HashMap<String, Object> params);


    /**
     * The reply is a VisitDateBean list wrapped in PagingBean.
     */
    @POST("/member/my/product/visit/page")    //浏览记录
    Flowable<BaseResult<PagingBean<VisitDateBean>>> getVisitRecords(@Body HashMap<String, Object> params);

    @POST("/member/my/product/visit/batchDelete")  //删除浏览记录
    Flowable<BaseResult<BaseMarker>> deleteVisitRecords(@Body HashMap<String, Object> params);

    /**
     * Shares the WeChatLoginBean reply type with loginWithSmsCode, so callers can handle both
     * login routes the same way.
     */
    @POST("/member/wechatLogin")
    Flowable<BaseResult<WeChatLoginBean>> wechatLogin(@Body HashMap<String, Object> params);

    @POST("/member/wechatLoginSendAuth")
    Flowable<BaseResult<WeChatSMSBean>> sendSmsCode(@Body HashMap<String, Object> params);

    @POST("/member/wechatBindingLogin")
    Flowable<BaseResult<WeChatLoginBean>> loginWithSmsCode(@Body HashMap<String, Object> params);

    @POST("/member/unBandWechatAccount")
    Flowable<BaseResult<BaseMarker>> unbindWechat(@Body HashMap<String, Object> params);

    @POST("/member/bandWechatAccount")
    Flowable<BaseResult<BaseMarker>> bindWechat(@Body HashMap<String, Object> params);

    /**
     * The only GET here: Retrofit adds each map entry as a query parameter using its value's
     * toString, and it throws if the map or any value is null.
     */
    @GET("/app/common")
    Flowable<BaseResult<CompanyGuideBean>> getCompanyGuide(@QueryMap HashMap<String, Object> params);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root; the two give the same URL only when the base URL ends at the host.
     */
    @POST("member/chooseCustomer")
    Flowable<BaseResult<BaseMarker>> chooseCustomer(@Body HashMap<String, Object> params);

    @POST("/member/login")
    Flowable<BaseResult<LoginBean>> login(@Body HashMap<String, Object> params);

    /**
     * The three code-sending paths, for login, registration and password recovery, all reply with
     * SmsAuthBean.
     */
    @POST("/member/login/sendSmsLoginAuthCode")
    Flowable<BaseResult<SmsAuthBean>> getSmsAuth(@Body HashMap<String, Object> params);

    @POST("/member/smsLogin")
    Flowable<BaseResult<LoginBean>> smsLogin(@Body HashMap<String, Object> params);

    @POST("/member/register/sendRegisterAuthCode")
    Flowable<BaseResult<SmsAuthBean>> requestSmsAuth(@Body HashMap<String, Object> params);

    @POST("/member/register/verifyRegisterAuthCode")
    Flowable<BaseResult<BaseMarker>> verifySmsCode(@Body HashMap<String, Object> params);

    /**
     * Replies with LoginBean, the same type that login and smsLogin return.
     */
    @POST("/member/register")
    Flowable<BaseResult<LoginBean>> register(@Body HashMap<String, Object> params);

    @POST("/member/login/sendFindPwdAuthCode")
    Flowable<BaseResult<SmsAuthBean>> sendSmsAuthCode(@Body HashMap<String, Object> params);

    @POST("/member/login/verifyFindPwdAuthCode")
    Flowable<BaseResult<BaseMarker>> verifySmsAuthCode(@Body HashMap<String, Object> params);

    @POST("/member/findPwd")
    Flowable<BaseResult<BaseMarker>> resetPassword(@Body HashMap<String, Object> params);

    @POST("/member/my/page")
    Flowable<BaseResult<MineBean>> getMyPage(@Body HashMap<String, Object> params);

    @POST("/member/logout")
    Flowable<BaseResult<BaseMarker>> logout(@Body HashMap<String, Object> params);

    /**
     * IMUserBean carries only a payload string.
     */
    @POST("/im/account")
    Flowable<BaseResult<IMUserBean>> getImAccount(@Body HashMap<String, Object> params);

    @POST("/im/batchInfo")
    Flowable<BaseResult<IMBatchBean>> getImMemberBatch(@Body HashMap<String, Object> params);

    /**
     * The reply is typed only as BaseMarker, so it carries no specific model.
     */
    @POST("/im/chatWithTarget")
    Flowable<BaseResult<BaseMarker>> getImTargetInfo(@Body HashMap<String, Object> params);

    @POST("/member/info")
    Flowable<BaseResult<SettingBean>> getMemberInfo(@Body HashMap<String, Object> params);

    /**
     * Posts to the portrait-update path, and the reply is typed only as BaseMarker.
     */
    @POST("/member/portrait/update")
    Flowable<BaseResult<BaseMarker>> saveSetting(@Body HashMap<String, Object> params);

    @POST("/member/profile")
    Flowable<BaseResult<UserInfoBean>> getUserInfo(@Body HashMap<String, Object> params);

    @POST("/member/profile/update")
    Flowable<BaseResult<BaseMarker>> updateUserInfo(@Body HashMap<String, Object> params);

    /**
     * Posts to the path that sends a change-password code, with PassWordBean as the reply model.
     */
    @POST("/member/login/sendChangePwdAuthCode")
    Flowable<BaseResult<PassWordBean>> getPasswordInfo(@Body HashMap<String, Object> params);

    @POST("/member/login/verifyChangePwdAuthCode")
    Flowable<BaseResult<BaseMarker>> checkPasswordAuthCode(@Body HashMap<String, Object> params);

    @POST("/member/changePwd")
    Flowable<BaseResult<BaseMarker>> setNewPassword(@Body HashMap<String, Object> params);

    /**
     * EmailBean carries only a sent flag.
     */
    @POST("/member/login/sendChangeEmailAuthCode")
    Flowable<BaseResult<EmailBean>> sendEmailCode(@Body HashMap<String, Object> params);

    @POST("/member/changeEmail")
    Flowable<BaseResult<BaseMarker>> bindEmail(@Body HashMap<String, Object> params);

    /**
     * Posts to the path that sends a bind-mobile code, and the reply is a ChangePhoneBean.
     */
    @POST("/member/login/sendBindMobileAuthCode")
    Flowable<BaseResult<ChangePhoneBean>> verifyOldPhoneCaptcha(@Body HashMap<String, Object> params);

    @POST("/member/login/verifyBindMobileAuthCode")
    Flowable<BaseResult<BaseMarker>> verifyOldPhoneSmsCode(@Body HashMap<String, Object> params);

    /**
     * This shares ChangePhoneBean with verifyOldPhoneCaptcha, so both replies carry sent and
     * flowId.
     */
    @POST("/member/login/sendBindNewMobileAuthCode")
    Flowable<BaseResult<ChangePhoneBean>> verifyNewPhoneCaptcha(@Body HashMap<String, Object> params);
}
