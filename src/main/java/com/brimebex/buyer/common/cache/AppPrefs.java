/*
 * Static accessors over the SharedPrefs store kept by TApplication, under fixed keys such as
 * XAuthToken, PUBLIC_KEY, appId, UUID and StartUp. The token, the public key and the start-up bean
 * are also cached in static fields. Their setters update the cache and commit to storage, and
 * their getters read storage only while the cache is empty.
 */
package com.brimebex.buyer.common.cache;

import com.google.gson.Gson;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.SettingBean;
import com.brimebex.buyer.model.StartUpBean;
import com.brimebex.buyer.util.LogUtil;

import java.util.HashSet;

/**
 * App相关数据的读写和获取
 */

public class AppPrefs
{
    /**
     * An empty string means not loaded, so getXAuthToken reads storage again on each call while it
     * stays empty, for example while logged out.
     */
    private static String xAuthToken = "";
    /**
     * Empty until getPublicKey or setPublicKey fills it.
     */
    private static String publicKey = "";

    private static StartUpBean startUpBean;

    private static SettingBean settingBean;

    /**
     * Reads the flag and clears it in one call: the first call after install returns true and
     * writes false, so later calls return false. A stored "true" also counts as a first open.
     */
    public static boolean isFirstOpen()
    {
        String isFirstOpen = TApplication.getInstance().getAppComponent().getString("isFirstOpen", "");
        boolean isFirst = false;
        if (null == isFirstOpen || isFirstOpen.equals("") || isFirstOpen.equals("true"))
        {
            TApplication.getInstance().getAppComponent().putString("isFirstOpen", "false").commit();
            isFirst = true;
        }
        return isFirst;
    }

    public static String getXAuthToken()
    {
        if (xAuthToken == null || xAuthToken.equals(""))
            xAuthToken = TApplication.getInstance().getAppComponent().getString("XAuthToken", "");
        return xAuthToken;
    }

    /**
     * Looks first in the cache, then at the stored PUBLIC_KEY, then in the bundled config; a value
     * from the config is cached but not written to storage.
     */
    public static String getPublicKey()
    {
        if (publicKey == null || publicKey.equals(""))
        {
            publicKey = TApplication.getInstance().getAppComponent().getString("PUBLIC_KEY", "");
            if (publicKey == null || publicKey.equals(""))
            {
                publicKey = AppConfigLoader.getBaseConfig().getPublicKey();
            }
        }
        return publicKey;
    }

    /**
     * Logged in simply means a non-empty token, so storing "" through setXAuthToken logs the user
     * out as far as this check goes.
     */
    public static boolean isLoggedIn()
    {
        return !(AppPrefs.getXAuthToken().equals(""));
    }

    public static String getAppId()
    {
        return TApplication.getInstance().getAppComponent().getString("appId", "");
    }

    public static void setAppId(String appId)
    {
        TApplication.getInstance().getAppComponent().putString("appId", appId).commit();
    }

    /**
     * Writes an empty set under Cookies_Prefs rather than removing the key.
     */
    public static void clearCookies()
    {
        HashSet<String> cookies = new HashSet<>();
        TApplication.getInstance().getAppComponent().putStringSet("Cookies_Prefs", cookies).commit();
    }

    public static void setPublicKey(String stringPublicKey)
    {
        publicKey = stringPublicKey;
        TApplication.getInstance().getAppComponent().putString("PUBLIC_KEY", stringPublicKey).commit();
    }

    public static void setXAuthToken(String x)
    {
        xAuthToken = x;
        TApplication.getInstance().getAppComponent().putString("XAuthToken", x).commit();

    }

    public static void setUuid(String uuid)
    {
        TApplication.getInstance().getAppComponent().putString("UUID", uuid).commit();
    }

    public static String getUuid()
    {
        return TApplication.getInstance().getAppComponent().getString("UUID", "");
    }


    /**
     * When nothing is stored, returns a new empty bean without caching it, so each call tries
     * storage again until setStartUpBean saves a bean.
     */
    public static StartUpBean getStartUpBean()
    {

        if (startUpBean == null)
        {
            String startUpJson = TApplication.getInstance().getAppComponent().getStringOrNull("StartUp");
            if (startUpJson == null || startUpJson.equals(""))
            {
                LogUtil.logDebug("获取启动参数出错");
                return new StartUpBean();
            }
            Gson gson = new Gson();
            startUpBean = gson.fromJson(startUpJson, StartUpBean.class);
        }
        return startUpBean;
    }

    /**
     * 启动页接口参数
     *
     * @param startUpBean
     */
    public static synchronized void setStartUpBean(StartUpBean startUpBean)
    {
        AppPrefs.startUpBean = startUpBean;
        Gson gson = new Gson();
        // Stored as JSON under StartUp, the key that getStartUpBean parses.
        String startUpJson = gson.toJson(startUpBean);
        TApplication.getInstance().getAppComponent().putString("StartUp", startUpJson).commit();
    }

    /**
     * Unlike isFirstOpen, this only reads; it keeps returning true until setFirstReadSafeTipsRead
     * writes false.
     */
    public static boolean isFirstReadSafeTips()
    {
        String isFirstRead = TApplication.getInstance().getAppComponent().getString("isFirstReadSafeTips", "");
        boolean isFirst = false;
        if (null == isFirstRead || isFirstRead.equals("") || isFirstRead.equals("true"))
        {
            isFirst = true;
        }
        return isFirst;
    }

    public static void setFirstReadSafeTipsRead()
    {
        TApplication.getInstance().getAppComponent().putString("isFirstReadSafeTips", "false").commit();
    }
}
