/*
 * Shows the call guide layout and closes itself when its acknowledge button is tapped.
 * PhoneCallActivity opens it once, for launches tagged from the user profile.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.mitetia.mlyy.R;

/**
 * 拨打电话的引导页面
 */
public class PhoneGuideActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layer_call_dialog_remind);
        findViewById(R.id.btn_guideKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
