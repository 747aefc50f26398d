/*
 * Holds one Android path string, kept private behind a getter and setter.
 */
package com.brimebex.buyer.model;

public class FindLawyerBannerBean {
    private String android_path;

    public String getAndroid_path() {
        return android_path;
    }

    public void setAndroid_path(String android_path) {
        this.android_path = android_path;
    }
}
