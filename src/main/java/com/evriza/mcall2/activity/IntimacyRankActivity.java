/*
 * Shows the intimacy ranking screen by hosting IntimacyRankFragment in a shared layout.
 * openIntimacyRankActivity starts it from any Context. onCreate sets the title and dark status-bar
 * text, and the back image finishes it.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.fragment.IntimacyRankFragment;

public class IntimacyRankActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_nesting_activity_layout);
        // Binding has to follow setContentView, because the bindings look up tvTitle and img_back
        // in the window's decor view.
        ButterKnife.bind(this);
        immersionBar.statusBarDarkFont(true).init();
        tvTitle.setText(getResources().getString(R.string.intimacy_ranking));
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores its own copy, so adding again would stack a second fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, IntimacyRankFragment.newInstance()).commit();
        }
    }

    public static void openIntimacyRankActivity(Context context) {
        Intent intent = new Intent(context, IntimacyRankActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
