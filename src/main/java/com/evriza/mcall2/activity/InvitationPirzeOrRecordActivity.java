/*
 * Shows the rebate-record and invitation-record pages in a swipeable pager under a tab strip,
 * opening on the page chosen by the "index" intent extra. onCreate sets the layout and binds the
 * views before setupPager runs, because setupPager uses the bound pager and tab strip. The back
 * arrow closes the screen.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.InvitationFragmentAdapter;
import com.evriza.mcall2.fragment.InvitationPeopleRecordFragment;
import com.evriza.mcall2.fragment.InvitationPrizeRecordFragment;
import com.evriza.mcall2.view.ZoomTabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录
 */
public class InvitationPirzeOrRecordActivity extends MCallFragmentActivity {


    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.head_tab_layout)
    ZoomTabLayout mHeadTabLayout;

    InvitationFragmentAdapter pagerAdapter;
    /**
     * Copy of the "index" extra. Zero, or a missing extra, opens the first page (rebate records);
     * any other value opens the second page (invitation records).
     */
    private int index = 0;

    private void setupPager() {
        index = getIntent().getIntExtra("index", 0);
        Logger.d("--index--" + index);
        List<Fragment> fragmentList = new ArrayList<>();

        InvitationPrizeRecordFragment prizeRecordFragment = new InvitationPrizeRecordFragment();
        InvitationPeopleRecordFragment peopleRecordFragment = new InvitationPeopleRecordFragment();
        fragmentList.add(prizeRecordFragment);
        fragmentList.add(peopleRecordFragment);

        pagerAdapter = new InvitationFragmentAdapter(fragmentList, getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        // There are only two pages, so a limit of 2 keeps both fragments in place while the user
        // switches tabs rather than destroying and recreating one.
        vp.setOffscreenPageLimit(2);
        // For example, index 5 falls into the else branch and shows page 1, the same as index 1.
        if (index == 0) {
            vp.setCurrentItem(0);
        } else {
            vp.setCurrentItem(1);
        }
        // The titles are in the same order as fragmentList, so the first tab labels the
        // prize-record fragment and the second labels the people-record fragment.
        List<String> list = new ArrayList<>();
        list.add("返利记录");
        list.add("邀请记录");
        mHeadTabLayout.setDataList(list);
        mHeadTabLayout.setupWithViewPager(vp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_prize_or_record);
        ButterKnife.bind(this);
        setupPager();
    }

    /**
     * Only the back arrow is wired here; the switch leaves room for more ids.
     */
    @OnClick({R.id.img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }
}
