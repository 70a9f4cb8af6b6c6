/*
 * Asks for a live room password and offers a way to request one from the host. The confirm button
 * is enabled only while the input is non-empty. Confirming passes liveId and the typed text to
 * AppUtils.getLiveDetailByPsw and closes at once. Cancel and close post a LivePassWordEvent before
 * closing. The ask path loads the host's chat details and opens a one-to-one chat. showDialog must
 * set liveId before any button uses it.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.SingleChatActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.LivePassWordEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class LivePassWordDialog extends BaseDialog {
    @BindView(R.id.edit_passWord)
    EditText editPassWord;
    @BindView(R.id.txt_sure)
    TextView txtSure;
    /**
     * Set only by showDialog; it stays null if show() is called directly.
     */
    String liveId;
    public LivePassWordDialog(Context context, int type) {
        super(context, R.style.DialogStyle, type);
        this.context = context;
        setContentView(R.layout.live_password_dialog);
        // Must come after setContentView, because the binding searches the window's decor view.
        ButterKnife.bind(this);
        initInputWatcher();
    }
    private void initInputWatcher(){
        // A phone-class input type brings up a numeric phone keypad.
        editPassWord.setInputType(InputType.TYPE_CLASS_PHONE);
        editPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Clearing the field disables confirm again, and typing one
                // character enables it.
                if(TextUtils.isEmpty(s.toString())){
                    txtSure.setEnabled(false);
                }else {
                    txtSure.setEnabled(true);
                }
            }
        });
    }

    private void submitPassword(){
        String password = editPassWord.getText().toString();
        // The password is sent exactly as typed, and the dialog closes without waiting for the
        // request's result.
        AppUtils.getLiveDetailByPsw(context,liveId,password);
        dismiss();
    }

    /**
     * One handler serves four views, each wired through a debouncing listener in the generated
     * binding.
     */
    @OnClick({R.id.txt_cancel, R.id.txt_sure,R.id.img_close,R.id.ll_askForPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
            case R.id.img_close:
                // Only cancel and close post this event; confirming and asking for the password do
                // not.
                EventBus.getDefault().post(new LivePassWordEvent());
                dismiss();
                break;
            case R.id.txt_sure:
                submitPassword();
                break;
            case R.id.ll_askForPwd:
                //向主播索要密码
                AppUtils.mobclickAgent(context,"ask_for_live_room_pwd",AppUtils.getCurrentAccount());
                // The analytics event has already been recorded at this point; a signed-out user
                // goes no further.
                if(User.getInstance().isSignOut())return;
                Map<String, String> map = new HashMap<>();
                map.put(Constants.liveIdKey,liveId);
                map.put(Constants.controlName, "GetUserInfo");
                // Requests the host's user info by liveId with the control name "GetUserInfo".
                ApiRequestSender.getInstance().getHxUserInfo(map, new ResultSubscriber() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        Logger.d("getHXUserInfo =" + baseResponse.toString());
                        if (baseResponse.isReturnStatus()) {
                            // If the status is false or the host data is null, the dialog stays
                            // open and nothing else happens.
                            HXUserBean dataBean = (HXUserBean) baseResponse.getData();
                            HXUserBean.OnlyOneDataBean oneDataBean = dataBean.getOnlyOneData();
                            if (oneDataBean != null) {
                                SingleChatActivity.openSingleChatActivity(LivePassWordDialog.this.context, oneDataBean.getUserID(), oneDataBean.getMeterNo(),
                                        oneDataBean.getDataUrl(), oneDataBean.getNickName(), oneDataBean.getAge(), oneDataBean.getSex(),"");
                                // Closes only after the chat screen has been opened.
                                LivePassWordDialog.this.dismiss();
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Entry point. It stores the room id that both confirm and ask-for-password use, then shows
     * the dialog.
     */
    public void showDialog(String liveId){
        this.liveId = liveId;
        show();
    }
}
