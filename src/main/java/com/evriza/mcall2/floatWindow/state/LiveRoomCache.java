/*
 * Keeps the current live room's state in one lazily created shared instance. It holds the room
 * detail, an invited user, the cached chat messages, and flags for being an on-line host, being
 * linked, having applied to link, and open. LiveRoomFloatView reads the detail to draw its cover,
 * seed its timers, decide what closing means and reopen the live screen. clearData drops the
 * detail, the lining flag and the messages, and blanks the application's last live-room id.
 */
package com.evriza.mcall2.floatWindow.state;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: .直播悬浮窗缓存.
 */

public class LiveRoomCache {
    private ApplyListBean inviteUser;
    private LiveDetailBean.OnlyOneDataBean liveDetail;
    // 当前会话对应的消息屏集合

    private List<EMMessage> roomCacheMessages = new ArrayList<>();

    private static volatile LiveRoomCache instance;

    private boolean lining;     // 是否直播线上主播

    private boolean connect;    // 是否在连线中

    private boolean apply;      // 是否已申请连线

    private boolean open;

    private LiveRoomCache() {
    }

    public static LiveRoomCache getInstance() {
        if (instance == null) {
            synchronized (LiveRoomCache.class) {
                if (instance == null) {
                    instance = new LiveRoomCache();
                }
            }
        }
        return instance;
    }

    public ApplyListBean getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(ApplyListBean inviteUser) {
        this.inviteUser = inviteUser;
    }

    /**
     * Returns the room detail, which is null before one is set and after clearData.
     */
    public LiveDetailBean.OnlyOneDataBean getmOnlyOneDataBean() {
        return liveDetail;
    }

    public void setmOnlyOneDataBean(LiveDetailBean.OnlyOneDataBean onlyOneDataBean) {
        this.liveDetail = onlyOneDataBean;
    }

    public List<EMMessage> getRoomCacheMessages() {
        return roomCacheMessages;
    }

    public void setRoomCacheMessages(List<EMMessage> roomCacheMessages) {
        this.roomCacheMessages = roomCacheMessages;
    }

    /**
     * inviteUser, connect, apply and open keep their values; only the detail, lining, the message
     * list and the last live-room id are reset.
     */
    public void clearData() {
        liveDetail = null;
        lining = false;
        roomCacheMessages.clear();
        MCallApplication.getInstance().setLastLiveHXId("");
    }

    public boolean isLining() {
        return lining;
    }

    public void setLining(boolean lining) {
        this.lining = lining;
    }

    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }
}
