/*
 * Carries one block of live-room data as plain mutable objects: the outer wrapper holds a single
 * OnlyOneDataBean, which holds scalar fields, several lists and four nested value types. Nothing
 * here computes or validates anything. Each setter stores its argument as given, and each getter
 * returns the stored reference, so a list handed in stays shared with the caller rather than
 * copied. Three string getters return an empty string in place of null, and a few accessor pairs
 * use names that differ from the field they touch. Every class declared here implements
 * Serializable, so default Java serialization can handle an instance as long as each object it
 * reaches is serializable too.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper around a single OnlyOneDataBean. getOnlyOneData returns null until setOnlyOneData
 * has been called, so a chain such as bean.getOnlyOneData().getLiveID() needs that reference
 * checked first.
 */
public class LiveDetailBean implements Serializable {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * Flat holder for the room's scalar fields, lists and nested types. Primitive fields default
     * to 0 or false, so a value that was never set cannot be told apart from one set to 0 or
     * false. Reference fields, including every list, start as null.
     */
    public static class OnlyOneDataBean implements Serializable {

        private int Age;
        private int AppID;
        private int ApplyCount;
        private int RoomMode;
        private boolean IsAutoConnect;
        private int IsLiveAdmin;
        /**
         * Unlike its neighbours, this field is protected, so code in the same package or in a
         * subclass can read and write it directly without going through setRoleID.
         */
        protected int RoleID;
        private String HXCharID;
        private String DataUrl;
        private String MeterNo;
        private String UserID;
        private String NickName;
        private String CoverImage;
        private int HaveLuckyGift;
        private int LuckyTreasureStatus;
        private String LuckyTreasurePrizeMoney;
        private int LuckyTreasureShowHighLight;
        private int MatchQuantity;
        private String HorseName;
        private int HorseID;
        private String GifPath;
        private int IsSpecialEffects;
        private boolean IsHideCharmLevel;
        private boolean IsHideWealthLevel;
        private int TotalUserJoin;
        private int ActualTotalUserJoin;
        private int CurrentUser;
        private int ActualCurrentUser;
        private int IsVIP;
        private int CurrentLiveID;
        private int LiveID;
        private String LiveTitle;
        private int LiveType;
        private boolean IsPass;
        private String LivePassTis;
        /**
         * Held as a long, and its accessor pair also uses long, so a value beyond the int range
         * survives a set and get round trip unchanged.
         */
        private long LivingTime;
        /**
         * EndTime and BeginTime are kept as raw strings. No parsing or ordering check happens
         * here, so any comparison of the two, or any test that a time lies between them, is left
         * to callers.
         */
        private String EndTime;
        private String BeginTime;
        private boolean IsUserGurad;
        private String LiveAffiche;
        private String LiveNotice;
        private int AtmGiftTime;
        private int IsCharmSpecialEffects;
        private boolean IsConnectStatus;
        private boolean IsForbidStatus;
        /**
         * The field shares its name with the nested LiveRoomRank type. In an expression, such as
         * the setter body, the bare name refers to this field; the accessor signatures spell the
         * type out in full.
         */
        private LiveRoomRank LiveRoomRank;
        private String SendImgTips;
        /**
         * CanConnetCount and ConnectingCount are stored independently. No relation between them,
         * such as one bounding the other, is enforced here.
         */
        private int CanConnetCount;
        private int ConnectingCount;
        /**
         * Elements are boxed Integers, so a null entry throws NullPointerException when it is
         * unboxed to an int.
         */
        private List<Integer> LockedPositions;
        /**
         * Each list setter keeps the caller's instance rather than a copy, so a later change made
         * through either reference is seen through the other. A list that was never set stays null
         * rather than becoming empty, so iterating it needs a null guard.
         */
        private List<AdBannerBean> Banners;
        private List<HeadBean> LiveHeadList;
        private List<GiftRankUser> GiftRank;
        /**
         * ConnctionList and ApplyList share the element type ApplyListBean but are separate
         * references. Setting one leaves the other unchanged.
         */
        private List<ApplyListBean> ConnctionList;
        private List<ApplyListBean> ApplyList;
        private List<BlindBeginBean.ProcessStepsBean> processSteps;
        /**
         * CurrentStepID and CurrentRoundID are plain ints with no check against processSteps, so a
         * step ID that matches no entry in that list is still stored as given.
         */
        private int CurrentStepID;
        private int CurrentRoundID;
        private String LoveGodDataUrl;
        private String LoveGodNickName;
        private int LoveGodUserID;
        private int LoveGodValidSeconds;
        private int WheatPositionType;
        /**
         * The trailer start and end are raw strings, separate from BeginTime and EndTime. Nothing
         * here checks that one pair falls within the other.
         */
        private String TrailerBeginTime;
        private String TrailerEndTime;
        private int IsFans;
        /**
         * 自己是否禁言
         */
        private int IsForbidMsg;
        /**
         * 公屏信息
         */
        private int IsTotalStationMsg;
        /**
         * 是否显示图片发送的按钮
         */
        private int IsCanSendImg;
        /**
         * IsWealthSpecialEffects, IsSpecialEffects and IsCharmSpecialEffects are separate int
         * flags. Each setter stores any int it is given, so nothing limits them to particular
         * values.
         */
        private int IsWealthSpecialEffects;

