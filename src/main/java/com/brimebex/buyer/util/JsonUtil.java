/*
 * Wraps two JSON parsers, org.json for a plain object and Gson for mapping text to a given class,
 * and both return null on failure.
 */
package com.brimebex.buyer.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Invalid JSON prints the stack trace and returns null, so callers must check for null.
     */
    public static synchronized JSONObject parseJsonObject(String result) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * The text is read as one JSON object and mapped to a single clazz instance, so the list holds
     * one item. Any exception, such as one from a top-level array, returns null.
     */
    public static synchronized <T> ArrayList<T> parseToList(String jsonString, Class<T> clazz) {
        try {
            JsonObject jsonObject = new Gson().fromJson(jsonString, new TypeToken<JsonObject>() { }.getType());
            ArrayList<T> entityList = new ArrayList<>();
            T entity = new Gson().fromJson(jsonObject, clazz);
            entityList.add(entity);
            return entityList;
        } catch (Exception e) {
            return null;
        }
    }

}
