/*
 * Shows the device's images in a three-column grid grouped by folder, lets the user tick up to
 * CallConfig.maxImageNumber of them, and posts the chosen paths as an ImagePreviewEvent. The lists
 * live in the static ImageListContent and FolderListContent, which initData clears before each
 * load. Once storage permission is held, loadImages runs queryImages on an io thread and adds the
 * items one by one on the main thread. EventBus events from the preview screen replace the
 * selection, and folder picks from PicFolderPopWindow swap the grid contents; the registration
 * made in onCreate is undone in onDestroy.
 */
package com.evriza.mcall2.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.SelectImageAdapter;
import com.evriza.mcall2.dialog.PicFolderPopWindow;
import com.evriza.mcall2.entity.FolderItem;
import com.evriza.mcall2.entity.FolderListContent;
import com.evriza.mcall2.entity.ImageListContent;
import com.evriza.mcall2.entity.SelectImageItem;
import com.evriza.mcall2.entity.event.ImagePreviewEvent;
import com.evriza.mcall2.entity.event.SelectPicFolderEvent;
import com.evriza.mcall2.util.CallConfig;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.mitetia.mlyy.R;

public class ImageSelectorActivity extends MCallFragmentActivity {

    @BindView(R.id.img_recycleView)
    RecyclerView img_recycleView;

    @BindView(R.id.txt_preview)
    TextView txt_preview;

    @BindView(R.id.rl_bottomMenu)
    RelativeLayout rlBottom;

    @BindView(R.id.img_left)
    ImageView img_left;
    private ContentResolver contentResolver;

