/*
 * Runs the launch screen. onCreate exits at once unless the activity is the task root; otherwise
 * it shows a skippable countdown over an optional cached ad image while fetching banners and level
 * badges in the background. A handler drives the countdown with one message per second and starts
 * the data service after half a second. When the count reaches zero, or the skip label or the ad
 * is tapped, jumpToNextPage picks the guide, login or main screen and finishes. The banner list
 * fetched here decides whether the guide shows, so a reply that arrives after the jump has no
 * effect.
 */
package com.evriza.mcall2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.activity.loginAndRegister.GuideLoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.dao.ImageDao;
import com.evriza.mcall2.dao.bean.ImageData;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.UserLevelList;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.service.LoadDataService;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.DeviceUtils;
import com.evriza.mcall2.util.LevelBadges;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.WeakActivityHandler;
import com.coorchice.library.SuperTextView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闪屏页
 */
public class SplashActivity extends MCallFragmentActivity {
  /**
   * Null until the banner reply succeeds. jumpToNextPage treats null or empty as no guide to show.
   */
  private List<BannerBean> banners;
  /**
   * These final ints have constant initializers, which lets them serve as case labels in the
   * handler's switch.
   */
  private final int msgJump = 1001;
  private final int msgStartService = 1003;
  @BindView(R.id.iv_flashBg) ImageView ivSplash;
  @BindView(R.id.tv_countTime) SuperTextView tvJump;
  private SplashHandler splashHandler;
  private Dialog adDialog;
  /**
   * The full countdown length. showWelcomeImage lowers it to 1 when there is no ad image, and
   * initData copies it into remainingSeconds, so showWelcomeImage must run first.
   */
  private int countdownSeconds = 3;
  private int remainingSeconds;

  /**
   * Does nothing when the ad has no link. Otherwise it removes the pending tick so the countdown
   * cannot trigger a second jump, opens the next page, then launches the link target on top of it.
   */
  private void onAdClick(String url, String title, View view) {
    if (TextUtils.isEmpty(url)) return;
    splashHandler.removeMessages(msgJump);
    jumpToNextPage();
    CommonUtils.jumpToTargetView(url, title);
  }

  private void initData() {
    // Device ids are collected only when no OAID is stored yet and the config allows it.
    if (TextUtils.isEmpty(PreferenceUtils.getString(mContext, "OAID", ""))
        && ApiConfig.deviceIdEnabled) {
      DeviceUtils.getInstance().getAllDeviceIds(mContext);
    }
    remainingSeconds = countdownSeconds;
    splashHandler = new SplashHandler(this);
    // The first tick comes after one second. Starting from 3, the ticks show 2 and then 1, and the
    // third tick, about three seconds in, jumps.
    splashHandler.sendEmptyMessageDelayed(msgJump, 1000);
    // Queued at 500 ms, so the service starts before the first countdown tick.
    splashHandler.sendEmptyMessageDelayed(msgStartService, 500);
    requestBannerInfo();
  }

  private void requestLevelList() {
    Map<String, String> params = new HashMap<>();
    params.put(Constants.controlName, "GetLevelList");
    ApiRequestSender.getInstance().getLevelList(params, new ResultSubscriber() {
      @Override
      public void onNext(BaseResponse baseResponse) {
        super.onNext(baseResponse);
        Logger.d("魅力财富等级列表 --- " + baseResponse.toString());
        if (isFinishing()) {
          return;
        }
        if (baseResponse.isReturnStatus()) {
          UserLevelList userLevel = (UserLevelList) baseResponse.getData();
          // Fills the charm and wealth lookup maps in LevelBadges from the reply's single data
          // entry.
          if (userLevel != null) {
            UserLevelList.OnlyOneDataBean levelData = userLevel.getOnlyOneData();
            LevelBadges.list2CharmListMap(levelData.getCharmList());
            LevelBadges.list2WealthListMap(levelData.getWealthList());
          }
        }
      }
    });
  }

