/*
 * Hosts a four-tab pager whose tabs MainHeadView builds. A one-second countdown runs on top of it,
 * and when it reaches the limit it fetches a recommended user and shows it in a PushUserDialog.
 * countdownHandler drives the countdown, one message 11 per second. restartCountdown reloads the
 * limit from CountDownManager and sets the elapsed seconds back to zero. A tab change, a resume,
 * becoming visible and some EventBus messages restart it. A pause, becoming hidden and "open_mine"
 * stop it. Dismissing the dialog sets CountDownManager to 10 and starts ticking again.
 */
package com.evriza.mcall2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.GroupChatActivity;
import com.evriza.mcall2.activity.NewBoonActivity;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.CountDownManager;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.PushUserDialog;
import com.evriza.mcall2.entity.bean.PushUserBean;
import com.evriza.mcall2.entity.bean.SavePushBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DealDialogEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.SetRecommendIndexEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.NoScrollViewPager;
import com.evriza.mcall2.view.widget.MainHeadView;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceChatFragment extends BaseFragment {
    /** Read by PushView: while true, incoming pushes are not shown over the chat. */
    public static boolean isChatting;

    /**
     * Seconds counted since the last restart, compared with downTime on each tick.
     */
    private long elapsedTime = 0;
    /**
     * Limit in seconds from CountDownManager, read when the fragment is built and again on each
     * restart or dialog dismissal.
     */
    private long downTime = CountDownManager.getInstance().getPushDownTime();
    /**
     * Remaining popup count from the server's reply; zero or less means no dialog is shown.
     */
    private int popupCount = 0;
    @BindView(R.id.main_head_view)
    MainHeadView mMainHeadView;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.iv_new_user)
    ImageView mIvNewUser;
    @BindView(R.id.iv_group_chat)
    ImageView ivGroupChat;
    /**
     * The order of the titles matches the pager positions, which set the request Type in
     * showPushUserDialog.
     */
    private final String[] tabTitles = {"交友", "声优", "认证专家", "志愿者"};
    private PushUserDialog pushUserDialog;
    private PushUserBean pushUser;
    /**
     * Position of the selected tab, set by the page listener; 0 until a page is selected.
     */
    public int currentPosition = 0;
    private Unbinder unbinder;
    MCallFragmentActivity mainActivity;
    /**
     * Static, so it is shared by every instance; set in onPause and onResume and read by the
     * MessageEvent handler.
     */
    public static boolean isPaused = false;

    private void openGroupChat(View v) {
        GroupChatActivity.openGroupChatActivity(getContext());
    }

    private void openNewBoon(View v) {
        startActivity(new Intent(getContext(), NewBoonActivity.class));
    }

    private void initViews() {
        mMainHeadView.showUiByIndex(0, getChildFragmentManager(), Arrays.asList(tabTitles), mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Logger.d(" -- onPageSelected -- " + i);
                currentPosition = i;
                // Any tab change starts the countdown over, so the popup comes a full interval
                // after the last change.
                restartCountdown();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mIvNewUser.setOnClickListener(view -> openNewBoon(view));
        ivGroupChat.setOnClickListener(view -> openGroupChat(view));
    }

    /**
     * Pending ticks are removed first, so there is only ever one chain of ticks; two chains would
     * each add a second per second.
     */
    private void restartCountdown() {
        downTime = CountDownManager.getInstance().getPushDownTime();
        elapsedTime = 0;
        Logger.d("-- countTime = " + downTime);
        countdownHandler.removeCallbacksAndMessages(null);
        // 11 is the only message code handleMessage acts on; the first tick comes one second
        // later.
        countdownHandler.sendEmptyMessageDelayed(11, 1000);
    }

    /**
     * 获取弹窗数据
     */
    private void showPushUserDialog() {
        if (isDetached()) {
            return;
        }
        // A saved push setting that forbids showing stops the request here; if nothing is saved
        // the request goes ahead.
        String json = PreferenceUtils.getString(getContext(), "dialog_push_user");
        if (!TextUtils.isEmpty(json)) {
            SavePushBean bean = new Gson().fromJson(json, SavePushBean.class);
            if (bean != null && !bean.isCanShow()) {// 不能显示
                return;
            }
        }
        Logger.d(" -- position -- " + currentPosition);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetPopupUser");
        map.put("UserID", "" + User.getInstance().getUserId());
        // Tab to Type: tab 0 gives 3, tabs 1 and 3 give 1, tab 2 gives 2. For example,
        // currentPosition 3 sends Type "1".
        int type = 3;
        if (currentPosition == 1 || currentPosition == 3) {
            type = 1;
        } else if (currentPosition == 2) {
            type = 2;
        }
        map.put("Type", "" + type);
        ApiRequestSender.getInstance().getPushDialogData(map, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d(" --获取语聊，交友推荐弹窗数据-- " + baseResponse.toString());
                // A reply that comes once the view is gone shows no popup.
                if (baseResponse.isReturnStatus() && getView() != null) {
                    pushUser = (PushUserBean) baseResponse.getData();
                    if (pushUser == null) {
                        return;
                    }
                    popupCount = pushUser.getLastPopupCount();
                    if (popupCount <= 0) {
                        return;
                    }
                    if (pushUser.getUserInfo() == null) {
                        return;
                    }
                    // One dialog is reused; if it is still open it is dismissed before the new
                    // user is shown.
                    if (pushUserDialog == null) {
                        pushUserDialog = new PushUserDialog(getActivity());
                    } else {
                        if (pushUserDialog.isShowing()) {
                            pushUserDialog.dismiss();
                        }
                    }
                    pushUserDialog.showDialog(pushUser);
                    // The listener is set again on each show; on dismissal it resets the count,
                    // sets CountDownManager to 10 seconds and starts ticking again.
                    pushUserDialog.setOnDismissListener(dialog -> {
                        elapsedTime = 0;
                        CountDownManager.getInstance().startDownTime(10);//重新开启
                        downTime = CountDownManager.getInstance().getPushDownTime();
                        Logger.d(" -- countTime =  " + downTime);
                        countdownHandler.sendEmptyMessageDelayed(11, 1000);
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d(" --获取语聊，交友推荐弹窗数据-error- " + e.toString());
            }
        });
    }

    /**
     * Each message 11 below the limit adds a second and schedules the next tick. At the limit
     * ticking stops and the popup is fetched. With downTime 30, ticks at seconds 1 to 30 raise
     * elapsedTime to 30, so the tick at about 31 seconds shows the popup. The no-argument Handler
     * runs on the looper of the thread that creates the fragment.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11) {
                if (elapsedTime < downTime) {
                    elapsedTime++;
                    Logger.d(" -- syTime -- " + elapsedTime);
                    countdownHandler.sendEmptyMessageDelayed(11, 1000);
                } else {// 倒计时结束，显示弹窗
                    showPushUserDialog();
                }
            }
        }
    };

    public static VoiceChatFragment newInstance() {
        return new VoiceChatFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voice_chat_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host must be an MCallFragmentActivity, or this cast throws.
        mainActivity = (MCallFragmentActivity) getActivity();
        initViews();
        // Set once the views exist; setUserVisibleHint and the MessageEvent handler touch the
        // countdown only after this.
        hasLoaded = true;
        Logger.d("onCreateView");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment gets events from onCreate to onDestroy, longer than its view lives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The dialog can outlive the view, so it is closed before the bindings are cleared. Its
        // listener goes first, so the close starts no countdown for a fragment off the screen.
        if (pushUserDialog != null && pushUserDialog.isShowing()) {
            pushUserDialog.setOnDismissListener(null);
            pushUserDialog.dismiss();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * "open_mine" stops the countdown. "close_mine" and "refresh_to" restart it only when the
     * views exist, the fragment is not paused and it is visible. "refresh_ticket" updates the
     * new-user icon, and "tab_new" selects the first tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        Logger.d(" -- MessageEvent --- " + event.getMessage());
        switch (event.getMessage()) {
            case "show_layer":

                break;
            case "open_mine"://到「我的」页面关闭倒计时；
                countdownHandler.removeCallbacksAndMessages(null);
                break;
            case "close_mine"://关闭「我的」页面开始倒计时；
            case "refresh_to":
                if (hasLoaded) {
                    if (!isPaused && getUserVisibleHint()) {
                        restartCountdown();
                    }
                }
                break;
            case "refresh_ticket":
                mIvNewUser.setVisibility(User.getInstance().isHaveNew() ? View.VISIBLE : View.GONE);
                break;
            case "tab_new":
                mViewPager.setCurrentItem(0);
                break;
            default:

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DealDialogEvent dealDialogEvent) {
        Logger.d(" -- num -- " + dealDialogEvent.num);
        elapsedTime = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetRecommendIndexEvent event) {
        // Selecting a tab this way can restart the countdown through the page listener.
        mViewPager.setCurrentItem(event.index);
    }

    @Override
    protected void loadData() {
        // Posts "lazyLoad" only when the views exist and the fragment is visible; this class's own
        // handler does nothing with that message.
        if (hasLoaded && visibleToUser) {
            MessageEvent event = new MessageEvent("lazyLoad");
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        Logger.d(" ---- ");
        // Ticking stops on pause, and onResume starts it again from zero.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        mIvNewUser.setVisibility(User.getInstance().isHaveNew() ? View.VISIBLE : View.GONE);
        Logger.d(" -- UserVisibleHint -- " + getUserVisibleHint());
        // If the dialog is still open on resume the countdown waits; the dialog's dismiss listener
        // starts it again.
        if (getUserVisibleHint()) {
            if (pushUserDialog != null && pushUserDialog.isShowing()) {
                return;
            }
            restartCountdown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d(" -- isPrepare = " + hasLoaded + " isVisibleToUser =  " + isVisibleToUser);
        // Before onCreateView, hasLoaded is false and a visibility change does nothing here;
        // onResume then starts the countdown.
        if (hasLoaded) {
            if (isVisibleToUser) {
                restartCountdown();
            } else {
                countdownHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
