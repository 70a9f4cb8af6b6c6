/*
 * Shows a full-width banner at the top of the screen with a message and a button that opens the
 * task page. showDialog starts a three-second timer, and its tick dismisses the banner only if the
 * app is in the foreground and the banner is still showing. The user can also swipe the banner
 * away by dragging upward on the main layout. The touch handler keeps the down position in a field
 * between the down and up events.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.RxSchedulers;

import java.util.concurrent.TimeUnit;

public class FinishTaskDialog {
	private Context context;
	private Dialog dialog;
	private View rootView;
	private TextView contentView;
	private String content;
	private LinearLayout mainLayout;

	public FinishTaskDialog(Context context, String content) {
		this.context = context;
		this.content = content;
		// Inflated with no parent, so the window layout set below governs the size.
		rootView = LayoutInflater.from(context).inflate(R.layout.pop_finish_task, null);
		dialog = new Dialog(context, R.style.DialogStyle);

		dialog.setContentView(rootView);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.finishTaskPopupWindow);
		window.setGravity(Gravity.TOP);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
				.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The window spans the full width and wraps its content in height.
		window.setLayout(params.width, params.height);
		mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_main);
		contentView = (TextView) rootView.findViewById(R.id.tv_content);
		rootView.findViewById(R.id.btn_getScore).setOnClickListener(this::onGetScoreClick);

		initView();
	}

	//去我的任务页面
	private void onGetScoreClick(View view) {
		// Dismisses the banner before navigating, so it is not left over the task page.
		dialog.dismiss();
		AppUtils.toMyTaskActivity(context);
	}

	public void initView() {
		contentView.setText(content);
		mainLayout.setOnTouchListener(this::onTouchDrag);
	}

	public void showDialog() {
		// The timer starts on every call, even when the dialog is already showing, so each call
		// schedules its own dismissal check.
		io.reactivex.Observable.timer(3, TimeUnit.SECONDS).compose(RxSchedulers.io4main()).subscribe(this::dismissTimeout);
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	private void dismissTimeout(Long aLong) {
		// The dismissal is skipped while the app is in the background, so the banner stays visible
		// when the user returns.
		if (CommonUtils.isAppOnForeground(context) && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Y of the last ACTION_DOWN relative to the touched view, read again on ACTION_UP.
	 */
	float downY = 0;
	float upY;

	//滑动关闭事件
	private boolean onTouchDrag(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN://手指落下

				com.orhanobut.logger.Logger.d("ACTION_DOWN");
				downY = event.getY();
				// Returning true for DOWN makes Android deliver the following MOVE and UP events
				// of the gesture to this listener.
				return true;
			case MotionEvent.ACTION_UP://手指抬起

				upY = event.getY();
				// The distance is positive when the finger moved up. Example: down at 300 and up
				// at 100 give 200, which dismisses only if ScreenUtils.dip2px(context, 50) is
				// below 200.
				float distance = downY - upY;
				com.orhanobut.logger.Logger.d("distance =" + distance);
				if (distance > ScreenUtils.dip2px(context, 50)) {
					dialog.dismiss();
				}
				return true;
			case MotionEvent.ACTION_MOVE://手指移动

				com.orhanobut.logger.Logger.d("ACTION_MOVE");
				return true;
		}
		// Other actions, such as CANCEL, are left unconsumed.
		return false;
	}

}
