/*
 * Exposes the build's debug flag, the same value TApplication passes to LogUtil.
 */
package com.brimebex.buyer.common.cache;

import com.brimebex.buyer.FeatureFlags;

public class DebugMode
{
    public static boolean isDebug()
    {
        return FeatureFlags.debugMode;
    }
}
