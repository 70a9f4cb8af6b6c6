/*
 * Shows a three-column grid of banner entries fetched from the server, with a back button that
 * closes the screen. onCreate sets the layout, stores the activity as the context, binds views
 * with ButterKnife and then calls initView. initView builds the grid and its adapter before it
 * starts the banner request. The request's callback adds the returned list to that adapter, so the
 * adapter must exist before loadBanners runs. When the adapter still holds nothing after a
 * response, an empty-state layout is shown in its place.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.BannerAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Act as action center
 */

public class ActionCenterActivity extends MCallFragmentActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private Context context;
    private BannerAdapter adapter;

    private void initView() {
        initRecyclerView();

        loadBanners();
    }

    private void initRecyclerView() {
        // Three spans per row, so for example seven banners fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rvContent.setLayoutManager(layoutManager);
        adapter = new BannerAdapter(context);
        rvContent.setAdapter(adapter);
    }

    //加载 banner图
    private void loadBanners() {
        // The control name selects the server operation, and AutoID is always sent with the same
        // fixed value.
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetBannerInfo");
        params.put("AutoID", "3053");
        ApiRequestSender.getInstance().getBannerInfo(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // The response can arrive after the user has left, and returning here keeps a
                // finished activity from touching the adapter or inflating views.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                Logger.d("获取数据 --- " + response.toString());
                if (response.isReturnStatus()) {
                    // The cast assumes that the data of a successful banner response is a
                    // NewBanner.
                    NewBanner data = (NewBanner) response.getData();
                    List<BannerBean> bannerBeanList = data.getOnlyOneData();
                    if (bannerBeanList != null) {
                        adapter.addData(bannerBeanList);
                    }
                }
                // This check runs after both successful and failed-status responses, so a request
                // that brings nothing into an empty adapter still shows the empty tip.
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    //empty tip
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
                    adapter.setHeaderAndEmpty(true);
                    adapter.setEmptyView(emptyView);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_center);
        // This is stored before initView because initRecyclerView and the response handler both
        // read this context.
        context = this;

        immersionBar.statusBarDarkFont(true).init();
        // Binding must come before initView, which dereferences rvContent.
        ButterKnife.bind(this);

        initView();
    }

    @OnClick(R.id.img_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

}
