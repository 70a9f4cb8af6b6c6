/*
 * Fetches and lists the online users of a live room's ranking board. `newInstance` packs the room
 * ids, a total count and the author flag into arguments, and `onCreate` reads them back.
 * `onCreateView` binds the list view, and `initRecyclerView` then installs the adapter and tap
 * handling before starting `requestDataList`. The server reply refills the shared `rankList`,
 * which both the adapter and the tap handler read, and the no-data layout is set when that list
 * ends up empty. A tap on another user either opens an owner control popup or posts an
 * `OnlineEvent`, depending on `isAuthor`.
 */
package com.evriza.mcall2.fragment.liveRoomBoard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.MyInformationActivity;
import com.evriza.mcall2.adapter.LiveBoardOnlineAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveGiftRankBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DismissBoardDialogEvent;
import com.evriza.mcall2.entity.event.LiveOnlineEvent;
import com.evriza.mcall2.entity.event.LongClickChatRoomAvatarEvent;
import com.evriza.mcall2.entity.event.OnlineEvent;
import com.evriza.mcall2.entity.event.SendLiveGiftEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.popupWindow.ControlLiveLinePopupWindow;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.domain.HXRoomUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间排行榜页-在线用户
 */
public class LiveBoardOnlineFragment extends BaseFragment {


    /**
     * Assigned by `LiveBoardOnlineFragment_ViewBinding` during `ButterKnife.bind` in
     * `onCreateView`; it is null before that call and after unbind.
     */
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    /**
     * Set to the host activity in `onCreateView`; the adapter, the user-info navigation and the
     * self-profile intent all use it.
     */
    private Context context;
    private LiveBoardOnlineAdapter adapter;

    /**
     * Kept as the same list object across refreshes: `requestDataList` clears and refills it, and
     * the tap handler indexes into it by adapter position.
     */
    private List<LiveGiftRankBean.OnlyOneDataBean.RankListBean> rankList = new ArrayList<>();
    /**
     * Both ids are held as text because `newInstance` stores them as strings; they stay empty
     * strings when the fragment has no arguments.
     */
    private String liveId = "";
    private String curLiveId = "";
    /**
     * Passed to the adapter through `setTotalNum` only when the adapter is first created.
     */
    private int num;
    /**
     * When true, tapping another user opens the control popup; when false, the tap is forwarded as
     * an `OnlineEvent`.
     */
    private boolean isAuthor;

    public LiveBoardOnlineFragment() {
        //Required empty public constructor
    }


    /**
     * The integer ids become strings by concatenation, so a `liveId` of 25 is stored as "25". The
     * bundle is attached first and filled afterwards through the same `args` reference.
     */
    public static LiveBoardOnlineFragment newInstance(int liveId, int curLiveId, int num, boolean isAuthor) {
        Bundle args = new Bundle();
        LiveBoardOnlineFragment fragment = new LiveBoardOnlineFragment();
        fragment.setArguments(args);
        args.putString("liveId", liveId + "");
        args.putString("curLiveId", curLiveId + "");
        args.putInt("num", num);
        args.putBoolean("isAuthor", isAuthor);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the fields keep their defaults: empty ids, `num` 0 and `isAuthor`
        // false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveId = arguments.getString("liveId");
            curLiveId = arguments.getString("curLiveId");
            num = arguments.getInt("num");
            isAuthor = arguments.getBoolean("isAuthor");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getActivity();
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View root_view = LayoutInflater.from(context).inflate(R.layout.fragment_live_board_online, null);
        ButterKnife.bind(this, root_view);
        initRecyclerView();
        // `initRecyclerView` has already issued the network request; the `loadData` override
        // called here has an empty body.
        loadData();
        return root_view;
    }

    @Override
    protected void loadData() {
    }

    //控制直播间观众
    private void showControlPopup(final ApplyListBean userInfo, boolean isSeatUser, final boolean isLiveAdmin) {
        // The chosen option is read from `getDismissType` only after the popup is dismissed. Each
        // handled code either navigates, posts an `EventBus` event built from `userInfo`, or shows
        // a toast; any other code falls to `default` and does nothing.
        final ControlLiveLinePopupWindow controlHostPopupWindow = new ControlLiveLinePopupWindow(getActivity());
        controlHostPopupWindow.setOnDismissListener(() -> {
            int type = controlHostPopupWindow.getDismissType();
            switch (type) {
                // Opens the user's info page through `AppUtils`, passing the user id as a string
                // and the current `liveId`.
                case 101:
                    //examine user information
                    AppUtils.toUserInfoActivity(context, true, userInfo.getUserID() + "", liveId);
                    break;
                case 104:
                    EventBus.getDefault().post(new LiveOnlineEvent(LiveOnlineEvent.STOP_LINE, userInfo));
                    break;
                case 106:
                    EventBus.getDefault().post(new LiveOnlineEvent(LiveOnlineEvent.INVITE_LIVE_LINE, userInfo));
                    break;
                case 103:
                    //cast out of live room
                    if (isLiveAdmin) {
                        ToastUtils.showToast("管理员不能被踢出房间");
                    } else {
                        EventBus.getDefault().post(new LiveOnlineEvent(LiveOnlineEvent.OUT_LIVE_ROOM, userInfo));
                    }
                    break;
                case 105:
                    //send gift to current user
                    EventBus.getDefault().post(new SendLiveGiftEvent(userInfo.getNickName(), userInfo.getUserID(), userInfo.getDataUrl()));
                    break;
                case 107:
                    // Builds a chat-room user record from the three fields `ApplyListBean`
                    // carries, with age and VIP set to fixed values. It posts that record as a
                    // long-press avatar event and then posts a dismiss event for the board dialog.
                    HXRoomUserInfo info = new HXRoomUserInfo();
                    info.setUserID(userInfo.getUserID());
                    info.setAge(0);
                    info.setDataUrl(userInfo.getDataUrl());
                    info.setVIP(false);
                    info.setNickName(userInfo.getNickName());
                    // The role value follows `isLiveAdmin`: 4 when true, 1 otherwise.
                    info.setRoomRole(isLiveAdmin ? 4 : 1);
                    EventBus.getDefault().post(new LongClickChatRoomAvatarEvent(info));
                    //dismiss board dialog fragment
                    EventBus.getDefault().post(new DismissBoardDialogEvent());
                    break;
                default:
                    break;
            }
        });
        // Anchored to the list view; `isSeatUser` and `isLiveAdmin` are passed through to decide
        // what the popup offers.
        controlHostPopupWindow.showPop(recyclerView, isSeatUser, isLiveAdmin);
    }