    /**
     * Columns requested from MediaStore; queryImages reads only DATA, DISPLAY_NAME and DATE_ADDED
     * from them.
     */
    private final String[] PROJECTION = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns._ID
    };
    private Context mContext;
    private SelectImageAdapter imageAdapter;
    /**
     * Path of the folder now shown; it starts empty, the same as the all-photos folder's empty
     * path, so choosing that folder first causes no reload.
     */
    private String lastFolderPath;
    private PicFolderPopWindow folderPopWindow;


    /**
     * Must run after ButterKnife.bind because it uses the bound recycler view and img_left; the
     * adapter is attached last and has no data until loadImages fills it.
     */
    private void setupRecyclerView() {
        immersionBar.statusBarDarkFont(true).init();
        bindTitleViews();
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(3, 8, false);
        img_recycleView.setHasFixedSize(true);
        img_recycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        img_recycleView.setItemAnimator(new DefaultItemAnimator());
        img_recycleView.addItemDecoration(spacingDecoration);

        // Tapping a cell opens the preview over the whole current IMAGES list at that position;
        // tapping its rl_isSelect child toggles selection instead.
        img_recycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (ImageListContent.IMAGES != null && !ImageListContent.IMAGES.isEmpty()) {
                    PreViewActivity.openPreViewActivity(ImageSelectorActivity.this, false, position, ImageListContent.IMAGES);
                }
            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (ImageListContent.IMAGES == null || ImageListContent.IMAGES.isEmpty()) {
                    return;
                }
                if (view.getId() == R.id.rl_isSelect) {
                    SelectImageItem isSelectImg = ImageListContent.IMAGES.get(position);
                    Logger.d("当前图片格式 ---- " + isSelectImg.getPath());
                    //webp格式暂不支持
                    if (isSelectImg.getPath().endsWith(".webp")) {
                        // Paths ending in .webp are refused before any selection check.
                        ToastUtils.showToast("暂不支持此图片格式");
                        return;
                    }
                    //是否点击已选择的照片
                    if (ImageListContent.isImageSelected(isSelectImg.getPath())) {
                        // Selection is kept by path in SELECTED_IMAGES, while the item's own flag
                        // drives the tick; both change together and only that cell is redrawn,
                        // with a payload.
                        ImageListContent.toggleImageSelected(isSelectImg.getPath());
                        isSelectImg.setSelected(false);
                        imageAdapter.notifyItemChanged(position, isSelectImg);
                    } else {
                        //设置最多可选择的图片数量
                        if (ImageListContent.SELECTED_IMAGES.size() >= CallConfig.maxImageNumber) {
                            // At the limit nothing is added and only the shared bReachMaxNumber
                            // flag is raised. Example: with a limit of 9 and 9 chosen, a tenth tap
                            // leaves the selection unchanged.
                            ImageListContent.bReachMaxNumber = true;
                        } else {
                            //添加选中的图像
                            ImageListContent.toggleImageSelected(isSelectImg.getPath());
                            isSelectImg.setSelected(true);
                            imageAdapter.notifyItemChanged(position, isSelectImg);
                        }
                    }
                    // Runs after both select and deselect so the Done button's text and state
                    // match the selection.
                    updateSelectedCount();
                }
            }
        });
        imageAdapter = new SelectImageAdapter(mContext);
        img_recycleView.setAdapter(imageAdapter);
    }

    /**
     * The title, right and left text views are inherited fields looked up by id here; the left
     * image is hidden so the Cancel text shows in its place.
     */
    private void bindTitleViews() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("图库");
        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setText("完成");
        txtRight.setVisibility(View.VISIBLE);
        txtLeft = (TextView) findViewById(R.id.txt_left);
        txtLeft.setText("取消");
        txtLeft.setVisibility(View.VISIBLE);
        img_left.setVisibility(View.GONE);
    }

    /**
     * 更新完成按钮的已选数量
     */
    private void updateSelectedCount() {
        // With 2 of a maximum 9 chosen, the button reads 完成(2/9) in the highlight colour; with
        // none it is grey and disabled, so Done only fires for a non-empty selection.
        if (ImageListContent.SELECTED_IMAGES.size() > 0) {
            txtRight.setEnabled(true);
            txtRight.setText("完成(" + ImageListContent.SELECTED_IMAGES.size() + "/" + CallConfig.maxImageNumber + ")");
            txtRight.setTextColor(ContextCompat.getColor(mContext, R.color.pink_protocol));
        } else {
            txtRight.setTextColor(ContextCompat.getColor(mContext, R.color.gray_hint));
            txtRight.setText("完成");
            txtRight.setEnabled(false);
        }
    }

    @OnClick({R.id.txt_right, R.id.txt_left, R.id.txt_photoList, R.id.txt_preview})
    public void onClick(View view) {
        switch (view.getId()) {
            // Posts the selection, adding the im_chatType extra when the caller supplied one (400
            // is the read default), and has no break, so it runs on into the txt_left case and
            // finishes.
            case R.id.txt_right:
                //选择完毕，返回所选的图片，然后关闭页面
                if (getIntent().hasExtra("im_chatType")) {
                    EventBus.getDefault().post(new ImagePreviewEvent(true, ImageListContent.SELECTED_IMAGES, false, getIntent().getIntExtra("im_chatType", 400)));
                } else {
                    EventBus.getDefault().post(new ImagePreviewEvent(true, ImageListContent.SELECTED_IMAGES, false));
                }
            case R.id.txt_left:
                finish();
                break;

            case R.id.txt_photoList:
                toggleFolderPopWindow();
                break;

            case R.id.txt_preview:
                // Previews the selection only, and does nothing when no image is chosen.
                if (ImageListContent.SELECTED_IMAGES.size() <= 0) {
                    return;
                }
                // The selected paths are wrapped in new SelectImageItem objects, and the preview
                // opens at index 0 with the flag set to true.
                ArrayList<SelectImageItem> selectImageItems = new ArrayList<>();
                for (int i = 0; i < ImageListContent.SELECTED_IMAGES.size(); i++) {
                    SelectImageItem selectImageItem = new SelectImageItem(ImageListContent.SELECTED_IMAGES.get(i));
                    selectImageItems.add(selectImageItem);
                }
                PreViewActivity.openPreViewActivity(this, true, 0, selectImageItems);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before loading so that preview and folder events reach this screen while it
        // is open.
        EventBus.getDefault().register(this);
        mContext = this;
        setContentView(R.layout.img_selector_activity);
        ButterKnife.bind(this);
        setupRecyclerView();
        initData();
    }

    /**
     * 初始化图片
     */
    private void initData() {
        // CallConfig.maxImageNumber is a shared static, so this limit stays in effect after the page
        // closes. A missing extra keeps the current value.
        CallConfig.maxImageNumber = getIntent().getIntExtra("selector_max_image_number", CallConfig.maxImageNumber);
        // The empty folder path and the cleared lists make each open start from a fresh scan with
        // an empty selection.
        lastFolderPath = "";
        FolderListContent.clear();
        ImageListContent.clear();
        updateSelectedCount();
        // Loading starts here if permission is already held, otherwise from
        // onRequestPermissionsResult.
        requestReadStorageRuntimePermission();
    }

    /**
     * 加载本地图片
     */
    private void loadImages() {
        // A single dummy value triggers queryImages on an io thread; the resulting list is emitted
        // item by item and consumed on the main thread.
        Observable.just("").flatMap(new Function<String, Observable<SelectImageItem>>() {
            @Override
            public Observable<SelectImageItem> apply(String s) {
                List<SelectImageItem> imgList = queryImages();
                Logger.d("size = " + imgList.size());
                return Observable.fromIterable(imgList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SelectImageItem>() {
                    @Override
                    public void accept(SelectImageItem item) {
                        Logger.d("item =" + item.getPath());
                        // Each item is appended to the shared IMAGES list and the adapter is reset
                        // to that same list, so the grid grows as the items arrive.
                        ImageListContent.addItem(item);//添加图片到全局集合
                        imageAdapter.setNewData(ImageListContent.IMAGES);//设置适配图片数据
                    }
                });
    }

    /**
     * 查询本地图片
     *
     * @return 数据集
     */
    private List<SelectImageItem> queryImages() {
        List<SelectImageItem> imageItems = new ArrayList<>();
        String IMAGE_MIN_SIZE = MediaStore.Images.ImageColumns.SIZE + " > " + CallConfig.minImageSize;
        FolderItem allPhotoFolder = null;
        contentResolver = getContentResolver();
        // Rows come newest first by DATE_ADDED, so the first row's path becomes the cover of the
        // all-photos folder.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION
                , null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            Log.d(TAG, "call: Empty images");
        } else if (cursor.moveToFirst()) {
            int column_index_data = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int column_index_name = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
            int column_index_date = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);
            do {
                String imgPath = cursor.getString(column_index_data);
                String displayName = cursor.getString(column_index_name);
                long datetime = cursor.getLong(column_index_date);
                SelectImageItem imgItem = new SelectImageItem(displayName, datetime, imgPath);
                //如果是第一个文件夹
                if (FolderListContent.FOLDERS.size() == 0) {
                    // The all-photos folder is created only while FOLDERS is empty, which initData
                    // ensures, and then reused for every later row; with showCamera on, the camera
                    // item goes first in both the flat list and that folder.
                    FolderListContent.selectedFolderIndex = 0;
                    allPhotoFolder = new FolderItem(getString(R.string.selector_folder_all), "", imgPath);
                    FolderListContent.addItem(allPhotoFolder);
                    if (CallConfig.showCamera) {
                        imageItems.add(ImageListContent.cameraItem);
                        allPhotoFolder.addImageItem(ImageListContent.cameraItem);
                    }
                }
                // Each image joins the flat list and the all-photos folder before its own folder
                // is looked up.
                imageItems.add(imgItem);
                allPhotoFolder.addImageItem(imgItem);

                // A row with no path ends the scan early and returns what has been gathered; that
                // row is already in the flat list and the all-photos folder but in no other
                // folder.
                if (TextUtils.isEmpty(imgPath)) {
                    cursor.close();
                    return imageItems;
                }
                //获取当前图片的文件指定路径
                File file = new File(imgPath);
                //获取图片存储的文件路径
                String folderPath = file.getParentFile().getAbsolutePath();
                // Folders are matched by parent directory path, so /a/b/1.jpg and /a/b/2.jpg share
                // one FolderItem named after its last segment, b.
                FolderItem folderItem = FolderListContent.getItem(folderPath);
                if (folderItem == null) { //如果文件夹没有完成创建
                    folderItem = new FolderItem(CommonUtils.getLastPathSegment(folderPath), folderPath, imgPath);
                    //添加到目录列表中
                    FolderListContent.addItem(folderItem);
                }
                folderItem.addImageItem(imgItem);
            } while (cursor.moveToNext());
        }
        // Closes the cursor on the normal path; the early return closes it itself.
        if (cursor != null) {
            cursor.close();
        }
        return imageItems;
    }

    /**
     * 文件目录选择
     */
    private void toggleFolderPopWindow() {
        // Created on first use and then reused; the same button shows the list above the bottom
        // menu or hides it.
        if (folderPopWindow == null) {
            folderPopWindow = new PicFolderPopWindow(mContext);
        }
        if (folderPopWindow.isShowing()) {
            folderPopWindow.dismiss();
        } else {
            folderPopWindow.showPop(rlBottom, FolderListContent.FOLDERS);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(ImagePreviewEvent event) {
        // Events without isResult are ignored.
        if (!event.isResult) {
            return;
        }
        List<Integer> finalPosition = new ArrayList<>();
        // The selection is replaced wholesale by the returned paths, and the tick flags in IMAGES
        // are then rebuilt to match.
        ImageListContent.SELECTED_IMAGES.clear();
        ImageListContent.SELECTED_IMAGES.addAll(event.resultImages);
        Logger.d("size =" + ImageListContent.SELECTED_IMAGES.size());
        if (ImageListContent.SELECTED_IMAGES.isEmpty()) {
            for (int t = 0; t < ImageListContent.IMAGES.size(); t++) {
                ImageListContent.IMAGES.get(t).setSelected(false);
            }
        } else {
            // The inner loop clears every flag on each pass, so matches are only recorded in
            // finalPosition and set afterwards. Example: selection [a, c] over images [a, b, c]
            // records positions 0 and 2, and only those end up ticked.
            for (int i = 0; i < ImageListContent.SELECTED_IMAGES.size(); i++) {
                String selectPath = ImageListContent.SELECTED_IMAGES.get(i);
                for (int j = 0; j < ImageListContent.IMAGES.size(); j++) {
                    ImageListContent.IMAGES.get(j).setSelected(false);
                    if (!TextUtils.isEmpty(selectPath) && selectPath.equals(ImageListContent.IMAGES.get(j).getPath())) {
                        finalPosition.add(j);
                    }
                }
            }

            for (int i = 0; i < finalPosition.size(); i++) {
                ImageListContent.IMAGES.get(finalPosition.get(i)).setSelected(true);
            }
        }
        // Resetting the adapter redraws every cell with the new flags, and the Done button is
        // updated to the new count.
        imageAdapter.setNewData(ImageListContent.IMAGES);
        updateSelectedCount();
    }

    @Subscribe
    public void onEventMainThread(SelectPicFolderEvent event) {
        // Requires that toggleFolderPopWindow has already created folderPopWindow.
        folderPopWindow.dismiss();
        Logger.d("SelectPicFolderEvent");
        FolderItem folderItem = FolderListContent.getSelectedFolder();
        // Choosing the folder already shown does nothing; otherwise IMAGES is replaced by that
        // folder's images, so later taps and previews index into that folder.
        if (TextUtils.equals(folderItem.path, lastFolderPath)) {// 同一文件夹无需刷新
            return;
        }
        lastFolderPath = folderItem.path;
        ImageListContent.IMAGES.clear();
        ImageListContent.IMAGES.addAll(folderItem.mImages);
        imageAdapter.setNewData(folderItem.mImages);
    }

    /***
     * Must REQUEST Read Storage Runtime Permission <br/>
     */
    public void requestReadStorageRuntimePermission() {
        // Request code 197 ties this request to its branch in onRequestPermissionsResult.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 197);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Images load only when the single requested permission comes back granted; a denial
            // leaves the grid empty and shows a toast.
            case 197:
                //判断是否有权限时
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else {
                    ToastUtils.showToast("暂无权限");
                }
                break;
        }
    }

}
