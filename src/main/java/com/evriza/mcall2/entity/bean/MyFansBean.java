/*
 * Has the same shape as the attention list: a wrapper whose list holds BaseUser entries carrying
 * call status, live type and a media clip, plus one extra int, IsNew. Accessors only copy values.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.entity.bean.Base.BaseUser;

import java.util.List;

public class MyFansBean {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * This type is distinct from MyAttentionBean.OnlyOneDataBean even though the fields overlap,
     * so a list of one cannot be passed where the other is expected.
     */
    public static class OnlyOneDataBean extends BaseUser {

        private int CallStatus;
        /**
         * It reads 0 when never set, and this class gives no meaning to other values.
         */
        private int IsNew;
        private int LiveType;
        private int MediaLength;
        /**
         * It is exposed as isPlay() and setPlay rather than get and set, giving the bean property
         * name play.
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

        public int getIsNew() {
            return IsNew;
        }

        public void setIsNew(int isNew) {
            IsNew = isNew;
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
