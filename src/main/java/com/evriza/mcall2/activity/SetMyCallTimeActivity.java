/*
 * Shows the hours of each weekday in which a user can take calls and, outside view-only mode, lets
 * the user open a per-day editor. On create it reads the target user and the mode from the intent,
 * binds the views, then requests the time list from the API. A successful reply replaces
 * weekTimeList; a worker thread then turns each day's raw time into a formatted text and an hour
 * set, and the UI thread writes the labels from those. Edits arrive as SetCallTimeEvent posts on
 * EventBus, which relabel one day or, when the event names no day, every day, and rewrite seTime
 * in weekTimeList. currentBean and the per-day fields are written on the worker thread and read by
 * refreshDayViews only after the worker posts back.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.CallTimeBean;
import com.evriza.mcall2.entity.event.SetCallTimeEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.SpliceTimeUtils;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Day codes "0" to "6" run Sunday to Saturday and serve as the index into dayViews as well as the
 * key for the per-day fields and for OnlyOneDataBean.getWeekDate.
 */
public class SetMyCallTimeActivity extends MCallFragmentActivity implements View.OnClickListener {


    /**
     * Raw seTime strings per day, copied from the response bean in loadDayTime.
     */
    private String saturdaySeTime;
    /**
     * Bean the worker thread is parsing; getCurrentSeTime reads it, so it must be set before each
     * loadDayTime call.
     */
    private CallTimeBean.OnlyOneDataBean currentBean;
    /**
     * Weekday labels in day-code order, so dayViews.get(Integer.valueOf(day)) finds the label for
     * that day.
     */
    private List<TextView> dayViews;
    /**
     * Formatted time text per day; it stays null for a day absent from the response, and
     * setDayText treats null as unavailable all day.
     */
    private String sundayText;
    private String mondayText;
    private String tuesdayText;
    private String wednesdayText;
    private String thursdayText;
    private String fridayText;
    private String saturdayText;
    /**
     * Hour sets per day, filled through formatSelectedTime; a size of hoursPerDay shows as
     * available all day, and an empty set leaves the label's text unchanged in setDayText.
     */
    private Set<Integer> sundaySet;
    private Set<Integer> mondaySet;
    private Set<Integer> tuesdaySet;
    private Set<Integer> wednesdaySet;
    private Set<Integer> thursdaySet;
    private Set<Integer> fridaySet;
    private Set<Integer> saturdaySet;

    private ImageView sundayArrow;
    private ImageView mondayArrow;
    private ImageView tuesdayArrow;
    private ImageView wednesdayArrow;
    private ImageView thursdayArrow;
    private ImageView fridayArrow;
    private ImageView saturdayArrow;
    private String userId;
    private boolean showMode;
    private Context context;
    private ImageView backImage;
    private TextView titleText;
    private RelativeLayout mondayLayout;
    private RelativeLayout tuesdayLayout;
    private RelativeLayout wednesdayLayout;
    private RelativeLayout thursdayLayout;
    private RelativeLayout fridayLayout;
    private RelativeLayout sundayLayout;
    private RelativeLayout saturdayLayout;
    private TextView mondayLabel;
    private TextView tuesdayLabel;
    private TextView wednesdayLabel;
    private TextView thursdayLabel;
    private TextView fridayLabel;
    private TextView sundayLabel;
    private TextView saturdayLabel;
    /**
     * Holds the weekDate code of whichever bean is being parsed, for any day, not only Monday.
     */
    private String mondaySeTimeRaw;
    private String sundaySeTime;
    private String mondaySeTime;
    private String tuesdaySeTime;
    private String wednesdaySeTime;
    private String thursdaySeTime;
    private String fridaySeTime;
    /**
     * One bean per day; replaced on each successful load, padded in setDayText with placeholder
     * beans for missing days, and handed whole to the per-day editor.
     */
    private List<CallTimeBean.OnlyOneDataBean> weekTimeList = new ArrayList<>();

    public final int hoursPerDay = 24;
    public final int startHour = 0;

    /**
     * Passes the raw time and the given set to SpliceTimeUtils.split, then joins the result with
     * jointDataForMate; loadDayTime later reads the same set object for its size.
     */
    private String formatSelectedTime(Set<Integer> set,String time){
        return SpliceTimeUtils.jointDataForMate(SpliceTimeUtils.split(time, set));
    }


