/*
 * Carries chat text with an optional AtUserBean list. The one-argument constructor leaves
 * atUserList null rather than empty, so receivers must handle null.
 */
package com.evriza.mcall2.entity.event;

import com.hyphenate.easeui.utils.AtUserBean;

import java.util.List;

public class SendChatRoomMessages {
    public String content = "";
    public List<AtUserBean> atUserList ;

    public SendChatRoomMessages(String content) {
        this.content = content;
    }

    public SendChatRoomMessages(String content, List<AtUserBean> atUsers) {
        this.content = content;
        this.atUserList = atUsers ;
    }
}
