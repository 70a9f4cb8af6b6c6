/*
 * Runs the settings screen: onCreate builds the views and wires clicks, and onResume re-runs the
 * version check and the account-binding query each time the screen comes to the front. Each server
 * call goes through ApiRequestSender with a ResultSubscriber whose callbacks write into fields
 * such as accountStatus, privateMsgEnabled, updateInfo, updateUrl and hasUpdate, which the click
 * handlers later read. The update path runs checkAppVersion, then applyUpdateInfo, then a tap on
 * the version row opens showUpgradeDialog, then onUpgradeClicked, an optional mobile-data
 * confirmation, and finally checkDownloadDialog, which hands off to ApkDownloader. onClick
 * dispatches on view id: branches that only prepare an Intent break to one shared startActivity,
 * and the rest handle themselves and return.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.PrivateMsgDialog;
import com.evriza.mcall2.dialog.UpdateDialog;
import com.evriza.mcall2.entity.bean.AccountStatus;
import com.evriza.mcall2.entity.bean.PrivateMsgStatusBean;
import com.evriza.mcall2.entity.bean.PrivateMsgTextBean;
import com.evriza.mcall2.entity.bean.UpdateApk;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ApkDownloader;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.DeviceUtils;
import com.evriza.mcall2.util.NotificationUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置界面
 */
