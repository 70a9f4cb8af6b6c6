/*
 * Hosts PersonVoiceShowListFragment for the user whose id arrives in the Constants.tNum extra, and
 * passes on the "is_back" extra as well. initData reads the intent before initFragment places a
 * new fragment into R.id.container in a single transaction.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.fragment.PersonVoiceShowListFragment;

public class VoiceShowListActivity extends MCallFragmentActivity {

    private String userId;

    private String backFlag;

    private int pageId;

    private long time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voiceshow_list_activity);
        ButterKnife.bind(this);
        initData();
        initFragment();

    }

    private void initData() {
        userId = getIntent().getStringExtra(Constants.tNum);
        backFlag = getIntent().getStringExtra("is_back");
        pageId = getIntent().getIntExtra("page_id", 0);
        time = getIntent().getLongExtra("time", 0);
    }

    private void initFragment() {
        Log.d("10101010", "toPersonVoiceShowAcitivity:  --- " + backFlag);
        // Using replace rather than add swaps out any fragment already in the container instead of
        // stacking a new one on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,PersonVoiceShowListFragment.newInstance(userId, backFlag)).commit();
    }


}
