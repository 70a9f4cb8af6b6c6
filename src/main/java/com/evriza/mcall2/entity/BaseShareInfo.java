/*
 * Serializable base for share content with a title, summary, icon and link. The title and summary
 * getters URL-decode through CommonUtils, while the icon and link come back as stored. The fields
 * are protected so subclasses can read or fill them directly.
 */
package com.evriza.mcall2.entity;

import com.evriza.mcall2.util.CommonUtils;

import java.io.Serializable;

public class BaseShareInfo implements Serializable {
    /**
     * 分享微信内容的标题
     */
    protected String Title;
    /**
     * 分享微信内容摘要
     */
    protected String FirstContent;
    /**
     * 分享内容的图标
     */
    protected String Icon;
    //分享内容链接（即手机主题上的连接地址）
    protected String Link;

    public String getFirstContent() {
        return CommonUtils.URLDecode(FirstContent);
    }

    public String getIcon() {
        return Icon;
    }

    public String getLink() {
        return Link;
    }

    public String getTitle() {
        return CommonUtils.URLDecode(Title);
    }

    /**
     * Stores the raw text; decoding is left to getFirstContent.
     */
    public void setFirstContent(String firstContent) {
        FirstContent = firstContent;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setTitle(String title) {
        Title = title;
    }


}
