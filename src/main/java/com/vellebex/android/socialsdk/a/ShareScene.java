package com.vellebex.android.socialsdk.a;

import java.io.Serializable;

/**
 * One thing to share, handed to MyShareActivity in the "scene" extra. type picks the platform
 * (0 WeChat moments, 1 WeChat, 2 Weibo, 3 QQ, 4 QZone, 5 SMS); appName is the sharing app's name.
 */
public class ShareScene implements Serializable {
    private final int id;
    private final String appName;
    private final int type;
    private final String title;
    private final String desc;
    private final String thumbnail;
    private final String url;

    public ShareScene(int id, String appName, int type, String title, String desc, String thumbnail, String url) {
        this.id = id;
        this.appName = appName;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.thumbnail = thumbnail;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }
}
