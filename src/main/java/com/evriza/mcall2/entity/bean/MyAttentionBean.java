/*
 * Wraps a list of user entries, each a BaseUser extended with call status, live type and a media
 * clip with its play flag. The outer object only holds the list, which is null until
 * setOnlyOneData runs and is stored as given, not copied.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.entity.bean.Base.BaseUser;

import java.util.List;

public class MyAttentionBean {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * This nested type shares its simple name with MyFansBean.OnlyOneDataBean and others, so
     * outside code must name it as MyAttentionBean.OnlyOneDataBean.
     */
    public static class OnlyOneDataBean extends BaseUser{

        private int CallStatus;
        private int LiveType;
        private int MediaLength;
        /**
         * The field is exposed as isPlay() and setPlay, so by JavaBeans rules its property name is
         * play. It reads false until set.
         */
        private boolean isPlay;
        private String MediaUrl;
        private String MyTips;

        public int getCallStatus() {
            return CallStatus;
        }

        public void setCallStatus(int callStatus) {
            CallStatus = callStatus;
        }

        public int getLiveType() {
            return LiveType;
        }

        public void setLiveType(int liveType) {
            LiveType = liveType;
        }


        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public int getMediaLength() {
            return MediaLength;
        }

        public void setMediaLength(int mediaLength) {
            MediaLength = mediaLength;
        }

        public String getMediaUrl() {
            return MediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            MediaUrl = mediaUrl;
        }

        public String getMyTips() {
            return MyTips;
        }

        public void setMyTips(String myTips) {
            MyTips = myTips;
        }
    }
}
