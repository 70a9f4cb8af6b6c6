/*
 * Holds the data of a login result: a LoginBean carries a first-login flag, a list of site URL
 * strings, a registration code and one nested CurrentUserInfBean with the user's profile,
 * counters, levels and chat account fields. Every getter returns its field as stored and every
 * setter replaces it, with no checks, defaults or copies. Reference fields therefore stay null and
 * numbers stay zero until set, and user details are reached only through getCurrentUserInf.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class LoginBean {
    /**
     * 当前用户信息
     */
    private CurrentUserInfBean CurrentUserInf;
    /**
     * 是否是首次登录 true 是首次登录，false已登录过
     */
    private boolean IsFirstLogin;
    /**
     * 安卓动态Url
     */
    private List<String> MainSiteUrlArray;
    /**
     * 注册码
     */
    private String RegisterCode;

    /**
     * No-argument constructor that runs no code, so a new LoginBean holds false for IsFirstLogin
     * and null for the other three fields; getCurrentUserInf returns null until setCurrentUserInf
     * runs.
     */
    public LoginBean() {
    }

    /**
     * 获取当前用户信息
     * @return CurrentUserInfBean
     */
    public CurrentUserInfBean getCurrentUserInf() {
        // Returns the stored nested object itself, not a copy, so edits made through it change
        // this LoginBean.
        return CurrentUserInf;
    }

    /**
     * 用户是否第一次登陆
     * @return boolean
     */
    public boolean getIsFirstLogin() {
        // Uses a get prefix although the value is a boolean; false is both the default and the
        // value for an account that has logged in before.
        return IsFirstLogin;
    }

    /**
     * 获取网关列表
     * @return List<String>
     */
    public List<String> getMainSiteUrlArray() {
        // Returns the same list object that was passed to setMainSiteUrlArray, so changes to it
        // change this bean; null until set.
        return MainSiteUrlArray;
    }

    /**
     * 获取注册码
     * @return String 注册码
     */
    public String getRegisterCode() {
        // Null until set; unlike the text getters in LoveGodInfoBean, no empty-string fallback is
        // applied here.
        return RegisterCode;
    }

    public void setCurrentUserInf(CurrentUserInfBean currentUserInf) {
        CurrentUserInf = currentUserInf;
    }

    public void setIsFirstLogin(boolean isFirstLogin) {
        IsFirstLogin = isFirstLogin;
    }

    public void setMainSiteUrlArray(List<String> mainSiteUrlArray) {
        MainSiteUrlArray = mainSiteUrlArray;
    }

    public void setRegisterCode(String registerCode) {
        RegisterCode = registerCode;
    }

    /**
     * Static nested class, so it can be built and held without a LoginBean; several states are int
     * codes rather than booleans, such as CallStatus, Sex and IsVIP.
     */
    public static class CurrentUserInfBean {
        private int Age;
        private int ArticleCount;       //动态数量
        private int AttentionCount;     //关注数量
        private int CallStatus;         //当前状态 0 空闲 1 工作中 2 通话中
        private boolean CanUseFullFunctionForApp;
        private int CanUseScore;
        private int CommunityTotalCount;
        private String DataUrl;        //头像地址

        private int DynamicsCount;

        private int FansCount;          //粉丝数量
        private int FreeTicketCount;   //免费券数量
        private boolean IsCheckSwitch;  //true 说明为测试账号
        private boolean IsMobileOk;     //是否登陆手机号
        /**
         * IsShowSetLikePopup has no accessor under its own name; isJoinMatch reads it and
         * setJoinMatch writes it.
         */
        private boolean IsShowSetLikePopup;

        /**
         * IsVIP is an int, not a boolean, so getIsVIP returns a numeric code, and 0 when unset.
         */
        private int IsVIP;
        private String LiveID;
        private int LiveType;
        private String MeterNo;         //米粒号
        private int MusicRewardCount;
        private String NickName;        //昵称
        private int NoReadOrder;        //未读消息数量
        private String Phone;          //手机号码
        private int PushPrivateLetterType; //接收新消息提到
        private int RewardCount;
        private int RoleID;
        private int Sex;             // 1位男性 2位女士
        private boolean ShowSpecialWindow;

        /**
         * TotalCanUseCash is the only floating-point field in this class and is 0.0 until set.
         */
        private double TotalCanUseCash;
        private int UserCharmLevel;
        /**
         * UserID is a String, while LoveGodBean stores its user id as an int, so matching ids
         * across the two needs a conversion.
         */
        private String UserID;
        private int UserLevel;      //社区等级

        private String EnableHXChatID;

        private int UserWealthLevel;//用户财富等级

        /**
         * IsSetPassWord is a String despite its Is prefix, so its getter yields text or null, not
         * a boolean.
         */
        private String IsSetPassWord;

        private String SmallDataUrl;

        private int VisitorCount; //访客数量

        private String HxAccount;//环信账号
        private String HxPassWord;//环信密码

        public int getAge() {
            return Age;
        }

        public int getArticleCount() {
            return ArticleCount;
        }

        public int getAttentionCount() {
            return AttentionCount;
        }

        public int getCallStatus() {
            return CallStatus;
        }

        public int getCanUseScore() {
            return CanUseScore;
        }

        public int getCommunityTotalCount() {
            return CommunityTotalCount;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public int getDynamicsCount() {
            return DynamicsCount;
        }

        public String getEnableHXChatID() {
            return EnableHXChatID;
        }

        public int getFansCount() {
            return FansCount;
        }

        public int getFreeTicketCount() {
            return FreeTicketCount;
        }

        public String getHxAccount() {
            return HxAccount;
        }

        public String getHxPassWord() {
            return HxPassWord;
        }

        public String getIsSetPassWord() {
            return IsSetPassWord;
        }

        public int getIsVIP() {
            return IsVIP;
        }

        public String getLiveID() {
            return LiveID;
        }

        public int getLiveType() {
            return LiveType;
        }

        public String getMeterNo() {
            return MeterNo;
        }

        public int getMusicRewardCount() {
            return MusicRewardCount;
        }

        public String getNickName() {
            return NickName;
        }

        public int getNoReadOrder() {
            return NoReadOrder;
        }

        public String getPhone() {
            return Phone;
        }

        public int getPushPrivateLetterType() {
            return PushPrivateLetterType;
        }

        public int getRewardCount() {
            return RewardCount;
        }

        public int getRoleID() {
            return RoleID;
        }

        public int getSex() {
            return Sex;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public double getTotalCanUseCash() {
            return TotalCanUseCash;
        }

        public int getUserCharmLevel() {
            return UserCharmLevel;
        }

        public String getUserID() {
            return UserID;
        }

        public int getUserLevel() {
            return UserLevel;
        }

        public int getUserWealthLevel() {
            return UserWealthLevel;
        }

        public int getVisitorCount() {
            return VisitorCount;
        }

        public boolean isCanUseFullFunctionForApp() {
            return CanUseFullFunctionForApp;
        }

        /**
         * Drops the Is from the field name IsCheckSwitch; setCheckSwitch is the matching setter
         * for the same field.
         */
        public boolean isCheckSwitch() {
            return IsCheckSwitch;
        }

        /**
         * Keeps the field's own Is prefix after the method's is, unlike isCheckSwitch;
         * setIsMobileOk is its setter.
         */
        public boolean isIsMobileOk() {
            return IsMobileOk;
        }

        /**
         * Returns IsShowSetLikePopup; no JoinMatch field exists, so this pair is the only way to
         * read and write that flag.
         */
        public boolean isJoinMatch() {
            return IsShowSetLikePopup;
        }

        public boolean isShowSpecialWindow() {
            return ShowSpecialWindow;
        }

        public void setAge(int age) {
            Age = age;
        }

        public void setArticleCount(int articleCount) {
            ArticleCount = articleCount;
        }

        public void setAttentionCount(int attentionCount) {
            AttentionCount = attentionCount;
        }

        /**
         * Stores any int with no range check, so values outside the codes noted on the field are
         * kept as is.
         */
        public void setCallStatus(int callStatus) {
            CallStatus = callStatus;
        }

        public void setCanUseFullFunctionForApp(boolean canUseFullFunctionForApp) {
            CanUseFullFunctionForApp = canUseFullFunctionForApp;
        }

        public void setCanUseScore(int canUseScore) {
            CanUseScore = canUseScore;
        }

        public void setCheckSwitch(boolean checkSwitch) {
            IsCheckSwitch = checkSwitch;
        }

        public void setCommunityTotalCount(int communityTotalCount) {
            CommunityTotalCount = communityTotalCount;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public void setDynamicsCount(int dynamicsCount) {
            DynamicsCount = dynamicsCount;
        }

        public void setEnableHXChatID(String enableHXChatID) {
            EnableHXChatID = enableHXChatID;
        }

        public void setFansCount(int fansCount) {
            FansCount = fansCount;
        }

        public void setFreeTicketCount(int freeTicketCount) {
            FreeTicketCount = freeTicketCount;
        }

        public void setHxAccount(String hxAccount) {
            HxAccount = hxAccount;
        }

        public void setHxPassWord(String hxPassWord) {
            HxPassWord = hxPassWord;
        }

        public void setIsMobileOk(boolean isMobileOk) {
            IsMobileOk = isMobileOk;
        }

        public void setIsSetPassWord(String isSetPassWord) {
            IsSetPassWord = isSetPassWord;
        }

        /**
         * Accepts any int; no mapping to a boolean is done here.
         */
        public void setIsVIP(int isVIP) {
            IsVIP = isVIP;
        }

        /**
         * Writes IsShowSetLikePopup, the field isJoinMatch returns; for example setJoinMatch(true)
         * makes isJoinMatch() return true.
         */
        public void setJoinMatch(boolean joinMatch) {
            IsShowSetLikePopup = joinMatch;
        }

        public void setLiveID(String liveID) {
            LiveID = liveID;
        }

        public void setLiveType(int liveType) {
            LiveType = liveType;
        }

        public void setMeterNo(String meterNo) {
            MeterNo = meterNo;
        }

        public void setMusicRewardCount(int musicRewardCount) {
            MusicRewardCount = musicRewardCount;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        /**
         * Stores the count as given; negative values are not rejected.
         */
        public void setNoReadOrder(int noReadOrder) {
            NoReadOrder = noReadOrder;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public void setPushPrivateLetterType(int pushPrivateLetterType) {
            PushPrivateLetterType = pushPrivateLetterType;
        }

        public void setRewardCount(int rewardCount) {
            RewardCount = rewardCount;
        }

        public void setRoleID(int roleID) {
            RoleID = roleID;
        }

        /**
         * Stores any int; the default 0 matches neither code noted on the field.
         */
        public void setSex(int sex) {
            Sex = sex;
        }

        public void setShowSpecialWindow(boolean showSpecialWindow) {
            ShowSpecialWindow = showSpecialWindow;
        }

        public void setSmallDataUrl(String smallDataUrl) {
            SmallDataUrl = smallDataUrl;
        }

        /**
         * Stores the amount as given, with no rounding.
         */
        public void setTotalCanUseCash(double totalCanUseCash) {
            TotalCanUseCash = totalCanUseCash;
        }

        public void setUserCharmLevel(int userCharmLevel) {
            UserCharmLevel = userCharmLevel;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public void setUserLevel(int userLevel) {
            UserLevel = userLevel;
        }

        public void setUserWealthLevel(int userWealthLevel) {
            UserWealthLevel = userWealthLevel;
        }

        public void setVisitorCount(int visitorCount) {
            VisitorCount = visitorCount;
        }
    }
}
