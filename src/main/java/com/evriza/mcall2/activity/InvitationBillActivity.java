/*
 * Shows two invitation posters in a swipeable pager and lets the user save, copy or share the one
 * on screen. currentIndex comes from the launching intent and picks the first page and title. It
 * then decides which poster is captured, which bean's QR link is copied and which invitetype goes
 * to the server. Two poster requests run at startup, and each response fills one pre-inflated page
 * and keeps its bean. Share buttons fetch share text from the server and launch MyShareActivity,
 * while save and copy post a ShareEvent themselves. onShareResult is registered on the bus in
 * init, unregistered in onDestroy, and handles these events.
 */
package com.evriza.mcall2.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.VpInvitationFriendAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ScreenShotDialog;
import com.evriza.mcall2.entity.ShareInfo;
import com.evriza.mcall2.entity.bean.Base.BaseShareBean;
import com.evriza.mcall2.entity.bean.DymanicSharebean;
import com.evriza.mcall2.entity.bean.InvitationBillBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.NoScrollViewPager;
import com.vellebex.android.socialsdk.b.BusProvider;
import com.vellebex.android.socialsdk.b.ShareEvent;
import com.vellebex.android.socialsdk.a.ShareScene;
import com.vellebex.android.socialsdk.share.MyShareActivity;
import com.orhanobut.logger.Logger;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.utils.ContextUtil;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitationBillActivity extends MCallFragmentActivity {

    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.ll_save_img)
    LinearLayout llSaveImg;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.rl_base)
    RelativeLayout rlBase;
    /**
     * Selected page: 0 for the first poster and 1 for the second. So currentIndex + 1 gives the
     * invitetype, "1" or "2", sent with share requests and success reports.
     */
    private int currentIndex = 0;
    /**
     * Set by shareToPlatform from the platform index and passed to MyShareActivity as the APP_ID
     * extra.
     */
    private String appId = "";//分享appID
    /**
     * The two poster views in pager order: index 0 is filled by bindPlayPoster and index 1 by
     * bindMakeMoneyPoster.
     */
    List<View> pages = new ArrayList<>();
    /**
     * True for the share-button flows and false for save and copy. It decides whether the server
     * message after a reported success is toasted.
     */
    private boolean showResultToast;
    /**
     * Null until the matching poster response arrives; while it is null, the copy button does
     * nothing on that page.
     */
    private InvitationBillBean playBill;
    private InvitationBillBean makeMoneyBill;
    /**
     * invitetype values sent to GetInvitePosterInfo; each equals currentIndex + 1 for the page it
     * fills.
     */
    private String TYPE_PLAY = "1";
    private String TYPE_MAKE_MONEY = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_bill);
        // Binding must come before init, since setupViewPager and the click handler use vp and
        // llPoint.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Runs first because initTitleBar and setupViewPager both read currentIndex.
        readIndexExtra();
        initTitleBar();
        setupViewPager();
        // Both requests are in flight at once and may finish in either order; each response writes
        // only to its own page and bean.
        loadInvitationBill(TYPE_PLAY);
        loadInvitationBill(TYPE_MAKE_MONEY);
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus stops delivering ShareEvents to a
        // destroyed activity.
        BusProvider.getInstance().unregister(this);
    }

    private void setupViewPager() {
        // Inflated once here; the poster responses later write into these same view objects.
        View playPage = View.inflate(this, R.layout.item_invitation_friend_play, null);
        View makeMoneyPage = View.inflate(this, R.layout.item_invitation_friend_make_money, null);
        pages.clear();
        pages.add(playPage);
        pages.add(makeMoneyPage);
        VpInvitationFriendAdapter adapter = new VpInvitationFriendAdapter(pages, ContextUtil.getContext());
        vp.setAdapter(adapter);
        // With only two pages, this keeps both attached and laid out whichever one is shown.
        vp.setOffscreenPageLimit(2);//缓存两页
        vp.setPageMargin(ScreenUtils.dip2px(mContext, 20));//页面预留空间
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator dots move and currentIndex updates only when llPoint has children
                // at both the old and the new position. The title below follows currentIndex, not
                // position.
                if (llPoint.getChildCount() > position && llPoint.getChildCount() > currentIndex) {
                    llPoint.getChildAt(currentIndex).setSelected(false);
                    llPoint.getChildAt(position).setSelected(true);
                    currentIndex = position;
                }
                if (currentIndex == 0) {
                    txtTitle.setText(R.string.my_invitation_friend_play);
                } else {
                    txtTitle.setText(R.string.my_invitation_friend_make_money);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // Any nonzero Index extra opens page 1. llPoint needs at least two children here, since
        // getChildAt(1) is used directly.
        if (currentIndex == 0) {
            vp.setCurrentItem(0);
            llPoint.getChildAt(0).setSelected(true);
        } else {
            vp.setCurrentItem(1);
            llPoint.getChildAt(1).setSelected(true);
        }
    }

    /**
     * 读取传过来的index
     */
    private void readIndexExtra() {
        // Defaults to 0 when the extra is absent, which opens the first poster.
        currentIndex = getIntent().getIntExtra("Index", 0);
    }

    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        if (currentIndex == 0) {
            txtTitle.setText(R.string.my_invitation_friend_play);
        } else {
            txtTitle.setText(R.string.my_invitation_friend_make_money);
        }
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * 获取邀请海报数据
     */
    private void loadInvitationBill(String type) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetInvitePosterInfo");
        // The type argument is also captured by the callback below to choose which page and bean
        // the response fills.
        params.put("invitetype",  type);
        ApiRequestSender.getInstance().getInvitationBillData(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Skips binding once the activity is finishing, so a late response does not touch
                // its views.
                if (isFinishing()) return;
                Logger.d("--邀请海报--" + response.toString());
                if (response.isReturnStatus()) {
                    InvitationBillBean data = (InvitationBillBean) response.getData();
                    if (data != null) {
                        // The play request fills page 0 and playBill; the other fills page 1 and
                        // makeMoneyBill. The bean is stored so the copy button can read its QR
                        // link.
                        if (type == TYPE_PLAY) {
                            bindPlayPoster(pages.get(0), data);
                            playBill = data;
                        } else {
                            bindMakeMoneyPoster(pages.get(1), data);
                            makeMoneyBill = data;
                        }
                    }
                }
            }
        });
    }

    //绑定第一页海报
    private void bindPlayPoster(View v, InvitationBillBean data) {
        // Both poster layouts use the same view ids, so this method and bindMakeMoneyPoster differ
        // only in the first text line.
        ImageView ivHead = (ImageView) v.findViewById(R.id.iv_head);
        TextView tvText1 = (TextView) v.findViewById(R.id.tv_text1);
        ImageView ivZxing = (ImageView) v.findViewById(R.id.iv_zxing);
        TextView tvText2 = (TextView) v.findViewById(R.id.tv_text2);
        tvText1.setText("HI，我是" + data.getNickName() + "，向你分享一个好玩的声音软件，我在乐聊" + data.getRegistMonth() + "个月，交到100多个不错的朋友！");
        tvText2.setText(data.getNickName() + "邀请你加入乐聊");
        ImageLoader.getInstance().loadImage(mContext, ivHead, data.getDataUrl());
        // If QR creation fails, the code image stays unset, because showQrCode swallows the
        // exception.
        showQrCode(data.getQRLink(), ivZxing);
    }

    /**
     * Steps run in this order: show the preview, write the file, then, once the file is written,
     * post a success share event with platform 10. onShareResult reports that event to the server
     * like any other share.
     */
    private void captureAndShow(View v) {
        // Only the ll_content area of the page is captured, not the whole page view.
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_content);
        try {
            // createBitmap throws when the content has zero width or height. The catch below turns
            // that into the same failure toast as a null bitmap.
            Bitmap bitmap = createBitmap(ll);
            if (bitmap != null) {
                showPreviewDialog(v, bitmap);
                saveBitmap(bitmap);
            } else {
                Logger.d("--截图失败  ----  bitmap = null --");
                ToastUtils.showToast("截图失败！");
            }
        } catch (Exception e) {
            Logger.d("--截图失败 Exception --" + e.toString());
            ToastUtils.showToast("截图失败！");
        }
    }

    /**
     * Bitmap转图片
     */
    private void saveBitmap(Bitmap bitmap) {
        // Files go in a callmePhoto folder at the external storage root; mkdir creates only that
        // one level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "callmePhoto");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Named by the current time in milliseconds, so each save writes a new file.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast("图片保存失败！");
            // Returning here skips the success toast, the share event and the media scan, so a
            // failed save never reaches onShareResult.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast("图片保存失败！");
            return;
        }
        ToastUtils.showToast("图片已保存至手机相册！");
        BusProvider.getInstance().post(new ShareEvent(0, 10));
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file));
        this.sendBroadcast(intent);
    }

    private void showPreviewDialog(View v, Bitmap bitmap) {
        // The preview dialog is shown relative to the whole page view, while the bitmap holds only
        // its ll_content area.
        ScreenShotDialog screenShotDialog = new ScreenShotDialog(mContext, bitmap);
        screenShotDialog.showByView(v);
    }

    //绑定第二页海报
    private void bindMakeMoneyPoster(View v, InvitationBillBean data) {
        ImageView ivHead = (ImageView) v.findViewById(R.id.iv_head);
        TextView tvText1 = (TextView) v.findViewById(R.id.tv_text1);
        ImageView ivZxing = (ImageView) v.findViewById(R.id.iv_zxing);
        TextView tvText2 = (TextView) v.findViewById(R.id.tv_text2);
        tvText1.setText("HI，我是" + data.getNickName() + "，向你分享一个好玩的声音赚钱软件。利用业余时间，只需动动嘴，轻松月入过万！");
        tvText2.setText(data.getNickName() + "邀请你加入乐聊");
        ImageLoader.getInstance().loadImage(mContext, ivHead, data.getDataUrl());
        showQrCode(data.getQRLink(), ivZxing);
    }

    private void showQrCode(String data, ImageView ivQrCode) {
        try {
            // The logo bitmap is passed to CodeCreator along with the link. The code is 95 dp
            // square, converted to pixels for this screen.
            Bitmap widthLogo = BitmapFactory.decodeResource(getResources(), R.drawable.icon_zxing_logo);
            Bitmap bitmap = CodeCreator.createQRCode(data, ScreenUtils.dip2px(mContext, 95), ScreenUtils.dip2px(mContext, 95), widthLogo);
            ivQrCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            // Failures are only printed, leaving the ImageView showing whatever it had before.
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onShareResult(ShareEvent shareEvent) {
        // Hides the loading dialog for every event type, including types that end in the default
        // branch.
        LoadingDialogUtils.hideLoadingDialog(this.mContext);
        String resultText;
        switch (shareEvent.getType()) {
            // Every success is reported the same way, whatever its platform: saves post platform
            // 10 and copies platform 9, and the platform is only logged.
            case 0:
                Logger.d("onShareResult#ShareBusEvent.TYPE_SUCCESS = " + shareEvent.getPlatform());

                Map<String, String> params = new HashMap<>();
                // Fixed type 8, the same number loadShareInfo passes as the first argument to
                // AppUtils.getShareInfo; toUserId is sent empty.
                params.put("type", "8");
                params.put(Constants.userId, User.getInstance().getStringUserId());
                params.put(Constants.toUserId, "");
                // Uses the page shown when the event arrives; for example, page 1 sends invitetype
                // "2".
                params.put("invitetype", (currentIndex + 1) + "");
                params.put(Constants.controlName, "ShareCallBack");
                ApiRequestSender.getInstance().updateShareNum(params, new ResultSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.d("统计社区第三方分享 --- " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        Logger.d("统计社区第三方分享 --- " + response.toString());
                        if (isFinishing()) return;
                        if (response.isReturnStatus()) {
                            // The server message is toasted only for the share-button flows, since
                            // save and copy already showed their own toast.
                            if (showResultToast) {
                                ToastUtils.showToast(response.getMessageCN());
                            }
                        }
                    }
                });
                // Returns so the shared toast at the end is skipped; for success, any feedback
                // comes from the server callback.
                return;
            case 1:
                Logger.d("onShareResult#ShareBusEvent.TYPE_FAILURE ");
                resultText = "分享失败";
                break;
            case 2:
                Logger.d("onShareResult#ShareBusEvent.TYPE_CANCEL");
                resultText = "取消分享";
                break;
            case 3:
                Logger.d("onShareResult#ShareBusEvent.TYPE_NO_INSTALL");
                resultText = "请安装对应的应用";
                break;
            // Unknown event types end without a toast.
            default:
                return;
        }
        ToastUtils.showToast(resultText);
    }

    @OnClick({R.id.ll_save_img, R.id.ll_share_wx, R.id.ll_share_qq, R.id.ll_share_copy, R.id.ll_share_wx_moment, R.id.ll_share_weibo, R.id.ll_share_qZone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_save_img:
                // Cleared before capturing, so the server's reply to the save's success event is
                // not toasted.
                showResultToast = false;
                captureAndShow(pages.get(currentIndex));
                break;
            case R.id.ll_share_wx:
                // Each share button passes its own type code; platformIndex maps it to a scene
                // index, for example "2" to 1.
                startShare("2");
                break;
            case R.id.ll_share_qq:
                startShare("4");
                break;
            case R.id.ll_share_copy:
                showResultToast = false;
                // Copy uses the bean of the current page; nothing happens until that page's poster
                // response has arrived.
                InvitationBillBean bean;
                if (currentIndex == 0) {
                    if (playBill == null) {
                        return;
                    } else {
                        bean = playBill;
                    }
                } else {
                    if (makeMoneyBill == null) {
                        return;
                    } else {
                        bean = makeMoneyBill;
                    }
                }
                copyToClipboard(bean.getQRLink());
                break;
            case R.id.ll_share_wx_moment:
                startShare("3");
                break;
            case R.id.ll_share_weibo:
                startShare("1");
                break;
            case R.id.ll_share_qZone:
                startShare("5");
                break;
        }
    }

    private void startShare(String type) {
        // Set before the request, so a later success event toasts the server message.
        showResultToast = true;
        loadShareInfo(type);
    }

    /**
     * 获取分享信息
     */
    private void loadShareInfo(final String type) {
        // The dialog is hidden on error, on response, and again in shareToPlatform and
        // onShareResult.
        LoadingDialogUtils.showLoadingDialog(mContext, true);
        // invitetype follows the page on screen when the button is pressed.
        String invitetype = (currentIndex + 1) + "";
        AppUtils.getShareInfo(8, User.getInstance().getStringUserId(), "", type,
                invitetype, new ResultSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialogUtils.hideLoadingDialog(mContext);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        LoadingDialogUtils.hideLoadingDialog(mContext);
                        // Checked after hiding the dialog, so the dialog is dismissed even when
                        // the activity is finishing.
                        if (isFinishing()) return;
                        Logger.d("--分享海报--" + response.toString());
                        DymanicSharebean data = (DymanicSharebean) response.getData();
                        if (data != null) {
                            // Only one share entry from the response is used. A null data object
                            // or entry ends the flow without launching a share.
                            BaseShareBean baseShareBean = data.getOnlyOneData();
                            if (baseShareBean != null) {
                                shareToPlatform(type, baseShareBean);
                            }
                        }
                    }
                });
    }

    /**
     * 分享到平台
     */
    private void shareToPlatform(String type, BaseShareBean baseShareBean) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUserID(User.getInstance().getUserId());
        shareInfo.setImageURL(baseShareBean.getIcon());
        shareInfo.setContent(baseShareBean.getFirstContent());
        shareInfo.setFriendShareContent(baseShareBean.getWechatContent());
        shareInfo.setDetailURL(baseShareBean.getLink());
        shareInfo.setTitle(baseShareBean.getTitle());
        // The index chooses both the app id group here and the text layout in createShareScene.
        final int index = platformIndex(type);
        // Indexes 0 and 1 share one id, and 3 and 4 share another. platformIndex returns only 0 to
        // 4, so appId is reassigned on every call.
        switch (index) {
            case 0:
            case 1:
                appId = "YOUR_WECHAT_APP_ID";
                break;
            case 2:
                appId = "YOUR_WEIBO_APP_KEY";
                break;
            case 3:
            case 4:
                appId = "YOUR_QQ_APP_ID";
                break;
        }
        // The activity is started from the application context, which needs the
        // FLAG_ACTIVITY_NEW_TASK set below.
        Intent mIntent = new Intent(ContextUtil.getContext(), MyShareActivity.class);
        mIntent.putExtra("APP_ID", appId);
        mIntent.putExtra("scene", createShareScene(shareInfo, index));
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ContextUtil.getContext().startActivity(mIntent);
        LoadingDialogUtils.hideLoadingDialog(mContext);
    }

    private int platformIndex(String type) {
        // Unknown type codes keep this 0, the same index as "3".
        int index = 0;
        switch (type) {
            case "1"://新浪
                index = 2;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 0;
                break;
            case "4":
                index = 3;
                break;
            case "5":
                index = 4;
                break;
        }
        return index;
    }

    /**
     * 创建分享场景实体类
     */
    private ShareScene createShareScene(ShareInfo shareInfo, int index) {
        String title = "";
        String content = "";
        String friendShareContent = "";
        // Default icon used when shareInfo is null or its image URL is empty.
        String iconUrl = "http://static.voiceapp.example/wap/images/logo.jpg";
        if (shareInfo != null) {
            title = shareInfo.getTitle();
            content = shareInfo.getContent();
            friendShareContent = shareInfo.getFriendShareContent();
            if (!TextUtils.isEmpty(shareInfo.getImageURL())) {
                // The URL is used exactly as the server returned it.
                iconUrl = shareInfo.getImageURL();
            }
        }
        ShareScene shareScene;
        // Index 0, reached from type "3", uses the friend share text as the title and leaves the
        // content empty; every other index uses title and content as given.
        if (index == 0) {
            shareScene = new ShareScene(0, "乐聊", index,
                    friendShareContent, "", iconUrl, shareInfo.getDetailURL());
        } else {
            shareScene = new ShareScene(0, "乐聊", index, title, content, iconUrl, shareInfo.getDetailURL());
        }
        Logger.d("createShareScene: " + shareInfo.getDetailURL());
        return shareScene;
    }

    //复制到剪切板
    private void copyToClipboard(String data) {
        ClipboardManager cm = (ClipboardManager) ContextUtil.getContext().getSystemService(CLIPBOARD_SERVICE);
        assert cm != null;
        // The clip has no label and holds only the plain-text link.
        cm.setPrimaryClip(ClipData.newPlainText(null, data));
        // The success toast and the platform 9 success event follow only when the clipboard
        // reports a primary clip.
        if (cm.hasPrimaryClip()) {
            cm.getPrimaryClip().getItemAt(0).getText();
            ToastUtils.showToast("复制成功！");
            BusProvider.getInstance().post(new ShareEvent(0, 9));
        }
    }

    public Bitmap createBitmap(View v) {
        int measuredWidth = v.getWidth();
        int measuredHeight = v.getHeight();
        // ARGB_8888 takes four bytes per pixel; for example, a 1000 by 1500 view needs about 6 MB.
        Bitmap bmp = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Fills with white first, so transparent parts of the view come out white in the saved
        // PNG.
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return bmp;
    }
}
