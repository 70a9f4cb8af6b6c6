/*
 * Shows a dialog with a single-row grid of share channels and, when enabled, a second one-item
 * grid that deletes or reports the item being viewed. Callers create it with newInstance and chain
 * setters that supply the owner, content id, list position and data bean before it is shown. A
 * channel click either uses the ShareInfo passed at creation or first fetches share info from the
 * server and caches it. It then starts the external share activity, opens the in-app friend
 * picker, or copies the link. External share results arrive on the Otto bus; a success is reported
 * to the server and announced on EventBus, as are completed deletions, which carry itemPosition so
 * the calling list can update.
 */
package com.evriza.mcall2.dialog.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.OfferAtActivity;
import com.evriza.mcall2.activity.ReportActivity;
import com.evriza.mcall2.adapter.ShareChannelAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.entity.ShareChannel;
import com.evriza.mcall2.entity.ShareInfo;
import com.evriza.mcall2.entity.bean.Base.BaseShareBean;
import com.evriza.mcall2.entity.bean.DymanicSharebean;
import com.evriza.mcall2.entity.bean.DynamicDetail;
import com.evriza.mcall2.entity.bean.DynamicListBean;
import com.evriza.mcall2.entity.bean.OfferListBean;
import com.evriza.mcall2.entity.bean.RewardDetailBean;
import com.evriza.mcall2.entity.bean.RewardVoiceDetail;
import com.evriza.mcall2.entity.bean.RewardVoiceItemBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.ReWardEvent;
import com.evriza.mcall2.entity.event.SoundReWardEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.vellebex.android.socialsdk.SocialSdk;
import com.vellebex.android.socialsdk.b.BusProvider;
import com.vellebex.android.socialsdk.b.ShareEvent;
import com.vellebex.android.socialsdk.share.MyShareActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds two event buses: Otto (BusProvider) for incoming share results and greenrobot EventBus for
 * outgoing notices. The Otto registration in onCreate is paired with the unregister in onDestroy.
 */
