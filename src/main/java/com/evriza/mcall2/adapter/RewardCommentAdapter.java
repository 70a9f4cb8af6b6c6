/*
 * Lists the entries signed up for one reward, each as a text or voice reply. When the logged-in
 * user owns the reward, open entries get a button that opens a confirm dialog. Confirming calls
 * the AssignReward API. On success it sends the entrant two chat messages and posts refresh
 * events. Voice rows play through the shared VoicePlayHelper. Its callbacks set the bean's play
 * flag, and convert reads that flag back, so the playing animation survives when a row is rebound.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.OfferCommentInfo;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.RewardSignBean;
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
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseCommentInfo;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class RewardCommentAdapter extends BaseQuickAdapter<RewardSignBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;
    private String userId;
    private String content;
    private String giftPath;
    GiftListBean gift;
    private int rewardStatus; //当前报名状态

    /**
     * userId is the reward owner's id and is compared with the logged-in user in convert. content
     * and giftPath are carried into the custom chat message sent after a successful assignment.
     */
    public RewardCommentAdapter(Context context, String userId,GiftListBean gift,String content,String giftPath) {
        super(R.layout.offer_comment_item);
        this.context = context;
        this.userId = userId;
        this.content = content;
        this.gift=gift;
        this.giftPath=giftPath;

    }



    //弹窗确认通过
    private void showAssignDialog(final RewardSignBean.OnlyOneDataBean bean) {
        // The dialog is shown before its text and buttons are set. Confirm goes through
        // confirmAssign, and cancel only dismisses.
        MessageDialog dialog=new MessageDialog(context);
        dialog.show();
        dialog.setMessage("确定通过",bean.getNickName(), "的悬赏报名吗？",-35439);
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.setYesOnclickListener("确定", () -> confirmAssign(bean,dialog));

    }


    /**
     * Starts the request and closes the dialog at once, without waiting for the response. The
     * loading dialog opened in assignReward covers the wait.
     */
    private void confirmAssign(RewardSignBean.OnlyOneDataBean bean, MessageDialog messageDialog) {
        assignReward(bean);
        messageDialog.dismiss();
    }

    /**
     * 分配悬赏
     */
    private void assignReward(RewardSignBean.OnlyOneDataBean bean) {
        // The loading dialog is hidden in both onError and onNext. It therefore closes on a
        // network error and also when the server returns a failed status.
        LoadingDialogUtils.showLoadingDialog(context,true);
        // Sends the current user's id, the method name, the item's reward id and its sign id. The
        // sign id picks which entry receives the reward.
        Map<String, String> map = new HashMap<>();
        map.put(Constants.USER_ID, User.getInstance().getStringUserId());
        map.put(Constants.METHOD, "AssignReward");
        map.put(Constants.REWARD_ID, String.valueOf(bean.getRewardID()));
        map.put("signid", String.valueOf(bean.getSignID()));
        ApiRequestSender.getInstance().assignReward(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("分配悬赏 =" + response.toString());
                // Everything below runs only on a successful status. A failed status shows no
                // toast and only closes the loading dialog.
                if (response.isReturnStatus()) {
                    //发送环信信息
                    sendThankYou(bean);
                    //修改我的悬赏的报名状态
                    rewardStatus = 1;
                    // Two events are posted, so that any subscribers to the reward detail and to
                    // sign-up success can refresh.
                    EventBus.getDefault().post(new MessageEvent("refresh_reward_detail"));
                    EventBus.getDefault().post(new MessageEvent("reward_sign_success"));
                    ToastUtils.showToast(response.getMessageCN());
                }
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });
    }




    //发送感谢信息
    private void sendThankYou(RewardSignBean.OnlyOneDataBean bean) {
        // The chat user info is built from the entrant's id, icon, name, age and sex. The same
        // object goes with both messages below.
        HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(String.valueOf(bean.getUserID()), bean.getIcon(),
                bean.getNickName(), bean.getAge(), bean.getSex());
        // Both messages go to the chat id derived from the entrant's getMetroNo value. This first
        // one is fixed thank-you text, sent with type argument 1.
        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(bean.getMetroNo()),
                EMMessage.ChatType.Chat, "谢谢小可爱完成了我的悬赏任务，这是说好的赏金，请笑纳！", 400, 1,
                hxUserInfo, null, null);
        //发送自定义消息
        EaseCommentInfo commentInfo = new EaseCommentInfo();
        // The reward id travels in the index field of the custom message, next to the adapter's
        // content and giftPath.
        commentInfo.setIndex(String.valueOf(bean.getRewardID()));
        commentInfo.setContent(content);
        commentInfo.setGiftPath(giftPath);
        com.orhanobut.logger.Logger.d("分配悬赏 --- "+giftPath);
        // Type 21 is set here and also passed as the type argument of the second send. The comment
        // info is converted to a map and attached to that message.
        commentInfo.setType(21);
        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(bean.getMetroNo()),
                EMMessage.ChatType.Chat, content, 400, 21,
                hxUserInfo, EaseUserUtils.model2Map(commentInfo), null);
    }




    @Override
    protected void convert(BaseViewHolder helper, RewardSignBean.OnlyOneDataBean item) {
        // Registers these child views as click targets for the adapter's listener. The same views
        // also get CommentClickListener instances at the end of convert.
        helper.addOnClickListener(R.id.img_avatar).addOnClickListener(R.id.tv_enrollState)
                .addOnClickListener(R.id.rl_voice).addOnClickListener(R.id.iv_item_more)
                .addOnClickListener(R.id.iv_comment).addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.layout_comment);
        RoundedImageView imgAvatar = helper.getView(R.id.img_avatar);
        TextView tvAgeTag = helper.getView(R.id.tv_ageTag);
        TextView tvIdentityTag = helper.getView(R.id.tv_identityTag);
        TextView tvEnrollState = helper.getView(R.id.tv_enrollState);
        TextView tvVoiceReply = helper.getView(R.id.tv_voiceReply);
        TextView tvContent = helper.getView(R.id.tv_content);
        RelativeLayout rlVoice = helper.getView(R.id.rl_voice);
        ImageView imgPlayIcon = helper.getView(R.id.img_playIcon);
        TextView txtVip = helper.getView(R.id.txt_vip);
        ImageView ivWealthIcon = helper.getView(R.id.iv_wealthIcon);
        ImageView ivCharmIcon = helper.getView(R.id.iv_charmIcon);
        TextView tvWealthLevel = helper.getView(R.id.tv_wealthNumLevel);
        TextView tvCharmLevel = helper.getView(R.id.tv_charmNumLevel);
        RelativeLayout wealthTag = helper.getView(R.id.wealthTag);
        RelativeLayout charmTag = helper.getView(R.id.charmTag);
        View view = helper.getView(R.id.view);
        // Hides the divider only on the last row. With 5 items, position 4 hides it and positions
        // 0 to 3 show it.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }


        ImageView ivItemMore = helper.getView(R.id.iv_item_more);
        LinearLayout layoutComment = helper.getView(R.id.layout_comment);

        TextView tvCommentNum = helper.getView(R.id.tv_like_num);
        ImageView ivLike = helper.getView(R.id.iv_like);
        ImageView ivComment = helper.getView(R.id.iv_comment);

        // The avatar is loaded only when the formatted path is non-empty; otherwise no load call
        // is made for this row.
        String headUrl = CommonUtils.formatPath(item.getSmallDataUrl());
        if (!TextUtils.isEmpty(headUrl))
            ImageLoader.getInstance().loadImage(context, imgAvatar, headUrl);
        helper.setText(R.id.tv_nickName, item.getNickName());//昵称
        AppUtils.showSexTag(item.getSex(), tvAgeTag);//性别
        helper.setText(R.id.tv_date, item.getAddTime());
        // The more icon and the comment/like group are hidden on every row, whatever the item
        // holds.
        ivItemMore.setVisibility(View.GONE);
        layoutComment.setVisibility(View.GONE);//三个按钮
        //判斷用戶
        com.orhanobut.logger.Logger.d("--userId = " + User.getInstance().getUserId() +
                " --mUserId-- " + userId +
                " getIsReward =  " + item.getIsReward());
        // There are three cases. If the viewer owns the reward (userId matches) and this entry is
        // not rewarded, the button shows only while the reward is still open. If the entry is
        // rewarded (isReward 1), everyone sees the reward badge and no button. Anyone else sees
        // neither. For example, the owner viewing an entry with isReward 0 and isEnd 0 gets the
        // pink "赏给TA" button.
        if (User.getInstance().getUserId().equals(userId) && item.getIsReward() != 1) {
            com.orhanobut.logger.Logger.d(" --getIsEnd-- " + item.getIsEnd());
            if (item.getIsEnd() == 1) {
                //悬赏已结束
                //报名
                tvEnrollState.setVisibility(View.GONE);
                //打赏完成
                helper.setVisible(R.id.iv_rewardUser, false);
            } else {
                //悬赏未结束
                tvEnrollState.setVisibility(View.VISIBLE);
                // Every property of the button is set explicitly in this branch. A recycled row
                // may have carried different settings from another item.
                tvEnrollState.setText("赏给TA");
                tvEnrollState.setBackground(context.getResources().getDrawable(R.drawable.tag_pink));
                tvEnrollState.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvEnrollState.setEnabled(true);
                //打赏完成
                helper.setVisible(R.id.iv_rewardUser, false);
            }
        } else if (item.getIsReward() == 1) {
            //打赏完成
            helper.setVisible(R.id.iv_rewardUser, true);
            tvEnrollState.setVisibility(View.GONE);
        } else {
            //普通用户
            tvEnrollState.setVisibility(View.GONE);
            //打赏完成
            helper.setVisible(R.id.iv_rewardUser, false);
        }


        BarChartView listeningAnim = helper.getView(R.id.listening_anim);
        // isPlay is set by the play callbacks in CommentClickListener. Reading it here keeps the
        // bar animation and the play icon correct when the row scrolls away and is rebound.
        if (item.isPlay()) {
            listeningAnim.start();
            imgPlayIcon.setVisibility(View.INVISIBLE);
        } else {
            listeningAnim.stop();
            imgPlayIcon.setVisibility(View.VISIBLE);
        }

        //0文字，1语音
        if (item.getIsVoice() == 1) {
            helper.setVisible(R.id.tv_content, false);
            helper.setVisible(R.id.rl_voiceContent, true);
            //音频播放
            VoicePlayHelper.getInstance().checkCurrentHolder(String.valueOf(item.getUserID()), imgPlayIcon, R.drawable.user_music,
                    R.drawable.user_music, null);

            //音频时长计算
            CommonUtils.setBgWidthByVoiceLength(context, rlVoice, item.getMediaLength(), 245, 62,
                    60, 2);
            // Shows the media length followed by two apostrophes.
            helper.setText(R.id.txt_voiceLength, item.getMediaLength() + "''");
        } else {
            //文字
            helper.setVisible(R.id.tv_content, true);
            helper.setVisible(R.id.rl_voiceContent, false);
            tvContent.setText(item.getUserContent());
        }


        // One listener holds this row's position, play icon and bar chart, and is shared by the
        // avatar, button, voice, more and comment views. The like icon and the comment layout each
        // get a separate listener built with the like icon and the count view.
        CommentClickListener l = new CommentClickListener(helper.getLayoutPosition(), item, imgPlayIcon, listeningAnim);
        imgAvatar.setOnClickListener(l);
        tvEnrollState.setOnClickListener(l);
        rlVoice.setOnClickListener(l);
        ivItemMore.setOnClickListener(l);
        ivComment.setOnClickListener(l);
        ivLike.setOnClickListener(new CommentClickListener(item, ivLike, tvCommentNum));
        layoutComment.setOnClickListener(new CommentClickListener(item, ivLike, tvCommentNum));

    }

    /**
     * Passes the OfferCommentInfo as the change payload for the given position.
     */
    public void upDateItem(int position, OfferCommentInfo offerCommentInfo) {
        notifyItemChanged(position, offerCommentInfo);
    }

    /**
     * The first constructor fills position, icon and barChart, which the voice case needs. The
     * second fills only the like fields and leaves those three at their defaults.
     */
    class CommentClickListener implements View.OnClickListener {
        private RewardSignBean.OnlyOneDataBean bean;
        private ImageView icon;
        private BarChartView barChart;
        private int position;
        ImageView likeIcon;
        TextView likeCountView;


        public CommentClickListener(int position, RewardSignBean.OnlyOneDataBean bean, ImageView
                icon, BarChartView barChart) {
            this.position = position;
            this.bean = bean;
            this.icon = icon;
            this.barChart = barChart;
        }

        public CommentClickListener(RewardSignBean.OnlyOneDataBean bean, ImageView like, TextView
                likeCount) {
            this.bean = bean;
            this.likeIcon=like;
            this.likeCountView=likeCount;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id. Ids without a case do nothing.
            switch (v.getId()) {
                case R.id.img_avatar:
                    //头像
                    AppUtils.toUserInfoActivity(context, String.valueOf(bean.getUserID()), "");
                    break;
                case R.id.tv_enrollState:
                    //分配悬赏
                    showAssignDialog(bean);
                    break;
                case R.id.rl_voice:
                    //音频播放
                    VoicePlayHelper.getInstance().init(String.valueOf(bean.getUserID()), MCallApplication.getInstance().getContext(),
                            bean.getMediaUrl(), icon, R.drawable.user_music,
                            R.drawable.user_music, null);
                    // Posts an event naming the entrant, the reward id and the row position, so
                    // subscribers can tell which item is playing.
                    EventBus.getDefault().post(new PlayerItemContentEvent(bean.getNickName(), 5,
                            String.valueOf(bean.getUserID()), bean.getIcon(), bean.getRewardID(), bean.getRewardID(), position));

                    // These callbacks close over this row's bean and views. They update the play
                    // flag first, so that a later convert reproduces the same state.
                    VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                        @Override
                        public void onCompletion() {
                            Logger.d(("播放音乐 ---- 播放完成"));
                            // On completion the flag is cleared, the bar chart is stopped and
                            // hidden, and the play icon is shown again.
                            bean.setPlay(false);
                            //播放完成
                            barChart.stop();
                            barChart.clearAnimation();

                            icon.setVisibility(View.VISIBLE);
                            barChart.clearAnimation();
                            barChart.setVisibility(View.GONE);

                        }

                        @Override
                        public void onPause() {
                            Logger.d(("播放音乐 ---- 暂停播放"));
                            // Pause only clears the flag. The views keep their current look until
                            // the row is rebound.
                            bean.setPlay(false);
                        }

                        @Override
                        public void onPlay() {
                            Logger.d(("播放音乐 ---- 开始播放"));
                            //播放开始
                            barChart.clearAnimation();
                            barChart.setVisibility(View.VISIBLE);
                            barChart.start();
                            bean.setPlay(true);

                            icon.clearAnimation();
                            icon.setVisibility(View.INVISIBLE);
                        }
                    });
                    break;

            }
        }

    }
}
