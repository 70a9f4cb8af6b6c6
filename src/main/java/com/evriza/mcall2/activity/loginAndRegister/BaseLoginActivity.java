/*
 * Provides the login flow shared by the login screens: it starts WeChat or QQ authorisation, or
 * sends an account/password request, and routes every login request through the single
 * loginCallback. On success the callback copies the returned bean into the User singleton and
 * preferences (token, user_info, host_list), then onLoginSuccess registers the user with chat,
 * push and live-room services, records analytics and saves a local login history. It then requests
 * message settings and unread badges, and the badge reply decides whether to open the main screen
 * or the password input screen. The loginType field carries "WECHAT", "QQ" or "" from the request
 * to that decision. onCreate registers the activity on the social SDK event bus so that subclass
 * @Subscribe methods receive authorisation results, and onDestroy unregisters it.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.ActivityStackManager;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.chat.ChatMessageManager;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.LoginHistory;
import com.evriza.mcall2.entity.ThirdPartyLoginUser;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.MessageConfig;
import com.evriza.mcall2.entity.bean.SystemRedDot;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.DateTimeHelper;
import com.evriza.mcall2.util.DeviceUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.vellebex.android.socialsdk.SocialSdk;
import com.vellebex.android.socialsdk.AppChecker;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.HXUserUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 登录基础类
 */

public class BaseLoginActivity extends MCallFragmentActivity {



    /**
     * In-memory history, newest first; created by saveLocalHistory when null. Only the persisted
     * copy is cut to five entries; this list itself can grow past five.
     */
    protected List<LoginHistory> loginHistories;


    protected ThirdPartyLoginUser thirdPartyUser;
    /**
     * Empty for account login, "WECHAT" or "QQ" after loginByThirdParty; getSystemRedDot reads it
     * to choose the next screen and onLoginSuccess reads it to pick the analytics event.
     */
    protected String loginType = "";

    protected Gson gson = new Gson();
    /**
     * Holds a single "data" key, so the saved JSON has the {"data":[...]} shape that
     * parseLoginHistories reads back.
     */
    protected Map<String, List> historyData = new ConcurrentHashMap<>();

    /**
     * 解析用户保存的的历史登陆数据
     *
     * @param historyStr 历史数据
     */
    protected List<LoginHistory> parseLoginHistories(String historyStr){

        // The input must be a JSON object with a "data" array, which is the shape saveLocalHistory
        // writes; any other shape ends in an exception rather than an empty list.
        JsonArray historyJson = new JsonParser()
                .parse(historyStr)
                .getAsJsonObject()
                .getAsJsonArray("data");
        Gson gson = new Gson();
        List<LoginHistory> loginHistories = new ArrayList<>();
        // Converts each element separately and keeps array order, so the newest-first order of the
        // saved history is preserved.
        for(JsonElement history : historyJson){
            loginHistories.add(gson.fromJson(history, LoginHistory.class));
        }

        return loginHistories;
    }

    /**
     * 微信授权登录
     */
    protected void loginWithWeChat(){
        // The authorisation result arrives later as an AuthResult event on the SDK bus, and the
        // subclass handler hides the loading dialog shown here.
        if (AppChecker.isInstalledWeChat(MCallApplication.getInstance().getContext())){
            AppUtils.mobclickAgent(BaseLoginActivity.this, "login_type", "微信");
            showLoadingDialog("",true);
            SocialSdk.doOauthVerify(this, SHARE_MEDIA.WEIXIN);
        }else {
            ToastUtils.showToast("未安装微信");
        }
    }

