/*
 * Builds a two-row task list, sign-in then share, from the sticky OpenBoxActBean and shows it on
 * position 1 of a CustomViewPager with an always-visible link to the task page. Registration
 * happens in onCreate, so the event can arrive before any view exists. In that case the rows are
 * still built into integralList, and setupRecyclerView hands them to the new adapter. On destroy
 * it clears every sticky event on the default bus, so subscribers registering later get no earlier
 * sticky event of any type.
 */
package com.evriza.mcall2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.SignInIntegralAdapter;
import com.evriza.mcall2.entity.IntegralBean;
import com.evriza.mcall2.entity.bean.OpenBoxActBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class OpenBoxIntegralFragment extends BaseFragment {
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_see_more)
    TextView mTvSeeMore;
    private CustomViewPager viewPager;
    private SignInIntegralAdapter adapter;
    private List<IntegralBean> integralList = new ArrayList<>();
    private Context context;

    @Override
    protected void loadData() {

    }

    public OpenBoxIntegralFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the view exists means the handler may run with a null adapter, which
        // it checks for.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = View.inflate(getContext(), R.layout.open_box_integral_fragment, null);
        context = getContext();
        this.hasLoaded = true;
        // Reports a fixed count of 2, matching the two rows; the pager must already be set, and
        // this runs before binding.
        viewPager.setObjectForPosition(rootView, 1, 2);
        ButterKnife.bind(this, rootView);


        bindSeeMoreButton();
        setupRecyclerView();

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenBoxActBean bean) {

        // The list is cleared and refilled in place, so the list object handed to the adapter
        // stays the same.
        integralList.clear();

        // A share flag of 1 marks the share task done (1/1); any other value shows 0/1.
        String task = bean.getIsShare() == 1 ? "分享开宝箱活动(1/1)" : "分享开宝箱活动(0/1)";
        int isSign = bean.getIsSign();
        String scoreMsg = bean.getScoreMsg();
        IntegralBean shareBean = new IntegralBean(task, scoreMsg);
        IntegralBean signBean = new IntegralBean(isSign, "签到", "连续签到积分翻倍奖励");

        // Sign-in is always the first row and share the second.
        integralList.add(signBean);
        integralList.add(shareBean);


        if (adapter != null) {
            adapter.setNewData(integralList);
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

        // Only the first view creation builds the adapter and gives it the list; later views reuse
        // it.
        if (adapter == null) {
            adapter = new SignInIntegralAdapter(context);
            adapter.setNewData(integralList);
        }
        // Attached on every view creation, so each new recycler view gets the existing adapter.
        mRecycleView.setAdapter(adapter);
    }

    private void bindSeeMoreButton() {
        mTvSeeMore.setVisibility(View.VISIBLE);
        mTvSeeMore.setOnClickListener(view -> openTaskPage(view));
    }

    private void openTaskPage(View v){
        // Opens the task page through AppUtils, then reports the click as an analytics event.
        AppUtils.toMyTaskActivity(context);
        AppUtils.mobclickAgent(context,"open_box_act","开箱子活动页面-赚取积分页面-查看更多按钮点击");
    }

    public void setInfoFragment(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }


}
