/*
 * Bundles the details of the current player item: user name, avatar URL, type, num, content id,
 * index and position, all set by one constructor.
 */
package com.evriza.mcall2.entity.event;

/**
 * 音乐播放组件回调
 */
public class PlayerItemContentEvent {
    public String playingUserName;
    public String userHeadUrl;
    public int playingType = 0;
    public String num = "";
    public int contentid = 0;
    public int index = 0;
    /**
     * No constructor sets this field, so it stays 0 unless a caller writes the public field
     * afterwards.
     */
    public int playFloatFromPage = 0;
    public int position = 0 ;

    public PlayerItemContentEvent(String userName, int type, String num, String userHeadUrl, int contentid,int index,int position) {
        this.playingUserName = userName;
        this.playingType = type;
        this.num = num;
        this.userHeadUrl = userHeadUrl;
        this.contentid = contentid;
        this.index = index;
        this.position = position ;
    }
}
