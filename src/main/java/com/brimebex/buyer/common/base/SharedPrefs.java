/*
 * Wraps the private app_prefs file and forwards every SharedPreferences read, edit and listener
 * call to it. Each put method opens a new editor through prefs.edit(), so changes from separate
 * put calls sit in separate editors, and each one must be committed or applied on its own before
 * reads see it.
 */
package com.brimebex.buyer.common.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * <p>Description: App的SharedPreferences</p>
 * The app's preferences file. The put methods return the editor holding the change, so callers
 * finish with commit() or apply().
 */
public class SharedPrefs implements SharedPreferences {
    /**
     * The one backing file. Every method here reads or writes it, so instances built from
     * different contexts see the same data.
     */
    private final SharedPreferences prefs;

    public SharedPrefs(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns the editor without saving. For example, putString(k, v) followed by getString(k,
     * null) still returns the old value until commit() or apply() runs on that editor.
     */
    public Editor putString(String key, String value) {
        return prefs.edit().putString(key, value);
    }

    public Editor putStringSet(String key, Set<String> values) {
        return prefs.edit().putStringSet(key, values);
    }

    public Editor putBoolean(String key, boolean value) {
        return prefs.edit().putBoolean(key, value);
    }

    /**
     * Returns null when the key is absent, so callers can tell a missing key from a stored value.
     */
    public String getStringOrNull(String key) {
        return prefs.getString(key, null);
    }

    @Override
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return prefs.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public Editor edit() {
        return prefs.edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
