/*
 * Shows a full-window-width sheet at the bottom of the window for picking a calling background
 * from one horizontal row of items. It also shows the user's coin balance, a recharge link and,
 * for users whose VIP type is not 1, a VIP link. showPopWindow stores its arguments, dims the
 * activity window to 0.40 alpha and shows the sheet. The overridden dismiss puts the alpha back to
 * 1. Tapping an item leaves only that item flagged as selected, refreshes the list and turns on
 * the change button.
 */
package com.evriza.mcall2.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.adapter.CallingBgAdapter;
import com.evriza.mcall2.entity.CallingBgInfo;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

/**
 * 背景更换弹窗
 */
public class ChangeBgPopup extends PopupWindow implements View.OnClickListener {

	/**
	 * Host activity. Its window alpha is changed on show and dismiss, and it is the context for
	 * the VIP and recharge screens.
	 */
	private Activity             activity;
	private View                 contentView;
	private List<CallingBgInfo>  bgList;
	private CallingBgAdapter     adapter;
	/**
	 * Read from the adapter after the selection flags are updated, so it reflects the latest tap.
	 */
	private CallingBgInfo        selectedBg;
	private int                  selectedIndex;
	/**
	 * Set only by a showPopWindow call made while the sheet is hidden.
	 */
	private String               bgName;
	private String               tag;
	private TextView             openVipText;
	private TextView             vipTipsText;
	private TextView             totalCoinText;
	private TextView             chargeText;
	private Button               changeButton;
	private RecyclerView         recyclerView;

	public ChangeBgPopup(Activity context) {
		activity = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so width and height are set by hand below.
		contentView = inflater.inflate(R.layout.change_bg_popwindow, null);
		setContentView(contentView);
		initViews();
		setWidth(ScreenUtils.getWindowsWidth(context));
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
	}

	private void initViews() {
		openVipText = (TextView) contentView.findViewById(R.id.txt_openVip);
		vipTipsText = (TextView) contentView.findViewById(R.id.txt_vipTips);
		totalCoinText = (TextView) contentView.findViewById(R.id.txt_totalCoin);
		chargeText = (TextView) contentView.findViewById(R.id.txt_charge);
		changeButton = (Button) contentView.findViewById(R.id.btn_changeBg);
		recyclerView = (RecyclerView) contentView.findViewById(R.id.recycleView);
		// One span with horizontal orientation puts all items in a single row that scrolls
		// sideways.
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
		recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
			@Override
			public void onSimpleItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
				bgList = quickAdapter.getData();
				// With null or empty data, nothing changes and the change button keeps its current
				// state.
				if (bgList != null && bgList.size() > 0) {
					// Every flag is cleared before one is set, so at most one item is selected.
					// For example, if item 0 was selected and item 2 is tapped, item 0 becomes
					// false and item 2 becomes true.
					for(CallingBgInfo bgInfo:bgList){
						bgInfo.setSelected(false);
					}
					selectedIndex = position;
					bgList.get(selectedIndex).setSelected(true);
					selectedBg = adapter.getSelectBg();
					// Redraws every row so the old selection loses its highlight.
					quickAdapter.notifyDataSetChanged();
					// The button only becomes enabled, with its pink background, once an item has
					// been picked.
					changeButton.setEnabled(true);
					changeButton.setBackgroundResource(R.drawable.btn_pink_bg);
				}
			}
		});

		adapter = new CallingBgAdapter(activity);
		recyclerView.setAdapter(adapter);
		openVipText.setOnClickListener(this);
		chargeText.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		// The balance is read once, when the sheet is built. A later change in the balance shows
		// only in a newly built popup.
		totalCoinText.setText("声币：" + User.getInstance().getMoney());
		//非VIP提示开通
		if (User.getInstance().getVipType() == 1) {
			openVipText.setVisibility(View.GONE);
		} else {
			openVipText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Undoes the 0.40 dimming applied in showPopWindow.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View view) {
		// Only the VIP and recharge links are handled here; each passes its event key and label to
		// AppUtils.mobclickAgent before opening its screen.
		switch (view.getId()) {
			case R.id.txt_openVip:
				AppUtils.mobclickAgent(activity, "netcall_talking", "背景弹窗VIP入口");
				VipOpenActivity.openVipActivity(activity, true);
				break;
			case R.id.txt_charge://充值
				AppUtils.mobclickAgent(activity, "netcall_talking", "背景弹窗充值入口");
				MyBalanceActivity.openRechargeActivity(activity, true);
				break;
		}
	}

	public void showPopWindow(View parent, String bgName, String tag) {
		// While the sheet is showing, repeat calls are ignored: bgName and tag are not overwritten
		// and the window is not dimmed again.
		if (!isShowing()) {
			this.bgName = bgName;
			this.tag = tag;
			setBackgroundDrawable(new ColorDrawable(0));
			//当弹出Popupwindow时，背景半透明
			WindowManager.LayoutParams params = activity.getWindow().getAttributes();
			params.alpha = 0.40f;
			activity.getWindow().setAttributes(params);
			// Anchored to the bottom of the parent's window with no offset.
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		}
	}
}
