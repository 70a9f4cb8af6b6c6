/*
 * Shows a list of common questions. onCreate requests GetSystemConfigAll with a fixed ParentID and
 * Type. On a successful reply it copies the items into questions and only then sets up the title
 * bar and an ExpandableListView. Expanding one group collapses the others, so at most one answer
 * is open at a time. The title bar's right text opens a confirm dialog; confirming asks for the
 * call-phone permission and then dials through CommonUtils.callPhoneNumber.
 */
package com.evriza.mcall2.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.QuestionExpandableAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.WarningIconDialog;
import com.evriza.mcall2.entity.bean.QuestionBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonQuestionActivity extends MCallFragmentActivity {
    /**
     * Backing list shared with the adapter; each successful load clears it and refills it in
     * place.
     */
    List<QuestionBean.OnlyOneDataBean> questions=new ArrayList<>();

    /**
     * Kept so the contact dialog is built with this activity as its context.
     */
    private CommonQuestionActivity activity;
    private QuestionExpandableAdapter adapter;
    private ExpandableListView questionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_question_activity);
        activity = this;
        loadQuestions();
    }
    /**
     * On a false status, a null bean or a null list, setupList is never called, so the title bar
     * and list stay unbound. No onError handler is given, so a failed request shows nothing extra
     * here.
     */
    private void loadQuestions() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetSystemConfigAll");
        params.put("ParentID", "19600");
        params.put("Type", "1");
        ApiRequestSender.getInstance().getQuestionList(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("----  常见问题 ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    QuestionBean questionBean=(QuestionBean)baseResponse.getData();
                    if(questionBean==null)return;
                    List<QuestionBean.OnlyOneDataBean> dataBeanList=questionBean.getOnlyOneData();
                    Logger.d("-- list --  "+(dataBeanList==null?0:dataBeanList.size()));
                    if(dataBeanList!=null){
                        questions.clear();
                        questions.addAll(dataBeanList);
                        setupList();
                    }
                }
            }
        });
    }
    /**
     * Runs from the request callback after questions is filled, not from onCreate, so every
     * successful load looks up the views again and creates a new adapter.
     */
    private void setupList() {
        initViews();
        immersionBar.statusBarDarkFont(true).init();

        // The adapter also gets the current sex from AppUtils along with the shared questions
        // list.
        adapter = new QuestionExpandableAdapter(mContext, AppUtils.getCurrentSex(), questions);

        questionList = (ExpandableListView) findViewById(R.id.question_list);
        // Passing null removes the default expand indicator from the group rows.
        questionList.setGroupIndicator(null);
        questionList.setAdapter(adapter);
        questionList.setOnGroupClickListener((parent, v, groupPosition, id) -> onGroupClick(parent, v, groupPosition, id));
        questionList.setOnGroupExpandListener(groupPosition -> collapseOtherGroups(groupPosition));
    }
    /**
     * Returning false leaves the click unhandled, so the list still performs its own expand or
     * collapse.
     */
    private static boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
    /**
     * Example: with 4 groups, expanding group 2 collapses groups 0, 1 and 3; a group that is
     * already collapsed is unchanged.
     */
    private void collapseOtherGroups(int groupPosition) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                questionList.collapseGroup(i);
            }
        }
    }

    /**
     * 页面控件
     */
    private void initViews() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.common_question_title);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(v -> onBackClick(v));

        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setText(R.string.contact_customService);
        txtRight.setVisibility(View.VISIBLE);

        txtRight.setOnClickListener(view -> showContactDialog(view));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void showContactDialog(View view) {
        WarningIconDialog warningDialog = new WarningIconDialog(activity, -1);

        // The user's choice is read only when the dialog is dismissed, through isConfirm().
        warningDialog.setOnDismissListener((DialogInterface dialog) -> onContactDialogDismiss(warningDialog, dialog));

        warningDialog.show(R.drawable.withdraw_cash_finish_icon, "您是否要拨通客服热线\n000-00000000\n分机号0000\n(工作日：10:00-22:00)", null, "确定", null);
    }

    private void onContactDialogDismiss(WarningIconDialog warningDialog, DialogInterface dialog) {
        // A dialog dismissed without confirming does nothing. After confirming, the number is
        // dialed only on onSuccess, and a denied permission shows a toast asking to enable phone
        // calls.
        if (warningDialog.isConfirm()) {
            PermissionHelper.getCallPhonePermission(this, new PermissionHelper.PermissionCallback2() {

                @Override
                public void onFailed() {
                    ToastUtils.showToast("请打开拨打电话权限");
                }

                @Override
                public void onSuccess() {
                    CommonUtils.callPhoneNumber(mContext);
                }
            });
        }
    }

}
