/*
 * Shows the full topic list: a screen with a title bar and back button, and a TopicsFragment in
 * its content area. openTopicsActivity starts it. onCreate sets the layout, binds the views, fills
 * the title from the topic string resource and puts the fragment into R.id.container.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.fragment.TopicsFragment;

/**
 * 文件描述：全部话题
 */
public class TopicsActivity extends MCallFragmentActivity {

    @BindView(R.id.img_left)
    ImageView mIvBack;

    @BindView(R.id.txt_title)
    TextView tvTitle;

    /**
     * Needs only a Context; this activity reads no extras.
     */
    public static void openTopicsActivity(Context context) {
        context.startActivity(new Intent(context, TopicsActivity.class));
    }

    @OnClick({R.id.img_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        // Binding must come before tvTitle and mIvBack are used below.
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.topic));
        mIvBack.setVisibility(View.VISIBLE);
        //设置沉浸式
        immersionBar.statusBarDarkFont(true).init();

        // Uses replace rather than add, so after recreation any fragment restored in the container
        // is swapped for a fresh instance instead of having a second one stacked on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, TopicsFragment.newInstance("TopicsFragment")).commit();
    }
}
