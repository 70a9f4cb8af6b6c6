/*
 * Popup where the host types a room password of one to six characters and submits it to lock a
 * live room. The constructor inflates the layout, binds the views and installs a text watcher that
 * keeps the character counter and the confirm button in step with the input. showPop must run
 * before confirm is tapped, because it stores the live id and room code that lockRoom sends along
 * with the typed password. A successful response sets the flag read through isConfirm and closes
 * the popup, while cancel closes it without any request.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 主播加密直播间弹窗
 */
public class LockLiveRoomPopupWindow extends FadePopWindow{

    @BindView(R.id.tv_inputNum)
    TextView tvInputNum;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.edit_theme)
    EditText editTheme;
    /**
     * Both ids stay null until showPop supplies them, and lockRoom sends whatever they hold when
     * confirm is tapped.
     */
    private String liveId;
    private String roomCode;
    private boolean confirmed;//加密设置成功后为true

    public LockLiveRoomPopupWindow(Context context) {
        super(context);
        View conentView = LayoutInflater.from(context).inflate(R.layout.lock_live_room_pop,null);

        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.PopupWindow);
        setBackgroundDrawable(null);
        // Binding has to come before initPopWindow, because it fills editTheme, tvInputNum and
        // tvSure, which the text watcher uses.
        ButterKnife.bind(this, conentView);
        initPopWindow();
    }

    private void initPopWindow() {
        editTheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. With three characters the counter reads 3/6 and confirm
                // is enabled; with zero characters, or more than six, confirm is disabled.
                int count = editTheme.getText().length();
                tvInputNum.setText(count + "/6");
                tvSure.setEnabled(count >= 1 && count <= 6 );
            }
        });
    }

    private void lockRoom() {
        // The loading dialog is hidden on error and after any response, whether or not the server
        // accepted the request.
        LoadingDialogUtils.showLoadingDialog(getContext(), true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "LiveEncryptOperation");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.liveIdKey, liveId);
        params.put(Constants.pwd, getRoomPwd());
        params.put(Constants.currentLiveId, roomCode);
        ApiRequestSender.getInstance().liveEncryptOperation(params, new ResultSubscriber<BaseResponse>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(getContext());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("设置直播间加密 ---- " + baseResponse.toString());
                // Only a successful status closes the popup, so on failure it stays open with the
                // password still typed.
                if (baseResponse.isReturnStatus()) {
                    confirmed = true;
                    ToastUtils.showToast(baseResponse.getMessageCN());

                    dismiss();
                }
                LoadingDialogUtils.hideLoadingDialog(getContext());
            }
        });
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_sure:
                lockRoom();
                break;
            case R.id.tv_cancel:
               dismiss();
                break;
        }

    }

    public String getRoomPwd() {
        return editTheme.getText().toString();
    }

    public boolean isConfirm(){
        return confirmed;
    }

    public void showPop(View view, String liveId, String roomCode) {
        this.liveId = liveId;
        this.roomCode = roomCode;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The y offset is the anchor's on-screen top, negated; an anchor whose top is at 300 gives
        // an offset of -300.
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0,-location[1]);

    }


}
