/*
 * Shows the device's local images and videos in a three-column grid, lets the user tick up to a
 * maximum count, and passes the picks on by posting an UploadMediaEvent on EventBus before
 * finishing. onCreate binds views, builds the grid and title bar, reads the intent limits and then
 * checks read-storage permission. Loading starts only once that permission is held:
 * startMediaLoader picks a loader by selectMode, and its onData callback fills folders and shows
 * the chosen folder. The fields medias, images, videos and selectedMedias are shared by the grid
 * click handlers, the folder popup and the EventBus subscribers, which keep each shown item's
 * isSelected flag and the confirm button in step with selectedMedias.
 */
package com.evriza.mcall2.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.SelectPicAdapter;
import com.evriza.mcall2.media.FolderListener;
import com.evriza.mcall2.media.ImageLoaderCallbacks;
import com.evriza.mcall2.media.MediaFolderLoader;
import com.evriza.mcall2.media.VideoLoaderCallbacks;
import com.evriza.mcall2.entity.Folder;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.entity.PickerConfig;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.SelectPhotoEvent;
import com.evriza.mcall2.entity.event.SelectPicFolderEvent;
import com.evriza.mcall2.entity.event.UploadMediaEvent;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.popupWindow.PickerFolderPopWindow;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择本地图片和视频
 */
public class LocalAlbumActivity extends MCallFragmentActivity implements FolderListener {

    @BindView(R.id.img_recycleView)
    RecyclerView img_recycleView;
    @BindView(R.id.txt_preview)
    TextView txt_preview;
    @BindView(R.id.rl_bottomMenu)
    RelativeLayout rlBottom;
    @BindView(R.id.txt_photoList)
    TextView tvPhotoList;

    @BindView(R.id.img_left)
    ImageView img_left;
    /**
     * Grid adapter; its data is swapped with setNewData(medias), so adapter positions are indexes
     * into medias.
     */
    SelectPicAdapter mediaAdapter;
    /**
     * Path of the folder on screen; the folder-change handler compares against it to skip
     * reloading the same folder, and readIntentExtras resets it to "".
     */
    private String currentFolderPath;
    /**
     * Read from the "select_mode" extra in initTitleBar (default 101), and also used as the loader
     * id in startMediaLoader.
     */
    int selectMode;//101代表 选图片和视屏文件夹  100 表示选择图片文件夹   102 表示 选择视屏文件夹

    private PickerFolderPopWindow folderPopWindow;
    /**
     * Folder list delivered by onData and handed to the folder popup.
     */
    ArrayList<Folder> folders;
    /**
     * Items of the current folder, the same list bound to the adapter; images and videos are
     * rebuilt from it by splitMediaByType for the preview screens.
     */
    ArrayList<MediaBean> medias;
    ArrayList<MediaBean> images;
    ArrayList<MediaBean> videos;
    /**
     * Selection across folders, matched by path rather than object identity, so beans from another
     * folder list or a preview screen count as the same file.
     */
    ArrayList<MediaBean> selectedMedias = new ArrayList<>();
    int maxSelectCount;
    /**
     * Only forwarded to MediaFolderLoader in mixed mode (default 10485760); the other loaders
     * receive no bundle.
     */
    long maxSelectSize;

