/*
 * Final screen after account deletion. It sets its title, and btn_sure calls
 * AppUtils.logout(false), which is the only way out because onKeyDown consumes every key,
 * including back.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.util.AppUtils;

/**
 * 注销账号成功
 */
public class LogoutSuccessActivity extends MCallFragmentActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;


    @OnClick({R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_sure:
                AppUtils.logout(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_success);
        ButterKnife.bind(this);
        txtTitle.setText("账号注销");
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽所有按键，不能返回上一页
        return true;
    }
}
