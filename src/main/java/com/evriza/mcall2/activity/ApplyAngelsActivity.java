/*
 * Shows the applicant's progress toward the application requirements and allows applying only when
 * that progress is complete. Every onResume asks the server for apply data. A rate of 100 or more
 * selects tvApply, and the requirement list fills the RecyclerView. Tapping apply opens the
 * protocol screen only when the stored rate is at least 100. A copy button puts tvQq's text on the
 * clipboard.
 */
package com.evriza.mcall2.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.ApplyCompleteAngelsAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ApplyAngelBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请实习咨询师
 */
public class ApplyAngelsActivity extends MCallFragmentActivity {

    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.rv_rate)
    RecyclerView rvRate;
    ApplyCompleteAngelsAdapter adapter;
    private Context context;
    /**
     * The progress value parsed from the server. It is 0 until the first successful response, so
     * tapping apply before then shows the requirement toast.
     */
    private int rate;

    private void initTitle() {
        mTxtTitle.setText("申请实习咨询师");
    }

    /**
     * A null or empty list leaves the RecyclerView as it was. Otherwise a new layout manager and
     * adapter are set on each call, so a reload replaces the earlier rows instead of appending to
     * them.
     */
    private void showRequireList(List<ApplyAngelBean.RequireListBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        } else {
            rvRate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            adapter = new ApplyCompleteAngelsAdapter(mContext);
            rvRate.setAdapter(adapter);
            adapter.addData(list);
        }

    }

    /**
     * Called from onResume, so coming back from the protocol screen refreshes both the rate and
     * the list.
     */
    private void loadApplyData() {

        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetAngelApplyData");

        ApiRequestSender.getInstance().getAngelApplyData(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("申请实习咨询师 ---- " + response.toString());

                if (isFinishing()) return;

                if (response.isReturnStatus()) {
                    ApplyAngelBean bean = (ApplyAngelBean) response.getData();
                    String rateStr = bean.getRate();
                    if (rateStr != null) {
                        // For example, "100" selects tvApply and "85" deselects it. A null rate
                        // leaves both rate and the button unchanged.
                        rate = Integer.valueOf(rateStr);
                        // The selected state only changes the button's look. The click handler
                        // checks rate again itself.
                        tvApply.setSelected(rate >= 100);
                    }
                    List<ApplyAngelBean.RequireListBean> requireList = bean.getRequireList();
                    showRequireList(requireList);
                }
                hideLoadingDialog();
            }
        });
    }

    //复制QQ
    private void copyQq() {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assert cmb != null;
        // The clip gets a null label and plain-text content taken from tvQq.
        cmb.setPrimaryClip(ClipData.newPlainText(null, tvQq.getText()));
        // The success toast shows only if the clipboard reports a primary clip after the set.
        if (cmb.hasPrimaryClip()) {
            cmb.getPrimaryClip().getItemAt(0).getText();
            ToastUtils.showToast("QQ号复制成功");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_angels);
        context = this;
        ButterKnife.bind(this);
        immersionBar.statusBarDarkFont(true).init();
        initTitle();

    }

    /**
     * Reloading here, rather than in onCreate, keeps rate current each time the screen returns to
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadApplyData();
    }

    @OnClick({R.id.img_left, R.id.tv_apply, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_apply:
                if (rate >= 100) {
                    AgreeProtocolActivity.openLiveProtocolActivity(context, 60);
                } else {
                    ToastUtils.showToast("请先完成申请要求中的条件。");
                }
                break;
            case R.id.tv_copy:
                copyQq();
                break;
        }
    }
}
