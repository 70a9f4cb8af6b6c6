/*
 * A RelativeLayout that picks one push message, a paid-call candidate or a queued gift, and shows
 * it in a RecyclerView list. Both runnables run on the view's Handler and write the shared
 * pushBean field. The gift runnable reads it back through showPush, which makes the view visible,
 * passes the message to the adapter and records a page-view stat. When a cycle finds nothing to
 * show, scheduleNext posts the same runnable again. stopPush clears everything still queued on the
 * Handler.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.ActivityStackManager;
import com.evriza.mcall2.activity.DetailCallActivity;
import com.evriza.mcall2.activity.GroupChatActivity;
import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.NetWorkCallWaittingActivity;
import com.evriza.mcall2.activity.NetWorkCalledWaittingActivity;
import com.evriza.mcall2.adapter.PushMessageAdapter;
import com.evriza.mcall2.constant.DelayConstants;
import com.evriza.mcall2.entity.PushBean;
import com.evriza.mcall2.entity.PushCallBean;
import com.evriza.mcall2.entity.PushGiftBean;
import com.evriza.mcall2.fragment.VoiceChatFragment;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PageViewReporter;
import com.evriza.mcall2.util.PreferenceUtils;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 推送UI管理类
 */

public class PushView extends RelativeLayout {
    public static boolean isPushPaused;
    public static boolean isPushEnabled;

    /**
     * 60 * 60 * 24 = 86400 seconds, one day.
     */
    public static long pushIntervalSeconds = 60 * 60 * 24;

    /**
     * Built with no Looper argument, so it binds to the constructing thread's Looper and both
     * runnables run on that thread.
     */
    private Handler handler;

    /**
     * Slot for this cycle's message. Each runnable nulls it before choosing, so a busy or empty
     * cycle leaves no stale message.
     */
    private PushBean pushBean;

    private PushMessageAdapter adapter;

    RecyclerView recyclerView;

    /**
     * Changed only through setIsShowing; showPush does not touch it.
     */
    private boolean showing = false;

    /**
     * Epoch seconds of the last recorded push. It starts at 0, so the first reported interval is
     * the whole current epoch-second value.
     */
    private long lastPushTime;

    public PushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated layout directly under this view, so
        // findViewById below can find the list.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_plus, this);
        recyclerView = findViewById(R.id.rvMessage);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PushMessageAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Type 1 re-posts the call runnable and any other value re-posts the gift runnable. The delay
     * is the configured constant plus 5000 ms, so a 10000 ms constant waits 15000 ms.
     */
    private void scheduleNext(int messageType) {
        if (messageType == 1) {
            handler.postDelayed(callRunnable, DelayConstants.CALL_PUSH_DELAY + 5000);
        } else {
            handler.postDelayed(giftRunnable, DelayConstants.GIFT_PUSH_DELAY + 5000);
        }
    }


    /**
     * Callers must set pushBean first. The view is made visible before the item is added, and the
     * stat is saved after.
     */
    private void showPush() {
        setVisibility(VISIBLE);
        addPushData(pushBean);
        savePushStat();
    }

    private void savePushStat() {
        // Seconds since the previous push: a previous 1000 and now 1600 report 600, then 1600
        // becomes the new baseline.
        long newNow = System.currentTimeMillis() / 1000;
        long ts = newNow - lastPushTime;
        PageViewReporter.savePV(AppUtils.getCurrentAccount(), "", 0, 0, 19,
                ts, 24, 3, "礼物推送", "");
        lastPushTime = newNow;
    }

    /**
     * 获取消息数据
     */

