/*
 * Collects an applicant's name, ID-card data, region, specialties and reason, and uploads them
 * with two card-image values in one request. The ID number and image values arrive as an
 * AngelEvent posted on EventBus after the user visits the ID-card screen opened from tvIdcard.
 * Region comes from an area picker, and specialties come from a dialog filled with a server list.
 * checkInput must pass before submitApply runs. A successful upload clears
 * FillUseridcardActivity's stored data, opens AngelApplyFinishActivity and closes this screen.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.AreaPickerDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.SelectSpecialDialog;
import com.evriza.mcall2.entity.bean.SetSpecialBean;
import com.evriza.mcall2.entity.event.AngelEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实习咨询师填写资料
 */
public class ApplyAngelCompleteInfoActivity extends MCallFragmentActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_special)
    TextView tvSpecial;
    @BindView(R.id.ed_reson)
    EditText edReson;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Set only when the area picker is confirmed. Until then both are 0, and submitApply would
     * send them as "0".
     */
    private int provinceId, cityId;// 省  市
    private Context context;
    /**
     * This and the two picture fields are copied from the AngelEvent in onEventMainThread. They
     * stay empty strings until that event arrives, and submitApply sends whatever they hold.
     */
    private String idCard = "";
    private String frontCardPic = "";
    private String handCardPic = "";
    /**
     * The display string reported by SelectSpecialDialog, sent as "specialty". Together with
     * selectedSpecialtyIds it also decides whether earlier picks are re-marked.
     */
    private String specialty = "";
    /**
     * Indices reported by SelectSpecialDialog. showSpecialtyDialog uses each one as a position
     * into the newly fetched list when re-marking earlier choices.
     */
    private List<Integer> selectedSpecialtyIds = new ArrayList<>();
    /**
     * The last event received, kept so that reopening the ID-card screen passes it back as the
     * "bean" extra.
     */
    private AngelEvent angelEvent;

    private void initTitle() {
        txtTitle.setText("资料填写");
    }

    private void showTipDialog(String msg) {

        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setSingleBtn(true);
        confirmDialog.show();
        confirmDialog.setMessage(msg);
        confirmDialog.setYesOnclickListener("知道了", () -> {
            confirmDialog.dismiss();
        });
    }

    private void showAreaDialog() {
        Log.i(TAG, "showAreaDialog");
        AreaPickerDialog dialog = new AreaPickerDialog(mContext);
        dialog.showDialog("选择地区", String.valueOf(19), String.valueOf(200));
        dialog.setOnSelectingListener(new AreaPickerDialog.OnAreaSelectedListener() {
            @Override
            public void selected(AreaPickerDialog dialog) {
                // Only a confirmed selection changes tvCity and the two ids. Any other callback
                // keeps the previous choice.
                if (dialog.isConfirm()) {
                    com.orhanobut.logger.Logger.d(" -- selected = " + dialog.getAreaTxt());
                    tvCity.setText(dialog.getAreaTxt() + "");
                    provinceId = dialog.getProvinceId();
                    cityId = dialog.getCityId();
                }
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, so only one toast shows.
     * It reads the visible text views, not the backing fields; tvIdcard, for example, is filled
     * only when an event carries a non-empty idCard. The reason field is not checked, so an empty
     * reason is sent as "".
     */
    private boolean checkInput() {

        if (TextUtils.isEmpty(edName.getText().toString())) {
            ToastUtils.showToast("姓名不可为空");
            return false;
        }
        if (TextUtils.isEmpty(tvIdcard.getText().toString())) {
            ToastUtils.showToast("身份证号码不可为空");
            return false;
        }
        if (TextUtils.isEmpty(tvCity.getText().toString())) {
            ToastUtils.showToast("所在地不可为空");
            return false;
        }
        if (TextUtils.isEmpty(tvSpecial.getText().toString())) {
            ToastUtils.showToast("专长不可为空");
            return false;
        }
        return true;
    }

    private void submitApply() {

        // The dialog is passed false and is hidden in both callbacks below.
        showLoadingDialog("正在上传，请稍后...", false);

        // Text fields go in this map and the two image values go in picMap. The request sender
        // receives both maps separately.
        Map<String, String> map = new HashMap<>();
        map.put("realname", edName.getText().toString());
        map.put("cardid", idCard);
        map.put("provinceid", provinceId + "");
        map.put("cityid", cityId + "");
        map.put("specialty", specialty);
        map.put("reason", edReson.getText().toString());
        // The "isSpecial" intent extra defaults to false and becomes "1" or "0".
        map.put("isspecial", getIntent().getBooleanExtra("isSpecial", false) ? "1" : "0");
        // The Constants.controlName entry names the server operation this request runs.
        map.put(Constants.controlName, "UploadApplyAngelInfo");

        Map<String, String> picMap = new HashMap<>();
        picMap.put("frontcard", frontCardPic);
        picMap.put("handlecard", handCardPic);


        ApiRequestSender.getInstance().uploadApplyAngelInfo(map, picMap, new ResultSubscriber(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("立即申请 --- " + response.toString());

                // Returns when the screen is already closing, so no toast, dialog or navigation
                // runs on a finishing activity.
                if (isFinishing()) return;

                if (response.isReturnStatus()) {
                    // Stored ID data is cleared only on success; a failed attempt leaves it in
                    // place.
                    FillUseridcardActivity.clearUserData();
                    ToastUtils.showToast(response.getMessageCN());
                    Intent intent = new Intent(context, AngelApplyFinishActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ApplyAngelCompleteInfoActivity.this.finish();
                } else {
                    // Message id -10475 gets a dialog that stays open until dismissed. Every other
                    // failure shows the server's message as a toast.
                    if (response.getMessageID() == -10475){
                        showTipDialog(response.getMessageCN());
                    }else{
                        ToastUtils.showToast(response.getMessageCN());
                    }
                }
                hideLoadingDialog();

            }
        });

    }

    //专长
    private void showSpecialtyDialog() {
        // The specialty list is fetched from the server each time the dialog is opened; nothing is
        // cached.
        showLoadingDialog(false);

        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetUserSpecialtyList");
        map.put(Constants.type, "1");

        ApiRequestSender.getInstance().getUserSpecialtyList(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("获取个人特长 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    SetSpecialBean bean = (SetSpecialBean) response.getData();
                    List<SetSpecialBean.OnlyOneDataBean> list = bean.getOnlyOneData();

                    // Earlier picks are re-marked only when both a specialty string and ids exist.
                    // For example, ids [0, 2] set isSelect to 1 on the first and third entries of
                    // the fetched list.
                    if (!TextUtils.isEmpty(specialty) && !selectedSpecialtyIds.isEmpty()) {//回显上一次已选
                        for (Integer value : selectedSpecialtyIds) {
                            list.get(value).setIsSelect(1);
                        }
                    }
                    SelectSpecialDialog dialog = new SelectSpecialDialog(context, list, 300, true);
                    dialog.show();
                    // The listener replaces specialty and the id list together, keeping them in
                    // step. tvSpecial, which checkInput reads, is updated separately by the
                    // SET_SPECIAL MessageEvent.
                    dialog.setListener((typeModel, value, selectedId) -> {
                        specialty = value;
                        selectedSpecialtyIds = selectedId;
                    });
                }
                hideLoadingDialog();

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_angel_complete_info);
        context = this;
        immersionBar.statusBarDarkFont(true).init();
        ButterKnife.bind(this);
        // Registration comes after binding, so event handlers find the views already assigned. It
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
        initTitle();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_left, R.id.tv_city, R.id.tv_idcard, R.id.tv_submit, R.id.tv_special})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            // The ID-card screen reports its result through an AngelEvent, not onActivityResult.
            // The previous event is passed along when one exists.
            case R.id.tv_idcard:
                Intent intent = new Intent(context, ApplyAngelCompleteIDCardActivity.class);
                if (angelEvent != null){
                    intent.putExtra("bean", angelEvent);
                }
                startActivity(intent);
                break;
            case R.id.tv_city:
                showAreaDialog();
                break;
            case R.id.tv_special:
                showSpecialtyDialog();
                break;
            case R.id.tv_submit:
                // Submission happens only after every required field passes checkInput.
                if (checkInput()) {
                    submitApply();
                }
                break;
        }
    }

    /**
     * With no thread mode given, this runs on the thread that posts the event. It copies the ID
     * number and both image values, and writes the number to tvIdcard only when it is non-empty.
     */
    @Subscribe
    public void onEventMainThread(AngelEvent bean) {
        idCard = bean.getIdCard();
        frontCardPic = bean.getPositivePic();
        handCardPic = bean.getHandPic();
        this.angelEvent = bean;
        if (!TextUtils.isEmpty(idCard)) {
            tvIdcard.setText(idCard + "");
        }

    }

    /**
     * Only the "SET_SPECIAL" message is handled, and its code becomes tvSpecial's text. Other
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String message = event.getMessage();
        switch (message) {

            case "SET_SPECIAL":
                tvSpecial.setText(event.getCode());
                break;
        }
    }
}
