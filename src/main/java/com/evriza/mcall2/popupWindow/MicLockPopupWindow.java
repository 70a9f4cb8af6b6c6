/*
 * Full-screen popup for one mic seat in a live room, with actions to open the mic list, lock the
 * seat, unlock it or close the popup. showPop records the live id, seat index and lock state and
 * hides the actions that do not fit that state, then shows the window. Lock and unlock each send a
 * request naming the seat. On success, the new state is packed into an ApplyListBean, posted on
 * the local EventBus and also sent as a room message, and the popup closes; on failure, only the
 * server message is toasted and the popup stays open.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MicListEvent;
import com.evriza.mcall2.entity.event.MicLockEvent;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MicLockPopupWindow extends FadePopWindow{

    @BindView(R.id.tv_select_people)
    TextView tvSelectPeople;
    @BindView(R.id.tv_lock_mic)
    TextView tvLockMic;
    @BindView(R.id.tv_dis_lock_mic)
    TextView tvDisLockMic;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * showPop sets these fields, and the lock and unlock requests read liveId and micIndex at tap
     * time, so showPop must run before either action is tapped.
     */
    private int liveId;
    private int micIndex;
    private boolean locked;


    public MicLockPopupWindow(Context context) {
        super(context);
        View conentView = LayoutInflater.from(context).inflate(R.layout.pop_mic_lock,null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.PopupWindow);
        setBackgroundDrawable(null);
        ButterKnife.bind(this, conentView);

    }

    private void requestLockMic() {
        Map<String, String> params = new HashMap<>();
        params.put("UserID", User.getInstance().getUserId());
        params.put("LiveID", liveId + "");
        params.put("Index", micIndex + "");
        params.put(Constants.controlName, "LockPosition");
        ApiRequestSender.getInstance().lockMic(params, new ResultSubscriber<BaseResponse>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                com.orhanobut.logger.Logger.d(" --锁定麦位 error = " + e.toString());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("-- 锁定麦位 -- " + baseResponse.toString());
                com.orhanobut.logger.Logger.d("-- 锁定麦位 Index =  " + micIndex);
                // The toast comes before the status check, so the server message appears on
                // failure as well as on success.
                ToastUtils.showToast(baseResponse.getMessageCN() + "");
                //广播麦位锁住情况
                if (baseResponse.isReturnStatus()) {
                    // The bean carries only the lock flag and the seat index; for index 3 passed
                    // to showPop, it holds locked=true and index=3.
                    ApplyListBean applyListBean = new ApplyListBean();
                    applyListBean.setLocked(true);
                    applyListBean.setIndex(micIndex);
                     broadcastLockState(applyListBean);
                    dismiss();
                }
            }
        });
    }

    //通知麦位锁定状态
    private void broadcastLockState(ApplyListBean applyListBean) {
        // The state goes out two ways. The EventBus event reaches subscribers inside the app, and
        // LiveRoomManager receives the same bean as JSON under message code 1014.
        EventBus.getDefault().post(new MicLockEvent(applyListBean));
        LiveRoomManager.getInstance().sendRoomMsg(1014, new Gson().toJson(applyListBean));

    }


    private void requestUnlockMic() {
        Map<String, String> params = new HashMap<>();
        params.put("UserID", User.getInstance().getUserId());
        params.put("LiveID", liveId + "");
        params.put("Index", micIndex + "");
        params.put(Constants.controlName, "UnLockPosition");
        // Mirrors the lock request, using UnLockPosition and broadcasting locked=false for the
        // same seat index.
        ApiRequestSender.getInstance().unlockMic(params, new ResultSubscriber<BaseResponse>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                com.orhanobut.logger.Logger.d(" --解锁麦位 error = " + e.toString());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("-- 解锁麦位 -- " + baseResponse.toString());
                ToastUtils.showToast(baseResponse.getMessageCN() + "");
                //广播麦位锁住情况
                if (baseResponse.isReturnStatus()) {
                    ApplyListBean applyListBean = new ApplyListBean();
                    applyListBean.setLocked(false);
                    applyListBean.setIndex(micIndex);
                    broadcastLockState(applyListBean);
                    dismiss();
                }
            }
        });
    }

    @OnClick({R.id.tv_select_people, R.id.tv_lock_mic, R.id.tv_dis_lock_mic, R.id.tv_cancel, R.id.touch_outside})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_people:
                // The popup closes first, and the event is then posted for a subscriber to handle.
                dismiss();
                EventBus.getDefault().post(new MicListEvent());//弹出连麦列表
                break;
            case R.id.tv_lock_mic:
                // When CommonUtils.isDoubleClick flags a tap, the handler returns early, so one
                // rapid double tap does not send two requests.
                if (CommonUtils.isDoubleClick()) return;
                requestLockMic();  //锁定麦位
                break;
            case R.id.tv_dis_lock_mic:
                if (CommonUtils.isDoubleClick()) return;
                requestUnlockMic();  //解锁麦位
                break;
            // Tapping the cancel view or the touch_outside view only dismisses the popup.
            case R.id.tv_cancel:
            case R.id.touch_outside:
                dismiss();
                break;
        }
    }

    public  void showPop(View view, int liveId, int index, boolean locked) {
        this.liveId = liveId;
        this.micIndex = index;
        this.locked = locked;

        // For a locked seat, the select and lock actions are hidden, leaving unlock and cancel.
        // For an open seat, only the unlock action is hidden.
        if (locked) {
           tvSelectPeople.setVisibility(View.GONE);

            tvLockMic.setVisibility(View.GONE);
        } else {
            tvDisLockMic.setVisibility(View.GONE);
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Same placement as the other popups: the y offset is the anchor's on-screen top, negated.
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0,-location[1]);
    }
}
