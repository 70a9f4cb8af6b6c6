/*
 * Collects an application form with real name, ID number, province and city, specialties and a
 * free-text reason, then uploads it together with two ID photo files. The ID number and photo
 * paths come from FillUseridcardActivity's static fields, which are re-read on every onResume, and
 * from IDCardImgEvent posts on EventBus. The area comes back through the AreaPickerDialog
 * callback, and the specialty choice comes from a server list shown in SelectSpecialDialog. On
 * submit, validateInput checks the visible fields, and then submitApply sends the text parameters
 * and both files. A successful reply clears the shared ID data, opens the finish screen and closes
 * the earlier application screens.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.AreaPickerDialog;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.BirthDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.SelectSpecialDialog;
import com.evriza.mcall2.entity.bean.SetSpecialBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.IDCardImgEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 填写信息
 *
 */
public class FillInformationActivity extends MCallFragmentActivity implements
    View.OnClickListener, AreaPickerDialog.OnAreaSelectedListener {

    /**
     * Built once in onCreate; routes dialog dismissals by the BaseDialog request id.
     */
    private DismissHandler dismissListener;
    private final int birthdayRequestCode = 103;// 日期
    private final int specialtyRequestCode = 104;
    /**
     * Matched in onActivityResult; a successful result with this code fills the specialty text.
     */
    private final int tagsRequestCode = 106;// 标签页请求码

    private final int idcardFrontRequestCode = 1004;
    private final int idcardBackRequestCode = 1005;
    private EditText nameEdit;//姓名输入框
    private TextView idcardText;//身份证修改
    private TextView addressText;//所在地
    private TextView specialtyView;//专长修改信息
    private EditText reasonEdit;//申请原因
    private Button submitButton;//提交申请

    /**
     * Photo paths and ID number mirrored from FillUseridcardActivity; an empty string means the
     * value has not been provided.
     */
    private String positiveImagePath = "";
    private String makeupPhotoPath = "";
    private String userIdcard = "";

    /**
     * Both ids stay -1 until a confirmed area pick and are always set together, so an unpicked
     * area would be sent as "-1".
     */
    private int cityId = -1;//市id
    private int provinceId = -1;//省id
    private RelativeLayout idcardLayout, addressLayout, specialtyLayout;
    private Context context;
    /**
     * Value uploaded as "specialty"; it is set by the selection dialog listener, not read from
     * specialtyView.
     */
    private String specialtyText = "";
    private String tags = "";
    private String placeholderText = "";
    private String extraText = "";
    /**
     * Positions in the fetched specialty list, used to re-mark previous choices when the dialog
     * opens again.
     */
    private List<Integer> selectedSpecialtyIndexes = new ArrayList<>();



    /**
     * Each row layout and its inner text view share one click target, so tapping either one opens
     * the same page or picker.
     */
    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        submitButton = (Button) findViewById(R.id.btn_submissions);
        idcardText = (TextView) findViewById(R.id.edit_user_idcard);
        addressText = (TextView) findViewById(R.id.edit_user_addr);
        specialtyView = (TextView) findViewById(R.id.edit_specialty);
        nameEdit = (EditText) findViewById(R.id.edit_user_name);
        reasonEdit = (EditText) findViewById(R.id.edit_apply_reason);

        idcardLayout = (RelativeLayout) findViewById(R.id.rl_user_idcard);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_user_addr);
        specialtyLayout = (RelativeLayout) findViewById(R.id.rl_specialty);

        submitButton.setOnClickListener(this);
        idcardLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        specialtyLayout.setOnClickListener(this);
        idcardText.setOnClickListener(this);
        addressText.setOnClickListener(this);
        specialtyView.setOnClickListener(this);
    }



    /**
     * Single-button dialog used only for the server reply whose message id is -10475.
     */
    private void showErrorDialog(String message) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setSingleBtn(true);
        dialog.show();
        dialog.setMessage(message);
        dialog.setYesOnclickListener("知道了", dialog::dismiss);
    }

    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.fill_info);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);
    }

    /**
     * While the user is signed out, every click except the back arrow is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.img_left) {
            if (User.getInstance().isSignOut()) {
                return;
            }
        }
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.rl_user_idcard:
            case R.id.edit_user_idcard:// 身份证修改
                openIdcardPage();
                break;
            case R.id.rl_user_addr:
            case R.id.edit_user_addr: // 选择地区
                showAreaPicker();
                break;
            case R.id.rl_specialty:
            case R.id.edit_specialty:
                loadSpecialtyList();
                break;
            case R.id.btn_submissions:
                if (validateInput()){
                    submitApply();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported; the reason field is
     * optional. Example: the name is filled but the ID text is empty, so the toast shows the ID
     * message and false is returned.
     */
    private boolean validateInput() {
        String message = null;
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            message = "姓名不可为空";
        } else if (TextUtils.isEmpty(idcardText.getText().toString())) {
            message = "身份证号码不可为空";
        } else if (TextUtils.isEmpty(addressText.getText().toString())) {
            message = "所在地不可为空";
        } else if (TextUtils.isEmpty(specialtyView.getText().toString())) {
            message = "专长不可为空";
        } else {
            return true;
        }
        ToastUtils.showToast(message);
        return false;
    }

    /**
     * Text fields go in params, and the two photo paths go in a separate files map keyed
     * "frontcard" and "handlecard". Ids are turned into strings by concatenation, so province 12
     * becomes "12".
     */
    private void submitApply() {
        showLoadingDialog("正在上传，请稍后...",false);
        Map<String,String> params = new HashMap<>();
        params.put("realname",nameEdit.getText().toString());
        params.put("cardid",idcardText.getText().toString());
        params.put("provinceid",provinceId+"");
        params.put("cityid",cityId+"");
        params.put("specialty",specialtyText);
        params.put("reason",reasonEdit.getText().toString());
        params.put("isspecial","0");
        params.put(Constants.controlName,"UploadApplyAngelInfo");

        Map<String,String> files = new HashMap<>();
        files.put("frontcard",positiveImagePath);
        files.put("handlecard",makeupPhotoPath);

        ApiRequestSender.getInstance().uploadApplyAngelInfo(params, files,new ResultSubscriber<BaseResponse>(false){

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("立即申请 --- "+baseResponse.toString());
                // If the screen is already closing, the reply is dropped.
                if(isFinishing()){
                    return;
                }
                // On success, clearUserData deletes both photo files and empties the shared fields
                // so the next form starts blank; the two earlier flow screens are closed by their
                // simple class names.
                if (baseResponse.isReturnStatus()){
                    FillUseridcardActivity.clearUserData();
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    Intent intent = new Intent(context, AngelApplyFinishActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ActivityStackManager.getInstance().finish(AngelIntroductionActivity.class.getSimpleName());
                    ActivityStackManager.getInstance().finish(ApplyAngelCompleteInfoActivity.class.getSimpleName());
                    finish();
                }else {
                    // Failure id -10475 is shown in a dialog the user must dismiss; any other
                    // failure is shown as a toast.
                    if (baseResponse.getMessageID() == -10475){
                        showErrorDialog(baseResponse.getMessageCN());
                    }else {
                        ToastUtils.showToast(baseResponse.getMessageCN());
                    }
                }
                // Reached after either status branch, so the loading dialog closes whether the
                // upload is accepted or refused.
                hideLoadingDialog();
            }
        });

    }

    /**
     * Opens preselected on the previous choice only when both ids are positive, meaning an area
     * was confirmed earlier.
     */
    private void showAreaPicker() {
        Log.i(TAG, "showAreaDialog");
        AreaPickerDialog dialog = new AreaPickerDialog(mContext);
        if (cityId > 0 && provinceId > 0) {
            dialog.showDialog("所在地", String.valueOf(provinceId),
                String.valueOf(cityId));
        } else {
            dialog.showDialog("所在地");
        }
        dialog.setOnSelectingListener(this);
    }

    /** 打开身份证信息填写页面 */
    private void openIdcardPage() {
            // No result is awaited; the entered data comes back through the shared static fields
            // and events, then restoreIdcardData reads it on resume.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, FillUseridcardActivity.class);
            startActivity(intent);
    }

    /**
     * Requests the specialty list with type "1" and shows it in a selection dialog once the reply
     * succeeds.
     */
    private void loadSpecialtyList() {

        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetUserSpecialtyList");
        params.put(Constants.type,"1");
        ApiRequestSender.getInstance().getUserSpecialtyList(params,
            new ResultSubscriber<BaseResponse>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("获取个人特长 ---- "+baseResponse.toString());
                if (baseResponse.isReturnStatus()){
                    final SetSpecialBean dataBean = (SetSpecialBean)baseResponse.getData();
                    List<SetSpecialBean.OnlyOneDataBean> specialtysList = dataBean.getOnlyOneData();
                    // Previous choices are re-applied only when an earlier selection produced
                    // text. Stored indexes address the fresh list by position, so each one must be
                    // smaller than the new list size, or get throws.
                    if (!TextUtils.isEmpty(specialtyText)) {
                        if (!selectedSpecialtyIndexes.isEmpty()) {
                            for (Integer index : selectedSpecialtyIndexes) {
                                specialtysList.get(index).setIsSelect(1);
                            }
                        }
                    }

                    SelectSpecialDialog dialog = new SelectSpecialDialog(context,specialtysList,
                        300,true);
                    dialog.show();
                    // Keeps the chosen text and positions for the next submit and the next time
                    // the dialog opens.
                    dialog.setListener((isSelected,specialty,selectedIndexes) -> {
                        specialtyText = specialty;
                        selectedSpecialtyIndexes = selectedIndexes;
                    });
                }
                hideLoadingDialog();
            }
        });
    }

    /** 获取身份信息 */
    private void restoreIdcardData() {

        userIdcard = FillUseridcardActivity.getUserIdcard();
        positiveImagePath = FillUseridcardActivity.getPositiveImg();
        makeupPhotoPath = FillUseridcardActivity.getMakeupPhotos();
        if (TextUtils.isEmpty(userIdcard) || TextUtils.isEmpty(positiveImagePath) || TextUtils.isEmpty(makeupPhotoPath)) {
            makeupPhotoPath = positiveImagePath = userIdcard = "";
            idcardText.setText("");
            FillUseridcardActivity.clearUserData();
            return;
        }

        if (!TextUtils.isEmpty(userIdcard)) {
            idcardText.setText(userIdcard);
        }
    }

    /**
     * 设置日期
     *
     */
    private class DismissHandler implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (null == dialog) {
                return;
            }
            // Cast assumes every dialog given this listener extends BaseDialog.
            BaseDialog bDialog = (BaseDialog) dialog;
            Log.i(TAG, "getRequestId" + bDialog.getRequestId());
            switch (bDialog.getRequestId()) {
                case birthdayRequestCode:
                    BirthDialog birthDialog = (BirthDialog) dialog;
                    if (birthDialog.getIsConfirm()) {
                        String birthDay = birthDialog.getBirthDay();
                        idcardText.setText(birthDay);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Only RESULT_OK replies are read; for tagsRequestCode, the "tags" extra becomes both the
     * stored tags and the specialty text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case tagsRequestCode:
                tags = data.getStringExtra("tags");
                specialtyView.setText(tags);
                break;

        }
    }

    @Override
    public void selected(AreaPickerDialog dialog) {
        if (dialog.isConfirm()) {
            String addr = dialog.getAreaTxt();
            addressText.setText(addr);
            cityId = dialog.getCityId();
            provinceId = dialog.getProvinceId();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context is assigned before initViews and any dialog that needs it.
        context = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.fill_information);
        dismissListener = new DismissHandler();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses EventBus's default posting thread. Type 0 is the front photo, 1 the hand-held photo and
     * 2 the ID number; an empty message falls back to the matching saved preference, and only type
     * 2 updates visible text.
     */
    @Subscribe
    public void onEventMainThread(IDCardImgEvent event) {
        Log.i(TAG, "event.msg=" + event.msg);
        if (event.type == 0) {
            positiveImagePath = event.msg;
            if (TextUtils.isEmpty(positiveImagePath)) {
                positiveImagePath = PreferenceUtils.getString(context, "positiveImg");
            }
        } else if (event.type == 1) {
            makeupPhotoPath = event.msg;
            if (TextUtils.isEmpty(makeupPhotoPath)) {
                makeupPhotoPath = PreferenceUtils.getString(context, "makeupPhotos");
            }
        } else if (event.type == 2) {
            userIdcard = event.msg;
            if (TextUtils.isEmpty(userIdcard)) {
                userIdcard = PreferenceUtils.getString(context, "userIDCard");
            }
            idcardText.setText(userIdcard);
        }

    }

    /**
     * A "SET_SPECIAL" message puts the event's code into the specialty field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "SET_SPECIAL"://设置擅长
                specialtyView.setText(event.getCode());
                break;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Runs again each time this screen returns to the front, such as after the ID page closes, so
     * the shown ID always matches the shared data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        restoreIdcardData();
    }
}
