/*
 * Shows the current consultant's grade page: a header with fee, role tag and avatar, a grade list
 * from the LevelManage request, and entries for setting the fee, reading detailed rules and
 * applying as a special angel. onCreate builds the views and then requests data; a successful
 * response fills manageBean, which updateHeader and the list adapter both read. For angel or
 * expert roles, a service agreement URL is fetched and shown until the account accepts it, and
 * declining closes the page. The fee dialog reports back through DialogDismissListener, which
 * recognizes it by requestCode.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.GradeListAdapter;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.DiscountDialog;
import com.evriza.mcall2.dialog.ProtocloDialog;
import com.evriza.mcall2.entity.bean.AngleManageBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.MyListView;
import com.evriza.mcall2.view.roundimage.CircleImageView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的等级
 */
public class MyGradeActivity extends MCallFragmentActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate and used as the context for dialogs, the adapter and image loading.
     */
    private Context context;

    private CircleImageView headImage;
    private TextView roleText;

    /**
     * 收费价格
     */
    private TextView feeText;

    /**
     * 等级列表控件
     */
    private MyListView gradeList;

    /**
     * 适配器
     */
    private GradeListAdapter gradeAdapter;

    /**
     * 申请特殊天使布局容器
     */
    private RelativeLayout applySpecialLayout;

    /**
     * 对话框关闭事件
     */
    private DialogDismissListener dismissListener;

    /**
     * Null until LevelManage succeeds.
     */
    private AngleManageBean manageBean;

    public String logTag = "MyGradeActivity";

    /**
     * 设置收费对话框请求码
     */
    private final int requestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mygrade_activity);

        /* 初始化控件 */
        context = this;
        // Created before initView so showFeeDialog can attach it later.
        dismissListener = new DialogDismissListener();
        initView();

        /* 加载数据 */
        loadLevelData();
    }

    private void initView() {
        immersionBar.statusBarDarkFont(true).init();
        // roleText and applySpecialLayout are looked up before initTitleBar, which sets their
        // background and visibility.
        applySpecialLayout = (RelativeLayout) findViewById(R.id.layout_apply_special);
        gradeList = (MyListView) findViewById(R.id.list_grade);

        headImage = (CircleImageView) findViewById(R.id.img_angel_head);
        roleText = (TextView) findViewById(R.id.tv_user_role);
        feeText = (TextView) findViewById(R.id.tv_user_fee);

        findViewById(R.id.layout_set).setOnClickListener(this);
        applySpecialLayout.setOnClickListener(this);

        initTitleBar();
        /*
            如果当前角色是天使或专家,首次进入时显示服务协议
         */
        if (AppUtils.isAngel(AppUtils.getCurrentRoleId()) || AppUtils.isSpecialist(AppUtils.getCurrentRoleId())) {
            showProtocolIfNeeded();
        }
    }

    /**
     * 如果当前角色是天使或专家,首次进入时显示服务协议
     */
    private void showProtocolIfNeeded() {
        // Angels and experts have separate keys, each suffixed with the current account, so
        // acceptance is remembered per account and role.
        String preferenceKey;
        if (AppUtils.isAngel(AppUtils.getCurrentRoleId())) {
            preferenceKey = "is_first_show_angel_protocol";
        } else {
            preferenceKey = "is_first_show_expert_protocol";
        }

        // The default false means an account with no stored value gets the agreement.
        boolean isFirstShow = PreferenceUtils.getBoolean(this, preferenceKey + "_" + AppUtils.getCurrentAccount(), false);
        if (!isFirstShow) {
            Map<String, String> params = new HashMap<>();
            params.put(Constants.controlName, "GetGoPageRule");
            params.put("RuleKey", AppUtils.isAngel(AppUtils.getCurrentRoleId()) ? "AngelServiceRule" : "ExpertServiceRule");
            ApiRequestSender.getInstance().getH5Rule(params, new ResultSubscriber() {
                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("获取H5规则 ---- " + response.toString());
                    if (isFinishing()) {
                        return;
                    }
                    if (response.isReturnStatus()) {
                        try {
                            // The response is serialized with Gson and parsed again as JSON to
                            // read the Url inside Data.
                            String result = new Gson().toJson(response);
                            JSONObject ob = new JSONObject(result);
                            JSONObject obData = ob.optJSONObject("Data");
                            String url = obData.optString("Url");

                            ProtocloDialog protocloDialog = new ProtocloDialog(context, -1);
                            // Any dismissal without agreement closes this page; only agreeing
                            // stores the flag, so the agreement returns on every visit until
                            // accepted.
                            protocloDialog.setOnDismissListener(dialog -> {
                                if (protocloDialog.isAgree()) {
                                    PreferenceUtils.putBoolean(MyGradeActivity.this, preferenceKey + "_" + AppUtils.getCurrentAccount(), true);
                                } else {
                                    finish();
                                }
                            });
                            protocloDialog.showDialog(url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化自定义标题栏
     */
    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        // Specialists get the expert title and green tag, anchor angels the anchor title, and
        // other angels the angel title with a pink tag; all but the last case hide the apply
        // entry.
        if (AppUtils.isSpecialist(AppUtils.getCurrentRoleId())) {    //专家
            txtTitle.setText(R.string.specialist_manage);
            roleText.setBackgroundResource(R.drawable.tag_green_grade_bg);
            applySpecialLayout.setVisibility(View.GONE);
        } else if (AppUtils.isSpecialAnchor(User.getInstance().getLiveType())) {   //主播天使
            applySpecialLayout.setVisibility(View.GONE);
            txtTitle.setText(R.string.liveauthor_manage);
            roleText.setBackgroundResource(R.drawable.tag_pink_grade_bg);
        } else {
            // Role id 7 also hides the apply entry.
            if (User.getInstance().getRoleID() == 7) {
                applySpecialLayout.setVisibility(View.GONE);
            } else {
                applySpecialLayout.setVisibility(View.VISIBLE);
            }
            roleText.setBackgroundResource(R.drawable.tag_pink_grade_bg);
            txtTitle.setText(R.string.angel_manage);
        }
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);

        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("详细规则");
        txtRight.setTextColor(getResources().getColor(R.color.rose_red));
        txtRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_right:
                // Specialists get the ExpertProfile rule page; every other role gets
                // AngelManagementRule.
                if (AppUtils.isSpecialist(AppUtils.getCurrentRoleId())) {
                    H5RuleUtils.getWebViewUrl(context, "ExpertProfile", "详细规则");
                } else {
                    AppUtils.isSpecialAnchor(User.getInstance().getLiveType());
                    H5RuleUtils.getWebViewUrl(context, "AngelManagementRule", "详细规则");
                }
                break;
            case R.id.layout_apply_special:
                // mContext is a field of the base activity.
                Intent intent = new Intent(mContext, ApplySpecialAngelsActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_set:
                showFeeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 加载等级管理信息
     */
    private void loadLevelData() {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        showLoadingDialog("", false);
        params.put(Constants.controlName, "LevelManage");
        ApiRequestSender.getInstance().levelManage(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("咨询师管理页面 ---- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                // On a failed status the list and header are left as they were, but the loading
                // dialog is still hidden.
                if (response.isReturnStatus()) {
                    manageBean = (AngleManageBean) response.getData();
                    updateHeader();
                    // A new adapter is built from manageBean on each successful load.
                    gradeAdapter = new GradeListAdapter(context, manageBean);
                    gradeList.setDivider(null);
                    gradeList.setAdapter(gradeAdapter);
                    gradeAdapter.notifyDataSetChanged();
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 更新头部UI
     */
    private void updateHeader() {
       // The fee text is shown exactly as the server sent it.
       feeText.setText(manageBean.getCallMinuteAmount());
        ImageLoader.getInstance().loadImage(context, headImage, User.getInstance().getHeadImg());
        if (!TextUtils.isEmpty(manageBean.getCurrentUserLevel())) {
            // A level containing "0星" is shown as 实习咨询师, any other non-empty level as sent, and an
            // empty one leaves roleText unchanged.
            if (manageBean.getCurrentUserLevel().contains("0星")) {
                roleText.setText("实习咨询师");
            } else {
                roleText.setText(manageBean.getCurrentUserLevel());
            }
        }
    }

    /**
     * 显示设置对话框
     */
    private void showFeeDialog() {
        DiscountDialog dialog = new DiscountDialog(context, requestCode);
        dialog.setOnDismissListener(dismissListener);
        dialog.showDialog();
    }

    /**
     * 当弹出对话框关闭响应函数
     */
    private class DialogDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (dialogInterface == null) {
                return;
            }
            BaseDialog dialog = (BaseDialog) dialogInterface;
            Log.i(logTag, "getRequestId" + dialog.getRequestId());
            // Only the fee dialog's id continues, and only then is it cast to DiscountDialog.
            if (dialog.getRequestId() == requestCode) {
                DiscountDialog discountDialog = (DiscountDialog) dialogInterface;
                // The fee label changes only after a confirmed, successful change and when the
                // text differs, for example "5" replaced by "8".
                if (discountDialog.getIsConfirm() && discountDialog.isSetSuccess()) {
                    String oldFee = feeText.getText().toString();
                    String newFee = discountDialog.getFeeAmountText();
                    if (!oldFee.equals(newFee)) {
                        feeText.setText(newFee);
                    }
                }
            }
        }
    }
}
