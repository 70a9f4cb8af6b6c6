/*
 * Shows the signed-in user's own profile page. Each time the page resumes, it requests the
 * user-center info for the current user id and binds the result into the header views, badges,
 * guardian strip and voice-signature row. On the first successful load it builds a two-page pager.
 * The collapsing app bar drives the title bar's transparency, its icon set and the status-bar
 * font. Taps on share, edit, back, voice and copy all pass through onClick, which ignores every
 * view but back until userBean is loaded. Picked images are cropped by ImageCropActivity after a
 * delayed handler message, then uploaded from a fixed cache file, and the outcome comes back to
 * the same handler as a toast.
 */
package com.evriza.mcall2.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.GuardianAdapter;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ShareInfoDialog;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.PersonVoiceShowListFragment;
import com.evriza.mcall2.fragment.UserInfoFragment;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelBadges;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.ZoomTabLayout;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.evriza.mcall2.view.voiceLine.ExpandableTextView;
import com.evriza.photocut.ImageCropActivity;
import com.evriza.photocut.util.ImageUtils2;
import com.orhanobut.logger.Logger;
import com.gavin.view.flexible.FlexibleLayout;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so that one onClick can dispatch by view id for every view registered
 * in initListeners and bindViews.
 */
public class MyInformationActivity extends MCallFragmentActivity implements View.OnClickListener {

    /**
     * The order of these titles must match the fragment order in setupViewPager: index 0 is
     * UserInfoFragment and index 1 is PersonVoiceShowListFragment.
     */
    private String[] tabTitles = {"\u8d44\u6599", "\u52a8\u6001"};
    private TextView txtIdentity;
    private TextView txtAuthor;
    private TextView txtOnline;
    private TextView txtNickName;
    private TextView txtSexAge;
    private RelativeLayout ageTagLayout;
    private ImageView ivSex;
    private ImageView ivCity;
    private ImageView ivWealthIcon;
    private ImageView ivCharmIcon;
    private RelativeLayout layoutOnline;
    private RelativeLayout rlSound;
    private TextView txtSound;
    private ImageView ivMusic;
    /**
     * Bar animation shown in place of ivMusic while the voice signature plays; the playback
     * callbacks set in bindViews swap the two views.
     */
    @BindView(R.id.listening_anim)
    BarChartView animView;

