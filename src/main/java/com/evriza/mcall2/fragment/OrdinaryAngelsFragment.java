/*
 * Shows a list of requirements, fetched from the server, and a submit button that stays disabled
 * until the response reports a rate of exactly "100". On view creation it starts the request, then
 * looks up the views and wires their clicks. The response fills the task adapter and stores the
 * rate in a field that onClick reads again. A submit click either opens the protocol screen, while
 * the per-account preference flag is still false, or starts the completion activity. A separate
 * copy link puts the QQ text onto the clipboard.
 */
package com.evriza.mcall2.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.AgreeProtocolActivity;
import com.evriza.mcall2.activity.ApplyAngelCompleteInfoActivity;
import com.evriza.mcall2.adapter.TaskAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ApplyAngelBean;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.MyListView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrdinaryAngelsFragment extends BaseFragment implements View.OnClickListener {
    private Context context;
    private TextView qqText,joinText;
    private MyListView taskList;
    private TaskAdapter adapter;
    private Button submitButton;
    private View rootView;
    /**
     * Null until a successful response arrives; while it is null the submit button is still
     * disabled.
     */
    private String rate;

    private void initViews() {
        joinText= (TextView) rootView.findViewById(R.id.txt_join);
        taskList = (MyListView) rootView.findViewById(R.id.listView_task);
        adapter = new TaskAdapter(getContext());
        taskList.setAdapter(adapter);
        submitButton= (Button) rootView.findViewById(R.id.btn_submissions);
        submitButton.setOnClickListener(this);
        // Starts disabled; only the response handler enables it, once the rate is "100".
        submitButton.setEnabled(false);
        joinText.setVisibility(View.GONE);
        qqText= (TextView) rootView.findViewById(R.id.tv_qq);
        rootView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyQq();
            }
        });
    }

    private void copyQq() {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assert cmb != null;
        // The clip has no label; its text is whatever the QQ view currently shows.
        cmb.setPrimaryClip(ClipData.newPlainText(null, qqText.getText()));
        //可在外部通过getPrimaryClip()获取被复制的内容
        if(cmb.hasPrimaryClip()){
            cmb.getPrimaryClip().getItemAt(0).getText();
            ToastUtils.showToast("QQ号复制成功");
        }
    }

    /**
     * 加载普通申请信息
     */
    private void loadApplyData() {
        showLoadingDialog(false);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetAngelApplyData");
        ApiRequestSender.getInstance().getAngelApplyData(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Hides the dialog on failure so it is not left on screen.
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("申请咨询师认证页面 ---- " + response.toString());
                // Once the fragment is detached or the host activity is finishing, the response is
                // dropped and no views are touched.
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if(response.isReturnStatus()){
                    ApplyAngelBean bean = (ApplyAngelBean) response.getData();
                    rate = bean.getRate();
                    List<ApplyAngelBean.RequireListBean> listBeans = bean.getRequireList();
                    // A null or empty requirement list leaves the adapter's current rows
                    // unchanged.
                    if(listBeans!=null&&listBeans.size()>0){
                        adapter.notifyData(listBeans);
                    }
                    // This is an exact string match: "99" or "100.0" leaves the button disabled.
                    if(rate.equals("100")) {
                        submitButton.setEnabled(true);
                    }else {
                        submitButton.setEnabled(false);
                    }
                }
                // Reached on both a true and a false return status.
                hideLoadingDialog();
            }
        });
    }

    public static OrdinaryAngelsFragment newInstance() {
        OrdinaryAngelsFragment fragment = new OrdinaryAngelsFragment();
        return fragment;
    }

    /**
     * Left empty; this fragment starts its request from onCreateView instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submissions:
                // The rate is checked again at click time, so the toast covers any click while it
                // is not "100".
                if(rate.equals("100")){
                    // The key adds the current account to a fixed prefix, so each account keeps
                    // its own flag. It defaults to false, so the protocol screen opens until that
                    // flag is stored as true.
                    if (!PreferenceUtils.getBoolean(context, "is_first_show_angel_protocol_" + AppUtils.getCurrentAccount(), false)) {
                        AgreeProtocolActivity.openLiveProtocolActivity(context,60);
                    }else{
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Passes false under the same key the completion activity reads.
                        intent.putExtra("isSpecial",false);
                        intent.setClass(context, ApplyAngelCompleteInfoActivity.class);
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.showToast("请先完成申请要求中的条件。");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.angel_introduction, container, false);
        // The request is sent before initViews runs. The response handler uses adapter and
        // submitButton, which initViews assigns by the time this method returns.
        loadApplyData();
        initViews();
        return rootView;
    }
}
