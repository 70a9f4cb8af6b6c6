/*
 * Shows a paged banner of users loaded from the server for a new-user welfare screen. From each
 * page the user can open that person's profile, follow them, play their voice clip, or call
 * whoever is on the current page. Control runs from onCreate through initTitle to loadNewBoonData.
 * A successful response fills dataList and calls initBanner, whose adapter binds each page through
 * bindItemView, bindImpressions and bindSoundView. The call button runs getNetCallUserInfo and
 * then requestCalling. The server's call status then picks callNetWOrk or callPhone, and each of
 * those posts "finish_activity", which this activity's own subscriber handles by closing it. The
 * shared state is dataList, currentIndex, userInfo and the shared decoration.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.TopicTagAdapter;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.MatchInfo;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.CallStatusBean;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.NewBoonBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.GPageTransformer;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.recycleViewDecoration.SpaceItemDecoration;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.domain.HXUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen activity. It registers with EventBus for its whole lifetime and keeps banner autoplay
 * tied to onResume and onPause.
 */
public class NewBoonActivity extends MCallFragmentActivity {

    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
    @BindView(R.id.banner)
    BGABanner mHeadBanner;
    @BindView(R.id.no_data_layout)
    RelativeLayout no_data_layout;
    @BindView(R.id.tv_call_time)
    TextView tv_call_time;
    /**
     * Replaced as a whole by the server list in loadNewBoonData and may become null if the
     * response holds none. Every reader therefore checks for null as well as empty.
     */
    private List<IndexBean.OnlyOneDataBean> dataList = new ArrayList<>();
    /**
     * The activity itself, used as the Context for adapters, image loading and every startActivity
     * call.
     */
    private Context context = this;
    /**
     * Index of the selected banner page, set by onPageSelected. It stays 0 until the user swipes,
     * so the first user is the call target by default.
     */
    private int currentIndex = 0;
    /**
     * Built by getNetCallUserInfo, filled in further by the requestCalling response, then read by
     * callNetWOrk and callPhone. Those two methods rely on it having been set first.
     */
    private NetWorkUserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the navigation bar is hidden by the time the layout is
        // shown.
        setImmersiveMode();
        setContentView(R.layout.activity_new_boon);