    @BindView(R.id.iv_head_view)
    ImageView mIvHeadView;
    @BindView(R.id.iv_show_dialog)
    ImageView mIvShowDialog;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.txt_tips)
    ExpandableTextView tvTips;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.head_tab_layout)
    ZoomTabLayout mHeadTabLayout;
    @BindView(R.id.layout_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.tv_fan_num)
    TextView tvFanNum;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.txt_job)
    TextView tv_job;
    @BindView(R.id.tv_my_num)
    TextView tv_my_num;
    @BindView(R.id.tv_title)
    TextView mTxtTitle;
    @BindView(R.id.iv_left)
    ImageView mImgLeft;
    @BindView(R.id.root_layout)
    RelativeLayout mScrollView;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.img_edit)
    ImageView mImgEdit;
    @BindView(R.id.top_rl_title)
    RelativeLayout mRlTitle;
    /**
     * Stretchable container around the header image; initView wires its readiness check to
     * isReadyToRefresh and turns refreshing off.
     */
    @BindView(R.id.layout_root)
    FlexibleLayout mLayoutRoot;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private RelativeLayout wealthTag;
    private RelativeLayout charmTag;
    /**
     * Set to this in onCreate before initView runs; activityContext, below, holds the same
     * activity from construction on.
     */
    private Context context;
    private MUserBean userBean;
    /**
     * Caches the status-bar font mode last applied, so changeTitleBarColor re-initialises
     * ImmersionBar only when the mode changes; false matches the statusBarDarkFont(false) call in
     * initView.
     */
    private boolean isTitleBarDark;

    private Context activityContext = this;
    private ShareDialogFragment shareDialog;
    /**
     * True only when the app bar is fully expanded (scroll proportion 0); isReadyToRefresh reads
     * it to allow stretching the header.
     */
    private boolean isTitleTransparent;
    private AppBarLayout appBarLayout;
    private ImageView ivUserState;
    private TextView tvCharmLevel;
    private TextView tvWealthLevel;
    private ImageView ivVip;
    /**
     * Read by onVoiceClick; a value above 1 is divided by 1000 before it is passed as the
     * recorder's "time" extra, so 5000 becomes 5.
     */
    private int recordTime = 0;

    public MyInformationActivity() {
    }

    /**
     * Needs ButterKnife.bind to have run first, because mImgLeft, mLayoutRoot and the other bound
     * fields are used here and in the methods it calls.
     */
    private void initView() {
        initListeners();
        bindViews();
        initListeners();
        bindViews();
        // The status bar starts with a light font, which suits the transparent title drawn over
        // the header image; changeTitleBarColor switches it later as the bar collapses.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColorTransform(R.color.black)
                .init();


        // The header image is the stretch target; stretching starts only when isReadyToRefresh
        // returns true, and the default refresh view ends at once through finishRefresh.
        mLayoutRoot.setEnable(true);
        mLayoutRoot.setHeader(mIvHeadView)
                .setReadyListener(() -> isReadyToRefresh())
                .setRefreshable(false)
                .setDefaultRefreshView(() -> finishRefresh());
    }

    /**
     * The position is not used, so every item leads to the same place: signed-out users go to the
     * visitor login with a source label, and others open the intimacy detail screen for the loaded
     * userBean, the same as onGuardianAreaClick.
     */
    private void openIntimacyDetail(int position) {
        if (User.getInstance().isSignOut()) {
            AppUtils.toVisitorLoginActivity("\u4e2a\u4eba\u4e3b\u9875");
        } else {
            IntimacyDetailActivity.openIntimacyDetailActivity(activityContext, 1, null, false, userBean);
        }
    }

    /**
     * Message codes for the handler: msgCrop is posted by cropImage, and the two upload codes are
     * posted by the callbacks in uploadHead.
     */
    private final int msgCrop = 1003;
    private final int msgUploadSuccess = 1004;
    private final int msgUploadFailed = 1005;
    /**
     * Set to 1 for request 10001 and to 0 for request 10002 in onActivityResult, then passed to
     * the crop screen as "isCamera".
     */
    private int cameraSource = 1;
    private String avatarPath = "";//本地缓存头像路径
    /**
     * Fixed file name under the cache directory; cropImage and the default branch of
     * onActivityResult build the same path, so the crop output and the uploaded file are one file.
     */
    private String albumFileName = "albumphoto.jpg";

    /**
     * Builds the cache path and stores it in avatarPath, asks ImageUtils2 to turn the result
     * intent and request code into a Uri, then posts msgCrop with a 1000 ms delay; the handler
     * then calls startImageCrop with that Uri.
     */
    private void cropImage(Intent data, int requestCode) {
        File cacheDir = StorageDirectories.getCacheDirectory(context);
        File picture = new File(cacheDir.getAbsolutePath() + "/" + albumFileName);
        avatarPath = picture.getAbsolutePath();
        Logger.d("cropImage");
        Uri pic_uri = ImageUtils2.judgeBitmapDimension(picture, data, requestCode);
        Logger.d("uri =" + pic_uri.getPath());
        Message msg = new Message();
        msg.what = msgCrop;
        msg.obj = pic_uri;
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Packs the Uri, the target path, the camera flag and imgType 2 into a bundle under "bundle",
     * and starts the crop screen with request code 6. A RESULT_OK for code 6 falls into the
     * default branch of onActivityResult, which uploads the file.
     */
    private void startImageCrop(Uri pic_uri) {
        Logger.d("pic_uri =" + pic_uri.getPath());
        if (pic_uri != null) {
            Intent intent = new Intent(context, ImageCropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri", pic_uri);
            bundle.putString("path", avatarPath);
            bundle.putInt("isCamera", cameraSource);
            bundle.putInt("imgType", 2);
            intent.putExtra("bundle", bundle);
            intent.putExtra("crop", "crop");
            startActivityForResult(intent, 6);
        }
    }

    /**
     * A no-argument Handler runs on the looper of the thread that creates the activity; onDestroy
     * removes its pending messages so a delayed crop or upload result is not handled after the
     * page is gone.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String message;
            switch (msg.what) {
                case msgCrop://裁剪图片
                    Uri uri = (Uri) msg.obj;
                    startImageCrop(uri);
                    break;
                case msgUploadSuccess://上传成功
                    hideLoadingDialog();
                    message = "\u4e0a\u4f20\u7167\u7247\u6210\u529f\uff0c\u8bf7\u7b49\u5f85\u7ba1\u7406\u5458\u5ba1\u6838\uff01";
                    ToastUtils.showToast(message);
                    break;
                case msgUploadFailed://上传失败
                    hideLoadingDialog();
                    // uploadHead's onError sends no obj, so the message is null and the generic
                    // network-error string is shown; onNext passes the server's message text
                    // instead.
                    message = (String) msg.obj;
                    if (TextUtils.isEmpty(message))
                        ToastUtils.showToast(R.string.network_error_msg);
                    else
                        ToastUtils.showToast(message);
                    break;
            }

        }
    };

    /**
     * Keeps the title bar in step with the collapsing header. The offset verticalOffset is 0 when fully
     * expanded and negative while collapsing. The proportion is |verticalOffset| divided by the distance the
     * header can scroll before the title bar should turn fully opaque. For example, an app bar of
     * 800px, a toolbar of 150px, a user-info block of 200px and 15dp at density 3 (45px) give 800
     * - 150 - 200 + 45 = 495. An offset of -247 then gives about 0.5, and the alpha becomes
     * (int)(255 * 0.499) = 127.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Float actionBarHeight = Float.valueOf(appBarLayout.getHeight() - toolbar.getHeight() - rlUserInfo.getHeight() + ScreenUtils.dip2px(MyInformationActivity.this, 15));
        Float scrollProportion = Float.valueOf(Math.abs(verticalOffset)) / actionBarHeight;
        Logger.d("\u72b6\u6001\u53d8\u5316 ---- " + scrollProportion);
        // Three bands: exactly 0 means fully expanded, with a transparent bar and white icons; 1
        // or more means collapsed, with an opaque white bar, dark icons and a dark status-bar
        // font; anything between fades the bar and title by the proportion.
        if (scrollProportion == 0) {
            mRlTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mTxtTitle.setTextColor(Color.argb(0, 51, 51, 51));
            mImgLeft.setImageResource(R.drawable.back_left);
            mImgShare.setImageResource(R.drawable.live_share);
            mImgEdit.setImageResource(R.drawable.edit_white);
            // The only place that sets this true, which is what lets the header stretch in
            // isReadyToRefresh.
            isTitleTransparent = true;
        } else if (scrollProportion >= 1) {
            mRlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mTxtTitle.setTextColor(Color.argb(255, 51, 51, 51));
            mImgLeft.setImageResource(R.drawable.btn_back_left);
            mImgShare.setImageResource(R.drawable.person_share);
            mImgEdit.setImageResource(R.drawable.person_edit);
            changeTitleBarColor(true);
            isTitleTransparent = false;

        } else {
            mRlTitle.setBackgroundColor(Color.argb((int) (255 * scrollProportion), 255, 255, 255));
            mTxtTitle.setTextColor(Color.argb((int) (255 * scrollProportion), 51, 51, 51));
            mImgLeft.setImageResource(R.drawable.back_left);
            mImgShare.setImageResource(R.drawable.live_share);
            mImgEdit.setImageResource(R.drawable.edit_white);
            changeTitleBarColor(false);
            isTitleTransparent = false;
        }
    }

    //点击守护区域
    private void onGuardianAreaClick(View v) {
        if (User.getInstance().isSignOut()) {
            AppUtils.toVisitorLoginActivity("\u4e2a\u4eba\u4e3b\u9875");
        } else {
            IntimacyDetailActivity.openIntimacyDetailActivity(activityContext, 1, null, false, userBean);
        }
    }

    /**
     * With isReallyData false, the posts fragment gets an empty user id and blackRelation "0";
     * with true, it reads the current user id and userBean's blackRelation, so userBean must be
     * non-null. onError calls this only while pagerAdapter is null. onNext calls it once, when
     * isUserInfoLoaded first turns true, so a failed first load followed by a successful resume
     * builds a second adapter with real data.
     */
    private void setupViewPager(boolean isReallyData) {
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(UserInfoFragment.newInstance());
        String userId = "";
        String blackRelation = "0";
        if (isReallyData) {
            userId = User.getInstance().getStringUserId();
            blackRelation = userBean.getBlackRelation() + "";
        }
        fragmentList.add(PersonVoiceShowListFragment.newInstance(userId, blackRelation));
        pagerAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyData(fragmentList);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        mHeadTabLayout.setDataList(Arrays.asList(tabTitles));
        // Titles are supplied before the tab layout is tied to the pager, so its tabs can be
        // labelled from tabTitles.
        mHeadTabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dialog icon is visible only on the posts page (index 1) and hidden on the
                // profile page.
                switch (position) {
                    case 1:
                        mIvShowDialog.setVisibility(View.VISIBLE);
                        break;
                    default:
                        mIvShowDialog.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The click goes through onRecommendClick, which sends signed-out users to login instead
        // of opening the dialog.
        mIvShowDialog.setOnClickListener(v -> onRecommendClick(v));
    }

    /**
     * Looks up the edit and share views by id and registers this activity as their click listener,
     * along with the bound back button. It then attaches the offset listener that drives
     * onAppBarOffsetChanged.
     */
    private void initListeners() {
        ImageView img_edit = (ImageView) findViewById(R.id.img_edit);
        img_edit.setOnClickListener(this);
        ImageView img_share = (ImageView) findViewById(R.id.img_share);
        img_share.setOnClickListener(this);
        mImgLeft.setOnClickListener(this);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
    }

    /**
     * Signed-out users are sent to the visitor login with a recommend-page label; signed-in users
     * see the profile dialog.
     */
    private void onRecommendClick(View v) {
        if (User.getInstance().isSignOut()) {
            AppUtils.toVisitorLoginActivity("\u63a8\u8350\u9875");
        } else {
            showProfileDialog();
        }
    }

    /**
     * Finds the views that ButterKnife does not bind. ivSex and txtSexAge are looked up inside
     * ageTagLayout, so their ids resolve within that tag only. It also installs the playback
     * callback and the copy-number click listener.
     */
    @SuppressLint("WrongViewCast")
    private void bindViews() {
        ivUserState = (ImageView) findViewById(R.id.txt_userstate);
        ivVip = (ImageView) findViewById(R.id.tv_vip);
        txtAuthor = (TextView) findViewById(R.id.txt_author);
        txtIdentity = (TextView) findViewById(R.id.txt_identity);
        ageTagLayout = (RelativeLayout) findViewById(R.id.tv_ageTag);
        ivSex = (ImageView) ageTagLayout.findViewById(R.id.iv_sex);
        txtSexAge = (TextView) ageTagLayout.findViewById(R.id.tv_sex_age);
        txtOnline = (TextView) findViewById(R.id.txt_online);
        layoutOnline = (RelativeLayout) findViewById(R.id.layout_online);
        ivWealthIcon = (ImageView) findViewById(R.id.iv_wealthIcon);
        ivCharmIcon = (ImageView) findViewById(R.id.iv_charmIcon);
        tvWealthLevel = (TextView) findViewById(R.id.tv_wealthNumLevel);
        tvCharmLevel = (TextView) findViewById(R.id.tv_charmNumLevel);
        wealthTag = (RelativeLayout) findViewById(R.id.wealthTag);
        charmTag = (RelativeLayout) findViewById(R.id.charmTag);
        txtSound = (TextView) findViewById(R.id.txt_sound);
        rlSound = (RelativeLayout) findViewById(R.id.rl_sound);
        rlSound.setOnClickListener(this);
        ivMusic = (ImageView) findViewById(R.id.iv_music);
        txtNickName = (TextView) findViewById(R.id.txt_nickName);
        ivCity = (ImageView) findViewById(R.id.iv_city);

        // VoicePlayHelper is a singleton with one callback slot. Setting the callback here replaces
        // any other listener, and onDestroy clears it so the player does not keep this activity
        // referenced.
        VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
            @Override
            public void onPlay() {
                Logger.d("musicPlayer onPlay");
                if (userBean != null) {
                    String playUrl = VoicePlayHelper.getInstance().getVoicePath();
                    if (playUrl.equals(userBean.getVoiceUrl())) {
                        ivMusic.setImageResource(R.drawable.user_music);
                    }
                }
                ivMusic.setVisibility(View.INVISIBLE);
                animView.setVisibility(View.VISIBLE);
                animView.start();
            }

            @Override
            public void onPause() {
                Logger.d("musicPlayer onPause");
                if (userBean != null) {
                    String playUrl = VoicePlayHelper.getInstance().getVoicePath();
                    if (playUrl.equals(userBean.getVoiceUrl())) {
                        ivMusic.setImageResource(R.drawable.user_music);
                    }
                }
            }

            @Override
            public void onCompletion() {
                Logger.d("musicPlayer onCompletion");
                if (userBean != null) {
                    String playUrl = VoicePlayHelper.getInstance().getVoicePath();
                    if (playUrl.equals(userBean.getVoiceUrl())) {
                        ivMusic.setImageResource(R.drawable.user_music);
                    }
                }
                animView.stop();
                ivMusic.setVisibility(View.VISIBLE);
                animView.setVisibility(View.GONE);
            }
        });
        tv_copy_num.setOnClickListener(this);
    }

    /**
     * Called on the first successful load; the pager then opens on page 0, where this icon belongs
     * hidden.
     */
    private void hideShowDialogIcon() {
        mIvShowDialog.setVisibility(View.GONE);
    }

    private void showProfileDialog() {
        ShareInfoDialog dialog = new ShareInfoDialog(this);
        dialog.show();
    }

    /**
     * Becomes true on the first response that carries a non-null bean and is not reset anywhere in
     * this class, so the pager is built from real data at most once.
     */
    private boolean isUserInfoLoaded;

    /**
     * Runs from onResume, so returning from the edit or recorder screen reloads the data. userId
     * and toUserId are both the signed-in user, which makes this the user's own profile.
     */
    private void loadUserInfo() {
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "LoadUserInfo");
        ApiRequestSender.getInstance().getUserCenterInfo(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                // Hides the loading dialog. If no pager exists yet, it builds one using the
                // current flag, which is false when nothing has loaded, so the posts tab gets
                // placeholder values.
                super.onError(e);
                hideLoadingDialog();
                Logger.d("\u4e2a\u4eba\u4e3b\u9875\u83b7\u53d6\u7528\u6237\u8d44\u6599 ---- " + e.getMessage());
                if (pagerAdapter == null)
                    setupViewPager(isUserInfoLoaded);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("\u4e2a\u4eba\u4e3b\u9875\u83b7\u53d6\u7528\u6237\u8d44\u6599 ---- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                // When the status is false, nothing is bound, and only the loading dialog is
                // hidden below.
                if (response.isReturnStatus()) {
                    userBean = (MUserBean) response.getData();
                    if (userBean == null) {
                        hideLoadingDialog();
                        return;
                    }
                    {
                        // A sticky post, so any subscriber that registers afterwards still
                        // receives the most recent bean.
                        EventBus.getDefault().postSticky(userBean);
                    }

                    // Binding comes before setupViewPager(true), which reads userBean's
                    // blackRelation.
                    bindUserInfo();

                    //资料加载成功时初始化V列表控件
                    if (!isUserInfoLoaded) {
                        isUserInfoLoaded = true;
                        hideShowDialogIcon();
                        setupViewPager(isUserInfoLoaded);
                    }
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * Requires a non-null userBean. The age tag logic works like this: a sex of 0 or 1 gets the
     * man icon and blue background, and any other value gets the woman icon. For example, sex 1
     * with age 0 hides the combined age text and icon and shows the standalone icon with the man
     * drawable.
     */
    private void bindUserInfo() {
        tvTips.setText(userBean.getMyTips());
        ImageLoader.getInstance().loadImage(context, mIvHeadView, userBean.getDataUrl());
        AppUtils.showVipInfo(context, ivVip, userBean.getIsVip() == 1);
        int sex = userBean.getSex();
        AppUtils.showAngleTag(userBean.getSex(), userBean.getRoleID(), userBean.getUserLevel(), txtIdentity);
        AppUtils.showAuthorInfo(txtAuthor, userBean.getLiveType());
        ImageView ivSexOnly = (ImageView) findViewById(R.id.iv_sex_only);
        TextView txtSexAgeOnly = (TextView) findViewById(R.id.tv_sex_age_only);
        txtSexAge.setText(String.valueOf(userBean.getAge()));
        txtSexAgeOnly.setText(String.valueOf(userBean.getAge()));
        if (userBean.getAge() == 0) {
            txtSexAge.setVisibility(View.GONE);
            ivSex.setVisibility(View.GONE);
            ivSexOnly.setVisibility(sex == 0 ? View.GONE : View.VISIBLE);
        }
        if (sex != 1 && sex != 0) {
            ivSex.setImageResource(R.drawable.item_woman);
            ageTagLayout.setBackgroundResource(R.drawable.tag_age_sex);
        } else {
            // For sex 0, the combined tag is hidden, and the standalone age text is shown only
            // when the age is non-zero; for example, age 25 shows "25" alone.
            if (sex == 0) {
                txtSexAge.setVisibility(View.GONE);
                ivSex.setVisibility(View.GONE);
                txtSexAgeOnly.setVisibility(userBean.getAge() == 0 ? View.GONE : View.VISIBLE);
            }
            ivSex.setImageResource(R.drawable.item_man);
            ivSexOnly.setImageResource(R.drawable.item_man);
            ageTagLayout.setBackgroundResource(R.drawable.tag_man_blue);
        }
        //设置财富和魅力值
        LevelBadges.showCharmById(context, userBean.getUserCharmLevel(), charmTag, tvCharmLevel, ivCharmIcon);
        LevelBadges.showWealthById(context, userBean.getUserWealthLevel(), wealthTag, tvWealthLevel, ivWealthIcon);

        if (AppUtils.isSpecialist(userBean.getRoleID())) {
            charmTag.setVisibility(View.GONE);
            wealthTag.setVisibility(View.GONE);
        }
        Logger.d("\u901a\u8bdd\u72b6\u6001 ---- " + User.getInstance().getCallStatus());
        Logger.d("\u901a\u8bdd\u72b6\u6001 ---- " + userBean.getCallStatus());
        AppUtils.showCallStatusOfMyPage(userBean.getCallStatus(), ivUserState);
        if (userBean.getIsOnline()) {//用户是否在线
            layoutOnline.setVisibility(View.VISIBLE);
        } else {
            layoutOnline.setVisibility(View.GONE);
        }

        mTxtTitle.setText(userBean.getNickName());
        showVoiceSignature();
        showGuardians();
        tvFanNum.setText(userBean.getFansCount() + ""); //粉丝数量
        tvAttentionNum.setText(userBean.getAttentionCount() + "");//关注数量
        // copyMyNumber copies from this view's text, so the clipboard receives whatever is bound
        // here.
        tv_my_num.setText(userBean.getMeterNo());
        tv_city.setText(userBean.getAddress());
        if (TextUtils.isEmpty(userBean.getAddress())) {
            tv_city.setVisibility(View.GONE);
            ivCity.setVisibility(View.GONE);
        }
        txtNickName.setText(userBean.getNickName());
        // Specialists get the job line, while non-specialists get the guardian strip in
        // showGuardians.
        if (AppUtils.isSpecialist(userBean.getRoleID())) {
            tv_job.setVisibility(View.VISIBLE);
            tv_job.setText(userBean.getJob());
        } else tv_job.setVisibility(View.GONE);
    }

    //显示声音
    private void showVoiceSignature() {
        // Both a non-empty URL and a positive length are needed; a length of 12 shows as 12''.
        if (!TextUtils.isEmpty(userBean.getVoiceUrl()) && userBean.getVoiceLength() > 0) {
            Logger.d("\u901a\u8bdd\u72b6\u6001 ---- " + userBean.getVoiceLength());
            int second = userBean.getVoiceLength();
            rlSound.setVisibility(View.VISIBLE);
            txtSound.setText(second + "''");
        } else rlSound.setVisibility(View.GONE);
    }

    //显示守护列表
    private void showGuardians() {
        // For non-specialists, this fills userBean's guard list in place up to three entries with
        // placeholder beans (empty dataUrl, userID "-1"). Size 1 inserts two placeholders at
        // indices 0 and 1, moving the real guard to index 2; size 2 inserts one at index 0; a null
        // or empty list gets three appended; three or more are left alone.
        LinearLayout llGuardianArea = (LinearLayout) findViewById(R.id.llGuardianArea);
        RecyclerView rvGuardian = (RecyclerView) findViewById(R.id.rvGuardian);
        TextView tvGuardian = (TextView) findViewById(R.id.tvGuardian);
        TextView tvNoGuardian = (TextView) findViewById(R.id.tvNoGuardian);
        if (!AppUtils.isSpecialist(userBean.getRoleID())) {
            llGuardianArea.setVisibility(View.VISIBLE);
            tvGuardian.setText(getResources().getString(R.string.my_guardian));
            tvNoGuardian.setText("\u6682\u65e0\u5b88\u62a4");
            rvGuardian.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            if (userBean.getGuardList() != null && !userBean.getGuardList().isEmpty()) {
                // 不足三个守护时在列表前补占位项
                if (userBean.getGuardList().size() == 1) {
                    MUserBean.GuardBean guardBean;
                    for (int i = 0; i < 2; i++) {
                        guardBean = new MUserBean.GuardBean();
                        guardBean.setDataUrl("");
                        guardBean.setUserID(-1 + "");
                        userBean.getGuardList().add(i, guardBean);
                    }
                } else if (userBean.getGuardList().size() == 2) {
                    MUserBean.GuardBean guardBean;
                    for (int i = 0; i < 1; i++) {
                        guardBean = new MUserBean.GuardBean();
                        guardBean.setDataUrl("");
                        guardBean.setUserID(-1 + "");
                        userBean.getGuardList().add(i, guardBean);
                    }
                }
            } else {
                MUserBean.GuardBean guardBean;
                if (userBean.getGuardList() == null) userBean.setGuardList(new ArrayList<>());
                for (int i = 0; i < 3; i++) {
                    guardBean = new MUserBean.GuardBean();
                    guardBean.setDataUrl("");
                    guardBean.setUserID(-1 + "");
                    userBean.getGuardList().add(guardBean);
                }
            }
            // After padding, the list always has at least three entries, so the empty-state text
            // is hidden and the list shown.
            tvNoGuardian.setVisibility(View.GONE);
            rvGuardian.setVisibility(View.VISIBLE);
            // The decoration is added only once; without the null guard, each rebind on resume
            // would stack another 10dp right offset per item.
            if (guardianItemDecoration == null) {
                guardianItemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.right = ScreenUtils.dip2px(activityContext, 10);
                    }
                };
                rvGuardian.addItemDecoration(guardianItemDecoration);
            }
            // A new adapter is built on each bind; tapping the whole area or any item leads to the
            // same detail screen.
            GuardianAdapter adapter = new GuardianAdapter(activityContext, 0, userBean.getGuardList());
            rvGuardian.setAdapter(adapter);
            llGuardianArea.setOnClickListener(v -> onGuardianAreaClick(v));
            adapter.setOnItemClickListener(position -> openIntimacyDetail(position));
        } else {
            llGuardianArea.setVisibility(View.GONE);
        }
    }

    RecyclerView.ItemDecoration guardianItemDecoration; //守护列表分割线

    @BindView(R.id.tv_copy_num)
    TextView tv_copy_num;

    //复制考米号
    private void copyMyNumber() {
        // The assert has effect only when assertions are enabled at runtime.
        ClipboardManager cmb = (ClipboardManager) activityContext.getSystemService(CLIPBOARD_SERVICE);
        assert cmb != null;
        ClipData mClipData = ClipData.newPlainText(null, tv_my_num.getText());
        cmb.setPrimaryClip(mClipData);
        // The toast is shown only after the clipboard reports that it holds a clip.
        if (cmb.hasPrimaryClip()) {
            ClipData clipData = cmb.getPrimaryClip();

            clipData.getItemAt(0).getText();
            ToastUtils.showToast("\u8003\u7c73\u53f7\u590d\u5236\u6210\u529f\uff01");
        }
    }

    /**
     * The dialog is built on the first tap from the userBean current at that time and reused after
     * that, so later taps keep the first nickname and avatar. onClick guarantees that userBean is
     * non-null here.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = ShareDialogFragment.newInstance(true, 3, 3);
            shareDialog.setShareId(User.getInstance().getStringUserId(), "")
                    .setShareInfo(userBean.getNickName(), userBean.getDataUrl())
                    .setSocialType(400)
                    .setAnimStyle(R.style.PopupWindow)
                    .setSize(0, 0)
                    .showGravity(Gravity.BOTTOM);
        }
        // Shows the fragment only when it is not already showing, so repeated taps do not show it
        // twice.
        if (!shareDialog.isShowing())
            shareDialog.show(getSupportFragmentManager());
    }

    /**
     * Checks run in order: being in a live room blocks playback, then a phone call or a
     * live-manager call blocks it. After that, an empty voice URL opens the recorder, and a
     * non-empty one starts playback.
     */
    private void onVoiceClick() {
        String content;
        if (AppUtils.isUserInRoom()) {
            content = "\u5728\u76f4\u64ad\u95f4\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
            ToastUtils.showToast(content);
        } else if (CommonUtils.isTelephonyCalling(context) || ZegoLiveManager.getInstance().isCalling()) {
            content = "\u6b63\u5728\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
            ToastUtils.showToast(content);
        } else {
            String url = userBean.getVoiceUrl();
            Logger.d("url=" + url);
            if (TextUtils.isEmpty(url)) {
                // Any floating music view is dismissed before the recorder screen opens.
                if (FloatService.isMusicFloatViewExist()) {
                    FloatWindowUtils.dismissMusicFloatView();
                }
                AppUtils.mobclickAgent(context, "myinfo", "\u8bbe\u7f6e\u58f0\u97f3\u79c0");
                Intent intent = new Intent();
                intent.setClass(context, RecorderActivity.class);
                Logger.d("time=" + recordTime);
                // With the initial recordTime of 0, the recorder gets time 0; a value of 3000
                // would give time 3.
                if (recordTime > 1) {
                    intent.putExtra("time", recordTime / 1000);
                    intent.putExtra("url", "");
                } else {
                    intent.putExtra("time", 0);
                    intent.putExtra("url", "");
                }
                startActivity(intent);
            } else {
                AppUtils.mobclickAgent(context, "myinfo", "\u64ad\u653e\u58f0\u97f3\u79c0");
                // Passes the application context instead of the activity to the player, and posts
                // an event with the user's name, id and avatar for whoever shows the playing item.
                VoicePlayHelper.getInstance().init(String.valueOf(userBean.getUserID()), MCallApplication.getInstance().getContext(), userBean.getVoiceUrl(), null);
                EventBus.getDefault().post(new PlayerItemContentEvent(userBean.getNickName(), 0, userBean.getUserID(), userBean.getDataUrl(), -1, -1, -1));
            }
        }
    }

    /**
     * Ends the stretch at once, because refreshing is turned off in initView.
     */
    private void finishRefresh() {
        mLayoutRoot.onRefreshComplete();
    }

    /**
     * Stretching is allowed only while the title bar is transparent (the app bar is fully
     * expanded) and the app bar's scrollY is 0.
     */
    private boolean isReadyToRefresh() {
        if (!isTitleTransparent) {
            return false;
        }
        if (appBarLayout.getScrollY() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Takes no extras, because the page always loads the signed-in user.
     */
    public static void openMyInformationActivity(Context context) {
        Intent intent = new Intent(context, MyInformationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Dark true gives a dark status-bar font over the opaque white title bar; repeated calls with
     * the same value return early without re-initialising.
     */
    public void changeTitleBarColor(boolean dark) {
        if (isTitleBarDark == dark) {
            return;
        }
        isTitleBarDark = dark;
        ImmersionBar.with(this)
                .statusBarDarkFont(dark)
                .statusBarColorTransform(R.color.black)
                .init();
    }

    /**
     * Results other than RESULT_OK are ignored. Requests 10001 and 10002 set the camera flag and
     * crop. Every other request code with RESULT_OK, including 6 from startImageCrop, rebuilds the
     * cache path and uploads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("isCamera =" + cameraSource);
        Logger.d("requestCode =" + requestCode);
        Logger.d("resultCode =" + resultCode);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10001:
                cameraSource = 1;
                cropImage(data, requestCode);
                break;
            case 10002:
                cameraSource = 0;
                cropImage(data, requestCode);
                break;
            default:
                Logger.d("avatarPath1 = " + avatarPath);
                File cacheDir = StorageDirectories.getCacheDirectory(context);
                File picture = new File(cacheDir.getAbsolutePath() + "/" + albumFileName);
                avatarPath = picture.getAbsolutePath();
                Logger.d("avatarPath = " + avatarPath);
                if (!TextUtils.isEmpty(avatarPath))
                    uploadHead();
                break;
        }
    }

    /**
     * Apart from back, taps do nothing until userBean is loaded; for example, tapping share before
     * the first response is ignored.
     */
    @Override
    public void onClick(View v) {
        //某些点击事件像返回等，可以不依赖用户的资料数据；
        if (v.getId() != R.id.iv_left) {
            if (userBean == null)
                return;
        }
        switch (v.getId()) {
            case R.id.img_share: {
                showShareDialog();
                break;
            }
            case R.id.iv_left:
                AppUtils.mobclickAgent(context, "myinfo", "\u8fd4\u56de");
                finish();
                break;
            case R.id.img_edit:
                AppUtils.mobclickAgent(context, "myinfo", "\u7f16\u8f91");
                AppUtils.toEditUserInfoActivity(context);
                break;
            case R.id.rl_sound:
                onVoiceClick();
                break;
            case R.id.tv_copy_num:
                copyMyNumber();
                break;
        }
    }

    /**
     * Null until setupViewPager runs; onError and onDestroy check it.
     */
    private MainFragmentAdapter pagerAdapter;

    /**
     * The layout must be set before ButterKnife.bind, and binding must come before initView, which
     * uses the bound views. The data itself loads in onResume, which follows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_info);
        ButterKnife.bind(this);
        context = this;
        initView();
        EventBus.getDefault().register(this);
        AppUtils.mobclickAgent(MyInformationActivity.this, "myinfo");
    }

    /**
     * Clears pending handler messages, drops the shared player's callback so it no longer points
     * at this page, and releases the pager's fragment data before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (VoicePlayHelper.getInstance() != null) {
            if (VoicePlayHelper.getInstance().getOnPlayStatusCallBack() != null)
                VoicePlayHelper.getInstance().setOnPlayStatusCallBack(null);
        }
        if (pagerAdapter != null)
            pagerAdapter.releaseData();

        super.onDestroy();

    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread, whatever the method's
     * name. Messages other than "up" and "down" are ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "up":
                onHide();
                break;
            case "down":
                onShow();
                break;
        }
    }

    /**
     * Fades and shrinks the icon to nothing over 500 ms and disables it at once, so taps do
     * nothing while it is hidden.
     */
    public void onHide() {

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f);
        ObjectAnimator.ofPropertyValuesHolder(mIvShowDialog, alpha, scaleX, scaleY).setDuration(500).start();
        mIvShowDialog.setEnabled(false);
    }

    /**
     * Reloads the profile on every resume, so edits made on other screens appear when the user
     * returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    /**
     * Reverses onHide, growing the icon back to full size and opacity over 500 ms and enabling it
     * again.
     */
    public void onShow() {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(mIvShowDialog, alpha, scaleX, scaleY).setDuration(500).start();
        mIvShowDialog.setEnabled(true);
    }

    //上传图片至服务器
    public void uploadHead() {
        showLoadingDialog("\u6b63\u5728\u4e0a\u4f20\uff0c\u8bf7\u7a0d\u540e...", false);
        Map<String, String> params = new HashMap<>();
        Map<String, String> files = new HashMap<>();

        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "SetUserFile");
        params.put(Constants.type, "1");
        files.put("image", avatarPath);
        ApiRequestSender.getInstance().upLoadFile(params, files, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // No obj is attached, so the handler falls back to the generic network-error
                // toast.
                if (isFinishing()) {
                    return;
                }
                Message message = new Message();
                message.what = msgUploadFailed;
                handler.sendMessage(message);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("\u4e2a\u4eba\u4e3b\u9875\u4e0a\u4f20\u5934\u50cf --- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                Message message = new Message();
                // The status flag chooses success or failure. The server's message is attached
                // either way, but only the failure case shows it.
                message.what = response.isReturnStatus() ? msgUploadSuccess : msgUploadFailed;
                message.obj = response.getMessageCN();
                handler.sendMessage(message);
            }
        });
    }


}