    private void initRecyclerView() {

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only `onItemClick` does work in this listener; `onSimpleItemChildClick` is left empty.
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // After this check, `position` indexes `rankList` directly, so adapter rows must
                // line up one-to-one with `rankList` entries.
                if (rankList == null || rankList.isEmpty()) return;

                Logger.d("-- position = " + position);
                LiveGiftRankBean.OnlyOneDataBean.RankListBean rankListBean = rankList.get(position);

                // The row's id, nickname and avatar URL are copied into an `ApplyListBean` because
                // `showControlPopup` and the events it posts take that type.
                ApplyListBean userInfo = new ApplyListBean();
                userInfo.setUserID(rankListBean.getUserID());
                userInfo.setNickName(rankListBean.getNickName());
                userInfo.setDataUrl(rankListBean.getDataUrl());

                // Tapping your own row opens `MyInformationActivity` whatever `isAuthor` is.
                // Because `equals` is called on the current user's id, that id must be non-null
                // here.
                if (User.getInstance().getUserId().equals(rankListBean.getUserID())) {
                    Intent intent = new Intent(context, MyInformationActivity.class);
                    startActivity(intent);
                } else {
                    if (isAuthor) {
                        // Both flags count as true only when they equal 1; any other value is
                        // passed as false.
                        showControlPopup(userInfo, rankListBean.getIsSeatUser() == 1, rankListBean.getIsLiveUser() == 1);
                    } else {
                        EventBus.getDefault().post(new OnlineEvent(true, rankListBean));
                    }
                }
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // The adapter is created, configured and attached only while the field is still null.
        if (adapter == null) {
            adapter = new LiveBoardOnlineAdapter(context);
            adapter.isFirstOnly(false);
            adapter.openLoadAnimation();
            adapter.setTotalNum(num);
            recyclerView.setAdapter(adapter);
        }
        // The fetch starts as soon as setup finishes, so every `onCreateView` triggers a new
        // request.
        requestDataList();
    }

    /**
     * Sends a `GetLiveRank` request with both room ids and Type "2"; the voice-fate board uses the
     * same call with Type "3".
     */
    public void requestDataList() {

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(Constants.controlName, "GetLiveRank");
        hashMap.put(Constants.liveIdKey, String.valueOf(liveId));
        hashMap.put(Constants.currentLiveId, String.valueOf(curLiveId));
        hashMap.put("Type", "2");

        ApiRequestSender.getInstance().getLiveRank(hashMap, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure, existing rows stay; the no-data layout appears only if the list is
                // still empty.
                showEmptyView();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Once the fragment is detached, the reply is dropped so the adapter is not
                // touched.
                if (isDetached()) return;

                Logger.d("直播间新在线用户列表 ----- " + response.toString());
                if (response.isReturnStatus()) {
                    LiveGiftRankBean data = (LiveGiftRankBean) response.getData();
                    LiveGiftRankBean.OnlyOneDataBean onlyOneData = data.getOnlyOneData();
                    // A successful reply without `OnlyOneData` returns before `showEmptyView`,
                    // leaving the list as it was.
                    if (onlyOneData == null) return;

                    List<LiveGiftRankBean.OnlyOneDataBean.RankListBean> rankList = onlyOneData.getRankList();
                    // Clearing and then adding keeps the same list object. A null server list
                    // leaves it empty, which then shows the no-data layout.
                    LiveBoardOnlineFragment.this.rankList.clear();
                    if (rankList != null) {
                        LiveBoardOnlineFragment.this.rankList.addAll(rankList);
                    }
                    refreshList();
                }
                // Runs for both successful and failed statuses; it only acts when the list is
                // empty.
                showEmptyView();
            }
        });
    }

    private void refreshList() {
        Logger.d("size = " + rankList.size());
        // The adapter receives the fragment's own list. Load-more then follows the row count: 12
        // rows enable it, 7 rows call `loadMoreEnd(false)` and disable it, and 0 rows just disable
        // it.
        adapter.setNewData(rankList);
        if (!rankList.isEmpty()) {
            if (rankList.size() >= 10) adapter.setEnableLoadMore(true);
            else {
                adapter.loadMoreEnd(false);
                adapter.setEnableLoadMore(false);
            }
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    private void showEmptyView() {
        // Needs both the activity and a context, since inflating the layout requires a context.
        if ((rankList == null || rankList.isEmpty()) && getActivity() != null && getContext() != null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(emptyView);
        }
    }
}