    private void getPushUserInfo() {
        pushBean = null;
        List<PushCallBean> pushChargeGiftList = MCallApplication.getInstance().getPushChargeGiftList();
        List<PushCallBean> pushChargeFemaleList = MCallApplication.getInstance().getPushChargeFemaleList();
        boolean isBusy;
        // Busy means a phone call, an in-app call, a live-room login, or a group chat screen on
        // the activity stack.
        if (CommonUtils.isTelephonyCalling(getContext()) || ZegoLiveManager.getInstance().isCalling()
                || LiveRoomManager.getInstance().isLoginLiveZego() ||
                ActivityStackManager.getInstance().isExistActivity(GroupChatActivity.class.getSimpleName())) {
            isBusy = true;
        } else {
            isBusy = false;
        }
        Logger.d("run: " + isBusy);
        // A candidate is chosen only when the user is not busy, the app is in the foreground, no
        // voice chat is open, and the free-ticket count is zero or less.
        if (!isBusy && CommonUtils.isAppOnForeground(getContext())
                && !VoiceChatFragment.isChatting
                && AppUtils.getCurrentUserFreeTicketNum() <= 0) {//用户在前台
            int sex = AppUtils.getCurrentSex();
            // Sex code 2 draws from the female list; any other value draws from the gift list.
            if (sex == 2) {//女
                if (pushChargeFemaleList != null && pushChargeFemaleList.size() > 0) {
                    Random random = new Random();
                    // nextInt(size) gives an index from 0 to size-1, so a size of 3 yields 0, 1 or
                    // 2. The size > 0 check matters because nextInt(0) throws.
                    int number = random.nextInt(pushChargeFemaleList.size());
                    PushCallBean pushCallBean = pushChargeFemaleList.get(number);
                    pushBean = new PushBean(1, null, pushCallBean);
                } else {
                    return;
                }
            } else {//男
                if (pushChargeGiftList != null && pushChargeGiftList.size() > 0) {
                    Random random = new Random();
                    int number = random.nextInt(pushChargeGiftList.size());
                    Logger.d("random =" + number);
                    PushCallBean pushCallBean = pushChargeGiftList.get(number);
                    pushBean = new PushBean(1, null, pushCallBean);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * 请求推送数据
     */
    private Runnable callRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d("callRunnable:run");
            // Test accounts return here without rescheduling, so the call cycle stops for them.
            if (AppUtils.isTestAccount()) {
                return;
            }
            //如果不是在前台不显示
            getPushUserInfo();
            // Request parameters: type "2", the current account as sender, and the chosen
            // candidate's number as target.
            Map<String, String> params = new HashMap<>();
            params.put(Constants.type, "2");
            params.put(Constants.fNum, AppUtils.getCurrentAccount());
            String tNum = "";
            if (pushBean != null && pushBean.getPushCallBean() != null) {
                tNum = pushBean.getPushCallBean().getNum();
            }
            Logger.d("tNum =" + tNum);
            // An empty target number covers every case above where no candidate was chosen. The
            // runnable then retries after the call delay and skips the target parameter.
            if (TextUtils.isEmpty(tNum)) {
                scheduleNext(1);
                return;
            }
            params.put(Constants.tNum, tNum);
        }
    };

    /**
     * 请求推送数据
     */
    private Runnable giftRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d("PushGiftService:run: ");
            pushBean = null;
            List<PushGiftBean> pushGiftBeanList = MCallApplication.getInstance().getPushGiftBeanList();
            if (pushGiftBeanList == null || pushGiftBeanList.size() == 0) {
                // When the in-memory queue is null or empty, the JSON cached under the "gift" key
                // is parsed instead. Gson returns null for null or empty input, and the size check
                // below handles that.
                String gift_json = PreferenceUtils.getString(getContext(), "gift");
                Gson gson = new Gson();
                Logger.d("0-0", gift_json);
                pushGiftBeanList = gson.fromJson(gift_json, new TypeToken<List<PushGiftBean>>() {
                }.getType());
            }
            boolean isBusy = false;
            // This busy check is wider than the call one: it also counts call-waiting,
            // called-waiting, call-detail and live activities on the stack.
            if (CommonUtils.isTelephonyCalling(getContext()) || ZegoLiveManager.getInstance().isCalling()
                    || ActivityStackManager.getInstance().isExistActivity(NetWorkCallWaittingActivity.class.getSimpleName())
                    || ActivityStackManager.getInstance().isExistActivity(NetWorkCalledWaittingActivity.class.getSimpleName())
                    || ActivityStackManager.getInstance().isExistActivity(DetailCallActivity.class.getSimpleName())
                    || ActivityStackManager.getInstance().isExistActivity(LiveActivity.class.getSimpleName())
                    || LiveRoomManager.getInstance().isLoginLiveZego()) {
                isBusy = true;
            }
            // Unlike the call path, the free-ticket count is not checked here.
            if (!isBusy && CommonUtils.isAppOnForeground(getContext())
                    && !VoiceChatFragment.isChatting) {//用户在前台
                if (pushGiftBeanList != null && pushGiftBeanList.size() > 0) {
                    // The list acts as a queue. The head is taken and removed, and the shortened
                    // list is stored back, so with 3 entries this cycle shows the first and leaves
                    // 2 for later cycles.
                    PushGiftBean pushGiftBean = pushGiftBeanList.get(0);
                    Logger.d("1-1", pushGiftBeanList.size());
                    pushGiftBeanList.remove(0);
                    pushBean = new PushBean(2, pushGiftBean, null);
                    MCallApplication.getInstance().setPushGiftBeanList(pushGiftBeanList);
                    Logger.d("2-2", pushGiftBeanList.size());
                } else {
                    Logger.d("pushGiftBeanList == null");
                }
            }
            // A shown gift posts no next run. Only the empty path reschedules.
            if (pushBean != null) {
                Logger.d("pushBean != null");
                showPush();
            } else {
                Logger.d("pushBean == null");
                scheduleNext(2);
            }
        }
    };

    /**
     * 显示窗体
     */
    public void addPushData(PushBean pushBean) {
        Logger.d("2-addPushData");
        adapter.setData(pushBean);
        // Scrolls to the last item. On an empty adapter the index is -1.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 设置显示状态
     */
    public void setIsShowing(boolean isShowing) {
        this.showing = isShowing;
    }

    public void stopPush() {
        handler.removeCallbacks(callRunnable);
        handler.removeCallbacks(giftRunnable);
        // 如果Handler里面有多个需要执行的runnable
        handler.removeCallbacksAndMessages(null);
    }
}
