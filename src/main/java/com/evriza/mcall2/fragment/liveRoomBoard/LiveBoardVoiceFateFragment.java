/*
 * Fetches a live room's voice-fate ranking into `rankList` with the same `GetLiveRank` request as
 * the online list, but with Type "3". `newInstance` stores the two room ids as strings and
 * `onCreate` restores them. `onCreateView` binds the list and runs `initRecyclerView`, which
 * attaches the adapter and starts the fetch. After a reply, `refreshList` sets load-more from the
 * list size, and `showEmptyView` sets the no-data layout when the list is empty. No tap handling
 * is installed on the rows.
 */
package com.evriza.mcall2.fragment.liveRoomBoard;

import android.content.Context;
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

import com.evriza.mcall2.adapter.LiveBoardVoiceFateAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.LiveGiftRankBean;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间排行榜页
 */
public class LiveBoardVoiceFateFragment extends BaseFragment {


    /**
     * Assigned from `R.id.rv_content` by `LiveBoardVoiceFateFragment_ViewBinding` during
     * `ButterKnife.bind`.
     */
    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    private Context context;
    private LiveBoardVoiceFateAdapter adapter;

    /**
     * Refilled in place by `requestDataList`; `refreshList` and `showEmptyView` read only its
     * size.
     */
    private List<LiveGiftRankBean.OnlyOneDataBean.RankListBean> rankList = new ArrayList<>();
    /**
     * Both ids default to empty strings and keep them when the fragment has no arguments.
     */
    private String liveId = "";
    private String curLiveId = "";

    public LiveBoardVoiceFateFragment() {
        //Required empty public constructor
    }


    /**
     * Takes only the room ids; here the bundle is filled before it is attached.
     */
    public static LiveBoardVoiceFateFragment newInstance(int liveId, int curLiveId) {
        Bundle args = new Bundle();
        LiveBoardVoiceFateFragment fragment = new LiveBoardVoiceFateFragment();
        args.putString("liveId", liveId + "");
        args.putString("curLiveId", curLiveId + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveId = arguments.getString("liveId");
            curLiveId = arguments.getString("curLiveId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getActivity();
        View root_view = LayoutInflater.from(context).inflate(R.layout.fragment_live_board_voice_fate, null);
        ButterKnife.bind(this, root_view);
        initRecyclerView();
        loadData();
        return root_view;
    }


    /**
     * Empty; the fetch is started from `initRecyclerView` instead.
     */
    @Override
    protected void loadData() {

    }


    private void initRecyclerView() {

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created and attached only while the field is null.
        if (adapter == null) {
            adapter = new LiveBoardVoiceFateAdapter(getActivity());
            adapter.isFirstOnly(false);
            adapter.openLoadAnimation();
            recyclerView.setAdapter(adapter);
        }
        requestDataList();
    }

    /**
     * Identical to the online board's request except that Type is "3".
     */
    public void requestDataList() {

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(Constants.controlName, "GetLiveRank");
        hashMap.put(Constants.liveIdKey, String.valueOf(liveId));
        hashMap.put(Constants.currentLiveId, String.valueOf(curLiveId));
        hashMap.put("Type", "3");

        ApiRequestSender.getInstance().getLiveRank(hashMap, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showEmptyView();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // A reply that arrives after detach is ignored.
                if (isDetached()) return;

                Logger.d("直播间音缘榜 ----- " + response.toString());
                if (response.isReturnStatus()) {
                    LiveGiftRankBean data = (LiveGiftRankBean) response.getData();
                    LiveGiftRankBean.OnlyOneDataBean onlyOneData = data.getOnlyOneData();
                    // A reply without `OnlyOneData` returns before `showEmptyView` runs.
                    if (onlyOneData == null) return;
                    List<LiveGiftRankBean.OnlyOneDataBean.RankListBean> rankList = onlyOneData.getRankList();

                    // Clearing and refilling keeps the same list object; a null server list leaves
                    // it empty.
                    LiveBoardVoiceFateFragment.this.rankList.clear();
                    if (rankList != null) {
                        LiveBoardVoiceFateFragment.this.rankList.addAll(rankList);
                    }
                    refreshList();
                }
                // Reached for both successful and failed statuses; it acts only on an empty list.
                showEmptyView();
            }
        });

    }

    /**
     * Sets only the load-more state from the row count: 15 rows enable it, 4 rows call
     * `loadMoreEnd(false)` and then disable it, and 0 rows just disable it.
     */
    private void refreshList() {
        Logger.d("size = " + rankList.size());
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
        // The empty view is set on the adapter only when no rows have arrived, and only while the
        // fragment still has its activity.
        if ((rankList == null || rankList.isEmpty()) && getActivity() != null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(emptyView);
        }
    }
}
