/*
 * Shows the reward and voice-reward notification screen: sets the title bar, applies a dark
 * status-bar font and hosts an OfferMessageFragment in the messages_fragment container, while the
 * back image closes the screen through its bound click handler.
 */
package com.evriza.mcall2.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.fragment.OfferMessageFragment;

public class OfferMsgRemindActivity extends MCallFragmentActivity {

    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("悬赏&赏声通知");
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_left)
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
        setContentView(R.layout.offer_msg_activity);

        ButterKnife.bind(this);
        initTitleBar();
        immersionBar.statusBarDarkFont(true).init();

        // Adds the fragment only on first creation; after a recreation the fragment manager
        // restores the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.messages_fragment, OfferMessageFragment.newInstance());
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
