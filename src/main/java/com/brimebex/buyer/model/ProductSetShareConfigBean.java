/*
 * Serializable share configuration that is read only through getters; the int type picks which
 * targets apply, and since there are no setters the public fields are how it gets filled.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ProductSetShareConfigBean implements Serializable {
    public int type;//类型：1：产品页面   2： 小程序首页  3： 小程序页面  4： 小程序授权页面  5：其他
    public String title;
    public String description;
    public String path;//type=3、4
    public String userName;//type=3,4
    public String webpageUrl;//type=1,2,5
    public String appid;
    /**
     * Has no getter, unlike the other string fields.
     */
    public String listpageUrl;
    /**
     * Stored as a picture object, but getThumb exposes only its path string.
     */
    public PictureBean thumb;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getAppid() {
        return appid;
    }

    /**
     * The thumbnail's address, which the salon share opens as a URL.
     */
    public String getThumb() {
        // Yields null when thumb is unset instead of throwing.
        return thumb == null ? null : thumb.getFilePath();
    }
}
