/*
 * Shows a paged list of users fetched from the index API, lets the user pick people into a
 * selection shared through the static MultiCallAdapter.selectedUsers map, and opens a group call
 * screen once 2 to 4 are picked. loadData, onRefresh and onLoadMoreRequested all go through
 * requestIndexData, and the isRefreshing flag decides whether a reply replaces the list or is
 * appended to it. pageIndex and pageIndexBeforeRefresh track paging and are rolled back when a
 * request fails. Adding a user first asks the server for that user's call status, then marks the
 * matching rows and posts a MulticallSelectStateChangEvent. The EventBus handlers redraw the rows
 * and rebuild the slide-up panel of chosen users through initUserInfoList, while the panel slides
 * by animating mLlPanel's Y position, guarded by isPanelAnimating and isPanelShowing.
 */
package com.evriza.mcall2.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.adapter.MultiCallAdapter;
import com.evriza.mcall2.adapter.SelectListAdapter;
import com.evriza.mcall2.dialog.ApiErrorDialog;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.AddOrRemoveMulticallSearchSuccessEvent;
import com.evriza.mcall2.entity.event.ExitSuccessEvent;
import com.evriza.mcall2.entity.event.MulticallFinishEvent;
import com.evriza.mcall2.entity.event.MulticallSelectStateChangEvent;
import com.evriza.mcall2.entity.event.VisitorLoginSuccessEvent;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.DebugLog;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.PlayerItemView;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.nineoldandroids.view.ViewHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the swipe layout's refresh listener and as the adapter's load-more listener, so both
 * gestures end in requestIndexData.
 */
public class MulticallLatelyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		BaseQuickAdapter.RequestLoadMoreListener {
	public MulticallLatelyFragment() {
		// Required empty public constructor
	}

	private Context context;
	@BindView(R.id.swipeLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.data_list)
	RecyclerView recyclerView;
	@BindView(R.id.voice_player)
	PlayerItemView voicePlayer;
	@BindView(R.id.list_view)
	ListView mListView;

	@BindView(R.id.ll_panel)
	LinearLayout mLlPanel;
	@BindView(R.id.rl_multicall_layout)
	RelativeLayout mRlMulticallLayout;
	@BindView(R.id.txt_user_count)
	TextView mTxtUserCount;
	@BindView(R.id.rl_multi_call_user)
	RelativeLayout mRlMultiCallUser;
	@BindView(R.id.txt_call_user)
	TextView mTxtCallUser;
	@BindView(R.id.txt_nodata)
	TextView mTxtNodata;
	@BindView(R.id.txt_user_num)
	TextView mTxtUserNum;
	@BindView(R.id.img_upanddown)
	ImageView mImgUpanddown;
	/**
	 * 1-based page sent to the server. It is incremented before a load-more request and
	 * decremented again if that request fails, so the failed page is asked for again: at page 2, a
	 * load-more sends 3, and a failure puts it back to 2.
	 */
	private int pageIndex = 1;
	/**
	 * Saved by onRefresh before pageIndex is reset to 1, so a failed refresh can return to the
	 * page already shown.
	 */
	private int pageIndexBeforeRefresh = 1;
	private boolean isPanelShowing = false;
	protected SelectListAdapter userListAdapter;

	/**
	 * True from animation start to end. togglePanel, showPanel and hidePanel return early while it
	 * is set, so a tap during the 400 ms slide is ignored.
	 */
	private boolean isPanelAnimating = false;
	private Interpolator showInterpolator = new AccelerateInterpolator();
	private Interpolator hideInterpolator = new AccelerateInterpolator();
	/**
	 * True for the first load and for pull-to-refresh (the reply replaces the list), false for
	 * load-more (the reply is appended). The callbacks read it when the reply arrives, so it
	 * reflects the latest request.
	 */
	private boolean isRefreshing;
	private boolean viewCreated;
	private MultiCallAdapter recyclerAdapter;
	/**
	 * Set after the first successful reply; together with viewCreated and visibleToUser it keeps
	 * loadData from fetching again.
	 */
	private boolean dataLoaded;
	/**
	 * Replaced wholesale on refresh. Item clicks index into it by adapter position, after checking
	 * position < userList.size().
	 */
	private List<IndexBean.OnlyOneDataBean> userList = new ArrayList<>();
	/**
	 * Created on the first failed status check and reused afterwards; dismissed in onDestroy if
	 * still showing.
	 */
	private ApiErrorDialog callStatusDialog;

