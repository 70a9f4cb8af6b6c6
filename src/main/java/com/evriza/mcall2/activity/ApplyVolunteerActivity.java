/*
 * Shows the volunteer application screen. On creation it fetches the applicant's info from the
 * server and fills a rules list. It enables either the apply button or the complete-profile
 * button, depending on whether profile completeness equals 100. Tapping the profile button opens
 * the user info editor and sets needReload, so the next onResume fetches and rebinds again.
 * Tapping apply first passes a phone check, then loads the specialty list into a selection dialog,
 * and posts the application once the dialog reports a positive result. The chosen specialty text
 * and list positions are kept between dialog openings so earlier picks show as preselected.
 */
package com.evriza.mcall2.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.ApplyVolunteerRuleAdapter;
import com.evriza.mcall2.dialog.SelectSpecialDialog;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ApplyVolunteer;
import com.evriza.mcall2.entity.bean.SetSpecialBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyVolunteerActivity extends MCallFragmentActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.iv_volunteer)
    ImageView mIvVolunteer;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.layout_qq)
    LinearLayout mLayoutQq;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.ruleRecyclerView)
    RecyclerView mRuleRecyclerView;
    @BindView(R.id.tv_finish_task)
    TextView mTvFinishTask;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * The activity itself, used as the Context for layout managers, adapters, resources, dialogs
     * and intents.
     */
    private Context context = this;
    /**
     * Filled only by a successful info load; bindVolunteerInfo reads it, so binding happens only
     * after that load returns.
     */
    private ApplyVolunteer volunteerData;

    private void initView() {
        mTxtTitle.setText("申请社工志愿者");
        mImgLeft.setVisibility(View.VISIBLE);
        loadApplyVolunteerInfo();
    }

    /**
     * Last specialty text returned by the dialog; it is sent as the "specialty" parameter of the
     * application, and it is empty until the dialog first reports.
     */
    private String specialty = "";
    /**
     * Used as indexes into the fetched specialty list (get(i)), so these are list positions. The
     * list is replaced on every dialog callback.
     */
    private List<Integer> selectedSpecialtyIds = new ArrayList<>();

    private void loadApplyVolunteerInfo() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetApplyVolunteerInfo");

        ApiRequestSender.getInstance().getApplyVolunteerInfo(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Stops a late response from touching the views of an activity that is closing.
                if (isFinishing()) {
                    return;
                }
                Logger.d("申请志愿者 --- " + response.toString());
                if (response.isReturnStatus()) {
                    volunteerData = (ApplyVolunteer) response.getData();
                    bindVolunteerInfo();
                    // Cleared only on success, so a failed reload leaves the flag set and the next
                    // onResume tries again.
                    needReload = false;
                }
            }
        });
    }

    private void bindVolunteerInfo() {
        // The layout manager and adapter are created anew on every bind, so a reload replaces the
        // rule list instead of adding to it.
        mRuleRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRuleRecyclerView.setNestedScrollingEnabled(false);
        List<ApplyVolunteer.IntroduceBean> introduce = volunteerData.getIntroduce();
        ApplyVolunteerRuleAdapter adapter = new ApplyVolunteerRuleAdapter(context);
        mRuleRecyclerView.setAdapter(adapter);
        adapter.setNewData(introduce);
        // Example: completeness 80 disables apply and leaves submit enabled, with "去完成" in white;
        // completeness 100 enables apply and disables submit, which shows "已完成".
        mTvApply.setEnabled(volunteerData.getDataIntergify() == 100);
        mTvSubmit.setEnabled(volunteerData.getDataIntergify() != 100);
        if (volunteerData.getDataIntergify() == 100) {
            mTvSubmit.setText("已完成");
            mTvSubmit.setTextColor(context.getResources().getColor(R.color.tv_name));
            mTvSubmit.setBackground(context.getResources().getDrawable(R.drawable.volunteer_normal));
        } else {
            mTvSubmit.setText("去完成");
            mTvSubmit.setTextColor(context.getResources().getColor(R.color.white));
            mTvSubmit.setBackground(context.getResources().getDrawable(R.drawable.volunteer_select));
        }

        // Shows the raw number as a percentage, e.g. 80 gives "当前资料完成度80%".
        mTvFinishTask.setText("当前资料完成度" + volunteerData.getDataIntergify() + "%");
    }

    /**
     * Set when the user info editor is opened and cleared after a successful reload.
     */
    private boolean needReload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_volunteer);
        ButterKnife.bind(this);
        immersionBar.statusBarDarkFont(true).init();
        // initView uses the bound views, so it must run after ButterKnife.bind.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh after returning from editing the user info
        if (needReload) {
            loadApplyVolunteerInfo();
        }
    }

    @OnClick({R.id.img_left, R.id.layout_qq, R.id.tv_apply, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.layout_qq:
                copyQqToClipboard();
                break;
            case R.id.tv_apply:
                checkPhoneThenApply();
                break;
            case R.id.tv_submit:
                startActivity(new Intent(context, EditUserInfoActivity.class));
                // Set after the editor starts, so that the onResume on return refetches
                // completeness and rebinds the buttons.
                needReload = true;
                break;
            default:
                break;
        }
    }

    private void checkPhoneThenApply() {
        // The specialty list is loaded only when AppUtils.noPhoneToBindPhoneActivity returns true.
        if (AppUtils.noPhoneToBindPhoneActivity(this)) {
            loadUserSpecialtyList();
        }
    }

    private void loadUserSpecialtyList() {
        // The loading dialog is hidden on both paths below: in onError, and at the end of onNext
        // whatever the status.
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetUserSpecialtyList");
        params.put(Constants.type, "2");
        ApiRequestSender.getInstance().getUserSpecialtyList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("获取个人特长 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    SetSpecialBean setSpecialBean = (SetSpecialBean) response.getData();
                    List<SetSpecialBean.OnlyOneDataBean> onlyOneData = setSpecialBean.getOnlyOneData();
                    // Preselection runs only when both a specialty text and positions are stored
                    // from an earlier dialog. Each stored position indexes the freshly fetched
                    // list; e.g. stored [0, 2] marks the first and third entries selected.
                    if (!TextUtils.isEmpty(specialty) && !selectedSpecialtyIds.isEmpty()) {
                        for (int i : selectedSpecialtyIds) {
                            onlyOneData.get(i).setIsSelect(1);
                        }
                    }
                    SelectSpecialDialog dialog = new SelectSpecialDialog(context, onlyOneData, 200, true);
                    dialog.show();
                    // The specialty is stored before applyVolunteer runs, because the request
                    // reads the field. The positions are stored even when the result is false, so
                    // the next opening still preselects them.
                    dialog.setListener((result, specialty, selectedIds) -> {
                        ApplyVolunteerActivity.this.specialty = specialty;
                        if (result) {
                            applyVolunteer();
                        }
                        selectedSpecialtyIds = selectedIds;
                    });
                }
                hideLoadingDialog();
            }
        });
    }

    private void copyQqToClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        assert clipboardManager != null;
        // Copies the text currently shown in mTvQq as a plain-text clip with no label.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, mTvQq.getText()));
        // The toast appears only when the clipboard then reports a primary clip.
        if (clipboardManager.hasPrimaryClip()) {
            clipboardManager.getPrimaryClip().getItemAt(0).getText();
            ToastUtils.showToast("复制成功！");
        }
    }

    /**
     * Posts the application with whatever specialty is currently stored.
     */
    public void applyVolunteer() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "ApplyVolunteer");
        params.put("specialty", specialty);

        ApiRequestSender.getInstance().applyVolunteer(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("申请志愿者 --- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    // If an ApplyResultActivity is already on the activity stack, nothing is
                    // started and this screen stays open.
                    if (ActivityStackManager.getInstance().isExistActivity(ApplyResultActivity.class.getSimpleName())) {
                        return;
                    }
                    Intent intent = new Intent(context, ApplyResultActivity.class);
                    startActivity(intent);
                    // Finishing after starting the result screen removes this screen from the back
                    // stack.
                    finish();
                }
            }
        });
    }

}
