/*
 * A screen that offers two entry points, one for the angel application and one for the anchor
 * (live) flow, and shows or hides each according to the signed-in user's role. onCreate binds the
 * views and then calls refreshRoleViews once, so visibility reflects the role only as it was when
 * the screen was created. Clicks go through onViewClicked: the angel entry sends a
 * GetAngelApplyData request, and the anchor entry either joins the user's own live room or asks
 * the server to validate a live application. Each server reply is handled in the subscriber
 * callbacks, which open the next screen, show a one-button dialog or toast a failure, and then
 * hide the loading dialog.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.AuthenticateStateBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class GetMoneyActivity extends MCallFragmentActivity {

    @BindView(R.id.ll_angel)
    LinearLayout llAngel;
    @BindView(R.id.ll_anchor)
    LinearLayout llAnchor;
    /**
     * Holds this activity for use as a Context in callbacks and utility calls; it is set in
     * onCreate before any click can arrive.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money);
        context = this;
        // immersionBar is inherited from the base activity; this switches the status bar to dark
        // icons.
        immersionBar.statusBarDarkFont(true).init();
        // Binding must come before refreshRoleViews, which dereferences llAngel and llAnchor;
        // called earlier, those fields would still be null.
        ButterKnife.bind(this);
        refreshRoleViews();
    }

    @OnClick({R.id.ll_angel, R.id.ll_anchor, R.id.img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_angel: {
                requestAngelApplyData();
                break;
            }
            case R.id.ll_anchor: {
                // An ordinary phone call or an in-app call blocks the anchor flow with a toast,
                // and the method returns before any sign-in or role check.
                if (CommonUtils.isTelephonyCalling(context) || ZegoLiveManager.getInstance().isCalling()) {
                    ToastUtils.showToast("正在通话中，请稍后再试");
                    return;
                }
                // Signed-out users go to visitor login, signed-in anchors join their own room by
                // live ID, and everyone else goes through server validation.
                if (!User.getInstance().isSignOut()) {
                    if (AppUtils.currentUserIsAnchor()) {
                        AppUtils.joinLiveRoom(context, User.getInstance().getLiveId());
                    } else {
                        validateLiveApply();
                    }
                } else {
                    AppUtils.toVisitorLoginActivity("推荐页");
                }
                break;
            }
            case R.id.img_left: {
                finish();
                break;
            }
        }
    }

    private void refreshRoleViews() {
        // Role IDs 2, 7 and 4 hide the angel entry and any other role ID shows it; for example,
        // role 3 leaves it visible.
        if (User.getInstance().getRoleID() == 2 ||
                User.getInstance().getRoleID() == 7 ||
                User.getInstance().getRoleID() == 4) {
            llAngel.setVisibility(View.GONE);
        } else {
            llAngel.setVisibility(View.VISIBLE);
        }
        // Uses the same anchor test as the click handler, so the anchor entry is hidden for users
        // who would otherwise join their own room.
        if (AppUtils.currentUserIsAnchor()) {
            llAnchor.setVisibility(View.GONE);
        } else {
            llAnchor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示弹窗信息
     *
     * @param title   标题
     * @param content 内容
     */
    private void showMessageDialog(String title, String content) {
        // The dialog's only button just dismisses it, so showing it has no effect beyond
        // displaying the title and the message.
        final ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.setSingleBtn(true);
        dialog.setTitle(title);
        dialog.setMessage(content);
        dialog.setYesOnclickListener("知道了", new ConfirmDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 申请实习咨询师
     */
    private void requestAngelApplyData() {
        Map<String, String> data = new HashMap<>();
        data.put(Constants.controlName, "GetAngelApplyData");
        // The request carries only the control name, and the outcome is decided entirely in onNext
        // and onError below.
        ApiRequestSender.getInstance().getAngelApplyData(data, new ResultSubscriber<BaseResponse>(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("申请实习咨询师 ---- " + baseResponse.toString());
                // Returns before touching any UI once the activity is finishing, so no screen or
                // dialog is opened for a closed activity; the hideLoadingDialog call at the end is
                // skipped in that case.
                if (isFinishing()) return;
                // On success the application screen opens; otherwise the message ID picks the
                // dialog title, with -10335 getting its own title and every other ID sharing one,
                // while the body is always the server's message text.
                if (baseResponse.isReturnStatus()) {
                    // 开启申请页面
                    startActivity(new Intent(context, ApplyAngelsActivity.class));
                } else {
                    if (baseResponse.getMessageID() == -10335) {
                        showMessageDialog("实习咨询师申请正在审核中", baseResponse.getMessageCN());
                    } else if (baseResponse.getMessageID() == -10336 || baseResponse.getMessageID() == -10475) {
                        showMessageDialog("暂时无法申请咨询师", baseResponse.getMessageCN());
                    } else {
                        showMessageDialog("暂时无法申请咨询师", baseResponse.getMessageCN());
                    }
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 验证是否可以直播
     */
    private void validateLiveApply() {
        // The loading dialog is shown before the request, and both onError and onNext hide it, so
        // it closes whichever way the call ends.
        LoadingDialogUtils.showLoadingDialog(context, "", true);
        Map<String, String> data = new HashMap<>();
        data.put(Constants.controlName, "LiveApplyValidate");
        ApiRequestSender.getInstance().liveApplyValidate(data,
                new ResultSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialogUtils.hideLoadingDialog(context);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        Logger.d("申请主播 ---- " + baseResponse.toString());
                        // The data payload is cast to AuthenticateStateBean, and its status is
                        // read only in the success branch.
                        AuthenticateStateBean stateBean = (AuthenticateStateBean) baseResponse.getData();
                        if (baseResponse.isReturnStatus()) {
                            // Status 1 opens the anchor application, 2 the rejection-reason flow,
                            // 3 the under-review screen, and 4 joins a live room with an empty ID;
                            // any other value leaves the user on this screen.
                            switch (stateBean.getStatus()) {
                                case 1://允许申请
                                    // 跳转到申请页面
                                    AppUtils.toApplyAnchorActivity(context);
                                    break;
                                case 2://审核未通过
                                    // The key joins a fixed prefix with the current account, so
                                    // each account keeps its own flag; while the flag is false
                                    // (the default), the live protocol screen opens with code 50
                                    // instead of the reason screen.
                                    if (!PreferenceUtils.getBoolean(MCallApplication.getInstance().getContext(), "is_first_show_live_protocol_" + AppUtils.getCurrentAccount(), false)) {
                                        AgreeProtocolActivity.openLiveProtocolActivity(MCallApplication.getInstance().getContext(), 50);
                                        break;
                                    }
                                    AppUtils.toApplyReasonActivity(context);
                                    break;
                                case 3://审核中
                                    AppUtils.toApplyAuthorCheckingActivity(context);
                                    break;
                                case 4://正在直播中
                                    AppUtils.joinLiveRoom(context, "");
                                    break;
                            }
                        } else ToastUtils.showToast("请求数据失败");
                        // Runs after both the success and the failure branches, so the dialog from
                        // validateLiveApply is closed either way.
                        LoadingDialogUtils.hideLoadingDialog(context);

                    }
                });
    }
}
