/*
 * Shows a swipeable preview of media items that arrive in a sticky MediaPreViewEvent, and lets the
 * user pick items up to a limit or send the current one. onCreate binds the views and installs the
 * page listener, then registers with EventBus, which delivers the event to onEventMainThread. That
 * handler fills mediaList and selectedList, builds the pager adapter and jumps to the start page.
 * Toggling a selection changes the shared MediaBean's isSelected flag and selectedList, and posts
 * a SelectPhotoEvent. The two send buttons post a MessageEvent with a string key and then close
 * the screen.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MediaPreViewPageAdapter;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.entity.event.MediaPreViewEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.SelectPhotoEvent;
import com.evriza.mcall2.view.PreviewViewPager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPreViewActivity extends MCallFragmentActivity {
    @BindView(R.id.viewPager)
    PreviewViewPager viewPager;
    @BindView(R.id.rl_selectCount)
    RelativeLayout rlSelectCount;
    @BindView(R.id.tv_selectCount)
    TextView tvSelectCount;
    @BindView(R.id.iv_photoSelect)
    ImageView ivPhotoSelect;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;


    /*媒体集合*/
    List<MediaBean> mediaList;
    /*选中的图片集合*/
    List<MediaBean> selectedList;
    MediaPreViewPageAdapter pageAdapter;
    /*是否显示编辑按钮*/
    boolean showEditView = true;
    /*最大选中的图片*/
    int maxSelect;
    /**
     * Index of the page on screen. It starts from the event's initPosition, changes on each page
     * switch, and picks the item that is toggled or sent.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_preview_activity);
        ButterKnife.bind(this);
        initViewPager();
        // Registration comes last because the sticky event is delivered while registering, and its
        // handler needs the bound views and the page listener already in place.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        pageAdapter = null;
        super.onDestroy();
    }

    private void initViewPager() {
        immersionBar.statusBarDarkFont(false).init();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the page number over the total; for example, page index 2 of 5 items shows
                // 3/5.
                txtTitle.setText(position + 1 + "/" + mediaList.size());
                currentPosition = position;
                /*显示当前图片是否选中*/
                if (mediaList.get(position).isSelected == 1) {
                    ivPhotoSelect.setSelected(true);
                } else {
                    ivPhotoSelect.setSelected(false);
                }
                Logger.d("currentPosition =" + currentPosition);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 选中和取消选中
     */
    private void toggleSelect() {
        // selectedList is created only when the first item has mediaType 1, so for other lists a
        // tap on the select icon does nothing.
        if (selectedList == null)
            return;
        if (mediaList.get(currentPosition).isSelected == 1) {
            mediaList.get(currentPosition).isSelected = 0;
            ivPhotoSelect.setSelected(false);
            /*查找打list循环*/
            int index = -1;
            for (int i = 0; i < selectedList.size(); i++) {
                MediaBean imageBean = selectedList.get(i);
                // Matching by path rather than by identity removes entries that came from the
                // event's selectList, which may be different objects from those in mediaList; only
                // the first match is removed.
                if (mediaList.get(currentPosition).path.equals(imageBean.path)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                selectedList.remove(index);
            }
            // Each change is broadcast with the affected item, so listeners elsewhere can mirror
            // the selection.
            EventBus.getDefault().post(new SelectPhotoEvent(false, mediaList.get(currentPosition)));
        } else {
            // At the limit a new selection is refused silently: with maxSelect 9 and 9 already
            // chosen, nothing changes and no event is posted.
            if (selectedList.size() >= maxSelect)
                return;
            mediaList.get(currentPosition).isSelected = 1;
            ivPhotoSelect.setSelected(true);
            selectedList.add(mediaList.get(currentPosition));
            EventBus.getDefault().post(new SelectPhotoEvent(true, mediaList.get(currentPosition)));
        }
        updateSelectCount();

    }

    private void updateSelectCount() {
        if (selectedList != null && !selectedList.isEmpty()) {
            // With 3 of 9 chosen this shows 3/9完成 and enables the button; with none it shows 完成
            // and disables it.
            tvSelectCount.setText(selectedList.size() + "/" + maxSelect + "完成");
            tvSelectCount.setEnabled(true);
        } else {
            tvSelectCount.setText("完成");
            tvSelectCount.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_photoSelect, R.id.tv_selectCount, R.id.txt_right, R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photoSelect:
                /*点击图片选中按钮*/
                toggleSelect();
                break;
            case R.id.tv_selectCount:
                sendSelectedImagesAndFinish();
                break;
            case R.id.txt_right:
                /*点击发送视频*/
                sendVideoAndFinish();
                break;
            case R.id.img_left:
                finish();
                break;
        }
    }

    private void sendVideoAndFinish() {
        // Sends the item on the current page under the key media_preview_data_video, then closes.
        if (mediaList == null || mediaList.isEmpty())
            return;
        MediaBean mediaBean = mediaList.get(currentPosition);
        Logger.d("mediaBean img =" + mediaBean.thumbnails);
        EventBus.getDefault().post(new MessageEvent("media_preview_data_video", mediaBean));
        finish();
    }

    /**
     * 把选中的图片返回到发送页面
     */
    private void sendSelectedImagesAndFinish() {
        // With nothing chosen the tap is ignored; otherwise the whole selectedList is posted under
        // media_preview_data_img.
        if (selectedList == null || selectedList.isEmpty())
            return;
        EventBus.getDefault().post(new MessageEvent("media_preview_data_img", selectedList));
        finish();
    }


    /**
     * Because the subscription is sticky, an event posted before this activity registered still
     * arrives; it runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(MediaPreViewEvent event) {
        if (mediaList == null)
            mediaList = new ArrayList<>();
        // Items are appended to any list already held, not replacing it.
        mediaList.addAll(event.mediaBeanList);
        currentPosition = event.initPosition;
        Logger.d("initPosition =" + currentPosition);
        txtTitle.setText(currentPosition + 1 + "/" + mediaList.size());
        showEditView = event.isShowEditView;
        updateEditViewVisibility();
        // The first item's mediaType alone sets the mode for the whole list, and reading index 0
        // requires the event's list to be non-empty.
        if (mediaList.get(0).mediaType == 1) {
            maxSelect = event.maxSelect;
            if (selectedList == null)
                selectedList = new ArrayList<>();
            if (event.selectList != null)
                selectedList.addAll(event.selectList);
            updateSelectCount();
        }
        pageAdapter = new MediaPreViewPageAdapter(getSupportFragmentManager(), mediaList, event.isShowSaveBtn);
        viewPager.setAdapter(pageAdapter);
        // onPageSelected does not fire when the target is the page already shown (for example
        // initPosition 0), so the select icon is set here directly.
        viewPager.setCurrentItem(currentPosition);
        /*刷新图片是否选中状态*/
        if (mediaList.get(currentPosition).isSelected == 1) {
            ivPhotoSelect.setSelected(true);
        } else {
            ivPhotoSelect.setSelected(false);
        }
    }

    /**
     * 更新编辑按钮可见性
     */
    private void updateEditViewVisibility() {
        if (showEditView) {
            // Type 3 swaps the count bar and select icon for the right-hand button; any other type
            // shows the selection controls.
            if (mediaList.get(0).mediaType == 3) {
                rlSelectCount.setVisibility(View.GONE);
                ivPhotoSelect.setVisibility(View.GONE);
                txtRight.setVisibility(View.VISIBLE);
            } else {
                rlSelectCount.setVisibility(View.VISIBLE);
                ivPhotoSelect.setVisibility(View.VISIBLE);
                txtRight.setVisibility(View.GONE);
            }
        } else {
            rlSelectCount.setVisibility(View.GONE);
            ivPhotoSelect.setVisibility(View.GONE);
            txtRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