public class SettingActivity extends MCallFragmentActivity implements View.OnClickListener {
    /**
     * Written only by applyUpdateInfo. It stays false until a version check succeeds, so tapping
     * the version row before then only shows the "already latest" toast.
     */
    private boolean hasUpdate = false;
    private Context context;
    private TextView titleView, aboutAppView;
    private RelativeLayout versionUpdateLayout, opinionFeedbackLayout, changePasswordLayout, concernLayout, faqLayout;//版本更新
    private LinearLayout privateMsgLayout;
    private SwitchButton privateMsgSwitch;
    private boolean privateMsgEnabled;
    private TextView updateVersionView, appVersionView, privateContentView, exitLoginButton;
    private ImageView leftImage, weixinBindIcon, qqBindIcon, phoneBindIcon;
    private RelativeLayout contentStandardLayout, liveStandardLayout; //社区规范、直播规范
    /**
     * Reused by every checkAppVersion call and cleared at the start of each one, so entries from
     * an earlier request are never sent again.
     */
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * Holds the download address from the last update response and is passed to ApkDownloader. It
     * stays an empty string until a response arrives.
     */
    private String updateUrl = "";
    private boolean autoCheckEnabled = true;
    /**
     * Stays null until applyUpdateInfo gets non-null data. In this class the upgrade dialog opens
     * only when hasUpdate is true, and hasUpdate is set in the same call that stores this object.
     */
    private UpdateApk updateInfo = null;
    /**
     * Stays null until loadBindingStatus receives data. While it is null, the bind-account row
     * ignores taps, so the bind screen never gets a null extra.
     */
    private AccountStatus accountStatus;
    private View redDotView;
    /**
     * Set to true once openAppDetailSettings has launched the system app-details page.
     */
    private boolean openedAppSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_activity);
        // Must be assigned before initViews, which reads context for the version text and for the
        // red-dot preference.
        context = this;
        // Must run before setClickListeners, which uses the layout fields assigned here; the
        // reverse order would dereference null fields.
        initViews();
        setClickListeners();
        AppUtils.mobclickAgent(context, "setting");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when returning from another screen such as the bind page, so both
        // checks refresh the version row and the binding icons each time.
        checkAppVersion();
        loadBindingStatus();
    }

    /**
     * 加载绑定账号状态
     */
    private void loadBindingStatus() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetBindingState");
        ApiRequestSender.getInstance().getBindAccountStatus(params, new ResultSubscriber<BaseResponse<AccountStatus>>() {
            @Override
            public void onNext(BaseResponse<AccountStatus> baseResponse) {
                super.onNext(baseResponse);
                // The request can finish after the activity starts closing; returning here avoids
                // updating views of a screen that is going away.
                if (isFinishing()) {
                    return;
                }
                Logger.d("获取账号绑定状态 ----- " + baseResponse.toString());
                // On a failed status, or when data is null, the icons and accountStatus keep their
                // previous values.
                if (baseResponse.isReturnStatus()) {
                    accountStatus = baseResponse.getData();
                    if (accountStatus == null) {
                        return;
                    }
                    // Each icon's selected state follows one binding flag: WeChat, QQ or phone.
                    weixinBindIcon.setSelected(accountStatus.isIsBindingWeChat());
                    qqBindIcon.setSelected(accountStatus.isIsBindingQQ());
                    phoneBindIcon.setSelected(accountStatus.isIsBindingPhone());
                }
            }
        });
    }


    private void initViews() {
        // immersionBar comes from the base activity; here it switches the status bar to dark text
        // before the title bar is set up.
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        findViewById(R.id.rl_bindAccount).setOnClickListener(this);
        weixinBindIcon = findViewById(R.id.img_weixin);
        qqBindIcon = findViewById(R.id.img_qq);
        phoneBindIcon = findViewById(R.id.img_phone);
        privateMsgSwitch = findViewById(R.id.switch_prive_msg);
        privateContentView = findViewById(R.id.tv_private_content);
        privateMsgLayout = findViewById(R.id.ll_private_msg);

        // The casts are redundant with generic findViewById but harmless; each id must exist in
        // set_activity, or the later setOnClickListener calls fail.
        contentStandardLayout = (RelativeLayout) findViewById(R.id.rl_content_standard);
        liveStandardLayout = (RelativeLayout) findViewById(R.id.rl_live_standard);
        versionUpdateLayout = (RelativeLayout) findViewById(R.id.rl_set_versionsupdate);
        updateVersionView = (TextView) findViewById(R.id.tv_updateVersion);

        // 设置当前版本
        appVersionView = (TextView) findViewById(R.id.tv_appVersion);
        // Shows the installed version, the same value that applyUpdateInfo later compares with the
        // server version.
        appVersionView.setText("当前版本号" + CommonUtils.getAppVersion(context));
        aboutAppView = (TextView) findViewById(R.id.txt_aboutApp);
        aboutAppView.setText("关于" + CommonUtils.getAppName(this));
        changePasswordLayout = (RelativeLayout) findViewById(R.id.rl_changepassword);
        concernLayout = (RelativeLayout) findViewById(R.id.rl_concern_mcall);
        opinionFeedbackLayout = (RelativeLayout) findViewById(R.id.rl_opinionFeedback);
        exitLoginButton = findViewById(R.id.but_exitLogin);
        faqLayout = (RelativeLayout) findViewById(R.id.rl_faq);
        //常见问题隐藏
        if (User.getInstance().isCanUserAll()) {
            faqLayout.setVisibility(View.VISIBLE);
        } else {
            faqLayout.setVisibility(View.GONE);
        }
        // This block sets the final visibility of the FAQ and live-rules rows: both are hidden
        // when either isCheckSwitch or isAndroidCheck is true, and shown otherwise.
        if (User.getInstance().isCheckSwitch() || User.getInstance().isAndroidCheck()) { //审核
            faqLayout.setVisibility(View.GONE);
            liveStandardLayout.setVisibility(View.GONE);
        } else { //正常显示
            faqLayout.setVisibility(View.VISIBLE);
            liveStandardLayout.setVisibility(View.VISIBLE);
        }
        // Starts the status request while the views are still being wired; the callback
        // null-checks the row and the switch before touching them.
        loadPrivateMsgStatus();
        //名义私信
        privateContentView.setText(Html.fromHtml("开启后，系统可能会以你的名义向新用户发送 一条私信消息，有助于你快速找到想认识的人， 文案详见<font color='#FF7591'>《名义私信文案》</font>"));
        privateContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(" --名义私信-- ");
                showPrivateMsgText();
            }
        });
        // Uses a click listener rather than a checked-change listener, so only user taps send a
        // request. setChecked calls from loadPrivateMsgStatus do not trigger togglePrivateMsg.
        privateMsgSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePrivateMsg();
            }
        });
        redDotView = findViewById(R.id.red_dot);
        // The red dot shows while the stored flag reads false; the rl_open_message branch of
        // onClick writes true so later screens skip it.
        if (!PreferenceUtils.getBoolean(context, "is_show_new_message_setting")) {
            redDotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载名义私信开关状态
     */
    private void loadPrivateMsgStatus() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetPrivateLetterStatus");
        // Success and failure are both only logged apart from the view updates below; on error the
        // row keeps its layout-defined visibility.
        ApiRequestSender.getInstance().getPrivateMsgStatus(map, new ResultSubscriber<BaseResponse<PrivateMsgStatusBean>>(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("----  名义私信说明 ---- " + e.toString());
            }

            @Override
            public void onNext(BaseResponse<PrivateMsgStatusBean> baseResponse) {
                super.onNext(baseResponse);
                Logger.d("----  名义私信状态 ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    PrivateMsgStatusBean privateMsgStatusBean = baseResponse.getData();
                    if (privateMsgStatusBean != null) {
                        PrivateMsgStatusBean.OnlyOneDataBean onlyOneDataBean = privateMsgStatusBean.getOnlyOneData();
                        if (onlyOneDataBean != null) {
                            if (privateMsgLayout != null) {
                                // Only users flagged as private-letter users see the row at all;
                                // the others get GONE.
                                privateMsgLayout.setVisibility(onlyOneDataBean.isIsPrivateLetterUser() ? View.VISIBLE : View.GONE);
                            }
                            // privateMsgEnabled takes the server's state here, and
                            // togglePrivateMsg then inverts it on each successful toggle.
                            privateMsgEnabled = onlyOneDataBean.isPrivateLetterStatus();
                            if (privateMsgSwitch != null) {
                                privateMsgSwitch.setChecked(privateMsgEnabled);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 开关名义私信
     */
    private void togglePrivateMsg() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "SetPrivateLetterPush");
        // The request carries only the control name and no target state. On success the local flag
        // is inverted and the server's Chinese message is shown as a toast.
        ApiRequestSender.getInstance().setPrivateMsgOpen(map, new ResultSubscriber<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("----  设置名义私信开关状态 ---- " + e.toString());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("----  设置名义私信开关状态 ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    // On failure privateMsgEnabled is left as it was, while the switch widget has
                    // already changed its own checked state from the tap.
                    privateMsgEnabled = !privateMsgEnabled;
                    ToastUtils.showToast(baseResponse.getMessageCN());
                }
            }
        });
    }


    private void showPrivateMsgText() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetPrivateLetterContentConfig");
        // Fetches the text again on every tap; nothing is cached between dialog openings.
        ApiRequestSender.getInstance().getPrivateMsgText(map, new ResultSubscriber<BaseResponse<PrivateMsgTextBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("----  名义私信说明 ---- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<PrivateMsgTextBean> baseResponse) {
                super.onNext(baseResponse);
                Logger.d("----  名义私信说明 ---- " + baseResponse.toString());
                // Checked after logging so a late response still appears in the log, but no dialog
                // is built on a finishing activity, whose window would no longer be valid.
                if (isFinishing()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    PrivateMsgTextBean privateMsgTextBean = baseResponse.getData();
                    // The dialog is not built when getData() is null.
                    if (privateMsgTextBean == null) {
                        return;
                    }
                    new PrivateMsgDialog(context, privateMsgTextBean).show();
                }
            }
        });
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.txt_title);
        titleView.setText(R.string.my_setting);
        leftImage = (ImageView) findViewById(R.id.img_left);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(this);
    }

    private void setClickListeners() {
        versionUpdateLayout.setOnClickListener(this);
        opinionFeedbackLayout.setOnClickListener(this);
        exitLoginButton.setOnClickListener(this);
        concernLayout.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        contentStandardLayout.setOnClickListener(this);
        liveStandardLayout.setOnClickListener(this);
        findViewById(R.id.rl_blackList).setOnClickListener(this);
        findViewById(R.id.rl_userPrivacyProtocol).setOnClickListener(this);
        findViewById(R.id.rl_userProtocol).setOnClickListener(this);
        findViewById(R.id.rl_logoutAccount).setOnClickListener(this);
        findViewById(R.id.rl_open_message).setOnClickListener(this);
        findViewById(R.id.rl_open_system).setOnClickListener(this);

    }

    /**
     * 打开系统应用详情设置
     */
    private void openSystemSettings() {
        // Builds the app-details intent. From API 9 on it uses the settings action with a
        // "package:" URI for this app; at API 8 and below it targets the settings
        // InstalledAppDetails class with the package name as an extra.
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK opens the settings page in its own task instead of this app's
        // back stack.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    private void showLogoutDialog() {
        // The dialog is shown before its message and buttons are set, the same order used by every
        // ConfirmDialog in this class.
        ConfirmDialog logoutDialog = new ConfirmDialog(this);
        logoutDialog.show();
        logoutDialog.setMessage("确定退出当前帐号？");
        logoutDialog.setNoOnclickListener("取消", logoutDialog::dismiss);
        logoutDialog.setYesOnclickListener("确定", () -> logoutAccount(logoutDialog));
    }

    private static void logoutAccount(ConfirmDialog dialog) {
        // AppUtils.logout is called with false before the dialog is dismissed; the dialog gives no
        // other feedback.
        AppUtils.logout(false);
        dialog.dismiss();
    }

    /**
     * 检查APP版本
     */
    private void checkAppVersion() {
        // Signed-out users skip the request, so the version row keeps its current text and
        // hasUpdate keeps its previous value.
        if (User.getInstance().isSignOut()) {
            return;
        }
        requestParams.clear();
        requestParams.put(Constants.controlName, "CheckAppVersion");
        ApiRequestSender.getInstance().updateApp(requestParams, new ResultSubscriber<BaseResponse<UpdateApk>>() {
            @Override
            public void onNext(BaseResponse<UpdateApk> baseResponse) {
                super.onNext(baseResponse);
                Logger.d("更新app ---- " + baseResponse.toString());
                if (isFinishing()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    UpdateApk apk = baseResponse.getData();
                    // A failed status leaves the previous update state untouched; only a
                    // successful response reaches applyUpdateInfo.
                    applyUpdateInfo(apk);
                }
            }
        });
    }

    /**
     * 应用更新信息
     *
     * @param apk 更新信息
     */
    private void applyUpdateInfo(UpdateApk apk) {
        // Null data leaves updateInfo, updateUrl and hasUpdate as they were, so an earlier
        // positive result stays active.
        if (apk == null) {
            return;
        }
        updateInfo = apk;
        //检查APP版本
        String appVersion = CommonUtils.getAppVersion(context);
        String updateVersion = apk.getVersion();
        updateUrl = apk.getUpdateUrl();
        // The server version is the first argument and the installed version the second; the order
        // matters to CommonUtils.isUpdateApp.
        boolean needUpdate = CommonUtils.isUpdateApp(updateVersion, appVersion);
        if (needUpdate) {
            // With a newer version the row reads the found-version text plus the number in pink,
            // for example the text followed by the server's version string; otherwise it reads "no
            // new version" in grey.
            updateVersionView.setText("发现新版本" + updateVersion);
            updateVersionView.setTextColor(ContextCompat.getColor(context, R.color.pink_protocol));
        } else {
            updateVersionView.setText("暂无新版本");
            updateVersionView.setTextColor(ContextCompat.getColor(context, R.color.gray_deep));
        }
        // Set last, after the row text, so the click branch in onClick matches what the row
        // displays.
        hasUpdate = needUpdate;
    }

    /**
     * 显示升级对话框
     */
    public void showUpgradeDialog() {
        // Guards against showing a dialog on a finishing activity, since this public method can be
        // called from outside onClick.
        if (isFinishing()) {
            return;
        }
        // isMust is true only when verType equals "1"; that value and the constant 0 are passed
        // unchanged to UpdateDialog.
        final boolean isMust = updateInfo.getVerType().equals("1");
        UpdateDialog updateDialog = new UpdateDialog(context, isMust, 0);
        // The confirm button goes to onUpgradeClicked; the cancel button only dismisses, and the
        // View it receives is unused.
        updateDialog.setListener(this::onUpgradeClicked);
        updateDialog.setNoListener(v -> {
            dismissUpgradeDialog(updateDialog, v);
        });
        // Release notes and version come from the same updateInfo that decided hasUpdate.
        updateDialog.setData(updateInfo.getUpdateContent(), updateInfo.getVersion());
        updateDialog.show();
    }

    private void onUpgradeClicked(View view) {
        // 非WiFi网络时先确认是否继续更新
        if (DeviceUtils.getInstance().getNetworkType() != 1) {
            showMobileDataUpdateDialog();
        } else {
            checkDownloadDialog(updateInfo);
        }
    }


    private void showMobileDataUpdateDialog() {
        ConfirmDialog downloadDialog = new ConfirmDialog(this);
        downloadDialog.show();
        downloadDialog.setMessage("您当前使用的是手机网络\n确定要继续更新吗？");
        downloadDialog.setNoOnclickListener("稍后再说", downloadDialog::dismiss);
        downloadDialog.setYesOnclickListener("继续更新", () -> confirmDownloadUpdate(downloadDialog));
    }

    private void confirmDownloadUpdate(ConfirmDialog downloadDialog) {
        // Starts the download before dismissing, so the dismiss runs even if checkDownloadDialog
        // opens the notification prompt on top.
        checkDownloadDialog(updateInfo);
        downloadDialog.dismiss();
    }

    private static void dismissUpgradeDialog(UpdateDialog updateDialog, View v) {
        updateDialog.dismiss();
    }

    /*
     *检测通知权限后下载安装包
     */
    public void checkDownloadDialog(UpdateApk apk) {
        boolean isEnabledNotification;
        // API 26 and above uses the channel-aware check isEnableV26; older versions use
        // isEnabledV19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isEnabledNotification = NotificationUtils.isEnableV26(SettingActivity.this);
        } else {
            isEnabledNotification = NotificationUtils.isEnabledV19(SettingActivity.this);
        }
        // 未开启通知权限时提示
        if (isEnabledNotification == false) {
            showNotificationPermissionDialog();
        }
        // The download address comes from the updateUrl field, stored by applyUpdateInfo; only the
        // version is read from the apk argument.
        ApkDownloader.getInstance().downLoadApk(context, updateUrl, apk.getVersion());
    }

    private void showNotificationPermissionDialog() {
        ConfirmDialog downloadDialog = new ConfirmDialog(this);
        downloadDialog.show();
        downloadDialog.setMessage("接收好友消息和体验新版本，需开启通知权限，是否去打开？");
        downloadDialog.setNoOnclickListener("取消", downloadDialog::dismiss);
        downloadDialog.setYesOnclickListener("确定", () -> openAppDetailSettings(downloadDialog));
    }

    private void openAppDetailSettings(ConfirmDialog downloadDialog) {
        // Dismisses before launching settings, then builds the same versioned intent as
        // openSystemSettings.
        downloadDialog.dismiss();
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
        // Set only after startActivity returns, so it is never set if launching the settings page
        // throws.
        openedAppSettings = true;
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by all branches. Those that break reach the startActivity at the
        // end; those that return either did their own work or, like rl_bindAccount, had nothing to
        // open.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(context, "setting", "返回");
                finish();
                return;
            case R.id.rl_bindAccount: //账号绑定
                // Without binding data the bind screen would get a null extra, so the tap is
                // ignored until loadBindingStatus has filled accountStatus.
                if (accountStatus == null) {
                    return;
                }
                AppUtils.mobclickAgent(context, "setting", "账号绑定");
                intent.setClass(context, BindAccountActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes the whole AccountStatus as the "account_info" extra, so
                // BindAccountActivity starts with the current binding flags.
                intent.putExtra("account_info", accountStatus);
                break;
            case R.id.rl_set_versionsupdate:
                AppUtils.mobclickAgent(context, "setting", "版本更新");
                // The tap opens the upgrade dialog only after a successful check found a newer
                // version; before any check it shows the latest-version toast.
                if (hasUpdate) {
                    showUpgradeDialog();
                } else {
                    ToastUtils.showToast("当前已为最新版本");
                }
                return;
            case R.id.rl_opinionFeedback:
                AppUtils.mobclickAgent(context, "setting", "意见反馈按钮点击");
                intent.setClass(context, OpinionFeedBackActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case R.id.but_exitLogin:
                AppUtils.mobclickAgent(context, "setting", "退出登录");
                // Stops the logout dialog from being shown on a closing activity.
                if (isFinishing()) {
                    return;
                }
                showLogoutDialog();
                return;

            case R.id.rl_concern_mcall:
                AppUtils.mobclickAgent(context, "setting", "关于考米");
                intent.setClass(context, ConcernMCallFragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case R.id.rl_changepassword:
                AppUtils.mobclickAgent(context, "setting", "修改密码");
                intent.setClass(context, ChangePasswordsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case R.id.rl_faq:
                AppUtils.mobclickAgent(context, "setting", "常见问题");
                intent.setClass(context, CommonQuestionActivity.class);
                break;
            case R.id.rl_content_standard: //社区规范
                // Each rule row passes a rule key and a Chinese title to
                // H5RuleUtils.getWebViewUrl, which opens the page itself, so these branches
                // return.
                H5RuleUtils.getWebViewUrl(context, "CommunityManagementRule", "社区规范");
                return;
            case R.id.rl_live_standard: //直播规范
                H5RuleUtils.getWebViewUrl(context, "LiveRule", "直播规范");
                return;
            case R.id.rl_userPrivacyProtocol: //隐私协议
                H5RuleUtils.getWebViewUrl(this, "SecretRule", "用户隐私政策");
                return;
            case R.id.rl_userProtocol: //用户服务协议
                H5RuleUtils.getWebViewUrl(context, "ServiceRule", "用户服务协议");
                return;
            case R.id.rl_blackList:
                intent.setClass(context, BlacklistManageActivity.class);
                break;
            case R.id.rl_open_system:
                openSystemSettings();
                return;
            case R.id.rl_logoutAccount:
                intent.setClass(context, LogoutAccountActivity.class);
                break;
            case R.id.rl_open_message:
                // This branch starts its own activity and returns rather than using the shared
                // startActivity, because it also has to clear the red dot.
                intent.setClass(mContext, NewMessageSetActivity.class);
                startActivity(intent);
                if (redDotView.getVisibility() == View.VISIBLE) {
                    redDotView.setVisibility(View.GONE);
                }
                // Writes both flags as true so the red dot stays hidden the next time initViews
                // runs.
                PreferenceUtils.putBoolean(context, "is_show_new_message_setting", true);
                PreferenceUtils.putBoolean(context, "is_show_new_setting", true);
                return;
            default:
                return;
        }
        // Reached only by branches that broke out of the switch after setting a target class on
        // the intent.
        startActivity(intent);
    }
}
