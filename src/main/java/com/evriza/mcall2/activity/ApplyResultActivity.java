/*
 * Shows a fixed application-result screen with a title from string resources and a back arrow that
 * closes the activity.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 申请结果界面
 */
public class ApplyResultActivity extends MCallFragmentActivity {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_result);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        mTxtTitle.setText(R.string.apply_result);
        // immersionBar comes from the base activity; dark status-bar text is turned on before init
        // applies the settings.
        immersionBar.statusBarDarkFont(true).init();
        mImgLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Only the back arrow is handled, and any other id falls through to default.
     */
    @OnClick({R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            default:
                break;
        }
    }
}
