/*
 * Describes a mic-connect request: the ApplyListBean user asking to connect, an Index and whether
 * the connection is automatic, all stored as given.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 申请上麦
 */
public class LiveApplyMicBean {


    /**
     * ConnectUser : {"ActiveState":2,"Age":0,"AutoID":1,"ChannelID":11,"DataUrl":"/public/style/system/defaultlg/600102.jpg","Level":5,"MeiLiValue":3.0,"NickName":"测测试试","Sex":1,"SmallDataUrl":"/public/style/system/defaultsm/200102.jpg","StageName":"xxx","Status":0,"UserID":"sampleuser2"}
     * Index : 1
     * IsAutoConnect : false
     */

    private ApplyListBean ConnectUser;
    private int Index;
    private boolean IsAutoConnect;

    public ApplyListBean getConnectUser() {
        return ConnectUser;
    }

    public int getIndex() {
        return Index;
    }

    /**
     * The boolean accessors are named isAutoConnect and setAutoConnect while the field is
     * IsAutoConnect; both work on that one field.
     */
    public boolean isAutoConnect() {
        return IsAutoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        IsAutoConnect = autoConnect;
    }

    public void setConnectUser(ApplyListBean connectUser) {
        ConnectUser = connectUser;
    }

    public void setIndex(int index) {
        Index = index;
    }

}
