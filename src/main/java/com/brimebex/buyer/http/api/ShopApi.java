/*
 * Declares Retrofit POST calls for shop pages and for the member's own records. On the shop side
 * it covers shop detail and its paged products, featured and full product groups, sales-ranked and
 * category-featured product pages, IM info, lawyer and company qualifications, works, samples,
 * awards and skills. For the member it lists, adds, edits and deletes contacts and addresses.
 * Every method takes a HashMap that becomes the request body and returns the server's BaseResult
 * envelope. No state is shared between methods, and map keys are not checked here, so a misnamed
 * key reaches the server unchanged.
 */
package com.brimebex.buyer.http.api;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.model.AwardBean;
import com.brimebex.buyer.model.BaseResult;
import com.brimebex.buyer.model.CompanyQualificationBean;
import com.brimebex.buyer.model.ContactBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.LaywerQualificationBean;
import com.brimebex.buyer.model.MoreGroupBean;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.model.SkillBean;
import com.brimebex.buyer.model.WorkBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each call is a cold Flowable: building it sends nothing, and every subscription, including a
 * retry, posts again, so a retried addContact or addAddress stream may post the same new record
 * twice. Paths beginning with "/" resolve against the host root, discarding any path segment of
 * the base URL. Paged endpoints wrap items in PagingBean, while others return a plain List or a
 * single bean. getServiceGroups and getShopFeaturedGroups share MoreGroupBean as their payload
 * type, and getSkill yields one SkillBean rather than a list. getServiceListByPrice posts to the
 * sales-number recommendation path.
 */
public interface ShopApi {
    /**
     * 获取商户详情
     */
    @POST("/supplier/shop/detail")
    Flowable<BaseResult<ShopDetailBean>> getShopDetail(@Body HashMap<String, Object> map);

    /**
     * 店铺全部服务
     */
    @POST("/supplier/shop/products")
    Flowable<BaseResult<PagingBean<ServiceBean>>> getShopProducts(@Body HashMap<String, Object> map);

    /******************************************联系人与地址****************************************************/

    /**
     * 我的联系人列表
     */
    @POST("/member/contact/list")
    Flowable<BaseResult<List<ContactBean>>> getContactList(@Body HashMap<String, Object> map);

    /**
     * 添加联系人
     */
    @POST("/member/contact/add")
    Flowable<BaseResult<BaseMarker>> addContact(@Body HashMap<String, Object> map);

    /**
     * 编辑联系人
     */
    @POST("/member/contact/edit")
    Flowable<BaseResult<BaseMarker>> editContact(@Body HashMap<String, Object> map);

    /**
     * 我的地址列表
     */
    @POST("/member/address/list")
    Flowable<BaseResult<List<AddressBean>>> getAddressList(@Body HashMap<String, Object> map);

    /**
     * 删除地址
     */
    @POST("/member/address/delete")
    Flowable<BaseResult<BaseMarker>> deleteAddress(@Body HashMap<String, Object> map);

    /**
     * 添加地址
     */
    @POST("/member/address/add")
    Flowable<BaseResult<BaseMarker>> addAddress(@Body HashMap<String, Object> map);

    /**
     * 编辑地址
     */
    @POST("/member/address/edit")
    Flowable<BaseResult<BaseMarker>> editAddress(@Body HashMap<String, Object> map);

    /**
     * 删除联系人
     */
    @POST("/member/contact/delete")
    Flowable<BaseResult<BaseMarker>> deleteContact(@Body HashMap<String, Object> map);

    /***********************************推荐的专辑服务***********************************************/
    /**
     * 精彩专辑
     */
    @POST("/supplier/product/featuredByCategory")
    Flowable<BaseResult<PagingBean<ServiceBean>>> getFeaturedProductsByCategory(@Body HashMap<String, Object> map);

    /**********************************热销服务****************************************************/
    /**
     * 获取销量推荐服务
     */
    @POST("/supplier/product/recommendBySalesNum")
    Flowable<BaseResult<PagingBean<ServiceBean>>> getServiceListByPrice(@Body HashMap<String, Object> map);

    /**
     * 获取商户的IM 信息
     */
    @POST("/im/info")
    Flowable<BaseResult<IMShopInfo>> getImShopInfo(@Body HashMap<String, Object> map);

    /**
     * 商户专辑列表
     */
    @POST("/supplier/shop/product/groupsWithProducts")
    Flowable<BaseResult<MoreGroupBean>> getServiceGroups(@Body HashMap<String, Object> map);

    /**
     * 商户精选专辑列表
     */
    @POST("/supplier/shop/product/feturedGroups")
    Flowable<BaseResult<MoreGroupBean>> getShopFeaturedGroups(@Body HashMap<String, Object> map);




    /**********************************商户资质认证**********************************************/

    /**
     * 获取律师资质
     */
    @POST("/supplier/shop/laywerQualifications")
    Flowable<BaseResult<LaywerQualificationBean>> getLawyerQualification(@Body HashMap<String, Object> map);

    /**
     * 获取企业资质
     */
    @POST("/supplier/shop/companyQualifications")
    Flowable<BaseResult<CompanyQualificationBean>> getCompanyQualification(@Body HashMap<String, Object> map);

    /**
     * 获取商户作品
     */
    @POST("/supplier/shop/works")
    Flowable<BaseResult<List<WorkBean>>> getWorks(@Body HashMap<String, Object> map);

    /**
     * 获取商户服务案例
     */
    @POST("/supplier/shop/samples")
    Flowable<BaseResult<List<SampleBean>>> getSamples(@Body HashMap<String, Object> map);

    /**
     * 获取奖项荣誉
     */
    @POST("/supplier/shop/awards")
    Flowable<BaseResult<List<AwardBean>>> getSupplierAwards(@Body HashMap<String, Object> map);

    /**
     * 获取职业技能
     */
    @POST("/supplier/shop/skills")
    Flowable<BaseResult<SkillBean>> getSkill(@Body HashMap<String, Object> map);

}