	public static MulticallLatelyFragment newInstance() {
		return new MulticallLatelyFragment();
	}

	@Override
	protected void loadData() {
		// Runs only once the view exists, the fragment is visible and nothing has loaded yet, so
		// repeated calls are harmless after the first page arrives. The reply replaces the list
		// because isRefreshing is set.
		if (viewCreated && visibleToUser && !dataLoaded) {
			swipeRefreshLayout.setRefreshing(true);
			isRefreshing = true;
			requestIndexData();
		}
	}

	/**
	 * 初始化选中用户的数据
	 */
	public void initUserInfoList() {
		// Copies the shared selection, in key-set order, into a fresh list for the panel's list
		// adapter.
		List<IndexBean.OnlyOneDataBean> listData = new ArrayList<>();
		if (MultiCallAdapter.selectedUsers != null && !MultiCallAdapter.selectedUsers.isEmpty()) {
			Set<String> keys = MultiCallAdapter.selectedUsers.keySet();
			for (String key : keys) {
				listData.add(MultiCallAdapter.selectedUsers.get(key));
			}
		}
		userListAdapter.notifyDataSetChanged(listData);
		// With at least one user selected the count badge shows and the "no data" text hides;
		// otherwise the reverse.
		if (MultiCallAdapter.selectedUsers != null && !MultiCallAdapter.selectedUsers.isEmpty()) {
			mTxtNodata.setVisibility(View.GONE);
			mTxtUserCount.setText(String.valueOf(MultiCallAdapter.selectedUsers.size()));
			mTxtUserCount.setVisibility(View.VISIBLE);
		} else {
			mTxtNodata.setVisibility(View.VISIBLE);
			mTxtUserCount.setVisibility(View.GONE);
		}
		// The call button turns pink only for 2 to 4 selections, the same range onClick accepts.
		if (MultiCallAdapter.selectedUsers != null && MultiCallAdapter.selectedUsers.size() >= 2
				&& MultiCallAdapter.selectedUsers.size() <= 4) {
			mTxtCallUser.setBackgroundResource(R.drawable.btn_pink_bg);
		} else {
			mTxtCallUser.setBackgroundResource(R.drawable.btn_gray_bg);
		}
		// Hint text: with 3 selected it reads 还可添加1个对象 (4 - 3 = 1); with exactly 4, the ready
		// prompt; with 0, 1 or more than 4, the 2-4 rule.
		if (MultiCallAdapter.selectedUsers.size() >= 2 && MultiCallAdapter.selectedUsers.size() < 4) {
			mTxtUserNum.setText("还可添加" + (4 - MultiCallAdapter.selectedUsers.size()) + "个对象");
		} else if (MultiCallAdapter.selectedUsers.size() == 4) {
			mTxtUserNum.setText("快去发起通话吧");
		} else {
			mTxtUserNum.setText("需2-4人才可发起");
		}
	}

