/*
 * Cache directory paths, computed once at class load from the application's cache dir, so
 * TApplication must be created first.
 */
package com.brimebex.buyer.common.cache;

import com.brimebex.buyer.common.TApplication;

import java.io.File;

public class CacheDirs
{
    public static final String dataDir = TApplication.getInstance().getCacheDir().getAbsolutePath()+ File.separator+"data";

    public static final String crowdfundCacheDir = dataDir+"/Crowdfund/Cache";

}
