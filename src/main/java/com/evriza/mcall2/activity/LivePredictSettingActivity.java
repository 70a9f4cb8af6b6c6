/*
 * Edits a live-stream preview: a start time picked on a wheel date picker and a duration picked
 * from six fixed options, both saved through the SetLiveTrailerInfo request. Values passed in the
 * "starTime" and "endTime" extras prefill the screen. On success the same keys are returned with
 * RESULT_OK. startTimeText and liveMinute hold what is submitted, while startDate feeds the picker
 * and the duration calculation. The duration dialog opens only once a start time is shown, and
 * clearing the start picker resets both values.
 */
package com.evriza.mcall2.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.SingleSelectDialog;
import com.evriza.mcall2.entity.SingleSelecteor;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播预告相关设置页面
 */

public class LivePredictSettingActivity extends MCallFragmentActivity {

    @BindView(R.id.tv_starTime)
    TextView tvStarTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;

    /**
     * Parsed or picked start time; it seeds the picker's default and is the base to which the
     * chosen duration is added.
     */
    private Date startDate;

    /**
     * Built on the first duration dialog and reused afterwards; the option ids are the indexes "0"
     * to "5" into endTimeLabels and endTimeMinutes.
     */
    private List<SingleSelecteor> endTimeOptions;
    private final String[] endTimeLabels = {"30分钟", "1小时", "2小时", "3小时", "4小时", "5小时"};
    /**
     * Parallel to endTimeLabels: index i holds the minutes for label i, so index 2 (2小时) is 120.
     */
    private int[] endTimeMinutes = {30, 60, 120, 180, 240, 300};

    /**
     * 开始时间
     */
    private String startTimeText;
    /**
     * 直播时长（分钟）
     */
    private int liveMinute;

    private void initViews() {

        // immersionBar, txtTitle, imgLeft and txtRight are inherited from MCallFragmentActivity;
        // the title bar is set up before the extras are read.
        immersionBar.statusBarDarkFont(true)
                .statusBarColor(R.color.white).init();

        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("直播预告设置");
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setTextColor(ContextCompat.getColor(this, R.color.pink_protocol));
        txtRight.setText(R.string.save);
        txtRight.setVisibility(View.VISIBLE);

        try {
            if (getIntent().hasExtra("starTime")) {
                startTimeText = getIntent().getStringExtra("starTime");
                SimpleDateFormat format;
                // Accepts both the 年月日 form that this screen's picker writes and a dash-separated
                // form, and picks the pattern by looking for 年.
                if (startTimeText.contains("年")) {
                    format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                } else {
                    format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                }
                com.orhanobut.logger.Logger.d("starTime =" + startTimeText);
                tvStarTime.setText(startTimeText);
                // If parsing throws, the catch below swallows it, startDate stays null although
                // the text is already shown, and the endTime extra is not read.
                startDate = format.parse(startTimeText);
            }
            if (getIntent().hasExtra("endTime")) {
                liveMinute = getIntent().getIntExtra("endTime", 0);
                // Maps minutes to a label by whole hours: 30 gives index 0 (30分钟) and 120 gives
                // index 2 (2小时). Any value from 360 up shows the last label, 5小时.
                if (liveMinute / 60 <= 5) {
                    tvEndTime.setText(endTimeLabels[liveMinute / 60]);
                } else {
                    tvEndTime.setText(endTimeLabels[5]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on every dismissal but acts only when the dialog was confirmed. The chosen id serves as
     * both the hour count and the array index: id "3" adds 3 hours and sets liveMinute to
     * endTimeMinutes[3] = 180, while id "0" stands for 30 minutes.
     */
    private void onEndTimeDialogDismiss(SingleSelectDialog dialog, DialogInterface dialogInterface) {
        if (dialog.getIsConfirm()) {
            tvEndTime.setText(dialog.getSelectedText());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            com.orhanobut.logger.Logger.d("SelectedId =" + dialog.getSelectedId());
            int unit;
            int amount;
            if ("0".equals(dialog.getSelectedId())) {
                unit = Calendar.MINUTE;
                amount = 30;
            } else {
                unit = Calendar.HOUR;
                amount = Integer.valueOf(dialog.getSelectedId());
            }
            calendar.add(unit, amount);

            try {
                int position = Integer.valueOf(dialog.getSelectedId());
                liveMinute = endTimeMinutes[position];
            } catch (Exception e) {
                e.printStackTrace();
            }
            com.orhanobut.logger.Logger.d("endTime =" + liveMinute);
        }
    }

    private void showStartTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // This local startDate shadows the field; the field is reached through this. or
        // LivePredictSettingActivity.this.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Preselects the saved start time, or else the next whole hour, so 14:25 now gives 15:00.
        // The selectable range starts at the current time and ends at endDate.
        if (this.startDate != null) {
            selectedDate.setTime(this.startDate);
        } else {
            selectedDate.add(Calendar.HOUR_OF_DAY, 1);
            selectedDate.set(Calendar.MINUTE, 0);
        }
        com.orhanobut.logger.Logger.d("hour =" + selectedDate.get(Calendar.HOUR));
        endDate.set(2030, Calendar.DECEMBER, 31);


        //时间选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void cancelTimeSelect() {
                // The cancel button is labelled 清空 (clear): it wipes both shown values and resets
                // startTimeText and liveMinute, so a later save sends neither field.
                tvStarTime.setText("");
                tvEndTime.setText("");
                liveMinute = 0;
                startTimeText = "";
            }

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                LivePredictSettingActivity.this.startDate = date;
                // Uses the 年月日 pattern, which initViews can parse when a caller passes the text
                // back in the starTime extra.
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                String startTime = format.format(date);
                tvStarTime.setText(startTime);
                startTimeText = startTime;
                if (!TextUtils.isEmpty(tvEndTime.getText())) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(LivePredictSettingActivity.this.startDate);
                    int unit;
                    int amount;
                    if (tvEndTime.getText().equals(endTimeLabels[0])) {
                        unit = Calendar.MINUTE;
                        amount = 30;
                    } else {
                        unit = Calendar.HOUR;
                        // Hour labels begin with a single digit, so the first character is the
                        // hour count, for example 4小时 gives 4.
                        amount = Integer.valueOf(tvEndTime.getText().toString().substring(0, 1));
                    }
                    calendar.add(unit, amount);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})//年月日时分秒 的显示与否
                .setCancelText("清空")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(0xFFFF7591)//确定按钮文字颜色
                .setCancelColor(0xFFD2D2D2)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setTextColorCenter(0xFF666666)
                .setTextColorOut(0XFF999999)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字
                .isDialog(true)//是否显示为对话框样式
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .build()
                .show();
    }

    private void showEndTimePicker() {
        if (endTimeOptions == null) {
            endTimeOptions = new ArrayList<>();
            SingleSelecteor selecteor;
            for (int i = 0; i < endTimeLabels.length; i++) {
                selecteor = new SingleSelecteor();
                selecteor.setId(String.valueOf(i));
                selecteor.setName(endTimeLabels[i]);
                endTimeOptions.add(selecteor);
            }
        }

        SingleSelectDialog dialog = new SingleSelectDialog(this, -1);
        // The listener captures the dialog so onEndTimeDialogDismiss can read its confirm flag,
        // selected id and text.
        dialog.setOnDismissListener(dialogInterface -> onEndTimeDialogDismiss(dialog, dialogInterface));
        // Preselects by the shown label text, or by index 0 when no duration is shown yet.
        if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
            dialog.showDialog(endTimeOptions, "直播时长", tvEndTime.getText().toString());
        } else {
            dialog.showDialog(endTimeOptions, "直播时长", 0);
        }
    }

