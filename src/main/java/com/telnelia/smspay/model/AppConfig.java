/*
 * Holds an app's id, key, channel and config version, each defaulting to empty or zero.
 */
package com.telnelia.smspay.model;

public class AppConfig {
    public int version = 0;
    public String appId = "";
    public String appKey = "";
    public String channel = "";
    public AppConfig() {

    }

    public AppConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
