/*
 * Pages through a list of prebuilt views, attaching each to the pager container when shown and
 * detaching it when dropped. The view itself is the page key.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class VpInvitationFriendAdapter extends PagerAdapter {

    List<View> views;
    Context context;

    public VpInvitationFriendAdapter(List<View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the object that instantiateItem returned, which is the page's view.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so each list entry must not already be attached
        // elsewhere when the pager instantiates it.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
