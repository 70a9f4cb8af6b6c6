/*
 * Holds the title, text, icon and link used for sharing. The three text getters pass their fields
 * through CommonUtils.URLDecode on every read, while the setters store values as given, so text
 * should be stored still encoded.
 */
package com.evriza.mcall2.entity.bean.Base;

import com.evriza.mcall2.util.CommonUtils;

import java.io.Serializable;

public class BaseShareBean implements Serializable {
    protected String FirstContent;
    protected String Icon;
    protected String Link;// 链接
    protected String Title;
    /**
     * WechatContent is private, unlike the other fields, so subclasses can reach it only through
     * its accessors.
     */
    private String WechatContent;

    public BaseShareBean() {

    }

    public String getFirstContent() {
        return CommonUtils.URLDecode(this.FirstContent);
    }

    public String getIcon() {
        // Icon and Link are returned exactly as stored, with no decoding.
        return this.Icon;
    }

    public String getLink() {
        return this.Link;
    }

    public String getTitle() {
        return CommonUtils.URLDecode(this.Title);
    }

    public String getWechatContent() {
        return CommonUtils.URLDecode(this.WechatContent);
    }

    public void setFirstContent(String firstContent) {
        this.FirstContent = firstContent;
    }

    public void setIcon(String icon) {
        this.Icon = icon;
    }

    public void setLink(String link) {
        this.Link = link;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public void setWechatContent(String wechatContent) {
        this.WechatContent = wechatContent;
    }
}
