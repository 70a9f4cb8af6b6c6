/*
 * Pages through a fixed list of prebuilt views. Each view is added to the pager container when
 * instantiated and removed when destroyed, and the view itself is the page key.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    private Context context;

    public ViewPagerAdapter(List<View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view at this position in the list. That is the same view as the object
        // argument, because instantiateItem returns it.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        if (views == null) {
            return 0;
        }
        return views.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter, which treats every page as unchanged, so notifyDataSetChanged
        // does not rebuild existing pages.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because the key returned by instantiateItem is the view
        // itself.
        return arg0 == arg1;
    }
}
