/*
 * Shows the sign-ups for one voice-reward task as a list and lets the user whose id was passed in
 * pay out from it, when that id matches the logged-in user. convert binds each entry's avatar,
 * tags, text or voice content and reward state, then attaches a RewardSignClickListener that opens
 * a profile, starts voice playback through VoicePlayHelper, or opens a confirmation dialog. A
 * confirmed dialog sends an AssignRewardVoice request. On success the recipient gets chat messages
 * and EventBus events are posted. The view fields are overwritten on every bind and hold whichever
 * row was bound last.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.OfferCommentInfo;
import com.evriza.mcall2.entity.bean.RewardVoiceSignBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.evriza.mcall2.view.voiceLine.HorVoiceView;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseCommentInfo;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class RewardVoiceSignAdapter extends BaseQuickAdapter<RewardVoiceSignBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;

    /**
     * These fields are reassigned in each convert call, so outside convert they point at the last
     * row bound, not at any particular item. The listener therefore receives its row's play icon
     * and bar view as constructor arguments instead of reading these fields.
     */
    RoundedImageView avatarView;
    TextView nickNameView;
    TextView vipTagView;
    TextView joinOtherView;
    TextView joinView;
    ImageView rewardOtherIcon;
    ImageView rewardUserIcon;
    TextView contentView;
    ImageView playIcon;
    TextView voiceLengthView;
    HorVoiceView voiceWaveView;
    RelativeLayout voiceRow;
    RelativeLayout voiceContentLayout;
    TextView playNumView;
    TextView dateView;
    RelativeLayout baseInfoLayout;
    RelativeLayout mainLayout;

    String num;

    /**
     * Compared with the logged-in user's id in convert. When the two match and the task has not
     * ended, the assign buttons are shown.
     */
    private String currentUserId;
    /**
     * Used as both the body and the comment content of the follow-up message sent after each
     * payout.
     */
    private String contentText;

    public RewardVoiceSignAdapter(Context context, String currentUserId, String contentText) {
        super(R.layout.offer_sound_sign_list_item);
        this.context = context;
        this.currentUserId = currentUserId;
        this.contentText = contentText;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RewardVoiceSignBean.OnlyOneDataBean bean) {
        // Registers child clicks with the base adapter's item-child-click mechanism. Several of
        // the same views also get a direct OnClickListener at the end of convert.
        helper.addOnClickListener(R.id.img_avatar)
                .addOnClickListener(R.id.tv_enrollState)
                .addOnClickListener(R.id.rl_voice)
                .addOnClickListener(R.id.iv_comment)
                .addOnClickListener(R.id.iv_like);
        helper.setText(R.id.tv_nickName, bean.getNickName());
        TextView tvSex = (TextView) helper.getView(R.id.tv_ageTag);
        TextView tvType = (TextView) helper.getView(R.id.tv_identityTag);
        View view_line = helper.getView(R.id.view_line);
        avatarView = (RoundedImageView) helper.getView(R.id.img_avatar);
        nickNameView = (TextView) helper.getView(R.id.tv_nickName);
        vipTagView = (TextView) helper.getView(R.id.txt_vip);
        joinOtherView = (TextView) helper.getView(R.id.tv_join_other);
        joinView = (TextView) helper.getView(R.id.tv_join);
        rewardOtherIcon = (ImageView) helper.getView(R.id.iv_reward_other_user);
        rewardUserIcon = (ImageView) helper.getView(R.id.iv_rewardUser);
        contentView = (TextView) helper.getView(R.id.tv_content);
        playIcon = (ImageView) helper.getView(R.id.img_playIcon);
        voiceLengthView = (TextView) helper.getView(R.id.txt_voiceLength);
        voiceWaveView = (HorVoiceView) helper.getView(R.id.horvoiceview);
        voiceRow = (RelativeLayout) helper.getView(R.id.rl_voice);
        voiceContentLayout = (RelativeLayout) helper.getView(R.id.rl_voiceContent);
        playNumView = (TextView) helper.getView(R.id.tv_play_num);
        dateView = (TextView) helper.getView(R.id.tv_date);
        baseInfoLayout = (RelativeLayout) helper.getView(R.id.rl_baseInfo);
        mainLayout = (RelativeLayout) helper.getView(R.id.rl_main);

        // isshow selects the drawable of the consolation button. On click, the same flag decides
        // whether the consolation dialog opens or only a toast appears.
        if (bean.getIsshow() == 1) {
            joinOtherView.setBackgroundResource(R.drawable.tag_pink_show);
        } else {
            joinOtherView.setBackgroundResource(R.drawable.tag_pink_no_show);
        }
        Log.d(TAG, "convert: ---  " + mData.size());
        Log.d(TAG, "convert: ---  " + getItemCount());
        // The divider is hidden only under the row whose layout position is the last item index,
        // for example position 4 of 5 items.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        // The first matching branch wins. The assign buttons show only while isEnd is 0 and the
        // viewer is the user passed in as currentUserId. All four views are hidden first, so a
        // branch or flag combination that does not set them leaves them hidden.
        rewardUserIcon.setVisibility(View.GONE);
        rewardOtherIcon.setVisibility(View.GONE);
        joinOtherView.setVisibility(View.GONE);
        joinView.setVisibility(View.GONE);
        if (bean.getIsEnd() == 0 && currentUserId.equals(User.getInstance().getStringUserId())) {
            joinOtherView.setVisibility(View.VISIBLE);
            joinView.setVisibility(View.VISIBLE);
        } else if (bean.getIsReward() == 1 && bean.getReturnType() == 1) {
            rewardUserIcon.setVisibility(View.VISIBLE);
            rewardOtherIcon.setVisibility(View.GONE);
            joinOtherView.setVisibility(View.GONE);
            joinView.setVisibility(View.GONE);
        } else if (bean.getIsReward() == 1 && bean.getReturnType() == 2) {
            rewardUserIcon.setVisibility(View.GONE);
            rewardOtherIcon.setVisibility(View.VISIBLE);
            joinOtherView.setVisibility(View.GONE);
            joinView.setVisibility(View.GONE);

        } else if (bean.getIsReward() == 0 && bean.getReturnType() == 0) {
            rewardUserIcon.setVisibility(View.GONE);
            rewardOtherIcon.setVisibility(View.GONE);
            joinOtherView.setVisibility(View.GONE);
            joinView.setVisibility(View.GONE);
        }
        // The avatar is loaded only for a non-empty path. Otherwise the view's image is cleared.
        String dataUrl = CommonUtils.formatPath(bean.getSmallDataUrl());
        if (!TextUtils.isEmpty(dataUrl)) {
            ImageLoader.getInstance().loadImage(context, avatarView, dataUrl);
        } else {
            avatarView.setImageDrawable(null);
        }

        // The bar animation and the play icon are shown in turn, never together. The bean's isPlay
        // flag, which the playback callbacks below set, decides which one appears, so a recycled
        // row shows the right state when it is rebound.
        final BarChartView voiceView = (BarChartView) helper.getView(R.id.listening_anim);
        if (bean.isPlay()) {
            voiceView.start();
            playIcon.setVisibility(View.INVISIBLE);
        } else {
            voiceView.stop();
            playIcon.setVisibility(View.VISIBLE);
        }
        AppUtils.showSexTag(bean.getSex(), tvSex);

        helper.setText(R.id.tv_date, bean.getAddTime());
        // Voice entries (isVoice 1) hide the text and show the voice bar. checkCurrentHolder
        // receives this row's user id and play icon, the bar width comes from the media length,
        // and the length label gets two quote marks, for example 12 shows as 12''.
        if (bean.getIsVoice() == 1) {
            helper.setVisible(R.id.tv_content, false);
            helper.setVisible(R.id.rl_voiceContent, true);
            VoicePlayHelper.getInstance().checkCurrentHolder(bean.getUserID() + "", playIcon,
                    R.drawable.user_music, R.drawable.user_music, null);
            CommonUtils.setBgWidthByVoiceLength(context, voiceRow, Float.valueOf(bean.getMediaLength()),
                    245, 62, 60, 2);
            helper.setText(R.id.txt_voiceLength, bean.getMediaLength() + "''");
        } else {
            helper.setVisible(R.id.tv_content, true);
            helper.setVisible(R.id.rl_voiceContent, false);
            contentView.setText(bean.getUserContent());
        }

        // A new listener is built on every bind and captures this row's position, bean, play icon
        // and bar view. Its handlers use these captured values rather than the shared fields.
        RewardSignClickListener listener = new RewardSignClickListener(helper.getLayoutPosition(), bean, playIcon, voiceView);
        avatarView.setOnClickListener(listener);
        joinView.setOnClickListener(listener);
        joinOtherView.setOnClickListener(listener);
        voiceRow.setOnClickListener(listener);
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Handles clicks on the avatar, the two assign buttons and the voice row by switching on the
     * clicked view's id. Any other id falls through the switch and does nothing.
     */
    class RewardSignClickListener implements View.OnClickListener {

        private ImageView playIcon;
        private BarChartView waveView;
        private int position;
        private RewardVoiceSignBean.OnlyOneDataBean bean;

        public RewardSignClickListener(
                int position,
                RewardVoiceSignBean.OnlyOneDataBean bean,
                ImageView playIcon,
                BarChartView waveView) {
            this.position = position;
            this.bean = bean;
            this.playIcon = playIcon;
            this.waveView = waveView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_avatar:
                    AppUtils.toUserInfoActivity(context, String.valueOf(bean.getUserID()), "");
                    break;
                case R.id.tv_join:
                    showAllRewardDialog(bean);
                    break;
                case R.id.tv_join_other:
                    // The consolation dialog opens only when isshow is 1. Otherwise a toast says
                    // the consolation reward is available only after sign-up closes.
                    if (bean.getIsshow() == 1){
                        showSafeRewardDialog(bean);
                    }else {
                        ToastUtils.showToast("只有赏声报名截止后才能打赏安慰奖哦~");
                    }
                    break;
                case R.id.rl_voice:
                    Logger.d("赏声id --- " + bean.getRewardID());

                    // init hands the row's user id, media URL and play icon to the shared player.
                    // The event posted next carries the same entry, the fixed value 7 and the row
                    // position.
                    VoicePlayHelper.getInstance().init(String.valueOf(bean.getUserID()),
                            MCallApplication.getInstance().getContext(),
                            bean.getMediaUrl(), playIcon, R.drawable.user_music,
                            R.drawable.user_music, null);
                    EventBus.getDefault().post(new PlayerItemContentEvent(bean.getNickName(), 7, String.valueOf(bean.getUserID()), bean.getDataUrl(),
                            Integer.valueOf(bean.getRewardID()), bean.getRewardID(), position));

                    // The status listener is registered after init on each click. Its handlers
                    // update this row's captured views and the bean's isPlay flag, which convert
                    // reads on the next bind.
                    VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                        @Override
                        public void onPlay() {
                            Logger.d("播放音乐 ---- 开始播放");
                            waveView.clearAnimation();
                            waveView.setVisibility(View.VISIBLE);
                            waveView.start();
                            bean.setPlay(true);
                            playIcon.clearAnimation();
                            playIcon.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onPause() {
                            Logger.d("播放音乐 ---- 暂停播放");
                        }

                        @Override
                        public void onCompletion() {
                            Logger.d("播放音乐 ---- 播放完成");
                            bean.setPlay(false);
                            waveView.stop();
                            waveView.clearAnimation();
                            playIcon.setVisibility(View.VISIBLE);
                            waveView.clearAnimation();
                            waveView.setVisibility(View.GONE);
                        }
                    });
                    break;

            }

        }
    }

    /**
     * Opens a confirmation that names the entry's nickname. Only the yes button leads to a
     * request, through confirmAllReward, which starts the request and then dismisses the dialog.
     */
    private void showAllRewardDialog(final RewardVoiceSignBean.OnlyOneDataBean bean) {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setMessage("确定把全部赏金赏给", bean.getNickName(), Color.parseColor("#FF7591"));
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.setYesOnclickListener("确定", () -> confirmAllReward(bean, dialog));
    }

    private void confirmAllReward(RewardVoiceSignBean.OnlyOneDataBean bean, ConfirmDialog dialog) {
        assignAllReward(bean);
        dialog.dismiss();
    }

    private void assignAllReward(final RewardVoiceSignBean.OnlyOneDataBean bean) {
        // The loading dialog is hidden either in onError or at the end of onNext. A response whose
        // returnStatus is false only hides it, with no toast, messages or events.
        LoadingDialogUtils.showLoadingDialog(context, true);
        Map<String, String> params = new HashMap<>();
        // Both payout requests send the same control name, user, signid and voiceid. Only
        // moneytype differs, and it is 1 here for the full reward.
        params.put(Constants.controlName, "AssignRewardVoice");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("signid", String.valueOf(bean.getSignID()));
        params.put("voiceid", String.valueOf(bean.getRewardID()));
        params.put("moneytype", String.valueOf(1));

        ApiRequestSender.getInstance().assignRewardVoice(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("分配赏声 ---- " + response.toString());
                // On success the recipient is messaged, and two EventBus events,
                // refresh_reward_detail and reward_sign_success, are posted for subscribers
                // outside this adapter.
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    sendRewardMessages(bean, 1);
                    EventBus.getDefault().post(new MessageEvent("refresh_reward_detail"));
                    EventBus.getDefault().post(new MessageEvent("reward_sign_success"));
                }
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });

    }

    /**
     * Same flow as showAllRewardDialog, except that it leads to assignSafeReward, which sends
     * moneytype 2.
     */
    private void showSafeRewardDialog(final RewardVoiceSignBean.OnlyOneDataBean bean) {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setMessage("确定把安慰奖赏金赏给", bean.getNickName(), Color.parseColor("#FF7591"));
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.setYesOnclickListener("确定", () -> confirmSafeReward(bean, dialog));
    }

    private void confirmSafeReward(RewardVoiceSignBean.OnlyOneDataBean bean, ConfirmDialog dialog) {
        assignSafeReward(bean);
        dialog.dismiss();
    }

    private void assignSafeReward(final RewardVoiceSignBean.OnlyOneDataBean bean) {
        LoadingDialogUtils.showLoadingDialog(context, true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "AssignRewardVoice");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("signid", String.valueOf(bean.getSignID()));
        params.put("voiceid", String.valueOf(bean.getRewardID()));
        params.put("moneytype", String.valueOf(2));

        ApiRequestSender.getInstance().assignRewardVoice(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("分配赏声 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    sendRewardMessages(bean, 2);
                    EventBus.getDefault().post(new MessageEvent("refresh_reward_detail"));
                    EventBus.getDefault().post(new MessageEvent("reward_sign_success"));
                }
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });


    }

    // moneyType 1: full reward, 2: consolation reward
    private void sendRewardMessages(RewardVoiceSignBean.OnlyOneDataBean bean, int moneyType) {
        // currentUserInfo is built from the recipient's id, picture, nickname, age and sex, and
        // every message below carries it. The chat target is derived from the getMetroNo value.
        HXUserInfo currentUserInfo = AppUtils.getSingleChatUserInfo(String.valueOf(bean.getUserID()), bean.getDataUrl(),
                bean.getNickName(), bean.getAge(), bean.getSex());

        // A moneyType other than 1 or 2 sends no thank-you text, but the comment message below is
        // still sent.
        switch (moneyType) {
            case 1:
                MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(bean.getMetroNo()),
                        EMMessage.ChatType.Chat, "谢谢小可爱完成了我的赏声任务，这是说好的赏金，请笑纳", 400,
                        1, currentUserInfo, null, null);
                break;
            case 2:
                MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(bean.getMetroNo()),
                        EMMessage.ChatType.Chat, "我通过了你的赏声报名，恭喜你获得安慰奖赏金", 400,
                        1, currentUserInfo, null, null);
                break;
        }
        // The second message has type 22. It carries this EaseCommentInfo, whose index is the
        // reward id and whose content is contentText, converted to a map by model2Map. The same
        // text is also the message body.
        EaseCommentInfo commentInfo = new EaseCommentInfo();
        commentInfo.setIndex(String.valueOf(bean.getRewardID()));
        commentInfo.setContent(contentText);
        commentInfo.setType(22);
        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(bean.getMetroNo()),
                EMMessage.ChatType.Chat, contentText, 400,
                22, currentUserInfo, EaseUserUtils.model2Map(commentInfo), null);
    }

    /**
     * notifyItemChanged with a payload marks the row at pos as changed and passes commentInfo as
     * the payload for its rebind.
     */
    public void upDateItem(int pos, OfferCommentInfo commentInfo) {
        notifyItemChanged(pos, commentInfo);
    }

}