    /**
     * 更新对应界面
     * @param isfulltime 全选按钮标识
     * @param weeks 同步按钮标识
     * @param day 选取那几天的标识
     * @param showTime 显示时间
     * @param time 保存时间
     * @param set 集合
     */
    private void updateWeekView(int isfulltime,int weeks, String day, String showTime, String time, Set<Integer> set) {
        //把时间设置到集合中对应的那一天
        for (int i = 0; i < weekTimeList.size(); i++) {
            // Only beans whose weekDate equals the day code get the new display time; if none
            // matches, the list is left as it was.
            CallTimeBean.OnlyOneDataBean onlyOneDataBean = weekTimeList.get(i);
            if(day.equals(onlyOneDataBean.getWeekDate())){
                onlyOneDataBean.setSeTime(showTime);
            }
        }

        // The day code must be numeric, otherwise Integer.valueOf throws NumberFormatException.
        int dayIndex = Integer.valueOf(day);

        for (TextView dayView : dayViews) {
            // The label is always the one at dayIndex, so only that day's view changes.
            TextView textView = dayViews.get(dayIndex);
            // A null set leaves the label as it was; an empty set shows unavailable in one color,
            // while a full or partial set uses the other color.
            if(set != null) {
                if(set.size()==0){
                    textView.setText("全天不可通话");
                    textView.setTextColor(getResources().getColor(R.color.tv_time));
                    Log.d(TAG,"代表全天不可通话");
                }else {
                    if (set.size() == hoursPerDay) {
                        textView.setText("全天可通话");
                        Log.d(TAG,"全天可通话显示啊");
                    } else {
                        String jointData = SpliceTimeUtils.jointDataForMate(set);
                        Log.d(TAG,"jointData=="+jointData);
                        String timerText = formatTimeText(jointData);
                        textView.setText(timerText);
                    }
                    textView.setTextColor(getResources().getColor(R.color.tv_gifr_name));
                }
            }
        }
    }

    /**
     * Rebuilds one day's raw time, fresh hour set and text from currentBean; codes outside "0" to
     * "6" fall through and change nothing.
     */
    private void loadDayTime(String day) {
        switch (day){
            case "0":
                sundaySeTime = getCurrentSeTime();
                sundaySet = new TreeSet<>();
                sundayText = formatSelectedTime(sundaySet, sundaySeTime);
                break;
            case "1":
                mondaySeTime = getCurrentSeTime();
                mondaySet = new TreeSet<>();
                mondayText = formatSelectedTime(mondaySet, mondaySeTime);
                break;
            case "2":
                tuesdaySeTime = getCurrentSeTime();
                tuesdaySet = new TreeSet<>();
                tuesdayText = formatSelectedTime(tuesdaySet, tuesdaySeTime);
                break;
            case "3":
                wednesdaySeTime = getCurrentSeTime();
                wednesdaySet = new TreeSet<>();
                wednesdayText = formatSelectedTime(wednesdaySet, wednesdaySeTime);
                break;
            case "4":
                thursdaySeTime = getCurrentSeTime();
                thursdaySet = new TreeSet<>();
                thursdayText = formatSelectedTime(thursdaySet, thursdaySeTime);
                break;
            case "5":
                fridaySeTime = getCurrentSeTime();
                fridaySet = new TreeSet<>();
                fridayText = formatSelectedTime(fridaySet, fridaySeTime);
                break;
            case "6":
                saturdaySeTime = getCurrentSeTime();
                saturdaySet = new TreeSet<>();
                saturdayText = formatSelectedTime(saturdaySet, saturdaySeTime);
                break;
        }
    }


    /**
     * @param dayTime 一天时间段
     * @param tv      显示的控件
     * @param set     每天时间的集合
     * @param day     每天标识
     */
    private void setDayText(String dayTime, TextView tv, Set<Integer> set, String day) {
        //把字体加粗
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // A null text means the response had no bean for this day, so a placeholder bean is added
        // to keep weekTimeList covering that day for the editor.
        if(dayTime == null){
            tv.setText("全天不可通话");
            CallTimeBean.OnlyOneDataBean onlyOneDataBean = new CallTimeBean.OnlyOneDataBean(day);
            weekTimeList.add(onlyOneDataBean);
        }else {
            String str = null;
            // The set holds hours, so a size of hoursPerDay means every hour is selected.
            if (set.size() == hoursPerDay) {
                str = "全天可通话";
            } else {
                // An empty set returns early, so the label keeps its layout text and only becomes
                // bold.
                if (set.size() <= 0) {
                    return;
                }
                Logger.d("time"+dayTime);
                str = formatTimeText(dayTime);
            }
            tv.setText(str);
        }
    }


