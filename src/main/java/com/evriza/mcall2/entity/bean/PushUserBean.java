/*
 * Bundles one user's profile with a message string and a last popup count. The nested UserInfoBean
 * holds identity, location, level, online and call status, two image URLs, a text field and a list
 * of tone strings. Every member is a plain getter/setter pair, so nothing is derived or checked.
 * Unset fields read null, 0 or false.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class PushUserBean {
    /**
     * Null until set; callers that read the profile have to check for that before using it.
     */
    private UserInfoBean UserInfo;
    private String Msg;
    /**
     * Stored exactly as given; no increment or limit is applied here.
     */
    private int LastPopupCount;

    public UserInfoBean getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfoBean UserInfo) {
        this.UserInfo = UserInfo;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getLastPopupCount() {
        return LastPopupCount;
    }

    public void setLastPopupCount(int LastPopupCount) {
        this.LastPopupCount = LastPopupCount;
    }

    public static class UserInfoBean {
        /**
         * UserID, RoleID, Sex, Age, UserLevel and CallStatus are ints, so an absent value reads as
         * 0.
         */
        private int UserID;
        private String NickName;
        private int RoleID;
        private int Sex;
        private int Age;
        private String Province;
        private String City;
        private String DataUrl;
        private int UserLevel;
        /**
         * Exposed as the bean property "isOnline" through isIsOnline/setIsOnline.
         */
        private boolean IsOnline;
        private int CallStatus;
        private String SmallDataUrl;
        private String CopyWriting;
        /**
         * The getter returns the stored list itself, not a copy, so edits through it change this
         * bean; it is null until set.
         */
        private List<String> ToneList;

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getRoleID() {
            return RoleID;
        }

        public void setRoleID(int RoleID) {
            this.RoleID = RoleID;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public int getUserLevel() {
            return UserLevel;
        }

        public void setUserLevel(int UserLevel) {
            this.UserLevel = UserLevel;
        }

        public boolean isIsOnline() {
            return IsOnline;
        }

        public void setIsOnline(boolean IsOnline) {
            this.IsOnline = IsOnline;
        }

        public int getCallStatus() {
            return CallStatus;
        }

        public void setCallStatus(int CallStatus) {
            this.CallStatus = CallStatus;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }

        public String getCopyWriting() {
            return CopyWriting;
        }

        public void setCopyWriting(String CopyWriting) {
            this.CopyWriting = CopyWriting;
        }

        public List<String> getToneList() {
            return ToneList;
        }

        public void setToneList(List<String> ToneList) {
            this.ToneList = ToneList;
        }
    }
}
