/*
 * Shows a list of selected images as swipeable, zoomable pages and closes the hosting preview
 * screen when a page is tapped. Four PhotoView pages are made in the constructor. instantiateItem
 * takes one from the pool, or makes a new one when the pool is empty, adds it to the container and
 * starts loading the image. destroyItem blanks the view and returns it to the pool, so page views
 * are reused rather than created for every page.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evriza.mcall2.activity.PreViewActivity;
import com.evriza.mcall2.entity.SelectImageItem;
import com.evriza.mcall2.util.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    List<SelectImageItem> items;
    /**
     * Idle page views: filled with four in the constructor, drained by instantiateItem and
     * refilled by destroyItem.
     */
    private List<PhotoView> pagePool = new ArrayList<>(4);

    public ImagePagerAdapter(Context context, List<SelectImageItem> items) {
        this.context = context;
        initPagePool();
        this.items = items;
    }
    private void initPagePool() {
        for (int i = 0; i < 4; i++) {
            PhotoView photoView = new PhotoView(context);
            pagePool.add(photoView);
        }
    }
    /**
     * Finishes only when the context is a PreViewActivity; the tapped view itself is not used.
     */
    private void finishPreview(View v) {
        if(context instanceof PreViewActivity){
            ((PreViewActivity) context).finish();

        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PhotoView) {
            PhotoView photoView = (PhotoView) object;
            // Clears the drawable before pooling so a reused view does not briefly show the
            // previous image.
            photoView.setImageDrawable(null);
            pagePool.add(photoView);
            container.removeView(photoView);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no items the returned view is not added to the container.
        if (items.isEmpty()) return new PhotoView(context);
        PhotoView photoView = pagePool.isEmpty() ? new PhotoView(context) : pagePool.remove(0);
        SelectImageItem item=items.get(position);
        container.addView(photoView);
        // Passes the small path as an extra argument only when it is non-empty; otherwise the
        // overload without it loads just the full path.
        if (!TextUtils.isEmpty(item.getSmallPath())) {
            ImageLoader.getInstance().loadBigImage(context,photoView, item.getPath(),item.getSmallPath());
        }else{
            ImageLoader.getInstance().loadBigImage(context,photoView, item.getPath());
        }
        photoView.setOnClickListener(view -> finishPreview(view));
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the PhotoView itself, because instantiateItem returns the view it added.
        return view == object;
    }
}
