package com.brimebex.buyer.http.api;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.model.BaseResult;
import com.brimebex.buyer.model.CollectionBean;
import com.brimebex.buyer.model.EvaluationBean;
import com.brimebex.buyer.model.ProductCategoryBean;
import com.brimebex.buyer.model.ProductDetailBean;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.SimilarityListBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface for product detail, shop and product collections, related products and visit
 * logging. Each method only builds a cold Flowable: nothing is sent until it is subscribed, and
 * every new subscription or retry sends the POST again, so toggleProductStatus and collectShop may
 * repeat on retry. Paths start with "/" and so resolve from the host root, dropping any path on
 * the base URL. Map keys are not checked here; they must match what the server expects.
 */
public interface ProductApi {
    //=============================================商品详情===========================================
    /**
     * 商品详情
     */
    @POST("/supplier/product/detail")
    Flowable<BaseResult<ProductDetailBean>> getProductDetail(@Body HashMap<String, Object> map);

    /**
     * 获取商品的评价列表
     */
    @POST("/supplier/product/evaluationList")
    Flowable<BaseResult<EvaluationBean>> getEvaluations(@Body HashMap<String, Object> map);

    /**
     * 获取推荐商户
     */
    @POST("/supplier/shop/recommendSuppliers")
    Flowable<BaseResult<List<ShopDetailBean>>> getRecommends(@Body HashMap<String, Object> map);

    /**
     * 检查商品是否已收藏
     */
    @POST("/supplier/product/checkCollect")
    Flowable<BaseResult<Integer>> getProductStatus(@Body HashMap<String, Object> map);

    /**
     * 收藏商品
     */
    @POST("/supplier/product/collect")
    Flowable<BaseResult<Integer>> toggleProductStatus(@Body HashMap<String, Object> map);

    /**
     * 检查商户是否已收藏
     */
    @POST("/supplier/shop/checkCollect")
    Flowable<BaseResult<Integer>> checkShopCollected(@Body HashMap<String, Object> map);

    /**
     * 收藏商户
     */
    @POST("/supplier/shop/collect")
    Flowable<BaseResult<Integer>> collectShop(@Body HashMap<String, Object> map);

    /**
     * 看了又看
     */
    @POST("/supplier/product/recommendByCategory")
    Flowable<BaseResult<List<ServiceBean>>> getServices(@Body HashMap<String, Object> map);

    //=================================我的产品收藏======================================
    /**
     * 我的收藏-批量删除
     */
    @POST("/member/my/productCollections/batchDelete")
    Flowable<BaseResult<BaseMarker>> deleteCollections(@Body HashMap<String, Object> map);

    /**
     * 我的收藏-查询列表
     */
    @POST("/member/my/productCollections")
    Flowable<BaseResult<CollectionBean>> getCollectionList(@Body HashMap<String,Object> map);

    /**
     * 获取相似
     */
    @POST("/member/my/product/rela")
    Flowable<BaseResult<SimilarityListBean>> getSimilarityList(@Body HashMap<String,Object> map);

    /**
     * 产品分类
     */
    @POST("/member/my/productCategories")
    Flowable<BaseResult<List<ProductCategoryBean>>> getCollectionCategories(@Body HashMap<String,Object> map);

    /***************************************记录用户浏览商品详情***************************************/
    @POST("/member/my/product/visit/add")
    Flowable<BaseResult<BaseMarker>> reportProduct(@Body HashMap<String, Object> map);

}
