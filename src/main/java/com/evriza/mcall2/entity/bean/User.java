/*
 * Holds the signed-in user's profile, counters, red-dot badges and flags in one lazily created
 * instance that the whole process shares. updateUser copies a LoginBean's CurrentUserInfBean into
 * the fields through the setters. Nine of those setters also patch the matching field in the JSON
 * kept under the "user_info" preference, so the stored copy follows in-memory changes. setUserId
 * and setUserToken write the separate "user_id" and "token" preferences, and isSignOut treats an
 * empty token as signed out. Every other setter changes memory only.
 */
package com.evriza.mcall2.entity.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.util.PreferenceUtils;
import com.orhanobut.logger.Logger;

/**
 * 用户对象
 */
public class User {
    /**
     * Set only through setAndroidCheck; updateUser never fills it, so it stays false until some
     * caller sets it.
     */
    private boolean IsAndroidCheck;//应用是否正在审核
    /**
     * Starts as "", so a freshly created instance reports isSignOut() as true until a non-empty
     * token is set.
     */
    private String userToken="";// 用户的token
    /**
     * Starts as "" rather than null, so getUserId on a new instance returns an empty string.
     */
    private String userId = "";// 用户的id
    private String headImg = "";// 用户的头像
    private String nickName = "";//昵称
    private int age = 0;//年龄
    private int sex = 0;//性别
    private String phone = "";// 电话
    private String meterNo;//直播的key
    private int attentionCount;// 关注数量
    private int fansCount;// 粉丝数
    /**
     * Mirrored into the stored user_info JSON as TotalCanUseCash by setMoney.
     */
    private double money = 0;//人民币数量
    private int integral;//积分数量
    private String onlineId;//在线人员id
    private int userLevel;//等级
    private int userCharmLevel;// 魅力值
    private int userWealthLevel;//财富值
    private int visitorCount;//访客数量
    private int myPublishCount;//我的发布数量
    private int dynamicCount;//动态数量
    private int rewardCount;//悬赏数量
    private int musicRewardCount;//曲播悬赏数量
    private int articleCount;//文章数量
    private String liveId;//获取主播编号
    private int callStatus;
    private int roleID;
    /**
     * Uses 1 for yes and 0 for no. updateUser converts the login boolean into this form, and
     * updateIsMobile turns it back into a boolean, with only 1 read as true.
     */
    private int isMobile = 0;// 系统是否获的手机号码 1成功 0失败
    private int knowPeopleNum;//系统橱窗认识人中显示的数量
    private int liveType;
    private int newActivity;//新的活动
    private int noEvaluateOrder;//未评价
    /**
     * Writing this through setCouponCount also recomputes isHaveNew.
     */
    private int couponCount;//体验卡数量

    //头像小标
    private String smallDataUrl;
    private int systemMsgRed;//聊天界面 系统消息和邀请消息显示红点
    private int callHistoryRed;
    private int aboutMeRed;

    private int LikeMeRed;//喜欢我个数
    private int commentMeRed;//评论我个数
    private int fowardRed;//转发我个数
    private int fansRed;//动态界面粉丝红点
    private int visitorRed;//访客红点
    private int mallRed;//商城红点
    private int taskRed;//任务红点
    private int linkMsgRed;//受邀请直播消息红点
    //vip类型
    private int vipType;
    private String hxAccount;//环信Id
    private String hxPassWord;//环信密码
    /**
     * setCouponCount derives this from the coupon count, but setHaveNew can overwrite it directly,
     * so whichever call ran last decides its value.
     */
    private boolean isHaveNew;//是否拥有新的优惠卷
    private String hxChatId;//动态聊天id

    /**
     * Kept as the raw string from the login data; nothing in this class parses or checks it.
     */
    private String IsSetPassWord;//标记是否有密码
    private boolean isCanUserAll;//用户是否可以使用全部功能
    private boolean IsUseMoney;
    private boolean IsCheckSwitch;//是否开启附近人搜索
    /**
     * updateUser fills this from the login data's isJoinMatch flag.
     */
    private boolean IsShowSetLikePopup;//是否弹出了TA喜欢我设置框
    private boolean ShowSpecialWindow;

