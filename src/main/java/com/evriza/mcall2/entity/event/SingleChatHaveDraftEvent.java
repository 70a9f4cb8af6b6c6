/*
 * Pairs draft text with the chat num it belongs to. The constructor takes the content first and
 * the num second.
 */
package com.evriza.mcall2.entity.event;

/**
 * Description: 单聊会话界面，关闭界面时，输入框有草稿内容，发送该事件
 */
public class SingleChatHaveDraftEvent {

    public String content = "";
    public String toChatNum = "";

    public SingleChatHaveDraftEvent(String draftContent, String toChatNum) {
        this.content = draftContent;
        this.toChatNum = toChatNum;
    }


}
