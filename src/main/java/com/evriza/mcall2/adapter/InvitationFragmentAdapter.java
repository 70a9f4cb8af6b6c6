/*
 * Feeds a fixed list of fragments to a ViewPager in list order, and reports zero pages when the
 * list is null.
 */
package com.evriza.mcall2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class InvitationFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public InvitationFragmentAdapter(List<Fragment> data, FragmentManager fm) {
        super(fm);
        this.fragments = data;

    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Expects i to be in range, since getCount reports the list size.
        return fragments.get(i);
    }
}
