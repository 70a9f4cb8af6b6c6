/*
 * Shows a paged list of recommended users from which the viewer picks 2 to 4 people for a
 * multi-person call, plus a slide-up panel that lists the picks. The selection lives in the static
 * map MultiCallAdapter.selectedUsers, which other screens also read. EventBus events keep the list
 * rows, the count badge and the panel in step with that map. onRefresh and onLoadMoreRequested set
 * pageIndex and isRefreshMode before calling loadPopularList, and the response callback reads that
 * mode to either replace or append rows. Views must be bound in onCreateView before loadData does
 * any work.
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
import com.evriza.mcall2.adapter.MultiCallAdapter;
import com.evriza.mcall2.adapter.SelectListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ApiErrorDialog;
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
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.DebugLog;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.PlayerItemView;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多人聊天--推荐项fragment
 */
public class MulticallAttentionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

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

    private Context context;

    /**
     * Set at the end of onCreateView so that loadData does nothing until the bound views exist.
     */
    private boolean isViewCreated;
    /**
     * Page number sent to the server, starting at 1; it is advanced before a load-more request and
     * stepped back when that request fails.
     */
    private int pageIndex = 1;
    private int pageIndexBeforeRefresh = 1;
    /**
     * Set on the first accepted response, after which loadData no longer starts a load.
     */
    private boolean isDataLoaded;
    /**
     * isPanelShowing says whether the selection panel is up or heading up; isPanelAnimating blocks
     * new show or hide requests while a slide runs.
     */
    private boolean isPanelShowing = false;
    private boolean isPanelAnimating = false;
    private Interpolator showInterpolator = new AccelerateInterpolator();
    private Interpolator hideInterpolator = new AccelerateInterpolator();

    /**
     * Chosen by the caller before each request; true replaces the rows with a first page, false
     * appends the next page.
     */
    private boolean isRefreshMode;
    private List<IndexBean.OnlyOneDataBean> userList = new ArrayList<>();

    private MultiCallAdapter recyclerAdapter;
    private ApiErrorDialog multiCallDialog;
    protected SelectListAdapter listAdapter;

    public static MulticallAttentionFragment newInstance() {
        return new MulticallAttentionFragment();
    }

    /**
     * Starts the first load only when the views exist, the inherited visibleToUser flag is set and
     * no response has been accepted yet. onCreateView also calls it, so whichever comes last, view
     * creation or visibility, triggers the load.
     */
    @Override
    protected void loadData() {
        if (!isViewCreated) {
            return;
        }
        if (visibleToUser && !isDataLoaded) {
            swipeRefreshLayout.setRefreshing(true);
            isRefreshMode = true;
            loadPopularList();
        }
    }

    /**
     * Rebuilds the panel list and footer texts from selectedUsers. With 2 selected, the badge
     * shows "2", the call button turns pink and the hint offers 4 - 2 = 2 more slots. With 4
     * selected, it prompts to start the call. With 1 or 5, the button stays gray and the hint
     * states the 2-4 rule.
     */
    public void initUserInfoList() {
        List<IndexBean.OnlyOneDataBean> userInfoList = new ArrayList<>();
        if (MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.isEmpty()) {

        } else {
            for (String userId : MultiCallAdapter.selectedUsers.keySet()) {
                userInfoList.add(MultiCallAdapter.selectedUsers.get(userId));
            }
        }
        // The list is passed even when empty, so the panel shows no leftover rows.
        listAdapter.notifyDataSetChanged(userInfoList);

        if (MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.isEmpty()) {
            mTxtNodata.setVisibility(View.VISIBLE);
            mTxtUserCount.setVisibility(View.GONE);
        } else {
            mTxtNodata.setVisibility(View.GONE);
            mTxtUserCount.setText(String.valueOf(MultiCallAdapter.selectedUsers.size()));
            mTxtUserCount.setVisibility(View.VISIBLE);
        }

        // The button color only signals readiness; onClick checks the 2-4 range again before
        // starting the call.
        if (MultiCallAdapter.selectedUsers != null && MultiCallAdapter.selectedUsers.size() >= 2 && MultiCallAdapter.selectedUsers.size() <= 4) {
            mTxtCallUser.setBackgroundResource(R.drawable.btn_pink_bg);
        } else {
            mTxtCallUser.setBackgroundResource(R.drawable.btn_gray_bg);
        }

        if (MultiCallAdapter.selectedUsers.size() >= 2 && MultiCallAdapter.selectedUsers.size() < 4) {
            mTxtUserNum.setText("还可添加" + (4 - MultiCallAdapter.selectedUsers.size()) + "个对象");
        } else if (MultiCallAdapter.selectedUsers.size() == 4) {
            mTxtUserNum.setText("快去发起通话吧");
        } else {
            mTxtUserNum.setText("需2-4人才可发起");
        }
    }

    /**
     * Clicks from four bound views arrive here; a click on the voice player is accepted but does
     * nothing.
     */
    @OnClick({R.id.txt_call_user, R.id.rl_multicall_layout, R.id.rl_multi_call_user,R.id.voice_player})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice_player:
                break;
            case R.id.txt_call_user:
                // Signed-out viewers go to visitor login before any analytics event or size check.
                if (User.getInstance().isSignOut()) {
                    AppUtils.toVisitorLoginActivity("多人聊天_推荐");
                    return;
                }
                AppUtils.mobclickAgent(context, "multicalls", "发起通话");

                if (MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.size() < 2 || MultiCallAdapter.selectedUsers.size() > 4) {
                    ToastUtils.showToast("需2-4人才可发起");
                    return;
                } else {
                    // Users are copied in the map's key iteration order, so the call screen gets
                    // that order rather than the order of picking.
                    List<IndexBean.OnlyOneDataBean> userInfoList = new ArrayList<>();
                    for (String userId : MultiCallAdapter.selectedUsers.keySet()) {
                        userInfoList.add(MultiCallAdapter.selectedUsers.get(userId));
                    }
                    AppUtils.toMulticallInfoActivity(context, userInfoList);
                }
                break;
            case R.id.rl_multicall_layout:
                changePanelState();
                break;
            // This bar toggles the panel like the collapse bar does, but only when someone is
            // selected, so an empty panel cannot be opened from here.
            case R.id.rl_multi_call_user:
                AppUtils.mobclickAgent(context, "multicalls", "聊天对象");
                if (MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.isEmpty()) {
                    return;
                }
                changePanelState();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds views, registers for events and sets up both lists, then marks the view as created
        // and calls loadData, which would have returned early before this point.
        context = getContext();
        View rootView = inflater.inflate(R.layout.multicall_recommend_fragment, null);
        ButterKnife.bind(this, rootView);
        // The check avoids a second registration when the view is created again for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        isViewCreated = true;
        loadData();
        AppUtils.mobclickAgent(context, "main_hall", "人气推荐");
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters to match the registration in onCreateView, and closes a call-status dialog
        // that is still on screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (multiCallDialog != null && multiCallDialog.isShowing()) {
            multiCallDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddOrRemoveMulticallSearchSuccessEvent event) {
        DebugLog.d("mAdapter.selectedUserInfos.size() == " + MultiCallAdapter.selectedUsers.size());
        recyclerAdapter.notifyDataSetChanged();

        if ((MultiCallAdapter.selectedUsers == null || MultiCallAdapter.selectedUsers.isEmpty()) && isPanelShowing) {
            hidePanel();
        }
        initUserInfoList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitSuccessEvent event) {
        recyclerAdapter.notifyDataSetChanged();
        initUserInfoList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MulticallFinishEvent event) {
        MultiCallAdapter.selectedUsers.clear();
        recyclerAdapter.notifyDataSetChanged();
        initUserInfoList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MulticallSelectStateChangEvent event) {
        if (event.isAdd) {
            showUserCount();

        } else {
            updateUserCountView();
        }
        if (event.fragmentIndex != 2) {
            recyclerAdapter.notifyDataSetChanged();
        }

        initUserInfoList();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisitorLoginSuccessEvent event) {
        DebugLog.d("收到游客登录注册成功消息");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while a refresh runs. setAdapterData turns it back on when the
        // new first page has at least 8 items, and a failed refresh restores it.
        recyclerAdapter.setEnableLoadMore(false);
        isRefreshMode = true;
        // Example: after page 3 has loaded, a refresh requests page 1, and a failure puts
        // pageIndex back to 3 so the next load-more asks for page 4.
        pageIndexBeforeRefresh = pageIndex;
        pageIndex = 1;
        loadPopularList();
    }

    @Override
    public void onLoadMoreRequested() {
        DebugLog.d("onLoadMoreRequested");
        isRefreshMode = false;
        // Advanced before the request; a failed or rejected page steps it back so the retry asks
        // for the same page.
        pageIndex++;
        loadPopularList();
    }

    private void initViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));//设置刷新动画颜色
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // Only the add button is handled; plain taps on a row do nothing.
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_add) {
                    // A position outside userList is ignored.
                    if (position < userList.size()) {
                        // Checked in order: signed in, phone bound, not in a live room. Any
                        // failure stops before the selection changes.
                        if (User.getInstance().isSignOut()) {
                            AppUtils.toVisitorLoginActivity("多人聊天_推荐");
                            return;
                        }
                        IndexBean.OnlyOneDataBean bean = userList.get(position);
                        if (!AppUtils.noPhoneToBindPhoneActivity(getActivity())) {//未绑定手机
                            return;
                        }
                        if (LiveRoomManager.getInstance().isLoginLiveZego()) {//在直播间中
                            ToastUtils.showToast("在直播间中，请稍后再试");
                            return;
                        }
                        // When AppUtils.isAddMulticallUser is true, the add waits for the server
                        // call-status check. Otherwise the user is removed locally at once, and
                        // the removal event carries index 2.
                        if (AppUtils.isAddMulticallUser(bean)) {
                            checkAndSelectUser(view, position, bean);
                        } else {
                            deselectUser(position, bean);
                            EventBus.getDefault().post(new MulticallSelectStateChangEvent(false, 2));
                        }
                    }
                }
            }
        });
        // The adapter is created once and kept when the view is created again, so its rows
        // survive; the RecyclerView is attached to it on each call.
        if (null == recyclerAdapter) {
            recyclerAdapter = new MultiCallAdapter(context);
            recyclerAdapter.openLoadAnimation();
            recyclerAdapter.setOnLoadMoreListener(this);
            recyclerAdapter.isFirstOnly(false);
            recyclerAdapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(recyclerAdapter);

        listAdapter = new SelectListAdapter(context);
        mListView.setAdapter(listAdapter);
    }

    /**
     * Used on removal: the badge shows the remaining count, or is hidden at zero.
     */
    private void updateUserCountView() {
        if (MultiCallAdapter.selectedUsers.size() > 0) {
            mTxtUserCount.setText(MultiCallAdapter.selectedUsers.size() + "");
            mTxtUserCount.setVisibility(View.VISIBLE);
        } else {
            mTxtUserCount.setVisibility(View.GONE);
        }
    }



    private void showUserCount() {
        mTxtUserCount.setText(MultiCallAdapter.selectedUsers.size() + "");
        mTxtUserCount.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the user to the shared map, then flags every row with the same user ID, not only the
     * tapped position. It then runs AppUtils.Add2CartAnim from the tapped view toward the count
     * badge.
     */
    private void selectUser(final View v, final int position, final IndexBean.OnlyOneDataBean user) {
        MultiCallAdapter.selectedUsers.put(user.getUserID(), user);
        for (int i = 0; userList != null && i < userList.size(); i++) {
            if (user.getUserID().equals(userList.get(i).getUserID())) {
                userList.get(i).setSelected(true);
                recyclerAdapter.notifyItemChanged(i);
            }
        }
        mTxtUserCount.setVisibility(View.VISIBLE);
        AppUtils.Add2CartAnim(context, getActivity(), v, mTxtUserCount);
    }

    /**
     * Only the tapped position is unflagged; the map entry is removed by user ID.
     */
    private void deselectUser(int position, IndexBean.OnlyOneDataBean user) {
        MultiCallAdapter.selectedUsers.remove(user.getUserID());
        userList.get(position).setSelected(false);
        recyclerAdapter.notifyItemChanged(position);
    }

    /**
     * Sends the candidate's ID together with the IDs already selected. The user is selected only
     * when the response arrives with a success status.
     */
    private void checkAndSelectUser(final View v, final int position, final IndexBean.OnlyOneDataBean user) {

        /**检查是否有通话 */
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "CheckUserCallStatus");
        map.put(Constants.userId, user.getUserID());
        map.put("ToUserIDs", MultiCallAdapter.getSelectedUserIds());

        ApiRequestSender.getInstance().checkUserCallStatus(map, new ResultSubscriber(false) {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isReturnStatus()) {
                    selectUser(v, position, user);
                    EventBus.getDefault().post(new MulticallSelectStateChangEvent(true, 2));
                } else {
                    // The dialog is built from the first rejected response and reused for later
                    // ones through showByBean; no second copy opens while it is showing.
                    if (multiCallDialog == null) {
                        multiCallDialog = new ApiErrorDialog(context, response);
                    }
                    if (multiCallDialog != null && !multiCallDialog.isShowing()) {
                        multiCallDialog.showByBean(response);
                    }
                }
            }
        });
    }

    /**
     * Turns load-more back on after onRefresh disabled it, and resets the footer with
     * loadMoreComplete. The rows already shown stay, because setNewData is not called.
     */
    private void restoreAfterFailedRefresh() {
        pageIndex = pageIndexBeforeRefresh;
        recyclerAdapter.setEnableLoadMore(true);
        recyclerAdapter.loadMoreComplete();
    }

    /**
     * 设置数据源到adapter中
     */
    private void setAdapterData() {
        // A null list only stops the spinner and sets the empty view.
        if (userList == null) {
            updateRefreshAndEmptyView();
            return;
        }
        if (userList.isEmpty()) {
            // An empty first page clears the rows and turns off paging; updateRefreshAndEmptyView
            // then sets the empty view.
            recyclerAdapter.setNewData(userList);
            recyclerAdapter.setEnableLoadMore(false);
        } else {
            // A first page of at least 8 items keeps load-more on. A shorter page ends paging at
            // once. An empty page turns load-more off and clears the adapter data.
            if (userList.size() >= 8) {
                recyclerAdapter.setNewData(userList);
                recyclerAdapter.setEnableLoadMore(true);
            } else {
                // Example: a first page of 5 rows marks the end, shows the 5 rows and disables
                // load-more, so page 2 is not requested.
                recyclerAdapter.loadMoreEnd(false);
                recyclerAdapter.setNewData(userList);
                recyclerAdapter.setEnableLoadMore(false);
            }
        }
    }

    /**
     * 刷新停止与空view
     */
    private void updateRefreshAndEmptyView() {
        // Runs after every outcome: it stops the spinner and sets a newly inflated empty view
        // whenever the list is empty.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        if (userList == null || userList.isEmpty()) {
            View view = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            recyclerAdapter.setEmptyView(view);
        }
    }

    /**
     * 加载人气推荐列表
     */
    private void loadPopularList() {
        // Sends the current pageIndex with fixed position and ExpertType values; the isRefreshMode
        // value set by the caller decides how the response is used.
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetData");
        map.put(Constants.pageIndex, String.valueOf(pageIndex));
        map.put(Constants.position, "1007");

        map.put("ExpertType", "0");
        ApiRequestSender.getInstance().getIndexData(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("群聊关注---- " + response.toString());

                // A response that arrives after detachment is dropped without touching views, and
                // isDataLoaded stays false.
                if (isDetached()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    IndexBean indexBean = (IndexBean) response.getData();
                    isDataLoaded = true;
                    if (isRefreshMode) {
                        // A refresh replaces userList with the new page; a null page becomes an
                        // empty list, so setAdapterData shows the empty state.
                        userList = indexBean.getOnlyOneData();
                        if (userList == null) {
                            userList = new ArrayList<>();
                        }
                        setAdapterData();
                    } else {
                        List<IndexBean.OnlyOneDataBean> onlyOneData = indexBean.getOnlyOneData();
                        if (onlyOneData != null) {
                            recyclerAdapter.addData(onlyOneData);
                        }
                        // Later pages keep paging only with at least 10 rows: a page 2 of 7 rows
                        // calls loadMoreEnd, while 10 rows leave the footer ready for page 3. The
                        // first page uses a threshold of 8 in setAdapterData.
                        if (onlyOneData != null && onlyOneData.size() >= 10) {
                            recyclerAdapter.loadMoreComplete();
                        } else {
                            recyclerAdapter.loadMoreEnd(false);
                            com.orhanobut.logger.Logger.d("loadMoreEnd");
                        }
                    }

                } else if (isRefreshMode) {
                    restoreAfterFailedRefresh();
                } else {
                    pageIndex--;
                    recyclerAdapter.loadMoreFail();
                }
                updateRefreshAndEmptyView();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a failed page load shows the retry footer. A failed refresh stops the
                // spinner and restores paging.
                if (!isRefreshMode) {
                    pageIndex--;
                    recyclerAdapter.loadMoreFail();
                } else {
                    restoreAfterFailedRefresh();
                }
                updateRefreshAndEmptyView();
            }
        });
    }

    /**
     * Ignored while a slide runs. The arrow icon is swapped at once, before the slide finishes.
     */
    private void changePanelState() {
        DebugLog.d("changePanelState  == ");
        DebugLog.d("isPanelShowing  == " + isPanelShowing);

        if (isPanelAnimating) {
            return;
        }
        if (isPanelShowing) {
            hidePanel();
            mImgUpanddown.setImageResource(R.drawable.btn_back_up);
        } else {
            showPanel();
            mImgUpanddown.setImageResource(R.drawable.btn_back_down);
        }
    }

    /**
     * Slides mLlPanel from its current Y down to the container's height, which puts it just below
     * the container's bottom edge. The container and list are hidden only when the slide ends, and
     * isPanelShowing is cleared at that point.
     */
    private void hidePanel() {
        if (isPanelAnimating) {
            return;
        }

        int panelHeight = mRlMulticallLayout.getHeight();
        // The current Y is cut to a whole number before it becomes the start value.
        ValueAnimator  animator = ValueAnimator.ofFloat((int) com.nineoldandroids.view.ViewHelper.getY(mLlPanel), panelHeight);
        animator.setDuration(400);
        animator.setInterpolator(hideInterpolator);
        animator.setTarget(mLlPanel);
        animator.addUpdateListener(animation -> updatePanelYAnimated(animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPanelAnimating = true;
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
     * Places the panel at the animated Y on each frame; updatePanelYAnimated does the same for the
     * hide slide.
     */
    private void updatePanelY(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setY(mLlPanel, animatedValue);
    }

    private void updatePanelYAnimated(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setY(mLlPanel, animatedValue);
    }

    /**
     * Example: a container 1000 px high and a panel 400 px high slide Y from 1000 to 600, so the
     * panel's bottom meets the container's bottom. The container and list become visible in
     * onAnimationStart, before the first frame.
     */
    private void showPanel() {
        if (isPanelShowing || isPanelAnimating) {
            return;
        }

        int height = mLlPanel.getHeight();
        int panelHeight = mRlMulticallLayout.getHeight();
        ValueAnimator animator = ValueAnimator
                .ofFloat(panelHeight, panelHeight - height);
        animator.setDuration(400);
        animator.setTarget(mLlPanel);
        animator.setInterpolator(showInterpolator);
        animator.addUpdateListener(animation -> updatePanelY(animation));
        animator.addListener(new Animator.AnimatorListener() {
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
        // Set as soon as the slide starts, whereas hidePanel clears the flag only when its slide
        // ends.
        isPanelShowing = true;
    }
}