  private void showWelcomeImage() {
    String imgUrl = null;
    String jumpUrl = "";
    String imgTitle = "";
    ImageData mAdData = ImageDao.getInstance().getWelcomeImage();
    if (null != mAdData) {
      imgUrl = mAdData.getImg();
      jumpUrl = mAdData.getUrl();
      imgTitle = mAdData.getTitle();
    }
    Logger.d("bgUrl == " + imgUrl);
    if (TextUtils.isEmpty(imgUrl)) {
      // With no ad the countdown is cut to 1, so the first tick, after one second, jumps straight
      // on.
      countdownSeconds = 1;
      tvJump.setVisibility(View.VISIBLE);
      tvJump.setText(countdownSeconds + " 跳过");
    } else {
      tvJump.setVisibility(View.VISIBLE);
      tvJump.setText(countdownSeconds + " 跳过");
      // Copied into effectively final locals so the click lambda can capture them.
      String finalJumpUrl = jumpUrl;
      String finalimgTitle = imgTitle;
      ivSplash.setOnClickListener(view -> onAdClick(finalJumpUrl, finalimgTitle, view));
    }
  }

  /**
   * 获取轮播的数据
   */
  private void requestBannerInfo() {
    Logger.d("getGuideListData");
    Map<String, String> params = new HashMap<>();
    params.put(Constants.controlName, "GetBannerInfo");
    params.put("AutoID", "3028");
    ApiRequestSender.getInstance().getBannerInfo(params, new ResultSubscriber() {
      @Override
      public void onNext(BaseResponse baseResponse) {
        super.onNext(baseResponse);
        if (isFinishing()) {
          return;
        }
        Logger.d("轮播图  --- " + baseResponse.toString());
        if (baseResponse.isReturnStatus()) {
          NewBanner bannerData = (NewBanner) baseResponse.getData();
          // Stored for jumpToNextPage to read when the countdown ends.
          banners = bannerData.getOnlyOneData();
        }
      }
    });
  }

