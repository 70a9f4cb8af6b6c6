/*
 * Event carrying one int code. The constants 1000 to 1006 cover login results, chat room joins and
 * leaves, and connection changes.
 */
package com.evriza.mcall2.entity.event;

public class EaseEvent {

    public static final int LOGIN_SUCCESS = 1000;//登录成功
    public static final int LOGIN_FAILED = 1001;//登录失败
    public static final int MEMBER_JOIN_CHAT_ROOM = 1002;// 成员加入聊天室
    public static final int MEMBER_LEAVE_CHAT_ROOM = 1003;// 成员离开聊天室
    public static final int RE_LOGIN_CHAT_ROOM = 1004;// 重新登录聊天室
    public static final int ONDISCONNECTED = 1005;// 连接断开
    public static final int ONCONNECTED = 1006;// 连接连接上

    /**
     * The values 1001 to 1006 also appear in CurrentActivityLifeCycle, so a bare int is ambiguous
     * without the event class.
     */
    public int eventType;

    public EaseEvent(int eventType) {
        this.eventType = eventType;
    }
}
