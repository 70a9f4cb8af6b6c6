/*
 * Shows the signed-in consultant's level page. onCreate finds the views and then requests level
 * data; a successful reply fills the fee, level and avatar and builds the grade list with a
 * footer. Tapping the set row opens a fee dialog tagged with requestCode. When that dialog closes,
 * the inner dismiss listener copies the confirmed fee into the fee text, but only if the dialog
 * carries the same tag. The back arrow finishes the page, and the right title text opens the rules
 * web page.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.GradeAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.DiscountDialog;
import com.evriza.mcall2.entity.bean.AngleManageBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.MyListView;
import com.evriza.mcall2.view.roundimage.CircleImageView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 特邀咨询师 资料管理
 */
public class SpecialAngelGradeActivity extends MCallFragmentActivity implements View.OnClickListener {
  /**
   * The activity itself, handed to the adapter, the image loader and the fee dialog.
   */
  private Context activityContext;
  /**
   * Inflated once in initViews but attached to the list only after data arrives.
   */
  private View footerView;
  private CircleImageView headImage;
  private TextView roleText;
  private TextView feeText;
  private MyListView gradeList;
  private GradeAdapter gradeAdapter;
  /**
   * Null until the first successful reply. updateUserInfo reads it, so it must only run after that
   * reply.
   */
  private AngleManageBean angelManageBean;
  /**
   * 设置资费选择结果
   */
  private FeeDialogDismissListener dismissListener;
  /**
   * Tag passed to the fee dialog and matched in onDismiss, so dismissals of dialogs without this
   * tag are ignored.
   */
  private final int requestCode = 1001;

  private void initViews() {
    initTitleBar();
    gradeList = findViewById(R.id.list_grade);
    headImage = findViewById(R.id.img_angel_head);
    roleText = findViewById(R.id.tv_user_role);
    feeText = findViewById(R.id.tv_user_fee);
    findViewById(R.id.layout_set).setOnClickListener(this);
    findViewById(R.id.layout_apply_special).setVisibility(View.GONE);
    // Inflating with the list as parent but without attaching gives the footer the list's layout
    // params without adding it yet.
    footerView = getLayoutInflater().inflate(R.layout.special_grade_foot, gradeList, false);
  }

  private void initTitleBar() {
    // txtTitle, imgLeft, txtRight and immersionBar are not declared in this class, so they come
    // from the superclass.
    txtTitle = findViewById(R.id.txt_title);
    txtTitle.setText("咨询师管理");
    immersionBar.statusBarDarkFont(true).init();
    imgLeft = findViewById(R.id.img_left);
    imgLeft.setVisibility(View.VISIBLE);
    imgLeft.setOnClickListener(this);
    txtRight = findViewById(R.id.txt_right);
    txtRight.setVisibility(View.VISIBLE);
    txtRight.setText("详细规则");
    txtRight.setTextColor(getResources().getColor(R.color.rose_red));
    txtRight.setOnClickListener(this);
  }

  private void requestGradeData() {
    showLoadingDialog(true);
    Map<String, String> params = new HashMap<>();
    params.put(Constants.controlName, "LevelManage");
    ApiRequestSender.getInstance().levelManage(params, new ResultSubscriber() {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
        hideLoadingDialog();
      }

      @Override
      public void onNext(BaseResponse baseResponse) {
        super.onNext(baseResponse);
        Logger.d("咨询师管理页面 ---- " + baseResponse.toString());
        // The reply can arrive after finish, so it returns before touching any view if the
        // activity is closing.
        if (isFinishing()) {
          return;
        }
        if (baseResponse.isReturnStatus()) {
          angelManageBean = (AngleManageBean) baseResponse.getData();
          updateUserInfo();
          gradeAdapter = new GradeAdapter(activityContext, angelManageBean);
          // The footer is added before the adapter is set, and the divider is removed so the rows
          // and the footer sit flush.
          gradeList.addFooterView(footerView);
          gradeList.setDivider(null);
          gradeList.setAdapter(gradeAdapter);
          gradeAdapter.notifyDataSetChanged();
        }
        // Reached both on success and on a false return status, so the loading dialog closes
        // either way; onError closes it as well.
        hideLoadingDialog();
      }
    });
  }

  /**
   * 更新用户资料信息
   */
  private void updateUserInfo() {
    // The fee and level come from the reply bean, while the avatar URL comes from the cached User
    // singleton.
    feeText.setText(angelManageBean.getCallMinuteAmount());
    roleText.setText(angelManageBean.getCurrentUserLevel());
    String imgUrl = User.getInstance().getHeadImg();
    ImageLoader.getInstance().loadCircleImage(activityContext, headImage, imgUrl);
  }

  /**
   * 编辑资费对话框
   */
  private void showFeeDialog() {
    DiscountDialog discountDialog = new DiscountDialog(activityContext, requestCode);
    // Every fee dialog opened here gets the same listener instance.
    discountDialog.setOnDismissListener(dismissListener);
    discountDialog.showDialog();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layout_set:
        showFeeDialog();
        break;
      case R.id.img_left:
        finish();
        break;
      case R.id.txt_right:
        H5RuleUtils.getWebViewUrl(SpecialAngelGradeActivity.this, "AngelManagementRule", "详细规则");
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mygrade_activity);
    this.activityContext = this;
    // Created in onCreate, so the listener exists before any click can open the fee dialog.
    dismissListener = new FeeDialogDismissListener();
    initViews();
    // Runs after initViews because the reply handler writes into the views and list found there.
    requestGradeData();
  }

  /**
   * 编辑资费dialog返回结果后处理
   */
  private class FeeDialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 修改资费成功后，更新页面资费显示。
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
      // The cast below assumes a BaseDialog; a null interface is skipped.
      if (dialogInterface == null) {
        return;
      }
      BaseDialog dialog = (BaseDialog) dialogInterface;
      Log.i(TAG, "getRequestId" + dialog.getRequestId());
      // Only dialogs tagged 1001 reach the DiscountDialog cast, so that tag must be used only by a
      // DiscountDialog.
      if (dialog.getRequestId() == requestCode) {
        DiscountDialog discountDialog = (DiscountDialog) dialogInterface;
        boolean isFeeChanged = discountDialog.getIsConfirm();
        // Nothing changes unless the user confirmed. For example, confirming the amount already
        // shown leaves the text untouched.
        if (isFeeChanged) {
          String preFeeText = feeText.getText().toString();
          String feeAmountText = discountDialog.getFeeAmountText();
          if (!preFeeText.equals(feeAmountText)) {
            feeText.setText(feeAmountText);
          }
        }
      }
    }
  }
}
