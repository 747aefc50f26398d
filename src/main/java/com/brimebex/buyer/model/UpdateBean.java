/*
 * Serializable app update info: version, need and force flags, changelog, platform and store URL.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class UpdateBean implements Serializable {
    public String version;
    public boolean needUpdate;
    public boolean forceUpdate;
    public String changelog;
    public String platSys;
    public String appStoreUrl;
}
