/*
 * Shows an incoming network voice call to the callee and lets them answer, reject, or follow the
 * caller. onCreate binds the views, and initView fills them from the "callingToUserInfo" extra. If
 * a phone call is in progress it reports Type 2 and closes; otherwise it starts a looping ringtone
 * from assets and stops the polling service. Answering asks for microphone permission, then asks
 * the server with Type 4 whether the call is still open before reporting Type 1 and opening
 * NetWorkBeenCallingActivity; rejecting reports Type 2. Successful Type 1 and 2 reports send a
 * command message to the caller's chat account, but a remote hang-up reports Type 3 without one.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.chat.ChatMessageManager;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.AttentionEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.service.RefreshNetCallStateService;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.constant.HXC;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetWorkCalledWaittingActivity extends MCallFragmentActivity {

    @BindView(R.id.img_form_head)
    ImageView img_fromHead;
    @BindView(R.id.img_toHead)
    ImageView img_toHead;
    @BindView(R.id.tv_form_name)
    TextView tv_formName;
    @BindView(R.id.tv_toName)
    TextView tv_toName;
    @BindView(R.id.txt_from_attention)
    TextView txt_attention;
    @BindView(R.id.img_intimacy)
    ImageView img_intimacy;
    @BindView(R.id.txt_intimacy)
    TextView txt_intimacy;
    @BindView(R.id.txt_callingMinutes)
    TextView txt_callingMinutes;
    @BindView(value = R.id.txt_callingInfo)
    TextView txt_callingInfo;

    /**
     * Call details taken from the intent in initView. It stays null when the extra is missing, and
     * in that case onClick returns at once.
     */
    private NetWorkUserInfo userInfo;

    /**
     * Created by startRing, then released and set back to null by stopRing, so a null value means
     * no ringtone is active.
     */
    private MediaPlayer player;
    /**
     * Always this activity. It is assigned first in onCreate because initView's telephony check
     * and the click handlers read it.
     */
    private Context context;

    private AssetManager assetManager;
    /**
     * Reopened on every startPaly call and closed once setDataSource has taken the file range.
     */
    private AssetFileDescriptor ringFileDescriptor;
    private String ringFileName = "net_ring.mp3";


    /**
     * txtTitle is inherited. Hiding it leaves the page without the shared title bar.
     */
    private void initTitleBar(){
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.GONE);
    }

    /**
     * 刷新通话状态(挂断CallType=2）
     */
    private void refreshCallOrder(final int type, final boolean isCallHangOut) {

        // Without an order id, nothing is sent and notifyCallState is never reached. The callers
        // pass type 1 for answer, 2 for reject or a busy phone, and 3 when the caller hung up or
        // the call was cancelled.
        if (TextUtils.isEmpty(userInfo.getOrderid()))
            return;

        Map<String,String> map = new HashMap<>();
        map.put("OrderID", userInfo.getOrderid());
        map.put("Type", String.valueOf(type));
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "RefreshCallOrder");
        ApiRequestSender.getInstance().refreshCallStatus(map, new ResultSubscriber(){
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);

                Logger.d("网络通话被叫等待页面 刷新通话状态 --- "+baseResponse.toString());
                // The caller is notified only when the server accepts the update and isCallHangOut
                // is true; the Type 3 path passes false, so no command goes out there.
                if (baseResponse.isReturnStatus() && isCallHangOut) {
                    notifyCallState(type);
                }

            }
        });
    }



    private void notifyCallState(final int type){

        Map<String,String> map = new HashMap<>();
        map.put(Constants.userId,User.getInstance().getStringUserId());
        // toUserId is the caller's number, and the response supplies the caller's chat account
        // that the command message is sent to.
        map.put(Constants.toUserId, userInfo.getFromNum());
        map.put(Constants.controlName,"GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);

                Logger.d("获取环信用户信息 --- "+baseResponse.toString());
                if (baseResponse.isReturnStatus()) {

                    HXUserBean.OnlyOneDataBean onlyOneDataBean = ((HXUserBean)baseResponse.getData()).getOnlyOneData();
                    String hxAccount = onlyOneDataBean.getHxAccount();
                    // Type 1 sends an answer command. Any other type, which is 2 in this class,
                    // sends a refuse command.
                    if (type == 1) {
                        //同意通话
                        MessageSender.getInstance().sendCMDMessage(hxAccount, EMMessage.ChatType.Chat, HXC.MAIN_TYPE.NET_CALL, HXC.NET_CALL_TYPE.CALL_ANSWER, userInfo, EaseUserUtils.model2Map(userInfo));
                    } else {
                        //拒绝通话
                        MessageSender.getInstance().sendCMDMessage(hxAccount, EMMessage.ChatType.Chat, HXC.MAIN_TYPE.NET_CALL, HXC.NET_CALL_TYPE.CALL_REFUSE, userInfo, EaseUserUtils.model2Map(userInfo));
                    }

                }

            }
        });
    }



    private void initView() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        if (User.getInstance() == null) {
            finish();
        }

        // The "to" side of the layout is the local user, and the "from" side is the caller.
        ImageLoader.getInstance().loadCircleImage(this, img_toHead, User.getInstance().getHeadImg());
        tv_toName.setText(User.getInstance().getNickName());
        if (getIntent().hasExtra("callingToUserInfo")) {
            userInfo = (NetWorkUserInfo) getIntent().getExtras().getSerializable("callingToUserInfo");
            // When the extra is present but null, initView returns early, so no ringtone starts
            // and the polling service is left running.
            if (userInfo == null)
                return;
            ImageLoader.getInstance().loadCircleImage(this, img_fromHead, userInfo.getFromImg());
            tv_formName.setText(userInfo.getFromNick());
            // The follow button is shown only while the local user does not yet follow the caller.
            txt_attention.setVisibility(userInfo.isToAttentionFrom() ? View.GONE : View.VISIBLE);
            Logger.d("userInfo ="+new Gson().toJson(userInfo));
            // A free new user always gets the new-user label. Otherwise relationValue picks the
            // band: below 500, 500 to 1999, 2000 to 4999, or 5000 and up. For example, 1200 shows
            // the common_friend icon.
            if (userInfo.isUserFree() && userInfo.isNew()) {
                img_intimacy.setImageResource(R.drawable.stranger);
                txt_intimacy.setText("新用户");
            } else {
                if (userInfo.getRelationValue() < 500) {
                    img_intimacy.setImageResource(R.drawable.stranger);
                    txt_intimacy.setText("陌生人");
                } else if (userInfo.getRelationValue() >= 500 && userInfo.getRelationValue() < 2000) {
                    img_intimacy.setImageResource(R.drawable.common_friend);
                    txt_intimacy.setText("普通朋友");
                } else if (userInfo.getRelationValue() >= 2000 && userInfo.getRelationValue() < 5000) {
                    img_intimacy.setImageResource(R.drawable.intimate_friend);
                    txt_intimacy.setText("亲密朋友");
                } else {
                    img_intimacy.setImageResource(R.drawable.receptive);
                    txt_intimacy.setText("心灵知音");
                }
            }

            //检查系统通话
            if (CommonUtils.isTelephonyCalling(context)) {
                ToastUtils.showToast("电话通话中，已挂断对方");
                // Reporting Type 2 with notify sends the caller a refuse command. The return skips
                // the ringtone and leaves the polling service running.
                refreshCallOrder(2, true);
                finish();
                return;
            }

            //铃声
            startRing();

            //关闭轮询service
            CommonUtils.stopService(RefreshNetCallStateService.class,RefreshNetCallStateService.class.getName());

        }
    }


    @OnClick({R.id.txt_from_attention, R.id.img_form_head, R.id.img_answerCall, R.id.img_hangUp, R.id.img_toHead,R.id.txt_right})
    public void onClick(View v) {

        // 防止userInfo为空造成空指针
        if (userInfo == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.img_form_head: {
                //查看被呼叫头像信息
                AppUtils.toUserInfoActivity(this,userInfo.getFromNum(),getClass().getSimpleName());
            }
            break;
            case R.id.img_toHead:{
                //查看自己头像信息
                AppUtils.toUserInfoActivity(this,userInfo.getToNum(),getClass().getSimpleName());
            }
            break;
            case R.id.txt_from_attention: {
                AppUtils.mobclickAgent(context,"netcall_to_waitting", "关注");
                toggleAttention();
            }
            break;
            case R.id.img_answerCall: {
                //接听来电
                Logger.d("接听来电 = "+ChatMessageManager.getInstance().getNetCallFromPage());
                AppUtils.mobclickAgent(context,"netcall_to_waitting", "接听");
                // onFailed does nothing, so when permission is denied the page keeps ringing and
                // waits.
                PermissionHelper.getRecordAudioPermission((FragmentActivity) context, new PermissionHelper.PermissionCallback2() {
                    @Override
                    public void onSuccess() {

                        // Only when the call came from the page value "12" is an "in call" text
                        // sent to the caller's chat id, and it goes out before the server check.
                        if ("12".equals(ChatMessageManager.getInstance().getNetCallFromPage())) {
                            Logger.d("接听来电 = 发送消息");
                            HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(userInfo.getFromNum(), userInfo.getFromImg(), userInfo.getFromNick(), Integer.valueOf(userInfo.getFromAge()), userInfo.getFromSex());
                            MessageSender.getInstance().sendTxtMessage( AppUtils.getUserHXChatId(userInfo.getMeterNo()), EMMessage.ChatType.Chat, "通话中" ,HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_CALLING, hxUserInfo,null,null);
                        }

                        Logger.d("orderid ="+userInfo.getOrderid());

                        // The call is accepted only after the server confirms it is still open.
                        checkCallerHangUp();
                    }

                    @Override
                    public void onFailed() {
                    }

                },"为保证对方能正常听到您的声音，语音聊\n天前，请先开启麦克风（录音）权限哦");
            }
            break;
            case R.id.img_hangUp: {
                //拒绝来电
                AppUtils.mobclickAgent(context,"netcall_to_waitting", "拒接");

                if ("12".equals(ChatMessageManager.getInstance().getNetCallFromPage())) {
                    // 发送通话未接消息 type=14
                    HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(userInfo.getFromNum(), userInfo.getFromImg(), userInfo.getFromNick(), Integer.valueOf(userInfo.getFromAge()), userInfo.getFromSex());
                    MessageSender.getInstance().sendTxtMessage( AppUtils.getUserHXChatId(userInfo.getMeterNo()), EMMessage.ChatType.Chat, "通话未接" ,HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_CALL_MISS, hxUserInfo,null,null);
                }

                // rejectCall runs whether or not the missed-call text was sent.
                rejectCall();
            }
            break;
        }
    }

    /**
     * 关注或取消关注
     */
    private void toggleAttention() {

        // Holds 1 if the user already follows the caller and 0 if not. The observer gets
        // attentionValue ^ 1, so 1 becomes 0 to unfollow and 0 becomes 1 to follow.
        final int attentionValue = userInfo.isToAttentionFrom() ? 1 : 0;

        showLoadingDialog(false);
        // An age that is empty or not a whole number goes out as 0, so the follow is still sent.
        final HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(userInfo.getFromNum(),
                userInfo.getFromImg(),
                userInfo.getFromNick(),
                AppUtils.parseAge(userInfo.getFromAge()),
                userInfo.getFromSex());
        AppUtils.handleAttentionList(userInfo.getFromNum(), new ChatRequestObserver(userInfo.getMeterNo(),hxUserInfo, attentionValue ^ 1) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the dialog is hidden and nothing else changes, so the button stays as
                // it was.
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // The page may have closed while the request was pending, for example after a
                // hang-up event, so views are not touched then and the dialog is not hidden
                // either.
                if (isFinishing()) {
                    return;
                }
                hideLoadingDialog();
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    // Flips the stored follow flag, so 1 becomes false and 0 becomes true, and
                    // hides the button after either change.
                    userInfo.setToAttentionFrom(attentionValue != 0 ? false : true);
                    txt_attention.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 被叫等待页面主动刷新主叫挂断状态
     */
    private void checkCallerHangUp(){

        // With no order id, an accepted permission leads nowhere: the page stays open and keeps
        // ringing.
        if (TextUtils.isEmpty(userInfo.getOrderid()))
            return;

        Map<String,String> map = new HashMap<>();
        map.put("OrderID", userInfo.getOrderid());
        // Type 4 only asks for the status. A successful return means the caller is still waiting,
        // and a failed one is taken as the caller having hung up.
        map.put("Type", String.valueOf(4));
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "RefreshCallOrder");
        ApiRequestSender.getInstance().refreshCallStatus(map, new ResultSubscriber(){
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);

                Logger.d("网络通话主叫等待页面 挂断电话 --- "+baseResponse.toString());

                // The page may have closed already through a hang-up event, so this check avoids
                // launching the call screen from a finished page.
                if (isFinishing())
                    return;
                if (baseResponse.isReturnStatus()) {
                    acceptCall();
                }else{
                    ToastUtils.showToast("主叫已挂断");
                    finish();
                }

            }
        });
    }


    /**
     * 接听
     */
    private void acceptCall() {
        ToastUtils.showToast("已接听对方来电");
        // The Type 1 report is asynchronous, and its callback runs even after finish, since it has
        // no isFinishing check, so the answer command is still sent.
        refreshCallOrder(1, true);
        ZegoLiveManager.getInstance().closeQuietMode();
        // The ringtone is stopped before the call screen starts.
        stopRing();

        Intent intent = new Intent(context, NetWorkBeenCallingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tells NetWorkBeenCallingActivity to connect at once, and hands it the same userInfo.
        intent.putExtra("isNeedConnected", true);
        intent.putExtra("callingToUserInfo", userInfo);
        startActivity(intent);
        finish();

    }

    /**
     * 拒绝来电
     */
    private void rejectCall() {
        ToastUtils.showToast("已拒绝对方来电");
        // Reports Type 2 with notify so the caller gets a refuse command, then stops the ringtone
        // and closes the page.
        refreshCallOrder(2, true);
        stopRing();
        finish();
    }


    private void startRing(){
        // An existing player is reused, and startPaly sets a new data source on it.
        if(player == null) {
            Logger.d("创建播放器");
            player = new MediaPlayer();
        }

        startPaly();
    }

    private void stopRing(){
        // The null check turns a second call into a no-op, for example when onDestroy runs after
        // acceptCall or rejectCall.
        if (player != null) {
            // Listeners are removed before release so no callback reaches a released player.
            player.setOnPreparedListener(null);
            player.setOnErrorListener(null);
            player.setOnCompletionListener(null);
            player.stop();
            player.release();
            player = null;
            Logger.d("停止播放");
        }
    }


    public void startPaly() {
        try {
            assetManager = context.getAssets();
            if (assetManager != null) {

                // openFd throws for an asset that is stored compressed, and that IOException lands
                // in the catch below.
                ringFileDescriptor = assetManager.openFd(ringFileName);

            }
            if (player != null) {
                // With no descriptor there is nothing to play, so the player stays unprepared and
                // silent.
                if(ringFileDescriptor == null) return;
                player.setDataSource(ringFileDescriptor.getFileDescriptor(),
                        ringFileDescriptor.getStartOffset(), ringFileDescriptor
                                .getLength());
                // prepareAsync returns at once, and playback begins in onPrepared.
                player.prepareAsync();//异步准备

                player.setLooping(true);
                player.setOnPreparedListener(this::onPrepared);
                player.setOnErrorListener((p, what, extra) -> onPlayError(p,what,extra));
                player.setOnCompletionListener((p) -> onReplay(p));

                // The player does not need this descriptor to stay open after setDataSource
                // returns.
                ringFileDescriptor.close();
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

    }



    private void onPrepared(MediaPlayer mp){
        // Playback starts only if stopRing has not already released and cleared the player.
        if(player != null) {
            player.start();//准备完毕后播放
            Logger.d("播放");
        }
    }

    /**
     * Returning false lets MediaPlayer go on to call the completion listener, which here only
     * logs.
     */
    private static boolean onPlayError(MediaPlayer mp, int what, int extra){
        Logger.d("失败播放");
        return false;
    }

    /**
     * Because looping is set, playback normally never completes, and this handler only logs.
     */
    private static void onReplay(MediaPlayer mediaPlayer){
        Logger.d("重新播放");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppUtils.mobclickAgent(context,"netcall_to_waitting");
        // Registered here and unregistered in onDestroy, so hang-up and follow events reach the
        // page for its whole life.
        EventBus.getDefault().register(this);
        setContentView(R.layout.network_called_wait_activity);
        // The bind must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();

        //锁屏时也显示来电页面，点亮并保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onDestroy() {
        // stopRing also releases the player when the page closes without answering or rejecting.
        EventBus.getDefault().unregister(this);
        stopRing();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttentionEvent attentionEvent) {
        // userInfo is read without a null check here.
        if (attentionEvent.isAttention) {
            userInfo.setToAttentionFrom(true);
            txt_attention.setVisibility(View.GONE);
        } else {
            userInfo.setToAttentionFrom(false);
            txt_attention.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        Logger.d("对方已挂断 "+event.getMessage());
        String msg = "";
        // Any other message leaves msg empty and is ignored by the check below.
        switch (event.getMessage()){
            case "call_hang_up":
                msg = "对方已挂断";
                break;
            case "sixty_no_call":
                msg = "通话已取消";
                break;
        }

        if (TextUtils.isEmpty(msg))
            return;

        ToastUtils.showToast(msg);
        // Passing isCallHangOut as false updates the order to Type 3 but sends the caller no
        // command.
        refreshCallOrder(3, false);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not handed to the superclass, so Activity's default back handling does
        // not run for it here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
