/*
 * A single flag telling whether audience members connect to the mic automatically, read through
 * isAutoConnect.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 观众是否自动上麦
 */
public class LiveAutoMicBean {

    /**
     * IsAutoConnect : false
     */

    private boolean IsAutoConnect;

    public boolean isAutoConnect() {
        return IsAutoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        IsAutoConnect = autoConnect;
    }
}