public class ShareDialogFragment extends BaseDialogFragment {
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.gridView_delete)
    GridView mGridViewDelete;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.id_line)
    View mIdLine;
    /**
     * Read once in initShareChannels, so a setter must set it before the view is built. Otherwise
     * the delete/report grid stays hidden.
     */
    private boolean showDeleteGrid;
    /**
     * Picks the label of the second grid, and whether a click on it confirms a delete or opens the
     * report screen.
     */
    private boolean isOwner;

    private List<ShareChannel> channels;
    private ShareInfo shareInfo;
    /**
     * When false, the grid shows only the five external channels (0-4), without the in-app friend
     * and copy-link channels.
     */
    private boolean isSocial;

    /**
     * Only one of these beans is set, by whichever setter the caller used. The delete paths read
     * the detail beans; the list beans mainly supply owner, nickname and content.
     */
    private OfferListBean.OnlyOneDataBean.RewardListBean rewardListData;
    private DynamicListBean.OnlyOneDataBean dynamicListData;
    private DynamicDetail.OnlyOneDataBean dynamicDetailData;
    private RewardDetailBean.OnlyOneDataBean rewardDetailData;
    private RewardVoiceItemBean.OnlyOneDataBean rewardVoiceItemData;
    private RewardVoiceDetail.OnlyOneDataBean voiceDetailData;

    /**
     * Passed to OfferAtActivity only when nickName is also non-empty.
     */
    private String dataUrl;
    private String nickName;
    private String content;
    /**
     * True when fromPage is 4. The in-app friend share then opens OfferAtActivity with from=500
     * and only the user id.
     */
    private boolean isOpenBox;
    private String commentId;
    /**
     * Position of the item in the caller's list, echoed back in the delete events so the caller
     * can remove that row.
     */
    private int itemPosition;

    /**
     * Captured in initView and used for every intent, loading dialog and confirm dialog, so none
     * of these work before the view is set up.
     */
    private Context hostContext;

    /**
     * Forwarded unchanged to ReportActivity as "fromType".
     */
    private int fromType = 0;
    /**
     * Sent as the "type" of the share-success report, and compared with 4 to choose between the
     * open-box and plain success events.
     */
    private int fromPage;
    /**
     * User id of the shared content's owner, sent as toUserId in the share report and as user_id
     * to OfferAtActivity. It is reset each time shareInfo is created or a share scene is built.
     */
    private String userId;
    // 100 动态, 200 悬赏, 300 赏声
    private int socialType;
    /**
     * Value 101 makes a dynamic delete also post a "delete_voice" MessageEvent before the usual
     * DeleteVoiceShowSuccessEvent.
     */
    private int contentType = 0;
    private String ownerId;
    /**
     * Starts empty rather than null, so the share-info request and share report send an empty id
     * when no setter supplied one.
     */
    private String contentId = "";
    /**
     * Sent with the share-info request; values 2 and 5 also leave out the in-app friend channel.
     */
    private int shareType;
    /**
     * A field rather than a local, so a channel outside 0-4 would reuse the id from the previous
     * share.
     */
    private String appId = "";

    /**
     * Without a ShareInfo, every channel click first requests share info from the server, so
     * setShareId or a setShareData variant should supply ownerId and contentId.
     */
    public static ShareDialogFragment newInstance(boolean isSocial, int fromPage, int shareType) {
        ShareDialogFragment fm = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSocial", isSocial);
        bundle.putInt("fromPage", fromPage);
        bundle.putInt("shareType", shareType);
        fm.setArguments(bundle);
        return fm;
    }

    /**
     * With shareInfo, clicks on the platforms, the in-app friend channel and copy link use it
     * directly, and userId starts as its user id.
     */
    public static ShareDialogFragment newInstance(boolean isSocial, ShareInfo shareInfo, int fromPage, int shareType) {
        ShareDialogFragment fm = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSocial", isSocial);
        bundle.putSerializable("shareInfo", shareInfo);
        bundle.putInt("fromPage", fromPage);
        bundle.putInt("shareType", shareType);
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent if the fragment was built with its constructor rather than
        // newInstance; every field then keeps its default.
        if (getArguments() != null) {
            shareInfo = (ShareInfo) getArguments().getSerializable("shareInfo");
            fromPage = getArguments().getInt("fromPage");
            shareType = getArguments().getInt("shareType");
            isSocial = getArguments().getBoolean("isSocial");
            isOpenBox = fromPage == 4;
            if (shareInfo != null) {
                // Later replaced by the owner id of fetched share info, or refreshed from
                // shareInfo when a scene is built.
                userId = shareInfo.getUserID();
            }
        }
        // Registered here rather than in initView, so share results are received as long as the
        // fragment exists, even while its view is gone.
        BusProvider.getInstance().register(this);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.share_comment_pop;
    }

    @Override
    public void initView() {
        // Must run before initShareChannels, whose adapters and later clicks rely on this context.
        hostContext = getContext();
        initShareChannels();
        initEvent();
    }


    /**
     * List order decides both display order and click lookup, because onChannelItemClick indexes
     * this list by grid position. The channel number, not the position, decides the action: 0-4
     * external platforms, 100 in-app friend, 101 copy link.
     */
    private void initShareChannels() {
        channels = new ArrayList<>();
        channels.add(new ShareChannel(R.drawable.wechat_share, "微信", 1));
        channels.add(new ShareChannel(R.drawable.wechat_zone_share, "朋友圈", 0));
        channels.add(new ShareChannel(R.drawable.qq_com_share, "QQ", 3));
        channels.add(new ShareChannel(R.drawable.qq_zone_share, "QQ空间", 4));
        channels.add(new ShareChannel(R.drawable.sina_share, "微博", 2));
        if (isSocial) {
            // For example, isSocial true and shareType 5 gives six channels: the five platforms
            // plus copy link.
            if (shareType != 2 && shareType != 5) {
                channels.add(new ShareChannel(R.drawable.friend_share, "乐聊好友", 100));
            }
            channels.add(new ShareChannel(R.drawable.copy_com_share_you, "复制链接", 101));
        }
        // Cleared first so that a second view setup does not keep stale codes. Channels 100 and
        // 101 map to an empty code, which is sent only if share info must be fetched for them.
        channelCodes.clear();
        channelCodes.put(2, "1");
        channelCodes.put(1, "2");
        channelCodes.put(0, "3");
        channelCodes.put(3, "4");
        channelCodes.put(4, "5");
        channelCodes.put(100, "");
        channelCodes.put(101, "");
        // Must follow the list build, since the grid width and column count come from
        // channels.size().
        updateGridLayout();
        ShareChannelAdapter adapter = new ShareChannelAdapter(getContext());
        mGridView.setAdapter(adapter);
        adapter.notifyData(channels);

        // The delete grid holds a single entry, so onDeleteItemClick ignores the clicked position
        // and the 101 channel number given here.
        if (showDeleteGrid) {
            mGridViewDelete.setVisibility(View.VISIBLE);
            mIdLine.setVisibility(View.VISIBLE);
            List<ShareChannel> mlist = new ArrayList<>();
            String lable = isOwner ? "删除" : "举报";
            mlist.add(new ShareChannel(R.drawable.expret_com_share, lable, 101));

            ShareChannelAdapter adapterDelete = new ShareChannelAdapter(getContext());
            mGridViewDelete.setAdapter(adapterDelete);
            adapterDelete.notifyData(mlist);
        } else {
            mGridViewDelete.setVisibility(View.GONE);
            mIdLine.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the grid to one row wide enough for every channel, so a horizontal parent can scroll
     * it. For 7 channels at density 2.0, the width is (int)(82*7*2) = 1148 px and each column is
     * (int)(78*2) = 156 px. This leaves 4 dp per column for spacing and margins.
     */
    private void updateGridLayout() {
        int size = channels.size();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        int allWidth = (int) (82 * size * density);
        int itemWidth = (int) (78 * density);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(allWidth, android.widget.LinearLayout.LayoutParams.FILL_PARENT);
        mGridView.setLayoutParams(params);
        mGridView.setColumnWidth(itemWidth);
        mGridView.setHorizontalSpacing(5);
        mGridView.setStretchMode(GridView.NO_STRETCH);
        // One column per channel keeps all items on a single row instead of wrapping.
        mGridView.setNumColumns(size);
    }

    /**
     * Keyed by channel number and filled in initShareChannels. It is read only when no shareInfo
     * was given, to pick the code sent with the share info request.
     */
    private Map<Integer, String> channelCodes = new HashMap<>();

    /**
     * Positions index the channels list that was handed to the adapter, so the two must stay in
     * the same order. When shareInfo is known, the platforms, the in-app friend channel and copy
     * link act on it at once.
     * Otherwise share info is fetched first, and the chosen channel is handled in the response.
     */
    private void onChannelItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a click before initShareChannels has filled the list.
        if (channels == null || channels.isEmpty()) {
            return;
        }
        Logger.d("getChannelNum() =" + channels.get(position).getChannelNum());
        int channelNum = channels.get(position).getChannelNum();

        if (shareInfo != null) {
            shareTo(channelNum);
        } else {
            // 请求分享地址
            requestShareInfo(channelNum, channelCodes.get(channelNum));
        }
    }

    /**
     * Acts on a channel once shareInfo is known: the platforms (0-4) need its link, 100 is the
     * in-app friend share and 101 copies the link.
     */
    private void shareTo(int channelNum) {
        // A channel number outside these cases does nothing.
        switch (channelNum) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // Link checked only for external platforms. Copy link copies whatever URL is
                // present, even an empty one.
                if (TextUtils.isEmpty(shareInfo.getDetailURL())) {
                    ToastUtils.showToast("无效的分享链接");
                    return;
                }
                shareToPlatform(channelNum);
                break;
            case 100:
                shareInApp();
                break;
            case 101:
                copyLinkToClipboard();
                break;
        }
    }

    /**
     * A signed-out user is sent to the visitor login screen and the dialog stays open.
     */
    private void shareInApp() {
        if (User.getInstance().isSignOut()) {
            AppUtils.toVisitorLoginActivity("");
            return;
        }
        if (isOpenBox) {
            openOfferActivity(500);
        } else {
            openCommentOffer();
        }
    }

    /**
     * The loading dialog is hidden on both error and response. A failed status or a missing
     * payload then ends silently, with no toast. A successful response caches shareInfo, so later
     * clicks in this dialog skip the request.
     */
    private void requestShareInfo(int mChannelNum, String mChannelCode) {
        LoadingDialogUtils.showLoadingDialog(hostContext, true);
        Logger.d("分享动态id ----  " + contentId);
        AppUtils.getShareInfo(shareType, ownerId, contentId, mChannelCode, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(hostContext);
                Logger.d("获取分享对象 ---- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                LoadingDialogUtils.hideLoadingDialog(hostContext);
                Logger.d("获取分享对象 ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    DymanicSharebean shareData = (DymanicSharebean) baseResponse.getData();
                    BaseShareBean mOnlyOneData = shareData.getOnlyOneData();
                    // Returns before shareInfo is assigned, so the next click fetches again.
                    if (mOnlyOneData == null) {
                        return;
                    }
                    shareInfo = new ShareInfo();
                    // The owner id set by the caller is used here, not an id from the response, so
                    // it must be known before the click.
                    shareInfo.setUserID(ownerId);
                    shareInfo.setImageURL(mOnlyOneData.getIcon());
                    shareInfo.setContent(mOnlyOneData.getFirstContent());
                    shareInfo.setFriendShareContent(mOnlyOneData.getWechatContent());
                    shareInfo.setDetailURL(mOnlyOneData.getLink());
                    shareInfo.setTitle(mOnlyOneData.getTitle());
                    userId = shareInfo.getUserID();

                    // The channel chosen before the request is handled only now, after the
                    // response, so a slow reply delays the share.
                    shareTo(mChannelNum);
                }
            }
        });
    }

    /**
     * Starts the SDK's share activity with the app id for the channel's platform and a scene built
     * from shareInfo. The dialog itself stays open, and the result comes back later through
     * onShareResult.
     */
    private void shareToPlatform(int channelNum) {
        // Sets SDK debug mode on every share, before the activity starts.
        SocialSdk.setDebugMode(true);
        switch (channelNum) {
            case 0:
                //朋友圈
            case 1:
                //微信好友
                appId = "YOUR_WECHAT_APP_ID";
                break;

            case 2:
                //微博
                appId = "YOUR_WEIBO_APP_KEY";
                break;
            case 3:
                //QQ
            case 4:
                //QQ空间
                appId = "YOUR_QQ_APP_ID";
                break;

            default:
                break;
        }
        Intent intent = new Intent(hostContext, MyShareActivity.class);
        intent.putExtra("APP_ID", appId);
        com.vellebex.android.socialsdk.a.ShareScene scene = createShareScene(channelNum);
        intent.putExtra("scene", scene);
        // Needed because hostContext comes from getContext() and may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        hostContext.startActivity(intent);
    }

    /**
     * Moments (channel 0) uses the WeChat-specific text as its title and an empty description.
     * Every other channel uses the title and the content. A non-empty image URL is used as given;
     * otherwise the default logo is used.
     */
    private com.vellebex.android.socialsdk.a.ShareScene createShareScene(int channelNum) {
        // Each field defaults to an empty string or the fallback logo URL, in case shareInfo is
        // missing or its image URL is empty.
        String title = "", content = "", imageURL = "http://static.example/wap/images/logo.jpg", friendShareContent = "";

        if (shareInfo != null) {
            title = shareInfo.getTitle();
            content = shareInfo.getContent();
            // Refreshes userId so the success report in onShareResult names the owner of this
            // shared content.
            userId = shareInfo.getUserID();
            friendShareContent = shareInfo.getFriendShareContent();

            if (!TextUtils.isEmpty(shareInfo.getImageURL())) {
                imageURL = shareInfo.getImageURL();
            }
        }
        com.vellebex.android.socialsdk.a.ShareScene scene;
        if (channelNum == 0) {
            scene = new com.vellebex.android.socialsdk.a.ShareScene(0, "乐聊", channelNum, friendShareContent, "", imageURL, shareInfo.getDetailURL());
        } else {
            scene = new com.vellebex.android.socialsdk.a.ShareScene(0, "乐聊", channelNum, title, content, imageURL, shareInfo.getDetailURL());
        }
        Logger.d("createShareScene: " + shareInfo.getDetailURL());
        return scene;
    }

    /**
     * Only the user id is passed, unlike openCommentOffer. Used when the dialog was opened from
     * page 4.
     */
    private void openOfferActivity(int from) {
        Intent intent = new Intent(hostContext, OfferAtActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("user_id", userId);
        hostContext.startActivity(intent);
        // The dialog closes right after the activity starts, so closing it does not depend on what
        // the user does there.
        dismiss();
    }

    /**
     * Passes the content and comment ids, with socialType as "from", so the receiving screen knows
     * what kind of item is shared.
     */
    private void openCommentOffer() {
        Intent intent = new Intent(hostContext, OfferAtActivity.class);
        intent.putExtra("from", socialType);
        intent.putExtra(Constants.index, contentId);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("user_id", userId);
        // Both values must be non-empty, or neither is sent; for example, a nickname set without
        // setShareInfo's URL is left out.
        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(dataUrl)) {
            intent.putExtra("data_url", dataUrl);
            intent.putExtra("nick_name", nickName);
        }
        hostContext.startActivity(intent);
        dismiss();
    }

    /**
     * Owners get a confirmation dialog chosen by socialType; a value other than 100, 200 or 300
     * does nothing. Other users go straight to the report screen.
     */
    private void onDeleteItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isOwner) {
            switch (socialType) {
                case 100:
                    showDynamicDeleteDialog();
                    break;
                case 200:
                    showRewardDeleteDialog();
                    break;
                case 300:
                    showSoundDeleteDialog();
                    break;

            }
        } else {
            //举报
            Intent intent = new Intent(hostContext, ReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("index", contentId);
            intent.putExtra("name", nickName);
            intent.putExtra("content", content);
            intent.putExtra("fromType", fromType);
            intent.putExtra(Constants.tNum, ownerId);
            hostContext.startActivity(intent);
            dismiss();
        }
    }

    /**
     * Without voiceDetailData, the dialog shows no title or message but keeps its buttons.
     */
    private void showSoundDeleteDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(hostContext);
        if (voiceDetailData != null) {
            int status = voiceDetailData.getStatus();
            confirmDialog.setTitle("确定要删除该条赏声吗？");
            String message = "";
            // Status 1 warns only that content can't be restored. Any other status also states the
            // fee amount, and whether it goes to one random applicant (join count above 0) or is
            // not refunded.
            if (status == 1) {
                message = "删除后，该条赏声内容将无法恢复。";
            } else {
                message = voiceDetailData.getJoinUserCount() > 0
                        ? "删除后，该条赏声的赏金(" + voiceDetailData.getFeeAmount() + "声币)将随机发放给一名报名者，且赏声内容删除后将无法恢复。"
                        : "删除后，该条赏声赏金(" + voiceDetailData.getFeeAmount() + "声币)将无法退回,且赏声内容删除后将无法恢复。";
            }
            confirmDialog.setMessage(message);
        }
        // Cancel closes both dialogs, while confirm closes only the confirmation. The share dialog
        // then stays open until the delete request answers.
        confirmDialog.setNoOnclickListener("取消", () -> cancelSoundDelete(confirmDialog));
        confirmDialog.setYesOnclickListener("确定", () -> confirmSoundDelete(confirmDialog));
        confirmDialog.show();
    }

    private void cancelSoundDelete(ConfirmDialog confirmDialog) {
        dismiss();
        confirmDialog.dismiss();
    }

    private void confirmSoundDelete(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        deleteSoundRewardRequest();
    }

    /**
     * Same flow as the voice delete, using rewardDetailData's status, join count and fee.
     */
    private void showRewardDeleteDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(hostContext);
        if (rewardDetailData != null) {
            int status = rewardDetailData.getStatus();
            confirmDialog.setTitle("确定要删除该条悬赏吗？");
            String message = "";
            if (status == 1) {
                message = "删除后，该条悬赏内容将无法恢复。";
            } else {
                message = rewardDetailData.getJoinUserCount() > 0
                        ? "删除后，该条悬赏赏金(" + rewardDetailData.getFeeAmount() + "声币)将随机发放给一名报名者，且悬赏内容删除后将无法恢复。"
                        : "删除后，该条悬赏赏金(" + rewardDetailData.getFeeAmount() + "声币)将无法退回,且悬赏内容删除后将无法恢复。";
            }
            confirmDialog.setMessage(message);
        }
        confirmDialog.setNoOnclickListener("取消", () -> cancelRewardDelete(confirmDialog));
        confirmDialog.setYesOnclickListener("确定", () -> confirmRewardDelete(confirmDialog));
        confirmDialog.show();
    }

    private void cancelRewardDelete(ConfirmDialog confirmDialog) {
        dismiss();
        confirmDialog.dismiss();
    }

    private void confirmRewardDelete(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        deleteRewardRequest();
    }

    /**
     * Here the dialog is shown before its message and buttons are set. The other two delete
     * dialogs set them first.
     */
    private void showDynamicDeleteDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(hostContext);
        confirmDialog.show();
        confirmDialog.setMessage("确定删除该条动态吗？");
        confirmDialog.setNoOnclickListener("取消", () -> {
            cancelDynamicDelete(confirmDialog);
        });
        confirmDialog.setYesOnclickListener("确定", () -> {
            confirmDynamicDelete(confirmDialog);
        });

    }

    private void cancelDynamicDelete(ConfirmDialog confirmDialog) {
        dismiss();
        confirmDialog.dismiss();
    }

    /**
     * The request starts before the confirmation closes. Its callbacks close the share dialog
     * later.
     */
    private void confirmDynamicDelete(ConfirmDialog confirmDialog) {
        deleteDynamicRequest();
        confirmDialog.dismiss();

    }

    // 删除动态请求
    private void deleteDynamicRequest() {
        // Passes false where the reward and voice deletes pass true.
        LoadingDialogUtils.showLoadingDialog(hostContext, false);
        Map<String, String> params = new HashMap<>();
        // Prefers the list bean and falls back to the detail bean, so one of the two must have
        // been set by a setShareData variant.
        String autoID = String.valueOf(dynamicListData == null ? dynamicDetailData.getAutoID() : dynamicListData.getAutoID());
        params.put(Constants.controlName, "DelDynamic");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("dynamicid", autoID);
        ApiRequestSender.getInstance().delDynamic(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(hostContext);
                dismiss();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("动态详情删除动态 --- " + baseResponse.toString());

                if (baseResponse.isReturnStatus()) {
                    // Both branches toast and post DeleteVoiceShowSuccessEvent; contentType 101
                    // also posts the "delete_voice" MessageEvent first.
                    if (contentType != 101) {
                        ToastUtils.showToast(baseResponse.getMessageCN());
                        EventBus.getDefault().post(new DeleteVoiceShowSuccessEvent(contentType, itemPosition));
                    } else {
                        ToastUtils.showToast(baseResponse.getMessageCN());
                        EventBus.getDefault().post(new MessageEvent("delete_voice", 0));
                        EventBus.getDefault().post(new DeleteVoiceShowSuccessEvent(contentType, itemPosition));
                    }
                }
                // Closes the dialog whatever the returned status, unlike the reward and voice
                // deletes.
                dismiss();
                LoadingDialogUtils.hideLoadingDialog(hostContext);
            }
        });
    }

    /**
     * Uses contentId as the reward id. A failed status leaves the share dialog open without a
     * message, and an error closes it.
     */
    private void deleteRewardRequest() {
        LoadingDialogUtils.showLoadingDialog(hostContext, true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "DelReward");
        params.put("rewardid", String.valueOf(contentId));
        ApiRequestSender.getInstance().delReword(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(hostContext);
                dismiss();
            }

            @Override
            public void onNext(BaseResponse baseEntity) {
                super.onNext(baseEntity);
                Logger.d("-- baseEntity --", baseEntity);
                LoadingDialogUtils.hideLoadingDialog(hostContext);
                // When isShowing() reports false, no toast or event is produced, even though the
                // server may have deleted the reward.
                if (!isShowing()) {
                    return;
                }
                if (baseEntity.isReturnStatus()) {
                    ToastUtils.showToast(baseEntity.getMessageCN());
                    EventBus.getDefault().post(new ReWardEvent(itemPosition));
                    dismiss();
                }
            }
        });
    }

    /**
     * Same flow as deleteRewardRequest, except that a success closes the dialog before posting the
     * event.
     */
    private void deleteSoundRewardRequest() {
        LoadingDialogUtils.showLoadingDialog(hostContext, true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "DelVoiceReward");
        params.put("voiceid", String.valueOf(contentId));
        ApiRequestSender.getInstance().delSoundReword(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(hostContext);
                dismiss();
            }

            @Override
            public void onNext(BaseResponse baseEntity) {
                super.onNext(baseEntity);
                Logger.d("-- baseEntity --", baseEntity);
                LoadingDialogUtils.hideLoadingDialog(hostContext);
                if (!isShowing()) {
                    return;
                }
                if (baseEntity.isReturnStatus()) {
                    ToastUtils.showToast(baseEntity.getMessageCN());
                    dismiss();
                    EventBus.getDefault().post(new SoundReWardEvent(itemPosition));
                }
            }
        });
    }

    /**
     * Bound through ButterKnife to the cancel text, which only closes the dialog.
     */
    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Routes both grids' item clicks. Must run after initShareChannels has filled the grids.
     */
    public void initEvent() {
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            onChannelItemClick(parent, view, position, id);
        });
        mGridViewDelete.setOnItemClickListener((parent, view, position, id) -> {
            onDeleteItemClick(parent, view, position, id);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Called by Otto for every ShareEvent posted while this fragment is registered, including
     * shares started from another instance.
     */
    @Subscribe
    public void onShareResult(ShareEvent shareBusEvent) {
        // Types: 0 success, 1 failure, 2 cancel, 3 app not installed. Any other type returns with
        // no toast and the loading dialog left as it is.
        int mType = shareBusEvent.getType();
        String shareSuccessEvent = "";
        switch (mType) {

            // A success is reported to the server with contentId, fromPage, the current user and
            // the owner in userId. The toast comes from the report's response, so this case
            // returns before the shared toast below.
            case 0:
                Logger.d("onShareResult#ShareBusEvent.TYPE_SUCCESS = " + shareBusEvent.getPlatform());
                Map<String, String> params = new HashMap<>();
                params.put("id", contentId);
                params.put("type", fromPage + "");
                params.put(Constants.userId, User.getInstance().getStringUserId());
                params.put(Constants.toUserId, userId);
                params.put(Constants.controlName, "ShareCallBack");
                ApiRequestSender.getInstance().updateShareNum(params, new ResultSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.d("统计社区第三方分享 --- " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        Logger.d("统计社区第三方分享 --- " + baseResponse.toString());
                        // When isShowing() reports false, a successful report posts no event and
                        // shows no toast.
                        if (!isShowing()) {
                            return;
                        }
                        if (baseResponse.isReturnStatus()) {
                            //打开宝箱
                            if (fromPage == 4) {
                                EventBus.getDefault().post(new MessageEvent("share_open_box_success", 0));
                            } else {
                                EventBus.getDefault().post(new MessageEvent("share_success", 0));
                            }

                            ToastUtils.showToast(baseResponse.getMessageCN());
                        }
                    }
                });

                // Returns here so the empty success text is not toasted below.
                return;
            case 1:
                Logger.d("onShareResult#ShareBusEvent.TYPE_FAILURE ");
                shareSuccessEvent = "分享失败";
                break;

            case 2:
                Logger.d("onShareResult#ShareBusEvent.TYPE_CANCEL");
                shareSuccessEvent = "取消分享";
                break;
            case 3:
                Logger.d("onShareResult#ShareBusEvent.TYPE_NO_INSTALL");
                shareSuccessEvent = "请安装对应的应用";
                break;
            default:
                return;
        }

        // Reached only for types 1-3, each having set its own message.
        ToastUtils.showToast(shareSuccessEvent);
        LoadingDialogUtils.hideLoadingDialog(hostContext);
    }

    /**
     * 复制链接到粘贴板
     */
    private void copyLinkToClipboard() {
        // Uses getContext() rather than hostContext, so it needs the fragment to still be
        // attached.
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies an empty string when no share info exists, yet the success toast still shows.
        String strLink = shareInfo == null ? "" : shareInfo.getDetailURL();
        clipboardManager.setText(strLink);
        ToastUtils.showToast("已复制链接到剪切版！");

    }

    /**
     * Used on a reward detail page. It enables the delete/report grid when show is true and reads
     * owner, nickname and content from the bean, so the bean must not be null.
     */
    public ShareDialogFragment setRewardShareData(boolean isOwner, RewardDetailBean.OnlyOneDataBean rewardDetailData, int itemPosition, String contentId, String commentId, boolean show) {
        this.isOwner = isOwner;
        this.rewardDetailData = rewardDetailData;
        this.itemPosition = itemPosition;
        this.showDeleteGrid = show;
        this.contentId = contentId;
        this.commentId = commentId;

        // Owner ids are kept as strings; numeric ids from the beans are converted here.
        ownerId = String.valueOf(rewardDetailData.getFromUserID());
        nickName = rewardDetailData.getFromNickName();
        content = rewardDetailData.getContent();
        return this;
    }

    /**
     * List variants fix isOwner to false, hide the delete grid and use comment id "0". Calling one
     * after a detail setter overwrites those values.
     */
    public ShareDialogFragment setShareData(DynamicListBean.OnlyOneDataBean dynamicListData, int itemPosition, String contentId) {
        this.isOwner = false;
        this.dynamicListData = dynamicListData;
        this.itemPosition = itemPosition;
        this.showDeleteGrid = false;
        this.contentId = contentId;
        // The string "0" is passed to OfferAtActivity as the comment id when sharing a list item.
        this.commentId = "0";
        ownerId = dynamicListData.getUserID();
        nickName = dynamicListData.getNickName();
        content = dynamicListData.getDynamicContent();
        return this;
    }

    /**
     * Reward list variant; same fixed values as the other list setters, with owner, nickname and
     * content from the reward row.
     */
    public ShareDialogFragment setShareData(OfferListBean.OnlyOneDataBean.RewardListBean rewardListData, int itemPosition, String contentId) {
        this.isOwner = false;
        this.rewardListData = rewardListData;
        this.itemPosition = itemPosition;
        this.showDeleteGrid = false;
        this.contentId = contentId;
        this.commentId = "0";
        ownerId = String.valueOf(rewardListData.getUserID());
        nickName = rewardListData.getNickName();
        content = rewardListData.getContent();
        return this;
    }

    /**
     * Voice reward list variant. The voice delete dialog reads voiceDetailData, which this setter
     * does not set.
     */
    public ShareDialogFragment setShareData(RewardVoiceItemBean.OnlyOneDataBean rewardVoiceItemData, int mPosition, String contentId) {
        this.isOwner = false;
        this.rewardVoiceItemData = rewardVoiceItemData;
        this.itemPosition = mPosition;
        this.showDeleteGrid = false;
        this.contentId = contentId;
        this.commentId = "0";
        ownerId = String.valueOf(rewardVoiceItemData.getUserID());
        nickName = rewardVoiceItemData.getNickName();
        content = rewardVoiceItemData.getContent();
        return this;
    }

    /**
     * Dynamic detail variant. deleteDynamicRequest falls back to this bean's auto id when no list
     * bean was set.
     */
    public ShareDialogFragment setShareData(boolean isOwner, DynamicDetail.OnlyOneDataBean dynamicDetailData, int itemPosition, String contentId, String commentId, boolean show) {
        this.isOwner = isOwner;
        this.dynamicDetailData = dynamicDetailData;
        this.itemPosition = itemPosition;
        this.showDeleteGrid = show;
        this.contentId = contentId;
        this.commentId = commentId;
        ownerId = dynamicDetailData.getUserID();
        nickName = dynamicDetailData.getNickName();
        content = dynamicDetailData.getDynamicContent();

        return this;
    }


    /**
     * Sets only the ids needed by the share-info request and the success report, leaving other
     * fields untouched.
     */
    public ShareDialogFragment setShareId(String mOwerId, String id) {
        ownerId = mOwerId;
        contentId = id;
        return this;
    }

    /**
     * Whichever of this and a setShareData variant runs last decides nickName.
     */
    public ShareDialogFragment setShareInfo(String mNickName, String reviewUrl) {
        nickName = mNickName;
        dataUrl = reviewUrl;
        return this;
    }

    /**
     * Must be set for a delete to do anything or an in-app share to pass a meaningful "from"; it
     * defaults to 0.
     */
    public ShareDialogFragment setSocialType(int socialType) {
        this.socialType = socialType;
        return this;
    }

    /**
     * contentType decides which events a dynamic delete posts; fromType goes only to the report
     * screen.
     */
    public ShareDialogFragment setType(int fromType, int contentTtpe) {
        this.fromType = fromType;
        this.contentType = contentTtpe;
        return this;
    }

    /**
     * Voice detail variant, the only one that sets voiceDetailData for the delete dialog's status
     * and fee text.
     */
    public ShareDialogFragment setSoundShareData(boolean isOwner, RewardVoiceDetail.OnlyOneDataBean rewardVoiceDetail, int itemPosition, String contentId, String commentId, boolean show) {
        this.isOwner = isOwner;
        this.voiceDetailData = rewardVoiceDetail;
        this.itemPosition = itemPosition;
        this.showDeleteGrid = show;
        this.contentId = contentId;
        this.commentId = commentId;
        ownerId = String.valueOf(rewardVoiceDetail.getUserID());
        nickName = rewardVoiceDetail.getNickName();
        content = rewardVoiceDetail.getContent();
        return this;
    }
}
