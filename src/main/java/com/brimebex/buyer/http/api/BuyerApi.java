/*
 * Declares the buyer app's HTTP endpoints for Retrofit, which builds an implementation where each
 * subscription to a returned Flowable sends one request. Every method except getByUrl returns
 * Flowable<BaseResult<X>>. That is exactly the input type of ResultTransformer, IoMainTransformer
 * and ExecutorTransformer, so composing one of them turns the stream into plain X values or a
 * mapped error. A CommonSubscriber subscribed to that stream then receives them as onSuccess or
 * onFailure. Callers fill a HashMap that becomes the request body for POST methods, or is spread
 * into query parameters for GET methods marked @QueryMap.
 */
package com.brimebex.buyer.http.api;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.model.AccountDistributionBean;
import com.brimebex.buyer.model.AdvertBean;
import com.brimebex.buyer.model.AllSkillBean;
import com.brimebex.buyer.model.ArticleCommentBean;
import com.brimebex.buyer.model.ArticleDetailBean;
import com.brimebex.buyer.model.ArticleLikeRequest;
import com.brimebex.buyer.model.ArticleListBean;
import com.brimebex.buyer.model.ArticleMainListBean;
import com.brimebex.buyer.model.ArticleRequest;
import com.brimebex.buyer.model.BaseResult;
import com.brimebex.buyer.model.CategoryBean;
import com.brimebex.buyer.model.FAQDetailBean;
import com.brimebex.buyer.model.FAQListBean;
import com.brimebex.buyer.model.FAQMediaBean;
import com.brimebex.buyer.model.FAQTabListBean;
import com.brimebex.buyer.model.FindLawyerBannerBean;
import com.brimebex.buyer.model.FindLawyerCategoriesBean;
import com.brimebex.buyer.model.GoldenLawyerBean;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.HomeRecommend;
import com.brimebex.buyer.model.JoinDistributionUrlBean;
import com.brimebex.buyer.model.LawProductSetBean;
import com.brimebex.buyer.model.LawyerBean;
import com.brimebex.buyer.model.LegalQuestionBean;
import com.brimebex.buyer.model.LegalQuestionRequest;
import com.brimebex.buyer.model.MessageBean;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.model.ProductSetShareConfigBean;
import com.brimebex.buyer.model.SalonDetailBean;
import com.brimebex.buyer.model.SalonListBean;
import com.brimebex.buyer.model.SalonSignUpBean;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.ServiceAreaProvinceBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.StartUpBean;
import com.brimebex.buyer.model.UnReadCountBean;
import com.brimebex.buyer.model.UpdatePkBean;
import com.brimebex.buyer.model.UploadAttachmentBean;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.model.WBClassVideoBean;
import com.brimebex.buyer.model.WBClassVideoDetailBean;
import com.brimebex.buyer.model.lvdatong.LDTBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BuyerApi {
    //获取PK
    @POST("/system/updatePk")
    Flowable<BaseResult<UpdatePkBean>> updatePk(@Body HashMap<String, Object> params);

    //系统启动数据
    @POST("/system/startup")
    Flowable<BaseResult<StartUpBean>> getStartUp(@Body HashMap<String, Object> params);


    //获取所有地区（省市区）
    @GET("/staticData/region")
    Flowable<BaseResult<List<ServiceAreaProvinceBean>>> getRegions(@QueryMap HashMap<String, Object> params);


    /**
     * 上传文件
     *
     * @param parts
     */
    @Multipart
    @POST("/upload/batchFileUploadPublic")
    Flowable<BaseResult<List<UploadAttachmentBean>>> uploadFilesAlt(@Part List<MultipartBody.Part> parts);


    /**
     * 上传文件
     *
     * @param parts
     */
    @Multipart
    @POST("/upload/batchFileUploadPrivate")
    Flowable<BaseResult<List<UploadAttachmentBean>>> uploadFiles(@Part List<MultipartBody.Part> parts);

    /**
     * 上传文件（v2）
     *
     * @param parts
     */
    @Multipart
    @POST("/upload/v2/batchFileUploadPrivate")
    Flowable<BaseResult<List<UploadAttachmentBeanV2>>> uploadPrivateFilesV2(@Part List<MultipartBody.Part> parts);

    /**
     * 上传文件（v2，带上传来源）
     *
     * @param parts
     * @param uploadSource
     */
    @Multipart
    @POST("/upload/v2/batchFileUploadPrivate")
    Flowable<BaseResult<List<UploadAttachmentBeanV2>>> uploadAttachmentWithSource(@Part List<MultipartBody.Part> parts,
            @Query("uploadSource") String uploadSource);

    /**
     * 上传公开文件（v2）
     *
     * @param parts
     */
    @Multipart
    @POST("/upload/v2/batchFileUploadPublic")
    Flowable<BaseResult<List<UploadAttachmentBeanV2>>> uploadPublicFilesV2(@Part List<MultipartBody.Part> parts);

    /**
     * 推荐服务商
     *
     * @param params
     */
    @POST("/index/recommend/suppliers")
    Flowable<BaseResult<PagingBean<HomeRecommend >>> getHomeRecommends(@Body HashMap<String, Object> params);

    /**
     * 推荐服务
     *
     * @param params
     */
    @POST("/index/recommendProduct")
    Flowable<BaseResult<List<ServiceBean>>> getServices(@Body HashMap<String, Object> params);

    /**
     * 根据销量取产品
     *
     * @param params
     */
    @POST("/supplier/product/recommendBySalesNum")
    Flowable<BaseResult<PagingBean<ServiceBean>>> getServicePage(@Body HashMap<String, Object> params);

    /**
     * 推荐案例
     *
     * @param params
     */
    @POST("/index/successfulCase")
    Flowable<BaseResult<List<SampleBean>>> getSuccessfulCases(@Body HashMap<String, Object> params);

    /**
     * 推荐律师
     *
     * @param params
     */
    @POST("/index/recommendLawyer")
    Flowable<BaseResult<List<LawyerBean>>> getRecommendLawyers(@Body HashMap<String, Object> params);

    /**
     * 案例分页查询
     *
     * @param params
     */
    @POST("/index/successfulCaseList")
    Flowable<BaseResult<PagingBean<SampleBean>>> getSuccessfulCaseList(@Body HashMap<String, Object> params);

    /**
     * 推荐分类（V2）
     *
     * @param params
     */
    @POST("/index/recommendCategoryV2")
    Flowable<BaseResult<List<CategoryBean>>> getRecommendCategoriesV2(@Body HashMap<String, Object> params);

    /**
     * 获取系统公告列表
     *
     * @param params
     */
    @POST("/notice/list")
    Flowable<BaseResult<PagingBean<MessageBean>>> getNotices(@Body HashMap<String, Object> params);

    /**
     * 数据埋点
     *
     * @param params
     */
    @GET("/data/stats")
    Flowable<BaseResult<BaseMarker>> getDataStats(@QueryMap Map<String, Object> params);

    /**
     * Posts params to the ldt index endpoint and yields a single LDTBean once unwrapped. As with
     * the other POST methods, the map is the whole request body, so every key the server needs
     * must be in it.
     */
    @POST("/ldt/index")
    Flowable<BaseResult<LDTBean>> getLdtData(@Body HashMap<String, Object> params);

    /**
     * 首页分类
     *
     * @param params
     */
    @POST("/index/categories")
    Flowable<BaseResult<List<HomeCategoryBean>>> getHomeCategories(@Body HashMap<String, Object> params);

    /**
     * 系统公告设为已读
     *
     * @param params
     */
    @POST("/notice/setReaded")
    Flowable<BaseResult<BaseMarker>> markNoticeRead(@Body HashMap<String, Object> params);

    /**
     * 系统公告未读数量
     *
     * @param params
     */
    @POST("/notice/unReadCount")
    Flowable<BaseResult<UnReadCountBean>> getUnreadNoticeCount(@Body HashMap<String, Object> params);

    /**
     * 获取广告列表
     *
     * @param params
     */
    @POST("/index/advert")
    Flowable<BaseResult<List<AdvertBean>>> getAdverts(@Body HashMap<String, Object> params);

    /**
     * 推荐"找服务"分类
     *
     * @param params
     */
    @POST("/findProduct/recommendCategory")
    Flowable<BaseResult<List<CategoryBean>>> getServiceCategories(@Body HashMap<String, Object> params);

    /**
     * 推荐"找律师"领域
     *
     * @param params
     */
    @POST("/findSupplier/recommendSkill")
    Flowable<BaseResult<List<FindLawyerCategoriesBean>>> getRecommendSkills(@Body HashMap<String, Object> params);

    /**
     * 黄金律师列表
     *
     * @param params
     */
    @POST("/index/goldenLawyer/list")
    Flowable<BaseResult<PagingBean<GoldenLawyerBean>>> getGoldenLawyers(@Body HashMap<String, Object> params);


    /**
     * 获取广告列表(找服务)
     *
     * @param params
     */
    @POST("/findProduct/banner")
    Flowable<BaseResult<FindLawyerBannerBean>> getServiceBanner(@Body HashMap<String, Object> params);

    /**
     * 获取广告列表(找律师)
     *
     * @param params
     */
    @POST("/findSupplier/banner")
    Flowable<BaseResult<FindLawyerBannerBean>> getBanner(@Body HashMap<String, Object> params);

    /**
     * 推荐律师（找律师）
     *
     * @param params
     */
    @POST("/findSupplier/recommendLawyer")
    Flowable<BaseResult<List<LawyerBean>>> getIndexRecommendLawyers(@Body HashMap<String, Object> params);

    /**
     * 获取所有领域
     *
     * @param params
     */
    @POST("/skill/list")
    Flowable<BaseResult<List<AllSkillBean>>> getAllSkills(@Body HashMap<String, Object> params);

    /**
     * 获取文章首页数据
     *
     * @param params
     */
    @POST("/article/index")
    Flowable<BaseResult<ArticleRequest>> getArticles(@Body HashMap<String, Object> params);

    /**
     * 获取文章列表
     *
     * @param params
     */
    @POST("/article/list")
    Flowable<BaseResult<ArticleMainListBean>> getArticleMainList(@Body HashMap<String, Object> params);

    /**
     * 获取文章列表
     *
     * @param params
     */
    @POST("/article/list")
    Flowable<BaseResult<ArticleListBean>> getArticleList(@Body HashMap<String, Object> params);

    /**
     * 获取文章详情
     *
     * @param params
     */
    @POST("/article/detail")
    Flowable<BaseResult<ArticleDetailBean>> getArticleDetail(@Body HashMap<String, Object> params);

    /**
     * 获取文章评论
     *
     * @param params
     */
    @POST("/article/comments")
    Flowable<BaseResult<PagingBean<ArticleCommentBean>>> getArticleComments(@Body HashMap<String, Object> params);

    /**
     * 文章-点赞
     * @param params
     */
    @POST("/article/like")
    Flowable<BaseResult<ArticleLikeRequest>> likeArticle(@Body HashMap<String, Object> params);

    /**
     * 文章-踩
     * @param params
     */
    @POST("/article/dislike")
    Flowable<BaseResult<ArticleLikeRequest>> cancelLikeArticle(@Body HashMap<String, Object> params);

    /**
     * 文章评论-点赞
     * @param params
     */
    @POST("/article/comment/like")
    Flowable<BaseResult<ArticleLikeRequest>> likeComment(@Body HashMap<String, Object> params);

    /**
     * 文章评论-踩
     * @param params
     */
    @POST("/article/comment/dislike")
    Flowable<BaseResult<ArticleLikeRequest>> cancelLikeComment(@Body HashMap<String, Object> params);

    /**
     * 评论文章
     * @param params
     */
    @POST("/article/comment")
    Flowable<BaseResult<BaseMarker>> addArticleComment(@Body HashMap<String, Object> params);

    /**
     * 沙龙列表
     * @param params
     */
    @POST("/salon/list")
    Flowable<BaseResult<SalonListBean>> getSalonList(@Body HashMap<String, Object> params);
    /**
     * Fetches one salon's detail. The method takes no typed id, so the salon to load is identified
     * only by the keys the caller puts in params.
     */
    @POST("/salon/detail")
    Flowable<BaseResult<SalonDetailBean>> getSalonDetail(@Body HashMap<String, Object> params);
    /**
     * Submits a salon sign-up. Each subscription sends a new POST, so resubscribing or retrying
     * the returned Flowable repeats the application.
     */
    @POST("/salon/apply")
    Flowable<BaseResult<SalonSignUpBean>> signUpSalon(@Body HashMap<String, Object> params);

    /**
     * 法律服务包列表
     *
     * @param params
     */
    @POST("/index/lawProductSet/list")
    Flowable<BaseResult<List<LawProductSetBean>>> getLawProductSets(@Body HashMap<String, Object> params);

    /**
     * Unlike the paged getLectures below, this GET spreads params into the query string and
     * returns a plain list rather than a PagingBean, so the response carries no paging
     * information.
     */
    @GET("/index/lecture/list")
    Flowable<BaseResult<List<WBClassVideoBean>>> getLectureList(@QueryMap HashMap<String, Object> params);

    /**
     * Paged lecture list sharing the WBClassVideoBean item type with getLectureList, but wrapped
     * in PagingBean and sent as a POST body.
     */
    @POST("/lecture/list")
    Flowable<BaseResult<PagingBean<WBClassVideoBean>>> getLectures(@Body HashMap<String, Object> params);
    /**
     * Loads one lecture's detail into WBClassVideoDetailBean, a separate model from the list item
     * type, using whatever identifying keys params carries.
     */
    @POST("/lecture/detail")
    Flowable<BaseResult<WBClassVideoDetailBean>> getLectureDetail(@Body HashMap<String, Object> params);


    /**
     * 黄金律师详情
     *
     * @param params
     */
    @POST("/index/goldenLawyer/detail")
    Flowable<BaseResult<GoldenLawyerBean>> getGoldenLawyer(@Body HashMap<String, Object> params);

    /**
     * 搜索热词
     *
     * @param params
     */
    @POST("/index/searchHotKey")
    Flowable<BaseResult<List<String>>> getKeywords(@Body HashMap<String, Object> params);

    /**
     * 问答首页
     *
     * @param params
     */
    @POST("/faq/index")
    Flowable<BaseResult<LegalQuestionRequest>> getLegalQuestion(@Body HashMap<String, Object> params);

    /**
     * 问答分类(问题列表)
     *
     * @param params
     */
    @POST("/faq/categories")
    Flowable<BaseResult<PagingBean<LegalQuestionBean>>> getFaqCategories(@Body HashMap<String, Object> params);

    /**
     * 问答视频播放
     *
     * @param params
     */
    @POST("/faq/play")
    Flowable<BaseResult<FAQMediaBean>> getFaqMedia(@Body HashMap<String, Object> params);

    /**
     * 推荐服务（找服务）
     * @param params
     */
    @POST("/findProduct/recommendProduct")
    Flowable<BaseResult<List<ServiceBean>>> getRecommendServices(@Body HashMap<String, Object> params);

    /**
     * 查询分销情况
     * @param params
     */
    @POST("/member/distribution/joined")
    Flowable<BaseResult<AccountDistributionBean>> getAccountDistribution(@Body HashMap<String, Object> params);

    /**
     * 获取服务包列表
     * @param params
     */
    @POST("/index/productSets")
    Flowable<BaseResult<PagingBean<ProductSetBean>>> getProductSets(@Body HashMap<String, Object> params);

    /**
     * 获取服务包列表
     * @param params
     */
    @POST("/page/productSets")
    Flowable<BaseResult<PagingBean<ProductSetBean>>> getProductSetList(@Body HashMap<String, Object> params);

    /**
     * Returns the same ProductSetBean type used for the rows of getProductSets and
     * getProductSetList, so one model class serves both list rows and the detail view.
     */
    @POST("/productSet/detail")
    Flowable<BaseResult<ProductSetBean>> getProductSetDetail(@Body HashMap<String, Object> params);

    /**
     * Asks the server for the link used to join distribution; the link comes back inside
     * JoinDistributionUrlBean rather than as a bare string.
     */
    @POST("/member/getJoinDistributionUrl")
    Flowable<BaseResult<JoinDistributionUrlBean>> getJoinDistributionUrl(@Body HashMap<String, Object> params);

    /**
     * Yields a bare String after unwrapping rather than a model object, so the subscriber receives
     * whatever text the server put in the result field as is.
     */
    @POST("/goods/distributionQrcode")
    Flowable<BaseResult<String>> getDistributionQrcode(@Body HashMap<String, Object> params);

    /**
     * Like getDistributionQrcode, returns the server's result as a plain String; the goods and
     * poster options are chosen only through params.
     */
    @POST("/goods/distributionGoodsPoster")
    Flowable<BaseResult<String>> getDistributionGoodsPoster(@Body HashMap<String, Object> params);

    @GET
    Call<ResponseBody> getByUrl(@Url String url);

    /**
     * Salon sharing is parsed with ProductSetShareConfigBean, the same model as
     * getProductSetShareConfig, so both responses must fit that one shape.
     */
    @POST("/salon/shareConfig")
    Flowable<BaseResult<ProductSetShareConfigBean>> getSalonShareInfo(@Body HashMap<String, Object> params);

    /**
     * Share settings for a product set, parsed into the same bean that getSalonShareInfo uses for
     * salons.
     */
    @POST("/productSet/shareConfig")
    Flowable<BaseResult<ProductSetShareConfigBean>> getProductSetShareConfig(@Body HashMap<String, Object> params);


    /**
     * Same endpoint as getFaqList. Retrofit treats the two as separate methods, and calling this
     * one parses the response as FAQTabListBean.
     */
    @POST("/faq/list")
    Flowable<BaseResult<FAQTabListBean>> getFaqTabList(@Body HashMap<String, Object> params);
    /**
     * Parses /faq/list into FAQListBean. The params the caller sends are the only thing that makes
     * this request differ from getFaqTabList.
     */
    @POST("/faq/list")
    Flowable<BaseResult<FAQListBean>> getFaqList(@Body HashMap<String, Object> params);
    /**
     * Loads one FAQ entry into FAQDetailBean, with the entry chosen by the keys in params.
     */
    @POST("/faq/detail")
    Flowable<BaseResult<FAQDetailBean>> getFaqDetail(@Body HashMap<String, Object> params);
}
