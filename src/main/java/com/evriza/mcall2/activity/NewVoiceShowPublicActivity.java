/*
 * Runs the screen for composing and publishing a post made of optional text, up to six images, one
 * recorded voice clip and a topic. Images live in picList together with a trailing "add"
 * placeholder entry. That list is filled from the camera result and from ImagePreviewEvent, and is
 * shrunk by the "del_photo" MessageEvent. Whether a voice clip exists is read from the visibility
 * of the add-voice row, which becomes GONE once a recording is confirmed. Tapping publish runs a
 * throttle, then checkPublishable, then a phone-binding check. Next, either compressAndPublish
 * compresses every image and posts MSG_PUBLISH when the last one finishes, or publish(false) runs
 * directly. Both paths end in publishDynamic, which sends text fields and a file map.
 */
package com.evriza.mcall2.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.SpecialGravity;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.TopicSelectAdapter;
import com.evriza.mcall2.adapter.VoiceUploadPicAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BindPhoneDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.PickPictureDialog;
import com.evriza.mcall2.entity.SelectImageItem;
import com.evriza.mcall2.entity.VoiceUploadPicInfo;
import com.evriza.mcall2.entity.bean.TopicShowBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ImagePreviewEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.NoSaveVoiceShowEvent;
import com.evriza.mcall2.entity.event.RefreshVoiceNewListEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.RecordVoiceShowPopWindow;
import com.evriza.mcall2.popupWindow.SelectVoiceTopicPopWindow;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.MyNoLineGridView;
import com.evriza.mcall2.view.voiceLine.HorVoiceView;
import com.evriza.photocut.util.FileUtils;
import com.evriza.photocut.util.ImageCompressor;
import com.orhanobut.logger.Logger;
import com.library.flowlayout.FlowLayoutManager;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布动态页面
 */
public class NewVoiceShowPublicActivity extends MCallFragmentActivity {
    /**
     * View fields are filled by ButterKnife.bind in onCreate after setContentView, so no method
     * touching them may run before that call.
     */
    @BindView(R.id.edit_addDescription)     EditText edit_addDescription;
    @BindView(R.id.txt_contentNum)          TextView txt_contentNum;
    @BindView(R.id.horvoiceview)            HorVoiceView voiceLine;
    @BindView(R.id.img_deleteVoice)         ImageView img_deleteVoice;
    @BindView(R.id.txt_voiceLength)         TextView txt_voiceLength;
    @BindView(R.id.topicRecyclerView)       RecyclerView topicRecyclerView;
    @BindView(R.id.grid_pic)                MyNoLineGridView grid_pic;  //用户上传的图片九宫格
    @BindView(R.id.img_playIcon)            ImageView img_playIcon;
    @BindView(R.id.txt_selectTopic)         TextView txt_selectTopic;
    @BindView(R.id.txt_right)               TextView mTxtRight;

    /**
     * Both popups are created lazily and reused; deleteVoice sets recordPop to null so the next
     * recording starts with a fresh popup.
     */
    private SelectVoiceTopicPopWindow   topicPop;
    private RecordVoiceShowPopWindow    recordPop;
    /**
     * topicList is the full server list; displayTopics holds at most its first five entries and is
     * handed to topicAdapter, so adapter positions index displayTopics directly.
     */
    private List<TopicShowBean.OnlyOneDataBean>     topicList;
    /**
     * Holds the chosen images followed by one entry flagged isAdd while there are fewer than six
     * images; with six images there is no placeholder.
     */
    private List<VoiceUploadPicInfo>                picList;        //图片集合
    private VoiceUploadPicAdapter       picAdapter;
    private TopicSelectAdapter          topicAdapter;           //推荐话题
    /**
     * Set in initData to the "topicInfo" intent extra or to a blank-titled bean, and replaced by a
     * tap on a recommended topic or by a confirmed topic popup.
     */
    private TopicShowBean.OnlyOneDataBean selectedTopic;        //选中的话题
    private List<TopicShowBean.OnlyOneDataBean> displayTopics;  //显示的话题
    /**
     * Whole seconds, taken from the recorder's milliseconds by integer division, e.g. 4500 ms
     * becomes 4; sent as "voicelength".
     */
    private int voiceLength;        //声音时长
    /**
     * True right after an add leaves six images and no placeholder; the "del_photo" handler uses
     * it to decide whether to put the placeholder back.
     */
    private boolean picFull;        //图片是否满了
    private final int MAX_PIC_COUNT = 6;    //图片数量上限
    /**
     * Limit enforced in the text watcher and again in publish; the toasts there hard-code the same
     * 1000.
     */
    private int MAX_TEXT_LENGTH = 1000;     //文字数量上限
    /**
     * what-codes for mHandler, so that picture actions, publishing and compression errors all run
     * through one Handler.
     */
    private final int MSG_ADD_PIC = 0x3E9;
    private final int MSG_PREVIEW_PIC = 0x3EA;
    private final int MSG_PUBLISH = 0x3EB;
    private final int MSG_COMPRESS_ERROR = 0x3EC;
    /**
     * Relative paths under the app cache directory: camera shots go to the temp folder, and
     * compressed copies for upload go to the images folder.
     */
    private final String TEMP_IMAGE_DIR = "/vioceShow/images/temp/";
    private final String IMAGE_DIR = "/vioceShow/images/";