    /**
     * Sends only the fields that are set: begintime gets seconds appended, so "…HH:mm" becomes
     * "…HH:mm:00", and liveminute is left out while it is 0.
     */
    private void submitTrailerInfo() {
        showLoadingDialog(true);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "SetLiveTrailerInfo");
        if (!TextUtils.isEmpty(startTimeText)) {
            map.put("begintime", startTimeText + ":00");
        }
        if (liveMinute != 0) {
            map.put("liveminute", "" + liveMinute);
        }
        ApiRequestSender.getInstance().setLiveTrailerInfo(map, new ResultSubscriber<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // If the activity is already finishing, the response is dropped and the loading
                // dialog is not hidden here.
                if (isFinishing()) {
                    return;
                }
                com.orhanobut.logger.Logger.d("设置直播预告 --- " + response.toString());
                // Only a successful response closes the screen, returning startTimeText and
                // liveMinute under the keys initViews reads. On failure the screen stays open and
                // only the loading dialog is hidden.
                if (response.isReturnStatus()) {//设置成功
                    ToastUtils.showToast(response.getMessageCN());
                    Intent data = new Intent();
                    data.putExtra("starTime", startTimeText);
                    data.putExtra("endTime", liveMinute);
                    setResult(RESULT_OK, data);
                    finish();
                }
                hideLoadingDialog();
            }
        });
    }

    @OnClick({R.id.img_left, R.id.rl_starTime, R.id.rl_liveTimeCount, R.id.txt_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.rl_starTime:
                showStartTimePicker();
                break;
            case R.id.rl_liveTimeCount:
                if (TextUtils.isEmpty(tvStarTime.getText().toString())) {//先选择开始时间，才可选择直播时长
                    ToastUtils.showToast("请先设置开始时间！");
                    return;
                }
                showEndTimePicker();
                break;
            case R.id.txt_right:
                submitTrailerInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_predict_setting_activity);
        // Binding must come before initViews, which writes to tvStarTime and tvEndTime.
        ButterKnife.bind(this);
        initViews();
    }
}
