/*
 * Static helpers that read and write boolean flags in the application's preference store.
 */
package com.brimebex.buyer.ui.distribution.prefs;

import com.brimebex.buyer.common.TApplication;

/**
 * 功能描述: Prefs设置帮助类
 */

public class DistributionPrefs {

    /**
     * 获取Boolean
     */
    public static boolean getBoolean(String key) {
        try {
        	// A key that was never set reads as true.
        	return Boolean.valueOf(TApplication.getInstance().getAppComponent().getBoolean(key, true));
        }catch (Exception e){
        	e.printStackTrace();
        }
        
        // Reached only when the read throws, so a failed read gives false.
        return false;
    }
    /**
     * 设置Boolean
     */
    public static void putBoolean(boolean b, String key) {
        TApplication.getInstance().getAppComponent().putBoolean(key, b).commit();
    }
}
