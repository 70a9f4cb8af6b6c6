/*
 * Static helpers for an Android app: text conversion and formatting (full-width, URL, hex,
 * numbers, dates, colored spans), input checks, keyboard and window handling, writes to the system
 * contacts, system status queries, and version comparison. The only mutable state the class keeps
 * is lastClickTime, read and written by isDoubleClick; several methods instead take their Context
 * from the MCallApplication singleton. jumpToTargetView decodes a link and either opens it as a
 * web page or hands it to startActivityFromUrl, which splits it into an activity class name and
 * query pairs (parsed by formatIntentData) to build an Intent. insertContact and insertContacts
 * first query existing contacts, then create a new raw contact or update or append numbers on the
 * contact whose name matches.
 */
package com.evriza.mcall2.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.SettingActivity;
import com.evriza.mcall2.activity.ViewUrlActivity;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dao.RegionDao;
import com.evriza.mcall2.dao.bean.Cityinfo;
import com.evriza.mcall2.dao.bean.Province;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.CopyTxTPopupWindow;
import com.evriza.mcall2.view.DividerItemDecoration;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.Character.UnicodeBlock;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utils - 通用工具方法
 */
public class CommonUtils {
    /**
     * this method can convert all characters in a String to full width characters
     * ABCDEFG => ＡＢＣＤＥＦＧ
     *
     * @param input
     * @return
     */
    public static String ToSBC(String input) {
        // Converts each char in place: space becomes the ideographic space U+3000, and every char
        // below octal 177 (decimal 127) is shifted up by 65248 (0xFEE0). For example, 'A' (65)
        // becomes 65313, which is 'Ａ'. Chars at 127 and above, such as Chinese text, pass through
        // unchanged. A null input throws NullPointerException.
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                // Space gets its own mapping because the shifted full-width range starts at '!'
                // (0x21 + 0xFEE0 = U+FF01), so adding the offset to a space would not give a
                // full-width space.
                c[i] = '\u3000';
            } else if (c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }


