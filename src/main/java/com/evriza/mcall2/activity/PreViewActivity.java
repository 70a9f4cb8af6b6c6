/*
 * Shows a list of selected images in a swipeable pager with a "k/n" title, and can let the user
 * delete the current image. A caller uses openPreViewActivity, which starts the activity and posts
 * the list as a sticky ImagePreviewEvent. onCreate registers with EventBus, and the sticky handler
 * copies the list, builds the title bar and fills the pager. The page listener keeps
 * currentPosition in step with the visible page, and the delete button removes the entry at that
 * index. postImageResult then broadcasts the remaining paths and replaces the pending sticky
 * request.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.ImagePagerAdapter;
import com.evriza.mcall2.entity.SelectImageItem;
import com.evriza.mcall2.entity.event.ImagePreviewEvent;
import com.evriza.mcall2.view.PhotoViewPager;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片预览Activity
 */
public class PreViewActivity extends MCallFragmentActivity {
    private ImagePagerAdapter adapter;
    /**
     * Index passed in the request; the pager opens on it.
     */
    private int initPosition;
    /**
     * Index of the visible page, updated by the page listener; the delete button removes the item
     * at this index.
     */
    private int currentPosition;
    /**
     * The activity's own list, cleared and refilled from each request; deleting removes entries
     * from this list.
     */
    private ArrayList<SelectImageItem> imageItems;
    private Context context;
    @BindView(R.id.viewPager)
    PhotoViewPager viewPager;

    /**
     * Only adds the page listener; the adapter and the starting page are set later in the event
     * handler.
     */
    private void setupViewPager() {
        immersionBar.statusBarDarkFont(false).init();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page indices are 0-based, so selecting index 2 of 5 images shows "3/5".
                txtTitle.setText(position + 1 + "/" + imageItems.size());
                currentPosition = position;
                Logger.d("currentPosition =" + currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化标题栏
     *
     * @param isShowRight 是否显示右侧区域
     */
    private void initTitleBar(boolean isShowRight) {
        // The back arrow is always made visible; the delete label is made visible only when
        // isShowRight is true, so a preview opened without delete offers no right-hand action.
        findViewById(R.id.img_left).setVisibility(View.VISIBLE);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        if (isShowRight) {
            txtRight = (TextView) findViewById(R.id.txt_right);
            txtRight.setText("删除");
            txtRight.setTextColor(ContextCompat.getColor(context, R.color.pink_protocol));
            txtRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 回传数据
     */
    private void postImageResult() {
        // Collects the image paths in list order, so receivers get the remaining images as plain
        // paths.
        ArrayList<String> imagePath = new ArrayList<>();
        for (int i = 0; i < imageItems.size(); i++) {
            imagePath.add(imageItems.get(i).getPath());
        }
        Log.d("PreViewActivity", "setFinishImageResult: 222----" + imagePath.size());
        // A one-off event for current subscribers that carries the remaining paths.
        EventBus.getDefault().post(new ImagePreviewEvent(true, imagePath, true));
        // The pending request is replaced with the remaining images, so a recreated activity shows
        // the same list.
        EventBus.getDefault().postSticky(new ImagePreviewEvent(true, viewPager.getCurrentItem(), new ArrayList<>(imageItems)));
    }

    /**
     * 启动图片预览Activity
     */
    public static void openPreViewActivity(Context context, boolean isShowDelete, int position, ArrayList<SelectImageItem> imageItems) {
        // The request is posted as sticky after startActivity because the new activity only
        // registers in onCreate; EventBus keeps a sticky event and hands it over on registration.
        Intent intent = new Intent(context, PreViewActivity.class);
        context.startActivity(intent);
        EventBus.getDefault().postSticky(new ImagePreviewEvent(isShowDelete, position, imageItems));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The view must be bound before register, since registering can deliver the pending sticky
        // request at once and the handler uses viewPager.
        setContentView(R.layout.preview_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupViewPager();
    }

    /**
     * 预览图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ImagePreviewEvent event) {
        // Events with isResult set are skipped, so only display requests rebuild the pager.
        if (event.isResult) return;
        initPosition = event.initPosition;
        currentPosition = initPosition;
        Logger.d("initPosition =" + currentPosition);
        if (imageItems == null) {
            imageItems = new ArrayList<>();
        }
        // Each delivered request replaces the list rather than adding to it.
        imageItems.clear();
        imageItems.addAll(event.imageItems);
        initTitleBar(event.isShowDelete);
        // An empty list gives a blank title; otherwise the count is 1-based, e.g. initPosition 0
        // of 4 images shows "1/4".
        txtTitle.setText(imageItems != null && !imageItems.isEmpty() ? initPosition + 1 + "/" + imageItems.size() : "");
        adapter = new ImagePagerAdapter(context, imageItems);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter, since the pager has no pages to move to before that.
        viewPager.setCurrentItem(initPosition);
        Log.d("PreViewActivity", "setFinishImageResult: 111----" + imageItems.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.txt_right, R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                Logger.d("is result =" + getIntent().getBooleanExtra("is_show_delete", false));
                finish();
                break;
            case R.id.txt_right:
                // With nothing to delete, the click is ignored.
                if (imageItems == null || imageItems.isEmpty())
                    return;
                imageItems.remove(currentPosition);
                // Deleting the last remaining image posts the now empty result and closes the
                // preview.
                if (imageItems.size() == 0) {
                    postImageResult();
                    finish();
                    return;
                }
                // The adapter is rebuilt over the shortened list so that the pager drops the
                // removed page.
                adapter = new ImagePagerAdapter(context, imageItems);
                viewPager.setAdapter(adapter);
                // The removed item was on the last page: e.g. 3 images with currentPosition 2
                // leaves 2 images, so the pager shows index 1 and the title reads "2/2".
                if (currentPosition == imageItems.size()) {
                    viewPager.setCurrentItem(currentPosition - 1);
                    txtTitle.setText(imageItems.size() + "/" + imageItems.size());
                    if (currentPosition == 1) {
                        currentPosition = 0;
                    }
                } else {
                    // Otherwise the next image moves into the same index: removing index 0 of 3
                    // keeps index 0 and shows "1/2".
                    viewPager.setCurrentItem(currentPosition);
                    txtTitle.setText(currentPosition + 1 + "/" + imageItems.size());
                }
                postImageResult();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}