    //判断list 中 是否包含 MediaBean， 有返回position，没有返回-1
    private int indexOfMedia(ArrayList<MediaBean> list, MediaBean media) {
        if (list.isEmpty()) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path.equals(media.path)) return i;
        }
        return -1;
    }

    /**
     * Also calls initTitleBar, which assigns txtRight; readIntentExtras relies on that through
     * updateConfirmButton, so onCreate must run this first.
     */
    private void setupRecyclerView() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        // Three columns, 8 spacing between cells, no spacing on the outer edges.
        int spanCount = 3;
        int spacing = 8;
        boolean includeEdge = false;
        GridSpacingDecoration decoration = new GridSpacingDecoration(spanCount, spacing, includeEdge);
        img_recycleView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        img_recycleView.setLayoutManager(layoutManager);
        img_recycleView.setItemAnimator(new DefaultItemAnimator());
        img_recycleView.addItemDecoration(decoration);
        // Child clicks (the select badge) toggle selection, while whole-item clicks open a
        // preview.
        img_recycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Ignores taps that arrive before the loader has delivered data.
                if (medias == null || medias.isEmpty()) return;
                if (view.getId() == R.id.rl_isSelect) {
                    // Toggles by path: if not selected and below the cap it is added and flagged
                    // 1, otherwise removed and flagged 0. With maxSelectCount 6 and six already
                    // chosen, a seventh tap changes nothing.
                    int index = indexOfMedia(selectedMedias, medias.get(i));
                    if (index < 0) {
                        //表示没有在selectedMedias，需要加进去
                        if (selectedMedias.size() < maxSelectCount) {
                            selectedMedias.add(medias.get(i));
                            medias.get(i).isSelected = 1;
                            // Passing the bean as payload redraws only that one cell.
                            mediaAdapter.notifyItemChanged(i, medias.get(i));
                        }
                    } else {
                        //表示在selectedMedias，需要删除
                        selectedMedias.remove(index);
                        medias.get(i).isSelected = 0;
                        mediaAdapter.notifyItemChanged(i, medias.get(i));
                    }
                    updateConfirmButton();
                }
            }

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (medias == null || medias.isEmpty()) return;
                // The preview gets only the videos or only the images of this folder, and the
                // start index is found again by path. For medias [image A, video B, image C],
                // tapping C (i = 2) sends [A, C] with index 1.
                MediaBean media = medias.get(i);
                ArrayList<MediaBean> listdata = new ArrayList<>();
                //判断点击的是视频还是图片
                if (media.mediaType == 3) {
                    //跳到视频预览界面
                    listdata.addAll(videos);
                    AppUtils.toMediaPreViewActivity(((Activity) mContext), indexOfMedia(listdata, media), listdata, true);
                } else {
                    //跳到图片预览界面
                    listdata.addAll(images);
                    // Unlike the video branch, the image preview also receives the cap and the
                    // current selection.
                    AppUtils.toMediaPreViewActivity(((Activity) mContext), indexOfMedia(listdata, media), listdata, maxSelectCount, selectedMedias, true);
                }
            }
        });
        mediaAdapter = new SelectPicAdapter(mContext);
        img_recycleView.setAdapter(mediaAdapter);
        // The "取消" text on txt_left acts as the back control, so the arrow is hidden.
        img_left.setVisibility(View.GONE);

    }

    /**
     * 设置title 和左右按钮
     */
    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        // Read here so it is known before startMediaLoader runs; a value other than 100, 101 or
        // 102 leaves the title texts unchanged.
        selectMode = getIntent().getIntExtra("select_mode", 101);
        if (selectMode == 101) {//全部资源文件
            txtTitle.setText("视频和图片");
            tvPhotoList.setText("所有视频和图片");
        } else if (selectMode == 100) {//图片
            txtTitle.setText("图片");
            tvPhotoList.setText("相册列表");
        } else if (selectMode == 102) {//视频
            txtTitle.setText("视频");
            tvPhotoList.setText("视频列表");
        }
        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setText("完成");
        txtRight.setVisibility(View.VISIBLE);

        txtLeft = (TextView) findViewById(R.id.txt_left);
        txtLeft.setText("取消");
        txtLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 更新完成按钮的文字和数字
     */
    private void updateConfirmButton() {
        // For example, two of six chosen shows "完成(2/6)", enabled and pink; with none chosen it is
        // gray and disabled.
        if (selectedMedias.size() > 0) {
            txtRight.setEnabled(true);
            txtRight.setText("完成(" + selectedMedias.size() + "/" + maxSelectCount + ")");
            txtRight.setTextColor(ContextCompat.getColor(mContext, R.color.pink_protocol));
        } else {
            txtRight.setTextColor(ContextCompat.getColor(mContext, R.color.gray_hint));
            txtRight.setText("完成");
            txtRight.setEnabled(false);
        }
    }

    // 获取传递来的数据
    private void readIntentExtras() {
        Intent intent = getIntent();
        // Default cap is 6 when the caller passes none.
        maxSelectCount = intent.getIntExtra("max_select_count", 6);
        maxSelectSize = intent.getLongExtra("max_select_size", 10485760L);
        // Static and therefore shared beyond this instance; resetting it to 0 makes onData open
        // the first folder.
        PickerConfig.folderSelectIndex = 0;
        currentFolderPath = "";
        // Puts the confirm button in its empty, disabled state before any data exists.
        updateConfirmButton();
        // Runs last so the limits are set before any loader can start.
        requestReadStorageRuntimePermission();
    }

    /**
     * 执行搜索媒体文件的任务
     */
    private void startMediaLoader() {
        Bundle bundle = new Bundle();
        bundle.putLong("max_select_size", maxSelectSize);
        // The loader id equals selectMode, and only mixed mode gets the size-limit bundle.
        if (selectMode == 101) {
            //视屏和图片混合 路径
            getLoaderManager().initLoader(selectMode, bundle, new MediaFolderLoader(this, this));
        } else if (selectMode == 100) {
            //图片路径
            getLoaderManager().initLoader(selectMode, null, new ImageLoaderCallbacks(this, this));
        } else if (selectMode == 102) {
            //视频路径
            getLoaderManager().initLoader(selectMode, null, new VideoLoaderCallbacks(this, this));
        }
    }

    /**
     * 打开关闭文件夹列表框
     */
    private void toggleFolderPopWindow() {
        // The popup is created lazily on first use and reused afterwards.
        if (folderPopWindow == null) {
            folderPopWindow = new PickerFolderPopWindow(mContext);
        }
        if (folderPopWindow.isShowing()) {
            folderPopWindow.dismiss();
        } else {
            // Anchored to the bottom bar and filled with the folders delivered by onData.
            folderPopWindow.showPop(rlBottom, folders);
        }
    }

    /**
     * 把当前文件夹的媒体分成视频list和图片list
     */
    private void splitMediaByType() {
        // The same list objects are reused and cleared rather than replaced. Items of type 3 go to
        // videos, type 1 to images, and any other type to neither.
        if (images == null) images = new ArrayList<>();
        if (videos == null) videos = new ArrayList<>();
        images.clear();
        videos.clear();
        for (int i = 0; i < medias.size(); i++) {
            if (medias.get(i).mediaType == 3) {
                videos.add(medias.get(i));
            } else if (medias.get(i).mediaType == 1) {
                images.add(medias.get(i));
            }
        }
    }

    /**
     * 根据已选媒体的路径，标记当前列表中的选中状态
     */
    private void markSelectedMedias() {
        if (medias == null && medias.isEmpty()) return;
        if (selectedMedias == null && selectedMedias.isEmpty()) return;
        // Compares every selected path with every item of the new folder and sets matches to 1; it
        // never resets flags to 0. It runs after a folder switch so choices made in another folder
        // show there too.
        for (int i = 0; i < selectedMedias.size(); i++) {
            for (int j = 0; j < medias.size(); j++) {
                if (selectedMedias.get(i).path.equals(medias.get(j).path)) {
                    medias.get(j).isSelected = 1;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.d("requestCode =" + requestCode);
        Logger.d("resultCode =" + resultCode);
        // Only request 1001 is handled: result 101 carries one bean under "pickMediaBean", and 102
        // carries a list under "pickMediaBeanList". Both are forwarded as an UploadMediaEvent and
        // the screen closes.
        if (requestCode == 1001) {
            if (resultCode == 101) {
                MediaBean pickMediaBean = intent.getExtras().getParcelable("pickMediaBean");
                EventBus.getDefault().post(new UploadMediaEvent(pickMediaBean));
                finish();
            } else if (resultCode == 102) {
                ArrayList<MediaBean> pickMediaBeanList = intent.getExtras().getParcelableArrayList("pickMediaBeanList");
                EventBus.getDefault().post(new UploadMediaEvent(pickMediaBeanList));
                finish();
            }

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @OnClick({R.id.txt_left, R.id.txt_photoList, R.id.txt_preview, R.id.txt_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // Checked again here as well as through the disabled button state.
                if (selectedMedias != null && !selectedMedias.isEmpty()) {
                    EventBus.getDefault().post(new UploadMediaEvent(selectedMedias));
                    finish();
                }
                break;
            case R.id.txt_photoList:
                toggleFolderPopWindow();
                break;
            case R.id.txt_preview:
                if (selectedMedias != null && !selectedMedias.isEmpty()) {
                    // Previews only the chosen items from index 0, passing selectedMedias both as
                    // the list to show and as the current selection.
                    AppUtils.toMediaPreViewActivity(this, 0, selectedMedias, maxSelectCount, selectedMedias, true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any UI work so the subscribers are live for the whole lifetime;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.img_selector_activity);
        ButterKnife.bind(this);
        setupRecyclerView();
        // Must follow setupRecyclerView, because it uses txtRight and may start loading at once.
        readIntentExtras();
    }

    @Override
    public void onData(ArrayList<Folder> folders) {
        Logger.d("onData");
        if (this.folders == null) {
            this.folders = new ArrayList<>();
        }
        this.folders.addAll(folders);
        // Shows the folder at PickerConfig.folderSelectIndex, which is 0 after readIntentExtras.
        medias = this.folders.get(PickerConfig.folderSelectIndex).getMedias();
        // Splits before the adapter update so the preview lists match the grid.
        splitMediaByType();
        currentFolderPath = this.folders.get(PickerConfig.folderSelectIndex).path;
        mediaAdapter.setNewData(medias);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        Logger.d("code = " + event.getMessage());
        // "media_preview_data_img" carries a list and "media_preview_data_video" a single bean;
        // either is forwarded as an upload and closes the screen.
        if (event.getMessage().equals("media_preview_data_img")) {
            //是图片
            ArrayList<MediaBean> mediaBeans = (ArrayList<MediaBean>) event.getObject();
            EventBus.getDefault().post(new UploadMediaEvent(mediaBeans));
            finish();
        } else if (event.getMessage().equals("media_preview_data_video")) {
            //是视频文件
            MediaBean mediaBean = (MediaBean) event.getObject();
            EventBus.getDefault().post(new UploadMediaEvent(mediaBean));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectPhotoEvent event) {
        //更新medias的状态
        //更新已选列表：选中就添加，取消选中就删除
        //更新已选择的数字
        for (int i = 0; i < medias.size(); i++) {
            if (event.selectMediaBean.path.equals(medias.get(i).path)) {
                medias.get(i).isSelected = event.selectMediaBean.isSelected;
                mediaAdapter.notifyItemChanged(i, medias.get(i));
                break;
            }
        }
        //取消选中时移除
        if (!event.isSelected) {
            for (int i = 0; i < selectedMedias.size(); i++) {
                if (event.selectMediaBean.path.equals(selectedMedias.get(i).path)) {
                    selectedMedias.remove(i);
                    break;
                }
            }
        } else {
            selectedMedias.add(event.selectMediaBean);
        }
        updateConfirmButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectPicFolderEvent event) {
        //路径选择完后刷新 mediaAdapter
        // 更新 当前选中的medias folderSelectIndex
        folderPopWindow.dismiss();
        Logger.d("SelectPicFolderEvent");
        if (event.folder.path.equals(currentFolderPath)) {
            return;
        }
        currentFolderPath = event.folder.path;
        medias = event.folder.getMedias();
        PickerConfig.folderSelectIndex = event.selectFolderIndex;
        // Flags are marked before the split and the adapter swap, so new cells draw already
        // ticked.
        markSelectedMedias();
        splitMediaByType();
        mediaAdapter.setNewData(medias);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean hasPermission = false;
        switch (requestCode) {
            case 197:
                // Granted only when there is exactly one result and it is PERMISSION_GRANTED;
                // other request codes return without a toast.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                }
                break;
            default:
                return;
        }
        if (hasPermission) {
            startMediaLoader();
        } else {
            ToastUtils.showToast("暂无权限");
        }

    }

    /**
     * 请求权限
     */
    public void requestReadStorageRuntimePermission() {
        int checkSelfPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // If already granted, loading starts at once; otherwise the answer arrives in
        // onRequestPermissionsResult under request code 197.
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    197);
        } else {
            startMediaLoader();
        }
    }

}
