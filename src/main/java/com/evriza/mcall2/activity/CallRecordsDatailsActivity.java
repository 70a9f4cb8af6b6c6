/*
 * Shows the details of one call order. On every resume it fetches the record for the order id
 * passed in the launching intent, then fills the caller and callee rows, the call times, the
 * charge, the line name, and either the rating section or an evaluation prompt. The fetched record
 * is kept in one field, which the click handler reads to call the other party again, open either
 * party's profile, send a gift or start an evaluation, each in another activity. An event-bus
 * subscription, registered in onCreate and removed in onDestroy, hides the evaluate button when a
 * SetNoEvaluateCountEvent is posted.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.CallOrderDetail;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.SetNoEvaluateCountEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 通话记录详情
 */
public class CallRecordsDatailsActivity extends MCallFragmentActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_line)
    RelativeLayout rlLine;
    @BindView(R.id.rl_callingparty)
    RelativeLayout rlCallingparty;
    @BindView(R.id.img_form_head)
    ImageView img_form_head;
    @BindView(R.id.tv_form_name)
    TextView tv_form_name;
    @BindView(R.id.iv_call_line)
    ImageView ivCallLine;
    @BindView(R.id.img_connect)
    ImageView imgConnect;
    @BindView(R.id.rl_incomingcall)
    RelativeLayout rlIncomingcall;
    @BindView(R.id.img_tohead)
    ImageView img_tohead;
    @BindView(R.id.tv_tohead_name)
    TextView tv_tohead_name;
    @BindView(R.id.tv_calltime)
    TextView tvCalltime;
    @BindView(R.id.tv_calltime_out)
    TextView tvCalltimeOut;
    @BindView(R.id.tv_calltime_finsh)
    TextView tvCalltimeFinsh;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_info)
    RelativeLayout llInfo;
    @BindView(R.id.txt_callingType)
    TextView txt_callingType;
    /**
     * Read from the "orderid" intent extra in initOrderId; sent as the orderID parameter on every
     * detail request and forwarded to the evaluation screen.
     */
    private String orderId;
    @BindView(R.id.btn_gift)
    TextView btnGift;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.rl_no_data_)
    RelativeLayout rlNoData;
    @BindView(R.id.btn_evaluate)
    TextView btnEvaluate;
    @BindView(R.id.ll_my_noevaluate)
    LinearLayout ll_my_noevaluate;
    @BindView(R.id.txt_evaluation)
    TextView txtEvaluation;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_sound)
    TextView tv_sound;
    @BindView(R.id.rl_evaluation)
    RelativeLayout rlEvaluation;
    @BindView(R.id.img_star1)
    ImageView imgStar1;
    @BindView(R.id.img_star2)
    ImageView imgStar2;
    @BindView(R.id.img_star3)
    ImageView imgStar3;
    @BindView(R.id.img_star4)
    ImageView imgStar4;
    @BindView(R.id.img_star5)
    ImageView imgStar5;
    @BindView(R.id.rl_star)
    RelativeLayout rlStar;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_good)
    TextView txtGood;
    @BindView(R.id.rl_star2)
    RelativeLayout rlStar2;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl_evaluatetime)
    RelativeLayout rlEvaluatetime;
    @BindView(R.id.txt_evaluatetime)
    TextView txtEvaluatetime;
    @BindView(R.id.rl_hoby)
    RelativeLayout rlHoby;
    @BindView(R.id.tv_accent)
    TextView tv_accent;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.rl_user_data)
    RelativeLayout rl_user_data;
    @BindView(R.id.tv_voiceSpecial)
    TextView tv_voiceSpecial;
    /**
     * Parameter map reused by every detail request; it is cleared and refilled before each send so
     * no key from an earlier request is left in it.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Set to this activity in onCreate before any handler runs; used for analytics, image loading
     * and starting other activities.
     */
    private Context context;
    /**
     * Record of the loaded order; it stays null until the first successful response, which is why
     * the click cases check it, and each successful refresh replaces it.
     */
    private CallOrderDetail.OnlyOneDataBean orderDetail;

    /**
     * Called from onCreate after setContentView and ButterKnife.bind, so the title bar views it
     * looks up already exist.
     */
    private void initOrderId() {
        immersionBar.statusBarDarkFont(true).init();
        this.orderId = getIntent().getStringExtra("orderid");

        initTitleBar();
    }

    /**
     * Starts a new call to the other party of this record. isForm is true when the current user
     * was the caller: then the from side comes from the current User and the to side from the
     * record's callee. Otherwise the record's to fields describe the current user and become the
     * from side, and the record's caller becomes the target. For example, in a record from A to B
     * viewed by B, isForm is false, the from nick and image are B's and the to fields are A's.
     */
    private void callAgain(CallOrderDetail.OnlyOneDataBean dataBean) {
        boolean isForm = User.getInstance().getUserId().equals(dataBean.getFromUserID());
        //发起电话
        NetWorkUserInfo info = new NetWorkUserInfo();
        info.setFromImg(isForm ? User.getInstance().getHeadImg() : dataBean.getToDataUrl());
        info.setFromNick(isForm ? User.getInstance().getNickName() : dataBean.getToNickName());
        info.setFromNum(isForm ? User.getInstance().getStringUserId() : dataBean.getToUserID());
        info.setFromSex(isForm ? User.getInstance().getSex() : dataBean.getToSex());//性别
        // Both age values are joined with an empty string so they are passed as text.
        info.setFromAge((isForm ? User.getInstance().getAge() : dataBean.getToAge()) + "");//年龄
        info.setMeterNo(isForm ? User.getInstance().getMeterNo() : dataBean.getToMeterNo());//表号
        info.setToNum(isForm ? dataBean.getToUserID() : dataBean.getFromUserID());
        info.setToNick(isForm ? dataBean.getToNickName() : dataBean.getFromNickName());
        info.setToImg(isForm ? dataBean.getToDataUrl() : dataBean.getFromDataUrl());
        info.setToRoleId(isForm ? dataBean.getToRoleID() : dataBean.getFromRoleID());
        info.setToSex(isForm ? dataBean.getToSex() : dataBean.getFromSex());//性别
        info.setToAge((isForm ? dataBean.getToAge() : dataBean.getFromAge()) + "");//年龄
        info.setToMeterNo(isForm ? dataBean.getToMeterNo() : dataBean.getFromMeterNo());//表号
        Logger.d("网络通话 ---- " + new Gson().toJson(info));
        // Hands the built info to the shared calling helper, with a label naming the call-records
        // list as the source of the call.
        AppUtils.requestCalling(this, null, info, false, "全部通话记录列表");
    }

    @Override
    @OnClick({R.id.img_left, R.id.btn_gift, R.id.btn_evaluate, R.id.rl_incomingcall, R.id.rl_callingparty, R.id.tv_callAgain})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(context, "call_records_details", "返回");
                finish();
                break;
            case R.id.tv_callAgain:
                if (orderDetail != null) {
                    callAgain(orderDetail);
                }
                break;
            // The profile opens only when a record is loaded and the caller id is non-empty, but
            // the analytics event is logged either way.
            case R.id.rl_callingparty://主叫
                if (orderDetail != null) {
                    if (!TextUtils.isEmpty(orderDetail.getFromUserID())) {
                        AppUtils.toUserInfoActivity(context, orderDetail.getFromUserID(), "通话记录详情");
                    }
                }
                AppUtils.mobclickAgent(context, "call_records_details", "主叫头像");
                break;
            case R.id.rl_incomingcall://被叫
                if (orderDetail != null) {
                    if (!TextUtils.isEmpty(orderDetail.getToUserID())) {
                        AppUtils.toUserInfoActivity(context, orderDetail.getToUserID(), "通话记录详情");
                    }
                }
                AppUtils.mobclickAgent(context, "call_records_details", "被叫头像");
                break;
            case R.id.btn_gift://赠送礼物
                AppUtils.mobclickAgent(context, "call_records_details", "赠送礼物");
                // The gift target defaults to the callee and switches to the caller when the
                // callee is the current account, so the gift goes to whoever is not the viewer.
                // userInfo picks the same other party through the isForm test used by callAgain.
                if (orderDetail != null) {
                    Intent intent = new Intent(context, ShowGiftActivity.class);
                    String num = orderDetail.getToUserID();
                    String nick = orderDetail.getToNickName();


                    if (num.equals(AppUtils.getCurrentAccount())) {
                        num = orderDetail.getFromUserID();
                        nick = orderDetail.getFromNickName();
                    }
                    MUserBean userInfo = new MUserBean();
                    boolean isForm = User.getInstance().getUserId().equals(orderDetail.getFromUserID());
                    userInfo.setDataUrl(isForm?orderDetail.getToDataUrl():orderDetail.getFromDataUrl());
                    userInfo.setNickName(isForm?orderDetail.getToNickName():orderDetail.getFromNickName());
                    userInfo.setAge(isForm?orderDetail.getToAge():orderDetail.getFromAge());
                    userInfo.setSex(isForm?orderDetail.getToSex():orderDetail.getFromSex());
                    userInfo.setMeterNo(isForm?orderDetail.getToMeterNo():orderDetail.getFromMeterNo());
                    userInfo.setUserID(isForm?orderDetail.getToUserID():orderDetail.getFromUserID());

                    intent.putExtra("tnum", num);
                    intent.putExtra("tnick", nick);
                    // setFlags replaces all flags, so the repeated call below leaves the same
                    // single NEW_TASK flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("page_id", 0);
                    intent.putExtra("from_page_id", 0);
                    intent.putExtra("classify",18);
                    intent.putExtra("classify2",13);
                    intent.putExtra("source", 7);
                    intent.putExtra("user_info",userInfo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case R.id.btn_evaluate://立即评价
                // Passes the other party's sex, nick and avatar, chosen by isForm, together with
                // the order id, so the evaluation screen can show who is being rated and for which
                // order.
                boolean isForm = User.getInstance().getUserId().equals(orderDetail.getFromUserID());
                AppUtils.mobclickAgent(context, "call_records_details", "立即评价");
                Intent intent = new Intent();
                intent.setClass(context, CallEvaluateActivity.class);
                intent.putExtra("sex", isForm ? orderDetail.getToSex() : orderDetail.getFromSex());
                intent.putExtra("nick_name", isForm ? orderDetail.getToNickName() : orderDetail.getFromNickName());
                intent.putExtra("data_url", isForm ? orderDetail.getToDataUrl() : orderDetail.getFromDataUrl());
                intent.putExtra("orderid", orderId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind and initOrderId, because both look up
        // views in the inflated layout.
        super.onCreate(savedInstanceState);
        context = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.call_datails_activity);
        ButterKnife.bind(this);
        initOrderId();
        AppUtils.mobclickAgent(context, "call_records_details");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing the register in onCreate so the bus holds no
        // reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(SetNoEvaluateCountEvent event) {
        // Hides the evaluate button as soon as the event is posted, without waiting for the
        // refresh in onResume.
        btnEvaluate.setVisibility(View.GONE);
    }

    private void initTitleBar() {
        // Looks the title views up by id into locals that shadow the bound fields of the same
        // names; they resolve to the same views.
        RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        rlTitle.setVisibility(View.VISIBLE);
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText("通话详情");
        ImageView imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        // Routes the back arrow to this activity's onClick, whose img_left case logs the event and
        // finishes.
        imgLeft.setOnClickListener(this);
        rlTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.translucent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from the evaluation screen redraws the new score
        // and comment.
        requestCallOrderDetail();
    }

    private void requestCallOrderDetail() {
        params.clear();
        params.put("orderID", orderId);
        params.put(Constants.controlName, "GetCallOrderDetail");
        // The request is asynchronous. An error is only logged, leaving the screen as it was drawn
        // before.
        ApiRequestSender.getInstance().getCallOrderDetail(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("话单详情 ---- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("话单详情 ---- " + baseResponse.toString());
                // Only a response with a true return status replaces orderDetail; its data is cast
                // to CallOrderDetail and its single record is taken before initData redraws.
                if (baseResponse.isReturnStatus()) {
                    orderDetail = ((CallOrderDetail) baseResponse.getData()).getOnlyOneData();
                    initData();
                }
            }
        });
    }

    //展示通话信息
    public void initData() {
        // Guards against being called before any record has been loaded.
        if (orderDetail == null) {
            return;
        }
        // Each image and name is set only when its value is non-empty, so an empty value leaves
        // whatever the view already showed from the layout or from an earlier load.
        if (!TextUtils.isEmpty(orderDetail.getFromDataUrl())) {
            ImageLoader.getInstance().loadCircleImage(context, img_form_head, orderDetail.getFromDataUrl());
        }
        if (!TextUtils.isEmpty(orderDetail.getFromNickName())) {
            tv_form_name.setText(orderDetail.getFromNickName());
        }
        if (!TextUtils.isEmpty(orderDetail.getToDataUrl())) {
            ImageLoader.getInstance().loadCircleImage(context, img_tohead, orderDetail.getToDataUrl());
        }
        if (!TextUtils.isEmpty(orderDetail.getToNickName())) {
            tv_tohead_name.setText(orderDetail.getToNickName());
        }
        // The duration appears only for non-zero minutes and when money is not the literal "未接通"
        // string; for example, 5 minutes with money "¥2" shows "语聊时长: 5分钟".
        if (orderDetail.getCallMinutes() != 0 && !"未接通".equals(orderDetail.getMoney())) {
            tvCalltime.setText("语聊时长: " + orderDetail.getCallMinutes() + "分钟");
        }
        if (!TextUtils.isEmpty(orderDetail.getAddTime())) {
            tvCalltimeOut.setText("拨打时间: " + orderDetail.getAddTime());
        }
        // The end time uses the same "未接通" check on money, so it is not shown in that case.
        if (!TextUtils.isEmpty(orderDetail.getEndTime()) && !"未接通".equals(orderDetail.getMoney())) {
            tvCalltimeFinsh.setText("结束时间: " + orderDetail.getEndTime());
        }
        Logger.d("money =" + orderDetail.getMoney());
        // Money is hidden when it is empty, when the account is a test account, or when the user
        // fails isCanUserAll; otherwise the raw money string is shown.
        if (TextUtils.isEmpty(orderDetail.getMoney()) || AppUtils.isTestAccount() || !User.getInstance().isCanUserAll()) {
            tvMoney.setVisibility(View.GONE);
        } else {
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText(orderDetail.getMoney());
        }
        // The line name is set even when empty; the evaluation section is drawn afterwards from
        // the same record.
        txt_callingType.setText(orderDetail.getLineName());
        showcallInfo();
    }

    /**
     * 展示用户评级评商信息
     */
    public void showEvaluationInfo() {
        // Index i in this list maps to star i+1, so the loop can select the first score stars in
        // order.
        List<ImageView> list = new ArrayList<>();
        list.add(imgStar1);
        list.add(imgStar2);
        list.add(imgStar3);
        list.add(imgStar4);
        list.add(imgStar5);
        int score = orderDetail.getScore();
        // A score of 0 hides the whole rating block.
        if (score == 0) {
            rlEvaluation.setVisibility(View.GONE);
        } else {
            rlEvaluation.setVisibility(View.VISIBLE);
            // For example, a score of 3 makes stars 1 to 3 visible and selected, leaves stars 4
            // and 5 untouched by the loop, and sets "3分" and "还可以".
            for (int i = 0; i < score; i++) {
                ImageView imageView = list.get(i);
                imageView.setVisibility(View.VISIBLE);
                imageView.setSelected(true);
            }
            txtStart.setText(score + "分");
            switch (score) {
                case 0:
                    txtGood.setText("暂无评分");
                    break;
                case 1:
                    txtGood.setText("很不满意");
                    break;
                case 2:
                    txtGood.setText("不满意");
                    break;
                case 3:
                    txtGood.setText("还可以");
                    break;
                case 4:
                    txtGood.setText("满意");
                    break;
                case 5:
                    txtGood.setText("非常满意");
                    break;
            }
        }
    }

    public void showcallInfo() {
        // A record counts as rated exactly when its score is non-zero.
        boolean isEvaluated = orderDetail.getScore() == 0 ? false : true;//当前用户是否评价
        if (isEvaluated) {//评价
            rl_user_data.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            // Each optional row (accent, impression, comment, comment time) is shown only when its
            // value is present and hidden otherwise, so a refresh also clears rows left from an
            // earlier load.
            if (!TextUtils.isEmpty(orderDetail.getAccent())) {
                rlHoby.setVisibility(View.VISIBLE);
                tv_accent.setText(orderDetail.getAccent());
            } else {
                rlHoby.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(orderDetail.getImpression())) {
                findViewById(R.id.rl_voiceSpecial).setVisibility(View.VISIBLE);
                tv_voiceSpecial.setText(orderDetail.getImpression());
            } else {
                findViewById(R.id.rl_voiceSpecial).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(orderDetail.getComment())) {
                rlComment.setVisibility(View.VISIBLE);
                txtComment.setText(orderDetail.getComment());
            } else {
                // With an empty comment but the isdefault flag set, a fixed default-praise text is
                // shown instead of hiding the comment row.
                if (orderDetail.isIsdefault()) {
                    rlComment.setVisibility(View.VISIBLE);
                    txtComment.setText("过期默认好评");
                } else {
                    rlComment.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(orderDetail.getCommentTime())) {
                rlEvaluatetime.setVisibility(View.VISIBLE);
                txtEvaluatetime.setText(orderDetail.getCommentTime());
            } else {
                rlEvaluatetime.setVisibility(View.GONE);
            }
            showEvaluationInfo();
        } else {//未评价
            rlEvaluation.setVisibility(View.GONE);
            // INVISIBLE keeps the space of the user-data area in the layout, unlike GONE.
            rl_user_data.setVisibility(View.INVISIBLE);
            txtNoData.setVisibility(View.VISIBLE);
            // Calls under 4 minutes cannot be rated: 3 minutes shows the refusal text and hides
            // the evaluate button, while 4 or more shows the 100-point prompt and the button.
            if (orderDetail.getCallMinutes() < 4) {
                txtNoData.setText("未满4分钟通话不能评价");
                btnEvaluate.setVisibility(View.GONE);
            } else {
                txtNoData.setText("完成本次评价可获得100积分哦");
                btnEvaluate.setVisibility(View.VISIBLE);
            }
            ll_my_noevaluate.setVisibility(View.VISIBLE);
        }
        // The gift button is shown in both branches once a record has been drawn.
        btnGift.setVisibility(View.VISIBLE);
    }

}