    /**
     * Set in onCreate to the default recording file path; uploaded under the "voice" key and
     * deleted by deleteVoice.
     */
    private String voicePath = "";
    /**
     * Counts successful compressions in the current publish attempt; when it equals imageTotal,
     * publishing starts.
     */
    private int compressedCount;    //已经压缩图片个数
    private ArrayList<String> compressedPaths;
    /**
     * Output path handed to the camera; read back in onActivityResult for request code 90.
     */
    private String cameraPath;  //拍照返回地址
    private int imageTotal = 0;

    /**
     * Sets up the recommended-topic chips in a flow layout, handles taps on them, then loads the
     * list from the server and re-highlights the already selected topic if it is among the first
     * five.
     */
    private void initTopics() {
        //话题
        topicAdapter = new TopicSelectAdapter(this);
        topicRecyclerView.setAdapter(topicAdapter);
        topicRecyclerView.setLayoutManager(new FlowLayoutManager());
        topicRecyclerView.addItemDecoration(new com.library.flowlayout.SpaceItemDecoration(ScreenUtils.dip2px(this, 10f)));
        topicRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }

            @Override public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // No list came back from the server, so displayTopics was never built and there is
                // nothing to select.
                if (topicList == null || topicList.isEmpty()) {
                    return;
                }
                selectedTopic = displayTopics.get(position);
                txt_selectTopic.setText(selectedTopic.getTopicTitle());
                // Keeps a single chip highlighted: every other position is cleared before the
                // tapped one is set.
                for (int i = 0; i < topicAdapter.getData().size(); i++) {
                    if (i != position) {
                        displayTopics.get(i).setSelect(false);
                    }
                }
                displayTopics.get(position).setSelect(true);
                Log.d("10101010", "onClick: " + position);
                topicAdapter.notifyDataSetChanged();
            }
        });
        //网络数据
        Map<String, String> param = new HashMap<>();
        param.put(Constants.controlName, "GetRecommendTopicList");
        ApiRequestSender.getInstance().getRecommendTopicList(param, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // The response can arrive after the user has left the screen; updating views then
                // is skipped.
                if (isFinishing()) {
                    return;
                }
                Logger.d("搜索界面推荐话题 ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    TopicShowBean topicShowBean = (TopicShowBean) baseResponse.getData();
                    topicList = topicShowBean.getOnlyOneData();
                    if (topicList != null && !topicList.isEmpty()) {
                        displayTopics = new ArrayList<>();
                        // Shows at most five topics, e.g. eight from the server keep indices 0 to
                        // 4.
                        for (int i = 0; i < 5 && i < topicList.size(); i++) {
                            displayTopics.add(topicList.get(i));
                        }
                        topicAdapter.setNewData(displayTopics);
                    }

                    // selectedTopic is non-null here because onCreate runs initViews, and with it
                    // initData, before initTopics. A blank title gives -1, which takes the
                    // clear-all branch.
                    int index = getTopicIndex(selectedTopic.getTopicTitle());
                    if (index >= 0) {
                        for (int i = 0; i < topicAdapter.getData().size(); i++) {
                            if (i != index) {
                                displayTopics.get(i).setSelect(false);
                            }
                        }
                        displayTopics.get(index).setSelect(true);
                        topicAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < topicAdapter.getData().size(); i++) {
                            displayTopics.get(i).setSelect(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Created on the main thread with the activity, so handled messages, including MSG_PUBLISH
     * sent from the compression callback, run on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ADD_PIC:
                    AppUtils.mobclickAgent(mContext, "voice_show_publish", "添加图片");
                    showPhotoDialog();
                    break;
                case MSG_PREVIEW_PIC:
                    previewPic(msg.arg1);
                    break;
                case MSG_PUBLISH:
                    publish(true);
                    break;
                case MSG_COMPRESS_ERROR:
                    CommonUtils.showErrorMsg((String) msg.obj, "图片压缩失败");
                    hideLoadingDialog();
                    break;
            }
        }
    };

    /**
     * Builds the preview list from real images only; the placeholder is always last, so the grid
     * position passed in arg1 is also the image's index in items.
     */
    private void previewPic(int arg1) {
        ArrayList<SelectImageItem> items = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            if (!picList.get(i).isAdd()) {
                items.add(new SelectImageItem(picList.get(i).getUri()));
            }
        }
        Logger.d("size =" + items.size());
        PreViewActivity.openPreViewActivity(mContext, true, arg1, items);
    }

    /**
     * A tap on the placeholder opens the photo source dialog; a tap on an image opens the preview
     * at that position.
     */
    private void onPicItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (picList.get(position).isAdd()) {
            mHandler.sendEmptyMessage(MSG_ADD_PIC);
        } else {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_PREVIEW_PIC;
            msg.arg1 = position;
            mHandler.sendMessage(msg);
        }
    }

    private static void dismissDialog(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Runs when the pick dialog is dismissed. Type 1 launches the camera with request code 90,
     * which onActivityResult handles. Type 2 opens the image selector, limited to the free slots:
     * with two images plus the placeholder, 6 - (3 - 1) = 4. Any other type does nothing.
     */
    private void onPhotoTypeSelected(PickPictureDialog pickDialog, DialogInterface dialog) {
        if (pickDialog.getSelectType() == 1) {
            FileUtils.createDir(StorageDirectories.getCacheDirectory(mContext) + TEMP_IMAGE_DIR);
            cameraPath = CommonUtils.getPhotoFromCamera(this, 90, TEMP_IMAGE_DIR + System.currentTimeMillis() + ".jpg");
            Logger.d("照片 ---- " + cameraPath);
        } else if (pickDialog.getSelectType() == 2) {
            Intent intent = new Intent(mContext, ImageSelectorActivity.class);
            intent.putExtra("selector_max_image_number", (MAX_PIC_COUNT - (picList.size() - 1)));
            startActivityForResult(intent, 0x50);
        }
    }

    /**
     * Decides whether the text box can still scroll, so the touch listener can stop the parent
     * from stealing the gesture. scrollHeight is the text height minus the visible inner height,
     * e.g. 800 - 300 = 500. At scrollY 0 that gives 0 < 499, true. Text shorter than the box gives
     * a negative height and false.
     */
    private boolean canScroll(EditText editText) {
        int scollY = editText.getScrollY();// 当前scrollY
        int scrollHeight = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
        Logger.d("发布悬赏 --- " + scollY);
        Logger.d("发布悬赏 --- " + scrollHeight);
        if (scrollHeight == 0) {
            return false;
        } else {
            return scollY > 0 || scollY < scrollHeight - 1;
        }
    }

    /**
     * Gif filter for compression: true only for a non-empty path whose lower-cased form does not
     * end in ".gif", so "a.GIF" gives false.
     */
    private static boolean isNotGif(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

    /**
     * Validates the draft and returns false on the first failing rule, showing a toast only when
     * asked. A voice clip counts as missing while the add-voice row is visible. Calls with false
     * only run the checks; they do not change the publish button.
     */
    private boolean checkPublishable(boolean showToast) {
        if (selectedTopic != null) {
            // The placeholder always sits last, so an empty list or a placeholder at index 0 means
            // no image has been chosen.
            if (selectedTopic.isHaveImg() &&
                    (picList.isEmpty() || picList.get(0).isAdd())) {
                if (showToast) {
                    ToastUtils.showToast("请选择图片上传");
                }
                return false;
            }
            if (selectedTopic.isHaveVoice() &&
                    findViewById(R.id.rl_addVoice).getVisibility() == View.VISIBLE) {
                if (showToast) {
                    ToastUtils.showToast("请录制声音秀");
                }
                return false;
            }
            // Needs at least one of text, an image or voice. A list of size one can only be the
            // lone placeholder.
            if (TextUtils.isEmpty(edit_addDescription.getText().toString())
                    && (picList.isEmpty() || picList.size() <= 1)
                    && findViewById(R.id.rl_addVoice).getVisibility() == View.VISIBLE) {
                if (showToast) {
                    ToastUtils.showToast("文字、图片、声音至少填写一项");
                }
                return false;
            }
        }
        if (TextUtils.isEmpty(edit_addDescription.getText().toString())
                && (picList.isEmpty() || picList.size() <= 1)
                && findViewById(R.id.rl_addVoice).getVisibility() == View.VISIBLE) {
            if (showToast) {
                ToastUtils.showToast("文字、图片、声音至少填写一项");
            }
            return false;
        }
        return true;
    }

    /**
     * initData must follow creation of picAdapter, because it notifies the adapter with the
     * starting placeholder list.
     */
    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();

        txt_contentNum.setText("0/" + MAX_TEXT_LENGTH);

        edit_addDescription.addTextChangedListener(new ContentTextWatcher());

        picAdapter = new VoiceUploadPicAdapter(mContext);
        grid_pic.setAdapter(picAdapter);
        grid_pic.setOnItemClickListener((parent, view, position, id) -> onPicItemClick(parent, view, position, id));

        initData();
        // While the text can scroll, the parent is asked not to intercept touches and is released
        // on ACTION_UP. Returning false lets the EditText still handle the event itself.
        edit_addDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edit_addDescription) {
                    if (canScroll(edit_addDescription)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Opens the phone-binding dialog and closes the confirm dialog that offered it.
     */
    private void goBindPhone(ConfirmDialog dialog) {
        new BindPhoneDialog(mContext).show();
        dialog.dismiss();
    }

    /**
     * Builds and sends the publish request. hasImages is true only when called from MSG_PUBLISH,
     * after compressedPaths is complete. Text over the limit aborts early and hides the loading
     * dialog.
     */
    private void publish(boolean hasImages) {
        String content = edit_addDescription.getText().toString();
        if (content.length() > MAX_TEXT_LENGTH) {
            ToastUtils.showToast("动态内容不得多于1000个字~");
            hideLoadingDialog();
            return;
        }
        // Disabled for the duration of the request so that it cannot be sent twice; re-enabled in
        // both callbacks and in the catch block.
        mTxtRight.setEnabled(false);
        AppUtils.mobclickAgent(mContext, "voice_show_publish", "发布");
        try {
            Map<String, String> map = new HashMap<>();
            // LinkedHashMap keeps files in insertion order: image0, image1 and so on, then voice.
            Map<String, String> fileMap = new LinkedHashMap<>();
            if (hasImages && compressedPaths != null) {
                //有图片
                for (int i = 0; i < compressedPaths.size(); i++) {
                    Logger.d("images size=" + FileUtils.getFileOrFilesSize(compressedPaths.get(i), 2));
                    fileMap.put("image" + i, compressedPaths.get(i));
                }
            }

            // The add-voice row is GONE only after a confirmed recording of more than zero
            // milliseconds.
            if (findViewById(R.id.rl_addVoice).getVisibility() == View.GONE) {
                //有音频
                fileMap.put("voice", voicePath);
                map.put("voicelength", String.valueOf(voiceLength));
            }

            if (selectedTopic != null && !TextUtils.isEmpty(selectedTopic.getTopicTitle())) {
                //选择了话题
                map.put("topicid", String.valueOf(selectedTopic.getAutoID()));
            } else {
                // With no titled topic, including the default blank one, the text between the
                // first two '#' marks becomes the topic title. "hi #Music# ok" splits into three
                // parts and gives "Music"; "#Music" gives two parts and sends no title.
                if (content.contains("#")) {
                    String[] texts = content.split("#");
                    if (texts.length >= 3) {
                        map.put("topictitle", texts[1]);
                    }
                }
            }

            String text = edit_addDescription.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && text.length() > MAX_TEXT_LENGTH) {
                if (!TextUtils.isEmpty(text) && text.length() > MAX_TEXT_LENGTH) {
                    text = text.substring(0, MAX_TEXT_LENGTH);
                }
            }

            // Empty text with a chosen topic falls back to the topic's description, so the post
            // still carries a content field.
            if (selectedTopic != null && TextUtils.isEmpty(text) && !TextUtils.isEmpty(selectedTopic.getDescription())) {
                text = selectedTopic.getDescription();
            }
            if (!TextUtils.isEmpty(text)) {
                map.put("content", text);
            }

            map.put(Constants.userId, User.getInstance().getStringUserId());
            map.put(Constants.controlName, "PublishDynamic");

            // On success it toasts the server message, asks the list screens to refresh through
            // RefreshVoiceNewListEvent and closes. The loading dialog and button are restored
            // whatever the status.
            ApiRequestSender.getInstance().publishDynamic(map, fileMap, new ResultSubscriber() {
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    hideLoadingDialog();
                    mTxtRight.setEnabled(true);
                }

                @Override
                public void onNext(BaseResponse baseResponse) {
                    super.onNext(baseResponse);
                    Logger.d("发布动态 --- " + baseResponse.toString());
                    if (baseResponse.isReturnStatus()) {
                        ToastUtils.showToast(baseResponse.getMessageCN());
                        EventBus.getDefault().post(new RefreshVoiceNewListEvent("success_public"));
                        finish();
                    }
                    hideLoadingDialog();
                    mTxtRight.setEnabled(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mTxtRight.setEnabled(true);
        }
    }

    /**
     * The starting picList is just the placeholder, so the grid shows only the add tile.
     */
    private void initData() {
        if (getIntent().hasExtra("topicInfo")) {
            //选择好了话题 进入的
            selectedTopic = (TopicShowBean.OnlyOneDataBean) getIntent().getSerializableExtra("topicInfo");
        } else {
            //未带话题进入的
            selectedTopic = new TopicShowBean.OnlyOneDataBean();
            selectedTopic.setTopicTitle("");
        }
        if (!TextUtils.isEmpty(selectedTopic.getTopicTitle())) {
            txt_selectTopic.setText(selectedTopic.getTopicTitle());
        }
        edit_addDescription.setHint("这一刻的想法...");
        picList = new ArrayList<>();
        VoiceUploadPicInfo vPicInfo = new VoiceUploadPicInfo();
        vPicInfo.setAdd(true);
        picList.add(vPicInfo);
        picAdapter.notifyDataSetChanged(picList);
    }

    /**
     * txtTitle and imgLeft are not declared here; they are assigned from the layout by id.
     */
    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.publish_voiceShow);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        mTxtRight.setText("发布");
        mTxtRight.setVisibility(View.VISIBLE);
    }

    /**
     * The dismiss listener is set on every show, so the single reused popup always reports back
     * through onTopicPopDismiss.
     */
    private void showTopicPop() {
        if (topicPop == null) {
            topicPop = new SelectVoiceTopicPopWindow(this);
        }
        topicPop.setOnDismissListener(() -> onTopicPopDismiss());
        topicPop.showPop(edit_addDescription);
    }

    /**
     * On dismiss, a confirmed recording longer than zero milliseconds swaps the add-voice row for
     * the playback row and shows its length in seconds, e.g. 7300 ms shows 7''. The draft is then
     * re-checked either way.
     */
    private void showRecordPop() {
        if (recordPop == null) {
            Logger.d("new recordVoicePopWindow");
            recordPop = new RecordVoiceShowPopWindow(this);
        }
        recordPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (recordPop.isConfirm() && recordPop.getMilliSeconds() > 0) {
                    Logger.d("play length=" + recordPop.getMilliSeconds());
                    findViewById(R.id.rl_addVoice).setVisibility(View.GONE);
                    findViewById(R.id.rl_controlVoice).setVisibility(View.VISIBLE);
                    voiceLength = recordPop.getMilliSeconds() / 1000;
                    txt_voiceLength.setText(voiceLength + "''");
                }
                checkPublishable(false);
            }
        });
        recordPop.showPop(txt_contentNum);
    }

    /**
     * Deletes the file at voicePath and resets the voice rows. Making the add-voice row visible
     * again is what makes checkPublishable and publish treat the post as having no voice.
     */
    private void deleteVoice() {
        FileUtils.deleteFile(voicePath);
        voiceLength = 0;
        if (recordPop != null && recordPop.isShowing()) {
            recordPop.dismiss();
        }
        recordPop = null;
        findViewById(R.id.rl_addVoice).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_controlVoice).setVisibility(View.GONE);
    }

    /**
     * The chosen source is read from the dialog when it closes, in onPhotoTypeSelected.
     */
    private void showPhotoDialog() {
        PickPictureDialog pickDialog = new PickPictureDialog(mContext, -1);
        pickDialog.setOnDismissListener(dialog -> onPhotoTypeSelected(pickDialog, dialog));
        pickDialog.show();
    }

    /**
     * Compresses every real image into the cache images folder and publishes once all have
     * finished. With no images it returns at once; the click handler only calls it when index 0 is
     * a real image.
     */
    private void compressAndPublish() {
        if (picList.isEmpty() || picList.get(0).isAdd()) {
            return;
        }
        File dir = new File(StorageDirectories.getCacheDirectory(mContext), IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Counters and paths are reset because a failed attempt can be retried, and stale entries
        // would otherwise trigger publish early or upload twice.
        compressedCount = 0;
        imageTotal = 0;
        if (compressedPaths == null) {
            compressedPaths = new ArrayList<>();
        } else {
            compressedPaths.clear();
        }

        for (int i = 0; i < picList.size(); i++) {
            if (!picList.get(i).isAdd()) {
                imageTotal++;
            }
        }

        CompressionPredicate gifFilter = path -> isNotGif(path);

        // A failure reports its message through MSG_COMPRESS_ERROR, and compressedCount can then
        // no longer reach imageTotal, so that attempt does not publish. Paths are appended in the
        // order callbacks arrive, e.g. with three images the third success posts MSG_PUBLISH.
        OnCompressListener compressListener = new OnCompressListener() {
            @Override
            public void onError(Throwable e) {
                Logger.d("error =" + e.getMessage());
                Message msg = mHandler.obtainMessage(MSG_COMPRESS_ERROR, e.getMessage());
                mHandler.sendMessage(msg);
                hideLoadingDialog();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                compressedCount++;
                Logger.d("file path =" + file.getPath());
                Logger.d("currentSize =" + compressedCount);
                compressedPaths.add(file.getPath());
                if (compressedCount == imageTotal) {
                    mHandler.sendEmptyMessage(MSG_PUBLISH);
                }
            }
        };
        for (int i = 0; i < picList.size(); i++) {
            if (!picList.get(i).isAdd()) {
                ImageCompressor.compressBitmap(mContext, picList.get(i).getUri(),
                        300, dir.getPath(), gifFilter, compressListener);
            }
        }
    }

    /**
     * Acts only on a confirmed non-null choice. The "不参与话题" entry shows the prompt "选择更多话题"
     * instead of its title, and the recommended chips are re-highlighted to match.
     */
    private void onTopicPopDismiss() {
        if (topicPop.isConfirm() && topicPop.getSelectInfo() != null) {
            selectedTopic = topicPop.getSelectInfo();
            txt_selectTopic.setText("不参与话题".equals(selectedTopic.getTopicTitle()) ? "选择更多话题" : selectedTopic.getTopicTitle());
            int index = getTopicIndex(selectedTopic.getTopicTitle());
            if (index >= 0) {
                for (int i = 0; i < topicAdapter.getData().size(); i++) {
                    if (i != index) {
                        displayTopics.get(i).setSelect(false);
                    }
                }
                displayTopics.get(index).setSelect(true);
                topicAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < topicAdapter.getData().size(); i++) {
                    displayTopics.get(i).setSelect(false);
                }
            }
        }
        checkPublishable(false);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Updates the character counter after each edit. Over the limit, the counter is drawn in pink
     * at size 12, a toast is shown and publishing is disabled; at or under the limit, publishing
     * is re-enabled.
     */
    class ContentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkPublishable(false);
            String content = edit_addDescription.getText().toString();
            String mContent = content.length() + "/" + MAX_TEXT_LENGTH;
            if (content.length() > MAX_TEXT_LENGTH) {
                SimplifySpanBuild builder = new SimplifySpanBuild(mContext, edit_addDescription);
                builder.appendSpecialUnit(new SpecialTextUnit(mContent)
                        .setTextSize(12)
                        .setGravity(SpecialGravity.CENTER)
                        .setSpecialTextColor(0xFFFF7591));
                txt_contentNum.setText(builder.build());
                ToastUtils.showToast("动态内容不得多于1000个字~");
                mTxtRight.setEnabled(false);
            } else {
                txt_contentNum.setText(mContent);
                mTxtRight.setEnabled(true);
            }
        }
    }

    /**
     * 根据话题名称获取列表位置
     */
    public int getTopicIndex(String topicTitle) {
        // Returns the first exact title match in displayTopics, or -1 for a missing or empty list
        // or a blank title.
        if (displayTopics == null || displayTopics.isEmpty()) {
            return -1;
        }
        if (TextUtils.isEmpty(topicTitle)) {
            return -1;
        }
        for (int i = 0; i < displayTopics.size(); i++) {
            if (displayTopics.get(i).getTopicTitle().equals(topicTitle)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Minimum gap in milliseconds between accepted publish taps.
     */
    private final int CLICK_INTERVAL = 2000;
    private long lastClickTime;

    /**
     * lastClickTime is updated even on a rejected tap, so taps less than two seconds apart keep
     * being rejected. For example, taps at 0, 1500 and 3000 ms reject the last two, while a tap at
     * 5100 ms is accepted.
     */
    public boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean isAllowed = timeD >= CLICK_INTERVAL;
        lastClickTime = time;
        return isAllowed;
    }

    /**
     * Asks the helper for record-audio and storage permissions and returns whether it gave back
     * any entries.
     */
    public boolean judgePermission() {
        List<String> permissions = PermissionHelper.with(this)
                .addPermission(Manifest.permission.RECORD_AUDIO)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .initPermission();
        return permissions.size() > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode =" + requestCode);
        // Request 90 is the camera. The trailing placeholder is swapped for the new photo, and a
        // placeholder is re-added only below six entries. With five images plus the placeholder,
        // the list goes 6 → 5 → 6 images, picFull becomes true and no placeholder is added.
        if (requestCode == 90 && resultCode == RESULT_OK) {
            if (picList.size() > 0) {
                picList.remove(picList.size() - 1);
            }
            VoiceUploadPicInfo info = new VoiceUploadPicInfo();
            info.setUri(cameraPath);
            picList.add(info);
            picFull = picList.size() == MAX_PIC_COUNT;
            if (picList.size() < MAX_PIC_COUNT) {
                VoiceUploadPicInfo item = new VoiceUploadPicInfo();
                item.setAdd(true);
                picList.add(item);
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.img_left, R.id.img_deleteVoice, R.id.txt_right, R.id.iv_add_voice, R.id.rl_topic, R.id.rl_voice})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(mContext, "voice_show_publish", "返回");
                finish();
                break;
            case R.id.img_deleteVoice:
                //删除声音
                deleteVoice();
                break;
            case R.id.iv_add_voice:
                // Recording is refused during a voice call or while in a live room, and a music
                // float view is closed before the recorder opens.
                if (ZegoLiveManager.getInstance().isCalling()) {
                    ToastUtils.showToast("正在语音聊天，请稍后再试");
                    return;
                }
                if (AppUtils.isUserInRoom()) {
                    ToastUtils.showToast("在直播间中，请稍后再试");
                    return;
                }
                if (FloatService.isMusicFloatViewExist()) {
                    FloatWindowUtils.dismissMusicFloatView();
                }
                AppUtils.mobclickAgent(mContext, "voice_show_publish", "添加声音");
                showRecordPop();
                break;
            case R.id.rl_topic:
                //选择话题的弹窗
                AppUtils.mobclickAgent(mContext, "voice_show_publish", "选择话题");
                showTopicPop();
                break;
            // Reopens an existing recording popup in its alternate mode; without a recording popup
            // the tap does nothing.
            case R.id.rl_voice:
                if (recordPop != null) {
                    recordPop.showPop(txt_contentNum, true);
                }
                break;
            case R.id.txt_right:
                // Publishing continues only when isClickAllowed() returns true.
                if (!isClickAllowed()) {
                    return;
                }
                // Users whose mobile flag is 0 get a bind-phone prompt instead of publishing.
                // Otherwise the loading dialog shows, and images go through compression first
                // while a draft without images publishes directly.
                if (checkPublishable(true)) {
                    if (User.getInstance().getIsMobile() == 0) {
                        ConfirmDialog dialog = new ConfirmDialog(mContext);
                        dialog.setMessage("绑定手机号才能发布动态信息哦");
                        dialog.setYesOnclickListener("去绑定", () -> goBindPhone(dialog));
                        dialog.setNoOnclickListener("下次再说", () -> dismissDialog(dialog));
                        dialog.show();
                        return;
                    }
                    showLoadingDialog(false);
                    if (!picList.isEmpty()) {
                        if (!picList.get(0).isAdd()) {
                            compressAndPublish();
                        } else {
                            publish(false);
                        }
                    } else {
                        publish(false);
                    }
                }
                break;
        }
    }

    /**
     * EventBus is registered before views exist, and binding must precede initViews. initTopics
     * runs last because its response reads selectedTopic, which initData sets.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.voiceshow_publish_activity);
        ButterKnife.bind(this);
        voicePath = StorageDirectories.getDefaultRecordFilePath(mContext);
        Logger.d("recordFilePath =" + voicePath);
        initViews();
        AppUtils.mobclickAgent(mContext, "voice_show_publish");
        initTopics();
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are dropped so that a late MSG_PUBLISH or error message cannot
        // run after destruction. The recording popup is dismissed, released and detached.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (recordPop != null) {
            if (recordPop.isShowing()) {
                recordPop.dismiss();
            }
            recordPop.cleanContext();
            recordPop.setOnDismissListener(null);
            recordPop = null;
        }
        super.onDestroy();
    }

    /**
     * Merges images returned from selection or preview. The trailing entry is dropped as the
     * placeholder, isDelete clears the list so the results replace it, and a placeholder is
     * re-added below six entries. [a, b, +] plus [c] becomes [a, b, c, +].
     */
    @Subscribe
    public void onEventMainThread(ImagePreviewEvent event) {
        if (!event.isResult) {
            return;
        }
        ArrayList<String> mResults = event.resultImages;
        assert mResults != null;
        Logger.d("mResults =" + mResults.size());
        if (picList.size() > 0) {
            picList.remove(picList.size() - 1);
        }
        if (event.isDelete) {
            picList.clear();
        }
        for (int i = 0; i < mResults.size(); i++) {
            VoiceUploadPicInfo info = new VoiceUploadPicInfo();
            info.setUri(mResults.get(i));
            info.setAdd(false);
            picList.add(info);
        }
        picFull = picList.size() == MAX_PIC_COUNT;
        if (picList.size() < MAX_PIC_COUNT) {
            VoiceUploadPicInfo item = new VoiceUploadPicInfo();
            item.setAdd(true);
            picList.add(item);
        }
        picAdapter.notifyDataSetChanged(picList);
        checkPublishable(false);
    }

    /**
     * "del_photo" removes the entry given by the event's page id. If the list had been full, it
     * now has five images, so the placeholder is restored: six images become five plus the add
     * tile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String message = event.getMessage();
        switch (message) {
            case "del_photo":
                picList.remove(event.getPageId());
                if (picList.size() == MAX_PIC_COUNT - 1 && picFull) {
                    VoiceUploadPicInfo info = new VoiceUploadPicInfo();
                    info.setAdd(true);
                    picList.add(info);
                    picFull = false;
                }
                picAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The recording was not kept, so the file and voice rows are reset as if the user had deleted
     * it.
     */
    @Subscribe
    public void onEventMainThread(NoSaveVoiceShowEvent event) {
        Logger.d("NoSaveVoiceShowEvent");
        deleteVoice();
    }

    /**
     * For request code 1, the first denied permission (grant result -1) shows a matching toast and
     * stops. If every permission was granted, the request is run again through judgePermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == -1) {
                    String tip;
                    switch (permission) {
                        case Manifest.permission.RECORD_AUDIO:
                            tip = "无法获取到手机录音权限";
                            break;
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            tip = "无法读取到手机存储权限";
                            break;
                        default:
                            tip = "请开启所需要的权限";
                    }
                    ToastUtils.showToast(tip);
                    return;
                }
            }
            judgePermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
