/*
 * Confirmation screen shown after a submission. The back image, the confirm text and any key press
 * all open MainActivity in a new task and close this screen.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

public class AngelApplyFinishActivity extends MCallFragmentActivity implements View.OnClickListener {
    /**
     * Set in onCreate before init runs, and used by navigateToMain to build the intent.
     */
    private Context context;
    private TextView tvSure;

    private void init() {
        initViews();

        immersionBar.statusBarDarkFont(true).init();
    }

    // txtTitle and imgLeft are fields inherited from MCallFragmentActivity
    private void initViews() {
        // Assigns the inherited title and back-image fields from this screen's own layout.
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("已提交");
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);

        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
    }

    private void navigateToMain() {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing after the start removes this screen from the back stack, so returning from
        // MainActivity does not show it again.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
            // The back image and the confirm text share the same action.
            case R.id.tv_sure:
                navigateToMain();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.fill_submit);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, not only back, leads to MainActivity. The method returns false without
        // calling the superclass handler.
        navigateToMain();
        return false;
    }
}
