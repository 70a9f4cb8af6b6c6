/*
 * Shows the box activity's prizes in a three-column grid on one page of a CustomViewPager. The
 * root view is inflated once and reused on later onCreateView calls. The adapter starts with
 * prizeList and is refilled by the sticky OpenBoxActBean event, which the bus delivers on
 * registration if one was posted earlier. setInfoFragment must supply the pager before the first
 * onCreateView, which reports the root view and prize count to the pager at position 0.
 */
package com.evriza.mcall2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.adapter.PrizeGoodsAdapter;
import com.evriza.mcall2.entity.bean.OpenBoxActBean;
import com.evriza.mcall2.view.CustomViewPager;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class OpenBoxGoodsFragment extends BaseFragment {
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    private View rootView;
    private CustomViewPager viewPager;
    private Context context;
    private List<OpenBoxActBean.PrizeInfoBean> prizeList = new ArrayList<>();
    private PrizeGoodsAdapter adapter;
    /**
     * Set once an event has arrived; it keeps onCreateView from adding the empty view again over
     * received data.
     */
    private boolean dataReceived;

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With the root view cached, inflation, binding, setup and bus registration happen once
        // per instance.
        if (null == rootView) {
            rootView = View.inflate(getContext(), R.layout.open_box_good_fragment, null);
            context = getContext();
            hasLoaded = true;

            ButterKnife.bind(this, rootView);
            setupRecyclerView();
            // Must come after setupRecyclerView, because a sticky bean already posted is handled
            // during registration and uses the adapter.
            EventBus.getDefault().register(this);
            if (!dataReceived) {
                updateEmptyView(prizeList);
            }

            // The count is taken before any event has replaced the list, e.g. 0 for the initial
            // empty list.
            int prizeCount = null == prizeList ? 0 : prizeList.size();
            viewPager.setObjectForPosition(rootView, 0, prizeCount);
            Log.d("vvvvvvv", "onCreateView: " + prizeCount);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering at fragment destruction matches the cached view, which outlives
        // onDestroyView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenBoxActBean bean) {
        dataReceived = true;
        // The event's list replaces the field as is and may be null, in which case only the empty
        // view is set.
        prizeList = bean.getPrizeInfo();
        updateEmptyView(prizeList);


        adapter.setNewData(prizeList);
    }

    private void updateEmptyView(List<OpenBoxActBean.PrizeInfoBean> list) {
        // A new empty view is inflated with the application context on every call but attached
        // only for a null or empty list.
        View emptyView = View.inflate(MCallApplication.getInstance().getContext(), R.layout.no_goods, null);
        if (null==list||list.size()==0){
            adapter.setEmptyView(emptyView);
        }
    }

    private void setupRecyclerView() {
        // Three columns with spacing 20, matching the three-column layout manager.
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(3, 20, false);

        GridLayoutManager layoutManager = new WrapContentGridLayoutManager(context, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecycleView.addItemDecoration(itemDecoration);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is created and attached once; later calls only refill it.
        if (adapter == null) {
            adapter = new PrizeGoodsAdapter(context);
            mRecycleView.setAdapter(adapter);
        }

        adapter.setNewData(prizeList);

    }

    public void setInfoFragment(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }


}
