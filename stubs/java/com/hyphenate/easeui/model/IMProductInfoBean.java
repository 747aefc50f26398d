/*
 * Stand-in for the app's fork of the Hyphenate EaseUI kit (not served by any registry): the
 * service card sent in a chat message (as JSON in its "content" attribute).
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

public class IMProductInfoBean implements Serializable {
    public Integer interview;
    public String applicableScene;
    public String coverUrl;
    public String title;
    public String price;
    public String marketPrice;
    public String productCode;
    public String saleNum;
    public String category;
    public String serverRegion;
}
