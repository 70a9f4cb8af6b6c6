/*
 * Serves a fixed list of fragments to a ViewPager by position, and FragmentPagerAdapter keeps the
 * fragments it creates in the fragment manager.
 */
package com.evriza.mcall2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class VpFragmentAdapter extends FragmentPagerAdapter {


    List<Fragment> fragments;

    public VpFragmentAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager has no fragment for this page yet.
        return fragments.get(position);
    }
}
