/*
 * Shows the progress and outcome of a multi-person call for the users passed in the launching
 * Intent. onCreate reads the user list, the order beans and the number from the extras, fills up
 * to four avatar slots, starts looping a ringtone from the assets and schedules a status poll
 * after 4 seconds. Each poll sends the comma-joined order ids to the server, maps each order's
 * state onto the matching user's overlay, picks an overall call state and reschedules itself every
 * 4 seconds until showCallState sets callEnded. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy, which also drops pending polls and releases the player.
 */
package com.evriza.mcall2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MultiCallFinishAdapter;
import com.evriza.mcall2.audio.MediaPlayerManager;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ApiErrorDialog;
import com.evriza.mcall2.entity.bean.DetailMultiCallBean;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.MulCallDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.EvaluateSuccessEvent;
import com.evriza.mcall2.entity.event.MulticallFinishEvent;
import com.evriza.mcall2.entity.event.PhoneStateEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts both the calling screen and the finished screen. The four fixed user slots are kept in the
 * same order in deleteContainers, headViews and nameViews, so entry i of userList is always drawn
 * in slot i.
 */
public class DetailMultiCallsActivity extends MCallFragmentActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    //返回按钮
    @BindView(R.id.back_container)
    RelativeLayout backContainer;
    private Context context;
    //通话状态背景
    @BindView(R.id.status_container)
    RelativeLayout statusContainer;

    @BindView(R.id.start_container)
    RelativeLayout startContainer;
    @BindView(R.id.finish_user_list)
    RecyclerView finishUserList;
    /**
     * Users from the "userInfoList" extra. Its size decides how many slots are shown, and its
     * positions are shared with the finished-list adapter and the evaluation event.
     */
    private List<IndexBean.OnlyOneDataBean> userList = new ArrayList<>();
    /**
     * These three lists are filled in initViews in slot order, first to fourth, and refreshUsers
     * indexes them in parallel, so they must keep the same length and order.
     */
    private List<RelativeLayout> deleteContainers = new ArrayList<>();
    private List<ImageView> headViews = new ArrayList<>();
    private List<TextView> nameViews = new ArrayList<>();
    @BindView(R.id.status_des_small)
    TextView statusDesSmall;
    @BindView(R.id.status_des_big)
    TextView statusDesBig;
    private boolean callStarted = false;
    @BindView(R.id.remind_container)
    RelativeLayout remindContainer;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    //用户相关view
    @BindView(R.id.img_my_head)
    ImageView imgMyHead;
    @BindView(R.id.user_first_delete)
    RelativeLayout userFirstDelete;
    @BindView(R.id.user_first_head)
    ImageView userFirstHead;
    @BindView(R.id.user_first_name)
    TextView userFirstName;
    @BindView(R.id.user_second_delete)
    RelativeLayout userSecondDelete;
    @BindView(R.id.user_second_head)
    ImageView userSecondHead;
    @BindView(R.id.user_second_name)
    TextView userSecondName;
    @BindView(R.id.user_third_delete)
    RelativeLayout userThirdDelete;
    @BindView(R.id.user_third_head)
    ImageView userThirdHead;
    @BindView(R.id.user_third_name)
    TextView userThirdName;
    @BindView(R.id.user_fourth_delete)
    RelativeLayout userFourthDelete;
    @BindView(R.id.user_fourth_head)
    ImageView userFourthHead;
    @BindView(R.id.user_fourth_name)
    TextView userFourthName;
    @BindView(R.id.user_fourth_container)
    RelativeLayout userFourthContainer;
    @BindView(R.id.user_third_container)
    RelativeLayout userThirdContainer;
    /**
     * Message code for a status poll. It is the only code the handler below acts on.
     */
    private final int refreshMessageWhat = 1001;//轮询订单状态
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshMessageWhat) {
                pollCallStatus();
            }
        }
    };
    private final int finishMessageWhat = 1003;
    //finish
    @BindView(R.id.finish_container)
    RelativeLayout finishContainer;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.finish_des_small)
    TextView finishDesSmall;
    @BindView(R.id.finish_des_big)
    TextView finishDesBig;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;


    private ApiErrorDialog waitDialog;
    private MediaPlayer mediaPlayer;
    private String ringtoneFileName = "tel_call.mp3";
    private AssetManager assetManager;
    private AssetFileDescriptor assetFileDescriptor;
    private String phoneNumber = "";
    /**
     * Set by showCallState for the finished and not-connected states. Once true, pollCallStatus
     * stops scheduling the next poll.
     */
    private boolean callEnded = false;//通话结束
    private MultiCallFinishAdapter adapter;
    /**
     * Replaced on every successful poll. It is read by updateUserStates and handed to the adapter
     * when the call finishes.
     */
    private List<DetailMultiCallBean.OnlyOneDataBean.OrderListBean> orderList = new ArrayList<>();//接口查询状态返回
    /**
     * Maps a user id to that user's overlay slot. It is filled by refreshUsers, and each order's
     * ToUserID is looked up here.
     */
    private Map<String, RelativeLayout> userContainers = new HashMap<>();
    /**
     * Orders from the "bean_list" extra. Their ids are joined into the poll request.
     */
    private List<MulCallDetailBean.OnlyOneDataBean> orderBeanList = new ArrayList<>();//选出本次通话的order id ，轮询通话状态使用
    private int totalCallMinutes;//本次通话总时长

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.detail_multi_calls);
        ButterKnife.bind(this);
        // Both extras are unchecked casts from Serializable. A missing extra gives null, which is
        // handled for userList just below.
        userList = (List<IndexBean.OnlyOneDataBean>) getIntent().getSerializableExtra("userInfoList");
        orderBeanList = (List<MulCallDetailBean.OnlyOneDataBean>) getIntent().getSerializableExtra("bean_list");
        phoneNumber = getIntent().getStringExtra("number");
        // With no users there is nothing to show, so the screen closes before registering, polling
        // or playing anything.
        if (userList == null || userList.isEmpty()) {
            finish();
            return;
        }
        // Pauses the shared player so its audio does not overlap the ringtone started below.
        MediaPlayerManager.getInstance().pausePlay();
        EventBus.getDefault().register(context);
        if (User.getInstance().isSignOut()) {
            finish();
        }
        initViews();
        refreshUsers();
        AppUtils.mobclickAgent(context, "multicalls_calling");
        callStarted = true;
        // Only the first poll is scheduled here, 4000 ms out. Every later poll is scheduled by
        // pollCallStatus itself.
        refreshHandler.sendEmptyMessageDelayed(refreshMessageWhat, 4000);
        startRingtone();
    }

    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        deleteContainers.add(userFirstDelete);
        deleteContainers.add(userSecondDelete);
        deleteContainers.add(userThirdDelete);
        deleteContainers.add(userFourthDelete);
        headViews.add(userFirstHead);
        headViews.add(userSecondHead);
        headViews.add(userThirdHead);
        headViews.add(userFourthHead);
        nameViews.add(userFirstName);
        nameViews.add(userSecondName);
        nameViews.add(userThirdName);
        nameViews.add(userFourthName);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTextColor(ContextCompat.getColor(context, R.color.pink_protocol));
        txtRight.setText("关闭");
        imgLeft.setVisibility(View.GONE);
        txtLeft.setVisibility(View.GONE);
        imgRight.setVisibility(View.GONE);
        txtTitle.setVisibility(View.GONE);
        // With two users, slots 3 and 4 are hidden; with three users, only slot 4 is. INVISIBLE
        // keeps their layout space, so the remaining slots stay in place.
        if (userList != null) {
            if (userList.size() == 2) {
                userThirdContainer.setVisibility(View.INVISIBLE);
                userFourthContainer.setVisibility(View.INVISIBLE);
            } else if (userList.size() == 3) {
                userFourthContainer.setVisibility(View.INVISIBLE);
            }
        }
        statusDesBig.setText("正在接通多人聊天......");
        // When no number was passed, phoneNumber is replaced by a generic reminder sentence, which
        // is shown as is.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "请您留意0871或0750区号的星语来电";
            statusDesSmall.setText(phoneNumber);
        } else {
            statusDesSmall.setText("请您留意号码为 " + phoneNumber + " 的星语来电");
        }

        backContainer.setVisibility(View.GONE);
        remindContainer.setVisibility(View.VISIBLE);
        finishUserList.setItemAnimator(new DefaultItemAnimator());
        finishUserList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created once and stays empty until showCallState(3) fills it.
        if (adapter == null) {
            adapter = new MultiCallFinishAdapter(context);
            adapter.openLoadAnimation();
            adapter.isFirstOnly(false);
            finishUserList.setAdapter(adapter);
        }
    }

    /**
     * position indexes both userList and the adapter rows. They line up because the adapter is
     * given userList when the call finishes. Negative positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvaluateSuccessEvent event) {
        int position = event.position;
        Logger.d("position =" + position);
        if (position >= 0) {
            userList.get(position).setEvaluate(true);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Both the back area and the close text only log their own analytics label and then finish.
     */
    @OnClick({R.id.back_container, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_container:
                AppUtils.mobclickAgent(context, "multicalls_calling", "返回");
                finish();
                break;
            case R.id.txt_right:
                AppUtils.mobclickAgent(context, "multicalls_calling", "关闭");
                finish();
                break;
        }
    }

    /**
     * The first loop hides all four slots, overlays included. The second loop shows one slot per
     * user and records that slot's overlay under the user id. Overlays stay hidden until a poll
     * reports a state. For example, with 3 users, slots 0 to 2 show, and slot 3 stays hidden and
     * INVISIBLE from initViews.
     */
    private void refreshUsers() {
        for (int i = 0; i < headViews.size(); i++) {
            deleteContainers.get(i).setVisibility(View.GONE);
            headViews.get(i).setVisibility(View.GONE);
            nameViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < userList.size(); i++) {
            headViews.get(i).setVisibility(View.VISIBLE);
            nameViews.get(i).setVisibility(View.VISIBLE);
            userContainers.put(userList.get(i).getUserID(), deleteContainers.get(i));
            ImageLoader.getInstance().loadCircleImage(context, headViews.get(i), userList.get(i).getSmallDataUrl());
            nameViews.get(i).setText(userList.get(i).getNickName());
        }
        ImageLoader.getInstance().loadCircleImage(context, imgMyHead, User.getInstance().getHeadImg());
    }


    /**
     * 轮询通话状态
     */

    private void pollCallStatus() {
        // Drops any queued poll, so this run is the only one that schedules the next.
        refreshHandler.removeMessages(refreshMessageWhat);
        Map<String, String> map = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        // Joins the ids with a trailing comma, which the substring below cuts off. For example,
        // ids 11 and 12 give "11,12," and then "11,12".
        for (MulCallDetailBean.OnlyOneDataBean bean : orderBeanList) {
            sb.append(bean.getOrderID());
            sb.append(",");
        }
        map.put("orderidlist", sb.substring(0, sb.lastIndexOf(",")));
        map.put(Constants.controlName, "GetMulOrderCallStatus");
        ApiRequestSender.getInstance().checkMulCallOrder(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("刷新群聊通话订单状态 ---- " + baseResponse.toString());
                // The response can arrive after the screen has started closing. In that case the
                // views are left alone and no further poll is scheduled.
                if (isFinishing()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    DetailMultiCallBean bean = (DetailMultiCallBean) baseResponse.getData();
                    DetailMultiCallBean.OnlyOneDataBean onlyOneData = bean.getOnlyOneData();
                    int endCallNum = onlyOneData.getEndCallNum();//通话正常结束的个数
                    int errorCallToNum = onlyOneData.getErrorCallToNum();//未接通的个数
                    int callingNum = onlyOneData.getCallingNum();
                    totalCallMinutes = onlyOneData.getTatalCallMin();
                    orderList = onlyOneData.getOrderList();
                    // updateUserStates runs first. A state-5 order has therefore already switched
                    // to the not-connected screen and set callEnded, even if a branch below then
                    // picks another state.
                    updateUserStates();
                    // Example with 3 orders. end=2 and error=1 give 3 == 3 with end > 0, so the
                    // call is finished (3). end=0 and error=3 give state 4. Otherwise, any
                    // callingNum > 0 gives state 2. If none match, the view is unchanged and
                    // polling continues.
                    if (endCallNum + errorCallToNum == orderList.size() && endCallNum > 0) {
                        //全部已结束或未接通，且至少有一个正常结束
                        showCallState(3, null);
                    } else if (errorCallToNum == orderList.size()) {
                        //全部没接通
                        showCallState(4, null);
                    } else if (callingNum > 0) {
                        showCallState(2, null);
                    }
                    if (!callEnded) {
                        //通话未结束时4秒钟轮询一次
                        refreshHandler.sendEmptyMessageDelayed(refreshMessageWhat, 4000);
                    }
                } else {
                    // A failed status response sends the user to MainActivity in a new task and
                    // closes this screen.
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 更新用户状态
     */
    private void updateUserStates() {
        // States 1 and 2 hide the user's overlay, and states 3 and 4 show it. State 5 shows it and
        // also switches the whole screen to not connected. An order with an empty ToUserID ends
        // the loop, so the orders after it are not applied in this poll.
        for (DetailMultiCallBean.OnlyOneDataBean.OrderListBean orderListBean : orderList) {
            if (TextUtils.isEmpty(orderListBean.getToUserID())) return;
            switch (orderListBean.getState()) {
                case 1:
                case 2:
                    userContainers.get(orderListBean.getToUserID()).setVisibility(View.GONE);
                    break;
                case 3:
                case 4:
                    userContainers.get(orderListBean.getToUserID()).setVisibility(View.VISIBLE);
                    break;
                case 5:
                    userContainers.get(orderListBean.getToUserID()).setVisibility(View.VISIBLE);
                    showCallState(5, null);
                    Logger.d("群聊未接通 ---- " + userContainers.get(orderListBean.getToUserID()).getVisibility());
                    break;
            }
        }
    }

    /**
     * @param flag 1----接通中
     *             2----通话中
     *             3----通话结束
     *             0、4、5----未能接通
     */
    private void showCallState(int flag, String desc) {
        // Cases 1 and 3 return before the trailing stopRingtone: case 1 keeps the ringtone
        // playing, and case 3 stops it itself. Cases 2, 0, 4 and 5 reach the stopRingtone at the
        // end.
        Logger.d("当前状态 ---- " + flag);
        switch (flag) {
            case 1:
                statusDesBig.setText("正在接通多人聊天......");
                statusDesSmall.setText("请您留意号码为 " + "0100-0000-0000" + " 的星语来电");
                backContainer.setVisibility(View.GONE);
                remindContainer.setVisibility(View.VISIBLE);
                return;
            case 2:
                statusDesBig.setText("通话中......");
                statusDesSmall.setText("离开本页面不会中断通话");
                backContainer.setVisibility(View.GONE);
                remindContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                statusContainer.setVisibility(View.GONE);
                finishContainer.setVisibility(View.VISIBLE);
                finishDesBig.setText("通话结束");
                // Renders grey lead-in text followed by the minutes in pink. For example,
                // totalCallMinutes = 12 shows the pink part as "12分钟".
                finishDesSmall.setText(Html.fromHtml("<font color='#999999'>您本次通话</font>" +
                        "<font color='#ff7591'>" + totalCallMinutes + "分钟</font>"));
                backContainer.setVisibility(View.VISIBLE);
                remindContainer.setVisibility(View.GONE);
                stopRingtone();
                callEnded = true;
                // The adapter receives the users, their final order states and the order details.
                // After this, the status area is replaced by the list.
                adapter.setNewData(userList);
                adapter.setEndCallUserState(orderList);
                adapter.setCallDetails(orderBeanList);
                startContainer.setVisibility(View.GONE);
                finishUserList.setVisibility(View.VISIBLE);
                // Tells other EventBus subscribers that this multi-call has finished.
                EventBus.getDefault().post(new MulticallFinishEvent());
                return;
            case 0:
            case 4:
            case 5:
                // Stops further polling. It also restores the status container in case the
                // finished view had been shown.
                callEnded = true;
                statusContainer.setVisibility(View.VISIBLE);
                finishContainer.setVisibility(View.GONE);
                statusDesBig.setText("很抱歉，未能接通多人聊天对话");
                statusDesSmall.setText("您可以尝试稍后重新拨打");
                backContainer.setVisibility(View.VISIBLE);
                remindContainer.setVisibility(View.GONE);
                break;
            default:
                return;
        }
        stopRingtone();
    }


    /**
     * Without a thread mode, this runs on the posting thread. callState 1 stops the ringtone, and
     * every other value is ignored.
     */
    @Subscribe
    public void onEventMainThread(PhoneStateEvent event) {
        switch (event.callState) {
            case 1:
                stopRingtone();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /*播放语音*/
    public void startPlay() {
        // Opens the ringtone asset and sets it as the data source with its offset and length, then
        // prepares asynchronously with looping on. Playback starts in onPlayerPrepared. This needs
        // mediaPlayer to be non-null, which startRingtone ensures.
        try {
            assetManager = getAssets();
            if (assetManager != null) {
                assetFileDescriptor = assetManager.openFd(ringtoneFileName);
            }
            if (mediaPlayer != null && assetFileDescriptor != null) {
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                        assetFileDescriptor.getStartOffset(), assetFileDescriptor
                                .getLength());
                mediaPlayer.prepareAsync();
                mediaPlayer.setLooping(true);
                //设置准备就绪监听
                mediaPlayer.setOnPreparedListener(mp -> onPlayerPrepared(mp));
                //设置播放错误监听
                mediaPlayer.setOnErrorListener((mp, what, extra) -> onPlaybackError(mp, what, extra));
                mediaPlayer.setOnCompletionListener(
                        mp -> onPlaybackCompleted(mp));
                // setDataSource with a FileDescriptor lets the caller close the descriptor right
                // after the call.
                assetFileDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //播放语音准备就绪
    private void onPlayerPrepared(MediaPlayer mp) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            Log.d(TAG, "播放");
        }
    }

    //播放错误监听
    private boolean onPlaybackError(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "失败播放");
        return false;
    }

    //播放结束监听
    private void onPlaybackCompleted(MediaPlayer mp) {
        Log.d(TAG, "重新播放");
    }

    /**
     * Creates the player only when none exists, then loads and starts the asset.
     */
    private void startRingtone() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        startPlay();
    }

    /**
     * Stops, releases and nulls the player. After the first call, repeated calls do nothing until
     * startRingtone creates a new one.
     */
    private void stopRingtone() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Dismisses the dialog, removes any queued poll so pollCallStatus cannot run after teardown,
     * releases the player and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (refreshHandler != null) {
            refreshHandler.removeMessages(refreshMessageWhat);
        }
        stopRingtone();
        EventBus.getDefault().unregister(context);
    }
}