    /**
     * 第三方登录
     *
     * @param thirdPartyLoginUser 用户授权信息
     * @param loginType           登录方式 3微信 4QQ
     */
    protected void loginByThirdParty(ThirdPartyLoginUser thirdPartyLoginUser,int loginType){
        // Only 3 and 4 map to a label; any other code leaves the label from the previous call in
        // place.
        switch (loginType){
            case 3:
                this.loginType = "WECHAT";
                break;
            case 4:
                this.loginType = "QQ";
                break;
        }
        showLoadingDialog("",false);
        Map<String, String> params = new HashMap<>();
        // Drops any previous session token on the shared User; loginCallback sets the new one from
        // the response.
        User.getInstance().setUserToken("");
        // Both login paths use the same control name, and the LoginType parameter tells them
        // apart.
        params.put(Constants.controlName, "UserLoginByUserName");
        //登录方式 1账号 3微信 4QQ
        params.put("LoginType", String.valueOf(loginType));
        //用户头像
        params.put("HeadUrl", thirdPartyLoginUser.getHeadimgurl());
        //第三方登录标识
        params.put("UnionID", thirdPartyLoginUser.getUnionid());
        //用户昵称
        params.put("NickName", thirdPartyLoginUser.getNickname());
        //用户性别
        params.put("Sex", String.valueOf(thirdPartyLoginUser.getSex()));
        //设置省份
        params.put("Province", thirdPartyLoginUser.getProvince());
        //设置城市
        params.put("City", thirdPartyLoginUser.getCity());
        // The reply goes to the shared loginCallback, the same path account login uses.
        ApiRequestSender.getInstance().login(params, loginCallback);

    }
    /**
     * 用户账号密码登录
     *
     * @param account  用户账户名
     * @param password 用户密码
     */
    protected void loginByAccount(String account, String password) {
        AppUtils.mobclickAgent(BaseLoginActivity.this, "login_type", "账号");
        // Clears any label left by an earlier third-party attempt, so an account login always goes
        // to the main screen in getSystemRedDot.
        loginType = "";
        // The length check is inclusive: a 6- or 32-character password is sent, while a
        // 5-character one only shows the toast and sends no request.
        if (password.length() >= 6 && password.length() <= 32) {
            showLoadingDialog(false);
            Map<String, String> params = new HashMap<>();
            User.getInstance().setUserToken("");
            params.put(Constants.controlName, "UserLoginByUserName");
            //登录方式 1账号 3微信 4QQ
            params.put("LoginType", String.valueOf(1));
            //用户名
            params.put("AccountID", account);
            //设置密码
            params.put("Password", password);

            ApiRequestSender.getInstance().login(params, loginCallback);
        } else {
            ToastUtils.showToast("密码长度为6~32位");
        }
    }

    /**
     * qq授权登录
     */
    protected void loginWithQQ(){
        if (AppChecker.isInstalledQQ(MCallApplication.getInstance().getContext())){
            AppUtils.mobclickAgent(BaseLoginActivity.this, "login_type", "QQ");
            showLoadingDialog("",true);
            SocialSdk.doOauthVerify(this, SHARE_MEDIA.QQ);
        }else {
            ToastUtils.showToast("未安装QQ");
        }
    }

