/*
 * Shows a centered, fixed-size daily sign-in popup that dims the host activity while it is open,
 * and puts full opacity back on dismiss. Call showPopWindow before the sign button can be used,
 * because it stores the SignInBean that both showSignList and the network callback read.
 * showSignList fills a 4-column grid and counts the signed days at the start of the list. A
 * successful sign-in response does several things in order: it marks the first unsigned day and
 * adds one to the count, posts a "success_sign" event, shows the reward dialog, updates the cached
 * User's points and task badge, then dismisses.
 */
package com.evriza.mcall2.popupWindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.SignInAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.dialog.SignSuccessDialog;
import com.evriza.mcall2.entity.bean.SignInBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到列表
 */
public class DaySignInPopupWindow extends PopupWindow {

    /**
     * These views are filled by ButterKnife.bind in the constructor and are null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_signInCount)
    TextView tvSignInCount;
    @BindView(R.id.btn_sign)
    Button btnSign;

    /**
     * Host activity: used for dp conversion, window alpha, the loading dialog and the success
     * dialog, and checked before the response updates the UI.
     */
    private Activity activity;
    private SignInAdapter signInAdapter;
    private SignInBean signInBean;

    /**
     * Count of consecutive signed days from the start of the sign list. After a successful sign-in
     * it also works as a 1-based index to today's entry.
     */
    private int signInCount;

    public DaySignInPopupWindow(Activity activity) {
        this.activity = activity;

        // The view is inflated with no parent, so the window size comes from the setWidth and
        // setHeight calls below, not from the layout root.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_day_sign_in, null);
        setContentView(view);
        setWidth(ScreenUtils.dip2px(activity, 285));
        setHeight(ScreenUtils.dip2px(activity, 357));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.PopupWindow);
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        // A non-null background is set so that outside taps and the back key can dismiss the popup
        // on platform versions that need one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Binding must come before initRecycler, which uses the injected recyclerView.
        ButterKnife.bind(this, view);

        initRecycler();
    }

    @OnClick({R.id.btn_sign, R.id.iv_close})
    public void onClick(View view) {
        // The sign button sends an analytics event before the request; the close icon only
        // dismisses.
        switch (view.getId()) {
            case R.id.btn_sign:
                AppUtils.mobclickAgent(activity, "sign_dialog", "签到弹窗-签到按钮点击");
                submitSignIn();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void initRecycler() {
        // Four columns, with a 5 dp gap between cells.
        final WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(manager);

        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(4, ScreenUtils.dip2px(activity, 5), false);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 显示 列表
     */
    private void showSignList() {
        // A new adapter is created every time the list is shown, so data from an earlier show is
        // replaced, not merged.
        signInAdapter = new SignInAdapter(activity, 101);
        recyclerView.setAdapter(signInAdapter);
        signInAdapter.setNewData(signInBean.getSignList());

        //已签到了多少 天
        signInCount = 0;
        // Counts only the leading run of signed days and stops at the first unsigned one. For
        // example, isSign values 1,1,0,1 give a count of 2.
        for (int i = 0; i < signInBean.getSignList().size(); i++) {

            if (signInBean.getSignList().get(i).getIsSign() == 1) {
                signInCount++;
            } else {
                break;
            }
        }

        // When the count is 0, the text view keeps the visibility it had in the layout.
        if (signInCount > 0) {
            tvSignInCount.setVisibility(View.VISIBLE);

            tvSignInCount.setText(CommonUtils.setHtmlTextColor("#ff7591", "您已经连续签到  ", signInCount + "天", ""));
        }
    }

    /**
     * 签到
     */
    private void submitSignIn() {
        // The loading dialog is hidden again in both onError and onNext.
        LoadingDialogUtils.showLoadingDialog(activity, true);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "UserSignIn");
        map.put(Constants.userId, User.getInstance().getStringUserId());

        ApiRequestSender.getInstance().sign(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(activity);
                ToastUtils.showToast(R.string.network_error_msg);
            }

            @Override
            public void onNext(BaseResponse model) {
                super.onNext(model);
                com.orhanobut.logger.Logger.d("DaySignInPopupWindow --- " + model.toString());
                // If the activity is gone or finishing, the callback returns before touching any
                // view. In that case the loading dialog is not hidden here.
                if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                LoadingDialogUtils.hideLoadingDialog(activity);
                if (model.isReturnStatus()) {

                    // Success path: the bean and the local count are updated before the UI, so the
                    // indexes below line up.
                    signInBean.setTodayIsSign(true);
                    signInCount++;

                    tvSignInCount.setVisibility(View.VISIBLE);
                    tvSignInCount.setText(CommonUtils.setHtmlTextColor("#ff7591", "您已经连续签到 ", signInCount + " 天", ""));

                    //将屏幕上面 签到没签的 设置为已签 刷新数据
                    for (int i = 0; i < signInBean.getSignList().size(); i++) {

                        // Marks only the first unsigned entry as signed and refreshes that one
                        // row. With 1,1,0,0 the entry at index 2 changes and the loop stops.
                        if (signInBean.getSignList().get(i).getIsSign() != 1) {
                            signInBean.getSignList().get(i).setIsSign(1);
                            signInAdapter.upDateItem(i, signInBean.getSignList().get(i));
                            break;
                        }
                    }

                    btnSign.setEnabled(false);
                    btnSign.setText("已签到");

                    // From here on, signInCount - 1 points at the entry just marked. With 1,1,0
                    // the count goes from 2 to 3, and index 2 holds today's reward. That score is
                    // shown in the dialog and added to the user's integral.
                    EventBus.getDefault().post(new MessageEvent("success_sign", 0));

                    //弹窗提示
                    new SignSuccessDialog(activity, -1).showDialog(signInBean.getSignList().get(signInCount - 1).getScore());

                    //更新用户信息
                    User.getInstance().setIntegral(User.getInstance().getIntegral() + signInBean.getSignList().get(signInCount - 1).getScore());
                    User.getInstance().setIsSign(1);

                    // The task badge count goes down by one but never below zero.
                    int taskRed = User.getInstance().getTaskRed();
                    if (taskRed > 0) {
                        User.getInstance().setTaskRed(taskRed - 1);
                    }


                    // Dismissing through the overridden dismiss also puts the activity's alpha
                    // back.
                    DaySignInPopupWindow.this.dismiss();

                } else {
                    CommonUtils.showErrorMsg(model.getMessageCN(), "签到失败");
                }
                // Runs on both the success and the failure branch. On success it runs after the
                // popup is already dismissed.
                LoadingDialogUtils.hideLoadingDialog(activity);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the 0.4 dimming applied in showPopWindow by setting the host window's alpha back
        // to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public void showPopWindow(View view, SignInBean signInBean) {
        // The bean must be stored before showSignList, which reads it right away.
        this.signInBean = signInBean;

        showSignList();

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole host window to 40% opacity while the popup is open.
        lp.alpha = 0.400000f;
        activity.getWindow().setAttributes(lp);
        // Centered on the anchor's window with no offset.
        this.showAtLocation(view, Gravity.CENTER, 0, 0);

    }
}
