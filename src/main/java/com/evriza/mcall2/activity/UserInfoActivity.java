/*
 * Shows another user's profile page. It reads the target id from the launching Intent, fetches the
 * profile from the server, then fills the header, level badges, voice card, guardian row, bottom
 * call button and a tabbed pager of fragments. onCreate binds views with ButterKnife before
 * initViews, because initViews touches the bound fields. parseIntent then sets targetId and
 * isQueryByMeterNo, which loadUserInfo uses to build the request. A successful response stores
 * userBean and rebuilds the state derived from it: netUserInfo, the follow and blacklist flags,
 * the menu labels and the pager. Follow, blacklist and call actions send further requests or open
 * other screens, and a blacklist change triggers a full reload.
 */
package com.evriza.mcall2.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.dialog.UserInfoLeakDialog;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.LiveAttentionEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.entity.event.RefreshVoiceNewListEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.PersonVoiceShowListFragment;
import com.evriza.mcall2.fragment.UserInfoFragment;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.DateTimeHelper;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelBadges;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.PopupMenu;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.ZoomTabLayout;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.evriza.mcall2.view.voiceLine.ExpandableTextView;
import com.orhanobut.logger.Logger;
import com.gavin.view.flexible.FlexibleLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.easeui.domain.HXUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends MCallFragmentActivity
        implements View.OnClickListener {

    /**
     * True when the target was passed as "tometerno", so loadUserInfo sends the id under that key
     * instead of Constants.toUserId.
     */
    private boolean isQueryByMeterNo;
    private boolean isFollowed;
    /**
     * Profile returned by the last successful load. It stays null until then, which is why click
     * handlers check it before use.
     */
    private MUserBean userBean;
    private boolean isInBlackList;
    private boolean isFromFree = false;
    /**
     * Reset to false at the start of every loadUserInfo and set true on success. Because of that
     * reset, each successful reload rebuilds the pager.
     */
    private boolean userLoaded;
    private boolean magicMode = false;
    /**
     * Either a meter number or a user id, depending on isQueryByMeterNo. It stays empty if the
     * Intent carries neither extra.
     */
    private String targetId = "";
    private boolean isFromLive;
    private String liveId;
    private boolean canCall = true;
    /**
     * Set by the first tap on the call button. Afterwards, bindUserInfo no longer refreshes the
     * counts, city, job and call-area visibility for a signed-in user.
     */
    private boolean callClicked;
    /**
     * Maintained by onAppBarOffsetChanged. It is true only while the vertical offset is zero,
     * meaning the app bar is fully expanded.
     */
    private boolean isAppBarAtTop;
    private PopupMenu moreMenu;
    private ShareDialogFragment shareDialog;
    /**
     * Last status-bar font mode passed to ImmersionBar. changeTitleBarColor compares against it so
     * the bar is not re-initialised on every scroll frame.
     */
    private boolean titleBarDark;
    /**
     * Labels for the "more" popup. Key 0 toggles between add and remove blacklist text and key 1
     * is the report entry. The key matches the position handled in onMoreMenuItemClick.
     */
    private SparseArray<String> blackMenuLabels = new SparseArray<>();
    /**
     * Pairs the signed-in user with the target, for calling and for the intimacy screen. It is
     * rebuilt on each bindUserInfo.
     */
    private NetWorkUserInfo netUserInfo;
    private MainFragmentAdapter pagerAdapter;

    /**
     * Used by FlexibleLayout as its ready check. The header may be pulled to zoom only when the
     * app bar is fully expanded and not scrolled.
     */
    private boolean isAtTop() {
        return isAppBarAtTop && appBar.getScrollY() == 0;
    }

    /**
     * Guardian item taps require a signed-in account. Visitors are sent to the visitor login
     * screen with this page as the source label.
     */
    private void openIntimacyDetail(int pos) {
        // 判断是否登录
        if (User.getInstance().isSignOut()) {
            AppUtils.toVisitorLoginActivity("个人主页");
            return;
        }

        IntimacyDetailActivity.openIntimacyDetailActivity(mContext, 0, netUserInfo, isFromFree, userBean);
    }

    /**
     * Fades the title bar in as the header collapses. The offset is divided by the height that can
     * scroll away: app bar minus toolbar minus the user info block, plus 15dp. For example, with a
     * 300px range and an offset of -150, alpha is 0.5, so the background gets alpha 127. At 0 the
     * bar is transparent with white icons. At 1 or more it is opaque, the icons switch to the dark
     * set and the status bar font turns dark.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Float alphaHeigh = Float.valueOf(appBarLayout.getHeight() - toolbar.getHeight() - rlUserInfo.getHeight() +
                ScreenUtils.dip2px(this, 15));
        float alpha = Math.abs(verticalOffset) / alphaHeigh;
        if (alpha == 0) {
            mRlTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
            mTxtTitle.setTextColor(Color.argb((int) 0, 0x33, 0x33, 0x33));
            mImgLeft.setImageResource(R.drawable.back_left);
            mImgRight.setImageResource(R.drawable.white_more);
            isAppBarAtTop = true;
        } else if (alpha >= 1) {
            mRlTitle.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
            mTxtTitle.setTextColor(Color.argb((int) 255, 0x33, 0x33, 0x33));
            mImgLeft.setImageResource(R.drawable.btn_back_left);
            mImgRight.setImageResource(R.drawable.detial_more);
            changeTitleBarColor(true);

            isAppBarAtTop = false;
        } else {
            mRlTitle.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
            mTxtTitle.setTextColor(Color.argb((int) (alpha * 255), 0x33, 0x33, 0x33));
            mImgLeft.setImageResource(R.drawable.back_left);
            mImgRight.setImageResource(R.drawable.white_more);
            changeTitleBarColor(false);
            isAppBarAtTop = false;
        }
    }

    private void playShakeAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_button_shake));
    }

    /**
     * Position 0 either removes the target from the blacklist straight away or first shows the
     * confirmation dialog, depending on isInBlackList. The popup is dismissed only when a profile
     * is loaded.
     */
    private void onMoreMenuItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (userBean != null) {
            switch (position) {
                case 0:
                    if (isInBlackList) {
                        blackListUser();
                    } else {
                        showBlackListDialog();
                    }
                    break;
                case 1:
                    reportUser();
                    break;
                case 2:
                    attentionUser();
                    break;
            }
            moreMenu.dismiss();
        }
    }

    private static void dismissDialog(MessageDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Builds a fresh adapter each call. The info fragment and the two-tab title array are added
     * only when the review switch is off; otherwise the single-tab default is kept. When no
     * profile is loaded, for example after a request error, the voice list fragment gets an empty
     * user id and black state "0". The offscreen limit of 2 keeps both pages alive.
     */
    private void setupViewPager(boolean userLoaded) {
        List<BaseFragment> fragmentList = new ArrayList<>();

        //若是过审阶段，则不加载资料fragment
        if (!User.getInstance().isCheckSwitch()) {
            fragmentList.add(UserInfoFragment.newInstance());
            // This assignment persists in the field, so later calls keep two titles even if the
            // switch changes.
            tabTitles = new String[]{"资料", "动态"};
        }
        String userId = "";
        String blackState = "0";
        if (userLoaded) {
            userId = userBean.getUserID();
            blackState = "" + userBean.getBlackRelation();
        }
        fragmentList.add(PersonVoiceShowListFragment.newInstance(userId, blackState));
        pagerAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyData(fragmentList);

        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

        // Titles must be set before linking the tab layout to the pager. Their count should match
        // the fragments added above.
        mHeadTabLayout.setDataList(Arrays.asList(tabTitles));
        mHeadTabLayout.setupWithViewPager(viewPager);

    }

    private void onIntimacyClick(View v) {
        // 判断是否登录
        if (User.getInstance().isSignOut()) {
            AppUtils.toVisitorLoginActivity("个人主页");
            return;
        }

        IntimacyDetailActivity.openIntimacyDetailActivity(mContext, 0, netUserInfo, isFromFree, userBean);
    }

    private void confirmBlackListAndDismiss(MessageDialog dialog) {
        blackListUser();
        dialog.dismiss();
    }

    /**
     * The "user_id" extra is checked after "tometerno", so when both are present the user id wins
     * and isQueryByMeterNo ends up false. "is_from_live" and "live_id" keep their previous values
     * when absent, which matters on onNewIntent.
     */
    private void parseIntent() {
        final Intent intent = getIntent();

        if (intent.hasExtra("tometerno")) {//参数：目标用户的考米号
            isQueryByMeterNo = true;
            this.targetId = intent.getStringExtra("tometerno");
            Logger.d("callmeNum =" + this.targetId);
        }
        if (intent.hasExtra("user_id")) {//参数：目标用户的userid
            isQueryByMeterNo = false;
            this.targetId = intent.getStringExtra("user_id");
        }
        isFromFree = intent.getBooleanExtra("isFromFree", false);

        if (intent.hasExtra("is_from_live")) {
            isFromLive = intent.getBooleanExtra("is_from_live", false);
        }
        if (intent.hasExtra("live_id")) {
            liveId = intent.getStringExtra("live_id");
        }
    }

    /**
     * The user views must be found before the voice callback is registered, because that callback
     * uses musicIcon and animView. The layout is set refreshable(false), so only the zoom-on-pull
     * header is active.
     */
    private void initViews() {
        initAppBar();
        initUserViews();
        initCallViews();

        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColorTransform(R.color.black).init();//修改状态栏颜色

        mLayoutRoot.setEnable(true);
        mLayoutRoot.setHeader(mIvHeadView).setReadyListener(() -> isAtTop()).setRefreshable(false)
                .setDefaultRefreshView(() -> finishRefresh());
    }

    private void initAppBar() {
        // appBar is not a ButterKnife field, so it is looked up here before the offset listener is
        // attached.
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        ImageView goBack = (ImageView) findViewById(R.id.iv_left);
        goBack.setOnClickListener(this);
        mImgRight.setOnClickListener(this);
    }

    private void initEmpty() {

    }

    /**
     * Looks up the unannotated view fields and registers this screen as the playback status
     * listener of the shared VoicePlayHelper. onDestroy clears that listener again.
     */
    @SuppressLint("WrongViewCast")
    private void initUserViews() {
        userStateIcon = (ImageView) findViewById(R.id.txt_userstate);
        nickNameText = (TextView) findViewById(R.id.txt_nickName);
        vipIcon = (ImageView) findViewById(R.id.tv_vip);
        authorText = (TextView) findViewById(R.id.txt_author);
        identityText = (TextView) findViewById(R.id.txt_identity);
        ageTagLayout = (RelativeLayout) findViewById(R.id.tv_ageTag);
        sexIcon = (ImageView) ageTagLayout.findViewById(R.id.iv_sex);
        ageText = (TextView) ageTagLayout.findViewById(R.id.tv_sex_age);

        onlineText = (TextView) findViewById(R.id.txt_online);
        onlineLayout = (RelativeLayout) findViewById(R.id.layout_online);

        wealthIcon = (ImageView) findViewById(R.id.iv_wealthIcon);
        charmIcon = (ImageView) findViewById(R.id.iv_charmIcon);

        wealthLevelText = (TextView) findViewById(R.id.tv_wealthNumLevel);
        charmLevelText = (TextView) findViewById(R.id.tv_charmNumLevel);

        wealthTag = (RelativeLayout) findViewById(R.id.wealthTag);
        charmTag = (RelativeLayout) findViewById(R.id.charmTag);
        soundText = (TextView) findViewById(R.id.txt_sound);
        soundLayout = (RelativeLayout) findViewById(R.id.rl_sound);
        soundLayout.setOnClickListener(this);
        musicIcon = (ImageView) findViewById(R.id.iv_music);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        cityIcon = (ImageView) findViewById(R.id.iv_city);

        // The callbacks swap between the static music icon and the bar animation. The icon
        // resource is reset only when the playing path is this profile's voice URL, so playback
        // started elsewhere does not change the drawable.
        VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
            @Override
            public void onCompletion() {
                Logger.d("musicPlayer onCompletion");
                if (userBean != null) {
                    if (VoicePlayHelper.getInstance().getVoicePath().equals(userBean.getVoiceUrl())) {
                        musicIcon.setImageResource(R.drawable.user_music);
                    }
                }
                animView.stop();
                musicIcon.setVisibility(View.VISIBLE);
                animView.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {
                Logger.d("musicPlayer onPause");
                if (userBean != null) {
                    if (VoicePlayHelper.getInstance().getVoicePath().equals(userBean.getVoiceUrl())) {
                        musicIcon.setImageResource(R.drawable.user_music);
                    }
                }
            }

            @Override
            public void onPlay() {
                Logger.d("musicPlayer onPlay");

                if (userBean != null) {
                    if (VoicePlayHelper.getInstance().getVoicePath().equals(userBean.getVoiceUrl())) {
                        musicIcon.setImageResource(R.drawable.user_music);
                    }
                }
                musicIcon.setVisibility(View.INVISIBLE);
                animView.setVisibility(View.VISIBLE);
                animView.start();
            }
        });
    }


    private TextView callUserText;
    private ImageView callIcon;

    /**
     * Wires every bottom-bar action to onClick. layout_call and tv_copy_num come from ButterKnife,
     * so bind must already have run.
     */
    private void initCallViews() {
        callUserText = (TextView) findViewById(R.id.txt_call_user);
        callUserText.setOnClickListener(this);
        callIcon = (ImageView) findViewById(R.id.iv_call);
        callIcon.setOnClickListener(this);
        layout_call.setOnClickListener(this);
        attentionIcon = (ImageView) findViewById(R.id.iv_attention);
        attentionText = (TextView) findViewById(R.id.tv_attention_txt);
        findViewById(R.id.rl_send_gift).setOnClickListener(this);
        findViewById(R.id.rl_attention).setOnClickListener(this);
        findViewById(R.id.rl_IM).setOnClickListener(this);
        findViewById(R.id.rl_share).setOnClickListener(this);
        tv_copy_num.setOnClickListener(this);
        // Shakes the call icon once, 2 seconds after opening. The check skips the animation if the
        // screen closed during the delay.
        callIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed() && !isFinishing()) {
                    playShakeAnimation(callIcon);
                }
            }
        }, 2000);

    }


    /**
     * Creates the popup menu lazily, on the first successful load, so the "more" button does
     * nothing before that. blackRelation 1 marks the target as blacklisted. Follow state comes
     * from getIsFllow() == 1.
     */
    private void updateFollowState() {
        if (moreMenu == null) {
            moreMenu = new PopupMenu(mContext, 1);
            moreMenu.setOnItemClickListener((adapterView, view, position, id)
                    -> onMoreMenuItemClick(adapterView, view, position, id));
        }
        final int blackRelation = userBean.getBlackRelation();
        if (blackRelation == 1) {
            isInBlackList = true;
            blackMenuLabels.put(0, "移除黑名单");
        } else {
            isInBlackList = false;
            blackMenuLabels.put(0, "加入黑名单");
        }
        blackMenuLabels.put(1, "举报该用户");
        isFollowed = userBean.getIsFllow() == 1;
        attentionIcon.setSelected(userBean.getIsFllow() == 1);
        attentionText.setText(userBean.getIsFllow() == 1 ? "已关注" : "关注");
    }

    /**
     * Shows the loading dialog and requests the profile under either the meter number key or the
     * user id key. On error the pager is still built, with empty ids. If the user is locked, a
     * dialog is shown and the activity finishes when it is dismissed. If the status fails, the
     * data is null or the activity is finishing, nothing is bound and no pager is built.
     */
    private void loadUserInfo() {
        userLoaded = false;
        showLoadingDialog(true);
        Map<String, String> maps = new HashMap<>();
        maps.put(Constants.userId, User.getInstance().getStringUserId());
        maps.put(isQueryByMeterNo ? "tometerno" : Constants.toUserId, targetId);
        maps.put(Constants.controlName, "LoadUserInfo");
        ApiRequestSender.getInstance().getUserCenterInfo(maps, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("错误信息 --- " + e.getMessage());
                hideLoadingDialog();
                setupViewPager(userLoaded);
            }

            @Override
            public void onNext(BaseResponse httpResult) {
                super.onNext(httpResult);
                Logger.d("个人主页获取用户资料 ---- " + httpResult.toString());
                if (isFinishing()) {
                    return;
                }
                hideLoadingDialog();
                if (!httpResult.isReturnStatus()) {
                    return;
                }
                userBean = (MUserBean) httpResult.getData();
                if (userBean == null) {
                    return;
                }

                if (userBean.getIsLock() == 1) {
                    UserInfoLeakDialog dialog = new UserInfoLeakDialog(mContext);
                    dialog.setDismissListener(dialogInterface -> this.onDialogDismiss(dialogInterface));
                    dialog.show();
                } else {
                    // Posted sticky so that subscribers registering later still receive the latest
                    // profile.
                    EventBus.getDefault().postSticky(userBean);
                    // bindUserInfo runs before the call button and follow state updates because it
                    // rebuilds netUserInfo, which the call action reads.
                    bindUserInfo();
                    updateCallButton();
                    if (!userLoaded) {
                        userLoaded = true;
                        initEmpty();
                        setupViewPager(userLoaded);
                    }
                    updateFollowState();
                }
                hideLoadingDialog();
            }

            private void onDialogDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Fills the header from userBean. The local sexIcon and sexAgeText are the badge-less views
     * and shadow the field this.sexIcon, which belongs to the coloured age badge. Sex 0 is treated
     * as undisclosed and shown with the male icon. For example, sex 0 and age 20 hide the badge
     * and show the plain male icon, while sex 2 and age 25 show the badge with the female icon and
     * tag_age_sex background.
     */
    private void bindUserInfo() {
        tvTips.setText(userBean.getMyTips());
        ImageLoader.getInstance().loadImage(mContext, mIvHeadView, userBean.getDataUrl(), R.drawable.user_info_bg);
        mTxtTitle.setText(userBean.getNickName());

        AppUtils.showVipInfo(mContext, vipIcon, userBean.getIsVip() == 1);

        final int sex = userBean.getSex();
        AppUtils.showAngleTag(userBean.getSex(), userBean.getRoleID(), userBean.getUserLevel(), identityText);
        AppUtils.showAuthorInfo(authorText, userBean.getLiveType());
        ImageView sexIcon = (ImageView) findViewById(R.id.iv_sex_only);//没有背景的只显示性别图标
        TextView sexAgeText = (TextView) findViewById(R.id.tv_sex_age_only);//没有背景的年龄

        ageText.setText(String.valueOf(userBean.getAge()));
        sexAgeText.setText(String.valueOf(userBean.getAge()));

        //年龄为'0'时不显示
        if (userBean.getAge() == 0) {
            // Only hides views. Nothing later in this method makes them visible again.
            ageText.setVisibility(View.GONE);
            this.sexIcon.setVisibility(View.GONE);
            sexIcon.setVisibility(sex == 0 ? View.GONE : View.VISIBLE);
        }

        if (sex == 1 || sex == 0) {//性别保密时默认显示男性的标识

            if (sex == 0) {//性别保密时隐藏带背景的年龄标签
                ageText.setVisibility(View.GONE);
                this.sexIcon.setVisibility(View.GONE);
                sexIcon.setVisibility(userBean.getAge() == 0 ? View.GONE : View.VISIBLE);
            }

            this.sexIcon.setImageResource(R.drawable.item_man);
            sexIcon.setImageResource(R.drawable.item_man);
            ageTagLayout.setBackgroundResource(R.drawable.tag_man_blue);

        } else {
            this.sexIcon.setImageResource(R.drawable.item_woman);
            ageTagLayout.setBackgroundResource(R.drawable.tag_age_sex);

        }

        LevelBadges.showCharmById(mContext, userBean.getUserCharmLevel(), charmTag, charmLevelText, charmIcon);
        LevelBadges.showWealthById(mContext, userBean.getUserWealthLevel(), wealthTag, wealthLevelText, wealthIcon);
        if (AppUtils.isSpecialist(userBean.getRoleID())) {
            charmTag.setVisibility(View.GONE);
            wealthTag.setVisibility(View.GONE);
        }

        // Call status and online state are refreshed on every bind, unlike the fields inside the
        // callClicked block below.
        AppUtils.showCallStatusOfMyPage(userBean.getCallStatus(), userStateIcon);
        if (userBean.getIsOnline()) {
            onlineLayout.setVisibility(View.VISIBLE);
        } else {
            onlineLayout.setVisibility(View.GONE);
        }

        buildNetUserInfo();
        setupVoiceCard();
        setupGuardianArea();
        if (User.getInstance().isSignOut() || !callClicked) {
            tvFanNum.setText(userBean.getFansCount() + "");
            tvAttentionNum.setText(userBean.getAttentionCount() + "");
            tv_my_num.setText(userBean.getMeterNo());
            tv_city.setText(userBean.getAddress());
            if (TextUtils.isEmpty(userBean.getAddress())) {
                tv_city.setVisibility(View.GONE);
                cityIcon.setVisibility(View.GONE);
            }
            nickNameText.setText(userBean.getNickName());
            if (AppUtils.isSpecialist(userBean.getRoleID())) {
                tv_job.setVisibility(View.VISIBLE);
                tv_job.setText(userBean.getJob());
            } else
                tv_job.setVisibility(View.GONE);

            // The call area and centre block appear when the current user has the isCanUserAll
            // flag, when the target's role is neither 7 nor 2 and is not a specialist, or when the
            // page was opened from the free entry.
            if (User.getInstance().isCanUserAll() || ((userBean.getRoleID() != 7 && userBean.getRoleID() != 2) && !AppUtils.isSpecialist(userBean.getRoleID())) || isFromFree) {
                layout_call.setVisibility(View.VISIBLE);
                rl_center.setVisibility(View.VISIBLE);
            } else {
                layout_call.setVisibility(View.GONE);
                rl_center.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 拨打电话和亲密度详情用
     */
    private void buildNetUserInfo() {
        netUserInfo = new NetWorkUserInfo();
        netUserInfo.setFromImg(User.getInstance().getHeadImg());

        netUserInfo.setFromNick(User.getInstance().getNickName());
        netUserInfo.setFromNum(User.getInstance().getStringUserId());
        netUserInfo.setFromAge(User.getInstance().getAge() + "");
        netUserInfo.setFromSex(User.getInstance().getSex());
        netUserInfo.setToNum(userBean.getUserID());
        netUserInfo.setToAge(userBean.getAge() + "");
        netUserInfo.setToNick(userBean.getNickName());
        netUserInfo.setToImg(userBean.getDataUrl());
        netUserInfo.setToRoleId(userBean.getRoleID());
        netUserInfo.setToSex(userBean.getSex());
        Logger.d("isFromFree = " + isFromFree);
        netUserInfo.setMeterNo(User.getInstance().getMeterNo());
        netUserInfo.setToMeterNo(userBean.getMeterNo());
        netUserInfo.setToOnline(userBean.getIsOnline());
    }

    /**
     * An empty URL hides the card. With a URL, auto-play is attempted first. A length of 0 shows
     * the card with blank text, and a negative length hides it. A length of 12 displays as 12''.
     */
    private void setupVoiceCard() {
        if (TextUtils.isEmpty(userBean.getVoiceUrl())) {
            soundLayout.setVisibility(View.GONE);
        } else {
            autoPlayVoice();
            if (!TextUtils.isEmpty(userBean.getVoiceUrl()) && userBean.getVoiceLength() == 0) {
                soundText.setText("");
                soundLayout.setVisibility(View.VISIBLE);
            } else {
                final int length = userBean.getVoiceLength();
                if (length <= 0) {
                    soundLayout.setVisibility(View.GONE);
                } else {
                    soundLayout.setVisibility(View.VISIBLE);
                    soundText.setText(length + "''");
                }
            }
        }
    }

    /**
     * Auto-play applies only to the role and live-type categories checked here. It is limited to
     * once per day per viewer and target, using a preference key made of the current account and
     * the target id. The stored value is the year, month and day joined by hyphens. Playback
     * starts when the stored value is empty or differs from today's string, and today's string is
     * written immediately afterwards.
     */
    private void autoPlayVoice() {
        int roleId = userBean.getRoleID();
        boolean isAuto = AppUtils.isSpeciallyInviteAnchor(roleId) ||
                AppUtils.isAngel(roleId) || AppUtils.isSpecialist(roleId)
                || AppUtils.isSpecialAnchor(userBean.getLiveType());

        if (isAuto) {
            // 每个用户的声音名片每天只自动播放一次
            String key = AppUtils.getCurrentAccount() + "-" + userBean.getUserID() + "-autoPlaySound";
            String value = PreferenceUtils.getString(mContext, key, "");
            int year = DateTimeHelper.getInstance().getYear();
            int month = DateTimeHelper.getInstance().getMonth();
            int date = DateTimeHelper.getInstance().getDay();
            Logger.d("autoPlay =" + value);
            boolean needPlay = TextUtils.isEmpty(value) || !value.equals("" + year + "-" + month + "-" + date);
            if (needPlay) {

                VoicePlayHelper.getInstance().init(String.valueOf(userBean.getUserID()), MCallApplication.getInstance().getContext(), userBean.getVoiceUrl(), null);
                // Besides starting playback, this event carries the target's nick, id and avatar
                // for other subscribers. The -1 values are passed exactly as in the manual play
                // path in onClick.
                EventBus.getDefault().post(new PlayerItemContentEvent(userBean.getNickName(), 0, userBean.getUserID(), userBean.getDataUrl(), -1, -1, -1));
                PreferenceUtils.putString(mContext, AppUtils.getCurrentAccount() + "-" + userBean.getUserID() + "-" + "autoPlaySound", "" + year + "-" + month + "-" + date);

            }
        }
    }

    /**
     * Hidden entirely for specialists. Otherwise visibility uses the same role test as the call
     * area, without the specialist clause, because the outer check already excludes specialists.
     */
    private void setupGuardianArea() {
        LinearLayout llGuardian = (LinearLayout) findViewById(R.id.llGuardianArea);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvGuardian);
        TextView title = (TextView) findViewById(R.id.tvGuardian);
        TextView noGuardian = (TextView) findViewById(R.id.tvNoGuardian);
        if (!AppUtils.isSpecialist(userBean.getRoleID())) {


            if (User.getInstance().isCanUserAll() || ((userBean.getRoleID() != 7 && userBean.getRoleID() != 2)) || isFromFree) {
                llGuardian.setVisibility(View.VISIBLE);
            } else {
                llGuardian.setVisibility(View.GONE);
            }
            title.setText(getResources().getString(R.string.her_guardian));

            LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // 守护不足三位时用占位项补齐
            int need = 3;
            if (userBean.getGuardList() == null || userBean.getGuardList().isEmpty()) {
                need = 3;
                if (userBean.getGuardList() == null) userBean.setGuardList(new ArrayList<>());
                for (int i = 0; i < need; i++) {
                    MUserBean.GuardBean item = new MUserBean.GuardBean();
                    item.setDataUrl("");
                    item.setUserID("-1");
                    userBean.getGuardList().add(item);
                }
            } else if (userBean.getGuardList().size() == 1) {
                need = 2;
                for (int i = 0; i < need; i++) {
                    MUserBean.GuardBean item = new MUserBean.GuardBean();
                    item.setDataUrl("");
                    item.setUserID("-1");
                    userBean.getGuardList().add(i, item);
                }
            } else if (userBean.getGuardList().size() == 2) {
                need = 1;
                for (int i = 0; i < need; i++) {
                    MUserBean.GuardBean item = new MUserBean.GuardBean();
                    item.setDataUrl("");
                    item.setUserID("-1");
                    userBean.getGuardList().add(i, item);
                }
            }
            noGuardian.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // The decoration is kept in a field and added only once. Reloads would otherwise stack
            // extra 10dp right offsets on every item.
            if (guardianDecoration == null) {
                guardianDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.right = ScreenUtils.dip2px(mContext, 10);
                    }
                };
                recyclerView.addItemDecoration(guardianDecoration);
            }
            GuardianAdapter adapter = new GuardianAdapter(mContext, 0, userBean.getGuardList());
            recyclerView.setAdapter(adapter);


            // Tapping the area and tapping an item lead to the same login-gated intimacy screen.
            llGuardian.setOnClickListener(v -> onIntimacyClick(v));
            adapter.setOnItemClickListener(pos -> openIntimacyDetail(pos));
        } else
            llGuardian.setVisibility(View.GONE);
    }

    RecyclerView.ItemDecoration guardianDecoration;

    /**
     * The label set here is replaced by the status label that updateCallButton writes at its end.
     * Only the colour and icon from this method remain.
     */
    private void showLiveButton() {
        callUserText.setText("前往直播间");
        callUserText.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.deep_black));
        callIcon.setImageResource(
                R.drawable.m_live);
    }

    /**
     * Maps btnState to the icon and colour. State 2 sets magic mode with the magic icon. State 3
     * uses the busy call icon. State 4 shows the live icon and leaves canCall and magicMode as
     * they were. Every other value uses the talk icon. The text comes from looking up btnState in
     * the AppConfig value and label arrays.
     */
    private void updateCallButton() {
        switch (userBean.getBtnState()) {
            case 2:
                canCall = false;
                magicMode = true;
                callUserText.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.deep_black));
                callIcon.setImageResource(
                        R.drawable.m_magic);
                break;
            case 3:
                canCall = false;
                magicMode = false;
                callUserText.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.deep_black));
                callIcon.setImageResource(R.drawable.m_call_state);
                break;
            case 4://直播中/麦上
                showLiveButton();
                break;
            default:
                canCall = true;
                magicMode = false;
                callUserText.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.deep_black));
                callIcon.setImageResource(R.drawable.talk_main);
                break;
        }
        Logger.d("底部通话按钮状态 ---- " + userBean.getBtnState());
        callUserText.setText(StringFormatUtils.getStatus(userBean.getBtnState(), AppConfig.CallTypes.callTypeValues, AppConfig.CallTypes.callTypeLabels));
        Logger.d("底部通话按钮状态 ---- " + callUserText.getText().toString());
    }

    private AppBarLayout appBar;
    private TextView attentionText;
    private TextView nickNameText, authorText, identityText, onlineText, ageText;
    private RelativeLayout ageTagLayout, soundLayout;
    private ImageView vipIcon, wealthIcon, sexIcon, cityIcon;
    private ImageView userStateIcon;
    private ViewPager viewPager;
    /**
     * Default single tab. setupViewPager swaps in the two-tab array when the info fragment is
     * included.
     */
    private String[] tabTitles = new String[]{"动态"};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.head_tab_layout)
    ZoomTabLayout mHeadTabLayout;
    @BindView(R.id.layout_call)
    LinearLayout layout_call;
    @BindView(R.id.rl_center)
    RelativeLayout rl_center;

    @BindView(R.id.iv_left)
    ImageView mImgLeft;
    @BindView(R.id.layout_root)
    FlexibleLayout mLayoutRoot;
    @BindView(R.id.iv_head_view)
    ImageView mIvHeadView;
    @BindView(R.id.tv_title)
    TextView mTxtTitle;
    @BindView(R.id.iv_right)
    ImageView mImgRight;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.tv_fan_num)
    TextView tvFanNum;
    @BindView(R.id.tv_my_num)
    TextView tv_my_num;
    @BindView(R.id.tv_copy_num)
    TextView tv_copy_num;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.txt_tips)
    ExpandableTextView tvTips;
    @BindView(R.id.txt_job)
    TextView tv_job;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.root_layout)
    RelativeLayout mScrollView;
    @BindView(R.id.top_rl_title)
    RelativeLayout mRlTitle;

    @BindView(R.id.listening_anim)
    BarChartView animView;
    private ImageView charmIcon;
    private TextView wealthLevelText;
    private TextView charmLevelText;
    private RelativeLayout wealthTag;
    private RelativeLayout charmTag;
    private TextView soundText;
    private ImageView musicIcon;

    private RelativeLayout onlineLayout;
    private ImageView attentionIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initViews();
        parseIntent();
        loadUserInfo();
        uMengEvent();
    }

    @Override
    protected void onDestroy() {
        // Detaches this screen from the shared player so callbacks do not touch views after
        // destroy.
        if (VoicePlayHelper.getInstance() != null && VoicePlayHelper.getInstance().getOnPlayStatusCallBack() != null) {
            VoicePlayHelper.getInstance().setOnPlayStatusCallBack(null);
        }
        AppUtils.isJoiningLiveRoom = false;
        animView.stop();
        if (pagerAdapter != null) {
            // Lets the adapter drop its fragment list so it is not held after the screen goes
            // away.
            pagerAdapter.releaseData();
        }
        super.onDestroy();
    }

    /**
     * Keeps the fan count in step with follow changes for this target posted anywhere. Type 1
     * means an unfollow and subtracts one; any other type adds one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveAttentionEvent event) {
        if (userBean == null) return;
        if (userBean.getUserID().equals(event.num)) {
            if (event.type == 1) {
                userBean.setFansCount(userBean.getFansCount() - 1);
                tvFanNum.setText(userBean.getFansCount() + "");
            } else {
                userBean.setFansCount(userBean.getFansCount() + 1);
                tvFanNum.setText(userBean.getFansCount() + "");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent();
        loadUserInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!TextUtils.isEmpty(targetId)) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_call:
            case R.id.layout_call:
            case R.id.txt_call_user:
                // Set before the null check, so a tap during loading still stops later binds from
                // refreshing the call area.
                callClicked = true;
                if (userBean == null) return;
                // Repeats the btnState mapping of updateCallButton. State 2 opens the magic call
                // screen and state 3 only toasts that the user is busy. State 4 joins the live
                // room, preferring the live id from the Intent when the page was opened from a
                // live room. Any other state starts a call with netUserInfo.
                switch (userBean.getBtnState()) {

                    case 2:
                        AppUtils.mobclickAgent(mContext, "user_info", "魔术唤醒");
                        MagicCallActivity.openMagicCallActivity(mContext, userBean.getUserID());
                        break;
                    case 3:
                        ToastUtils.showToast("正在通话中，请稍后再试");
                        break;
                    case 4:
                        AppUtils.joinLiveRoom(mContext, isFromLive && !TextUtils.isEmpty(liveId) ? liveId : userBean.getLiveId());
                        break;
                    default:
                        AppUtils.requestCalling(this, null, netUserInfo, isFromFree, "用户资料");
                        break;
                }
                break;
            case R.id.iv_left:
                AppUtils.mobclickAgent(mContext, "user_info", "返回");
                finish();
                break;
            case R.id.iv_right:
                if (userBean == null) {
                    return;
                }

                // 判断是否登录
                if (User.getInstance().isSignOut()) {
                    AppUtils.toVisitorLoginActivity("个人主页");
                    return;
                }
                // 查看自己的主页时显示分享
                if (AppUtils.getCurrentAccount().equals(targetId)) {
                    showShareDialog();
                    break;
                }
                AppUtils.mobclickAgent(mContext, "user_info", "更多");
                // The menu is null until the first successful load has run updateFollowState.
                if (moreMenu != null) {
                    moreMenu.showAsDropDown(v, blackMenuLabels);
                }
                break;
            case R.id.rl_IM:
                // 判断是否登录
                if (User.getInstance().isSignOut()) {
                    AppUtils.toVisitorLoginActivity("个人主页");
                    return;
                }
                if (userBean == null) {
                    return;
                }
                SingleChatActivity.openSingleChatActivity(
                        mContext,
                        userBean.getUserID(),
                        userBean.getMeterNo(),
                        userBean.getDataUrl(),
                        userBean.getNickName(),
                        userBean.getAge(),
                        userBean.getSex(),
                        "");
                break;
            case R.id.rl_attention:
                AppUtils.mobclickAgent(mContext, "user_info", "关注");
                // 判断是否登录
                if (User.getInstance().isSignOut()) {
                    AppUtils.toVisitorLoginActivity("个人主页");
                    return;
                }
                if (userBean == null) {
                    return;
                }
                attentionUser();
                break;
            case R.id.rl_send_gift:
                // 判断是否登录
                if (User.getInstance().isSignOut()) {
                    AppUtils.toVisitorLoginActivity("个人主页");
                    return;
                }
                if (userBean == null) {
                    return;
                }
                AppUtils.mobclickAgent(mContext, "user_info", "送礼物");
                // The full profile is passed along with its id and nick. Classify 18 and source 1
                // are passed as given.
                Intent intent = new Intent(mContext, ShowGiftActivity.class);
                intent.putExtra("user_info", userBean);
                intent.putExtra("tnum", userBean.getUserID());
                intent.putExtra("tnick", userBean.getNickName());
                intent.putExtra("classify", 18);
                intent.putExtra("source", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.rl_share:
                if (userBean == null) {
                    return;
                }
                AppUtils.mobclickAgent(mContext, "user_info", "分享");
                showShareDialog();
                break;
            case R.id.rl_sound:
                if (userBean == null) {
                    return;
                }

                AppUtils.mobclickAgent(mContext, "user_info", "声音名片播放");
                if (TextUtils.isEmpty(userBean.getVoiceUrl())) {
                    return;
                }
                // Manual play has no once-per-day check, unlike autoPlayVoice.
                VoicePlayHelper.getInstance().init(userBean.getUserID(), MCallApplication.getInstance().getContext(), "" + userBean.getVoiceUrl(), null);
                EventBus.getDefault().post(new PlayerItemContentEvent(userBean.getNickName(), 0, "" + userBean.getUserID(), userBean.getDataUrl(), -1, -1, -1));

                break;
            case R.id.tv_copy_num:
                copyMeterNo();
                break;
        }
    }

    /**
     * Copies the meter number currently displayed, not a value from userBean, so it reflects the
     * last bind that ran the callClicked block. The toast is shown only if the clipboard reports a
     * primary clip after writing.
     */
    private void copyMeterNo() {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        assert cm != null;
        ClipData mClipData = ClipData.newPlainText(null, tv_my_num.getText());
        // 将ClipData内容放到系统剪贴板里
        cm.setPrimaryClip(mClipData);
        // 从剪贴板中取出第一个剪贴项
        if (cm.hasPrimaryClip()) {
            ClipData clipData = cm.getPrimaryClip();
            CharSequence addedText = clipData.getItemAt(0).getText();
            ToastUtils.showToast("考米号复制成功！");
        }
    }

    /**
     * The dialog is built once, using the current targetId and the nick and avatar of the profile
     * loaded at that moment, and is reused afterwards.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = ShareDialogFragment.newInstance(true, 3, 3);
            shareDialog.setShareId(targetId, "")
                    .setShareInfo(userBean.getNickName(), userBean.getDataUrl())
                    .setSocialType(400)
                    .setAnimStyle(R.style.PopupWindow)
                    .setSize(0, 0)
                    .showGravity(Gravity.BOTTOM);
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Sends 0 to unfollow when already followed and 1 to follow otherwise. On success the local
     * state flips according to the isFollowed value from before the request. The server's message
     * is shown only when the status succeeds.
     */
    private void attentionUser() {
        showLoadingDialog(false);

        HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(
                userBean.getUserID(),
                userBean.getDataUrl(),
                userBean.getNickName(),
                userBean.getAge(),
                userBean.getSex());
        AppUtils.handleAttentionList(userBean.getUserID(),
                new ChatRequestObserver(userBean.getMeterNo(), hxUserInfo, isFollowed ? 0 : 1) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse attentionUserResult) {
                        super.onNext(attentionUserResult);
                        hideLoadingDialog();
                        if (isFinishing()) {
                            return;
                        }
                        if (attentionUserResult.isReturnStatus()) {
                            if (isFollowed) {// 取消关注
                                onAttentionCancel();
                            } else {// 已关注
                                onAttentionSuccess();
                            }
                            Logger.d("个人主页关注按钮 --- " + attentionUserResult.getMessageCN());
                            ToastUtils.showToast(attentionUserResult.getMessageCN());
                        }
                    }
                });
    }

    /**
     * Asks for confirmation before blacklisting, because the server change also clears intimacy.
     * Confirm runs blackListUser and then closes the dialog.
     */
    private void showBlackListDialog() {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("拉入黑名单，你将不再收到对方的消息，并且你们互相不能语音聊天，" +
                "对方无法报名和评论你的悬赏、赏声、动态，你与对方的亲密度将自动清零哦");
        dialog.setYesOnclickListener("确定", () -> confirmBlackListAndDismiss(dialog));
        dialog.setNoOnclickListener("取消", () -> dismissDialog(dialog));
        dialog.show();
    }

    /**
     * One request toggles the relation on the server. On success the branch uses the flag from
     * before the request: a blacklisted target goes through addToBlackList, which marks it not
     * blacklisted, and otherwise removeFromBlackList marks it blacklisted. Both then reload the
     * profile. If the activity is finishing, the loading dialog is left alone.
     */
    private void blackListUser() {
        showLoadingDialog(false);
        AppUtils.handleBlackList(userBean.getUserID(), new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse blackListResult) {
                super.onNext(blackListResult);
                if (isFinishing()) {
                    return;
                }
                Logger.d("httpResult == " + blackListResult.toString());
                if (blackListResult.isReturnStatus()) {
                    ToastUtils.showToast(blackListResult.getMessageCN());
                    if (isInBlackList) {
                        addToBlackList();
                    } else {
                        removeFromBlackList();
                    }
                }
                hideLoadingDialog();
            }
        });
    }

    private void reportUser() {
        Intent intent = new Intent(mContext, ReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constants.tNum, userBean.getUserID());
        intent.putExtra("name", userBean.getNickName());
        intent.putExtra("fromType", 1);
        startActivity(intent);
    }

    private void finishRefresh() {
        mLayoutRoot.onRefreshComplete();
    }

    /**
     * Adds one to the stored fan count but does not touch tvFanNum. The posted event, with type 0,
     * is what onEventMainThread counts as an increment.
     */
    protected void onAttentionSuccess() {
        userBean.setFansCount(userBean.getFansCount() + 1);
        EventBus.getDefault().post(new LiveAttentionEvent(0, userBean.getUserID()));
        isFollowed = true;
        attentionIcon.setSelected(true);
        attentionText.setText("已关注");
    }

    /**
     * Type 1 in the posted event is what onEventMainThread treats as a decrement.
     */
    protected void onAttentionCancel() {
        EventBus.getDefault().post(new LiveAttentionEvent(1, userBean.getUserID()));
        userBean.setFansCount(userBean.getFansCount() - 1);
        isFollowed = false;
        attentionIcon.setSelected(false);
        attentionText.setText("关注");
    }

    /**
     * Runs after a successful toggle of a blacklisted target. It sets the flag and menu label to
     * the not-blacklisted state, reloads the profile to refresh the pager's black state, and tells
     * voice lists to refresh.
     */
    protected void addToBlackList() {
        isInBlackList = false;
        blackMenuLabels.put(0, "加入黑名单");
        loadUserInfo();
        EventBus.getDefault().post(new RefreshVoiceNewListEvent());
    }

    public void changeTitleBarColor(boolean dark) {
        if (titleBarDark == dark) {
            return;
        }
        titleBarDark = dark;
        ImmersionBar.with(this).statusBarDarkFont(dark).statusBarColorTransform(R.color.black)//修改状态栏颜色
                .init();
    }

    /**
     * Runs after a successful toggle of a target that was not blacklisted. It marks the target as
     * blacklisted, then reloads and broadcasts just like addToBlackList.
     */
    protected void removeFromBlackList() {
        isInBlackList = true;
        blackMenuLabels.put(0, "移除黑名单");
        loadUserInfo();
        EventBus.getDefault().post(new RefreshVoiceNewListEvent());
    }

    /**
     * Sends a page view plus three labelled values: targetId, the current account, and the
     * upstream screen name from the Intent extra of the same key. That extra may be absent.
     */
    public void uMengEvent() {
        AppUtils.mobclickAgent(this, "user_info");
        Intent intent = getIntent();
        String upperLevel = intent.getStringExtra("上游的界面");
        AppUtils.mobclickAgent(this, "user_info", "主动查看用户资料id", targetId);
        AppUtils.mobclickAgent(this, "user_info", "被查看资料的用户id", AppUtils.getCurrentAccount());
        AppUtils.mobclickAgent(this, "user_info", "上游的界面", upperLevel);
    }


}