        //状态栏字体颜色为黑色 true黑色，false白色
        immersionBar.statusBarDarkFont(false).init();
        // Must follow setContentView so the bound views exist. initTitle uses mTxtTitle, so it
        // must come after this.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive "finish_activity". The matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHeadBanner != null) {
            mHeadBanner.stopAutoPlay();
        }
        EventBus.getDefault().unregister(this);
        // Drops the singleton player's status listener, which holds views from this screen's
        // banner pages.
        VoicePlayHelper.getInstance().setOnPlayStatusCallBack(null);
    }

    private void initTitle() {
        mTxtTitle.setText("新手福利");
        mTxtTitle.setVisibility(View.VISIBLE);
        // The network load starts from title setup, so it runs once per onCreate.
        loadNewBoonData();
    }

    /**
     * Fills a page's tag grid with four columns. The section is shown only when the tone list is
     * non-null and has at least one entry.
     */
    private void bindImpressions(View itemView, IndexBean.OnlyOneDataBean itemData) {
        RelativeLayout rlImpress = itemView.findViewById(R.id.rl_impress);
        RecyclerView recyclerView = itemView.findViewById(R.id.rv_impress);
        List<String> toneList = itemData.getToneList();
        TopicTagAdapter topicTagAdapter = new TopicTagAdapter(context, toneList, 4);
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 4));
        recyclerView.setAdapter(topicTagAdapter);
        // A single SpaceItemDecoration is shared by every page and created on first use.
        if (decoration == null) {
            decoration = new SpaceItemDecoration(4);
        }
        // Removing before adding keeps spacing from stacking when the same RecyclerView is bound
        // again while the banner pages.
        recyclerView.removeItemDecoration(decoration);
        recyclerView.addItemDecoration(decoration);
        rlImpress.setVisibility(toneList != null && toneList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the banner after data arrives and can run again on a later successful load.
     */
    private void initBanner() {
        BGABanner.Adapter<View, IndexBean.OnlyOneDataBean> mHeadBannerAdapter = new BGABanner.Adapter<View, IndexBean.OnlyOneDataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, final IndexBean.OnlyOneDataBean itemData, int position) {

                if (itemData != null) {
                    bindItemView(itemView, itemData);
                }
            }
        };
        // Pages advance every 5000 ms, but only when autoplay is enabled below.
        mHeadBanner.setAutoPlayInterval(5000);
        mHeadBanner.setAdapter(mHeadBannerAdapter);
        mHeadBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the selected page so getNetCallUserInfo calls the user who is currently
                // shown.
                currentIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With no data, no pages are set and the no-data layout is shown later by
        // updateNoDataView.
        if (dataList != null && !dataList.isEmpty()) {
            mHeadBanner.setData(R.layout.banner_item, dataList, null);

            // A single user gets no autoplay and keeps one offscreen page. Two or more get
            // autoplay and keep two offscreen pages. For example, with 3 users, the neighbours on
            // each side stay rendered, and clipChildren false lets them show beside the centre
            // page under the transformer.
            if (dataList.size() <= 1) {
                mHeadBanner.setAutoPlayAble(false);
                mHeadBanner.getViewPager().setOffscreenPageLimit(1);
            } else {
                mHeadBanner.setAutoPlayAble(true);
                mHeadBanner.getViewPager().setOffscreenPageLimit(2);
            }
            mHeadBanner.getViewPager().setClipChildren(false);
            GPageTransformer transformer = new GPageTransformer();
            mHeadBanner.getViewPager().setPageTransformer(false, transformer);

            // A tap on a page goes through onBannerItemClick, which opens the profile for that
            // page's data.
            mHeadBanner.setDelegate((BGABanner.Delegate<View, IndexBean.OnlyOneDataBean>) (banner, itemView, itemData, position) -> {
                onBannerItemClick(banner, itemView, itemData, position);
            });
        }
        // 全面屏
        if (ScreenUtils.isAllScreenDevice(this)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHeadBanner.getLayoutParams();
            Logger.d("全面屏 --- 1");
            layoutParams.setMargins(ScreenUtils.dip2px(this, 38), ScreenUtils.dip2px(this, 150), ScreenUtils.dip2px(this, 38), ScreenUtils.dip2px(this, 0));
            mHeadBanner.setLayoutParams(layoutParams);
        }
    }

    /**
     * Opens UserInfoActivity for the tapped user with the same extras as openUserInfo. A null item
     * returns before any intent is built.
     */
    private void onBannerItemClick(BGABanner banner, View ItemView, IndexBean.OnlyOneDataBean itemData, final int position) {

        Logger.d("点击新手福利 ---- " + itemData);
        if (itemData == null) return;
        Logger.d("点击新手福利 ---- " + position);
        Intent intent = new Intent(context, UserInfoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set on every launch from this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("user_id", itemData.getUserID());
        intent.putExtra("上游的界面", "");
        intent.putExtra("isFromFree", true);
        context.startActivity(intent);
    }


    /**
     * Binds one banner page. Its click listeners capture itemData, so each handler acts on the
     * user that page was last bound to.
     */
    private void bindItemView(View view, IndexBean.OnlyOneDataBean itemData) {
        ImageView ivHeadImg = view.findViewById(R.id.iv_head_view);
        TextView tvNickName = view.findViewById(R.id.txt_nickName);
        ImageLoader.getInstance().loadImage(context, ivHeadImg, itemData.getDataUrl());
        tvNickName.setText(itemData.getNickName());

        ImageView vip = view.findViewById(R.id.tv_vip);
        TextView authorInfo = view.findViewById(R.id.txt_author);// 主播
        TextView tvAngel = view.findViewById(R.id.txt_identity); //身份
        TextView tvAge = view.findViewById(R.id.txt_age);//年龄
        RelativeLayout rlOnLine = view.findViewById(R.id.layout_online);
        TextView tvAttention = view.findViewById(R.id.tv_attention);
        TextView tvCity = view.findViewById(R.id.tv_city);

        // The AppUtils helpers decide the VIP, role, live-type and age/sex badges from the raw
        // fields passed in.
        AppUtils.showVipInfo(context, vip, itemData.isIsVip());
        int sex = itemData.getSex();
        int roleId = itemData.getRoleID();
        int userLever = itemData.getUserLevel();
        AppUtils.showAngleTag(sex, roleId, userLever, tvAngel);
        AppUtils.showAuthorInfo(authorInfo, itemData.getLiveType());
        AppUtils.showAgeSexTag(itemData.getAge(), sex, tvAge);

        // The online marker is shown only for users the server reports as online.
        if (itemData.isIsOnline()) {
            rlOnLine.setVisibility(View.VISIBLE);
        } else {
            rlOnLine.setVisibility(View.GONE);
        }

        // Already-followed users get a hidden and disabled follow button. Others get an enabled,
        // visible one.
        if (itemData.isAttention()) {
            tvAttention.setVisibility(View.GONE);
        } else {
            tvAttention.setVisibility(View.VISIBLE);
        }
        tvAttention.setEnabled(!itemData.isAttention());
        // Province and city are joined with no separator.
        tvCity.setText(itemData.getProvince() + itemData.getCity());

        bindImpressions(view, itemData);
        bindSoundView(view, itemData);
        // Tapping anywhere on the page body opens the profile through openUserInfo.
        view.setOnClickListener(v -> {
            openUserInfo(itemData,v);
        });

        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A follow request needs the user's meter number. An empty or null value shows a
                // toast and sends nothing.
                if (TextUtils.isEmpty(itemData.getMeterNo())) {
                    ToastUtils.showToast("考米号不能为空");
                    return;
                }

                HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(itemData.getUserID(), itemData.getDataUrl(),
                        itemData.getNickName(), itemData.getAge(), itemData.getSex());
                Logger.d("当前考米号 --- " + itemData.getMeterNo());
                // On a successful follow, the button is disabled and relabelled and the server's
                // message is shown as a toast. A failed status leaves the button unchanged.
                AppUtils.handleAttentionList(itemData.getUserID(), new ChatRequestObserver(itemData.getMeterNo(), hxUserInfo, 1) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        hideLoadingDialog();
                        // The loading dialog is dismissed before the finishing check, so it closes
                        // even when the screen is going away.
                        if (isFinishing()) return;
                        if (baseResponse.isReturnStatus()) {
                            tvAttention.setEnabled(false);
                            tvAttention.setText("已关注");
                            ToastUtils.showToast(baseResponse.getMessageCN());
                        }
                    }
                });
            }
        });
    }

    // 打开用户资料页面
    private void openUserInfo(IndexBean.OnlyOneDataBean itemData,View v) {

        Logger.d("点击新手福利 ---- 1");
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("user_id", itemData.getUserID());
        intent.putExtra("上游的界面", "");
        intent.putExtra("isFromFree", true);
        context.startActivity(intent);
    }


    /**
     * Spacing decoration shared by every page's tag list. It is created lazily in bindImpressions.
     */
    SpaceItemDecoration decoration;

    /**
     * The voice row is hidden when there is no media URL. A URL with length 0 shows the row with
     * empty text and returns before any click handler is attached. A negative length hides the
     * row. Only a positive length shows the duration and wires playback.
     */
    private void bindSoundView(View itemView, IndexBean.OnlyOneDataBean itemData) {

        RelativeLayout rlLayout = itemView.findViewById(R.id.rl_sound);
        TextView txtSound = itemView.findViewById(R.id.txt_sound);
        ImageView musicIcon = itemView.findViewById(R.id.iv_music);
        BarChartView listeningAnim = itemView.findViewById(R.id.listening_anim);
        if (TextUtils.isEmpty(itemData.getMediaUrl())) {
            rlLayout.setVisibility(View.GONE);
            return;
        } else if (!TextUtils.isEmpty(itemData.getMediaUrl()) && itemData.getMediaLength() == 0) {
            txtSound.setText("");
            rlLayout.setVisibility(View.VISIBLE);
            return;
        }
        int mediaLength = itemData.getMediaLength();
        if (mediaLength <= 0) {
            rlLayout.setVisibility(View.GONE);
            return;
        } else {
            rlLayout.setVisibility(View.VISIBLE);
            // A length of 15 displays as 15''.
            txtSound.setText(mediaLength + "''");
        }

        rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap re-initialises the shared player with this user's URL and icon, then
                // posts a PlayerItemContentEvent describing the clip.
                VoicePlayHelper.getInstance().init(itemData.getUserID(), MCallApplication.getInstance().getContext(), itemData.getMediaUrl(),
                        musicIcon, R.drawable.user_music, R.drawable.user_music, null);
                PlayerItemContentEvent event = new PlayerItemContentEvent(itemData.getNickName(), 0, itemData.getUserID(),
                        itemData.getSmallDataUrl(), -1, -1, -1);
                EventBus.getDefault().post(event);
                // The singleton holds one status listener, so each tap replaces the previous
                // page's listener. onDestroy clears it.
                VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                    @Override
                    public void onPlay() {
                        Logger.d("播放音乐 ---- 开始播放");
                        listeningAnim.clearAnimation();
                        listeningAnim.setVisibility(View.VISIBLE);
                        listeningAnim.start();

                        musicIcon.clearAnimation();
                        musicIcon.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPause() {
                        Logger.d("播放音乐 ---- 暂停播放");
                    }

                    // On completion the bar animation is stopped and hidden and the music icon is
                    // restored.
                    @Override
                    public void onCompletion() {
                        Logger.d("播放音乐 ---- 播放完成");
                        listeningAnim.stop();
                        listeningAnim.clearAnimation();

                        musicIcon.setVisibility(View.VISIBLE);
                        listeningAnim.clearAnimation();
                        listeningAnim.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Requests page 1 of the welfare list behind a loading dialog. The page index is fixed, so
     * only the first page is ever loaded.
     */
    private void loadNewBoonData() {


        showLoadingDialog(true);

        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetNoviceWelfare");
        params.put(Constants.pageIndex, String.valueOf(1));

        ApiRequestSender.getInstance().getNewBoonData(params, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
                updateNoDataView();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("首页人气推荐 ---- " + baseResponse.toString());
                // A response that arrives after the screen starts finishing is ignored.
                if (isFinishing()) return;
                if (baseResponse.isReturnStatus()) {
                    NewBoonBean data = (NewBoonBean) baseResponse.getData();
                    NewBoonBean.OnlyOneDataBean onlyOneData = data == null ? null : data.getOnlyOneData();
                    if (onlyOneData != null) {
                        // The list is replaced only when the payload is present. Otherwise the
                        // previous dataList stays in place.
                        dataList = onlyOneData.getData();
                        initBanner();
                        tv_call_time.setText(onlyOneData.getPromptText());
                    }
                }
                // Runs for both success and failure status, so a failed load with no earlier data
                // shows the no-data layout.
                updateNoDataView();
                hideLoadingDialog();
            }


        });
    }

    /**
     * Shows the no-data layout exactly when dataList is null or empty.
     */
    private void updateNoDataView() {
        no_data_layout.setVisibility(dataList == null || dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes SYSTEM_UI_FLAG_HIDE_NAVIGATION into the window attributes to hide the navigation bar.
     */
    protected void setImmersiveMode() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(lp);
    }

    /**
     * The back arrow closes the screen, and the call button starts the call flow for the selected
     * page.
     */
    @OnClick({R.id.btn_call, R.id.img_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_call:
                getNetCallUserInfo();
                break;
        }
    }

    /**
     * Builds the caller side from the User singleton and the callee side from dataList at
     * currentIndex. It returns silently when there is no data. The request always goes out with
     * isFromFree true.
     */
    public void getNetCallUserInfo() {
        if (dataList == null || dataList.isEmpty()) return;
        userInfo = new NetWorkUserInfo();
        userInfo.setFromImg(User.getInstance().getHeadImg());
        userInfo.setFromNick(User.getInstance().getNickName());
        userInfo.setFromNum(User.getInstance().getStringUserId());
        userInfo.setFromAge(User.getInstance().getAge() + "");
        userInfo.setFromSex(User.getInstance().getSex());

        //被叫方的信息
        userInfo.setToNum((dataList.get(currentIndex)).getUserID());
        userInfo.setToAge(dataList.get(currentIndex).getAge() + "");
        userInfo.setToNick(dataList.get(currentIndex).getNickName());
        userInfo.setToImg(dataList.get(currentIndex).getDataUrl());
        userInfo.setToRoleId(dataList.get(currentIndex).getRoleID());
        userInfo.setToSex(dataList.get(currentIndex).getSex());
        userInfo.setToOnline(dataList.get(currentIndex).isIsOnline());
        requestCalling(this, userInfo, true);
    }

    /**
     * Opens the network-call waiting screen. It uses a ticket when freeCount is above 0. userFree
     * is true only when onlyFree is set and canUseFreeMinute is positive, so onlyFree true with 0
     * minutes gives false.
     */
    public void callNetWOrk(CallStatusBean.OnlyOneDataBean onlyOneData) {
        Intent intent = new Intent(context, NetWorkCallWaittingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topic", "");
        if (onlyOneData.getFreeCount() > 0) {
            intent.putExtra("useTicket", true);
            AppUtils.mobclickAgent(context, "phone_call_dialog", "网络线路使用免费券");
        } else {
            intent.putExtra("useTicket", false);
            AppUtils.mobclickAgent(context, "phone_call_dialog", "网络线路非免费券");
        }
        intent.putExtra("netCallTimes", onlyOneData.getNetMaxMinutes());
        intent.putExtra("callTimes", onlyOneData.getMaxMinutes());
        userInfo.setUserFree(onlyOneData.isOnlyFree() && onlyOneData.getCanUseFreeMinute() > 0);
        intent.putExtra("callingToUserInfo", userInfo);
        Gson gson = new Gson();
        Logger.d("toNetWorkCalling userInfo =" + gson.toJson(userInfo));
        intent.putExtra("fromPage", NewBoonActivity.class.getSimpleName());
        intent.putExtra(Constants.message, onlyOneData.getNetShowWindowMsg());
        intent.putExtra(Constants.isVip, onlyOneData.isUserIsVIP());
        context.startActivity(intent);
        // This activity's own subscriber receives the event and finishes the screen once the next
        // one has been started.
        EventBus.getDefault().post(new MessageEvent("finish_activity"));
    }

    /**
     * Copies the callee fields from userInfo into a parcelable MatchInfo for the phone-line call
     * screen. It uses the phone-line message instead of the network one.
     */
    public void callPhone(CallStatusBean.OnlyOneDataBean onlyOneData) {
        MatchInfo toUser = new MatchInfo();
        toUser.setNum(userInfo.getToNum());
        toUser.setNick(userInfo.getToNick());
        toUser.setImg(userInfo.getToImg());
        toUser.setAge(userInfo.getToAge());
        toUser.setSex(userInfo.getToSex() + "");
        // ToMeterNo is set in the requestCalling callback just before this runs, so the Parcelable
        // carries the server's value.
        toUser.setMetroNo(userInfo.getToMeterNo() + "");
        toUser.setOnline(userInfo.toOnline());
        Bundle bd = new Bundle();
        bd.putParcelable("to_user", toUser);
        Intent intent = new Intent();
        intent.setClass(context, DetailCallNewActivity.class);
        if (onlyOneData.getFreeCount() > 0) {
            intent.putExtra("isUseTicket", true);
            AppUtils.mobclickAgent(context, "phone_call_dialog", "电信线路使用免费券");
        } else {
            intent.putExtra("isUseTicket", false);
            AppUtils.mobclickAgent(context, "phone_call_dialog", "电信线路非免费券");
        }
        intent.putExtra("callTimes", onlyOneData.getMaxMinutes());
        intent.putExtra("callingToUserInfo", userInfo);
        intent.putExtra("topic", "");
        intent.putExtra("netCallTimes", onlyOneData.getNetMaxMinutes());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bd);
        intent.putExtra(Constants.message, onlyOneData.getShowWindowMsg());
        intent.putExtra(Constants.isVip, onlyOneData.isUserIsVIP());
        context.startActivity(intent);
        EventBus.getDefault().post(new MessageEvent("finish_activity"));
    }

    /**
     * Closes the screen on "finish_activity" and ignores any other message. No thread mode is
     * given, so EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {

        String mag = event.getMessage();
        switch (mag) {
            case "finish_activity":
                finish();
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHeadBanner != null) {
            mHeadBanner.stopAutoPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Autoplay restarts only with more than one user, which matches the rule in initBanner.
        if (mHeadBanner != null && dataList != null && dataList.size() > 1) {
            mHeadBanner.startAutoPlay();
        }
    }


    /**
     * Asks the server for call status between the current user and the callee, then chooses the
     * call route. The music float view is dismissed even when callingToUserInfo is null, because
     * that check comes afterwards.
     */
    public void requestCalling(Activity activity, NetWorkUserInfo callingToUserInfo, boolean isFromFree) {

        //隐藏悬浮窗
        if (FloatService.isMusicFloatViewExist()) {
            FloatWindowUtils.dismissMusicFloatView();
        }

        if (callingToUserInfo == null) return;

        LoadingDialogUtils.showLoadingDialog(activity, true);

        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, callingToUserInfo.getToNum());
        params.put(Constants.controlName, "ShowCallStatus");
        // The flag is sent as "1" or "0".
        params.put("IsFromFree", isFromFree ? "1" : "0");

        ApiRequestSender.getInstance().showCallStatus(params, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(activity);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("个人主页点击语聊按钮 ---- " + baseResponse.toString());
                // The dialog is hidden before the finishing check, so it never outlives a closing
                // screen.
                LoadingDialogUtils.hideLoadingDialog(activity);
                if (activity.isFinishing()) return;
                if (baseResponse.isReturnStatus()) {
                    CallStatusBean data = (CallStatusBean) baseResponse.getData();
                    CallStatusBean.OnlyOneDataBean onlyOneData = data == null ? null : data.getOnlyOneData();
                    if (onlyOneData == null) return;
                    // Follow relations, free minutes, meter numbers and online state are written
                    // into callingToUserInfo before either call path reads it.
                    callingToUserInfo.setFromAttentionTo(onlyOneData.isIRelationHe());//主叫是否关注被叫
                    callingToUserInfo.setToAttentionFrom(onlyOneData.isHeRelationI());//被叫是否关注主叫
                    callingToUserInfo.setFreetime(onlyOneData.getCanUseFreeMinute());//可用免费时长
                    callingToUserInfo.setToMeterNo(onlyOneData.getToUserMeterNo());//被叫用户考米号
                    callingToUserInfo.setMeterNo(User.getInstance().getMeterNo());//主叫用户考米号
                    callingToUserInfo.setToOnline(onlyOneData.isIsOnline());//被叫是否在线
                    // An online callee gets a network call. Otherwise the phone-line path is used.
                    if (onlyOneData.isIsOnline()) {
                        callNetWOrk(onlyOneData);
                    } else {
                        callPhone(onlyOneData);
                    }
                }
            }

        });


    }
}
