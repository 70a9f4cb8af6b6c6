/*
 * Shows either one full-screen zoomable image or a swipeable gallery of images with a position
 * counter, depending on the intent extras. onCreate reads the "url", "photo_list" and "index"
 * extras before initView, which branches on url. A non-empty url shows the single PhotoView and
 * hides the pager and counter. An empty url hides the single view and calls setupViewPager, which
 * builds one blank PhotoView per list entry into pageViews. PhotoPagerAdapter reads pageViews and
 * photoList by the same position and loads each image only when its page is instantiated.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.PhotoViewPager;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class UserBigAvatarActivity extends MCallFragmentActivity {
    private PhotoViewPager viewPager;
    /**
     * Stays empty unless the "url" extra is present; an empty value selects gallery mode in
     * initView.
     */
    private String url = "";

    /**
     * Holds one pre-inflated PhotoView per photoList entry, in the same order; the adapter indexes
     * both lists with one position, so their sizes must match.
     */
    private List<View> pageViews = new ArrayList<>();
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Zero-based starting page from the "index" extra (default 0); it is shown to the user as
     * currentIndex + 1.
     */
    private int currentIndex;
    private TextView numText;
    private PhotoPagerAdapter adapter;
    private Context context;

    private void initView() {
        immersionBar.statusBarDarkFont(false).init();
        PhotoView singlePhotoView = findViewById(R.id.icon);

        // Remote addresses go through the image loader, anything else is treated as a local file path
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains("http")) {
            ImageLoader.getInstance().loadImage(context,singlePhotoView,url);
        } else {
            singlePhotoView.setImageBitmap(BitmapFactory.decodeFile(url));
        }

        viewPager = findViewById(R.id.viewPager);
        numText = findViewById(R.id.tv_num);

        findViewById(R.id.iv_back).setOnClickListener((v) -> onBackClick(v));

        // Gallery mode: no single url was passed, so the pager and its counter replace the single
        // image.
        if (TextUtils.isEmpty(url)) {
            singlePhotoView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            numText.setVisibility(View.VISIBLE);

            if (null != photoList) {
                setupViewPager();
            }
        } else {
            singlePhotoView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            numText.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void setupViewPager() {
        PhotoView photoView;

        LayoutInflater inflater = getLayoutInflater();
        // Pages are created up front but left empty; the image for a page is loaded only in
        // instantiateItem.
        for (int i = 0; i < photoList.size(); i++) {
            // Inflated with no parent so the view is not attached yet; instantiateItem adds it to
            // the pager container later.
            photoView = (PhotoView) inflater.inflate(R.layout.photo_item, null);
            pageViews.add(photoView);
        }

        // Gives a 1-based label; for example, currentIndex 2 with five photos reads "3/5".
        numText.setText((currentIndex + 1) + "/" + photoList.size());

        adapter = new PhotoPagerAdapter();
        viewPager.setAdapter(adapter);
        // Comes after setAdapter so the pager knows the item count when it jumps to the starting
        // page.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int index) {
                numText.setText((index + 1) + "/" + photoList.size());
            }
        });
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view from the container but keeps it in pageViews, so the same instance
            // can be added again when the page comes back.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView imageView = (PhotoView) pageViews.get(position);
            String photo = photoList.get(position);
            // Uses the same rule as the single image: a case-insensitive "http" match goes to
            // ImageLoader, anything else is decoded as a file path.
            if (!TextUtils.isEmpty(photo) && photo.toLowerCase().contains("http")) {
                ImageLoader.getInstance().loadImage(context,imageView,photo);
            } else {
                imageView.setImageBitmap(BitmapFactory.decodeFile(photo));
            }

            // Attaching works because the view was inflated without a parent, or was detached
            // again in destroyItem.
            container.addView(imageView);

            // The view itself serves as the page key, which isViewFromObject compares by identity.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_big_photo_item);
        // Must be set before initView, which passes context to ImageLoader.
        context = this;

        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }

        if (getIntent().hasExtra("photo_list")) {
            photoList = getIntent().getStringArrayListExtra("photo_list");
        }

        currentIndex = getIntent().getIntExtra("index",0);

        // Runs last because initView branches on the url, list and index read above.
        initView();
    }
}
