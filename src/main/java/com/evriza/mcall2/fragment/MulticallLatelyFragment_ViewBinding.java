/*
 * Wires the fragment's @BindView fields and @OnClick method to views in the inflated layout. Each
 * field is looked up by ID and cast to its declared type, and the four clickable views get a
 * listener that forwards to target.onClick. unbind reverses this: it clears the fields, detaches
 * the listeners and drops its own references. It may run only once; a second call throws.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.PlayerItemView;

public class MulticallLatelyFragment_ViewBinding implements Unbinder {
	private MulticallLatelyFragment target;

	private View voicePlayerView;
	private View multicallLayoutView;
	private View multiCallUserView;
	private View callUserView;

	/**
	 * The findRequired helpers throw when an ID is missing or has the wrong type; the message
	 * strings name the field in that error.
	 */
	public MulticallLatelyFragment_ViewBinding(final MulticallLatelyFragment target, View source) {
		this.target = target;

		View view;
		target.swipeRefreshLayout = Utils.findRequiredViewAsType
				(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType
				(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.voice_player, "field 'voicePlayer' and method 'onClick'");
		target.voicePlayer = Utils.castView(view, R.id.voice_player, "field 'voicePlayer'", PlayerItemView.class);
		// The clickable views are kept in fields so unbind can detach their listeners after the
		// fragment's fields are cleared.
		voicePlayerView = view;
		// DebouncingOnClickListener drops a second click that arrives before the first has been
		// handled, so a double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mListView = Utils.findRequiredViewAsType
				(source, R.id.list_view, "field 'mListView'", ListView.class);
		target.mLlPanel = Utils.findRequiredViewAsType
				(source, R.id.ll_panel, "field 'mLlPanel'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.rl_multicall_layout, "field 'mRlMulticallLayout' and method 'onClick'");
		target.mRlMulticallLayout = Utils.castView(view, R.id.rl_multicall_layout, "field 'mRlMulticallLayout'", RelativeLayout.class);
		multicallLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTxtUserCount = Utils.findRequiredViewAsType
				(source, R.id.txt_user_count, "field 'mTxtUserCount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_multi_call_user, "field 'mRlMultiCallUser' and method 'onClick'");
		target.mRlMultiCallUser = Utils.castView(view, R.id.rl_multi_call_user, "field 'mRlMultiCallUser'", RelativeLayout.class);
		multiCallUserView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.txt_call_user, "field 'mTxtCallUser' and method 'onClick'");
		target.mTxtCallUser = Utils.castView(view, R.id.txt_call_user, "field 'mTxtCallUser'", TextView.class);
		callUserView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTxtNodata = Utils.findRequiredViewAsType
				(source, R.id.txt_nodata, "field 'mTxtNodata'", TextView.class);
		target.mTxtUserNum = Utils.findRequiredViewAsType
				(source, R.id.txt_user_num, "field 'mTxtUserNum'", TextView.class);
		target.mImgUpanddown = Utils.findRequiredViewAsType
				(source, R.id.img_upanddown, "field 'mImgUpanddown'", ImageView.class);
	}

	@Override
	public void unbind() {
		MulticallLatelyFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first makes a repeated unbind hit the IllegalStateException above.
		this.target = null;

		
		target.swipeRefreshLayout = null;
		target.recyclerView = null;
		target.voicePlayer = null;
		target.mListView = null;
		target.mLlPanel = null;
		target.mRlMulticallLayout = null;
		target.mTxtUserCount = null;
		target.mRlMultiCallUser = null;
		target.mTxtCallUser = null;
		target.mTxtNodata = null;
		target.mTxtUserNum = null;
		target.mImgUpanddown = null;

		// Listeners are removed through the saved views, since the fragment's fields were already
		// set to null.
		voicePlayerView.setOnClickListener(null);
		voicePlayerView = null;
		multicallLayoutView.setOnClickListener(null);
		multicallLayoutView = null;
		multiCallUserView.setOnClickListener(null);
		multiCallUserView = null;
		callUserView.setOnClickListener(null);
		callUserView = null;
	}
}