        public int getIsFans() {
            return IsFans;
        }

        public void setIsFans(int isFans) {
            IsFans = isFans;
        }

        public long getLivingTime() {
            return LivingTime;
        }

        public void setLivingTime(long livingTime) {
            LivingTime = livingTime;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public int getAppID() {
            return AppID;
        }

        public void setAppID(int AppID) {
            this.AppID = AppID;
        }

        public int getApplyCount() {
            return ApplyCount;
        }

        public void setApplyCount(int ApplyCount) {
            this.ApplyCount = ApplyCount;
        }

        public int getRoomMode() {
            return RoomMode;
        }

        public void setRoomMode(int RoomMode) {
            this.RoomMode = RoomMode;
        }

        /**
         * These accessor names drop the Is prefix that the field carries. Outside LiveDetailBean,
         * isAutoConnect and setAutoConnect are the only way to reach IsAutoConnect.
         */
        public boolean isAutoConnect() {
            return IsAutoConnect;
        }

        public void setAutoConnect(boolean AutoConnect) {
            IsAutoConnect = AutoConnect;
        }

        public void setIsLiveAdmin(int IsLiveAdmin) {
            this.IsLiveAdmin = IsLiveAdmin;
        }

        //直播间管理员
        public int getIsLiveAdmin() {
            return IsLiveAdmin;
        }

        public void setRoleID(int RoleID) {
            this.RoleID = RoleID;
        }

        public int getRoleID() {
            return RoleID;
        }

        public String getHXCharID() {
            return HXCharID;
        }

        public void setHXCharID(String HXCharID) {
            this.HXCharID = HXCharID;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        /**
         * The accessor pair is named MetroNo while the field is MeterNo. Code that finds
         * properties by accessor name sees MetroNo, and code that works directly on fields sees
         * MeterNo.
         */
        public String getMetroNo() {
            return MeterNo;
        }

        public void setMetroNo(String MeterNo) {
            this.MeterNo = MeterNo;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getCoverImage() {
            return CoverImage;
        }

        public void setCoverImage(String CoverImage) {
            this.CoverImage = CoverImage;
        }

        public int getHaveLuckyGift() {
            return HaveLuckyGift;
        }

        public void setHaveLuckyGift(int HaveLuckyGift) {
            this.HaveLuckyGift = HaveLuckyGift;
        }

        public int getLuckyTreasureStatus() {
            return LuckyTreasureStatus;
        }

        public void setLuckyTreasureStatus(int LuckyTreasureStatus) {
            this.LuckyTreasureStatus = LuckyTreasureStatus;
        }

        /**
         * Substitutes "" for null, so a caller can call length() or concatenate the result without
         * a null check. For example, a bean whose field was never set yields an empty string. The
         * field itself stays null, and the setter still accepts null.
         */
        public String getLuckyTreasurePrizeMoney() {
            if (LuckyTreasurePrizeMoney == null) {
                return "";
            }
            return LuckyTreasurePrizeMoney;
        }

        public void setLuckyTreasurePrizeMoney(String LuckyTreasurePrizeMoney) {
            this.LuckyTreasurePrizeMoney = LuckyTreasurePrizeMoney;
        }

        public int getLuckyTreasureShowHighLight() {
            return LuckyTreasureShowHighLight;
        }

        public void setLuckyTreasureShowHighLight(int LuckyTreasureShowHighLight) {
            this.LuckyTreasureShowHighLight = LuckyTreasureShowHighLight;
        }

        public int getMatchQuantity() {
            return MatchQuantity;
        }

        public void setMatchQuantity(int MatchQuantity) {
            this.MatchQuantity = MatchQuantity;
        }

        public String getHorseName() {
            return HorseName;
        }

        public void setHorseName(String HorseName) {
            this.HorseName = HorseName;
        }

        public int getHorseID() {
            return HorseID;
        }

        public void setHorseID(int HorseID) {
            this.HorseID = HorseID;
        }

        public String getGifPath() {
            return GifPath;
        }

        public void setGifPath(String GifPath) {
            this.GifPath = GifPath;
        }

        public boolean isHideCharmLevel() {
            return IsHideCharmLevel;
        }

        public void setHideCharmLevel(boolean HideCharmLevel) {
            IsHideCharmLevel = HideCharmLevel;
        }

        public boolean isHideWealthLevel() {
            return IsHideWealthLevel;
        }

        public void setHideWealthLevel(boolean HideWealthLevel) {
            IsHideWealthLevel = HideWealthLevel;
        }

        /**
         * TotalUserJoin and ActualTotalUserJoin, like CurrentUser and ActualCurrentUser, are
         * independent ints. Neither member of a pair is derived from the other here.
         */
        public int getTotalUserJoin() {
            return TotalUserJoin;
        }

        public void setTotalUserJoin(int TotalUserJoin) {
            this.TotalUserJoin = TotalUserJoin;
        }

        public int getActualTotalUserJoin() {
            return ActualTotalUserJoin;
        }

        public void setActualTotalUserJoin(int ActualTotalUserJoin) {
            this.ActualTotalUserJoin = ActualTotalUserJoin;
        }

        public int getCurrentUser() {
            return CurrentUser;
        }

        public void setCurrentUser(int CurrentUser) {
            this.CurrentUser = CurrentUser;
        }

        public int getActualCurrentUser() {
            return ActualCurrentUser;
        }

        public void setActualCurrentUser(int ActualCurrentUser) {
            this.ActualCurrentUser = ActualCurrentUser;
        }

        public int getIsVIP() {
            return IsVIP;
        }

        public void setIsVIP(int IsVIP) {
            this.IsVIP = IsVIP;
        }

        public int getCurrentLiveID() {
            return CurrentLiveID;
        }

        public void setCurrentLiveID(int CurrentLiveID) {
            this.CurrentLiveID = CurrentLiveID;
        }

        public int getLiveID() {
            return LiveID;
        }

        public void setLiveID(int LiveID) {
            this.LiveID = LiveID;
        }

        public String getLiveTitle() {
            return LiveTitle;
        }

        public void setLiveTitle(String LiveTitle) {
            this.LiveTitle = LiveTitle;
        }

        public int getLiveType() {
            return LiveType;
        }

        public void setLiveType(int LiveType) {
            this.LiveType = LiveType;
        }

        /**
         * IsPass has two accessor pairs: isIsPass and setIsPass here, and isPass and setPass
         * below. Both pairs read and write the same field, so a write through one pair is seen
         * through the other.
         */
        public boolean isIsPass() {
            return IsPass;
        }

        public void setIsPass(boolean IsPass) {
            this.IsPass = IsPass;
        }

        public String getLivePassTis() {
            return LivePassTis;
        }

        public void setLivePassTis(String LivePassTis) {
            this.LivePassTis = LivePassTis;
        }

        public boolean isPass() {
            return IsPass;
        }

        public void setPass(boolean pass) {
            IsPass = pass;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public boolean isUserGurad() {
            return IsUserGurad;
        }

        public void setUserGurad(boolean UserGurad) {
            IsUserGurad = UserGurad;
        }

        public String getLiveAffiche() {
            return LiveAffiche;
        }

        public void setLiveAffiche(String LiveAffiche) {
            this.LiveAffiche = LiveAffiche;
        }

        public String getLiveNotice() {
            return LiveNotice;
        }

        public void setLiveNotice(String LiveNotice) {
            this.LiveNotice = LiveNotice;
        }

        public int getAtmGiftTime() {
            return AtmGiftTime;
        }

        public void setAtmGiftTime(int AtmGiftTime) {
            this.AtmGiftTime = AtmGiftTime;
        }

        /**
         * Reads IsForbidStatus, a boolean kept apart from the int IsForbidMsg. The two are written
         * by separate setters and nothing keeps them in step, so they can disagree.
         */
        public boolean isBannedOwn() {
            return IsForbidStatus;
        }

        public void setBannedOwn(boolean isForbidStatus) {
            this.IsForbidStatus = isForbidStatus;
        }

        public void setIsCharmSpecialEffects(int IsCharmSpecialEffects) {
            this.IsCharmSpecialEffects = IsCharmSpecialEffects;
        }

        public int getIsCharmSpecialEffects() {
            return IsCharmSpecialEffects;
        }

        public List<AdBannerBean> getBanners() {
            return Banners;
        }

        public void setBanners(List<AdBannerBean> Banners) {
            this.Banners = Banners;
        }

        public List<HeadBean> getLiveHeadList() {
            return LiveHeadList;
        }

        public void setLiveHeadList(List<HeadBean> LiveHeadList) {
            this.LiveHeadList = LiveHeadList;
        }

        public List<GiftRankUser> getGiftRank() {
            return GiftRank;
        }

        public void setGiftRank(List<GiftRankUser> GiftRank) {
            this.GiftRank = GiftRank;
        }

        /**
         * The getter is isConnectStatus while the setter keeps the prefix as setIsConnectStatus.
         * Both touch IsConnectStatus, but code that pairs accessors by name will not match them.
         */
        public boolean isConnectStatus() {
            return IsConnectStatus;
        }

        public void setIsConnectStatus(boolean IsConnectStatus) {
            this.IsConnectStatus = IsConnectStatus;
        }

        public int getCanConnetCount() {
            return CanConnetCount;
        }

        public void setCanConnetCount(int canConnetCount) {
            this.CanConnetCount = canConnetCount;
        }

        public int getConnectingCount() {
            return ConnectingCount;
        }

        public void setConnectingCount(int connectingCount) {
            this.ConnectingCount = connectingCount;
        }

        public List<ApplyListBean> getConnctionList() {
            return ConnctionList;
        }

        public void setConnctionList(List<ApplyListBean> connctionList) {
            this.ConnctionList = connctionList;
        }

        public List<Integer> getLockedPositions() {
            return LockedPositions;
        }

        public void setLockedPositions(List<Integer> lockedPositions) {
            this.LockedPositions = lockedPositions;
        }

        /**
         * SendImgTips is held separately from the int IsCanSendImg. Setting one never changes the
         * other.
         */
        public String getSendImgTips() {
            return SendImgTips;
        }

        public void setSendImgTips(String sendImgTips) {
            this.SendImgTips = sendImgTips;
        }

        public LiveDetailBean.OnlyOneDataBean.LiveRoomRank getLiveRoomRank() {
            return LiveRoomRank;
        }

        /**
         * Passing null clears the rank, and getLiveRoomRank then returns null. Only the getters of
         * a non-null LiveRoomRank substitute empty strings.
         */
        public void setLiveRoomRank(LiveDetailBean.OnlyOneDataBean.LiveRoomRank liveRoomRank) {
            LiveRoomRank = liveRoomRank;
        }

        public List<ApplyListBean> getApplyList() {
            return ApplyList;
        }

        public void setApplyList(List<ApplyListBean> ApplyList) {
            this.ApplyList = ApplyList;
        }

        public int getIsSpecialEffects() {
            return IsSpecialEffects;
        }

        public void setIsSpecialEffects(int isSpecialEffects) {
            this.IsSpecialEffects = isSpecialEffects;
        }

        public List<BlindBeginBean.ProcessStepsBean> getProcessSteps() {
            return processSteps;
        }

        public void setProcessSteps(List<BlindBeginBean.ProcessStepsBean> ps) {
            this.processSteps = ps;
        }

        public int getCurrentStepID() {
            return CurrentStepID;
        }

        public void setCurrentStepID(int CurrentStepID) {
            this.CurrentStepID = CurrentStepID;
        }

        public int getCurrentRoundID() {
            return CurrentRoundID;
        }

        public void setCurrentRoundID(int currentRoundID) {
            CurrentRoundID = currentRoundID;
        }

        public String getLoveGodDataUrl() {
            return LoveGodDataUrl;
        }

        public void setLoveGodDataUrl(String loveGodDataUrl) {
            LoveGodDataUrl = loveGodDataUrl;
        }

        public String getLoveGodNickName() {
            return LoveGodNickName;
        }

        public void setLoveGodNickName(String loveGodNickName) {
            LoveGodNickName = loveGodNickName;
        }

        public int getLoveGodUserID() {
            return LoveGodUserID;
        }

        public void setLoveGodUserID(int loveGodUserID) {
            LoveGodUserID = loveGodUserID;
        }

        /**
         * Holds whatever count was last set. Nothing here decrements it, so any countdown has to
         * be driven by the caller.
         */
        public int getLoveGodValidSeconds() {
            return LoveGodValidSeconds;
        }

        public void setLoveGodValidSeconds(int loveGodValidSeconds) {
            LoveGodValidSeconds = loveGodValidSeconds;
        }

        public int getWheatPositionType() {
            return WheatPositionType;
        }

        public void setWheatPositionType(int wheatPositionType) {
            WheatPositionType = wheatPositionType;
        }

        public String getTrailerBeginTime() {
            return TrailerBeginTime;
        }

        public void setTrailerBeginTime(String trailerBeginTime) {
            TrailerBeginTime = trailerBeginTime;
        }

        public String getTrailerEndTime() {
            return TrailerEndTime;
        }

        public void setTrailerEndTime(String trailerEndTime) {
            TrailerEndTime = trailerEndTime;
        }

        public int getIsForbidMsg() {
            return IsForbidMsg;
        }

        public void setIsForbidMsg(int forbidMsg) {
            IsForbidMsg = forbidMsg;
        }

        public int getIsTotalStationMsg() {
            return IsTotalStationMsg;
        }

        public void setIsTotalStationMsg(int totalStationMsg) {
            IsTotalStationMsg = totalStationMsg;
        }

        public int getIsCanSendImg() {
            return IsCanSendImg;
        }

        public void setIsCanSendImg(int isCanSendImg) {
            IsCanSendImg = isCanSendImg;
        }

        public int getIsWealthSpecialEffects() {
            return IsWealthSpecialEffects;
        }

        public void setIsWealthSpecialEffects(int isWealthSpecialEffects) {
            IsWealthSpecialEffects = isWealthSpecialEffects;
        }

        /**
         * DataUrl is exposed only through the HeaderPath accessor pair. ContributionValue is an
         * int, so a total above 2147483647 cannot be held, and an unset value reads as 0.
         */
        public static class GiftRankUser implements Serializable {
            private String DataUrl;
            private int ContributionValue;

            public String getHeaderPath() {
                return DataUrl;
            }

            public void setHeaderPath(String headerPath) {
                this.DataUrl = headerPath;
            }

            public int getContributionValue() {
                return ContributionValue;
            }

            public void setContributionValue(int contributionValue) {
                this.ContributionValue = contributionValue;
            }
        }

        /**
         * Wraps one string. Each LiveHeadList element is an instance of this class, so reading the
         * value takes a getLiveHead call on each entry.
         */
        public static class HeadBean implements Serializable {

            private String LiveHead;

            public String getLiveHead() {
                return LiveHead;
            }

            public void setLiveHead(String LiveHead) {
                this.LiveHead = LiveHead;
            }
        }

        /**
         * Keeps several image and link variants side by side. No getter falls back from one
         * variant to another, so an unset variant returns null even when a sibling is set.
         */
        public static class AdBannerBean implements Serializable {

            private int AutoID;
            private String BannerName;
            private String Img;
            private String DynamicImg;
            private String AndroidUrl;
            private String IosUrl;
            private String AudioImg;
            private String IphoneXImg;
            /**
             * Typed as Object, so whatever runtime value is stored comes back unchanged. Callers
             * must check its type before casting.
             */
            private Object ChanalIDs;
            private String PkgNames;

            public int getAutoID() {
                return AutoID;
            }

            public void setAutoID(int AutoID) {
                this.AutoID = AutoID;
            }

            public String getBannerName() {
                return BannerName;
            }

            public void setBannerName(String BannerName) {
                this.BannerName = BannerName;
            }

            public String getImg() {
                return Img;
            }

            public void setImg(String Img) {
                this.Img = Img;
            }

            public String getDynamicImg() {
                return DynamicImg;
            }

            public void setDynamicImg(String DynamicImg) {
                this.DynamicImg = DynamicImg;
            }

            public String getAndroidUrl() {
                return AndroidUrl;
            }

            public void setAndroidUrl(String AndroidUrl) {
                this.AndroidUrl = AndroidUrl;
            }

            public String getIosUrl() {
                return IosUrl;
            }

            public void setIosUrl(String IosUrl) {
                this.IosUrl = IosUrl;
            }

            public String getAudioImg() {
                return AudioImg;
            }

            public void setAudioImg(String AudioImg) {
                this.AudioImg = AudioImg;
            }

            public String getIphoneXImg() {
                return IphoneXImg;
            }

            public void setIphoneXImg(String IphoneXImg) {
                this.IphoneXImg = IphoneXImg;
            }

            public Object getChanalIDs() {
                return ChanalIDs;
            }

            public void setChanalIDs(Object ChanalIDs) {
                this.ChanalIDs = ChanalIDs;
            }

            public String getPkgNames() {
                return PkgNames;
            }

            public void setPkgNames(String PkgNames) {
                this.PkgNames = PkgNames;
            }
        }

        /**
         * Both getters map null to "", as getLuckyTreasurePrizeMoney does, so a freshly created
         * instance reports two empty strings.
         */
        public static class LiveRoomRank implements Serializable {
            private String BothDiffrence;
            private String CurtLiverRankDesc;

            public String getBothDiffrence() {
                if (BothDiffrence == null) {
                    return "";
                } else {
                    return BothDiffrence;
                }
            }

            /**
             * The setter still stores null as given; only the getters substitute the empty string,
             * so the field itself can remain null.
             */
            public void setBothDiffrence(String bothDiffrence) {
                this.BothDiffrence = bothDiffrence;
            }

            public String getCurtLiverRankDesc() {
                if (CurtLiverRankDesc == null) {
                    return "";
                } else {
                    return CurtLiverRankDesc;
                }

            }

            public void setCurtLiverRankDesc(String curtLiverRankDesc) {
                this.CurtLiverRankDesc = curtLiverRankDesc;
            }
        }
    }
}
