/*
 * Shows the user's win records in a vertical list on position 2 of a CustomViewPager, with a "see
 * more" link that opens WinningHistoryActivity. It follows the same pattern as the prize page: the
 * root view is inflated and set up once, and the records come from the sticky OpenBoxActBean event
 * delivered on registration or later. setInfoFragment must supply the pager before the first
 * onCreateView.
 */
package com.evriza.mcall2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.WinningHistoryActivity;
import com.evriza.mcall2.adapter.WinRecordAdapter;
import com.evriza.mcall2.entity.bean.OpenBoxActBean;
import com.evriza.mcall2.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class OpenBoxHistoryFragment extends BaseFragment {
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    private WinRecordAdapter adapter;
    private Context context;
    private List<OpenBoxActBean.MyWinRecordBean> winRecords = new ArrayList<>();
    @BindView(R.id.tv_see_more)
    TextView mTvSeeMore;
    private View rootView;

    private CustomViewPager viewPager;
    private boolean dataReceived;

    @Override
    protected void loadData() {

    }

    public OpenBoxHistoryFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is refreshed on every call, even when the cached root view is returned.
        context = getContext();

        if (null == rootView) {

            rootView = View.inflate(getContext(), R.layout.open_box_integral_fragment, null);
            hasLoaded = true;
            ButterKnife.bind(this, rootView);
            setupRecyclerView();
            // Registration comes after setupRecyclerView because an already posted sticky bean is
            // handled here and uses the adapter and the link.
            EventBus.getDefault().register(this);


            if (!dataReceived) {
                updateEmptyView(winRecords);
            }

            int recordCount = winRecords == null ? 0 : winRecords.size();
            // Position 2 in the pager, with the record count at view creation, e.g. 0 before any
            // event.
            viewPager.setObjectForPosition(rootView, 2, recordCount);
            Log.d("vvvvvvv", "onCreateView: " + recordCount);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenBoxActBean bean) {
        dataReceived = true;
        List<OpenBoxActBean.MyWinRecordBean> myWinRecord = bean.getMyWinRecord();
        // Logs the size of the previous list, before it is replaced.
        Log.d("32323232", "initRecyclerView:  " + (winRecords == null ? 0 : winRecords.size()));

        winRecords = myWinRecord;

        updateEmptyView(winRecords);

        // Driven by the total record count, not the list length: 11 shows the link, 10 hides it.
        mTvSeeMore.setVisibility(bean.getMyWinRecordCount() > 10 ? View.VISIBLE : View.GONE);
        // A null list leaves the adapter's old data in place after the empty view is set.
        if (winRecords == null) return;

        adapter.setNewData(winRecords);


    }

    private void openWinningHistory(View v) {
        Intent intent = new Intent(context, WinningHistoryActivity.class);
        startActivity(intent);

    }

    private void updateEmptyView(List<OpenBoxActBean.MyWinRecordBean> list) {
        // Inflated on every call with the application context, but attached only for a null or
        // empty list.
        View emptyView = View.inflate(MCallApplication.getInstance().getContext(), R.layout.no_winning, null);

        if (null == list || list.size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }


    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        // Created and attached once, because the root view and its recycler view are reused.
        if (adapter == null) {
            adapter = new WinRecordAdapter(context, R.layout.open_box_history_item);
            mRecycleView.setAdapter(adapter);
        }
        adapter.setNewData(winRecords);

        mTvSeeMore.setOnClickListener(view -> openWinningHistory(view));
    }

    public void setInfoFragment(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
