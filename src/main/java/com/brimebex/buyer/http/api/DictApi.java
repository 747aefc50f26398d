/*
 * Looks up a static data dictionary entry by code; the result stays an untyped Gson JsonObject, so
 * callers read its fields by name.
 */
package com.brimebex.buyer.http.api;

import com.google.gson.JsonObject;
import com.brimebex.buyer.model.BaseResult;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DictApi {
    @POST("/staticDataDict/selectByCode")
    Flowable<BaseResult<JsonObject> > selectDictByCode(@Body HashMap<String, Object> params);
}
