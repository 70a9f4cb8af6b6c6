/*
 * Holds one user's profile as a plain mutable record. Every field has exactly one getter and one
 * setter. Only two getters do more than return the field: getUserID and getLiveId. Four nested
 * static classes describe list elements: received gifts, album entries, guard entries and a mount
 * record. The mount list field itself uses the element type from HorseListBean instead. The outer
 * class and all four nested classes implement Serializable, so a whole profile can be written as
 * one object as long as every element held in its lists is serializable too. Nothing is checked or
 * filled in except by Java's own zero, false and null defaults, so setters may be called in any
 * order and any number of times.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ================= 用户基本信息 =================
 */
public class MUserBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping any field changes that value, and copies serialized before the change will then
     * fail to read back.
     */
    private List<String> Accent;          // 方言
    private String Address;                 // 地址
    /**
     * AlbumCount, PhotoCount and ReceiveGiftCount are stored independently of PhotoTable and
     * ReceiveGift. Nothing here keeps a count equal to its list's size.
     */
    private int AlbumCount;
    /**
     * Numeric fields start at 0 and boolean fields at false when never set. A 0 age or 0 height
     * therefore cannot be told apart from a value that was simply never supplied.
     */
    private int Age;            // 年龄
    private String AnswerTime;                // 接电话时间
    private int AttentionCount;                // 关注数
    private int AvgAnswerTime;                // 平均通话时间
    /**
     * BirthDate and Age are stored separately. Setting one never recomputes the other.
     */
    private String BirthDate;                // 生日
    private int BlackRelation;                // 黑名单关系
    private int BtnState;                    // 按钮状态
    private int CallAverageEvaluateScore;                // 评分
    private int CallEvaluateCount;                 // 评价数
    private int CallStatus;                    // 打电话状态
    private int CityID;                     // 市
    private int CurrentLiveID;              // 正在直播ID
    private String DataUrl;                    // 头像地址
    /**
     * The list fields keep whatever reference their setter received, with no copy made. Changes a
     * caller later makes to that list show through this object, and an unset list stays null.
     */
    private List<GuardBean> GuardList;            // 守护粉丝列表
    private int EducateID;                 // 教育
    private int EmotionState;          // 情感状态
    private int FansCount;            // 粉丝数
    private String FreeTime;                 // 空闲时间
    private String GoodRate;                  // 赞率
    private int Height;                     // 身高
    /**
     * This list holds HorseListBean.OnlyOneDataBean, not the nested HorseTableBean below. Objects
     * of that nested type cannot be put into it.
     */
    private List<HorseListBean.OnlyOneDataBean> HorseTable;           // 坐骑
    private int IsFollow;              // 是否关注
    /**
     * The Is-prefixed flags here are ints, while IsOnline and IsOverseas below are booleans. That
     * is why their accessors take different forms.
     */
    private int IsLock;                    // 是否锁定
    private boolean IsOnline;                    // 是否在线
    private boolean IsOverseas;                    // 是否是海外
    private int IsSetHead;                    // 是否设置头像
    private int IsVIP;                        // 是否会员
    private int IsWaitAudit;                // 是否待审核状态
    private String Job;                    // 职业
    /**
     * LiveID and CurrentLiveID are separate ints. Setting one leaves the other unchanged.
     */
    private int LiveID;                   // 直播ID
    private int LiveType;              // 直播类型
    private String MeterNo;                // 接待号
    private String MissRate;                // 错过率
    private int MonthSalary;           // 月收入
    private String MyTips;                // 个人签名
    private String NickName;                    // 昵称
    private int PhotoCount;                // 相册数
    private List<PhotoTableBean> PhotoTable;            // 相册
    private int ProvinceID;                // 省
    private int ReceiveGiftCount;
    private List<ReceiveGiftBean> ReceiveGift;                // 礼物列表
    private int RoleID;          // 用户角色
    private int Sex;                    // 性别
    /**
     * UserID is kept as a String. The nested GuardBean also uses a String, but MessageDetailBean
     * stores its user ID as an int.
     */
    private String UserID;                  // 用户ID
    private int UserLevel;            // 用户等级
    private String VoiceUrl;              // 个人声音地址
    private int VoiceLength;              // 个人声音时长
    /**
     * RecentSevenDaysAnswerTime is an int, while AnswerTime above is a String. Only this one can
     * be summed without parsing.
     */
    private int RecentSevenDaysAnswerTime;//近七天接电话时长
    private int UserWealthLevel;//财富等级
    private int UserCharmLevel;//魅力等级
    private List<String> Specialty;//兴趣
    private List<String> ToneList;//音调
    private String WaitAuditDataUrl;//待审核头像地址

    public int getBlackRelation() {
        return BlackRelation;
    }

    public void setBlackRelation(int blackRelation) {
        BlackRelation = blackRelation;
    }

    public String getWaitAuditDataUrl() {
        return WaitAuditDataUrl;
    }

    public void setWaitAuditDataUrl(String waitAuditDataUrl) {
        WaitAuditDataUrl = waitAuditDataUrl;
    }

    public int getPhotoCount() {
        return PhotoCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public String getAnswerTime() {
        return AnswerTime;
    }

    public void setAnswerTime(String answerTime) {
        AnswerTime = answerTime;
    }

    public String getFreeTime() {
        return FreeTime;
    }

    public void setFreeTime(String freeTime) {
        FreeTime = freeTime;
    }

    public int getReceiveGiftCount() {
        return ReceiveGiftCount;
    }

    public void setReceiveGiftCount(int receiveGiftCount) {
        ReceiveGiftCount = receiveGiftCount;
    }

    /**
     * This pair drops the Is prefix, so bean-style introspection names the property overseas
     * rather than isOverseas.
     */
    public boolean isOverseas() {
        return IsOverseas;
    }

    public void setOverseas(boolean overseas) {
        IsOverseas = overseas;
    }

    public int getRecentSevenDaysAnswerTime() {
        return RecentSevenDaysAnswerTime;
    }

    public void setRecentSevenDaysAnswerTime(int recentSevenDaysAnswerTime) {
        RecentSevenDaysAnswerTime = recentSevenDaysAnswerTime;
    }

    /**
     * The accessor names say MissingRate but the field is MissRate. Renaming either side needs a
     * search for both spellings.
     */
    public String getMissingRate() {
        return MissRate;
    }

    public void setMissingRate(String missingRate) {
        MissRate = missingRate;
    }

    public int getEmotionState() {
        return EmotionState;
    }

    public void setEmotionState(int emotionState) {
        EmotionState = emotionState;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String job) {
        Job = job;
    }

    public int getMonthSalary() {
        return MonthSalary;
    }

    public void setMonthSalary(int monthSalary) {
        MonthSalary = monthSalary;
    }

    public int getCallStatus() {
        return CallStatus;
    }

    public void setCallStatus(int callStatus) {
        CallStatus = callStatus;
    }

    public List<String> getToneList() {
        return ToneList;
    }

    public void setToneList(List<String> toneList) {
        ToneList = toneList;
    }

    public int getEducateID() {
        return EducateID;
    }

    public void setEducateID(int educateID) {
        EducateID = educateID;
    }

    /**
     * getInterest and setInterest read and write the Specialty list. No field called Interest
     * exists.
     */
    public List<String> getInterest() {
        return Specialty;
    }

    public void setInterest(List<String> interest) {
        this.Specialty = interest;
    }

    public int getUserCharmLevel() {
        return UserCharmLevel;
    }

    public void setUserCharmLevel(int userCharmLevel) {
        UserCharmLevel = userCharmLevel;
    }

    public int getUserWealthLevel() {
        return UserWealthLevel;
    }

    public void setUserWealthLevel(int userWealthLevel) {
        UserWealthLevel = userWealthLevel;
    }

    public int getVoiceLength() {
        return VoiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        VoiceLength = voiceLength;
    }

    public int getAlbumCount() {
        return AlbumCount;
    }

    public void setAlbumCount(int albumCount) {
        AlbumCount = albumCount;
    }

    public String getVoiceUrl() {
        return VoiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        VoiceUrl = voiceUrl;
    }

    public List<ReceiveGiftBean> getReceiveGift() {
        return ReceiveGift;
    }

    public void setReceiveGift(List<ReceiveGiftBean> receiveGift) {
        ReceiveGift = receiveGift;
    }

    public List<GuardBean> getGuardList() {
        return GuardList;
    }

    public void setGuardList(List<GuardBean> guardList) {
        GuardList = guardList;
    }

    /**
     * The accessor is spelled IsFllow while the field is IsFollow. Both spellings must be searched
     * when renaming.
     */
    public int getIsFllow() {
        return IsFollow;
    }

    public void setIsFllow(int isFllow) {
        this.IsFollow = isFllow;
    }

    public List<String> getAccent() {
        return Accent;
    }

    public void setAccent(List<String> accent) {
        Accent = accent;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    public int getBtnState() {
        return BtnState;
    }

    public void setBtnState(int btnState) {
        BtnState = btnState;
    }

    public int getIsLock() {
        return IsLock;
    }

    public void setIsLock(int isLock) {
        IsLock = isLock;
    }

    public int getLiveType() {
        return LiveType;
    }

    public void setLiveType(int liveType) {
        LiveType = liveType;
    }

    /**
     * Converts the int with String.valueOf, so the result is never null. An unset value gives "0",
     * and after setLiveId(1024) this returns "1024". The setter takes an int, so a caller holding
     * the string must parse it before setting it back.
     */
    public String getLiveId() {
        return String.valueOf(LiveID);
    }

    public void setLiveId(int liveID) {
        this.LiveID = liveID;
    }

    /**
     * Returns a boolean through a get prefix, unlike isOverseas above. Bean-style introspection
     * therefore sees this property as isOnline.
     */
    public boolean getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(boolean isOnline) {
        IsOnline = isOnline;
    }

    public String getMeterNo() {
        return MeterNo;
    }

    public void setMeterNo(String meterNo) {
        this.MeterNo = meterNo;
    }

    public String getMyTips() {
        return MyTips;
    }

    public void setMyTips(String myTips) {
        MyTips = myTips;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public int getAttentionCount() {
        return AttentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        AttentionCount = attentionCount;
    }

    /**
     * getAvgCallLog and setAvgCallLog read and write the AvgAnswerTime field, despite their names.
     */
    public int getAvgCallLog() {
        return AvgAnswerTime;
    }

    public void setAvgCallLog(int avgCallLog) {
        AvgAnswerTime = avgCallLog;
    }

    public int getCallAverageEvaluateScore() {
        return CallAverageEvaluateScore;
    }

    public void setCallAverageEvaluateScore(int callAverageEvaluateScore) {
        CallAverageEvaluateScore = callAverageEvaluateScore;
    }

    public int getCallEvaluateCount() {
        return CallEvaluateCount;
    }

    public void setCallEvaluateCount(int callEvaluateCount) {
        CallEvaluateCount = callEvaluateCount;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        this.CityID = cityID;
    }

    public int getCurrentLiveID() {
        return CurrentLiveID;
    }

    public void setCurrentLiveID(int currentLiveID) {
        this.CurrentLiveID = currentLiveID;
    }

    public String getGoodRate() {
        return GoodRate;
    }

    public void setGoodRate(String goodRate) {
        GoodRate = goodRate;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    /**
     * The accessors spell Vip while the field is IsVIP. The value is an int, not a boolean.
     */
    public int getIsVip() {
        return IsVIP;
    }

    public void setIsVip(int isVIP) {
        IsVIP = isVIP;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setPhotoCount(int photoCount) {
        this.PhotoCount = photoCount;
    }

    public List<PhotoTableBean> getPhotoTable() {
        return PhotoTable;
    }

    public void setPhotoTable(List<PhotoTableBean> photoTable) {
        PhotoTable = photoTable;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(int provinceID) {
        this.ProvinceID = provinceID;
    }

    public int getRoleID() {
        return RoleID;
    }

    public void setRoleID(int roleID) {
        this.RoleID = roleID;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    /**
     * Turns a null ID into an empty string, so callers can compare or concatenate without a null
     * check. After setUserID(null), this returns "", the same as after setUserID(""), so the two
     * cases cannot be told apart here.
     */
    public String getUserID() {
        return UserID == null ? "" : UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public int getIsSetHead() {
        return IsSetHead;
    }

    public void setIsSetHead(int isSetHead) {
        IsSetHead = isSetHead;
    }

    public List<HorseListBean.OnlyOneDataBean> getHorseTable() {
        return HorseTable;
    }

    public void setHorseTable(List<HorseListBean.OnlyOneDataBean> horseTable) {
        HorseTable = horseTable;
    }

    public int getIsWaitAudit() {
        return IsWaitAudit;
    }

    public void setIsWaitAudit(int isWaitAudit) {
        IsWaitAudit = isWaitAudit;
    }

    /**
     * Adds four gift fields on top of those from GiftListBean. By Java's rules, the inherited
     * fields are only written out if GiftListBean itself is Serializable. Otherwise that
     * superclass needs a no-argument constructor for reading back.
     */
    public static class ReceiveGiftBean extends GiftListBean implements Serializable {

        private int BuyNumber;                // 购买个数
        private String Customed;                 // 定制属性
        /**
         * IsLuckyGift and IsShowNumber are int flags, not booleans. Any nonzero value passes
         * through unchanged.
         */
        private int IsLuckyGift;    //是否中奖
        private int IsShowNumber;                // 是否显示数量

        public int getBuyNumber() {
            return BuyNumber;
        }

        public void setBuyNumber(int BuyNumber) {
            this.BuyNumber = BuyNumber;
        }

        public String getCustomed() {
            return Customed;
        }

        public void setCustomed(String Customed) {
            this.Customed = Customed;
        }

        public int getIsLuckyGift() {
            return IsLuckyGift;
        }

        public void setIsLuckyGift(int IsLuckyGift) {
            this.IsLuckyGift = IsLuckyGift;
        }

        public int getIsShowNumber() {
            return IsShowNumber;
        }

        public void setIsShowNumber(int IsShowNumber) {
            this.IsShowNumber = IsShowNumber;
        }

    }

    /**
     * One album entry. According to the field comments, the three media fields apply to video or
     * audio, while ImageUrl and SmallImageUrl hold the image links. Nothing here derives one URL
     * from another or checks them against FileType.
     */
    public static class PhotoTableBean implements Serializable {

        private int FileType; // 文件类型
        private int MediaLength; // 媒体文件的长度，视频或音频
        private int AutoID; // 照片ID
        private String ImageUrl; // 原始地址
        private String MediaCover; // 媒体封面
        private String MediaUrl; // 媒体地址：视频或音频
        private String SmallImageUrl; // 缩略图地址
        /**
         * VerifyStatus starts at 0 when it is never set.
         */
        private int VerifyStatus;

        public int getAutoID() {
            return AutoID;
        }

        public void setAutoID(int autoID) {
            this.AutoID = autoID;
        }

        public int getFileType() {
            return FileType;
        }

        public void setFileType(int fileType) {
            this.FileType = fileType;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getMediaCover() {
            return MediaCover;
        }

        public void setMediaCover(String mediaCover) {
            MediaCover = mediaCover;
        }

        public int getMediaLength() {
            return MediaLength;
        }

        public void setMediaLength(int mediaLength) {
            this.MediaLength = mediaLength;
        }

        public String getMediaUrl() {
            return MediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            MediaUrl = mediaUrl;
        }

        public String getSmallImageUrl() {
            return SmallImageUrl;
        }

        public void setSmallImageUrl(String smallImageUrl) {
            SmallImageUrl = smallImageUrl;
        }

        public int getVerifyStatus() {
            return VerifyStatus;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.VerifyStatus = verifyStatus;
        }
    }

    /**
     * One mount record with display pictures, expiry, prices and enable, expire and use flags.
     * Each field is stored exactly as set.
     */
    public static class HorseTableBean implements Serializable {
        private String DefaultPic; // 默认图标
        /**
         * ExpireTime is text and IsExpire is a separate int. Nothing here derives the flag from
         * the time.
         */
        private String ExpireTime; // 到期时间
        private String GifPath; // GIF地址
        /**
         * Both prices are Strings, so comparing them as text misorders numbers: "10" sorts before
         * "9". Parse them first to compare amounts.
         */
        private String MoneyPrice; // 金币价格
        private String Name; // 坐骑名称
        private String ScorePrice; // 积分价格
        private int BuyID; // 购买记录ID
        private int HorseID; // 坐骑编号
        private int IsEnable; // 是否可用
        private int IsExpire;//是否过期
        private int IsUse;//是否使用
        /**
         * The only lowercase field in this class. Its accessors isAdd and setAdd make the bean
         * property add. It starts false.
         */
        private boolean isAdd;

        public String getDefaultPic() {
            return DefaultPic;
        }

        public void setDefaultPic(String defaultPic) {
            DefaultPic = defaultPic;
        }

        public String getExpireTime() {
            return ExpireTime;
        }

        public void setExpireTime(String expireTime) {
            ExpireTime = expireTime;
        }

        public String getGifPath() {
            return GifPath;
        }

        public void setGifPath(String gifPath) {
            GifPath = gifPath;
        }

        public String getMoneyPrice() {
            return MoneyPrice;
        }

        public void setMoneyPrice(String moneyPrice) {
            MoneyPrice = moneyPrice;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getScorePrice() {
            return ScorePrice;
        }

        public void setScorePrice(String scorePrice) {
            ScorePrice = scorePrice;
        }

        public int getBuyID() {
            return BuyID;
        }

        public void setBuyID(int buyID) {
            BuyID = buyID;
        }

        public int getHorseID() {
            return HorseID;
        }

        public void setHorseID(int horseID) {
            HorseID = horseID;
        }

        public int getIsEnable() {
            return IsEnable;
        }

        public void setIsEnable(int isEnable) {
            IsEnable = isEnable;
        }

        public int getIsExpire() {
            return IsExpire;
        }

        public void setIsExpire(int isExpire) {
            IsExpire = isExpire;
        }

        public int getIsUse() {
            return IsUse;
        }

        public void setIsUse(int isUse) {
            IsUse = isUse;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }
    }

    /**
     * One guard entry holding three strings. Unlike the outer getUserID, this getter returns null
     * when no ID was set.
     */
    public static class GuardBean implements Serializable {
        private String DataUrl;
        private String NickName;
        private String UserID;

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }
    }

}
