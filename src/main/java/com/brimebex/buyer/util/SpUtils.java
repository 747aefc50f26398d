/*
 * Stores and reads single values in the private preferences file "share_data". putSharedValue
 * picks the typed setter from the runtime type of the value and saves through EditorApplier, and
 * getSharedValue picks the typed getter from the runtime type of the default, so writer and reader
 * must agree on the type.
 */
package com.brimebex.buyer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences 实用工具类
 */

public class SpUtils {

    /**
     * 保存到SharePrefences中
     *
     * @param context 上下文
     * @param key     标识
     * @param value   值
     */
    public static void putSharedValue(Context context, String key, Object value) {
        SharedPreferences.Editor mysp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
        // Types other than String, Integer, Boolean, Float and Long are saved as a Gson JSON
        // string, readable back only with a String default; a null value is saved as the text
        // "null".
        if (value instanceof String) {
            mysp.putString(key, (String) value);
        } else if (value instanceof Integer) {
            mysp.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mysp.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            mysp.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            mysp.putLong(key, (Long) value);
        } else {
            String json = new Gson().toJson(value);
            mysp.putString(key, json);
        }
        EditorApplier.applyEditor(mysp);
    }

    /**
     * 从SharePrefares里读取数据
     *
     * @param context     上下文
     * @param key         标识
     * @param defaultData 默认值
     * @return 值
     */
    public static Object getSharedValue(Context context, String key, Object defaultData) {
        SharedPreferences preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // If the stored entry has a different type than the default, SharedPreferences throws
        // ClassCastException, for example when a saved Long is read with an Integer default.
        if (defaultData instanceof String) {
            return preferences.getString(key, (String) defaultData);
        } else if (defaultData instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultData);
        } else if (defaultData instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultData);
        } else if (defaultData instanceof Float) {
            return preferences.getFloat(key, (Float) defaultData);
        } else if (defaultData instanceof Long) {
            return preferences.getLong(key, (Long) defaultData);
        }
        // A null default, or one of any other type, returns null without reading a value.
        return null;
    }

    /**
     * 优先通过反射调用 SharedPreferences.Editor#apply()，不可用时退回 commit()
     */
    private static class EditorApplier {
        /**
         * Resolved once when EditorApplier is first used, then reused by every later save.
         */
        private final static Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply updates memory at once and writes to disk in the background; commit,
                    // reached when the method is missing or invoke throws, writes synchronously.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {

            } catch (IllegalAccessException unused) {

            } catch (InvocationTargetException unused) {

            }
            editor.commit();
        }
    }
}
