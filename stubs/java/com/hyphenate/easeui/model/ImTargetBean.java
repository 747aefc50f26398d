/*
 * Stand-in for the app's fork of the Hyphenate EaseUI kit (not served by any registry): the peer
 * of a chat (shop or lawyer) as the app's IM endpoints return it.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

public class ImTargetBean implements Serializable {
    public String targetUserName;
    public String targetNickName;
    public Portrait targetPortrait;
    public String targetAccountType;
    public String targetSupplierCode;

    public static class Portrait implements Serializable {
        public String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
