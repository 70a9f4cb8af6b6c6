/*
 * Shows one user's album as a three-column grid that is filled page by page from the server, with
 * pull-to-refresh and load-more. initTitleBar reads the viewed user's id from the intent. When
 * that id is the logged-in user's, a bottom bar can add media or, in edit mode, batch-delete the
 * photos the user has selected. Added media arrives as an UploadMediaEvent on EventBus. A video is
 * uploaded directly; photos are first compressed one by one and uploaded together once every
 * compression has succeeded. The page number, the firstPageLoad flag, photoList, selectedPhotos
 * and editMode are shared between the click handlers and the network callbacks.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.PersonPhotoAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.AlbumSelectDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.UserPhoto;
import com.evriza.mcall2.entity.event.UploadMediaEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.VideoThumbnails;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;
import com.evriza.photocut.util.ImageCompressor;
import com.orhanobut.logger.Logger;

import cn.mitetia.mlyy.R;

import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendPhotoActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView recyclerView;
    private Context context;
    private ImageView imgLeft;
    private TextView titleText;

    private TextView rightText;

    private LinearLayout editLayout;
    private ImageView editImage;
    private TextView editText;
    private PersonPhotoAdapter adapter;
    /**
     * Number of compression successes in the current photo batch; compared against totalCount to
     * decide when to upload.
     */
    private int uploadedCount;
    private int totalCount;
    /**
     * Output paths from the compressor, collected in completion order and reused and cleared for
     * each batch.
     */
    private ArrayList<String> compressedPaths;
    private String userId;
    /**
     * Backing list for the grid; the first page refills it in place rather than replacing the
     * object.
     */
    private List<UserPhoto.OnlyOneDataBean> photoList = new ArrayList<>();
    /**
     * One-based index of the page most recently requested.
     */
    private int page = 1;
    /**
     * True while a refresh is loading page 1, so the response replaces the list; false for
     * load-more responses, which are appended.
     */
    boolean firstPageLoad = true;
    private Boolean editMode = false;
    /**
     * Photos ticked in edit mode, kept in step with each item's isSelected flag.
     */
    private List<UserPhoto.OnlyOneDataBean> selectedPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_photo);
        // Registration lets UploadMediaEvent reach onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // context must be set before initView, which uses it for colours and the adapter.
        context = this;
        initView();
        AppUtils.mobclickAgent(context, "photo_manage");
    }

    private void initView() {
        initTitleBar();
        immersionBar.statusBarDarkFont(true).init();
        photoList = new ArrayList<>();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        // Spacing decoration sized for the same three spans as the GridLayoutManager below.
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, 8, false);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(decoration);
        // A child click toggles selection. A simple click toggles selection in edit mode and
        // otherwise opens the media preview at that position.
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // For a specialist, items with specialType 2 cannot be selected.
                if(AppUtils.isSpecialist() && photoList.get(position).getSpecialType()==2){
                    return;
                }
                if (photoList == null || photoList.isEmpty()) return;
                // A selected item (1) is cleared and its first entry with the same autoID is
                // removed from selectedPhotos. Any other value marks it 1 and appends it.
                if (photoList.get(position).getIsSelected() == 1) {
                    photoList.get(position).setIsSelected(0);
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        if (selectedPhotos.get(i).getAutoID() == photoList.get(position).getAutoID()) {
                            selectedPhotos.remove(i);
                            break;
                        }
                    }
                } else {
                    photoList.get(position).setIsSelected(1);
                    selectedPhotos.add(photoList.get(position));
                }
                // Passing the item as payload lets the adapter redraw just that cell.
                FriendPhotoActivity.this.adapter.notifyItemChanged(position, photoList.get(position));
            }


            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (editMode) onItemChildClick(adapter, view, position);
                if (photoList == null || photoList.isEmpty())
                    return;
                if (editMode) return;

                // Every photo is converted in list order, so the clicked position indexes the same
                // item in the preview.
                ArrayList<MediaBean> list = new ArrayList<>();

                for (int i = 0; i < photoList.size(); i++) {
                    UserPhoto.OnlyOneDataBean bean = photoList.get(i);
                    MediaBean mediaBean = new MediaBean();
                    // For example, a bean with fileType 1 becomes mediaType 3, with mediaUrl as
                    // both path and thumbnail. fileType 0 becomes mediaType 1 with imageUrl as
                    // path. Any other fileType becomes mediaType 1 with mediaUrl as path.
                    mediaBean.mediaType = bean.getFileType() == 1 ? 3 : 1;
                    mediaBean.path = bean.getFileType() == 0 ? bean.getImageUrl() : bean.getMediaUrl();
                    if (bean.getFileType() == 1) {
                        mediaBean.thumbnails = bean.getMediaUrl();
                    }
                    list.add(mediaBean);
                }
                AppUtils.toMediaPreViewActivity(FriendPhotoActivity.this, position, list, false, true);
            }
        });

        // This adapter replaces the one created in initTitleBar and is the one attached to the
        // grid.
        adapter = new PersonPhotoAdapter(context);
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        editLayout = (LinearLayout) findViewById(R.id.rl_editPhoto);
        editLayout.setOnClickListener(this);
        editImage = (ImageView) findViewById(R.id.img_editPhoto);
        editText = (TextView) findViewById(R.id.txt_editPhoto);
        // The add/delete bar is shown only when the album belongs to the logged-in user.
        if (userId.equals(User.getInstance().getStringUserId())) {
            editLayout.setVisibility(View.VISIBLE);
        } else {
            editLayout.setVisibility(View.GONE);
        }
        // The spinner is turned on by hand because onRefresh is called directly here, not through
        // a swipe gesture.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the dialogs and views can be
     * touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadMediaEvent event) throws IOException {
        // A null uploadList means a single video in uploadBean; otherwise the list holds photos.
        if (event.uploadList == null) {
            Logger.d("video");
            // When the video has no thumbnail, one is generated and its path is taken from
            // StorageDirectories.getVideoThumbnailPath.
            if (TextUtils.isEmpty(event.uploadBean.thumbnails)) {
                VideoThumbnails.getVideoThumbnailUtils(event.uploadBean.path);
                event.uploadBean.thumbnails = StorageDirectories.getVideoThumbnailPath(this);
            }

            // The duration is divided by 1000 before upload, for example 15000 becomes 15.
            uploadVideo(event.uploadBean.thumbnails, event.uploadBean.path, event.uploadBean.duration / 1000L);
        } else {
            Logger.d("photo");
            uploadPhotos(event.uploadList);
        }
    }


    /**
     * Posts SetUserFile with type 3, the thumbnail as "image" and the video as "video". A
     * successful response shows the server message and reloads page 1.
     */
    private void uploadVideo(String thumbnailUrl, String videoUrl, long duration) {
        showLoadingDialog("", true);

        Map<String, String> params = new HashMap<>();
        Map<String, String> files = new HashMap<>();

        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "SetUserFile");
        params.put(Constants.type, "3");

        files.put("image", thumbnailUrl);
        files.put("video", videoUrl);
        params.put("videolength", duration + "");

        ApiRequestSender.getInstance().upLoadFile(params, files, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("上传短视频 --- " + response.toString());
                // A response that arrives after the activity has started finishing is ignored.
                if (isFinishing()) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    onRefresh();
                }
                hideLoadingDialog();
            }
        });
    }


    /**
     * Compresses every picked photo into the compression directory with one shared listener. The
     * batch is uploaded only when the success count reaches the item count, so a single failed
     * compression means no upload happens for that batch.
     */
    private void uploadPhotos(ArrayList<MediaBean> uploadList) {
		if (uploadList.isEmpty())
			return;
		// The compressor writes into this directory, so it is created first if missing.
		File file = new File(StorageDirectories
				.getPhotoCompressPath(context));
		if (!file.exists()) {
			file.mkdirs();
		}
		Logger.d("uploadList =" + uploadList.size());
		// Counters and collected paths are reset so a new batch does not inherit results from the
		// previous one.
		uploadedCount = 0;
		totalCount = 0;
		if (compressedPaths == null) {
			compressedPaths = new ArrayList<String>();
		} else {
			compressedPaths.clear();
		}
		// Ends with totalCount equal to uploadList.size(), for example 3 for three photos.
		for (int i = 0; i < uploadList.size(); i++) {
			totalCount++;
		}
		// Predicate handed to the compressor that rejects GIFs and empty paths.
		top.zibin.luban.CompressionPredicate predicate = path -> isNotGif(path);

		OnCompressListener compactListener = new OnCompressListener() {

			@Override
			public void onStart() {
				// The loading dialog is shown via runOnUiThread, whichever thread the compressor
				// calls onStart on.
				runOnUiThread(() -> showProgress());
			}

			private void showProgress() {
				showLoadingDialog("", false);
			}

			@Override
			public void onSuccess(File file) {
				// Because every item shares this listener, the count accumulates across the batch.
				// With three photos, the third success makes 3 == 3 and triggers the single
				// upload.
				uploadedCount++;
				Logger.d("file path =" + file.getPath());
				Logger.d("currentSize =" + uploadedCount);
				compressedPaths.add(file.getPath());
				if (uploadedCount == totalCount) {
					uploadUserPhotos();
				}
			}

			@Override
			public void onError(Throwable e) {
				Logger.d("error =" + e.getMessage());
				// Only hides the dialog; uploadedCount then never reaches totalCount, so the batch
				// is not uploaded.
				hideLoadingDialog();
			}
		};
		for (int i = 0; i < uploadList.size(); i++) {
			ImageCompressor.compressBitmap(context, uploadList.get(i).path,
					300, file.getPath(), predicate, compactListener);
		}

	}

    /**
     * Returns false for null, empty or GIF paths, with a case-insensitive test, so "a.GIF" gives
     * false and "a.jpg" gives true.
     */
    private static boolean isNotGif(String path){
        if (TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")) {
            return false;
        }else{
            return true;
        }
    }

    /**
     * Binds the title bar and reads the viewed user's id from the "key_num" extra. The own-album
     * case gets the management title and the edit button. A specialist roleId in the intent
     * overrides the title and hides the right button.
     */
    private void initTitleBar() {
        titleText = (TextView) findViewById(R.id.txt_title);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);
        rightText = (TextView) findViewById(R.id.txt_right);
        userId = getIntent().getStringExtra("key_num");
        // equals is called on the logged-in id, so a missing extra simply counts as someone else's
        // album.
        if (User.getInstance().getStringUserId().equals(userId)) {
            titleText.setText("相册管理");
            titleText.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(this);
            rightText.setTextColor(ContextCompat.getColor(context, R.color.pink_protocol));
            rightText.setText("批量编辑");
            adapter = new PersonPhotoAdapter(context);

        } else {
            titleText.setText("相册");
            adapter = new PersonPhotoAdapter(context);
        }
        // roleId defaults to 0 when the intent does not carry it.
        if (AppUtils.isSpecialist(getIntent().getIntExtra("roleId", 0)))
        {
            titleText.setText("资质证书");
            rightText.setVisibility(View.GONE);
        }
    }

    /**
     * Requests page `page` of userId's album. The response either refills the list (firstPageLoad)
     * or is appended, and the footer state is updated from the size of the returned page.
     */
    private void loadAlbum() {
        Map<String, String> map = new HashMap<>();

        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "LoadUserAlbum");
        map.put(Constants.toUserId, userId);
        map.put(Constants.pageIndex, page + "");
        ApiRequestSender.getInstance().loadUserAlbum(map, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("加载用户相册 ---- " + response.toString());
                Logger.d("加载用户相册 ---- " + userId);
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    UserPhoto data = (UserPhoto) response.getData();
                    List<UserPhoto.OnlyOneDataBean> oneData = data.getOnlyOneData();

                    // The list is cleared and refilled in place, then handed to the adapter by
                    // updateList.
                    if(firstPageLoad){
                        photoList.clear();
                        photoList.addAll(oneData);
                        updateList();
					}else{
						if(oneData!=null){
							adapter.addData(oneData);
						}
						// A full page of 20 or more means more may follow. For example, 13 items
						// or a null list ends load-more.
						if (oneData != null && oneData.size() >= 20) {
							adapter.loadMoreComplete();

						} else {
							adapter.loadMoreEnd(false);
						}
					}
                } else if (!firstPageLoad) {
                    // Undoing the increment from onLoadMoreRequested makes the next load-more ask
                    // for the same page again; for example, a failed page 3 drops back to 2 and is
                    // retried as 3.
                    page--;
                    adapter.loadMoreFail();
                }
                // Runs on success and failure alike, so the spinner stops and the empty view is
                // set either way.
                finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isFinishing()) {
                    return;
                }
                // A failed refresh of page 1 keeps page at 1; only a failed load-more rolls back.
                if (!firstPageLoad) {
                    page--;
                    adapter.loadMoreFail();
                }
                finishRefresh();
            }

        });

    }

    /**
     * Load-more is hooked up only when the first page came back full (20 or more), so a short
     * album shows no footer.
     */
    private void updateList() {
        if (photoList.size() >= 20) {
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setLoadMoreView(new LoadMoreFooter());
		}
		if(photoList!=null){
			adapter.setNewData(photoList);
		}
	}

    /**
     * Stops the spinner if it is running and installs the no-data view when the list is empty.
     */
    private void finishRefresh() {
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
		}
		if (photoList == null||photoList.isEmpty()) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.no_data_layout, null);
			adapter.setEmptyView(view);
		}
	}

	/**
	 * 选择图片Dialog
	 */
	private void showAlbumDialog() {
		AlbumSelectDialog selectDialog = new AlbumSelectDialog(
				FriendPhotoActivity.this, -1);
		selectDialog.show();
	}

    /**
     * Confirming runs confirmDelete, which sends the delete request and then closes the dialog;
     * cancelling only dismisses it.
     */
    private void showDeleteDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setMessage("确定删除照片吗？");
        confirmDialog.setNoOnclickListener("取消", confirmDialog::dismiss);
        confirmDialog.setYesOnclickListener("确定", () -> confirmDelete(confirmDialog));
    }

    private void confirmDelete(ConfirmDialog dialog) {
        deletePhotos();
        dialog.dismiss();
    }

    /**
     * 修改编辑状态
     */
    private void toggleEditMode() {
        // Entering edit mode turns the bottom bar into a delete button. Leaving it restores the
        // add button, empties selectedPhotos and resets isSelected to 0 on each photo, so
        // selection starts fresh next time.
        if (!editMode) {
            rightText.setText(R.string.cancel);
            editMode = true;
            editLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pink_protocol));
            editImage.setImageResource(R.drawable.dustbin_icon);
            editText.setText(R.string.deletePhoto);
            adapter.setDeleteState(true);
        } else {
            rightText.setText(R.string.edit);
            editMode = false;
            editLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.tv_yellow));
            editImage.setImageResource(R.drawable.white_cross);
            editText.setText(R.string.addPhoto);
            adapter.setDeleteState(false);
            selectedPhotos.clear();
            for (int i = 0; i < photoList.size(); i++) {
                photoList.get(i).setIsSelected(0);
            }
        }
    }

    /**
     * Outside edit mode the bar opens the album picker. In edit mode it needs at least one
     * selected photo before asking to confirm the delete.
     */
    private void onBottomButtonClick() {
        if (!editMode) {
            AppUtils.mobclickAgent(context, "photo_manage", "添加照片", "1");
            AppUtils.mobclickAgent(context, "photo_manage", "添加照片");
            showAlbumDialog();
        } else {
            if (selectedPhotos.size() <= 0) {
                ToastUtils.showToast("请选择要删除的照片");
                return;
            }
            AppUtils.mobclickAgent(context, "photo_manage", "删除照片", selectedPhotos.size() + "");
            AppUtils.mobclickAgent(context, "photo_manage", "删除照片");
            showDeleteDialog();
        }
    }

    /**
     * Joins selected autoIDs with commas and no trailing comma, for example 5, 9, 12 gives
     * "5,9,12"; with nothing selected the result is empty.
     */
    private String getSelectedIds() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectedPhotos.size(); i++) {
            if (i == selectedPhotos.size() - 1) {
                buffer.append(selectedPhotos.get(i).getAutoID());
            } else {
                buffer.append(selectedPhotos.get(i).getAutoID());
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    private void deletePhotos() {
        Map<String, String> params = new HashMap<>();
        params.clear();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "DelUserPhotos");
        params.put("idlist", getSelectedIds());
        // A successful delete leaves edit mode; the album is reloaded from page 1 whatever the
        // status.
        ApiRequestSender.getInstance().delUserPhoto(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("删除用户相册,视频 --- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    resetEditState();
                }
                onRefresh();
            }
        });

    }

    /**
     * Puts the title bar and bottom bar back in their non-edit look after a successful delete.
     * Item flags are not touched here; the reload that follows replaces photoList.
     */
    private void resetEditState() {
        ToastUtils.showToast("删除成功");
        adapter.setDeleteState(false);
        selectedPhotos.clear();
        rightText.setText(R.string.edit);
        editMode = false;
        editLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.tv_yellow));
        editImage.setImageResource(R.drawable.white_cross);
        editText.setText(R.string.addPhoto);
    }

    /**
     * Sends all compressed photos in one SetUserFile request with type 2.
     */
    private void uploadUserPhotos() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> files = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "SetUserFile");
        params.put(Constants.type, "2");

        // Keys are numbered from 0 in completion order, so two paths give "image0" and "image1".
        for (int i = 0; i < compressedPaths.size(); i++) {
            files.put("image" + i, compressedPaths.get(i));
        }

        ApiRequestSender.getInstance().upLoadFile(params, files, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("上传用户相册 --- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    onRefresh();
                }
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the back arrow, the edit toggle in the title bar and the bottom add/delete
        // bar by view id.
        switch (v.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(context, "photo_manage", "返回");
                finish();
                break;
            case R.id.txt_right:
                AppUtils.mobclickAgent(context, "photo_manage", "编辑");
                toggleEditMode();
                break;
            case R.id.rl_editPhoto:
                onBottomButtonClick();
                break;
            default:
                break;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        firstPageLoad = false;
        page++;
        loadAlbum();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 is fetched, and page and firstPageLoad are reset
        // so the response replaces the list.
        adapter.setEnableLoadMore(false);
        firstPageLoad = true;
        page = 1;
        loadAlbum();
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so events stop arriving once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
