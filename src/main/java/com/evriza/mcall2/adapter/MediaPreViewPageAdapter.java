/*
 * Pages through media items, creating one MediaFragment per position that carries the item and the
 * showOriginal flag.
 */
package com.evriza.mcall2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.fragment.MediaFragment;

import java.util.List;

public class MediaPreViewPageAdapter extends FragmentStatePagerAdapter {
    private List<MediaBean> mediaList;
    private boolean showOriginal;
    /**
     * Leaves the list null, so getCount reports zero pages.
     */
    public MediaPreViewPageAdapter(FragmentManager fm) {
        super(fm);
    }
    public MediaPreViewPageAdapter(FragmentManager fm,List<MediaBean> mediaList,boolean showOriginal) {
        super(fm);
        this.mediaList=mediaList;
        this.showOriginal=showOriginal;
    }


    @Override
    public int getCount() {
        return mediaList == null ? 0 : mediaList.size();
    }
    @Override
    public Fragment getItem(int i) {
        // Builds a new fragment each time the pager asks for a page it does not already hold.
        return MediaFragment.newInstance(mediaList.get(i),showOriginal);
    }

}
