/*
 * Newcomer welfare popup that shows a two-column grid of recommended users fetched from the index
 * API, and lets the user skip. Each show sends a fresh request with a loading indicator, and the
 * response fills the adapter only if the dialog is still showing. Tapping a grid item opens that
 * user's profile. The skip button sets isJump and dismisses, so the caller can read afterwards how
 * the dialog closed. Views must be bound in the constructor before setupRecyclerView uses
 * recycleView.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.NoviceWelfareAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * 新人福利dialog
 */
public class NoviceWelfareDialog extends BaseDialog {

    /**
     * Created once in setupRecyclerView. Later responses replace its items through setNewData
     * instead of creating a new adapter.
     */
    NoviceWelfareAdapter adapter;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    /**
     * Set only by the skip button and never reset, so it stays true for the rest of this
     * instance's life.
     */
    boolean isJump;
    private List<IndexBean.OnlyOneDataBean> recommendedUsers;

    public NoviceWelfareDialog(Context context, int gravity) {
        super(context, R.style.DialogStyle, gravity);
        this.context = context;
        setContentView(R.layout.novice_welfare_dialog);
        // Binding has to come before setupRecyclerView, which dereferences recycleView.
        ButterKnife.bind(this);
        setupRecyclerView();
    }


    private void setupRecyclerView() {
        recycleView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        // The grid has two columns.
        recycleView.setLayoutManager(new WrapContentGridLayoutManager(context,2));
        // Item clicks are caught by a touch listener on the RecyclerView rather than on the
        // adapter.
        recycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter bbaseAdapter, View view, int position) {
                // position indexes recommendedUsers, the same list handed to the adapter. While it is
                // null or empty, clicks do nothing.
                if (recommendedUsers != null && !recommendedUsers.isEmpty()) {
                    String userID =recommendedUsers.get(position).getUserID();
                    AppUtils.toUserInfoActivity(context, userID, true, "", 0);
                }
            }
        });
        // Only the first call creates and attaches the adapter; a repeated call keeps the existing
        // one.
        if (adapter == null) {
            adapter = new NoviceWelfareAdapter(context);
            adapter.openLoadAnimation();
            adapter.isFirstOnly(false);
            recycleView.setAdapter(adapter);
        }
    }

    /**
     * 加载首页接口数据
     */
    private void loadIndexData() {
        //显示加载视图
        showLoadingDialog(true);
        HashMap<String, String> subParams = new HashMap<>();
        // Always requests page 1; the position and ExpertType values are sent as fixed strings.
        subParams.put(Constants.controlName, "GetData");
        subParams.put(Constants.pageIndex, String.valueOf(1));
        subParams.put(Constants.position, "1004");
        subParams.put("ExpertType", "0");
        ApiRequestSender.getInstance().getIndexData(subParams, new ResultSubscriber() {
            @Override
            public void onError(Throwable t) {
                // A failed request only hides the loading view; the grid keeps whatever items it
                // showed before.
                super.onError(t);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse data) {
                super.onNext(data);
                Logger.d("首页人气推荐 ---- " + data.toString());
                //对话框已关闭时不再处理返回的数据
                if (!NoviceWelfareDialog.this.isShowing()) {
                    return;
                }
                // A false return status leaves the list and the grid unchanged, but the loading
                // view is still hidden.
                if (data.isReturnStatus()) {
                    IndexBean beans = (IndexBean) data.getData();
                    if (beans == null) return;
                    // recommendedUsers is replaced even when null or empty. In that case the adapter
                    // keeps its previous items and clicks are ignored.
                    recommendedUsers = beans.getOnlyOneData();
                    if (recommendedUsers != null && !recommendedUsers.isEmpty()) {
                        adapter.setNewData(recommendedUsers);
                    }
                }
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public boolean isJump() {
        return isJump;
    }

    @OnClick(R.id.btn_jump)
    public void onClick(View view) {
       if (view.getId()==R.id.btn_jump){
           isJump=true;
           dismiss();
       }
    }

    @Override
    public void show() {
        // super.show runs first so that isShowing is true when the response arrives. A response
        // that arrives after dismiss is dropped by that check.
        super.show();
        loadIndexData();
    }
}
