/*
 * Shows two earning rows on a points page: the row at position 0 is sign-in, and any other row is
 * share. convert fills the title, tips and button text by position and wires the button to
 * onActionClick. onActionClick checks the position again and either fetches sign-in info to open
 * the day sign-in popup or shows the share dialog. Each path also logs an analytics event. The
 * share dialog is built once and kept in a field, and isClickAllowed is a separate throttle based
 * on the time since its last call.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.entity.IntegralBean;
import com.evriza.mcall2.entity.bean.SignInBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.DaySignInPopupWindow;
import com.evriza.mcall2.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class SignInIntegralAdapter extends BaseQuickAdapter<IntegralBean, BaseViewHolder> {
	private ShareDialogFragment shareDialog;
	private Context context;

	public SignInIntegralAdapter(Context context) {
		super(R.layout.open_box_integral_item);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, IntegralBean item) {
		TextView txt_title = helper.getView(R.id.tv_title);
		TextView txt_tips = helper.getView(R.id.tv_tips);
		TextView txt_sign = helper.getView(R.id.tv_sign);
		LinearLayout layout_share = helper.getView(R.id.layout_share);

		if (helper.getLayoutPosition() == 0) {
			txt_title.setText(item.getSigntitle());
			// todayissign 1 means the user already signed today: the button reads "already signed
			// in" and is disabled. Otherwise it reads "sign in" and is enabled.
			if (item.getTodayissign() == 1) {
				txt_sign.setText("已签到");
				txt_sign.setEnabled(false);
			} else {
				txt_sign.setText("签到");
				txt_sign.setEnabled(true);
			}
			txt_tips.setText(item.getSignmsg());
		} else {
			txt_title.setText(item.getSharetitle());
			txt_sign.setText("分享");
			txt_tips.setText(item.getPrizemsg());
		}
		// The listener is replaced on every bind and reads the holder's position when tapped, so a
		// recycled holder follows its new row.
		txt_sign.setOnClickListener(v -> onActionClick(helper ,txt_sign, v));
	}

	private void onActionClick(BaseViewHolder helper, TextView txt_sign, View v) {
		if (helper.getLayoutPosition() == 0) {
			// The button is passed in as the anchor view for the popup.
			showSignInPopup(txt_sign);
			AppUtils.mobclickAgent(context ,"open_box_act", "开箱子活动页面-赚取积分页面-签到按钮点击");
		} else {
			showShareDialog();
			AppUtils.mobclickAgent(context ,"open_box_act","开箱子活动页面-赚取积分页面-分享按钮点击");
		}
	}

	/**
	 * 获取签到信息，显示签到弹窗
	 */
	private void showSignInPopup(View view) {
		// A signed-out user triggers no request and no popup.
		if (User.getInstance().isSignOut()) {
			return;
		}
		Map<String, String> param = new HashMap<>();
		param.put(Constants.controlName, "GetUserSignInfo");
		param.put(Constants.userId, User.getInstance().getStringUserId());

		// Requests GetUserSignInfo for the current user id. The popup opens only on a successful
		// return status with a non-null sign list.
		ApiRequestSender.getInstance().getTaskCenter(param, new ResultSubscriber() {
			@Override public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d(TAG+" ---- "+response.toString());
				if (response.isReturnStatus()) {
					SignInBean data = (SignInBean)response.getData();
					if (data != null && data.getSignList() != null) {
						// The context must be an Activity here, and a FragmentActivity in
						// showShareDialog; otherwise the casts throw ClassCastException.
						new DaySignInPopupWindow((Activity)context).showPopWindow(view, data);
					}
				}
			}
		});
	}

	private long lastClickTime;
	/**
	 * The minimum gap, in milliseconds, between allowed clicks.
	 */
	private final int clickInterval = 3000;

	// 距上次调用已超过间隔时返回 true
	public boolean isClickAllowed() {
		boolean click = true;
		long currentClickTime = System.currentTimeMillis();
		long timeD = currentClickTime - lastClickTime;
		if (timeD >= clickInterval) {
			click = true;
		} else {
			click = false;
		}
		// Every call resets lastClickTime, allowed or not. Calls at t, t+2000 and t+4500 return
		// true, false, false, because the third call is only 2500 ms after the second.
		lastClickTime = currentClickTime;
		return click;
	}

	private void showShareDialog() {
		// The dialog is built once with bottom gravity and then reused. show is skipped while the
		// dialog is already visible, so it is not added twice.
		if (shareDialog == null) {
			shareDialog = ShareDialogFragment.newInstance(true, 4, 4);
			shareDialog.setShareId(User.getInstance().getStringUserId(),"").setAnimStyle(R.style.PopupWindow)
					.setSize(0, 0).showGravity(Gravity.BOTTOM);
		}
		if (!shareDialog.isShowing()) {
			shareDialog.show(((FragmentActivity)context).getSupportFragmentManager());
		}
	}
}
