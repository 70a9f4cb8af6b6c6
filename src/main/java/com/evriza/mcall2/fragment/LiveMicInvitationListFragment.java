/*
 * Shows the live room's list of users waiting to connect to the mic. It loads the list from the
 * server and publishes the waiting count as a MicWaitEvent. Each successful response replaces the
 * list, moves the current user's entry to the top and hands it to the adapter. LiveLineEvent
 * broadcasts trigger reloads. Tapping invite posts a LiveOnlineEvent for other subscribers to
 * handle. The author also gets an auto-mic toggle: the server's reply is rebroadcast as a
 * LiveAutoMicBean, which this fragment receives to update the toggle.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.LiveLineUserAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ApplyBean;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveAutoMicBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.LiveLineEvent;
import com.evriza.mcall2.entity.event.LiveOnlineEvent;
import com.evriza.mcall2.entity.event.MicWaitEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间 连麦邀请列表
 */

public class LiveMicInvitationListFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView recycleView;

    /**
     * Created in initRecyclerView from onCreateView; the response callbacks and event handlers use
     * it.
     */
    LiveLineUserAdapter adapter;

    /**
     * Replaced whole by every successful response. Click positions index straight into it because
     * the adapter receives this same list.
     */
    private List<ApplyListBean> applyList = new ArrayList<>();

    private int page = 1;
    private boolean isAuthor;
    /**
     * Size of the last loaded list; postWaitCount raises a negative value to 0 before publishing
     * it.
     */
    private int connectCount;
    private Activity activity;
    private LiveDetailBean.OnlyOneDataBean liveInfo;
    /**
     * Seeded from liveInfo in onCreate, updated by LiveAutoMicBean events, and applied to the
     * toggle in onResume.
     */
    private boolean autoConnect;
    @BindView(R.id.tv_auto_mic)
    TextView tvAutoMic;

    private void initRecyclerView() {
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

        adapter = new LiveLineUserAdapter(activity, isAuthor, true);
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
        // Loading more is switched on or off per response in setAdapterData.
        adapter.setLoadMoreView(new LoadMoreFooter());
        recycleView.setAdapter(adapter);

        recycleView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int i) {
                // The tap position is used as an index into applyList, so an empty or null list
                // ends the handler.
                if (applyList == null || applyList.isEmpty()) {
                    return;
                }
                if (view.getId() == R.id.btn_invitation) {
                    // A second tap in quick succession is dropped so the invite is not posted
                    // twice.
                    if (CommonUtils.isDoubleClick()) {
                        return;
                    }
                    // A current live id of zero or less blocks the invite with a toast. When
                    // liveInfo is null this check is skipped.
                    if (liveInfo != null && liveInfo.getCurrentLiveID() <= 0) {
                        ToastUtils.showToast("该功能仅限开播后使用");
                        return;
                    }
                    ApplyListBean listBean = applyList.get(i);
                    // The fragment only announces the invite; a subscriber to LiveOnlineEvent
                    // performs it.
                    EventBus.getDefault().post(new LiveOnlineEvent(LiveOnlineEvent.INVITE_LIVE_LINE, listBean));
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
                if (applyList == null || applyList.isEmpty()) {
                    return;
                }
                // Opens the tapped user's profile, passing a label for where the user was opened
                // from.
                AppUtils.toUserInfoActivity(getContext(), applyList.get(i).getUserID() + "", "直播等待连麦列表");
            }
        });
    }

    private void postWaitCount() {
        if (connectCount < 0) {
            connectCount = 0;
        }
        // Every refresh publishes the count, including after a failed request, which republishes
        // the previous value.
        EventBus.getDefault().post(new MicWaitEvent(connectCount, true));
    }

    /**
     * 无论什么状态都请求，及时更新列表
     */
    private void loadConnectList() {
        // The live id and current live id are sent only when liveInfo is known.
        Map<String, String> map = new HashMap<>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "GetConnectList");
        if (liveInfo != null) {
            map.put(Constants.liveIdKey, String.valueOf(liveInfo.getLiveID()));
            map.put(Constants.currentLiveId, String.valueOf(liveInfo.getCurrentLiveID()));
        }
        map.put("Status",String.valueOf(-2));
        ApiRequestSender.getInstance().getConnectList(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Marks the load-more footer as failed and republishes the unchanged count.
                adapter.loadMoreFail();
                refreshViews();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("未连麦列表 ---- " + response.toString());
                // Only a successful status replaces the list. Null data returns early, so
                // refreshViews and the count post are skipped.
                if (response.isReturnStatus()) {
                    ApplyBean bean = (ApplyBean) response.getData();
                    if (bean == null) {
                        return;
                    }
                    // Empties the list the adapter still holds and redraws, so the old entries
                    // vanish before the new list is assigned.
                    if (applyList != null) {
                        applyList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    applyList = bean.getOnlyOneData();
                    page++;
                    if (applyList != null) {
                        // For example, a response with 3 entries leads to MicWaitEvent(3, true) in
                        // refreshViews.
                        connectCount = applyList.size();
                        setAdapterData();
                        // setAdapterData already moved the entry, so this call finds it first and
                        // leaves the order as is.
                        moveCurrentUserToTop();
                    }
                }
                refreshViews();
            }

        });
    }

    /**
     * Publishes the count, then adjusts the view by role. The author gets a "no online users"
     * empty view when the list is empty. A viewer's list is fixed at 200dp high once it has 4 or
     * more entries; with 3 or fewer the layout height is left unchanged.
     */
    private void refreshViews() {
        postWaitCount();
        if (isAuthor) {
            if (applyList == null || applyList.isEmpty()) {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.list_no_data_layout, null);
                TextView textView = (TextView) inflate.findViewById(R.id.txt_no_data);
                textView.setText("暂无在线用户");
                adapter.setEmptyView(inflate);
            }
        } else {
            if (applyList != null && applyList.size() >= 4) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(activity, 200));
                recycleView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 当前用户的麦位项置顶
     */
    private void moveCurrentUserToTop() {

        if (applyList == null || applyList.isEmpty()) {
            return;
        }
        // Removes every entry whose user id matches the current account and reinserts only the
        // last match at index 0. For example, [A, me, B] becomes [me, A, B].
        Iterator<ApplyListBean> iterator = applyList.iterator();
        ApplyListBean ownApply = null;
        while (iterator.hasNext()) {
            ApplyListBean bean = iterator.next();
            if (String.valueOf(bean.getUserID()).equals(AppUtils.getCurrentAccount())) {
                iterator.remove();
                ownApply = bean;
            }
        }
        if (null != ownApply) {
            applyList.add(0, ownApply);
        }
    }

    /**
     * Loading more stays on only for a full batch. With 9 entries the end footer is shown and
     * loading more is disabled; with 10 it is enabled; with 0 it is disabled.
     */
    private void setAdapterData() {
        Logger.d("size = " + applyList.size());
        moveCurrentUserToTop();
        Logger.d("after size = " + applyList.size());
        adapter.setNewData(applyList);
        if (!applyList.isEmpty()) {
            if (applyList.size() < 10) {
                adapter.loadMoreEnd(false);
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * 自动上麦
     */
    private void requestAutoConnect() {
        // liveInfo is dereferenced here, so it must be non-null. The server's message is toasted
        // whether or not the call succeeds.
        HashMap map = new HashMap<>();
        map.put("UserID", User.getInstance().getUserId());
        map.put("LiveID", liveInfo.getLiveID() + "");
        map.put(Constants.controlName, "AutoConnectSetting");
        ApiRequestSender.getInstance().autoConnectMic(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d(" --自动上麦 error = " + e.toString());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("-- 自动上麦 -- " + response.toString());
                ToastUtils.showToast(response.getMessageCN());
                if (response.isReturnStatus()) {
                    LiveAutoMicBean bean = (LiveAutoMicBean) response.getData();
                    if (bean != null) {
                        // Broadcasting the result lets this fragment's LiveAutoMicBean handler and
                        // any other subscriber update their auto-mic state.
                        EventBus.getDefault().post(bean);
                    }
                }
            }
        });
    }

    /**
     * Stores the role under "isAuthor" and the serialized live info under "info"; onCreate reads
     * both keys back.
     */
    public static LiveMicInvitationListFragment newInstance(boolean isAuthor, LiveDetailBean.OnlyOneDataBean liveInfoBean) {
        Bundle args = new Bundle();
        args.putBoolean("isAuthor", isAuthor);
        args.putSerializable("info", liveInfoBean);
        LiveMicInvitationListFragment fragment = new LiveMicInvitationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty; the first fetch starts in onCreate instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isAuthor = arguments.getBoolean("isAuthor");
            // Without arguments, isAuthor stays false and liveInfo stays null. In that case the
            // request omits the live ids and the invite check is skipped.
            liveInfo = (LiveDetailBean.OnlyOneDataBean) arguments.get("info");
        }
        autoConnect = liveInfo != null && liveInfo.isAutoConnect();
        loadConnectList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_live_mic_list, null);
        ButterKnife.bind(this,view);
        // onCreateView can run again on the same instance while unregistering happens only in
        // onDestroy, so registration is guarded to avoid a duplicate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView();
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveAutoMicBean bean) {
        // The state is stored even when the toggle view is gone, so that onResume can apply it
        // later.
        autoConnect = bean.isAutoConnect();
        if (bean.isAutoConnect()) {
            if (tvAutoMic == null) {
                return;
            }
            tvAutoMic.setSelected(true);
        } else {
            if (tvAutoMic == null) {
                return;
            }
            tvAutoMic.setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveLineEvent event) {
        Logger.d("---- event =" + event.eventType);
        // Types 1000, 1001 and 1013 reload only while attached and after the adapter exists; types
        // 1002 and 1004 need only the adapter. All other types are ignored.
        switch (event.eventType) {
            case 1000:
            case 1001:
            case 1013:
                if (isDetached()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                loadConnectList();
                break;
            case 1002:
            case 1004:
                if (adapter != null) {
                    loadConnectList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the author sees the auto-mic toggle. Its state is the last known auto-connect state,
        // starting from liveInfo, and it is unselected when liveInfo is null.
        if (isAuthor) {
            tvAutoMic.setVisibility(View.VISIBLE);
            if (autoConnect) {
                tvAutoMic.setSelected(true);
            } else {
                tvAutoMic.setSelected(false);
            }
        } else {
            tvAutoMic.setVisibility(View.GONE);
        }
    }

    /**
     * Taps are debounced, then a request is sent. The toggle's selected state changes only when
     * the server's LiveAutoMicBean arrives, not on the tap itself.
     */
    @OnClick(R.id.tv_auto_mic)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_auto_mic:
                if (CommonUtils.isDoubleClick()) {
                    return;
                }
                requestAutoConnect();
                break;
        }
    }
}