  /**
   * 跳转到下一页面
   */
  private void jumpToNextPage() {
    // Stays 0 if the package lookup fails. Since 0 is never greater than the stored code, the
    // version check below then never counts as newer.
    int appVersionCode = 0;
    try {
      PackageInfo packageInfo = getPackageManager()
          .getPackageInfo(MCallApplication.getInstance().getPackageName(), 0);
      appVersionCode = packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    int policyVersionCode = PreferenceUtils.getInt(mContext, "app_version_code", 0);

    boolean fristShowGuide = PreferenceUtils.getBoolean(this, "is_first_show_guide");
    Logger.d("PreferenceUtils =" + fristShowGuide);
    // The guide is skipped when no banners arrived, or when it was shown before and the installed
    // version is not newer than the one stored then. For example, stored 5 with installed 6 shows
    // the guide again, while stored 6 with installed 6 does not.
    if (null == banners || banners.isEmpty()
        || (PreferenceUtils.getBoolean(this, "is_first_show_guide", false) && appVersionCode <= policyVersionCode)) {
      gotoLoginOrMain();
    } else {
      GuideActivity.openGuideActivity(mContext, banners);
      // Marks the guide as seen and records the current version, so the next launch of the same
      // version skips it.
      PreferenceUtils.putBoolean(mContext, "is_first_show_guide", true);
      PreferenceUtils.putInt(mContext, "app_version_code", appVersionCode);
    }
    // Runs whichever screen was opened, so Back does not return to the splash.
    finish();
  }

  private void gotoLoginOrMain() {
    // In tourist mode the login check is skipped and the main screen opens directly.
    if (!MCallApplication.getInstance().isTouristModeOpened()) {
      Logger.d("当前值 ---- " + User.getInstance().isFirstLogin());
      // A missing token or a first-login flag sends the user to a login screen. The saved
      // preference, which defaults to true, chooses the guide-style login over the plain one.
      if (TextUtils.isEmpty(User.getInstance().getUserToken())
          || User.getInstance().isFirstLogin()) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        if (PreferenceUtils.getBoolean(getApplicationContext(), "is_to_guide_login_activity", true)) {
          intent.setClass(mContext, GuideLoginActivity.class);
        } else {
          intent.setClass(mContext, LoginActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return;
      }
    }
    MainActivity.openMainActivity(mContext);
  }

  protected void setFullScreen() { //设置页面全屏
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // Replaces the window's system UI flags with the hide-navigation flag alone.
    params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // 隐藏导航栏
    window.setAttributes(params);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.d("--- onActivityResult --- : " + requestCode + " resultCode: " + resultCode);
    // 1010 is the code used by requestIgnoreBatteryOptimizations. Startup continues whether the
    // user allowed the exemption or cancelled, with a warning toast on cancel.
    if (requestCode == 1010) {
      if (resultCode == RESULT_CANCELED) {
        ToastUtils.showToast("取消该权限可能会影响您的在线状态");
      }
      initData();
    }
  }

  @OnClick({ R.id.tv_countTime }) public void onClick(View view) {
    if (view.getId() == R.id.tv_countTime) {
      // Removing the pending tick keeps the countdown from calling jumpToNextPage a second time.
      splashHandler.removeMessages(msgJump);
      jumpToNextPage();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When this activity is not the root of its task it closes at once, and none of the startup
    // work runs.
    if (!isTaskRoot()) {
      finish();
      return;
    }
    setFullScreen();
    setContentView(R.layout.splash_activity);
    ButterKnife.bind(this);
    immersionBar.statusBarView(R.id.top_view)
        .fullScreen(true)
        .statusBarDarkFont(true)
        .init();
    // Must run before initData so that a shortened countdown is the value copied into
    // remainingSeconds.
    showWelcomeImage();
    initData();
    requestLevelList();
  }

  @Override
  protected void onDestroy() {
    if (splashHandler != null) {
      // Clearing every pending message stops a late tick from jumping, or a late service start,
      // after the activity is gone.
      splashHandler.removeCallbacksAndMessages(null);
    }
    if (adDialog != null && adDialog.isShowing()) {
      adDialog.dismiss();
    }
    super.onDestroy();
  }

  /**
   * 申请忽略电池优化的白名单权限
   */
  public void requestIgnoreBatteryOptimizations() {
    try {
      Intent mIntent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
      mIntent.setData(Uri.parse("package:" + getPackageName()));
      // If no settings screen handles the request, or launching it throws, initData runs directly
      // so startup still proceeds.
      if (mIntent.resolveActivity(getPackageManager()) != null) {
        startActivityForResult(mIntent, 1010);
      } else {
        Logger.d("-- Activity null --");
        initData();
      }
    } catch (Exception e) {
      e.printStackTrace();
      initData();
    }
  }

  class SplashHandler extends WeakActivityHandler<SplashActivity> {
    SplashHandler(SplashActivity activity) {
      super(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case msgJump: // 跳转页面
          Logger.d("启动页 ----- " + remainingSeconds);
          // Decrements, then checks the new value. Above zero, it updates the label and schedules
          // the next tick one second later; at zero the countdown ends and the jump happens.
          remainingSeconds--;
          Logger.d("启动页 ----- " + remainingSeconds);
          if (remainingSeconds > 0) {
            tvJump.setText(remainingSeconds + " 跳过");
            splashHandler.sendEmptyMessageDelayed(msgJump, 1000);
          } else {
            splashHandler.removeMessages(msgJump);
            jumpToNextPage();
          }
          break;
        case msgStartService:// 打开服务
          Intent intent = new Intent(getApplicationContext(), LoadDataService.class);
          startService(intent);
          // The service is started only once; no further start message is queued.
          splashHandler.removeMessages(msgStartService);
          break;
        default:
          break;
      }
    }
  }
}
