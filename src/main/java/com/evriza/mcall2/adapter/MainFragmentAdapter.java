/*
 * Pages through a replaceable list of fragments with a FragmentStatePagerAdapter, which keeps
 * fragment state across page teardown. notifyData swaps in a new list and refreshes the pager.
 * releaseData empties and drops the list, so the count becomes zero.
 */
package com.evriza.mcall2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evriza.mcall2.fragment.BaseFragment;

import java.util.List;

public class MainFragmentAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;
    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
            return fragments.get(i);
    }
    public void notifyData(List<BaseFragment> fragments){
        this.fragments=fragments;
        notifyDataSetChanged();
    }
    public void releaseData(){
        if(fragments!=null){
            // Clears the list object that was passed to notifyData, since the adapter keeps that
            // same reference.
            fragments.clear();
            fragments=null;
        }
    }
}