    /**
     * Copied from the login data by updateUser but never persisted back to user_info.
     */
    private int PushPrivateLetterType;//私聊消息推送设置


    /**
     * The single shared instance; it stays null until the first getInstance call.
     */
    private static User user;

    /**
     * Private so that instances can only come from getInstance.
     */
    private User() {
    }

    /**
     * Double-checked creation: the first null test skips the lock once the instance exists, and
     * the second test inside synchronized(User.class) stops two threads that race on the first
     * call from each creating an instance.
     */
    public static User getInstance() {
        if (user == null) {
            synchronized (User.class) {
                if (user == null) {
                    user = new User();
                }
            }
        }
        return user;
    }

    /**
     * Computed on each call rather than read from a field. For example, commentMeRed 2, LikeMeRed
     * 3 and fowardRed 1 give 6.
     */
    public int getAboutMeRed() {
        return getCommentMeRed() + getLikeMeRed() + getFowardRed();
    }
    public int getAge() {
        return age;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public int getCallHistoryRed() {
        return callHistoryRed;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public int getCommentMeRed() {
        return commentMeRed;
    }


    public int getCouponCount() {
        return couponCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFansRed() {
        return fansRed;
    }

    public int getFowardRed() {
        return fowardRed;
    }


    public String getHeadImg() {
        return headImg;
    }

    public String getHxAccount() {
        return hxAccount;
    }

    public String getHxChatId() {
        return hxChatId;
    }

    public String getHxPassWord() {
        return hxPassWord;
    }

    public int getIntegral() {
        return integral;
    }
    public int getIsMobile() {
        return isMobile;
    }

    public String getIsSetPassWord() {
        return IsSetPassWord;
    }

    public int getIsSign() {
        return isSign;
    }

    /**
     * Not filled by updateUser; only setIsSign changes it, and the value lives in memory only.
     */
    private int isSign;

    public int getKnowPeopleNum() {
        return knowPeopleNum;
    }

    public int getLikeMeRed() {
        return LikeMeRed;
    }

    public int getLinkMsgRed() {
        return linkMsgRed;
    }

    public String getLiveId() {
        return liveId;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getMallRed() {
        return mallRed;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public double getMoney() {
        return money;
    }

    public int getMusicRewardCount() {
        return musicRewardCount;
    }

    public int getMyPublishCount() {
        return myPublishCount;
    }

    public int getNewActivity() {
        return newActivity;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNoEvaluateOrder() {
        return noEvaluateOrder;
    }
    public int getNoReadCallNum() {
        return noReadCallNum;
    }

    /**
     * Kept in memory only; updateUser does not set it.
     */
    private int noReadCallNum;//未读通话数量

    public String getOnlineId() {
        return onlineId;
    }
    public String getPhone() {
        return phone;
    }

    public int getPushPrivateLetterType() {
        return PushPrivateLetterType;
    }

    public int getRewardCount() {
        return rewardCount;
    }



    public int getRoleID() {
        return roleID;
    }

    public int getSex() {
        return sex;
    }

    public String getSmallDataUrl() {
        return smallDataUrl;
    }

    /**
     * userId is already a String, so this returns the same text. For a null id, String.valueOf
     * returns the text "null", whereas getUserId would return null.
     */
    public String getStringUserId() {
        return String.valueOf(userId);
    }
    public int getSystemMsgRed() {
        return systemMsgRed;
    }

    public int getTaskRed() {
        return taskRed;
    }

    public int getUserCharmLevel() {
        return userCharmLevel;
    }

    public String getUserId() {
        return userId;
    }
    public int getUserLevel() {
        return userLevel;
    }

    public String getUserToken() {
        return userToken;
    }

    public int getUserWealthLevel() {
        return userWealthLevel;
    }

    public int getVipType() {
        return vipType;
    }
    public int getVisitorCount() {
        return visitorCount;
    }

    public int getVisitorRed() {
        return visitorRed;
    }
    public boolean isAndroidCheck() {
        return IsAndroidCheck;
    }

    public boolean isCanUserAll() {
        return isCanUserAll;
    }

    public boolean isCheckSwitch() {
        return IsCheckSwitch;
    }

    public boolean isFirstLogin() {
        return IsFirstLogin;
    }

    public boolean isHaveNew() {
        return isHaveNew;
    }

    public boolean isShowSetLikePopup() {
        return IsShowSetLikePopup;
    }


    public boolean isShowSpecialWindow() {
        return ShowSpecialWindow;
    }

    /**
     * Only setFirstLogin changes it; updateUser leaves it alone.
     */
    private boolean IsFirstLogin;

    /**
     * 判断用户是否已经退出
     * 当用户token为空时认为已经退出
     *
     * @return true表示是, false表示不是
     */
    public boolean isSignOut() {
        // Logs the shared instance's default toString, so the log shows the class name and hash,
        // not the field values.
        Logger.d("当前用户对象 --- " + user);
        // TextUtils.isEmpty is true for both null and "", so either token value counts as signed
        // out.
        return TextUtils.isEmpty(userToken);
    }

    public boolean isUseMoney() {
        return IsUseMoney;
    }

    public void setAboutMeRed(int aboutMeRed) {
        this.aboutMeRed = aboutMeRed;
    }


    public void setAge(int age) {
        this.age = age;
    }

    public void setAndroidCheck(boolean androidCheck) {
        IsAndroidCheck = androidCheck;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setCallHistoryRed(int callHistoryRed) {
        this.callHistoryRed = callHistoryRed;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public void setCanUserAll(boolean isCanUserAll) {
        this.isCanUserAll = isCanUserAll;
    }

    public void setCheckSwitch(boolean IsCheckSwitch) {
        this.IsCheckSwitch = IsCheckSwitch;
    }

    public void setCommentMeRed(int commentMeRed) {
        this.commentMeRed = commentMeRed;
    }

    // 设置优惠卷数量

    public void setCouponCount(int couponCount) {
        // A count of 3 sets isHaveNew to true; a count of 0 or below sets it to false. The flag is
        // updated before the count is stored.
        if (couponCount > 0) {
            setHaveNew(true);
        } else {
            setHaveNew(false);
        }
        this.couponCount = couponCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFansRed(int fansRed) {
        this.fansRed = fansRed;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.IsFirstLogin = firstLogin;
    }

    public void setFowardRed(int fowardRed) {
        this.fowardRed = fowardRed;
    }

    public void setHaveNew(boolean isHaveNew) {
        this.isHaveNew = isHaveNew;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
        // Passes the field after it is assigned, so the persisted DataUrl matches what is held in
        // memory.
        updateHeadImg(this.headImg);
    }

    public void setHxAccount(String hxAccount) {
        this.hxAccount = hxAccount;
    }

    public void setHxChatId(String hxChatId) {
        this.hxChatId = hxChatId;
    }

    public void setHxPassWord(String hxPassWord) {
        this.hxPassWord = hxPassWord;
    }
    public void setIntegral(int integral) {
        this.integral = integral;
        // Persisted as CanUseScore, the same field that updateUser later reads back through
        // getCanUseScore.
        updateIntegral(integral);
    }
    public void setIsMobile(int isMobile) {
        this.isMobile = isMobile;
        // Persists the value as the boolean isMobileOk in the stored JSON.
        updateIsMobile(this.isMobile);
    }

    public void setIsSetPassWord(String IsSetPassWord) {
        this.IsSetPassWord = IsSetPassWord;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;

    }

    public void setKnowPeopleNum(int knowPeopleNum) {
        this.knowPeopleNum = knowPeopleNum;
    }


    public void setLikeMeRed(int likeMeRed) {
        this.LikeMeRed = likeMeRed;
    }

    public void setLinkMsgRed(int linkMsgRed) {
        this.linkMsgRed = linkMsgRed;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }


    public void setMallRed(int mallRed) {
        this.mallRed = mallRed;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public void setMoney(double money) {
        this.money = money;
        // Persisted as TotalCanUseCash in the stored JSON.
        updateMoney(money);

    }

    public void setMusicRewardCount(int musicRewardCount) {
        this.musicRewardCount = musicRewardCount;
    }

    public void setMyPublishCount(int myPublishCount) {
        this.myPublishCount = myPublishCount;
    }

    public void setNewActivity(int newActivity) {
        this.newActivity = newActivity;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        // Keeps the stored NickName in step with memory.
        updateNick(this.nickName);
    }

    public void setNoEvaluateOrder(int noEvaluateOrder) {
        this.noEvaluateOrder = noEvaluateOrder;
        // Stored under NoReadOrder, which is the same field updateUser reads with getNoReadOrder,
        // so the round trip keeps one name on disk.
        updateNoReadOrder(this.noEvaluateOrder);
    }

    public void setNoReadCallNum(int noReadCallNum) {
        this.noReadCallNum = noReadCallNum;
    }

    public void setOnlineId(String onlineId) {
        this.onlineId = onlineId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPushPrivateLetterType(int pushPrivateLetterType) {
        this.PushPrivateLetterType = pushPrivateLetterType;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRoleID(int roleID) {
        this.roleID = roleID;
        // Keeps the stored RoleID in step with memory.
        updateRoleId(this.roleID);
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShowSetLikePopup(boolean isShowSetLikePopup) {
        this.IsShowSetLikePopup = isShowSetLikePopup;
    }

    public void setShowSpecialWindow(boolean showSpecialWindow) {
        this.ShowSpecialWindow = showSpecialWindow;
        // Persists the flag so the stored JSON reports the same ShowSpecialWindow value.
        updateShowSpecial(ShowSpecialWindow);
    }

    public void setSmallDataUrl(String smallDataUrl) {
        this.smallDataUrl = smallDataUrl;
    }

    public void setSystemMsgRed(int systemMsgRed) {
        this.systemMsgRed = systemMsgRed;
    }

    public void setTaskRed(int taskRed) {
        this.taskRed = taskRed;
    }

    public void setUseMoney(boolean isUseMoney) {
        IsUseMoney = isUseMoney;
    }

    public void setUserCharmLevel(int userCharmLevel) {
        this.userCharmLevel = userCharmLevel;
    }

    public void setUserId(String userId) {
        // Reads the id saved earlier so an unchanged id avoids a needless preference write.
        String userIdTemp = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "user_id");
        // With a stored "12", a new id "12" skips the write and "34" overwrites it. An empty new
        // id is always written, which clears the stored value.
        if(TextUtils.isEmpty(userId) || !(userId.equals(userIdTemp))){
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "user_id", userId);
        }

        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserToken(String userToken) {
        // The field is assigned before the preference check, so memory changes even when the
        // stored token is left as it is.
        this.userToken = userToken;
        String tokenTemp = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "token");
        // Stored "" with new "abc" writes; stored "abc" with new "abc" skips; stored "abc" with
        // new "" writes, so clearing the token here also clears the saved one.
        if(TextUtils.isEmpty(tokenTemp) || !(tokenTemp.equals(userToken))){
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "token", userToken);
        }

    }

    public void setUserWealthLevel(int userWealthLevel) {
        this.userWealthLevel = userWealthLevel;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
        // Persists the value as IsVIP, the field that updateUser reads through getIsVIP.
        updateVipType(this.vipType);
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }

    public void setVisitorRed(int visitorRed) {
        this.visitorRed = visitorRed;
    }

    /**
     * Like the other update methods, it reads the user_info JSON, parses it into a LoginBean,
     * changes one field of CurrentUserInf and writes the whole object back. Each call therefore
     * does a full read, parse and write cycle.
     */
    public void updateHeadImg(String headImg) {
        String userInfo = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "user_info");
        // When nothing is stored under user_info, the call does nothing. The JSON must have been
        // saved elsewhere first for any patching to happen.
        if(!TextUtils.isEmpty(userInfo)){
            // Gson throws JsonSyntaxException on malformed JSON, and that exception propagates out
            // through the calling setter.
            LoginBean loginBean = new Gson().fromJson(userInfo, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = loginBean.getCurrentUserInf();
            // If the stored record has no CurrentUserInf, the method returns without writing,
            // leaving the stored JSON unchanged.
            if(currentUserInf==null){
                return;
            }
            currentUserInf.setDataUrl(headImg);//更新头像
            Logger.d("当前头像 --- " + currentUserInf.getDataUrl());
            // Re-serialises the whole LoginBean. JSON keys that LoginBean does not declare are
            // ignored by Gson on parsing, so they do not survive this write.
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(loginBean));
        }
    }

    /**
     * 修改积分
     * @param integral
     */

    public void updateIntegral(int integral) {
        String userInfo = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "user_info");
        if(!TextUtils.isEmpty(userInfo)){
            LoginBean loginBean = new Gson().fromJson(userInfo, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = loginBean.getCurrentUserInf();
            if(currentUserInf==null){
                return;
            }
            // Only CanUseScore changes; the rest of the parsed record is written back as it was
            // read.
            currentUserInf.setCanUseScore(integral);
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(loginBean));

        }
    }

    /**
     * 修改是否获的手机号码
     */
    public void updateIsMobile(int isMobile) {
        String userInfo = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "user_info");
        if(!TextUtils.isEmpty(userInfo)){
            LoginBean loginBean = new Gson().fromJson(userInfo, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = loginBean.getCurrentUserInf();
            if(currentUserInf==null){
                return;
            }
            // Only 1 maps to true; 0, 2 or any other value store false.
            currentUserInf.setIsMobileOk(isMobile == 1 ? true : false);
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(loginBean));
        }
    }

    /**
     * 修改现金
     * @param money
     */

    public void updateMoney(double money) {
        String userInfo = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "user_info");
        if(!TextUtils.isEmpty(userInfo)){
            LoginBean loginBean = new Gson().fromJson(userInfo, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = loginBean.getCurrentUserInf();
            if(currentUserInf==null){
                return;
            }
            // Stores the cash amount as a double exactly as received.
            currentUserInf.setTotalCanUseCash(money);
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(loginBean));
        }
    }

    /**
     * 修改昵称
     * @param nickName
     */

    public void updateNick(String nickName) {
        String userInfo = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "user_info");
        if(!TextUtils.isEmpty(userInfo)){
            LoginBean loginBean = new Gson().fromJson(userInfo, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = loginBean.getCurrentUserInf();
            if(currentUserInf==null){
                return;
            }
            // A null nickname is passed through unchanged into the bean.
            currentUserInf.setNickName(nickName);
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(loginBean));
        }
    }

    /**
     * 修改是否待评价
     * @param noReadOrder
     */

    public void updateNoReadOrder(int noReadOrder) {
        String userInfo = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "user_info");
        if(!TextUtils.isEmpty(userInfo)){
            LoginBean loginBean = new Gson().fromJson(userInfo, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = loginBean.getCurrentUserInf();
            if(currentUserInf==null){
                return;
            }
            // Stores the value that setNoEvaluateOrder received.
            currentUserInf.setNoReadOrder(noReadOrder);
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(loginBean));
        }
    }

    /**
     * Follows the same read, patch and write steps as the other update methods, here for RoleID.
     */
    public void updateRoleId(int roleID) {
        String userInfo = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "user_info");
        if(!TextUtils.isEmpty(userInfo)){
            LoginBean loginBean = new Gson().fromJson(userInfo, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = loginBean.getCurrentUserInf();
            if(currentUserInf==null){
                return;
            }
            currentUserInf.setRoleID(roleID);
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(loginBean));
        }
    }

    /**
     * 修改是否显示特殊弹窗
     * @param showSpecial
     */

    public void updateShowSpecial(boolean showSpecial) {
        String userInfo = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "user_info");
        if(!TextUtils.isEmpty(userInfo)){
            LoginBean loginBean = new Gson().fromJson(userInfo, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = loginBean.getCurrentUserInf();
            if(currentUserInf==null){
                return;
            }
            // Stores the boolean as received.
            currentUserInf.setShowSpecialWindow(showSpecial);
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(loginBean));
        }
    }

    /**
     * Copies the fields of a login response into this instance through the setters, so each
     * setter's side effects run as well. userToken is not set here and must be supplied through
     * setUserToken.
     */
    public void updateUser(LoginBean userInfo) {
        // A null bean, or a bean without CurrentUserInf, leaves every field and preference
        // unchanged.
        if (userInfo == null) {
            return;
        }
        LoginBean.CurrentUserInfBean currentUserInf = userInfo.getCurrentUserInf();
        if(currentUserInf==null){
            return;
        }
        //更新成员变量
        Logger.d("id =" + currentUserInf.getUserID());
        // Runs first and may rewrite the "user_id" preference.
        setUserId(currentUserInf.getUserID());// 用户的id
        setAge(currentUserInf.getAge());
        setHxAccount(currentUserInf.getHxAccount());// 环信账号
        setHxPassWord(currentUserInf.getHxPassWord());// 环信密码
        // From here on, nine setters each re-read, parse and rewrite user_info, which patches
        // whatever record is already stored rather than saving this userInfo as a whole.
        setHeadImg(currentUserInf.getDataUrl());// 头像
        setMeterNo(currentUserInf.getMeterNo());
        setAttentionCount(currentUserInf.getAttentionCount());// 关注数量
        setFansCount(currentUserInf.getFansCount());// 粉丝数
        setUserLevel(currentUserInf.getUserLevel());// 等级
        setUserCharmLevel(currentUserInf.getUserCharmLevel());// 魅力值
        setUserWealthLevel(currentUserInf.getUserWealthLevel());// 财富值
        setSex(currentUserInf.getSex());// 性别
        setVisitorCount(currentUserInf.getVisitorCount());// 访客量
        // The VIP flag arrives as an int from getIsVIP and is stored as vipType.
        setVipType(currentUserInf.getIsVIP());
        // Converts the boolean to 1 or 0, and setIsMobile persists it back as a boolean.
        setIsMobile(currentUserInf.isIsMobileOk() ? 1 : 0);// 是否获的手机号码
        setNickName(currentUserInf.getNickName());//昵称
        setRoleID(currentUserInf.getRoleID());
        // The publish count comes from the community total count in the login data.
        setMyPublishCount(currentUserInf.getCommunityTotalCount());//我的发布数量
        setDynamicCount(currentUserInf.getDynamicsCount());//动态数量
        setRewardCount(currentUserInf.getRewardCount());//悬赏数量
        setMusicRewardCount(currentUserInf.getMusicRewardCount());//曲播数量
        setArticleCount(currentUserInf.getArticleCount());//文章数量
        setMoney(currentUserInf.getTotalCanUseCash());//人民币数量
        setIntegral(currentUserInf.getCanUseScore());//积分数量
        setLiveId(currentUserInf.getLiveID());//获取主播编号
        setCallStatus(currentUserInf.getCallStatus());
        setNoEvaluateOrder(currentUserInf.getNoReadOrder());//是否待评价
        setLiveType(currentUserInf.getLiveType());
        setCanUserAll(currentUserInf.isCanUseFullFunctionForApp());
        setHxChatId(currentUserInf.getEnableHXChatID());//动态评论聊天id
        setPhone(currentUserInf.getPhone());
        setShowSpecialWindow(currentUserInf.isShowSpecialWindow());//是否需要弹出特殊窗口
        // The free ticket count becomes couponCount, which also sets isHaveNew.
        setCouponCount(currentUserInf.getFreeTicketCount());
        setCheckSwitch(currentUserInf.isCheckSwitch());//是否开启附近人搜索

        setPushPrivateLetterType(currentUserInf.getPushPrivateLetterType());//私聊消息设置
        setIsSetPassWord(currentUserInf.getIsSetPassWord());
        // The like-popup flag is taken from the join-match value in the login data.
        setShowSetLikePopup(currentUserInf.isJoinMatch());

    }
    /**
     * Follows the same read, patch and write steps, storing vipType as IsVIP.
     */
    public void updateVipType(int vipType) {
        String userInfo = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "user_info");
        if(!TextUtils.isEmpty(userInfo)){
            LoginBean loginBean = new Gson().fromJson(userInfo, LoginBean.class);
            LoginBean.CurrentUserInfBean currentUserInf = loginBean.getCurrentUserInf();
            if(currentUserInf==null){
                return;
            }
            currentUserInf.setIsVIP(vipType);
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "user_info", new Gson().toJson(loginBean));
        }
    }
}
