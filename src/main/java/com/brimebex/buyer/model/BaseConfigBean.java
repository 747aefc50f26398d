package com.brimebex.buyer.model;

/**
 * Bundled configuration read from assets/appConfig.properties (JSON): the server address, the
 * values sent with every signed request, and the RSA public key used until the server sends one.
 */
public class BaseConfigBean {
    private String host;
    private String appVersion;
    private String apiVersion;
    private String appKey;
    private String publicKey;

    public String getHost() {
        return host;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPublicKey() {
        return publicKey;
    }
}
