/*
 * One welfare-description entry, a title and its content text, listed under
 * InvitationBean.InviteConfig and stored without any processing.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

/**
 * 福利说明
 */
public class InvitationWelFareBean implements Serializable {

    // 内容
    private String Content;
    // 标题
    private String Title;

    public String getContent() {
        return Content;
    }

    public String getTitle() {
        return Title;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
