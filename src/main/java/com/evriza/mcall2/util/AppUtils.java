/*
 * Static helpers shared across screens: analytics calls, reads of the User singleton, role and
 * badge rendering onto given views, picker lists, navigation intents and server requests. Each
 * request is a parameter map whose controlName names the server action, sent through
 * ApiRequestSender to a ResultSubscriber, so its effects happen later, when the reply arrives. The
 * live-room helpers share state through LiveRoomCache: a successful join in getLiveDetailByPsw
 * stores the room there, and the in-room checks, getRoomChatUserInfo and sendLeaveRoomMsg read it
 * back.
 */
package com.evriza.mcall2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.ActivityStackManager;
import com.evriza.mcall2.activity.ApplyAnchorActivity;
import com.evriza.mcall2.activity.ApplyAuthorCheckingActivity;
import com.evriza.mcall2.activity.ApplyReasonActivity;
import com.evriza.mcall2.activity.AuthenticationActivity;
import com.evriza.mcall2.activity.BindMobileActivity;
import com.evriza.mcall2.activity.EditUserInfoActivity;
import com.evriza.mcall2.activity.FriendPhotoActivity;
import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.MediaPreViewActivity;
import com.evriza.mcall2.activity.MulticallInfoActivity;
import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.NewOfferDetailActivity;
import com.evriza.mcall2.activity.PlayerActivity;
import com.evriza.mcall2.activity.SetCallTimeActivity;
import com.evriza.mcall2.activity.SoundOfferDetailActivity;
import com.evriza.mcall2.activity.TaskCenterActivity;
import com.evriza.mcall2.activity.TopicDetailActivity;
import com.evriza.mcall2.activity.UserInfoActivity;
import com.evriza.mcall2.activity.VoiceShowDetailActivity;
import com.evriza.mcall2.activity.loginAndRegister.GuideLoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.VisitorLoginActivity;
import com.evriza.mcall2.adapter.MultiCallAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.chat.ChatMessageManager;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.CallPhoneDialog;
import com.evriza.mcall2.dialog.LivePassWordDialog;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.SingleSelecteor;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.CallStatusBean;
import com.evriza.mcall2.entity.bean.CallTimeBean;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MediaPreViewEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.floatWindow.state.LiveRoomCache;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.HXRoomUserInfo;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's shared actions: statistics, the current user and its roles, the tags and badges of
 * user rows, opening the screens by their extras, and the requests many screens make (call,
 * follow, block, join a live room, share, log out).
 */
public class AppUtils {

    /** Roles (RoleID): 1 user, 3 volunteer, 2 counsellor (angel), 4 specialist, 7 invited anchor. */
    private static final int ROLE_ANGEL = 2;
    private static final int ROLE_SPECIALIST = 4;
    private static final int ROLE_INVITED_ANCHOR = 7;
    /** LiveType: 0 not an anchor, 1 anchor, 2 anchor angel. */
    private static final int LIVE_TYPE_SPECIAL = 2;
    /** A group call takes at most four people besides the caller. */
    private static final int MULTICALL_MAX = 4;

    public static boolean isJoiningLiveRoom;

    // ---------------------------------------------------------------- statistics