	/**
	 * voice_player is bound here but falls to default and does nothing.
	 */
	@OnClick({ R.id.rl_multi_call_user, R.id.txt_call_user, R.id.rl_multicall_layout, R.id.voice_player })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_multi_call_user: // 聊天对象
			AppUtils.mobclickAgent(context, "multicalls", "聊天对象");
			if (MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.isEmpty()) {
				return;
			}
			// 有选中用户时继续切换面板
		case R.id.rl_multicall_layout: // 面板
			togglePanel();
			break;
		case R.id.txt_call_user: // 发起通话
			// Signed-out users go to visitor login before the selection is checked.
			if(User.getInstance().isSignOut()) {
				AppUtils.toVisitorLoginActivity("多人聊天_推荐");
				return;
			}
			AppUtils.mobclickAgent(context, "multicalls", "发起通话");
			if (MultiCallAdapter.selectedUsers != null
					&& (MultiCallAdapter.selectedUsers.size() >= 2 && MultiCallAdapter.selectedUsers.size() <= 4)) {
				// Collects the selected users in key-set order and hands them to the call info
				// screen.
				List<IndexBean.OnlyOneDataBean> users = new ArrayList<>();
				Set<String> keys = MultiCallAdapter.selectedUsers.keySet();
				for (String key : keys) {
					users.add(MultiCallAdapter.selectedUsers.get(key));
				}
				AppUtils.toMulticallInfoActivity(context, users);
			} else {
				ToastUtils.showToast("需2-4人才可发起");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getContext();
		View view = inflater.inflate(R.layout.multicall_recommend_fragment, null);
		ButterKnife.bind(this, view);
		// The view can be created again while this instance stays registered, since unregistering
		// happens only in onDestroy, so registering is skipped when already done.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// initViews must run before loadData, which uses swipeRefreshLayout, and whose request
		// callbacks use recyclerAdapter.
		initViews();
		viewCreated = true;
		loadData();
		// 「群聊」-人气推荐
		AppUtils.mobclickAgent(this.context , "main_hall" , "人气推荐" );
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if ( callStatusDialog != null && callStatusDialog.isShowing() ) {
			callStatusDialog.dismiss();
		}
	}

	/**
	 * Redraws all rows. If the selection was emptied and the panel is open, it slides the panel
	 * away, then rebuilds the panel list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AddOrRemoveMulticallSearchSuccessEvent aoriMcallSuccessEvent) {
		DebugLog.d("mAdapter.selectedUserInfos.size() == " + MultiCallAdapter.selectedUsers.size());
		recyclerAdapter.notifyDataSetChanged();
		if ((MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.isEmpty())) {
			if (isPanelShowing) {
				hidePanel();
			}
		}
		initUserInfoList();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ExitSuccessEvent exitSuccessEvent) {
		recyclerAdapter.notifyDataSetChanged();
		initUserInfoList();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MulticallFinishEvent finishEvent) {
		// A finished call clears the shared selection, so every view reading it starts empty
		// again.
		MultiCallAdapter.selectedUsers.clear();
		recyclerAdapter.notifyDataSetChanged();
		initUserInfoList();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MulticallSelectStateChangEvent stateChangEvent) {
		// An add shows the badge directly. A removal hides it when the count reaches 0.
		if (stateChangEvent.isAdd) {
			showSelectedCount();
		} else {
			updateSelectedCountBadge();
		}
		// This fragment posts index 3 itself after notifying the changed rows, so for index 3 the
		// full recycler redraw is skipped.
		if (stateChangEvent.fragmentIndex != 3) {
			recyclerAdapter.notifyDataSetChanged();
		}
		initUserInfoList();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(VisitorLoginSuccessEvent event) {
		DebugLog.d("收到游客登录注册成功消息");
		// Refetches the first page in replace mode.
		onRefresh();
	}

	@Override
	public void onLoadMoreRequested() {
		DebugLog.d("onLoadMoreRequested");
		// Called by the adapter when the footer is reached; clearing isRefreshing makes the reply
		// append and sends any failure to the footer.
		isRefreshing = false;
		pageIndex ++;
		requestIndexData();
	}

	@Override
	public void onRefresh() {
		// Load-more stays off while a pull-to-refresh runs; refreshAdapterData or a failed request
		// turns it back on.
		recyclerAdapter.setEnableLoadMore(false);
		isRefreshing = true;
		// Saves the current page so restoreAfterFailedRefresh can return to it if page 1 cannot be
		// fetched.
		pageIndexBeforeRefresh = pageIndex;
		pageIndex = 1;
		requestIndexData();
	}

	private void initViews() {
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
		recyclerView.setItemAnimator(new DefaultItemAnimator()); // 解决条目刷新闪烁问题
		((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
		recyclerView.addOnItemTouchListener(new OnItemClickListener() { // RecyclerView条目点击事件
					@Override
					public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
					}

					@Override
					public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) { // 监听item的子控件
						// 点击item中的+号图案
						if (view.getId() == R.id.btn_add && position < userList.size()) {
							if(User.getInstance().isSignOut()) {
								AppUtils.toVisitorLoginActivity("多人聊天_推荐");
								return;
							}
							IndexBean.OnlyOneDataBean userInfo = userList.get(position);

							if (!AppUtils.noPhoneToBindPhoneActivity(getActivity())) {
								return;
							}
							if (LiveRoomManager.getInstance().isLoginLiveZego() ) {
								ToastUtils.showToast("在直播间中，请稍后再试");
								return;
							}
							// Adding waits for the server's call-status answer. Removing is local
							// and announced right away with (false, 3).
							if ( AppUtils.isAddMulticallUser(userInfo) ) {
								checkCallStatusThenSelect(view, position, userInfo);
							} else {
								unselectUser(position, userInfo);
								// 更新多人聊天搜索中的查找的结果的选中状态
								EventBus.getDefault().post(new MulticallSelectStateChangEvent(false, 3));
							}
						}
					}
				});
		// The adapter is created only once and kept across view recreation, so loaded rows
		// survive; it is attached to the new RecyclerView below.
		if (recyclerAdapter == null) {
			recyclerAdapter = new MultiCallAdapter(context);
			recyclerAdapter.openLoadAnimation();
			recyclerAdapter.setOnLoadMoreListener(this, recyclerView);
			recyclerAdapter.isFirstOnly(false);
			recyclerAdapter.setLoadMoreView(new LoadMoreFooter());
		}
		recyclerView.setAdapter(recyclerAdapter);
		// The panel list adapter is rebuilt with each view and is filled by initUserInfoList.
		userListAdapter = new SelectListAdapter(context);
		mListView.setAdapter(userListAdapter);

	}

	private void showSelectedCount() {
		// Unlike updateSelectedCountBadge, it shows the badge even when the count is 0.
		mTxtUserCount.setText("" + MultiCallAdapter.selectedUsers.size());
		mTxtUserCount.setVisibility(View.VISIBLE);
	}

	/**
	 * 更新选中用户数量
	 */
	private void updateSelectedCountBadge() {
		if (MultiCallAdapter.selectedUsers.size() > 0) {
			mTxtUserCount.setText("" + MultiCallAdapter.selectedUsers.size());
			mTxtUserCount.setVisibility(View.VISIBLE);
		} else {
			mTxtUserCount.setVisibility(View.GONE);
		}
	}