    /**
     * 获取系统未读消息红点
     * @param isPasswordInput 是否首次登录
     */
    public void getSystemRedDot(final boolean isPasswordInput){
        Map<String,String> params=new HashMap<>();
        params.put(Constants.controlName,"GetNewUnReadMsgList");
        ApiRequestSender.getInstance().getNewUnReadMsgList(params,new ResultSubscriber(false){
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("系统消息未读红点 ---- "+baseResponse.toString());
                // A failed reply leaves the badges unchanged and navigates nowhere, so the user
                // stays on the current screen.
                if(!baseResponse.isReturnStatus()){
                    return;
                }
                SystemRedDot systemRedDot = (SystemRedDot) baseResponse.getData();
                // Null data skips the badge update but still falls through to the navigation
                // below.
                if (systemRedDot != null) {
                User.getInstance().setSystemMsgRed(systemRedDot.getSystemMsg());//系统消息
                User.getInstance().setLikeMeRed(systemRedDot.getAboutMePraise());//收到的赞
                User.getInstance().setCommentMeRed(systemRedDot.getAboutMeComment());//评论我的
                User.getInstance().setFowardRed(systemRedDot.getAboutMeRepost());//转发我的
                User.getInstance().setCallHistoryRed(systemRedDot.getChatRecord());//通话记录
                User.getInstance().setLinkMsgRed(systemRedDot.getCommunicActive());
                User.getInstance().setVisitorRed(systemRedDot.getNewVisitor());//谁看过我未读红点
                User.getInstance().setFansCount(systemRedDot.getNewFans());//新粉丝
                User.getInstance().setTaskRed(systemRedDot.getTaskNoGet());//每日任务
                User.getInstance().setIsSign(systemRedDot.getIsSign());//签到状态
                User.getInstance().setNoReadCallNum(systemRedDot.getCallNoReceive());//未接来电
                }
                // isPasswordInput is the isFirstLogin value from onLoginSuccess. For example, a
                // first WeChat login opens InputPswActivity with type 1, while an account login or
                // a returning third-party user opens the main screen and finishes both this
                // activity and any InputPswActivity on the stack.
                if(!TextUtils.isEmpty(loginType)&&isPasswordInput){
                    Intent intent=new Intent();
                    intent.setClass(mContext,InputPswActivity.class);
                    intent.putExtra(Constants.type,1);
                    startActivity(intent);
                }else {
                    MainActivity.openMainActivity(mContext);
                    ActivityStackManager.getInstance().finish(InputPswActivity.class.getSimpleName());
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Without this registration, subclass @Subscribe handlers such as onOauthResult never
        // receive authorisation results; it must stay paired with the unregister call in
        // onDestroy.
        com.vellebex.android.socialsdk.b.BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册
        com.vellebex.android.socialsdk.b.BusProvider.getInstance().unregister(this);

    }

    //登录回调
    ResultSubscriber loginCallback = new ResultSubscriber() {
        // Network or parse failures hide the dialog and send the login_failed analytics event; no
        // user state is changed.
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Logger.d("login" + e.getMessage());
            hideLoadingDialog();
            reportLoginFailed();
        }

        @Override
        public void onNext(BaseResponse loginResponse) {
            super.onNext(loginResponse);
            Logger.d("login --- " + loginResponse.toString());
            // If the activity is already finishing, the reply is ignored entirely, including
            // hiding the dialog and saving any data.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            hideLoadingDialog();
            if (loginResponse.isReturnStatus()) {
                LoginBean dataBean = (LoginBean) loginResponse.getData();
                // A success reply with no data returns silently, without a failure report or
                // navigation.
                if (dataBean == null) {
                    return;
                }
                //存储用户信息model
                User.getInstance().updateUser(dataBean);
                User.getInstance().setFirstLogin(dataBean.getIsFirstLogin());
                // The host list is cleared even when the reply carries none, which leaves it
                // empty.
                ApiConfig.hosts.clear();
                if(dataBean.getMainSiteUrlArray()!=null){
                    ApiConfig.hosts.addAll(dataBean.getMainSiteUrlArray());
                }
                PreferenceUtils.putString(mContext, "token", dataBean.getRegisterCode());
                PreferenceUtils.putString(mContext, "user_info", new Gson().toJson(dataBean));
                User.getInstance().setUserToken(dataBean.getRegisterCode());
                // Gson serialises a null array as the string "null", so host_list always receives
                // a value.
                String hosts = new Gson().toJson(dataBean.getMainSiteUrlArray());
                PreferenceUtils.putString(mContext,"host_list",hosts);
                PreferenceUtils.putBoolean(mContext,"is_to_guide_login_activity",false);
                onLoginSuccess(dataBean.getIsFirstLogin());
            }else {
                reportLoginFailed();
            }
        }
    };


    /**
     * 登录成功后的操作
     **/
    private void onLoginSuccess(boolean isFirstLogin){
        // Adds the logged-in user to the chat user cache so that the user's own avatar and
        // nickname can be resolved.
        EaseUser easeUser = new EaseUser(User.getInstance().getHxAccount());
        easeUser.setAvatar(User.getInstance().getHeadImg());
        easeUser.setNickname(User.getInstance().getNickName());
        HXUserUtils.addUser(easeUser);
        MiPushClient.setUserAccount(MCallApplication.getInstance().getContext(), User.getInstance().getStringUserId(), User.getInstance().getMeterNo());
        // The topic is role, sex and live type joined by underscores; for example role 2, sex 1
        // and live type 0 give "2_1_0".
        String pushTopic = User.getInstance().getRoleID() + "_" + User.getInstance().getSex() + "_"
                + User.getInstance().getLiveType();
        Logger.d("pushTopic = "+pushTopic);
        MiPushClient.subscribe(MCallApplication.getInstance().getContext(), pushTopic, User.getInstance().getMeterNo());
        // Chat initialisation is conditional, but the chat login on the following lines runs in
        // either case.
        if (EMClient.getInstance() != null) {
            ChatMessageManager.getInstance().init(MCallApplication.getInstance().getContext());
        }
        PreferenceUtils.putString(mContext, "hx_online_roomid", User.getInstance().getHxChatId());

        ChatMessageManager.getInstance().login(User.getInstance().getHxAccount(), User.getInstance().getHxPassWord());
        ZegoLiveRoom.setUser(User.getInstance().getMeterNo(), User.getInstance().getNickName());
        // A third-party login records its label with the user number; an account login records the
        // number only.
        if (!TextUtils.isEmpty(loginType)){
            AppUtils.mobclickEvent(loginType, User.getInstance().getMeterNo());
        }else {
            AppUtils.mobclickEvent(User.getInstance().getMeterNo());
        }
        HashMap<String,String> loginInfo = new HashMap<>();
        loginInfo.put("用户ID",User.getInstance().getMeterNo());
        loginInfo.put("登陆设备",DeviceUtils.getInstance().getDeviceName());
        loginInfo.put("登陆时间",DateTimeHelper.getInstance().getDateTimeFromMillisecond(DateTimeHelper.getInstance().getSeconde()));
        AppUtils.mobclickAgent(this,"login_success",loginInfo,1);
        Logger.d("用户id ---- "+User.getInstance().getStringUserId());
        // Saves this account to the local history before the follow-up requests are made.
        saveLocalHistory(User.getInstance().getMeterNo(),User.getInstance().getHeadImg(),
                User.getInstance().getNickName(),User.getInstance().getPhone());
        // Both requests are sent without waiting for each other; only the badge reply drives
        // navigation.
        loadMessageConfig();
        getSystemRedDot(isFirstLogin);
    }

    /**
     * 获取新消息设置
     */
    private void loadMessageConfig() {
        // Stores only the chat-notice switch. On error the failure is just logged and the
        // previously stored preference stays as it was.
        Map<String,String> params= new HashMap<>();
        params.put(Constants.controlName,"GetNewsNoticeConfig");
        ApiRequestSender.getInstance().getNewMessageNotice(params,new ResultSubscriber(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("----  新消息设置 "+"--登录-- "+e.getMessage());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("----  新消息设置 "+"--登录-- "+response.toString());
                if(response.isReturnStatus()){
                    MessageConfig messageConfig= (MessageConfig) response.getData();
                    if(messageConfig!=null){
                        PreferenceUtils.putBoolean(MCallApplication.getInstance().getContext(),"is_open_single_chat_push",
                                messageConfig.isChatNotice());

                    }
                }
            }
        });
    }

    /**
     * 上报登陆失败事件
     */
    private void reportLoginFailed(){
        // The user ID is left empty because no user is known when the login fails.
        HashMap<String, String> loginErrorInfo = new HashMap<>();
        loginErrorInfo.put("用户ID","");
        loginErrorInfo.put("登陆设备",DeviceUtils.getInstance().getDeviceName());
        loginErrorInfo.put("登陆时间",DateTimeHelper.getInstance().getDateTimeFromMillisecond(DateTimeHelper.getInstance().getSeconde()));
        AppUtils.mobclickAgent(this,"login_failed",loginErrorInfo,0);
    }

    /**
     * 保存登录用户信息到本地，最多保留5条
     * @param num 登录用户号
     * @param headUrl 用户头像
     * @param nickName 用户昵称
     * @param phone 手机号
     */
    public void saveLocalHistory(String num, String headUrl,String nickName,String phone){

        // Matches by num using equals, so num must not be null. For example, logging in as C with
        // [A,B,C,D,E] removes C and reinserts it at the head, giving [C,A,B,D,E]; a new F with
        // five entries gives [F,A,B,C,D,E] in memory, and only [F,A,B,C,D] is persisted.
        LoginHistory history = new LoginHistory.Builder().num(num).headUrl(headUrl).nickName(nickName).phone(phone).build();
        int pos = -1;
        if(loginHistories!=null){
            for(int i = 0;i<loginHistories.size();i++){
                if(num.equals(loginHistories.get(i).getNum())){
                    pos = i;
                    break;
                }
            }
            if(pos >= 0){
                loginHistories.remove(pos);
            }
        }else{
            loginHistories = new ArrayList<LoginHistory>();
        }
        loginHistories.add(0,history);
        if(loginHistories.size()>5){
            List<LoginHistory> firstFive = new ArrayList<LoginHistory>();
            for(int i = 0;i<5;i++){
                firstFive.add(loginHistories.get(i));
            }
            historyData.put("data", firstFive);
        }else{
            historyData.put("data", loginHistories);
        }

        // Saved under login_history in the {"data":[...]} shape that parseLoginHistories expects.
        String json = gson.toJson(historyData);
        PreferenceUtils.putString(this,"login_history",json);
        Log.d(TAG ,"savePV:  "+json);
    }



}
