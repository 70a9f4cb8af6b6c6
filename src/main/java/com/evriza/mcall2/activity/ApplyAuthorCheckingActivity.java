/*
 * Shows a review-in-progress screen: it makes the back arrow visible, sets the title and dark
 * status-bar text, and closes when the arrow is tapped.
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

public class ApplyAuthorCheckingActivity extends MCallFragmentActivity {
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    /**
     * Must run after ButterKnife.bind, because it writes to the bound views.
     */
    private void initView() {
        mImgLeft.setVisibility(View.VISIBLE);
        mTxtTitle.setText("正在审核");
        immersionBar.statusBarDarkFont(true).init();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applyauthorchecking_activity);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The back arrow only closes this screen.
     */
    @OnClick(R.id.img_left)
    public void onClick() {
        finish();
    }
}
