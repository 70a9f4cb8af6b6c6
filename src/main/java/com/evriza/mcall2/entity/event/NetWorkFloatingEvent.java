/*
 * A mutable holder with no constructor arguments. Every field starts at its default (false, null,
 * 0L), and callers fill each value through a setter. Nothing ties the fields together, so a
 * receiver sees only what the sender chose to set. An unset userInfo or bgUrl arrives as null.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.NetWorkUserInfo;

/**
 * Description: 网络通话悬浮小窗口事件
 */
public class NetWorkFloatingEvent {

    private boolean isOpenEarsTalk;
    private boolean isMainCall;
    private NetWorkUserInfo userInfo;
    private String bgUrl;
    private long time;
    private boolean isFromLocal;


    public String getBgUrl() {
        return bgUrl;
    }

    /**
     * Returns 0 if setTime was never called.
     */
    public long getTime() {
        return time;
    }

    public NetWorkUserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isFromLocal() {
        return isFromLocal;
    }

    public boolean isMainCall() {
        return isMainCall;
    }

    public boolean isOpenEarsTalk() {
        return isOpenEarsTalk;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setFromLocal(boolean isFromLocal) {
        this.isFromLocal = isFromLocal;
    }

    public void setMainCall(boolean isMainCall) {
        this.isMainCall = isMainCall;
    }

    public void setOpenEarsTalk(boolean isOpenEarsTalk) {
        this.isOpenEarsTalk = isOpenEarsTalk;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserInfo(NetWorkUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