    public static void mobclickAgent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void mobclickAgent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void mobclickAgent(Context context, String eventId, String key, String value) {
        Map<String, String> map = new HashMap<>();
        // A null value is sent as an empty string; the map holds just this one attribute.
        map.put(key, value == null ? "" : value);
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void mobclickAgent(Context context, String eventId, HashMap<String, String> map, int value) {
        // Sends the event with its attributes and an int as the event's value.
        MobclickAgent.onEventValue(context, eventId, map, value);
    }

    /** Counts a sign-in of the account, by its provider for third-party logins. */
    public static void mobclickEvent(String account) {
        MobclickAgent.onProfileSignIn(account);
    }

    public static void mobclickEvent(String provider, String account) {
        MobclickAgent.onProfileSignIn(provider, account);
    }

    // ---------------------------------------------------------------- current user

    /** The signed-in user's id; empty when signed out. */
    public static String getCurrentAccount() {
        return User.getInstance().getStringUserId();
    }

    public static String getCurrentMeterNo() {
        return User.getInstance().getMeterNo();
    }

    public static int getCurrentRoleId() {
        return User.getInstance().getRoleID();
    }

    public static int getCurrentSex() {
        return User.getInstance().getSex();
    }

    public static double getCurrentBalance() {
        return User.getInstance().getMoney();
    }

    /** The user's points, which buy mounts beside the balance. */
    public static Double getBalanceCode() {
        // Points are held as an int and widened to a boxed Double, e.g. 150 points become 150.0.
        return (double) User.getInstance().getIntegral();
    }

    public static int getCurrentUserFreeTicketNum() {
        return User.getInstance().getCouponCount();
    }

    /** A review (test) account sees no prices and no recommendations. */
    public static boolean isTestAccount() {
        return User.getInstance().isAndroidCheck();
    }

    public static boolean getTouristMode() {
        return MCallApplication.getInstance().isTouristModeOpened();
    }

    // ---------------------------------------------------------------- roles

    public static boolean isAngel(int roleId) {
        return roleId == ROLE_ANGEL;
    }

    public static boolean isSpecialist(int roleId) {
        return roleId == ROLE_SPECIALIST;
    }

    public static boolean isSpecialist() {
        // Applies the specialist check to the signed-in user's role.
        return isSpecialist(getCurrentRoleId());
    }

    public static boolean isSpeciallyInviteAnchor(int roleId) {
        return roleId == ROLE_INVITED_ANCHOR;
    }

    public static boolean isSpecialAnchor(int liveType) {
        return liveType == LIVE_TYPE_SPECIAL;
    }

    public static boolean currentUserIsAnchor() {
        // Any positive LiveType counts, so both 1 and 2 pass.
        return User.getInstance().getLiveType() > 0;
    }

    public static boolean isAngelOrVipOrSpecialAnchor() {
        // True on any one of three grounds: counsellor role, VipType exactly 1, or LiveType 2.
        return isAngel(getCurrentRoleId()) || User.getInstance().getVipType() == 1
                || isSpecialAnchor(User.getInstance().getLiveType());
    }

    // ---------------------------------------------------------------- tags and badges

    public static void showSexTag(int sex, TextView textView) {
        // Sex 1 shows the male sign; every other value, 0 included, shows the female sign. The
        // selected state lets the view's background pick the male or female style.
        textView.setText(sex == 1 ? "♂" : "♀");
        textView.setSelected(sex == 1);
    }

    public static void showAgeTag(int age, int sex, TextView textView) {
        textView.setText(String.valueOf(age));
        // Only the number is shown; sex sets just the selected styling.
        textView.setSelected(sex == 1);
    }

    public static void showAgeSexTag(int age, int sex, TextView textView) {
        // e.g. sex 1 and age 25 give "♂25".
        textView.setText((sex == 1 ? "♂" : "♀") + age);
        textView.setSelected(sex == 1);
    }

    /** The role badge: counsellor, specialist or invited anchor; hidden for other users. */
    public static void showAngleTag(int sex, int roleId, int level, TextView textView) {
        String tag = isAngel(roleId) ? "咨询师" : isSpecialist(roleId) ? "专家"
                : isSpeciallyInviteAnchor(roleId) ? "特邀" : null;
        if (tag == null) {
            // A role with no badge hides the view and leaves its old text and styling unchanged.
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        // e.g. role 2 at level 3 shows "咨询师 Lv3"; a level of 0 or below shows the bare tag.
        textView.setText(level > 0 ? tag + " Lv" + level : tag);
        textView.setSelected(sex == 1);
    }

    /** The anchor badge of a user whose LiveType is above 0. */
    public static void showAuthorInfo(TextView textView, int liveType) {
        if (liveType > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("主播");
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static void showVipInfo(Context context, ImageView imageView, boolean isVip) {
        // Only visibility is toggled.
        imageView.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }

    /** Status 2 shows the calling icon, the busy statuses the no-call icon, others nothing. */
    public static void showCallStatusOfMyPage(int callStatus, ImageView imageView) {
        // e.g. status 5 falls to default and hides the icon, while -1 shows the no-call icon.
        switch (callStatus) {
            case 2:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.out_ing);
                break;
            case -1:
            case 1:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.no_call);
                break;
            default:
                imageView.setVisibility(View.GONE);
                break;
        }
    }

    // ---------------------------------------------------------------- profile pickers

    public static List<SingleSelecteor> getEducationList() {
        // Each entry's id is the stored value and its name the label, paired by array index.
        return toSelectors(AppConfig.EducationLevels.educationValues, AppConfig.EducationLevels.educationLabels);
    }

    public static List<SingleSelecteor> getEmotionstateList() {
        return toSelectors(AppConfig.MaritalStatuses.maritalValues, AppConfig.MaritalStatuses.maritalLabels);
    }

    public static List<SingleSelecteor> getIncomeList() {
        return toSelectors(AppConfig.IncomeRanges.incomeRangeValues, AppConfig.IncomeRanges.incomeRangeLabels);
    }

    /** Heights from 140 cm; the picker's index is the height less 140. */
    public static List<SingleSelecteor> getHeightList() {
        List<SingleSelecteor> list = new ArrayList<>();
        // 81 entries, 140 to 220 inclusive; e.g. index 30 is 170 cm.
        for (int height = 140; height <= 220; height++) {
            list.add(selector(String.valueOf(height), height + "厘米"));
        }
        return list;
    }

    /** Who may call me (TallType): 0 everyone, 1 men only, 2 women only. */
    public static CharSequence getTallType(int tallType) {
        switch (tallType) {
            case 1:
                return "仅限男生";
            case 2:
                return "仅限女生";
            default:
                // Any value other than 1 or 2, unknown ones included, reads as everyone.
                return "所有人";
        }
    }

    public static List<SingleSelecteor> getTallTypeList() {
        List<SingleSelecteor> list = new ArrayList<>();
        // Ids "0" to "2", so an entry's id is the TallType it stands for.
        for (int i = 0; i < 3; i++) {
            list.add(selector(String.valueOf(i), getTallType(i).toString()));
        }
        return list;
    }

    private static List<SingleSelecteor> toSelectors(int[] values, String[] labels) {
        List<SingleSelecteor> list = new ArrayList<>();
        // Driven by the labels' length; values must be at least as long, or values[i] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < labels.length; i++) {
            list.add(selector(String.valueOf(values[i]), labels[i]));
        }
        return list;
    }

    private static SingleSelecteor selector(String id, String name) {
        SingleSelecteor selector = new SingleSelecteor();
        selector.setId(id);
        selector.setName(name);
        return selector;
    }

    /** A user's call hours by weekday, keyed "1" (Sunday) to "7" as ChatTimeAdapter reads them. */
    public static Map<String, String> getUserChatTime(List chatInfos) {
        Map<String, String> map = new HashMap<>();
        for (int i = 1; i <= 7; i++) {
            // Every day starts as unavailable all day, so days absent from chatInfos still get a
            // key.
            map.put(String.valueOf(i), "全天不可通话");
        }
        if (chatInfos != null) {
            for (Object item : chatInfos) {
                // The raw List is unchecked; each element must be a CallTimeBean.OnlyOneDataBean
                // or this cast throws ClassCastException.
                CallTimeBean.OnlyOneDataBean bean = (CallTimeBean.OnlyOneDataBean) item;
                if (!TextUtils.isEmpty(bean.getWeekDate()) && !TextUtils.isEmpty(bean.getSeTime())) {
                    // WeekDate is shifted up by one, so "0" fills key "1" (Sunday) and "6" fills
                    // "7"; it must be a whole number, and a later entry for the same day replaces
                    // an earlier one.
                    map.put(String.valueOf(Integer.valueOf(bean.getWeekDate()) + 1), bean.getSeTime());
                }
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- chat identities

    /** The chat account of a user: "t" and the user's number. */
    public static String getUserHXChatId(String meterNo) {
        // e.g. meterNo "10086" gives "t10086"; a null number gives "tnull".
        return "t" + meterNo;
    }

    public static String getMHNumFromHXNum(String hxNumber) {
        return CommonUtils.getMHNumFromHXNum(hxNumber);
    }

    /** An age from the server for a chat profile: 0 when it is empty or not a whole number. */
    public static int parseAge(String age) {
        try {
            // A null age lands in the catch too, since parseInt throws NumberFormatException for
            // null.
            return Integer.parseInt(age);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The sender (the current user) and receiver of a one-to-one chat message. */
    public static HXUserInfo getSingleChatUserInfo(String toNum, String toImg, String toNick, int toAge, int toSex) {
        User user = User.getInstance();
        HXUserInfo info = new HXUserInfo();
        // The sender fields are read from the User singleton on each call; the receiver fields are
        // taken as passed.
        info.setFromNum(user.getMeterNo());
        info.setFromImg(user.getHeadImg());
        info.setFromNick(user.getNickName());
        info.setFromAge(user.getAge());
        info.setFromSex(user.getSex());
        info.setToNum(toNum);
        info.setToImg(toImg);
        info.setToNick(toNick);
        info.setToAge(toAge);
        info.setToSex(toSex);
        return info;
    }

    /** The current user as a live-room chat member with the given room role. */
    public static HXRoomUserInfo getRoomChatUserInfo(int roomRole) {
        User user = User.getInstance();
        HXRoomUserInfo info = new HXRoomUserInfo();
        info.setUserID(user.getStringUserId());
        info.setMeterNo(user.getMeterNo());
        info.setNickName(user.getNickName());
        info.setDataUrl(user.getHeadImg());
        info.setAge(user.getAge());
        info.setSex(user.getSex());
        info.setRoleID(user.getRoleID());
        info.setLiveType(user.getLiveType());
        info.setUserLevel(user.getUserLevel());
        info.setUserCharmLevel(user.getUserCharmLevel());
        info.setUserWealthLevel(user.getUserWealthLevel());
        // Only VipType 1 counts as VIP.
        info.setVIP(user.getVipType() == 1);
        info.setRoomRole(roomRole);
        // LiveID is set only while a room is cached; otherwise it keeps the bean's default.
        LiveDetailBean.OnlyOneDataBean live = LiveRoomCache.getInstance().getmOnlyOneDataBean();
        if (live != null) {
            info.setLiveID(live.getLiveID());
        }
        return info;
    }

    // ---------------------------------------------------------------- screens

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context such as the application context
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void start(Context context, Class<?> screen) {
        start(context, new Intent(context, screen));
    }

    public static void toUserInfoActivity(Context context, String userId, String fromPage) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("上游的界面", fromPage);
        start(context, intent);
    }

    /**
     * Variant for opening from a live room: it carries the room id and no from-page.
     */
    public static void toUserInfoActivity(Context context, boolean isFromLive, String userId, String liveId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("is_from_live", isFromLive);
        intent.putExtra("live_id", liveId);
        start(context, intent);
    }

    public static void toUserInfoActivity(Context context, String userId, boolean isFromFree, String fromPage) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("isFromFree", isFromFree);
        intent.putExtra("上游的界面", fromPage);
        start(context, intent);
    }

    /** As above, with the id of the page it was opened from. */
    public static void toUserInfoActivity(Context context, String userId, boolean isFromFree, String fromPage, int fromPageId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("isFromFree", isFromFree);
        intent.putExtra("上游的界面", fromPage);
        intent.putExtra("from_page_id", fromPageId);
        start(context, intent);
    }

    public static void toUserInfoActivity(Context context, String userId, String fromPage, int fromPageId) {
        // isFromFree defaults to false.
        toUserInfoActivity(context, userId, false, fromPage, fromPageId);
    }

    /** Opens the visitor login over the current screen; fromPage is counted. */
    public static void toVisitorLoginActivity(String fromPage) {
        // currentActivity may yield null; then the application context is used, and start adds the
        // new-task flag.
        Activity activity = MCallApplication.getInstance().currentActivity.get();
        Context context = activity != null ? activity : MCallApplication.getInstance().getContext();
        Intent intent = new Intent(context, VisitorLoginActivity.class);
        intent.putExtra("visitorloginactivity_frompage", fromPage);
        start(context, intent);
        if (activity != null) {
            // The fade applies only when an activity started the screen.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * A user without a bound phone is sent to bind one; returns true when a phone is bound.
     */
    public static boolean noPhoneToBindPhoneActivity(Activity activity) {
        // Any non-empty phone counts as bound.
        if (!TextUtils.isEmpty(User.getInstance().getPhone())) {
            return true;
        }
        // Returns false after starting the bind screen so the caller can stop its own action.
        start(activity, BindMobileActivity.class);
        return false;
    }

    public static void toRechargeActivity(Context context) {
        MyBalanceActivity.openRechargeActivity(context);
    }

    public static void toMyTaskActivity(Context context) {
        start(context, TaskCenterActivity.class);
    }

    public static void toApplyReasonActivity(Context context) {
        start(context, ApplyReasonActivity.class);
    }

    public static void toApplyAuthorCheckingActivity(Context context) {
        start(context, ApplyAuthorCheckingActivity.class);
    }

    public static void toApplyAnchorActivity(Context context) {
        start(context, ApplyAnchorActivity.class);
    }

    public static void toAuthenticationActivity(Activity activity, boolean finishCurrent) {
        // The next screen is started before the current one finishes, so the current screen is
        // replaced rather than closed first.
        start(activity, AuthenticationActivity.class);
        if (finishCurrent) {
            activity.finish();
        }
    }

    public static void toEditUserInfoActivity(Context context) {
        start(context, EditUserInfoActivity.class);
    }

    public static void toSetCallTimeActivity(Context context) {
        start(context, SetCallTimeActivity.class);
    }

    public static void toFriendPhotoActivity(Context context, String userId, int roleId) {
        Intent intent = new Intent(context, FriendPhotoActivity.class);
        // The user id travels under "key_num", not "user_id" as for UserInfoActivity.
        intent.putExtra("key_num", userId);
        intent.putExtra("roleId", roleId);
        start(context, intent);
    }

    public static void toTopicDetailActivity(Context context, int topicId) {
        toTopicDetailActivity(context, topicId, false);
    }

    public static void toTopicDetailActivity(Context context, int topicId, boolean showSoundTab) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("is_show_sound", showSoundTab);
        start(context, intent);
    }

    public static void toVoiceShowDetailActivity(Context context, String dynamicId, String contentId, int position, int fromType) {
        Intent intent = new Intent(context, VoiceShowDetailActivity.class);
        // The dynamic id goes under "index" and the content id under "contentid".
        intent.putExtra("index", dynamicId);
        intent.putExtra("contentid", contentId);
        intent.putExtra("position", position);
        intent.putExtra("fromType", fromType);
        start(context, intent);
    }

    public static void toOfferDetailActivity(Context context, String rewardId, int position) {
        // rewardId must be numeric; Integer.valueOf throws NumberFormatException otherwise.
        NewOfferDetailActivity.toNewOfferDetailActivity(context, Integer.valueOf(rewardId), position);
    }

    public static void toSoundOfferDetailActivity(Context context, String voiceId, int position) {
        // voiceId must be numeric, as for rewardId above.
        SoundOfferDetailActivity.openSoundOfferDetailActivity(context, Integer.valueOf(voiceId), position);
    }

    public static void toPlayerActivity(Context context, String playingUserName, int playingType, String num,
                                        String userHeadUrl, int contentId, int index, int position) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("playingUserName", playingUserName);
        intent.putExtra("playingType", playingType);
        intent.putExtra("num", num);
        intent.putExtra("userHeadUrl", userHeadUrl);
        intent.putExtra("contentid", contentId);
        intent.putExtra("index", index);
        intent.putExtra("position", position);
        start(context, intent);
    }

    /** The preview reads its pages from a sticky MediaPreViewEvent. */
    public static void toMediaPreViewActivity(Activity activity, int position, ArrayList<MediaBean> list, boolean showEditView) {
        // Posted sticky before the start, so the preview still receives the event when it
        // subscribes after this post.
        EventBus.getDefault().postSticky(new MediaPreViewEvent(position, list, showEditView));
        start(activity, MediaPreViewActivity.class);
    }

    public static void toMediaPreViewActivity(Activity activity, int position, ArrayList<MediaBean> list, boolean showEditView, boolean showSaveBtn) {
        EventBus.getDefault().postSticky(new MediaPreViewEvent(position, list, showEditView, showSaveBtn));
        start(activity, MediaPreViewActivity.class);
    }

    public static void toMediaPreViewActivity(Activity activity, int position, ArrayList<MediaBean> list, int maxSelect,
                                              ArrayList<MediaBean> selected, boolean showEditView) {
        // Selection mode: the limit and the items already chosen go along, and the save button is
        // off.
        EventBus.getDefault().postSticky(new MediaPreViewEvent(position, list, maxSelect, selected, showEditView, false));
        start(activity, MediaPreViewActivity.class);
    }

    // ---------------------------------------------------------------- group calls

    public static void toMulticallInfoActivity(Context context, List<IndexBean.OnlyOneDataBean> users) {
        Intent intent = new Intent(context, MulticallInfoActivity.class);
        // Copied into an ArrayList because List is not Serializable; each element must be
        // Serializable too for the extra to be written.
        intent.putExtra("userInfoList", (Serializable) new ArrayList<>(users));
        start(context, intent);
    }

    /** Whether a user with this call status can be called (statuses 2 and 5). */
    public static boolean getMulticallUserState(int callStatus) {
        return callStatus == 2 || callStatus == 5;
    }

    /**
     * Busy wins over selection: an uncallable user reads "忙碌" even when already added.
     */
    public static CharSequence getMulticallUserState(Context context, int callStatus, boolean selected) {
        if (!getMulticallUserState(callStatus)) {
            return "忙碌";
        }
        return selected ? "已添加" : "添加";
    }

    /** Whether the user can join the group call being put together (callable, room left). */
    public static boolean isAddMulticallUser(IndexBean.OnlyOneDataBean user) {
        if (!getMulticallUserState(user.getCallStatus())) {
            ToastUtils.showToast("对方当前不可通话");
            return false;
        }
        // A user already in selectedUsers passes even at the limit; with 4 selected, a fifth new
        // user is refused.
        if (!MultiCallAdapter.selectedUsers.containsKey(user.getUserID())
                && MultiCallAdapter.selectedUsers.size() >= MULTICALL_MAX) {
            ToastUtils.showToast("最多选择" + MULTICALL_MAX + "人");
            return false;
        }
        return true;
    }

    /** A copy of the picked view flies to the counter, which then shows the new count. */
    public static void Add2CartAnim(Context context, FragmentActivity activity, View from, TextView counter) {
        // Window coordinates of both views; the flying copy moves between them.
        int[] start = new int[2];
        int[] end = new int[2];
        from.getLocationInWindow(start);
        counter.getLocationInWindow(end);
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        TextView dot = new TextView(context);
        dot.setText("+1");
        dot.setTextColor(counter.getCurrentTextColor());
        // The copy sits at the decor view's top-left corner, so translating by window coordinates
        // carries it from the picked view to the counter.
        root.addView(dot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Argument order is fromX, toX, fromY, toY.
        TranslateAnimation animation = new TranslateAnimation(start[0], end[0], start[1], end[1]);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted so the view is not taken out of the tree inside its own
                // animation callback.
                root.post(() -> root.removeView(dot));
                // The count is read when the animation ends, so it shows selectedUsers as it is
                // then.
                counter.setText(String.valueOf(MultiCallAdapter.selectedUsers.size()));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dot.startAnimation(animation);
    }

    // ---------------------------------------------------------------- calls

    public static void requestCalling(Activity activity, View view, NetWorkUserInfo user, boolean isFromFree, String fromPage) {
        // No topic is passed on, so the dialog gets an empty one.
        requestCalling(activity, view, user, isFromFree, "", fromPage);
    }

    public static void requestCalling(Activity activity, NetWorkUserInfo user, boolean isFromFree, String topic, String fromPage) {
        requestCalling(activity, null, user, isFromFree, topic, fromPage);
    }

    /**
     * Asks the server for the callee's call status (ShowCallStatus) and offers the call lines in
     * CallPhoneDialog; the view that asked stays disabled until the answer.
     */
    private static void requestCalling(Activity activity, View view, NetWorkUserInfo user, boolean isFromFree,
                                       String topic, String fromPage) {
        if (user == null) {
            return;
        }
        // A floating music player is closed before a call is set up.
        if (FloatService.isMusicFloatViewExist()) {
            FloatWindowUtils.dismissMusicFloatView();
        }
        if (view != null) {
            // Disabled to block repeat taps while the request is out; onNext and onError both
            // re-enable it.
            view.setEnabled(false);
        }
        LoadingDialogUtils.showLoadingDialog(activity, true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "ShowCallStatus");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, user.getToNum());
        // Sent as "1" or "0".
        params.put("IsFromFree", isFromFree ? "1" : "0");
        ApiRequestSender.getInstance().showCallStatus(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(activity);
                if (view != null) {
                    view.setEnabled(true);
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                LoadingDialogUtils.hideLoadingDialog(activity);
                if (view != null) {
                    view.setEnabled(true);
                }
                // Nothing is shown over a finishing activity or after a refused status; the
                // loading dialog and the view are already restored above.
                if (activity.isFinishing() || !baseResponse.isReturnStatus()) {
                    return;
                }
                CallStatusBean data = (CallStatusBean) baseResponse.getData();
                CallStatusBean.OnlyOneDataBean status = data == null ? null : data.getOnlyOneData();
                if (status == null) {
                    return;
                }
                // The reply updates the passed user object itself, so the caller's object carries
                // the new relation, free minutes and online state.
                user.setFromAttentionTo(status.isIRelationHe());
                user.setToAttentionFrom(status.isHeRelationI());
                user.setFreetime(status.getCanUseFreeMinute());
                user.setToMeterNo(status.getToUserMeterNo());
                // The caller's own number is filled in from the User singleton.
                user.setMeterNo(User.getInstance().getMeterNo());
                user.setToOnline(status.isIsOnline());
                new CallPhoneDialog(activity, true).show(user, status, topic, fromPage);
            }
        });
    }

    public static void delCallOrder(String orderId, ResultSubscriber subscriber) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "DelCallOrder");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("OrderID", orderId);
        // The reply goes to the caller's subscriber.
        ApiRequestSender.getInstance().delCallOrder(params, subscriber);
    }

    // ---------------------------------------------------------------- follow, block, share

    /** Follows or unfollows the user; the observer tells the chat partner on success. */
    public static void handleAttentionList(String toUserId, ChatRequestObserver observer) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "AddAttention");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, toUserId);
        ApiRequestSender.getInstance().addAttention(params, observer);
    }

    /** Blocks or unblocks the user. */
    public static void handleBlackList(String toUserId, ResultSubscriber subscriber) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "AddBlackUser");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, toUserId);
        ApiRequestSender.getInstance().addBlackUser(params, subscriber);
    }

    public static void getShareInfo(int shareType, String ownerId, String contentId, String channel, ResultSubscriber subscriber) {
        // Extra defaults to an empty string.
        getShareInfo(shareType, ownerId, contentId, channel, "", subscriber);
    }

    public static void getShareInfo(int shareType, String ownerId, String contentId, String channel, String extra,
                                    ResultSubscriber subscriber) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetShareInfo");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("ShareType", String.valueOf(shareType));
        params.put("OwnerID", ownerId);
        params.put("ContentID", contentId);
        params.put("Channel", channel);
        params.put("Extra", extra);
        ApiRequestSender.getInstance().getShareInfo(params, subscriber);
    }

    // ---------------------------------------------------------------- live rooms

    public static void joinLiveRoom(Context context, String liveId) {
        // First attempt with no password; a locked room then prompts for one.
        getLiveDetailByPsw(context, liveId, "");
    }

    /** JoinLiveRoom's refusal of a locked room without its right password. */
    private static final int LIVE_ROOM_LOCKED = -10057;

    /** Joins the room (with its password when locked) and opens it. */
    public static void getLiveDetailByPsw(Context context, String liveId, String password) {
        // A null or empty id sends nothing.
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "JoinLiveRoom");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.liveIdKey, liveId);
        // A null password is sent as empty.
        params.put(Constants.pwd, password == null ? "" : password);
        ApiRequestSender.getInstance().joinLiveRoom(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("进入直播间 --- " + response.toString());
                // Other refusals, or success without data, end silently.
                if (!response.isReturnStatus() || response.getData() == null) {
                    // A locked room is entered with its password: asked for again after a wrong one.
                    if (response.getMessageID() == LIVE_ROOM_LOCKED) {
                        new LivePassWordDialog(context, -1).showDialog(liveId);
                    }
                    return;
                }
                LiveDetailBean.OnlyOneDataBean live = ((LiveDetailBean) response.getData()).getOnlyOneData();
                if (live == null) {
                    return;
                }
                // Cached before the screen opens, so isUserInLiveRoom, getRoomChatUserInfo and
                // sendLeaveRoomMsg see this room from then on.
                LiveRoomCache.getInstance().setmOnlyOneDataBean(live);
                // The room id is also kept on the application object, as a string.
                MCallApplication.getInstance().setLastLiveId(String.valueOf(live.getLiveID()));
                Intent intent = new Intent(context, LiveActivity.class);
                intent.putExtra("LiveDetailInfo", live);
                // Marks this start as the first entry into the room.
                intent.putExtra("isFirstEnter", true);
                start(context, intent);
            }
        });
    }

    /** Whether the user is in a live room (as anchor or audience). */
    public static boolean isUserInLiveRoom() {
        return LiveRoomCache.getInstance().getmOnlyOneDataBean() != null;
    }

    public static boolean isUserInRoom() {
        // Also true while LiveRoomManager is still signed in to the live service though no room is
        // cached.
        return isUserInLiveRoom() || LiveRoomManager.getInstance().isLoginLiveZego();
    }

    /** Whether the current user is an anchor whose own room is open. */
    public static boolean isCurrentAuthorLiving() {
        LiveDetailBean.OnlyOneDataBean live = LiveRoomCache.getInstance().getmOnlyOneDataBean();
        // Needs both anchor status and ownership: the cached room's UserID must equal the current
        // id; with no room cached it is false.
        return currentUserIsAnchor() && live != null && getCurrentAccount().equals(live.getUserID());
    }

    /** Whether the current user holds a mic seat in the room. */
    public static boolean isUserLining(LiveDetailBean.OnlyOneDataBean live) {
        if (live == null || live.getConnctionList() == null) {
            return false;
        }
        // Linear scan of the connection list by user id; an empty list gives false.
        for (ApplyListBean bean : live.getConnctionList()) {
            if (getCurrentAccount().equals(bean.getUserID())) {
                return true;
            }
        }
        return false;
    }

    /** Stops playing every stream of the room, and the mixed stream when asked. */
    public static void stopAllStreamID(LiveDetailBean.OnlyOneDataBean live, boolean stopMix) {
        LiveRoomManager manager = LiveRoomManager.getInstance();
        if (manager.getStreamList() != null) {
            // Loops over a copy so that changes to the manager's list made while a stream is
            // stopped do not disturb the iteration.
            for (String streamId : new ArrayList<>(manager.getStreamList())) {
                manager.stopPlayLive(streamId);
            }
        }
        if (stopMix) {
            manager.stopPlayMixLive();
        }
    }

    /** Tells the server that the user left the room (UserLeveLiveRoom). */
    public static void sendLeaveRoomMsg() {
        LiveDetailBean.OnlyOneDataBean live = LiveRoomCache.getInstance().getmOnlyOneDataBean();
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "UserLeveLiveRoom");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        // With no room cached only the user id is sent.
        if (live != null) {
            params.put(Constants.liveIdKey, String.valueOf(live.getLiveID()));
            params.put(Constants.currentLiveId, String.valueOf(live.getCurrentLiveID()));
        }
        // The reply is not acted on.
        ApiRequestSender.getInstance().userLeaveLiveRoom(params, new ResultSubscriber(false));
    }

    /** The extra info of a published stream: the publisher and the mic seat. */
    public static String getZeGoUserModel(int index) {
        Map<String, Object> model = new HashMap<>();
        model.put("UserID", User.getInstance().getStringUserId());
        model.put("NickName", User.getInstance().getNickName());
        model.put("DataUrl", User.getInstance().getHeadImg());
        model.put("Sex", User.getInstance().getSex());
        model.put("Index", index);
        // Built from a HashMap, so the key order in the JSON is not fixed; e.g. index 2 gives an
        // object with UserID, NickName, DataUrl, Sex and "Index":2.
        return new Gson().toJson(model);
    }

    // ---------------------------------------------------------------- log out

    /**
     * Signs the user out: tells the server (unless the chat service already signed this device
     * out), leaves chat, clears the stored login, closes every screen and opens login. A user
     * already signed out is left as is.
     */
    public static void logout(boolean kickedOut) {
        Context context = MCallApplication.getInstance().getContext();
        // Checked first, so a repeated logout does nothing.
        if (User.getInstance().isSignOut()) {
            return;
        }
        // When kickedOut is true no UserLogout is sent; when it is sent, the reply is not waited
        // for, so local sign-out goes on at once.
        if (!kickedOut) {
            Map<String, String> params = new HashMap<>();
            params.put(Constants.controlName, "UserLogout");
            params.put(Constants.userId, User.getInstance().getStringUserId());
            ApiRequestSender.getInstance().logout(params, new ResultSubscriber(false));
        }
        ChatMessageManager.getInstance().logout();
        MobclickAgent.onProfileSignOff();
        // Clearing token and id makes getCurrentAccount return an empty string from here on.
        User.getInstance().setUserToken("");
        User.getInstance().setUserId("");
        // The stored login is blanked so it is not restored on the next launch.
        PreferenceUtils.putString(context, "user_info", "");
        // Every screen is closed before login opens; the application context needs NEW_TASK, and
        // CLEAR_TASK empties the task beneath the new screen.
        ActivityStackManager.getInstance().finishAll();
        // Falls back to the guide login when the preference was never set.
        Intent intent = new Intent(context, PreferenceUtils.getBoolean(context, "is_to_guide_login_activity", true)
                ? GuideLoginActivity.class : LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
