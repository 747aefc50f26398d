/*
 * Reads the bundled appConfig.properties asset once, parses its text as JSON into a BaseConfigBean
 * and caches the result in a static field. readAppConfigText returns the raw text, or null when
 * the asset can't be opened or read, and getBaseConfig then falls back to an empty bean.
 */
package com.brimebex.buyer.common.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.BaseConfigBean;
import com.brimebex.buyer.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;

public class AppConfigLoader
{
    /**
     * Filled on the first call and never cleared, so later calls reuse it.
     */
    private static BaseConfigBean baseConfig;

    /**
     * 获得基础配置
     *
     * @return 基础配置
     */
    public static BaseConfigBean getBaseConfig()
    {
        if (baseConfig == null)
        {
            Gson gson = new Gson();
            baseConfig = gson.fromJson(readAppConfigText(TApplication.getInstance()), BaseConfigBean.class);
            // Gson returns null for null or empty input, so a missing or empty asset ends here
            // with a default bean rather than null.
            if (baseConfig == null)
            {
                baseConfig = new BaseConfigBean();
                LogUtil.logDebug("预配置导入异常");
            }
        }
        return baseConfig;
    }

    /**
     * 读取文件
     *
     * @return String 文件内容
     */
    public static String readAppConfigText(Context context)
    {
        InputStream inputStream = null;
        String text = null;
        try
        {
            inputStream = context.getResources().getAssets().open("appConfig.properties");
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            // Decoded with the platform default charset.
            text = new String(buffer);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (inputStream != null)
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
        }
        return text;
    }

}
