/*
 * Holds the string keys that callers put into request parameter maps, some of them aliases of
 * others, plus a helper that formats the current time. All fields are public, static and not
 * final, so assigning one changes it for every reader. The upper-case aliases copy their source
 * field's value once, when the class initializes, and do not follow later assignments to that
 * field.
 */
package com.evriza.mcall2.constant2;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Suppresses the lint warning about building a SimpleDateFormat without an explicit Locale, as
 * dateToStamp does.
 */
@SuppressLint("SimpleDateFormat")
public class Constants {
    /**
     * 启动
     */
    public static String launchId = "launchid";
    public static String pageSize = "pagesize";
    public static String topLimit = "toplimit";
    public static String mid = "mid";
    public static String lastTime = "lasttime";
    public static String hidden = "hidden";
    public static String callHidden = "callhidde";
    public static String isFree = "isfree";
    /**
     * Same text as liveIdParam; since map keys compare case-sensitively, it is a different key
     * from liveIdKey ("LiveID").
     */
    public static String liveId = "liveid";

    /**
     * Differs from recordId only in letter case, so the two are separate keys in a map.
     */
    public static String entityId = "Id";
    public static String controlName = "_ControlName";
    public static String userId = "UserID"; // 用户id
    public static String toUserId = "ToUserID"; // 接收方用户id
    public static String pageIndex = "PageIndex";
    public static String recordId = "ID";
    public static String pageSizeField = "PageSize";
    public static String liveIdKey = "LiveID";
    public static String rewardId = "rewardid";
    public static String currentLiveId = "CurrentLiveID";
    public static String pwd = "Pwd";
    public static String phoneNumber = "PhoneNumber";
    public static String position = "Position";
    public static String message = "Message";
    public static String isVip = "IS_VIP";
    public static String urlBuilder = "UrlBuilder";


    public static String action = "act";
    public static String password = "pass";
    public static String clientIp = "client_ip";
    public static String iCount = "icount";
    public static String mobile = "mobile";
    public static String sex = "sex";
    public static String mac = "mac";
    public static String verifyCode = "vcode";
    public static String content = "content";
    public static String num = "num";
    public static String tNum = "tnum";
    public static String page = "page";
    public static String fNum = "fnum";
    public static String tid = "tid";
    public static String description = "desc";
    public static String type = "type";
    public static String rid = "rid";
    public static String answer = "answer";
    public static String title = "title";
    public static String version = "version";
    public static String model = "model";
    public static String index = "index";
    public static String tallType = "talltype";
    public static String pkgName = "PkgName";

    public static String hid = "hid";
    public static String liveIdParam = "liveid";

    /**
     * Upper-case names read by some callers; each holds the value of the camelCase key with the
     * same meaning above.
     */
    public static String ACTION = controlName;
    /**
     * ACTION, METHOD, FUNCTION_NAME and KEY_CONTROL_NAME all hold "_ControlName", the key under
     * which H5RuleUtils puts the value GetGoPageRule.
     */
    public static String METHOD = controlName;
    public static String FUNCTION_NAME = controlName;
    public static String KEY_CONTROL_NAME = controlName;
    public static String USER_ID = userId;
    public static String MEMBER_ID = toUserId;
    public static String PAGE_INDEX = pageIndex;
    public static String PAGE_SIZE = pageSizeField;
    /**
     * LAST_ID takes the value of index, that is "index", not an id-like key.
     */
    public static String LAST_ID = index;
    public static String KEY_LIVE_ID = liveIdKey;
    public static String KEY_CURRENT_LIVE_ID = currentLiveId;
    public static String REWARD_ID = rewardId;
    public static String SEX = sex;
    public static String commentId = recordId;

    /**
     * Formats the current moment with a new SimpleDateFormat on each call, using the default time
     * zone and locale. The pattern yields 19 characters, date then time separated by one space,
     * returned as text rather than a number.
     */
    public static String dateToStamp() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

}
