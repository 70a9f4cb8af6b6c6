/*
 * Shows one of two record lists from a LuckyTreasureBean in a RecyclerView, picked by the type
 * argument: 100 lists getMyConsumeRecord through LuckyRecordAdapter and 200 lists getWinRecord
 * through LuckyWinHistoryAdapter. newInstance puts the type and bean into the arguments, onCreate
 * reads them back, and onCreateView binds the views and builds the list. The records are copied
 * when the view is built but reach the adapter only through loadData once the view exists, the
 * fragment is visible to the user and nothing has been loaded yet. onDestroyView resets both flags
 * so a rebuilt view loads again, and an empty list gets a no-data view with a type-specific
 * message.
 */
package com.evriza.mcall2.dialog.lukcyTreasure;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.LuckyRecordAdapter;
import com.evriza.mcall2.adapter.LuckyWinHistoryAdapter;
import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckyTreasureRecordChildFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Selects the adapter, the record source and the empty message; setupRecyclerView and
     * showEmptyView handle only 100 and 200.
     */
    private int type;
    private BaseQuickAdapter adapter;
    /**
     * Set once the records are handed to the adapter so later loadData calls do nothing; reset in
     * onDestroyView.
     */
    private boolean dataLoaded;
    /**
     * True only between onCreateView and onDestroyView, which keeps loadData from touching an
     * adapter whose view is gone.
     */
    private boolean viewCreated;
    /**
     * A fresh copy of the bean's records built for each view; showEmptyView decides on its size.
     */
    private List records;
    private LuckyTreasureBean bean;
    private Context context;

    /**
     * Type and bean travel in the arguments so the system can recreate the fragment with the same
     * values.
     */
    public static LuckyTreasureRecordChildFragment newInstance(int type, LuckyTreasureBean bean) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putSerializable("lucky_treasure", bean);
        LuckyTreasureRecordChildFragment fragment = new LuckyTreasureRecordChildFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void loadData() {
        // All three conditions must hold, e.g. a view that is built but not visible yet leaves the
        // adapter empty until a later loadData call.
        if (viewCreated&&visibleToUser&&!dataLoaded){
            adapter.setNewData(records);
            dataLoaded=true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Registered here and unregistered in onDestroy, so the subscription spans the whole
        // fragment life, not just the view.
        EventBus.getDefault().register(this);

        if (arguments != null) {
            type = arguments.getInt("type");
            bean = (LuckyTreasureBean) arguments.getSerializable("lucky_treasure");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = View.inflate(getContext(), R.layout.lucky_history_fragment, null);
        // Kept for the layout manager, the adapters and the empty-view inflation in this view's
        // setup.
        context = getContext();
        unbinder = ButterKnife.bind(this, root);
        // Set before setupRecyclerView because the loadData call inside it needs viewCreated to be
        // true.
        viewCreated = true;
        setupRecyclerView();
        return root;
    }

    private void setupRecyclerView() {
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRecycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Each case builds a new ArrayList and copies the bean's list into it, so the bean and the
        // matching list it returns must be non-null, since addAll throws on a null collection.
        switch (type) {
            case 100:
                adapter = new LuckyRecordAdapter(context);
                records = new ArrayList();
                records.addAll(bean.getMyConsumeRecord());
                break;
            case 200:
                adapter = new LuckyWinHistoryAdapter(context);
                records = new ArrayList();
                records.addAll(bean.getWinRecord());
                break;
        }
        mRecycleView.setAdapter(adapter);
        // isFirstOnly(false) lets BaseQuickAdapter play the load animation each time an item comes
        // into view, not just the first time.
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
        // Covers the case where the fragment is already visible when its view is built; otherwise
        // the data waits for the next loadData call.
        loadData();
        // Decides on the copied records rather than the adapter contents, so the empty view and
        // tips are set up even before loadData has run.
        showEmptyView();
    }

    private void showEmptyView() {
        // Skips the setup when the fragment is detached or its activity is gone or finishing,
        // since inflating needs a live context.
        if (isDetached()) return;
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (records == null || records.isEmpty()) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.no_data, null);
            TextView txtNoData = (TextView) emptyView.findViewById(R.id.txt_no_data);
            ImageView imgNoData = (ImageView) emptyView.findViewById(R.id.img_no_data);
            // The divider is hidden and the background made translucent so the no-data view fits
            // inside the dialog.
            emptyView.findViewById(R.id.view_line).setVisibility(View.GONE);
            ((RelativeLayout) emptyView.findViewById(R.id.rl_noDataMain)).setBackgroundResource(R.color.translucent);
            switch (type) {
                case 100:
                    txtNoData.setText("未找到你的抽奖记录哦");
                    imgNoData.setImageResource(R.drawable.empty_heart_view);
                    break;
                case 200:
                    txtNoData.setText("活动刚开始，暂时还没有人中奖哦");
                    imgNoData.setImageResource(R.drawable.empty_heart_view);
                    break;
            }
            // The adapter shows this view whenever it holds no items, and the tips text is hidden
            // in that case.
            adapter.setEmptyView(emptyView);
            mTvTips.setVisibility(View.GONE);
        } else {
            // The tips line appears only when there is at least one record.
            mTvTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields bound by ButterKnife are cleared here, and the flags are reset so a new view
        // built later passes the loadData checks again.
        unbinder.unbind();
        dataLoaded = false;
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent message) {
    }
}