	private void requestIndexData() {
		HashMap<String, String> params = new HashMap<>();
		params.put(Constants.METHOD, "GetData");
		params.put(Constants.PAGE_INDEX, String.valueOf(pageIndex));
		params.put(Constants.position, "1008");
		params.put("ExpertType", "0");
		// Every outcome ends in finishRefresh. The branching inside depends on isRefreshing at
		// reply time.
		ApiRequestSender.getInstance().getIndexData(params, new ResultSubscriber() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// Only append mode reports a failure to the footer; a refresh stops its spinner
				// and restores paging.
				if( !isRefreshing ) {// 加载更多失败
					// Stepping back makes the next load-more ask for the same page again.
					pageIndex--;
					recyclerAdapter.loadMoreFail();
				} else {
					restoreAfterFailedRefresh();
				}
				finishRefresh();
			}

			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				Logger.d("群聊最近拨打 ---- " +  response.toString() );
				// Drops the reply if the fragment has been detached from its activity, before any
				// adapter or view is touched.
				if (isDetached()) return;
				if (response.isReturnStatus()) {
					IndexBean bean = (IndexBean) response.getData();
					// Set before branching, so either a refresh or an append counts as loaded.
					dataLoaded = true;
					if ( isRefreshing ) {
						userList = bean.getOnlyOneData();
						refreshAdapterData();
					} else {
						List< IndexBean.OnlyOneDataBean > onlyOneDataBeanList = bean.getOnlyOneData();
						if( onlyOneDataBeanList != null ) {
							recyclerAdapter.addData( onlyOneDataBeanList );
						}
						// A full page of 10 or more keeps load-more on; fewer (e.g. 6) or a null
						// list ends paging.
						if( onlyOneDataBeanList != null && onlyOneDataBeanList.size() >= 10 ) {//一页默认显示10条
							recyclerAdapter.loadMoreComplete();
						} else {
							recyclerAdapter.loadMoreEnd(false);
							Logger.d("loadMoreEnd");
						}
					}
				} else if (isRefreshing) {
					restoreAfterFailedRefresh();
				} else {
					pageIndex--;
					recyclerAdapter.loadMoreFail();
				}
				finishRefresh();
			}
		});
	}

	/**
	 * 解除选中用户
	 */
	private void unselectUser(int position, IndexBean.OnlyOneDataBean info) {
		// Removes the user by ID from the shared map and clears the flag on the clicked row. Every
		// row carrying that user ID is then redrawn.
		MultiCallAdapter.selectedUsers.remove(info.getUserID());
		IndexBean.OnlyOneDataBean userListInfo  =  userList.get(position);
		userListInfo.setSelected(false);
		for (int i = 0; i < userList.size(); i++) {
			IndexBean.OnlyOneDataBean userInfo = userList.get(i);
			if (info.getUserID().equals(userInfo.getUserID())) {
				recyclerAdapter.notifyItemChanged(i);
			}
		}
	}

	/**
	 * 查询用户状态后，再将用户添加到选中列表
	 */
	private void checkCallStatusThenSelect(View imageView, int position, IndexBean.OnlyOneDataBean userInfo) {
		HashMap<String, String> params = new HashMap<>();
		params.put(Constants.METHOD, "CheckUserCallStatus");
		params.put(Constants.USER_ID, userInfo.getUserID());
		// Sends the candidate's ID together with the IDs already selected. On success the user is
		// selected and (true, 3) is posted; otherwise the response is shown in the reused dialog,
		// and it is not shown again while the dialog is already visible.
		params.put("ToUserIDs", MultiCallAdapter.getSelectedUserIds());
		ApiRequestSender.getInstance().checkUserCallStatus(params, new ResultSubscriber(false) {
			@Override
			public void onNext(BaseResponse response) {
				super.onNext(response);
				if(  response.isReturnStatus() ) {
					selectUser(imageView, position, userInfo);
					EventBus.getDefault().post(new MulticallSelectStateChangEvent(true, 3));
				} else {
					if( callStatusDialog == null ) {
						callStatusDialog = new ApiErrorDialog(context, response );
					}
					if(  callStatusDialog != null && !callStatusDialog.isShowing() ) {
						callStatusDialog.showByBean( response );
					}
				}
			}
		});
	}

	/**
	 * 选中用户
	 */
	private void selectUser(View imageView, int position, IndexBean.OnlyOneDataBean info) {
		// Keyed by user ID, so selecting the same user twice keeps a single entry. Every row with
		// that ID is flagged and redrawn.
		MultiCallAdapter.selectedUsers.put(info.getUserID(), info);

		for (int i = 0; userList != null && i < userList.size(); i++) {
			IndexBean.OnlyOneDataBean userInfo = userList.get(i);
			if (info.getUserID().equals(userInfo.getUserID())) {
				userInfo.setSelected(true);
				recyclerAdapter.notifyItemChanged(i);
			}
		}
		// The badge is made visible before the fly-to-badge animation uses it as its target.
		mTxtUserCount.setVisibility(View.VISIBLE);
		AppUtils.Add2CartAnim(context, getActivity(), imageView, mTxtUserCount);
	}

	/**
	 * 隐藏面板
	 */
	private void hidePanel() {
		if ( isPanelAnimating ) return;
		// Slides the panel from its current Y to the container height, just below the bottom edge:
		// with a 1000 px container and the panel at 600, Y runs from 600 to 1000. The views are
		// hidden only at the end, so the panel stays visible while it slides.
		int panelMeasuredHeight = mRlMulticallLayout.getHeight() ;
		int panelTop = (int) ViewHelper.getY( mLlPanel );
		ValueAnimator animator = ValueAnimator.ofFloat(panelTop, panelMeasuredHeight);
		animator.setDuration( 400 );
		animator.setInterpolator( hideInterpolator );
		animator.setTarget( mLlPanel );

		animator.addUpdateListener( animation -> onPanelHideUpdate( animation ));
		animator.addListener( new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				isPanelAnimating =true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				isPanelAnimating = false;
				isPanelShowing = false;
					mRlMulticallLayout.setVisibility(View.INVISIBLE);
					mListView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		animator.start();
	}

	/**
	 * 显示面板
	 */
	private void showPanel() {
		if ( isPanelShowing || isPanelAnimating ) return;
		int panelHeight = mLlPanel.getHeight();
		int panelOriginHeight = mRlMulticallLayout.getHeight();
		Logger.d("mPanelHeight =" + panelHeight);
		Logger.d("mRlMulticallLayout =" + panelOriginHeight);
		// Slides from the container height up to container height minus panel height, so the
		// panel's bottom meets the container's bottom: 1000 and 400 give 1000 to 600. The views
		// become visible when the animation starts.
		ValueAnimator animator = ValueAnimator.ofFloat(panelOriginHeight,panelOriginHeight - panelHeight );
		animator.setDuration(400);
		animator.setTarget( mLlPanel );
		animator.setInterpolator( showInterpolator );

		animator.addUpdateListener( animation -> onPanelShowUpdate( animation ));
		animator.addListener( new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				mRlMulticallLayout.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.VISIBLE);
				isPanelAnimating = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				isPanelAnimating = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		animator.start();
		// Set right after start, not at the end, so an event that empties the selection mid-slide
		// still sees the panel as shown and hides it.
		isPanelShowing = true;
	}

	private void togglePanel() {
		DebugLog.d("changePanelState  == ");
		DebugLog.d("isPanelShowing  == " + isPanelShowing);
		if ( isPanelAnimating ) return;
		if (isPanelShowing) {
			hidePanel();
			// The arrow icon is swapped at tap time, before the slide finishes.
			mImgUpanddown.setImageResource(R.drawable.btn_back_up);
		} else {
			showPanel();
			mImgUpanddown.setImageResource(R.drawable.btn_back_down);
		}
	}

	private void onPanelShowUpdate(ValueAnimator animation) {
		// The animated value is an absolute Y within the parent and is applied with
		// ViewHelper.setY, not as a translation.
		float translationY = (float) animation.getAnimatedValue();

		ViewHelper.setY(mLlPanel, translationY);
	}

	private void onPanelHideUpdate(ValueAnimator animation) {
		float translationY = (float) animation.getAnimatedValue();
		ViewHelper.setY(mLlPanel, translationY);
	}

	private void finishRefresh() {
		if ( swipeRefreshLayout.isRefreshing() ) {
			swipeRefreshLayout.setRefreshing(false);
		}
		// After any reply, an empty or null list installs a freshly inflated no-data layout as the
		// adapter's empty view.
		if (userList == null || userList.isEmpty() ) {
			View view = LayoutInflater.from(context).inflate( R.layout.no_data_layout, null);
			recyclerAdapter.setEmptyView(view);
		}
	}

	private void restoreAfterFailedRefresh() {
		// Returns to the page before the refresh, re-enables the load-more that onRefresh turned
		// off, and resets the footer.
		pageIndex = pageIndexBeforeRefresh;
		recyclerAdapter.setEnableLoadMore(true);
		recyclerAdapter.loadMoreComplete();
	}

	private void refreshAdapterData(){
		boolean canLoadMore = false;
		if (userList == null || userList.isEmpty()) {
			canLoadMore = false;
			recyclerAdapter.setNewData(userList);
		} else {
			// With 8 or more rows (e.g. 12), paging stays on; with fewer (e.g. 5), the footer is
			// ended and load-more is turned off.
			if( userList.size() >= 8) {
				recyclerAdapter.setNewData(userList);
				canLoadMore = true;
			} else {
				recyclerAdapter.loadMoreEnd(false);
				canLoadMore = false;
				recyclerAdapter.setNewData(userList);
			}
		}
		recyclerAdapter.setEnableLoadMore(canLoadMore);
	}
}
