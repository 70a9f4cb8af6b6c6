/*
 * Holds a push message's title, content and URL in public fields, with getters that decode the URL
 * on each read.
 */
package com.evriza.mcall2.entity;

import com.google.gson.Gson;
import com.evriza.mcall2.util.CommonUtils;

/**
 * 功能: mi bean
 */

public class MiPushInfo {
    public String title;
    public String content;
    public String url;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return CommonUtils.URLDecode(url);
    }

    @Override
    public String toString() {
        // A new Gson instance is built on every call. Gson serializes the fields directly, so url
        // appears in its stored form, not the decoded form that getUrl returns.
        Gson gs = new Gson();
        return gs.toJson(this);
    }
}
