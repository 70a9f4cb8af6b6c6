/*
 * Lists the account-deletion notices from a string array resource. After the user confirms in a
 * LogoutAccountDialog, it sends a "UserLogoffApply" request, and on a successful response it opens
 * LogoutSuccessActivity. The dialog's dismissal is the only path from the button to the network
 * call.
 */
package com.evriza.mcall2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.LogoutContentAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.LogoutAccountDialog;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 注销账号
 */
public class LogoutAccountActivity extends MCallFragmentActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_left)
    ImageView imgBack;

    @OnClick({R.id.img_left,R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_sure:
                // Touches outside the dialog do not cancel it; its size is 266 by 188.
                LogoutAccountDialog dialog = LogoutAccountDialog.newInstance();
                dialog.setOutCancel(false)
                        .setAnimStyle(R.style.DialogStyle)
                        .setSize(266, 188)
                        .show(getSupportFragmentManager());
                // Both confirming and cancelling dismiss the dialog, so the listener reads
                // isConfirm to go on only after a confirmation.
                dialog.setOnDismissListener(() -> handleDialogConfirm(dialog));
                break;

        }
    }

    //确认注销账号
    private void handleDialogConfirm(LogoutAccountDialog dialog) {
        if(dialog.isConfirm()){
            requestLogout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_account);
        ButterKnife.bind(this);
        immersionBar.statusBarDarkFont(true).init();
        txtTitle.setText("账号注销");
        imgBack.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        LogoutContentAdapter adapter =new LogoutContentAdapter();
        recyclerView.setAdapter(adapter);
        String [] strings= getResources().getStringArray(R.array.logoutAccountContent);
        // The adapter rows come straight from the logoutAccountContent array, one row per string.
        adapter.setNewData(Arrays.asList(strings));
    }

    private void requestLogout(){
        // The loading dialog is hidden in both onError and onNext.
        showLoadingDialog(true);

        Map<String ,String> map =new HashMap<>();
        // The action name travels under Constants.controlName in the request map.
        map.put(Constants.controlName,"UserLogoffApply");
        ApiRequestSender.getInstance().logoutAccount(map, new ResultSubscriber(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MCallApplication.getInstance().showToast(R.string.network_error_msg);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Returns before touching the dialog or starting a new screen when this activity
                // is already closing.
                if(isFinishing()) return;
                hideLoadingDialog();
                Logger.d("logoutAccount ="+response.toString());
                // A false status only hides the loading dialog; this screen stays open after
                // success as well.
                if(response.isReturnStatus()){
                    Intent intent =new Intent(LogoutAccountActivity.this,LogoutSuccessActivity.class);
                    startActivity(intent);
                }
            }

        });
    }
}