    /**
     * 格式化时间文本  每隔一个时间换行处理
     * @param dayTime
     * @return
     */
    private String formatTimeText(String dayTime) {
        // Splits on commas and lays parts out two per line, for example "a,b,c" gives "a  b\nc"
        // and "a,b,c,d" gives "a  b\nc  d\n"; one part is returned as is, two are joined by a
        // single space.
        String[] split = dayTime.split(",");
        if(split.length < 2){
            return split[0];
        }else if(split.length == 2){
            return split[0] + " " + split[1];
        }else {
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < split.length; i++) {
                // The condition is true exactly for odd indices, which close a line with a
                // newline; even indices are followed by two spaces unless they are last.
                if (!(i == 0 || i % 2 == 0)){
                    sb.append(split[i] + "\n");
                }else {
                   if(i ==split.length -1 ){
                       sb.append(split[i]);
                   }else {
                       sb.append(split[i] + "  ");
                   }
                }
            }
            return sb.toString();
        }
    }

    /**
     * The title depends on showMode, so onCreate must read the intent extras before calling
     * initViews.
     */
    private void initTitle() {

        titleText = (TextView) findViewById(R.id.txt_title);
        if (showMode) {
            titleText.setText("语聊时段");
        } else {
            titleText.setText("接听时间设置");
        }
        backImage = (ImageView) findViewById(R.id.img_left);
        // The back button keeps its click handler in both modes, unlike the day rows.
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);


    }

    private void initViews() {
        initTitle();
        sundayLayout = (RelativeLayout) findViewById(R.id.rl_sunday);
        mondayLayout = (RelativeLayout) findViewById(R.id.rl_monday);
        tuesdayLayout = (RelativeLayout) findViewById(R.id.rl_tuesday);
        wednesdayLayout = (RelativeLayout) findViewById(R.id.rl_wednesday);
        thursdayLayout = (RelativeLayout) findViewById(R.id.rl_thursday);
        fridayLayout = (RelativeLayout) findViewById(R.id.rl_friday);
        saturdayLayout = (RelativeLayout) findViewById(R.id.rl_saturday);

        sundayLabel = (TextView) findViewById(R.id.tv_sunday);
        mondayLabel = (TextView) findViewById(R.id.tv_monday);
        tuesdayLabel = (TextView) findViewById(R.id.tv_tuesday);
        wednesdayLabel = (TextView) findViewById(R.id.tv_wednesday);
        thursdayLabel = (TextView) findViewById(R.id.tv_thursday);
        fridayLabel = (TextView) findViewById(R.id.tv_friday);
        saturdayLabel = (TextView) findViewById(R.id.tv_saturday);

        // Insertion order from Sunday to Saturday is what makes a day code a valid index here.
        dayViews = new ArrayList<>();
        dayViews.add(sundayLabel);
        dayViews.add(mondayLabel);
        dayViews.add(tuesdayLabel);
        dayViews.add(wednesdayLabel);
        dayViews.add(thursdayLabel);
        dayViews.add(fridayLabel);
        dayViews.add(saturdayLabel);

        sundayArrow = (ImageView) findViewById(R.id.arrow);
        mondayArrow = (ImageView) findViewById(R.id.arrow1);
        tuesdayArrow = (ImageView) findViewById(R.id.arrow2);
        wednesdayArrow = (ImageView) findViewById(R.id.arrow3);
        thursdayArrow = (ImageView) findViewById(R.id.arrow4);
        fridayArrow = (ImageView) findViewById(R.id.arrow5);
        saturdayArrow = (ImageView) findViewById(R.id.arrow6);

    }

    /**
     * In edit mode each day row opens the editor; in view-only mode no row gets a listener and the
     * arrows are hidden.
     */
    private void setupListeners() {
        if (!showMode) {
            sundayLayout.setOnClickListener(this);
            mondayLayout.setOnClickListener(this);
            tuesdayLayout.setOnClickListener(this);
            wednesdayLayout.setOnClickListener(this);
            thursdayLayout.setOnClickListener(this);
            fridayLayout.setOnClickListener(this);
            saturdayLayout.setOnClickListener(this);
        } else {
            sundayArrow.setVisibility(View.GONE);
            mondayArrow.setVisibility(View.GONE);
            tuesdayArrow.setVisibility(View.GONE);
            wednesdayArrow.setVisibility(View.GONE);
            thursdayArrow.setVisibility(View.GONE);
            fridayArrow.setVisibility(View.GONE);
            saturdayArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Starts SetRoundTimeActivity with the chosen day code under "week" and the whole week list
     * under "allList".
     */
    private void openRoundTimeActivity(String day) {
        Intent intent = new Intent();
        intent.setClass(this, SetRoundTimeActivity.class);
        intent.putExtra("week", day);
        Bundle bundle = new Bundle();
        // The cast works because weekTimeList is an ArrayList; its beans must also be serializable
        // for the bundle to hold them.
        bundle.putSerializable("allList", (Serializable) weekTimeList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows the loading dialog, then asks for the "GetUserServiceTimeList" data; the dialog is
     * hidden on a failed status or after the worker finishes.
     */
    private void loadUserCallTime() {
        showLoadingDialog(true);
        Map<String, String> param = new HashMap<>();
        param.put(Constants.controlName, "GetUserServiceTimeList");

        // 查看其他人的id
        if (showMode) {
            // Only view-only mode sends a target user id, so in edit mode the request carries no
            // toUserId.
            param.put(Constants.toUserId, String.valueOf(userId));
        }

        ApiRequestSender.getInstance().getUserCallTime(param, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d(TAG+e.getMessage());

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("通话时段 --- " + baseResponse.toString());
                // Drops a reply that arrives after the activity began finishing, so no views are
                // touched.
                if(isFinishing()){
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    CallTimeBean callTimeBean = (CallTimeBean)baseResponse.getData();
                    // Clearing before adding means the list mirrors the latest reply rather than
                    // piling up past results.
                    weekTimeList.clear();
                    weekTimeList.addAll(callTimeBean.getOnlyOneData());
                    loadDayTimesInBackground();
                } else {
                    hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Parses every bean off the main thread, then posts back to hide the dialog and write the
     * labels.
     */
    private void loadDayTimesInBackground() {
        //开启一个子线程去初始化每天集合  然后返回主线程显示界面
        new Thread(){
            @Override
            public void run() {
                Log.d(TAG,"子线程去操作");
                for (int i = 0; i < weekTimeList.size(); i++) {
                    // currentBean and mondaySeTimeRaw are set per iteration, because loadDayTime
                    // reads the time through currentBean.
                    currentBean = weekTimeList.get(i);
                    mondaySeTimeRaw = currentBean.getWeekDate();
                    loadDayTime(mondaySeTimeRaw);
                }
                // Holds the worker for 500 ms before posting back to the UI thread.
                SystemClock.sleep(500);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        refreshDayViews();
                    }
                });
            }
        }.start();

    }

    /**
     * Writes all seven labels from the per-day fields; each day that had no bean in the reply gets
     * a placeholder appended to weekTimeList here.
     */
    private void refreshDayViews() {
        setDayText(sundayText, sundayLabel, sundaySet, "0");
        setDayText(mondayText, mondayLabel, mondaySet, "1");
        setDayText(tuesdayText, tuesdayLabel, tuesdaySet, "2");
        setDayText(wednesdayText, wednesdayLabel, wednesdaySet, "3");
        setDayText(thursdayText, thursdayLabel, thursdaySet, "4");
        setDayText(fridayText, fridayLabel, fridaySet, "5");
        setDayText(saturdayText, saturdayLabel, saturdaySet, "6");
    }

    /**
     * Only valid while currentBean is set, which loadDayTimesInBackground does before each call.
     */
    private String getCurrentSeTime() {
        return currentBean.getSeTime();
    }

    /**
     * Each day row logs an analytics event with its weekday name, then opens the editor for that
     * day code; the back button logs and finishes.
     */
    @Override
    public void onClick(View view) {
        String day;
        switch (view.getId()) {
            case R.id.rl_sunday:
                AppUtils.mobclickAgent(context, "set_calltiem_week", "星期日");
                day = "0";
                openRoundTimeActivity(day);
                break;
            case R.id.rl_monday:
                AppUtils.mobclickAgent(context, "set_calltiem_week", "星期一");
                day = "1";
                openRoundTimeActivity(day);
                break;
            case R.id.rl_tuesday:
                AppUtils.mobclickAgent(context, "set_calltiem_week", "星期二");
                day = "2";
                openRoundTimeActivity(day);
                break;
            case R.id.rl_wednesday:
                AppUtils.mobclickAgent(context, "set_calltiem_week", "星期三");
                day = "3";
                openRoundTimeActivity(day);
                break;
            case R.id.rl_thursday:
                AppUtils.mobclickAgent(context, "set_calltiem_week", "星期四");
                day = "4";
                openRoundTimeActivity(day);
                break;
            case R.id.rl_friday:
                AppUtils.mobclickAgent(context, "set_calltiem_week", "星期五");
                day = "5";
                openRoundTimeActivity(day);
                break;
            case R.id.rl_saturday:
                AppUtils.mobclickAgent(context, "set_calltiem_week", "星期六");
                day = "6";
                openRoundTimeActivity(day);
                break;
            case R.id.img_left:
                AppUtils.mobclickAgent(context, "set_calltiem_week", "返回");
                this.finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setmycalltime_activity);
        // 注册事件总线
        EventBus.getDefault().register(this);
        immersionBar.statusBarDarkFont(true).init();

        // Both extras must be present; otherwise userId stays null and showMode stays false,
        // giving edit mode for the current user.
        if (getIntent().hasExtra("user_id") && getIntent().hasExtra("isShow")) {
            userId = getIntent().getStringExtra("user_id");
            showMode = getIntent().getBooleanExtra("isShow", false);
        }

        context = this;
        initViews();
        setupListeners();

        // Runs after initViews and setupListeners, since the reply handlers write into the labels
        // those methods bind.
        loadUserCallTime();
        AppUtils.mobclickAgent(context, "set_calltiem_week");

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();




    }
    /**
     * Events naming a week day update that day only; events without one are treated as a sync
     * request for the whole week.
     */
    @Subscribe
    public void onEventMainThread(SetCallTimeEvent event) {
        Log.d(TAG, "event==" + event);
        int isfulltime = event.getIsfulltime();
        int weeks = event.getWeeks();
        String week = event.getWeek();
        String showTime = event.getShowTime();
        String time = event.getTime();
        String concordance = event.getConcordance();
        Set<Integer> set = event.getSet();

        if (TextUtils.isEmpty(week)) {
            setWeekequals(concordance, time,showTime,set,isfulltime);
        } else {
            updateWeekView(isfulltime,weeks, week, showTime, time, set);
        }
    }
    /**
     * 同步时间的方式
     */
    public void setWeekequals(String concordance, String time, String showTime, Set<Integer> set, int isFullTime) {
        // An empty concordance means no sync was asked for, so neither the labels nor weekTimeList
        // change.
        if(TextUtils.isEmpty(concordance)){
            return ;
        }
        // Only "-1" with a non-null set relabels the views, applying one set to all seven days in
        // Sunday-to-Saturday order.
        if(("-1").equals(concordance)){
            Log.d(TAG,time+"传过来的"+"-5");
            if(set != null){
                //同步到界面显示
                int syncIndex = 0;
                for (TextView dayView : dayViews) {
                    // syncIndex advances once per label, so each of the seven views is written
                    // once.
                    TextView textView = dayViews.get(syncIndex);
                    if(set.size()==0){
                        textView.setText("全天不可通话");
                        textView.setTextColor(getResources().getColor(R.color.tv_time));
                        Log.d(TAG,"同步集合长度为 0 不可通话--"+set.size());
                    }else {
                        if (set.size() == hoursPerDay) {
                            textView.setText("全天可通话");
                            Log.d(TAG,"同步集合长度 24 全天可通话--"+set.size());
                        } else {
                            String jointData = SpliceTimeUtils.jointDataForMate(set);
                            Log.d(TAG,"jointData--"+jointData);
                            String timerText = formatTimeText(jointData);
                            textView.setText(timerText);
                        }
                        textView.setTextColor(getResources().getColor(R.color.tv_gifr_name));
                    }
                    syncIndex++;

                }
            }
        }

        //同步的具体数据
        for (CallTimeBean.OnlyOneDataBean onlyOneDataBean : weekTimeList) {
            // Runs for any non-empty concordance, giving every day's bean the same display time
            // even when the labels were not changed.
            onlyOneDataBean.setSeTime(showTime);
        }
    }
}