    /**
     * Decodes percent-escapes as UTF-8. URLDecoder also turns '+' into a space. It never returns
     * null: any failure, including a null input, gives an empty string.
     */
    public static String URLDecode(String str) {
        // 先把不成对的%转义为%25，避免URLDecoder抛出IllegalArgumentException
        try {
            // The lookahead matches a '%' that is not followed by two hex digits and rewrites it
            // as "%25". For example, "50%off" becomes "50%25off", which decodes back to "50%off"
            // instead of throwing IllegalArgumentException.
            return URLDecoder.decode(str.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // A null str makes replaceAll throw NullPointerException; this catch absorbs it, so
            // callers get "".
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Form-encodes the string as UTF-8, so spaces become '+' rather than "%20". If encoding
     * throws, the input is returned unchanged, so a null input comes back as null.
     */
    public static String URLEncode(String str) {
        String encode;
        try {
            encode = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            encode = str;
        }
        return encode;
    }

    /**
     * Time in epoch milliseconds of the previous isDoubleClick call, shared by every caller in the
     * process. Because it starts at 0, the first call always returns false.
     */
    private static long lastClickTime = 0;

    /**
     * 防抖判断 500ms内不允许重复显示
     *
     * @return
     */
    public static synchronized boolean isDoubleClick() {
        // Each call records its own time, even one judged a double click. With taps at 1000, 1400
        // and 1800 ms, the second and third calls both return true, because each is within 500 ms
        // of the tap before it. The method is synchronized so the read and the update of
        // lastClickTime cannot interleave between threads.
        long currentClickTime = System.currentTimeMillis();//获取系统当前时间
        boolean doubleClick = (currentClickTime - lastClickTime <= 500);
        lastClickTime = currentClickTime;
        return doubleClick;
    }

    /**
     * 向用户呈现错误信息
     *
     * @param msg
     * @param errMsg
     */
    public static void showErrorMsg(String msg, String errMsg) {
        // The server message wins when it is non-empty; otherwise the local fallback text is
        // shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        } else {
            ToastUtils.showToast(errMsg);
        }
    }

    /**
     * 拨打客服电话
     *
     * @param context
     */
    @SuppressLint("MissingPermission")
    public static void callPhoneNumber(Context context) {
        // ACTION_CALL places the call at once. It needs the CALL_PHONE permission, otherwise
        // startActivity throws SecurityException; the lint check is only suppressed, not handled.
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppConfig.servicePhone)));
    }

    /**
     * 复制文本到剪贴板
     *
     * @param context
     * @param text
     */
    public static void copyText(Context context, String text) {
        // Replaces the primary clip with plain text that has no label, then always shows a success
        // toast.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.showToast("复制内容成功");
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText
     * @param mContext
     */
    public static void closeSoftKeyboard(EditText mEditText, Context mContext) {
        // Hides the keyboard for the window the EditText is attached to. If the view is not
        // attached, its window token is null and nothing is hidden.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 清除InputMethodManager中持有的当前界面的View，避免内存泄漏
     *
     * @param context
     */
    public static void fixInputMethodManagerLeak(Context context) {
        // Uses reflection to clear hidden InputMethodManager fields that may still reference a
        // View of the closing screen. The fields are handled in order. The first field that holds
        // a View belonging to a different Context ends the whole method, so later fields stay
        // untouched.
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Hidden field names read by reflection. If a platform lacks one of them, getDeclaredField
        // throws, the catch below logs it, and the loop moves on to the next name.
        String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (int i = 0; i < fieldNames.length; i++) {
            String fieldName = fieldNames[i];
            try {
                Field field = imm.getClass().getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                // Only a View value is considered; a null or non-View value leaves the field as it
                // is.
                Object obj = field.get(imm);
                if (obj != null && obj instanceof View) {
                    // 被其他界面持有时不再处理
                    if (((View) obj).getContext() != context) {
                        // A view owned by another screen is still in use, so clearing it would
                        // detach the input method from a live window; the method stops here
                        // instead.
                        return;
                    }
                    // Setting the field to null drops the manager's reference to this screen's
                    // view, so the view can be garbage collected.
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * 格式化数字
     *
     * @param numStr
     * @return
     */
    public static String formatNumber(String numStr) {
        // Only strings that contain a '.' after the first character are trimmed. "12.500" becomes
        // "12.5", and "3.000" becomes "3." and then "3". "100" is left alone because it has no
        // dot, and ".50" is left alone because its dot sits at index 0. Null passes straight
        // through.
        if (numStr != null && numStr.indexOf(".") > 0) {
            numStr = numStr.replaceAll("0+?$", "");//去掉多余的0
            numStr = numStr.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return numStr;
    }

    /**
     * 编辑输入框
     */
    public static void editInput(EditText mEditText) {
        // 光标定位在文本的最后
        Editable etable = mEditText.getText();
        // Puts the cursor after the last character, then makes the view focusable by touch and
        // requests focus.
        Selection.setSelection(etable, etable.length());
        // 允许触摸获取焦点
        mEditText.setFocusableInTouchMode(true);
        // 再次获取焦点，让其唤起软键盘
        mEditText.requestFocus();
    }

    /**
     * 只允许0~9数字或星号
     *
     * @param number
     * @return
     */
    public static String filterUnNumber(String number) {
        // A null input gives "". Everything except digits and '*' is removed, so "138-0013 *8000"
        // becomes "1380013*8000".
        if (number == null) {
            return "";
        }
        String regEx = "[^0-9\\*]"; //只保留0~9数字和*
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(number);
        return m.replaceAll("").trim();
    }

    /**
     * 根据标题和地址goto
     *
     * @param url
     * @param title
     */
    public static void jumpToTargetView(String url, String title) {
        // Empty links are ignored. Any other link is URL-decoded and then routed: a link starting
        // with "http" (including "https") opens in ViewUrlActivity with the given title, and
        // anything else is treated as an in-app activity link. The title is only used on the web
        // path.
        Logger.d("jumpToTargetView url =" + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }


        // Decoding happens before routing, so an encoded '?' ("%3F") becomes a real separator that
        // startActivityFromUrl can split on.
        url = URLDecode(url);
        //自定义跳向本地页面地址
        Context context = MCallApplication.getInstance().getContext();
        // Routing uses the application context from MCallApplication, not an Activity, for both
        // branches.
        if (url.startsWith("http")) {
            ViewUrlActivity.openUrlActivity(context, title, url, false);
        } else {

            startActivityFromUrl(url, context);
        }
    }

    /**
     * Expects a link of the form "fully.qualified.ClassName?key=value&key2=value2". The part
     * before '?' names the activity class, and each query pair becomes a String extra.
     */
    private static void startActivityFromUrl(String url, Context context) {
        final Intent intent = new Intent();
        // NEW_TASK is required because the intent is started from the application context rather
        // than an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }

            //封装intent
            String[] urlInfos = url.split("\\?");
            // String.split drops trailing empty strings, so a link made only of '?' characters
            // yields an empty array, and the method returns before using index 0.
            if (urlInfos.length <= 0) {
                return;
            }
            if (!TextUtils.isEmpty(urlInfos[0])) {
                // Class.forName throws ClassNotFoundException when the named class does not exist
                // in the app; that is handled by the catch at the end of this method.
                intent.setClass(context, Class.forName(urlInfos[0]));
            }
            if (urlInfos.length > 1 && ! TextUtils.isEmpty(urlInfos[1])) {
                // Every value is put as a String extra, so target activities must read extras with
                // getStringExtra, never as numbers.
                Map dataMap = formatIntentData(urlInfos[1]);
                Iterator iter = dataMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    String val = (String) entry.getValue();
                    Logger.d("the key =:" + key + ",and the value =:" + val);
                    intent.putExtra(key, val);
                }
            }

            //发起跳向页面请求
            if (url.contains("OpenBoxDetailActivity")) {
                // The check uses the whole link, query included. For this target, the "activityid"
                // extra just copied from the query is sent to the server first. If the query had
                // no activityid, the id is null.
                String id = intent.getStringExtra("activityid");
                Logger.d("id ---- " + id);
                Map<String, String> params = new HashMap<>();
                params.put(Constants.controlName, "CheckBoxActivityStatus");
                params.put("activityid", id);

                // The activity is only started inside the async callback, and only when the
                // response reports a true return status. Any other response starts nothing.
                ApiRequestSender.getInstance().checkBoxActivityStatus(params,new ResultSubscriber() {

                    @Override
                    public void onNext(BaseResponse response) {
                        // super.onNext is called first so ResultSubscriber can apply its own
                        // handling of the response before this check.
                        super.onNext(response);

                        Logger.d("检验是否过期 ---- " + response.toString());

                        if(response.isReturnStatus()){
                            context.startActivity(intent);
                        }
                    }
                });
            }else {
                // Every other target is started immediately, without a server check.
                context.startActivity(intent);
            }

        } catch (ClassNotFoundException e) {
            // Only a missing class is handled here. A prompt is shown only if the application
            // holds a current activity, because a dialog needs an Activity window rather than the
            // application context.
            e.printStackTrace();
            //跳向相关页面不存在,则提示更新版本
            if(MCallApplication.getInstance().currentActivity.get() != null){
                MessageDialog dialog = new MessageDialog(MCallApplication.getInstance().currentActivity.get());
                dialog.setTitle("温馨提示");
                dialog.setMessage("亲爱的用户，更新至最新版本可查看\n详情哦");
                // Confirming dismisses the dialog and opens SettingActivity; cancelling only
                // dismisses it.
                dialog.setYesOnclickListener("立即更新", () -> dismissDialogAndOpenSettings(dialog, context));
                dialog.setNoOnclickListener("取消", () -> dismissDialog(dialog));
                dialog.show();
            }


        }

    }

    /**
     * The dialog is dismissed before the next screen starts; the context is the application
     * context that startActivityFromUrl received.
     */
    private static void dismissDialogAndOpenSettings(MessageDialog dialog, Context context) {
        dialog.dismiss();
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    private static void dismissDialog(MessageDialog dialog) {
        dialog.dismiss();
    }

    /* 格式化intent需要的参数*/
    public static Map formatIntentData(String paramsString) {
        // Parses a query such as "id=5&name=&flag" into a raw Map of {id=5, name="", flag=""}. A
        // pair with no value maps to "". A value that itself contains '=' keeps only the part up
        // to the next '=', so "a=b=c" stores "b". For duplicate keys, the last one wins. Nothing
        // is URL-decoded here.
        Map params = new HashMap();
        if (!TextUtils.isEmpty(paramsString)) {
            String[] keys = paramsString.split("&");
            if (keys.length > 0) {
                for (int i = 0; i < keys.length; i++) {
                    String key = keys[i];
                    String[] values = key.split("=");
                    params.put(values[0], values.length > 1 ? values[1] : "");
                }
            }
        }

        return params;

    }

    /**
     * 把路径中的协议部分转为小写、合并多余的斜杠，文件名含中文时进行URL编码
     *
     * @param path
     * @return
     */
    public static final String formatPath(String path) {
        // Empty input, or input with no '/', returns "". If any char is in one of the blocks
        // isChinese checks, only the file name between the last '/' and the last '.' is UTF-8
        // encoded, and the directory and extension are kept. That case requires the file name to
        // contain a '.', otherwise substring throws.
        if (!TextUtils.isEmpty(path) && path.contains("/")) {
            String result = "";
            if (isChinese(path)) {
                String dir = path.substring(0, path.lastIndexOf("/") + 1);
                try {
                    result = dir + URLEncoder.encode(path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")), "UTF-8")
                            + path.substring(path.lastIndexOf("."));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                result = path;
            }
            // Without a "//", the possibly encoded path is returned as is.
            if (path.indexOf("//") < 0) {
                return result;
            }
            return result.substring(0, path.indexOf("//")).toLowerCase() + "//"
                    + result.substring(path.indexOf("//") + 2).replaceAll("//", "/");
        }
        return "";
    }


    /**
     * 保留两位小数
     *
     * @param src 要格式化的数
     * @return
     */
    public static String formatDouble(double src) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 is scaled as exactly 0.1 and not
        // as its longer binary expansion. RoundingMode.UP rounds away from zero at the second
        // decimal: 1.231 becomes 1.24, and -1.231 becomes -1.24.
        double v = BigDecimal.valueOf(src).setScale(2, RoundingMode.UP)
                .doubleValue();
        // Whole results drop the fraction: 2.0 gives "2". Other values print through
        // Double.toString, so 1.5 gives "1.5", not "1.50".
        if (Math.round(v) - v == 0) {
            return String.valueOf((long) v);
        }
        return String.valueOf(v);
    }

    /**
     * Delegates the check to a new IdCardValidator for each call and returns its verdict.
     */
    public static boolean personIdValidation(String text) {
        IdCardValidator cardvalidator = new IdCardValidator();
        boolean isAllValidated = cardvalidator.isValidatedAllIdcard(text);
        return isAllValidated;
    }

    /**
     * 从短信中获取4位数的验证码
     *
     * @param str 该短信内容
     * @return 4位数 取不到就为空
     */
    public static String getCodeFromSms(String str) {

        if (TextUtils.isEmpty(str)) {
            return "";
        }

        // Returns the first run of four or more digits, and the whole run. For "code 123456, valid
        // 5 min" it returns "123456", not four digits. If there is no such run, it returns "".
        String regEx = "[0-9]{4,}";
        return getMatcher(regEx, str);
    }

    /**
     * 把"yyyy-MM-dd HH:mm"格式的时间转为显示用的日期
     *
     * @param time
     * @return
     */
    public static String getDateTimeForStr(String time) {
        // The input must have the form "yyyy-MM-dd HH:mm"; without a space, dateTime[1] throws.
        // Today's year, month and day come from the device clock and time zone, and each field is
        // compared as a number.
        String[] nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()).split(" ")[0].split("-");
        String[] dateTime = time.split(" ");
        String[] date = dateTime[0].split("-");
        // A different year shows the full date part only, without the time.
        if (Integer.parseInt(nowDate[0]) - Integer.parseInt(date[0]) != 0) {
            return dateTime[0];
        }
        if (Integer.parseInt(nowDate[1]) - Integer.parseInt(date[1]) != 0) {
            // A different month in the same year shows "MM-dd" as written in the input. So
            // yesterday falls into this case when the month has just changed.
            return date[1] + "-" + date[2];
        }
        // A day difference within the same month. With today's day 17: day 15 gives 2 ("前天"), day
        // 16 gives 1 ("昨天"), and day 10 gives 7, shown as "MM-dd".
        int days = Integer.parseInt(nowDate[2]) - Integer.parseInt(date[2]);
        if (days > 2) {
            return date[1] + "-" + date[2];
        }
        if (days == 2) {
            return "前天";
        }
        if (days == 1) {
            return "昨天";
        }
        // Today, or a later day in the same month (days is 0 or negative), shows only the "HH:mm"
        // part.
        return dateTime[1];
    }

    /**
     * 把"yyyy-MM-dd HH:mm"格式的时间转为显示用的日期和时间
     *
     * @param time
     * @return
     */
    public static String getDateTimeForStrTime(String time) {
        // Same comparison as getDateTimeForStr, but every result keeps the "HH:mm" time. A
        // different year returns the whole input unchanged.
        String[] nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()).split(" ")[0].split("-");
        String[] dateTime = time.split(" ");
        String[] date = dateTime[0].split("-");
        if (Integer.parseInt(nowDate[0]) - Integer.parseInt(date[0]) != 0) {
            return time;
        }
        if (Integer.parseInt(nowDate[1]) - Integer.parseInt(date[1]) != 0) {
            return date[1] + "-" + date[2] + " " + dateTime[1];
        }
        int days = Integer.parseInt(nowDate[2]) - Integer.parseInt(date[2]);
        if (days > 2) {
            return date[1] + "-" + date[2] + " " + dateTime[1];
        }
        if (days == 2) {
            return "前天 " + dateTime[1];
        }
        // Here days is 0 or negative, meaning today or later this month, so only the time is
        // returned. The remaining case, days == 1, gets the "yesterday" prefix.
        if (days != 1) {
            return dateTime[1];
        }
        return "昨天 " + dateTime[1];
    }

    public static Spanned getHtmlBtxt(Double value) {
        // The Double is printed with Double.toString inside bold tags, so 12 shows as "12.0" and
        // values of 10^7 or more use exponent form such as "1.0E7". A null value yields an empty
        // bold run.
        return Html.fromHtml(value == null ? "<b></b>" : "<b>" + value + "</b>");
    }


    /**
     * Lowercases the string and then removes every 't', wherever it appears, so "T1001" becomes
     * "1001". Empty or null gives "".
     */
    public static String getMHNumFromHXNum(String hxNumber) {
        if (TextUtils.isEmpty(hxNumber)) {
            return "";
        }
        return hxNumber.toLowerCase().replace("t", "");
    }

    /**
     * Compiles the regex on each call and returns the first whole match (group 0). It returns ""
     * when the source is empty or null or nothing matches, and never null; isPhoneNumberValid and
     * getCodeFromSms rely on that.
     */
    public static String getMatcher(String regex, String source) {
        String result = "";
        if (TextUtils.isEmpty(source)) {
            return result;
        }

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(source);
        if (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }

    /* 用正则的第一个分组从字符串中截取文本 */
    public static String getStringBetween(String strSource, String strNum) {
        // The pattern must contain at least one capturing group, otherwise group(1) throws
        // IndexOutOfBoundsException. For example, "id=(\\d+)" applied to "a?id=42&b" returns "42".
        // It returns "" when nothing matches, but null if the group is optional and did not take
        // part in the match.
        String result = "";
        Pattern p = Pattern.compile(strNum);
        Matcher matcher = p.matcher(strSource);
        if (matcher.find()) {
            result = matcher.group(1);
        }
        return result;
    }

    /* 从连接地址中获取最后的文件名 */
    public static String getLastPathSegment(final String url) {

        // Returns the text after the last '/'. Because split drops trailing empty strings, "a/b/"
        // gives "b", and "/" gives an empty array and so "". A query is not stripped, so
        // "x/f.png?v=1" gives "f.png?v=1".
        if (url == null || url.length() == 0) return "";

        final String[] segments = url.split("/");
        String lastPathSegment = "";
        if (segments.length > 0) {
            lastPathSegment = segments[segments.length - 1];
        }
        return lastPathSegment;
    }

    /**
     * Each char is written as hex with no zero padding and no separator: '\n' adds "a", 'A' adds
     * "41", and '中' adds "4e2d".
     */
    public String convertStringToHex(String str) {

        char[] chars = str.toCharArray();
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            hex.append(Integer.toHexString((int) chars[i]));
        }
        return hex.toString();
    }

    /**
     * Reads the input two hex digits at a time, and each pair becomes one char from 0 to 255, so
     * "4869" gives "Hi". With an odd length, the loop bound skips the last digit. A non-hex pair
     * throws NumberFormatException.
     */
    public static String convertHexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for (int begin = 0; begin < hex.length() - 1; begin += 2) {
            //grab the hex in pairs
            String output = hex.substring(begin, begin + 2);
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char) decimal);
        }
        return sb.toString();
    }

    /**
     * 字符串转换为16进制
     *
     * @param s
     * @return
     */
    public static String strTo16(String s) {
        // Produces the same unpadded hex as convertStringToHex, but as a static method built by
        // string concatenation.
        String str = "";
        for (int i = 0; i < s.length(); i++) {
            int ch = (int) s.charAt(i);
            String hex = Integer.toHexString(ch);
            str = str + hex;
        }
        return str;
    }

    /*
    * 字符串转换为unicode转义形式
    * */

    public static String stringToUnicode(String string) {

        StringBuffer unicode = new StringBuffer();

        for (int i = 0; i < string.length(); i++) {

            // 取出每一个字符
            char c = string.charAt(i);
            if (c > 255) {
                // 转换为unicode
                unicode.append("\\u").append(Integer.toHexString(c));
            } else
                // 转换为unicode
                unicode.append("\\").append(Integer.toHexString(c));
        }

        return unicode.toString();
    }

    /**
     * 只显示卡号后4位
     */
    public static String getBankString(String bankNumber) {
        // Masks everything before index 12 and shows the rest: a 16-digit number shows its last 4
        // digits, and a 19-digit number its last 7. Input shorter than 12 chars throws
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        return "**** **** **** " + bankNumber.substring(12);
    }


    /**
     * 获取字符串字节数位数
     *
     * @param text
     * @return
     */
    public static int getByteLength(String text) {
        // Counts a display width in which each ASCII char counts 1 and other chars count 2. The
        // ASCII encoder replaces each char it cannot map with '?' (byte 63), and each such byte
        // adds an extra 1. For example, "ab中" encodes to 97, 98, 63 and counts 1 + 1 + 2 = 4.
        // Empty or null gives 0.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        int count = 0;
        try {
            byte[] for_test_bytes = text.getBytes("ASCII");
            for (int i = 0; i <= for_test_bytes.length - 1; i++) {
                if (for_test_bytes[i] == 63) {
                    //length 加一
                    count++;
                }
                count++;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 判断是否全部是中文字符
     *
     * @param str
     * @return
     */
    public static final boolean isAllChinese(String str) {
        // Returns false at the first char outside the six accepted blocks. An empty string returns
        // true. The blocks include punctuation and half-width/full-width forms, so "，" and "ＡＢ"
        // also pass. Null throws.
        char[] ch = str.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            UnicodeBlock ub = UnicodeBlock.of(ch[i]);
            if (ub != UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    && ub != UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    && ub != UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    && ub != UnicodeBlock.GENERAL_PUNCTUATION
                    && ub != UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    && ub != UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否为汉字
     *
     * @param str
     * @return
     */
    public static final boolean isChinese(String str) {
        // True as soon as any char passes isChinese(char); an empty string is false. formatPath
        // uses this to decide whether to encode a file name.
        boolean hasChinese = false;
        char[] ch = str.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            if (isChinese(ch[i])) {
                hasChinese = true;
                break;
            }
        }
        return hasChinese;
    }


    /**
     * Accepts the same six Unicode blocks as isAllChinese, so general punctuation such as a dash
     * or ellipsis also counts here, not only ideographs.
     */
    public static final boolean isChinese(char c) {
        UnicodeBlock ub = UnicodeBlock.of(c);
        if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == UnicodeBlock.GENERAL_PUNCTUATION
                || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    public static boolean isNumeric(String str) {
        // The star quantifier also matches the empty string, so "" is numeric. Signs and decimal
        // points fail, so "-1" and "1.5" return false. Null throws.
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    public static boolean isPhoneNumberValid(String phoneNumber) {
        // The anchored regex makes getMatcher return either the whole input or "". So
        // "13800138000" is valid, "12345678901" fails on its second digit, and input with extra
        // characters fails. Empty or null gives "" and so false.
        String result = getMatcher("^1(3|4|5|6|7|8|9)\\d{9}$", phoneNumber);
        return result != null && !result.equals("");
    }

    /**
     * Checks the address book for a contact whose display name equals name, using the first match.
     * If there is none, including when the book is empty, a new contact is created with this
     * number as mobile. If there is one, the first of its numbers that differs from phone triggers
     * updateContactPhoneNum. If all of its numbers already equal phone, or it has none, nothing is
     * written.
     */
    public static void insertContact(String name, String phone) {
        Cursor cursor = null;

        Context context = MCallApplication.getInstance().getContext();
        try {
            // A failed query, for example a SecurityException without contacts permission, is
            // caught; the cursor stays null and the method returns without writing anything.
            cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor == null) {
            return;
        }
        if (cursor.getCount() == 0) {//添加联系人
            CommonUtils.insertContactWithPhone(name, phone);
        } else {
            String nowName;
            boolean isInsert = false;
            // The label lets the inner phone loop leave the outer contact loop as well, once an
            // update has been made.
            contactLoop:
            while (cursor.moveToNext()) {
                nowName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                String nowId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                if (name.equals(nowName)) {
                    isInsert = true;
                    // The contact id is concatenated into the selection string; it comes from the
                    // Contacts _ID column just read.
                    Cursor phoneCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + nowId, null, null);
                    //遍历该联系人的号码，遇到不同的号码时更新
                    while (phoneCursor.moveToNext()) {
                        String nowPhone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (!nowPhone.equals(phone)) {
                            try {
                                // Updates all phone rows of that raw contact to phone (see
                                // updateContactPhoneNum), not only the differing row.
                                CommonUtils.updateContactPhoneNum(context, phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID)), phone);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // phoneCursor must be closed here, because the labelled break jumps
                            // past the close after the inner loop.
                            phoneCursor.close();
                            break contactLoop;
                        }
                    }
                    phoneCursor.close();
                    // 跳出循环
                    break;
                }
            }
            if (!isInsert) {
                CommonUtils.insertContactWithPhone(name, phone);
            }
        }
        // The main cursor is closed on every path that opened it; the only early return happens
        // while it is still null.
        cursor.close();
    }

    /**
     * Does nothing for a null or empty array. If no contact has this exact name, it creates one,
     * with the first number as mobile and the rest as "other". If one does, it adds as "other"
     * only the numbers not already stored. The ContentValues object is reused for every insert.
     */
    public static void insertContacts(String name, String[] phones) {
        //没有号码或数组为空
        if (phones == null || phones.length == 0) {
            return;
        }
        Context context = MCallApplication.getInstance().getContext();
        Cursor cursor = null;
        ContentValues values = new ContentValues();
        try {
            cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("即将插入" + e.getMessage());
        }
        if (cursor == null) {
            return;
        }
        if (cursor.getCount() == 0) {//添加联系人
            CommonUtils.insertContactWithPhones(name, phones);
        } else {
            List<String> oldNames = new ArrayList<>();
            List<String> oldId = new ArrayList<>();
            String nowName;
            String nowId;
            while (cursor.moveToNext()) {
                nowName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                oldNames.add(nowName);
                nowId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                oldId.add(nowId);
            }

            // Names are collected first so the check covers every contact. With duplicate names,
            // the loop keeps overwriting id, so the last matching contact is used.
            if (oldNames.contains(name)) {
                String id = "";
                for (int i = 0; i < oldNames.size(); i++) {
                    if (name.equals(oldNames.get(i))) {
                        id = oldId.get(i);
                    }
                }
                Cursor phoneCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                List<String> oldPhoneNumbers = new ArrayList<>();
                //遍历记录Cursor
                while (phoneCursor.moveToNext()) {
                    String nowPhone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    oldPhoneNumbers.add(nowPhone);
                }
                phoneCursor.close();
                // Numbers are attached to this contact's first raw contact; getRawContactId falls
                // back to the contact id if none is found.
                String rawContactId = getRawContactId(context, id);
                //添加电话
                for (int i = 0; i < phones.length; i++) {
                    // Plain string equality: "138 0013 8000" and "13800138000" count as different,
                    // so the second would be added.
                    if (!oldPhoneNumbers.contains(phones[i])) {
                        Logger.d("即将插入" + phones[i]);
                        CommonUtils.insertPhoneNumberRow(name, phones, context, values, rawContactId, i);
                    }
                }

            } else {
                CommonUtils.insertContactWithPhones(name, phones);
            }

        }
        cursor.close();
    }

    /**
     * 联系人添加单个号码
     *
     * @param name
     * @param phone
     */
    private static void insertContactWithPhone(String name, String phone) {
        // An empty insert into RawContacts creates a raw contact, and its returned URI carries the
        // new id.
        Log.i("dev", "写入了电话");
        ContentValues values = new ContentValues();
        Context context = MCallApplication.getInstance().getContext();
        //首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
        Uri rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // If the provider returns no URI, nothing else is written. If an exception occurs after
        // the insert, it is logged, and the raw contact keeps only the rows written before it.
        if (rawContactUri != null) {
            try {
                long rawContactId = android.content.ContentUris.parseId(rawContactUri);
                //往data表入姓名数据
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
                // For the StructuredName MIME type, data2 is the given-name column, so the whole
                // name is stored as the given name.
                values.put("data2", name);

                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
                // For phone_v2 rows, data1 holds the number and data2 the type; 2 is
                // Phone.TYPE_MOBILE.
                values.put("data1", phone);
                values.put("data2", 2);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 联系人添加多个号码
     *
     * @param name
     * @param phones
     */
    private static void insertContactWithPhones(String name, String[] phones) {
        ContentValues values = new ContentValues();
        Context context = MCallApplication.getInstance().getContext();
        //首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
        Uri rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // Same creation step as insertContactWithPhone. Index 0 also writes the name row, so an
        // empty array would create a raw contact with no name; insertContacts returns earlier for
        // that case.
        if (rawContactUri != null) {
            try {
                long rawContactId = android.content.ContentUris.parseId(rawContactUri);
                for (int i = 0; i < phones.length; i++) {
                    if (i == 0) {
                        //往data表入姓名数据
                        values.clear();
                        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                        values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
                        values.put("data2", name);
                        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                        values.clear();
                        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                        values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
                        values.put("data1", phones[i]);
                        values.put("data2", 2);//2为手机号码类型
                        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                    } else {
                        values.clear();
                        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                        values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
                        values.put("data1", phones[i]);
                        // Every number after the first is stored with type 7, Phone.TYPE_OTHER.
                        values.put("data2", 7);//7为其他号码类型
                        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Writes one "other" phone row for phones[i] on the given raw contact. It clears the caller's
     * shared ContentValues first, so fields left over from an earlier row cannot leak in.
     */
    private static void insertPhoneNumberRow(String name, String[] phones, Context context, ContentValues values, String rawContactId, int i) {
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
        values.put("data1", phones[i]);
        values.put("data2", 7);//7为其他号码类型
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        Logger.d("已经插入" + phones[i]);
    }

    /**
     * Looks up the first raw contact of the aggregated contact, with the id passed as a bound
     * argument. If the query returns null or no rows, the contact id itself is returned as the raw
     * contact id.
     */
    private static String getRawContactId(Context context, String contactId) {
        Cursor rawCursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts._ID}, ContactsContract.RawContacts.CONTACT_ID + " = ?", new String[]{contactId}, null);
        String rawContactId = contactId;
        if (rawCursor != null) {
            if (rawCursor.moveToFirst()) {
                rawContactId = rawCursor.getString(0);
            }
            rawCursor.close();
        }
        return rawContactId;
    }

    public static void updateContactPhoneNum(Context context, String rawContactId,
                                             String updatePhone) {
        // This URI is the same table as ContactsContract.Data.CONTENT_URI.
        Uri uri = Uri.parse("content://com.android.contacts/data");
        ContentResolver resolver = context.getContentResolver();

        ContentValues values = new ContentValues();
        values.put("data1", updatePhone);

        // Matches every phone_v2 row of the raw contact, so a contact with several numbers ends up
        // with all of them set to updatePhone. The number of rows changed is not checked.
        resolver.update(uri, values, "mimetype=? and raw_contact_id=?", new String[]{"vnd.android.cursor.item/phone_v2", "" + rawContactId});
    }

    /**
     * Looks up the city under the given province from RegionDao. When the list is null or no city
     * has this id, it falls back to "深圳".
     */
    public static String getCityNameById(int provinceId, int cityId) {
        List<Cityinfo> cityInfos = RegionDao.getInstance().getCityByParentId(provinceId);
        if (cityInfos == null) {
            return "深圳";
        }
        for (Cityinfo cityinfo : cityInfos) {
            if (cityinfo.getId() == cityId) {
                return cityinfo.getCity_name();

            }
        }
        return "深圳";
    }

    /**
     * Same lookup for provinces, with "广东" as the fallback when the list is null or no id matches.
     */
    public static String getProvinceById(int provinceId) {
        List<Province> provinces = RegionDao.getInstance().getAllProvince();

        if (provinces == null) {
            return "广东";
        }
        for (Province province : provinces) {

            if (province.getId() == provinceId) {
                return province.getProvinceName();

            }
        }
        return "广东";
    }

    /**
     * 默认颜色和高度的列表分割线
     *
     * @param context
     * @return
     */
    public static DividerItemDecoration getRecyclerViewDividerLine(Context context) {
        // Divider color and thickness come from the app's et_gray color and list_split_line
        // dimension resources.
        DividerItemDecoration divider = new DividerItemDecoration(1);
        divider.setColor(ContextCompat.getColor(context, R.color.et_gray));
        divider.setSize(context.getResources().getDimensionPixelSize(R.dimen.list_split_line));
        return divider;
    }

    /**
     * 指定颜色和高度的列表分割线
     *
     * @param context
     * @param colorId
     * @param sizeId
     * @return
     */
    public static DividerItemDecoration getRecyclerViewDividerLine(Context context, int colorId, int sizeId) {
        // Both arguments are resource ids: the color is resolved through ContextCompat, and the
        // size is read as a pixel dimension.
        DividerItemDecoration divider = new DividerItemDecoration(1);
        divider.setColor(ContextCompat.getColor(context, colorId));
        divider.setSize(context.getResources().getDimensionPixelSize(sizeId));
        return divider;
    }

    /**
     * set color to part of text by foregroundColor
     *
     * @param startText
     * @param color
     * @param pinkText
     * @param endText
     */
    public static void setMiddleTextColor(TextView tvContent, int color, String startText, String pinkText, String endText) {
        // color is a color resource id, because setdiffTextColor resolves it through
        // getResources().getColor. The TextView's text is replaced with startText, followed by the
        // whole pinkText in that color, and then endText uncolored.
        SpannableStringBuilder builder = setdiffTextColor(MCallApplication.getInstance().getContext(), pinkText, color);
        SpannableString spannableString = new SpannableString(builder);

        tvContent.setText(startText);
        tvContent.append(spannableString);
        tvContent.append(endText);
    }


    /**
     * set text foreground color with html text
     *
     * @param color
     * @param beforeText
     * @param pinkText
     * @param endText
     * @return
     */
    public static Spanned setHtmlTextColor(String color, String beforeText, String pinkText, String endText) {
        // The three parts are joined into HTML without escaping, so any '<' or '&' inside them is
        // read as markup. The color is placed as given inside the font tag's quoted attribute, for
        // example "#FF4081".
        return Html.fromHtml(beforeText + "<font color=" + "'" + color + "'" + ">" + pinkText + "</font>" + endText);
    }

    /**
     * 设置文字的前景色
     *
     * @param context
     * @param text
     * @param colorId
     * @return
     */
    public static SpannableStringBuilder setdiffTextColor(Context context, String text, int colorId) {
        // Colors the whole text with a resource color. EXCLUSIVE_EXCLUSIVE means text later
        // inserted at either edge of the span does not take on the color.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(colorId));
        builder.setSpan(redSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 设置部分文字的前景色
     *
     * @param context
     * @param text
     * @param pinkText
     * @param colorId
     * @return
     */
    public static SpannableStringBuilder setdiffTextColor(Context context, String text, String pinkText, int colorId) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(colorId));
        // Only the first occurrence of pinkText is colored: for text "共3件" and pinkText "3", the
        // span covers [1, 2). If pinkText does not occur, indexOf returns -1 and setSpan throws.
        builder.setSpan(redSpan, text.indexOf(pinkText), text.indexOf(pinkText) + pinkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * 这里不使用requestFocus()，无法打开键盘
     *
     * @param activity
     * @param et
     */
    public static void showKeyboard(final Activity activity, final View et) {
        final InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Waits 100 ms on the decor view so the window can finish gaining focus; showSoftInput is
        // ignored for a view whose window does not have focus yet.
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Focus is set inside the delayed task, right before showing the keyboard, so the
                // view is the focused one at that moment.
                if (imm != null) {
                    et.setFocusable(true);
                    et.setFocusableInTouchMode(true);
                    et.requestFocus();
                    imm.showSoftInput(et, 0);
                }
            }
        }, 100);
    }

    /**
     * hide soft insert keyboard
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skipped when the window's soft-input mode equals SOFT_INPUT_STATE_HIDDEN. Otherwise the
        // window of the focused view is used, and nothing happens if no view has focus.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
            if (activity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 检查是否只含数字、字母和允许的符号
     *
     * @param pwd
     * @return
     */
    public static boolean isPwdLegal(String pwd) {
        // Leading and trailing spaces are trimmed and the text is lowercased first, so uppercase
        // letters pass. Inner spaces, and any symbol missing from the list below such as '!', ':'
        // or a quote, make it illegal. An empty or all-space string is legal; null throws.
        pwd = pwd.trim().toLowerCase();
        boolean isLegal = true;
        for (int i = 0; i < pwd.length(); i++) {
            char ch = pwd.charAt(i);
            if (!"0123456789abcdefghijklmnopqrstuvwxyz~`@#$%^&*-_=+|?/()<>[]{},.;".contains(String.valueOf(ch))) {
                isLegal = false;
                break;
            }
        }

        return isLegal;
    }

    /**
     * 获取app名字
     *
     * @param context
     * @return
     */
    public static String getAppName(Context context) {
        // Reads the label resource id from the app's own package info and resolves it. It returns
        // "" only when the package lookup fails.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取app版本号
     *
     * @return
     */
    public static String getAppVersion(Context context) {
        // Returns versionName from the app's own package info, or "" if the package lookup fails.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断号码是否与带*号的掩码号码匹配
     *
     * @param textContent
     * @param compareContent
     * @return
     */
    public static boolean chectIsMatchNumber(String textContent, String compareContent) {
        // Only the first run of digits and the first run of '*' in textContent are used, to build
        // the regex "<digits>[0-9]{<star count>}". For "138****" the regex is "138[0-9]{4}", so
        // "1381234" matches. "13812345" does not match, because the first match "1381234" is not
        // the whole compared string. Either input empty gives false.
        if (TextUtils.isEmpty(textContent) || TextUtils.isEmpty(compareContent)) {
            return false;
        }

        String exp = "[0-9]{1,}";
        String begin = "";
        String last = "";
        String end = "";

        begin = getMatcher(exp, textContent);//获取连续的数字
        end = getMatcher("\\*{1,}", textContent);//获取连续的*的group

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(begin);
        stringBuffer.append("[0-9]");
        stringBuffer.append("{");
        stringBuffer.append(end.length());
        stringBuffer.append("}");

        exp = stringBuffer.toString();

        last = getMatcher(exp, compareContent);
        // The first match must cover the whole compared string; a match on only part of it gives
        // false.
        return compareContent.equals(last);

    }

    /**
     * Parses both times with "yyyy-MM-dd HH:mm" in the default time zone and returns whole
     * minutes. 10:00 to 11:30 on the same day gives 90, and an earlier end gives a negative value.
     * Integer division truncates seconds. If either value fails to parse, the result is 0.
     */
    public static long getTimeBetween(String startTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long between = 0;
        try {
            Date begin = df.parse(startTime);
            Date end = df.parse(endTime);
            between = (end.getTime() - begin.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return between / (60 * 1000);//换算成分钟
    }

    public static String getWeekOfDate(int dayOfWeek) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // Index 0 is Sunday. Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so callers must
        // subtract 1. Any index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return weekDays[dayOfWeek];
    }

    /**
     * 调用系统相机拍照，返回照片保存路径
     *
     * @return
     */
    public static String getPhotoFromCamera(Activity activity, int requestCode, String fileName) {
        // The photo goes under the app's external cache directory. getExternalCacheDir returns
        // null when external storage is unavailable, and this line then throws.
        String savePath = activity.getExternalCacheDir().getAbsolutePath() + "/";
        File destDir = new File(savePath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        //调用系统相机
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = new File(destDir, fileName);
        if (file.exists()) {
            // Any earlier file with this name is deleted so the result does not show an old photo.
            // The returned path only holds the new photo once the camera reports success in
            // onActivityResult.
            file.delete();
        }

        String fileAbsolutePath = file.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentFromCapture.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(MCallApplication.getInstance().getContext(), "cn.mitetia.mlyy.fileProvider", file);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        activity.startActivityForResult(intentFromCapture, requestCode);

        return fileAbsolutePath;
    }

    public static void getPhotoFromPictureLibrary(Activity activity, int requestCode) {
        // Opens the system picker for images; the chosen image's URI arrives in onActivityResult
        // under requestCode.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 根据进程id读取进程名
     *
     * @param pid
     * @return 读取失败时返回null
     */
    public static String getProcessName(int pid) {
        // Reads the process name from /proc, where cmdline holds NUL-terminated arguments with no
        // newline. readLine therefore returns the name with trailing NULs, which trim removes
        // because it strips every char at or below ' '. Returns null if the file cannot be read or
        // is empty; the reader is closed in finally either way.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 按指定的小数位数格式化数字
     *
     * @param number
     * @param decimal 需要保留的小数点数
     * @return
     */
    public static String numberFormat(String number, int decimal) {
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance();

        StringBuffer buffer = new StringBuffer();

        // Builds a fixed-digit pattern: decimal 2 gives "0.00", and 0 or less gives "0". So ("5",
        // 2) gives "5.00" and ("3.14159", 2) gives "3.14".
        if (decimal > 0) {
            buffer.append("0.");
            for (int i = 0; i < decimal; i++) {
                buffer.append("0");
            }
        } else {
            buffer.append("0");
        }


        decimalFormat.applyPattern(buffer.toString());
        // Empty or null input formats as 0, and a non-numeric string throws NumberFormatException.
        // DecimalFormat rounds HALF_EVEN, so 0.125 with 2 places gives "0.12". The instance uses
        // the default locale, which may use ',' as the decimal separator.
        return TextUtils.isEmpty(number) ? decimalFormat.format(0) : decimalFormat.format(Double.valueOf(number));
    }

    /**
     * Same pattern building and HALF_EVEN, locale-dependent formatting as the String overload,
     * applied to a double directly.
     */
    public static String numberFormat(double number, int decimal) {
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance();

        StringBuffer buffer = new StringBuffer();

        if (decimal > 0) {
            buffer.append("0.");
            for (int i = 0; i < decimal; i++) {
                buffer.append("0");
            }
        } else {
            buffer.append("0");
        }

        decimalFormat.applyPattern(buffer.toString());
        return decimalFormat.format(number);
    }

    /**
     * 判断当前网络状态
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConneted(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. Otherwise the result is whether that network
        // is available, as reported by isAvailable.
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo == null) {
            Logger.d("mNetworkInfo == null");
            return false;
        } else {
            return mNetworkInfo.isAvailable();
        }
    }

    /**
     * 服务是否在运行
     *
     * @param context
     * @param className
     * @return
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares full class names exactly. From Android O, getRunningServices only reports the
        // caller's own services.
        List<ActivityManager.RunningServiceInfo> activityManager = mActivityManager.getRunningServices(Integer.MAX_VALUE);
        if (activityManager.size() <= 0) {
            return false;
        } else {
            for (int i = 0; i < activityManager.size(); i++) {
                ComponentName componentName = activityManager.get(i).service;
                Logger.d("serviceName =" + componentName.getClassName() + ",className =" + className);
                if (componentName.getClassName().equals(className) == true) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 停止服务
     *
     * @param tClass
     * @param serviceName
     */
    public static void stopService(Class<?> tClass, String serviceName) {
        // The service is checked by name but stopped by class, so both arguments must refer to the
        // same service.
        Context context = MCallApplication.getInstance().getContext();
        if (CommonUtils.isServiceRunning(context, serviceName)) {
            context.stopService(new Intent(context, tClass));
        }
    }

    /* 锁屏唤醒 */
    public static void wakeUpAndUnlock(Context context) {
        Logger.d("wakeUpAndUnlock");
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        //解锁
        Logger.d("解锁");
        // The keyguard is disabled only when it is currently shown.
        boolean isScreenLocked = isScreenLocked(context);
        if (isScreenLocked) {
            KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
            kl.disableKeyguard();
        }

        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP makes acquiring this lock turn the screen on. The lock is released
        // on the next statement, so none is held after the method returns.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "cn.mitetia.mlyy:screen_power_tag");
        //获取唤醒锁
        Logger.d("亮屏");
        wl.acquire();
        //释放
        wl.release();
    }

    /**
     * 根据键盘锁状态判断：处于键盘锁限制输入模式时返回true
     *
     * @param context
     * @return
     */
    public static boolean isScreenLocked(Context context) {
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Without a KeyguardManager, the screen is reported as unlocked.
        if (mKeyguardManager == null) return false;
        if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 电话是否在响铃或者正在通话中
     *
     * @param context
     * @return
     */
    public static boolean isTelephonyCalling(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // True while a call is ringing or off-hook. getCallState is read once for each comparison.
        boolean calling= TelephonyManager.CALL_STATE_OFFHOOK == mTelephonyManager.getCallState() || TelephonyManager.CALL_STATE_RINGING == mTelephonyManager.getCallState();
        Logger.d("calling =" + calling);
        return calling;
    }

    /**
     * 服务端版本号是否比当前应用版本高
     *
     * @param updateVersion
     * @param nowVersion
     * @return
     */
    public static boolean isUpdateApp(String updateVersion, String nowVersion) {
        // Compares dot-separated numeric segments from left to right. "1.10" against "1.9" is
        // newer because 10 > 9. If the shared segments are equal, only a nonzero extra segment
        // counts: "1.2.1" against "1.2" is newer, while "1.2.0" against "1.2" is not. Empty inputs
        // or equal strings give false, and a non-numeric segment throws NumberFormatException.
        if (TextUtils.isEmpty(updateVersion) || TextUtils.isEmpty(nowVersion)) {
            return false;
        }

        if (updateVersion.equals(nowVersion)) {
            return false;
        }

        String[] version1Array = updateVersion.split("\\.");
        String[] version2Array = nowVersion.split("\\.");

        Logger.d("updateVersion =" + updateVersion + ",nowVersion =" + nowVersion);
        Logger.d("updateVersion1 length=" + version1Array.length);
        Logger.d("updateVersion2 length=" + version2Array.length);

        int diff = 0;
        //循环次数
        int min = Math.min(version1Array.length, version2Array.length);
        Logger.d("verTag2=2222=" + version1Array[0]);
        int i = 0;
        for (; i < min; i++) {
            int verTag1 = Integer.parseInt(version1Array[i]);
            int verTag2 = Integer.parseInt(version2Array[i]);
            diff = verTag1 - verTag2;
            if (diff != 0) {
                break;
            }
        }
        // diff can only be 0 here if the loop ran to the end, so i equals min and the checks below
        // start at the first extra segment.
        if (diff ==0) {
            // 公共部分相同时，比较多出的版本段
            for (int j = i; j < version1Array.length; j++) {
                int verTag1 = Integer.parseInt(version1Array[j]);
                if (verTag1 > 0) {
                    return true;
                }
            }
            for (int j = i; j < version2Array.length; j++) {
                int verTag2 = Integer.parseInt(version2Array[j]);
                if (verTag2 > 0) {
                    return false;
                }
            }
            // Every extra segment is zero, so the two versions count as equal.
            return false;

        } else {
            if (diff > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 是否为线上环境
     *
     * @return
     */
    public static boolean isOnLineNetwork() {
        // True only when ApiConfig.baseUrl contains one of the two host markers; every other base
        // URL counts as not online.
        if (ApiConfig.baseUrl.contains("primaryhost") || ApiConfig.baseUrl.contains("backup.example")) {
            return true;
        }
        if (ApiConfig.baseUrl.contains("192.168.200.81")) {
        }
        return false;
    }

    /**
     * 判断界面是否为前台运行
     *
     * @param context
     * @return
     */
    public static boolean isAppOnForeground(Context context) {

        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = context.getPackageName();

        // The list can be null when no process is running, and that case returns false.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (appProcesses == null)

            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            // The name of the process that this object is associated with.

            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // Only the process named exactly like the package is checked, so secondary
                // processes with a ":name" suffix never count. Its importance must be
                // IMPORTANCE_FOREGROUND.
                return true;
            }
        }

        return false;

    }

    public static boolean isRunOnUIThread() {
        // Compares the current thread id with the main thread id held by MCallApplication.
        return android.os.Process.myTid() == MCallApplication.getMainThreadId();
    }

    public static void runOnUIThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this method returns. From any
        // other thread it is queued on the application's Handler and runs later.
        if (isRunOnUIThread()) {
            runnable.run();
        } else {
            MCallApplication.getHandler().post(runnable);
        }
    }

    /**
     * 判断是否有任务的栈顶和栈底都是本应用的Activity
     *
     * @param context
     * @return
     */
    public static boolean isRunningApp(Context context) {
        // True when any of up to 100 reported tasks has this app's package at both its top and its
        // base activity. From Android L, getRunningTasks only reports the caller's own tasks.
        boolean isAppRunning = false;
        final String MY_PKG_NAME = context.getPackageName();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) && info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = true;
                break;
            }
        }

        return isAppRunning;
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            // MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
            // rethrown unchecked instead of being handled.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Pads single-digit bytes so each byte gives two chars: byte 0x0a becomes "0a", not
            // "a", and the result is always 32 lowercase hex digits.
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * 设置activity全屏
     *
     * @param activity
     */
    public static void setActivityFullScreen(Activity activity) {
        // 获得当前窗体
        Window window = activity.getWindow();
        // 获得窗体的属性
        WindowManager.LayoutParams params = window.getAttributes();
        // 窗体居中
        window.setGravity(Gravity.CENTER);

        // 设置窗体宽高
        params.width = ScreenUtils.getWindowsWidth(activity);
        // Sets the window to an explicit pixel size from ScreenUtils, centered. The change takes
        // effect only through the setAttributes call that follows.
        params.height = ScreenUtils.getWindowsHeight(activity);
        // 设置生效
        window.setAttributes(params);
    }

    /**
     * 设置Dialog全屏
     *
     * @param dialog
     */
    public static void setDialogFullScreen(Dialog dialog, Activity activity) {
        // 获得当前窗体
        Window window = dialog.getWindow();
        // 获得窗体的属性
        WindowManager.LayoutParams params = window.getAttributes();
        // 窗体居中
        window.setGravity(Gravity.CENTER);
        // 设置对话框宽高
        params.width = ScreenUtils.getWindowsWidth(activity);
        // Same sizing as setActivityFullScreen, but applied to the dialog's window using the
        // activity's screen size.
        params.height = ScreenUtils.getWindowsHeight(activity);
        // 设置生效
        window.setAttributes(params);
    }

    /**
     * Shows startText uncolored, followed by the whole pinkText in the color from resource id
     * color.
     */
    public static void setEndTextColor(TextView tvContent, int color, String startText, String pinkText) {
        SpannableStringBuilder builder = setdiffTextColor(MCallApplication.getInstance().getContext(), pinkText, color);
        SpannableString spannableString = new SpannableString(builder);

        tvContent.setText(startText);
        tvContent.append(spannableString);
    }

    /**
     * Shows the whole pinkText in the color from resource id color, followed by endText uncolored.
     */
    public static void setStartTextColor(TextView tvContent, int color, String pinkText, String endText) {
        SpannableStringBuilder builder = setdiffTextColor(MCallApplication.getInstance().getContext(), pinkText, color);
        SpannableString spannableString = new SpannableString(builder);

        tvContent.setText(spannableString);
        tvContent.append(endText);
    }

    /**
     * 弹出复制框，确认后把文本复制到剪贴板
     *
     * @param fragmentActivity
     * @param diyView
     * @param content
     */
    public static void showTxTCopyView(Activity fragmentActivity, View diyView, String content) {
        ClipboardManager cm = (ClipboardManager) fragmentActivity.getSystemService(Activity.CLIPBOARD_SERVICE);

        CopyTxTPopupWindow copyTxTPopupWindow = new CopyTxTPopupWindow(fragmentActivity);
        // The copy happens when the popup is dismissed, so closing it any way runs the check; text
        // is copied only if the popup recorded a confirmation.
        copyTxTPopupWindow.setOnDismissListener(() -> {
            copyTextIfConfirmed(copyTxTPopupWindow,cm,content);
        });
        copyTxTPopupWindow.showPopupWindow(diyView);
    }

    private static void copyTextIfConfirmed(CopyTxTPopupWindow copyTxTPopupWindow, ClipboardManager cm, String content) {
        // Without confirmation, the clipboard and the UI are left unchanged.
        if (copyTxTPopupWindow.isConfirm()) {
            ToastUtils.showToast("复制成功");
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText(null, content));
        }
    }

    /**
     * 根据秒数，在一个更改背景图宽度的上下限中距上限距离画出合适的规整的背景图宽度
     *
     * @param context
     * @param feeBG
     * @param voiceLength
     * @param maxRef
     * @param minRef
     * @param maxLimit
     * @param minLimit
     */
    public static void setBgWidthByVoiceLength(Context context, RelativeLayout feeBG, float voiceLength, int maxRef, int minRef, int maxLimit, int minLimit) {
        // Maps voiceLength linearly from [minLimit, maxLimit] onto [min, max] pixels, then clamps
        // the result.
        Logger.d("voiceLength =" + voiceLength);
        int max = ScreenUtils.dip2px(context, maxRef);
        int min = ScreenUtils.dip2px(context, minRef);
        int length;
        // Pixels per unit of voice length. With max 400 px, min 120 px and limits 1 to 60: 280 /
        // 59 ≈ 4.746 px per unit.
        float averLength = (float) (max - min) / (maxLimit - minLimit);

        if (voiceLength == minLimit) {
            length = min;
        } else if (voiceLength == maxLimit) {
            length = max;
        } else {
            // Continuing that example, voiceLength 30 gives (30 - 1) × 4.746 ≈ 137.6, truncated to
            // 137, plus 120 = 257 px.
            length = (int) ((voiceLength - minLimit) * averLength) + min;
        }
        Logger.d("max =" + max);
        Logger.d("min =" + min);
        Logger.d("length =" + length);
        Logger.d("averLength =" + averLength);

        ViewGroup.LayoutParams params = feeBG.getLayoutParams();
        // 适配背景显示
        if (length >= max) {
            // Lengths outside the range are clamped, so a voice longer than maxLimit never widens
            // the background past max, and a shorter one never narrows it below min.
            params.width = max;
        } else if (length <= min) {
            params.width = min;
        } else {
            params.width = length;
        }
        Logger.d("width =" + params.width);
        feeBG.setLayoutParams(params);
    }
}
