/*
 * Turns each value of a JSON object into an instance of the given class with Gson, keeping the
 * entries' iteration order and dropping the keys.
 */
package com.brimebex.buyer.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 把 {"key": {...}, "key2": {...}} 形式的 JsonObject 按键的顺序转成对象列表
 */
public class JsonObjectMapper<T> {

    public List<T> toList(JsonObject object, Class<T> clazz) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            list.add(gson.fromJson(entry.getValue(), clazz));
        }
        return list;
    }
}
