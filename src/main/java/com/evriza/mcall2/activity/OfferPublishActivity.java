/*
 * Builds and submits a reward post. The user writes up to 1000 characters of text with @-mentions,
 * picks a gift or a typed coin amount as the reward, can record a voice clip and attach one
 * picture, and filters responders by sex and sign type. onCreate binds views and loads defaults
 * from the server, and onResume refreshes the stored balance. Publishing starts with validation in
 * onClick; when a picture is attached it is compressed first, and the compression callback posts
 * to messageHandler, which calls publishOffer to send text fields and files in one request. A
 * TextWatcher keeps atUsers in step with the editor text, and finish is intercepted to confirm
 * discarding unsent edits.
 */
package com.evriza.mcall2.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.SpecialGravity;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BindPhoneDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.GiftSendDialog2;
import com.evriza.mcall2.dialog.OfferInputCoinDialog;
import com.evriza.mcall2.dialog.PickPictureDialog;
import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.SelectImageItem;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.OfferListBean;
import com.evriza.mcall2.entity.bean.PublishOfferBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.UserData;
import com.evriza.mcall2.entity.event.ImagePreviewEvent;
import com.evriza.mcall2.entity.event.NoSaveVoiceShowEvent;
import com.evriza.mcall2.entity.event.RefreshOfferListEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.RecordVoiceShowPopWindow;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.photocut.util.FileUtils;
import com.evriza.photocut.util.ImageCompressor;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.utils.AtUserBean;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.SpannedUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OfferPublishActivity extends MCallFragmentActivity {

    @BindView(R.id.iv_giftImg)
    ImageView ivGiftImg;
    @BindView(R.id.tv_giftName)
    TextView tvGiftName;
    @BindView(R.id.tv_giftValue)
    TextView tvGiftValue;
    @BindView(R.id.tv_rewardValue)
    TextView tvRewardValue;
    @BindView(R.id.edit_addContent)
    EditText editAddContent;
    @BindView(R.id.txt_contentNum)
    TextView tvContentNum;
    @BindView(R.id.tv_rewardJoinNum)
    TextView tvRewardJoinNum;
    /**
     * Set to this activity in onCreate and used as the Context for dialogs, image loading, spans
     * and storage paths.
     */
    Context context;
    @BindView(R.id.tv_sendCoin)
    TextView tvSendCoin;
    @BindView(R.id.tv_sendGift)
    TextView tvSendGift;
    @BindView(R.id.tv_voiceLength)
    TextView tvVoiceLength;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_addVoice)
    TextView tvAddVoice;
    @BindView(R.id.iv_deleteVoice)
    ImageView ivDeleteVoice;
    @BindView(R.id.tv_allSex)
    TextView tvAllSex;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.tv_allSignType)
    TextView tvAllSignType;
    @BindView(R.id.tv_voiceSignType)
    TextView tvVoiceSignType;
    @BindView(R.id.tv_txtSignType)
    TextView tvTxtSignType;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_addPicture)
    TextView tvAddPicture;
    @BindView(R.id.iv_deletePicture)
    ImageView ivDeletePicture;
    @BindView(R.id.tv_offerdRule)
    TextView tvOfferdRule;
    @BindView(R.id.iv_playIcon)
    ImageView ivPlayIcon;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.iv_selectPic)
    ImageView ivSelectPic;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    /**
     * Created on the first reward tap in gift mode and reused afterwards, so its selection
     * listener is attached only once.
     */
    GiftSendDialog2 giftDialog;
    /**
     * Holds the recorder popup between recording and playback; it is set to null whenever a
     * recording is cancelled, cleared or torn down, so the next record action builds a fresh one.
     */
    RecordVoiceShowPopWindow voicePopWindow;
    /**
     * Server-provided page data (default reward, gift list, rule text); stays null until
     * loadRewardInfo succeeds, and showGiftDialog shows nothing while it is null.
     */
    private PublishOfferBean.OnlyOneDataBean onlyOneData;
    /**
     * Gift sent when the gift tab is selected; defaults to the first gift from the server and is
     * replaced only by a confirmed choice in onGiftSelected.
     */
    private GiftListBean selectedGift;
    private final int defaultFlag = 1;
    private final int maxContentLength = 1000;
    /**
     * Request code for the mention picker; its result is accepted only together with result code
     * 103.
     */
    private final int atRequestCode = 102;
    /**
     * Message codes the compression callbacks send to messageHandler to continue or abandon
     * publishing.
     */
    private final int compressDoneWhat = 1001;
    private final int compressFailWhat = 1002;
    /**
     * Both folders sit under the cache directory: camera shots go into the temp folder, and
     * compressed output goes into the images folder.
     */
    private final String tempImageDir = "/offer/images/temp/";
    private final String imageDir = "/offer/images/";
    /**
     * Mentioned users, kept in the same order as their tags appear in the text; rebuilt by
     * refreshAtUsers on each edit and read by publishOffer.
     */
    List<AtUserBean> atUsers = new ArrayList<>();
    /**
     * 录音路径
     */
    String voicePath = "";
    /**
     * Local path of the picked or captured picture; empty means no picture, and finish treats a
     * non-empty value as unsaved work.
     */
    String imagePath = "";
    /**
     * Whole seconds, computed from the recorder's milliseconds divided by 1000.
     */
    int voiceLength;
    /**
     * 悬赏金额 (单位:声币)
     */
    double rewardAmount;
    /**
     * 0 = any, 1 = male, 2 = female, as set by the three sex buttons; sent as the sex parameter.
     */
    int sexType = 0;
    /**
     * 0 = any, 1 = voice, 2 = text, matching tv_allSignType, tv_voiceSignType and tv_txtSignType;
     * sent as signtype.
     */
    int signType = 0;
    /**
     * Target file for the camera, chosen before the camera starts and copied into imagePath only
     * when the camera returns RESULT_OK.
     */
    private String cameraPicPath;
    /**
     * Path of the compressed copy that is actually uploaded; set only by the compression success
     * callback and cleared when the picture is deleted.
     */
    private String uploadedImagePath;
    /**
     * Time of the last publish tap, rejected taps included, so repeated tapping keeps extending
     * the blocked window.
     */
    private long lastClickTime;
    private final int fastClickInterval = 3000;
    /**
     * Set once publishing succeeds or the user agrees to discard, which lets finish close the page
     * without asking again.
     */
    boolean finishConfirmed;

    /**
     * Built with the default constructor on the thread that constructs the activity, so whatever
     * thread the compressor calls back on, publishOffer and the failure handling run on this
     * handler's looper, where views may be touched.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case compressDoneWhat:
                    // Compression finished and uploadedImagePath is already set, so the request
                    // can now include the compressed file.
                    publishOffer();
                    break;
                // Compression failed; nothing is sent for this tap, and the user can tap publish
                // again.
                case compressFailWhat:
                    String errorMsg = (String) msg.obj;
                    CommonUtils.showErrorMsg(errorMsg, "图片压缩失败");
                    hideLoadingDialog();
                    break;
            }
        }
    };


    /**
     * 顶部title
     */
    private void initTitleBar() {
        // txtTitle and imgLeft are looked up by id rather than bound; the left image is made
        // visible because its click closes the page through finish.
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.publish_offer);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新账户声币
     */
    private void refreshBalance() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetMyUserInfo");
        ApiRequestSender.getInstance().getMyUserInfo(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("错误信息 --- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("刷新金额 ---- " + baseResponse.toString());
                // Callbacks can arrive after the user has left, so a finishing page is not
                // touched.
                if (OfferPublishActivity.this.isFinishing()) {
                    return;
                }
                if (!baseResponse.isReturnStatus()) {
                    return;
                }
                UserData userData = (UserData) baseResponse.getData();
                if (userData == null) {
                    return;
                }
                // Only the money value is written; a failed status or null data leaves the stored
                // balance as it was. The publish step reads the balance through
                // AppUtils.getCurrentBalance.
                User.getInstance().setMoney(userData.getTotalCanUseCash());
            }
        });
    }

    /**
     * Keeps the character counter and the mention list in step with the editor after every change;
     * only afterTextChanged does any work.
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
            String content = editAddContent.getText().toString();
            // Counter text such as "12/1000"; the limit is written literally here and has to stay
            // equal to maxContentLength.
            String contentLength = content.length() + "/1000";
            // Emptied text still runs refreshAtUsers, which finds no tags and clears atUsers.
            if (TextUtils.isEmpty(content)) {
                tvContentNum.setText(contentLength);
                refreshAtUsers();
                return;
            }
            refreshAtUsers();
            // Over the limit, for example at 1003 characters, the counter reads "1003/1000" and is
            // built as a coloured, size-14, centred span; the publish check rejects such text as
            // well.
            if (content.length() > maxContentLength) {
                SimplifySpanBuild simplifySpanBuild   = new SimplifySpanBuild(context, editAddContent);
                SpecialTextUnit   specialUnitRedTxt = new SpecialTextUnit(contentLength);
                //指定特殊SpecialUnit的字体大小
                specialUnitRedTxt.setTextSize(14);
                //指定特殊SpecialUnit内的SpecialText居中对齐
                specialUnitRedTxt.setGravity(SpecialGravity.CENTER);
                specialUnitRedTxt.setSpecialTextColor(0xFFFF7591);
                simplifySpanBuild.appendSpecialUnit(specialUnitRedTxt);
                tvContentNum.setText(simplifySpanBuild.build());
            } else {
                tvContentNum.setText(contentLength);
            }
        }
    }

    /**
     * 根据输入内容同步被@的用户
     */
    private void refreshAtUsers() {
        // A tag is matched as "@", then any run of characters other than the marker character,
        // then a space and the marker. This is the shape onActivityResult inserts around each
        // nickname, so only inserted tags count, and a tag whose closing marker was deleted stops
        // matching.
        String patternStr = "@(?:[^" + CommonUtils.convertHexToString("0F") + "]*) " + CommonUtils.convertHexToString("0F");
        Pattern pattern = Pattern.compile(patternStr);
        Matcher  mat    = pattern.matcher(editAddContent.getText());
        List<String> at     = new ArrayList<>();
        while (mat.find()) {
            String name = mat.group(0);
            Logger.d("mat.find()==" + name);
            // Extra leading "@" are cut until one remains, e.g. "@@Tom " becomes "@Tom ", before
            // the text is compared with stored nicknames.
            while (name.startsWith("@@")) {
                name = name.substring(1);
                Logger.d("mat==" + name);
            }

            at.add(name);
        }
        Logger.d("name atUsers =" + at.size());
        Logger.d("name atUsers =" + new Gson().toJson(at));
        Logger.d("name atUsers =" + new Gson().toJson(atUsers));
        //移除先前存在的或者删除的人员

        if (at.size() > 0) {
            //此时文字改变
            List<AtUserBean> list = new ArrayList<>();
            // atUsers is rebuilt so its order and size follow the tags. The next kept user is the
            // one whose nickname appears in tag number list.size(): either the user at the current
            // position or, failing that, the first stored user whose nickname the tag contains.
            // Example: stored [Ann, Bob] with only "@Bob " left gives at = ["@Bob "]; Ann fails,
            // the inner search finds Bob, list = [Bob], and the loop stops because list.size()
            // equals at.size().
            for (int i = 0; i < atUsers.size(); i++) {
                AtUserBean atUserBean = atUsers.get(i);
                if (list.size() >= at.size()) {
                    break;
                }
                String currentNickName = at.get(list.size());
                Logger.d("name" + currentNickName);
                if (!currentNickName.contains(atUserBean.getNickName())) {
                    for (int j = 0; j < atUsers.size(); j++) {
                        AtUserBean otherUser = atUsers.get(j);
                        if (currentNickName.contains(otherUser.getNickName())) {
                            list.add(otherUser);
                            break;
                        }
                    }
                } else {
                    list.add(atUserBean);
                }

            }

            // The contents are replaced rather than the list, so this stays the same list object
            // that onActivityResult appends to and publishOffer reads.
            atUsers.clear();
            atUsers.addAll(list);
            Logger.d("name atUsers =" + new Gson().toJson(at));
            Logger.d("name atUsers =" + new Gson().toJson(atUsers));
            Logger.d("Matcher atUsers =" + atUsers.size());
        } else {
            // No tags in the text means nobody is mentioned, so every stored user is dropped.
            atUsers.clear();
        }
    }

    private void initView() {

        // immersionBar is inherited; dark status-bar icons are set before the title bar is set up.
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        tvContentNum.setText("0/1000");

        editAddContent.addTextChangedListener(new ContentTextWatcher());
        // These initial selections match the field defaults: gift reward, sexType 0 and signType
        // 0.
        tvSendGift.setSelected(true);
        tvAllSex.setSelected(true);
        tvAllSignType.setSelected(true);
        //解决滑动冲突
        editAddContent.setOnTouchListener((v, event) -> {
            // While the editor can scroll its own text, the parent is asked not to intercept
            // touches so a drag scrolls the editor, and the request is released on ACTION_UP.
            // Returning false lets the editor still handle the event itself.
            if (v.getId() == R.id.edit_addContent) {
                if (isContentScrollable(editAddContent)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
    }

    private boolean isContentScrollable(EditText edittext) {
        int scrollY                     = edittext.getScrollY();
        int scrollRange                 = edittext.getLayout().getHeight();
        int contentViewHeight           = edittext.getHeight() - edittext.getCompoundPaddingTop() - edittext.getCompoundPaddingBottom();
        // The difference is how far the text layout extends past the area visible between the
        // compound paddings. Example: a layout 800 high with 300 visible gives 500; at scrollY 0
        // the test 0 < 499 holds, so the editor claims the touch. A layout shorter than the view
        // gives a negative difference, and at scrollY 0 the result is false.
        int scrollDifference            = scrollRange - contentViewHeight;
        boolean isEditTextBoundToParent = false;

        Logger.d("发布悬赏 --- " + scrollY);
        Logger.d("发布悬赏 --- " + scrollDifference);

        // True when the editor has scrolled down at all or is more than one pixel short of its
        // bottom; false when the text fits exactly.
        if (scrollDifference == 0) {
            isEditTextBoundToParent = false;
        } else if (scrollY > 0 || scrollY < scrollDifference - 1) {
            isEditTextBoundToParent = true;
        }

        return isEditTextBoundToParent;

    }

    /**
     * 加载页面信息
     */
    private void loadRewardInfo() {
        // The loading dialog is hidden on error and at the end of onNext, except when onNext
        // returns early for a finishing page.
        showLoadingDialog(true);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetRewardInfo");
        map.put(Constants.userId, User.getInstance().getStringUserId());
        ApiRequestSender.getInstance().getRewardInfo(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("发布悬赏页面 ---- " + baseResponse.toString());
                if (OfferPublishActivity.this.isFinishing()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    PublishOfferBean publishOfferBean = (PublishOfferBean) baseResponse.getData();
                    // rewardAmount starts at the server default, which coin mode shows until the
                    // user types another amount.
                    onlyOneData = publishOfferBean.getOnlyOneData();
                    if (onlyOneData != null) {
                        rewardAmount = onlyOneData.getDefaultRewardMoney();
                        List<GiftListBean> giftList = onlyOneData.getGiftList();
                        if (giftList != null && !giftList.isEmpty()) {
                            // The first gift becomes the default selection, and its price drives
                            // the value label and participant hint.
                            selectedGift = giftList.get(0);
                            ImageLoader.getInstance().loadImage(context, ivGiftImg, selectedGift.getSmallUrl());
                            tvGiftName.setText(selectedGift.getGoodsName());
                            tvGiftValue.setText(selectedGift.getUnitPrice() + "声币");
                            updateRewardJoinHint(selectedGift.getUnitPrice());
                        }
                        tvOfferdRule.setText(onlyOneData.getRewardRule());
                    }
                }
                hideLoadingDialog();
            }
        });
    }

    /*根据声币计算参与人数*/
    private void updateRewardJoinHint(double unitPrice) {
        tvRewardValue.setText(unitPrice + "声币");
        // Maps an amount to the participant hint: 30 gives 10 people, 100 gives 20 and 250 gives
        // 30, and the boundaries 50 and 200 fall into the higher band. Below 5 the hint keeps its
        // previous text while the value label above still updates.
        if (unitPrice >= 5 && unitPrice < 50) {
            tvRewardJoinNum.setText("可10人参与");
        } else if (unitPrice >= 50 && unitPrice < 200) {
            tvRewardJoinNum.setText("可20人参与");
        } else if (unitPrice >= 200) {
            tvRewardJoinNum.setText("可30人参与");
        }
    }

    @OnClick({R.id.img_left, R.id.iv_arrow, R.id.ll_reward, R.id.tv_publish, R.id.tv_at, R.id.iv_selectPic, R.id.rl_voice,
            R.id.ll_voice, R.id.ll_picture, R.id.iv_deleteVoice, R.id.iv_deletePicture, R.id.tv_male, R.id.tv_female,
            R.id.tv_allSex, R.id.tv_voiceSignType, R.id.tv_txtSignType, R.id.tv_allSignType, R.id.tv_sendGift,
            R.id.tv_sendCoin})
    public void onClick(View view) {
        // One handler serves every bound click; the reward tabs, the sex filter and the sign-type
        // filter each select exactly one of their buttons and set the matching field.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.iv_arrow:
            case R.id.ll_reward:
                // The reward row opens whichever editor matches the selected tab.
                if (tvSendGift.isSelected()) {
                    showGiftDialog();
                } else {
                    showCoinInputDialog();
                }
                break;
            // Gift mode restores the chosen gift's image and price; rewardAmount is kept, so
            // switching back to coin shows the last typed amount.
            case R.id.tv_sendGift:
                tvSendGift.setSelected(true);
                tvSendCoin.setSelected(false);
                tvGiftName.setVisibility(View.VISIBLE);
                if (selectedGift != null) {
                    ImageLoader.getInstance().loadImage(context, ivGiftImg, selectedGift.getSmallUrl());
                    tvGiftValue.setText(selectedGift.getUnitPrice() + "声币");
                    updateRewardJoinHint(selectedGift.getUnitPrice());
                }
                break;
            case R.id.tv_sendCoin:
                tvSendGift.setSelected(false);
                tvSendCoin.setSelected(true);
                ivGiftImg.setImageResource(R.drawable.offer_coin);
                tvGiftName.setVisibility(View.GONE);
                tvGiftValue.setText(rewardAmount + "声币");
                updateRewardJoinHint(rewardAmount);
                break;
            // The picker's result comes back to onActivityResult with atRequestCode.
            case R.id.tv_at: {
                Intent intent = new Intent(this, OfferAtActivity.class);
                intent.putExtra("from", 600);
                startActivityForResult(intent, atRequestCode);
            }
            break;
            case R.id.iv_selectPic: {
                ArrayList<SelectImageItem> imageItems = new ArrayList<>();
                imageItems.add(new SelectImageItem(imagePath));
                PreViewActivity.openPreViewActivity(context, false, 0, imageItems);
            }
            break;
            case R.id.ll_voice:
                startVoiceRecord();
                break;
            case R.id.rl_voice: {
                // Tapping the recorded-voice row reopens the same popup, which still holds the
                // recording.
                if (voicePopWindow != null) {
                    voicePopWindow.showPop(tvSendGift);
                }
            }
            break;
            case R.id.ll_picture:
                showPhotoChooser();
                break;
            case R.id.iv_deleteVoice:
                clearVoice();
                break;
            case R.id.iv_deletePicture:
                ivDeletePicture.setVisibility(View.GONE);
                ivPicture.setVisibility(View.VISIBLE);
                tvAddPicture.setVisibility(View.VISIBLE);
                ivSelectPic.setVisibility(View.GONE);
                // The path and any earlier uploadedImagePath are both cleared here.
                imagePath = "";
                uploadedImagePath = null;
                break;
            case R.id.tv_allSex:
                tvAllSex.setSelected(true);
                tvMale.setSelected(false);
                tvFemale.setSelected(false);
                sexType = 0;
                break;
            case R.id.tv_male:
                tvAllSex.setSelected(false);
                tvMale.setSelected(true);
                tvFemale.setSelected(false);
                sexType = 1;
                break;
            case R.id.tv_female:
                tvAllSex.setSelected(false);
                tvMale.setSelected(false);
                tvFemale.setSelected(true);
                sexType = 2;
                break;
            case R.id.tv_allSignType:
                tvAllSignType.setSelected(true);
                tvVoiceSignType.setSelected(false);
                tvTxtSignType.setSelected(false);
                signType = 0;
                break;
            case R.id.tv_voiceSignType:
                tvAllSignType.setSelected(false);
                tvVoiceSignType.setSelected(true);
                tvTxtSignType.setSelected(false);
                signType = 1;
                break;
            case R.id.tv_txtSignType:
                tvAllSignType.setSelected(false);
                tvVoiceSignType.setSelected(false);
                tvTxtSignType.setSelected(true);
                signType = 2;
                break;

            case R.id.tv_publish:
                // 防止快速点击
                if (!isClickAllowed()) {
                    return;
                }

                // Checks run in this order: non-blank text, at most 1000 characters, balance at
                // least rewardAmount, bound phone; the first failure ends the tap. The balance
                // test compares with rewardAmount in both reward tabs.
                if (TextUtils.isEmpty(editAddContent.getText().toString().trim())) {
                    ToastUtils.showToast("请输入悬赏内容~");
                    return;
                }
                // The raw length is counted, including the marker characters inserted around each
                // mention.
                if ((editAddContent.getText().toString().length()) > 1000) {
                    ToastUtils.showToast("悬赏内容不多于1000个字~");
                    return;
                }

                if (AppUtils.getCurrentBalance() < rewardAmount) {
                    showInsufficientBalanceDialog();
                    return;
                }
                // When getIsMobile() is 0, nothing is sent and the bind-phone prompt is shown
                // instead.
                if (User.getInstance().getIsMobile() == 0) {
                    ConfirmDialog dialog = new ConfirmDialog(mContext);
                    dialog.setMessage("绑定手机号才能发布动态信息哦");
                    dialog.setYesOnclickListener("去绑定", () -> onBindPhoneConfirmed(dialog));
                    dialog.setNoOnclickListener("下次再说", () -> dismissDialog(dialog));
                    dialog.show();
                } else {
                    // With a picture, publishing waits for compression and continues from
                    // messageHandler; without one it starts at once.
                    if (!TextUtils.isEmpty(imagePath)) {
                        compressImage();
                    } else {
                        publishOffer();
                    }
                }

                break;
        }
    }

    private static void dismissDialog(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    /**
     * The bind dialog is opened before the prompt is dismissed; after binding, the user has to tap
     * publish again.
     */
    private void onBindPhoneConfirmed(ConfirmDialog dialog) {
        new BindPhoneDialog(mContext).show();
        dialog.dismiss();
    }

    /**
     * Lets at most one publish tap through per 3000 ms. The first tap always passes because
     * lastClickTime starts at 0. A tap 1000 ms after an accepted one is rejected, and because
     * lastClickTime is updated on rejected taps too, another tap 2500 ms later is also rejected
     * even though 3500 ms have passed since the accepted one.
     */
    public boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowed;
        if (currentTime - lastClickTime >= fastClickInterval) {
            isAllowed = true;
        } else {
            isAllowed = false;
        }
        lastClickTime = currentTime;
        return isAllowed;
    }

    /**
     * Asks the helper about audio recording and storage write permissions and returns true when
     * the list it returns is non-empty.
     */
    public boolean judgePermission() {
        List<String> permissions = PermissionHelper.with(this)
                .addPermission(Manifest.permission.RECORD_AUDIO)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .initPermission();
        return permissions.size() > 0;
    }

    /*发布悬赏*/
    private void publishOffer() {
        // The button stays disabled during the request and is re-enabled on error or at the end of
        // onNext, so a second request cannot start meanwhile.
        tv_publish.setEnabled(false);
        showLoadingDialog(false);

        Map<String, String> params = new HashMap<>();
        params.put(Constants.content, editAddContent.getText().toString());
        params.put(Constants.sex, String.valueOf(sexType));
        params.put("signtype", String.valueOf(signType));
        // At most one reward field is sent: feeamount in coin mode, or giftid in gift mode when a
        // gift exists; gift mode without a gift sends neither.
        if (tvSendCoin.isSelected()) {
            params.put("feeamount", String.valueOf(rewardAmount));
        } else if (selectedGift != null) {
            params.put("giftid", String.valueOf(selectedGift.getAutoID()));
            Logger.d("图片id  ----  " + String.valueOf(selectedGift.getAutoID()));
        }
        Map<String, String> files = new HashMap<>();
        // Files travel in a separate map from the text parameters; the voice length is sent only
        // together with a recorded file.
        if (!TextUtils.isEmpty(voicePath)) {
            params.put("voicelength", String.valueOf(voiceLength));
            files.put("voice", voicePath);
        }
        // The upload uses the compressed copy rather than imagePath, so a picture goes out only
        // after compressImage has succeeded.
        if (!TextUtils.isEmpty(uploadedImagePath)) {
            files.put("image", uploadedImagePath);
        }
        // Mentions are sent in two forms: as JSON of a wrapper holding the users, and below as
        // comma-joined user ids.
        if (atUsers != null && !atUsers.isEmpty()) {
            OfferListBean.OnlyOneDataBean.OfferAtUserInfo offerAtUserInfo = new OfferListBean.OnlyOneDataBean.OfferAtUserInfo();
            offerAtUserInfo.getAtUserInfo().addAll(atUsers);
            params.put("contactjson", new Gson().toJson(offerAtUserInfo));
            Logger.d("测试数据 ---- " + new Gson().toJson(offerAtUserInfo));
        }
        if (atUsers != null && !atUsers.isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < atUsers.size(); i++) {
                stringBuffer.append(atUsers.get(i).getUserID() + ",");
            }
            // The joined ids end with a comma that is cut off, e.g. ids 7 and 9 give "7,9," and
            // then "7,9"; the list is non-empty here, so the cut never runs on an empty buffer.
            params.put("contactusers", stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
            Logger.d("at users =" + stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1));
        }
        params.put(Constants.controlName, "PublishReward");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        ApiRequestSender.getInstance().publishReward(params, files, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
                tv_publish.setEnabled(true);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("发布悬赏  ---  " + baseResponse.toString());
                if (OfferPublishActivity.this.isFinishing()) {
                    return;
                }
                // On success RefreshOfferListEvent is posted, and finishConfirmed is set before
                // finish so the page closes without the discard prompt. A failed status keeps the
                // page open with the button enabled again.
                if (baseResponse.isReturnStatus()) {
                    EventBus.getDefault().post(new RefreshOfferListEvent());
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    finishConfirmed = true;
                    finish();
                }
                hideLoadingDialog();
                tv_publish.setEnabled(true);
            }

        });

    }


    private void showCoinInputDialog() {
        // The current amount pre-fills the input so the user edits rather than retypes it.
        OfferInputCoinDialog inputCoinDialog = new OfferInputCoinDialog(this, -1, 1, 0);
        inputCoinDialog.setOnDismissListener(dialog -> onCoinInputDismissed(inputCoinDialog, dialog));
        inputCoinDialog.showDialog(String.valueOf(rewardAmount));
    }

    private void onCoinInputDismissed(OfferInputCoinDialog inputCoinDialog, DialogInterface dialog) {
        // Only a confirmed dismissal changes rewardAmount and refreshes the label and hint;
        // cancelling keeps the old amount.
        if (inputCoinDialog.isConfirm()) {
            rewardAmount = Double.valueOf(inputCoinDialog.getInputCoin());
            tvGiftValue.setText(rewardAmount + "声币");
            updateRewardJoinHint(rewardAmount);
        }
    }

    /**
     * 余额不足
     */
    private void showInsufficientBalanceDialog() {
        // Shown when the balance is below rewardAmount; the message and buttons are set after
        // show(), cancel only dismisses, and the other button opens recharge.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setMessage("您的余额已不足，请充值后再试试吧");
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.setYesOnclickListener("去充值", () -> onRechargeConfirmed(dialog));
    }

    /**
     * After recharging elsewhere, returning here runs onResume, which refreshes the stored balance
     * before the next publish attempt.
     */
    private void onRechargeConfirmed(ConfirmDialog dialog) {
        AppUtils.toRechargeActivity(context);
        dialog.dismiss();
    }

    private void showGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftSendDialog2(this);
            // The listener is set only when the dialog is created, because the same dialog is
            // reused on later taps.
            giftDialog.setListener(this::onGiftSelected);
        }
        if (onlyOneData != null) {
            giftDialog.showDialog(onlyOneData.getGiftList());
        }
    }

    private void showPhotoChooser() {
        PickPictureDialog dialog = new PickPictureDialog(context, -1);
        dialog.setOnDismissListener(dialogInterface -> onPhotoSourceSelected(dialog, dialogInterface));
        dialog.show();
    }

    private void onPhotoSourceSelected(PickPictureDialog dialog, DialogInterface dialogInterface) {
        // Type 1 makes sure the temp folder exists and then starts the camera with request code
        // 90; type 2 opens the image selector limited to one picture; any other value does
        // nothing.
        if (dialog.getSelectType() == 1) {//拍照
            //先创建缓存文件夹
            FileUtils.createDir(StorageDirectories.getCacheDirectory(context) + tempImageDir);
            // The path is kept in cameraPicPath because onActivityResult takes the picture's path
            // from this field, not from the returned Intent.
            cameraPicPath = CommonUtils.getPhotoFromCamera(this, 90, tempImageDir + System.currentTimeMillis() + ".jpg");
        } else if (dialog.getSelectType() == 2) {
            Intent intent = new Intent(context, ImageSelectorActivity.class);
            //最多选择一张图片
            intent.putExtra("selector_max_image_number", 1);


            startActivityForResult(intent, 80);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode =" + requestCode);
        // The user is added to atUsers before the tag text is inserted, because inserting fires
        // the TextWatcher and refreshAtUsers rebuilds atUsers from the tags; with the user already
        // stored, the new tag finds a matching nickname and is kept.
        if (requestCode == atRequestCode) {
            Logger.d("resultCode =" + resultCode);
            if (resultCode == 103 && data.hasExtra("atUser")) {
                OfferAtUserInfo atUser = (OfferAtUserInfo) data.getSerializableExtra("atUser");
                AtUserBean atUserBean = new AtUserBean(atUser.getNick(), atUser.getUserId());
                atUsers.add(atUserBean);
                // The nickname is wrapped in the marker character on both sides, with a space
                // before the closing marker, which is exactly the shape refreshAtUsers matches.
                String nickName = EaseCommonUtils.convertHexToString("0F") + "@" + atUserBean.getNickName() + " " + EaseCommonUtils.convertHexToString("0F");
                if (TextUtils.isEmpty(editAddContent.getText())) {
                    // An empty editor gets the tag appended; otherwise it goes in at the cursor.
                    // Either way it is coloured at size 14 by SpannedUtils.
                    editAddContent.append(SpannedUtils.getInstance().setAtNickColor(this, nickName, 14));
                } else {
                    //在光标处插入
                    editAddContent.getText().insert(editAddContent.getSelectionStart(), SpannedUtils.getInstance().setAtNickColor(this, nickName, 14));
                }
            }

        } else if (requestCode == 90) {
            // Only RESULT_OK switches the picture row to its preview and accepts cameraPicPath as
            // the picture.
            if (resultCode == RESULT_OK) {
                ivDeletePicture.setVisibility(View.VISIBLE);
                ivPicture.setVisibility(View.GONE);
                tvAddPicture.setVisibility(View.GONE);
                ivSelectPic.setVisibility(View.VISIBLE);
                imagePath = cameraPicPath;
                Logger.d("selectPicPath =" + imagePath);
                ImageLoader.getInstance().loadSDImage(context, ivSelectPic, imagePath);
            }
        }
    }

    /**
     * 录音
     */
    private void startVoiceRecord() {
        // Recording is refused during a voice call or while the user is in a room, and a music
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
        showVoicePop();
    }

    private void showVoicePop() {
        if (voicePopWindow == null) {
            voicePopWindow = new RecordVoiceShowPopWindow(this);
        }
        // The dismiss listener is set again on each show, since a reused popup keeps its earlier
        // recording.
        voicePopWindow.setOnDismissListener(this::onVoiceRecordDismiss);
        voicePopWindow.showPop(tvSendGift);
    }

    private void onVoiceRecordDismiss() {
        // A confirmed recording longer than 0 ms is kept: 4500 ms becomes voiceLength 4 by integer
        // division and shows as 4'', and anything under 1000 ms shows 0''. The path comes from the
        // default record location rather than the popup. Otherwise the popup is released and
        // nulled.
        if (voicePopWindow.isConfirm() && voicePopWindow.getMilliSeconds() > 0) {
            Logger.d("play length=" + voicePopWindow.getMilliSeconds());
            ivDeleteVoice.setVisibility(View.VISIBLE);
            ivVoice.setVisibility(View.GONE);
            tvAddVoice.setVisibility(View.GONE);
            rlVoice.setVisibility(View.VISIBLE);
            voiceLength = voicePopWindow.getMilliSeconds() / 1000;
            tvVoiceLength.setText(voiceLength + "''");
            voicePath = StorageDirectories.getDefaultRecordFilePath(context);
        } else {
            voicePopWindow.cleanContext();
            voicePopWindow = null;
        }
    }

    /**
     * 清空录音设置
     */
    private void clearVoice() {
        // Deletes the recorded file, closes and drops the popup, and resets the voice row;
        // voicePath is emptied last so the delete still uses the old path.
        FileUtils.deleteFile(voicePath);
        voiceLength = 0;
        if (voicePopWindow != null && voicePopWindow.isShowing()) {
            voicePopWindow.dismiss();
        }
        voicePopWindow = null;
        ivDeleteVoice.setVisibility(View.GONE);
        ivVoice.setVisibility(View.VISIBLE);
        tvAddVoice.setVisibility(View.VISIBLE);
        rlVoice.setVisibility(View.GONE);
        voicePath = "";
    }

    /**
     * 选中礼物后刷新显示
     */
    private void onGiftSelected() {
        // Only a confirmed choice replaces selectedGift and refreshes the image, name, price and
        // hint, the same steps loadRewardInfo uses for the default gift.
        if (giftDialog.isConfirm()) {
            selectedGift = giftDialog.getCurrentGiftInfo();
            ImageLoader.getInstance().loadImage(context, ivGiftImg, selectedGift.getSmallUrl());
            tvGiftName.setText(selectedGift.getGoodsName());
            tvGiftValue.setText(selectedGift.getUnitPrice() + "声币");
            updateRewardJoinHint(selectedGift.getUnitPrice());
        }
    }

    private void compressImage() {
        // Nothing happens when no picture is set; the publish path calls this only when imagePath
        // is non-empty.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // Output goes into the images folder under the cache directory, which is created if it is
        // missing.
        File path = new File(StorageDirectories.getCacheDirectory(context), imageDir);
        if (!path.exists()) {
            Logger.d("file.mkdirs()");
            path.mkdirs();
        }
        // gif 图片不压缩
        ImageCompressor.compressBitmap(context, imagePath, 300,
                path.getPath(), sourcePath -> !TextUtils.isEmpty(sourcePath) && !sourcePath.toLowerCase().endsWith(".gif"),
                new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        //此时开始上传。
                        uploadedImagePath = file.getPath();
                        // Success hands over through messageHandler instead of calling
                        // publishOffer directly, so the request starts on the handler's thread.
                        messageHandler.sendEmptyMessage(compressDoneWhat);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text travels in msg.obj to the failure branch of
                        // messageHandler.
                        messageHandler.obtainMessage(compressFailWhat, e.getMessage()).sendToTarget();
                    }
                });
    }

    @Override
    public void finish() {
        // Leaving with text, a picture or a voice clip, and without confirmation, shows a discard
        // prompt instead of closing; the back arrow also goes through this check.
        if ((!TextUtils.isEmpty(editAddContent.getText().toString()) ||
                !TextUtils.isEmpty(imagePath) ||
                !TextUtils.isEmpty(voicePath)) && !finishConfirmed) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.show();
            dialog.setMessage("您编辑的悬赏尚未发布\n你要放弃吗？");
            dialog.setNoOnclickListener("取消", dialog::dismiss);
            dialog.setYesOnclickListener("确定", () -> onDiscardConfirmed(dialog));
        } else {
            super.finish();
        }
    }

    /**
     * finishConfirmed is set before finish is called again, so the second call goes straight to
     * super.finish.
     */
    private void onDiscardConfirmed(ConfirmDialog dialog) {
        dialog.dismiss();
        finishConfirmed = true;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any view setup or request callback reads it.
        context = this;
        setContentView(R.layout.offer_publish_activity);
        ButterKnife.bind(this);
        // Registration here pairs with unregister in onDestroy; the picture choice and the voice
        // discard arrive as events.
        EventBus.getDefault().register(this);
        initView();
        loadRewardInfo();
    }

    @Override
    protected void onDestroy() {
        // The popup's dismiss listener is removed before dismissing, so onVoiceRecordDismiss does
        // not run during teardown.
        EventBus.getDefault().unregister(this);
        if (voicePopWindow != null) {
            voicePopWindow.cleanContext();
            voicePopWindow.setOnDismissListener(null);
            if (voicePopWindow.isShowing()) {
                voicePopWindow.dismiss();
            }
            voicePopWindow = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("-- onResume --");
        // Refreshing on every resume picks up a recharge made on another screen.
        refreshBalance();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled: the first denied permission (grant result -1) shows a
        // matching toast and stops the loop; when all were granted, judgePermission runs again.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == -1) {
                    String text = "";
                    switch (permission) {
                        case Manifest.permission.RECORD_AUDIO:
                            text = "无法获取到手机录音权限";
                            break;
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            text = "无法读取到手机存储权限";
                            break;
                        default:
                            text = "请开启所需要的权限";
                            break;

                    }
                    ToastUtils.showToast(text);
                    return;
                }
            }
            judgePermission();

        }
    }

    @Subscribe
    public void onEventMainThread(ImagePreviewEvent imageEvent) {
        // Only result events are used; the first returned path becomes the picture and replaces
        // any earlier one.
        if (!imageEvent.isResult) {
            return;
        }
        ArrayList<String> images = imageEvent.resultImages;
        assert images != null;
        ivDeletePicture.setVisibility(View.VISIBLE);
        ivPicture.setVisibility(View.GONE);
        tvAddPicture.setVisibility(View.GONE);
        ivSelectPic.setVisibility(View.VISIBLE);
        imagePath = images.get(0);
        ImageLoader.getInstance().loadImage(context, ivSelectPic, imagePath);
    }

    @Subscribe
    public void onEventMainThread(NoSaveVoiceShowEvent event) {
        // This event discards the current recording through clearVoice, which also resets the
        // voice row.
        clearVoice();
    }
}
