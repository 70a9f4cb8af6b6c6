/*
 * Binds each reward comment entry to a list row that shows the author's avatar, nickname, sex tag
 * and date, a like icon with its count, and either a voice clip or a text body, optionally
 * prefixed with the name being replied to. Taps on the row's views go to an inner listener built
 * on every bind. That listener opens the profile, starts playback through the shared
 * VoicePlayHelper and posts a player event, posts a reply event, or sends a praise request whose
 * success flips the like state on the bean and the views in place. Each bean's play flag is
 * written by the playback callbacks and read back during binding, so a recycled row shows the
 * right animation state. The value given to setAutoId is carried in the player event, so it has to
 * be set before a voice clip is tapped.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.SpecialGravity;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.RewardCommentList;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.CommentOfferCommentEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter over OnlyOneDataBean items inflated from the offer_comment_item layout. The context
 * passed in is used for image loading, colors, span building, profile navigation and analytics.
 */
public class OfferCommentAdapter extends BaseQuickAdapter<RewardCommentList.OnlyOneDataBean, BaseViewHolder> {

    /**
     * Included in every PlayerItemContentEvent posted on a voice tap. It stays 0 until setAutoId
     * is called.
     */
    private int autoId;

    private Context context;

    /**
     * Only the value 1001 is checked: it hides the enroll state label and shows the comment
     * layout.
     */
    private int listType;
    private boolean isSelf;

    public OfferCommentAdapter(Context context, int listType, boolean isSelf) {
        super(R.layout.offer_comment_item);
        this.context = context;
        this.listType = listType;
        this.isSelf = isSelf;
    }


    @Override
    protected void convert(BaseViewHolder holder, RewardCommentList.OnlyOneDataBean item) {

        // Registers these child ids with the adapter's item-child click mechanism. A view holds
        // one click listener at a time, so the direct setOnClickListener calls at the end of this
        // method are the ones in effect for these views.
        holder.addOnClickListener(R.id.img_avatar)
                .addOnClickListener(R.id.tv_enrollState)
                .addOnClickListener(R.id.rl_voice)
                .addOnClickListener(R.id.iv_item_more)
                .addOnClickListener(R.id.iv_comment)
                .addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.layout_comment);

        RoundedImageView img_avatar = (RoundedImageView) holder.getView(R.id.img_avatar); //头像
        TextView tv_ageTag = (TextView) holder.getView(R.id.tv_ageTag); //年龄
        TextView tv_identityTag = (TextView) holder.getView(R.id.tv_identityTag); //身份
        TextView tv_enrollState = (TextView) holder.getView(R.id.tv_enrollState); //报名状态
        TextView tv_voiceReply = (TextView) holder.getView(R.id.tv_voiceReply); //回复
        TextView tv_content = (TextView) holder.getView(R.id.tv_content); //文本内容
        RelativeLayout rl_voice = (RelativeLayout) holder.getView(R.id.rl_voice); //语音内容
        ImageView img_playIcon = (ImageView) holder.getView(R.id.img_playIcon); //播放图标
        TextView txt_vip = (TextView) holder.getView(R.id.txt_vip); //VIP
        ImageView iv_wealthIcon = (ImageView) holder.getView(R.id.iv_wealthIcon); //财富等级标识
        ImageView iv_charmIcon = (ImageView) holder.getView(R.id.iv_charmIcon); //魅力等级标识
        TextView tv_wealthLevel = (TextView) holder.getView(R.id.tv_wealthNumLevel); //财富等级
        TextView tv_charmLevel = (TextView) holder.getView(R.id.tv_charmNumLevel); //魅力等级
        RelativeLayout wealthTagLayout = (RelativeLayout) holder.getView(R.id.wealthTag); //财富等级背景
        RelativeLayout charmTagLayout = (RelativeLayout) holder.getView(R.id.charmTag); //魅力等级背景
        View view = holder.getView(R.id.view);
        Log.d(TAG, "convert: ---  " + mData.size());
        Log.d(TAG, "convert: ---  " + getItemCount());

        //如果是最后的话,Item的分割线隐藏
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        ImageView iv_item_more = (ImageView) holder.getView(R.id.iv_item_more); //3个点图标
        LinearLayout layout_comment = (LinearLayout) holder.getView(R.id.layout_comment);
        TextView tv_like_num = (TextView) holder.getView(R.id.tv_like_num); //点赞数
        ImageView iv_like = (ImageView) holder.getView(R.id.iv_like); //点赞
        ImageView iv_comment = (ImageView) holder.getView(R.id.iv_comment); //评论

        // A value of 1 means the current user has liked the comment. Any other value shows the
        // unliked icon and gray count. Both branches set the views because holders are reused.
        if (item.getIsSayGood() == 1) {
            iv_like.setImageResource(R.drawable.like);
            tv_like_num.setTextColor(ContextCompat.getColor(context, R.color.pink_protocol));
        } else {
            iv_like.setImageResource(R.drawable.unlike);
            tv_like_num.setTextColor(ContextCompat.getColor(context, R.color.gray_middle));
        }
        // The like count is turned into a string before it is shown, so it appears as plain text.
        tv_like_num.setText(item.getSayGoodCount() + "");


        // When the formatted path is empty, no load call is made and the avatar view is left as it
        // is.
        String smallDataUrl = CommonUtils.formatPath(item.getSmallDataUrl());
        if (!TextUtils.isEmpty(smallDataUrl)) {
            ImageLoader.getInstance().loadImage(context, img_avatar, smallDataUrl);
        }
        holder.setText(R.id.tv_nickName, item.getNickName());
        AppUtils.showSexTag(item.getSex(), tv_ageTag);
        holder.setText(R.id.tv_date, item.getAddTime());

        // When listType is not 1001, neither view's visibility is changed here.
        if (listType == 1001) {
            tv_enrollState.setVisibility(View.GONE);
            layout_comment.setVisibility(View.VISIBLE);
        }

        //语音动画处理
        BarChartView player_anim = (BarChartView) holder.getView(R.id.listening_anim);
        //语音动画与语音播放相关联
        if (item.isPlay()) {
            // Playback state comes from the bean flag set by the onPlay and onCompletion callbacks
            // below. Rebinding a row whose clip is playing therefore restarts the bar animation
            // and hides the play icon.
            player_anim.start();
            img_playIcon.setVisibility(View.INVISIBLE);
        } else {
            player_anim.stop();
            img_playIcon.setVisibility(View.VISIBLE);
        }


        // Only 1 selects the voice layout. Every other value renders the comment as text.
        if (item.getIsVoice() == 1) { //语音
            holder.setVisible(R.id.tv_content, false);
            holder.setVisible(R.id.rl_voiceContent, true);

            // The reply label appears only when a reply nickname exists. Otherwise it is hidden
            // both through the holder and directly.
            if (TextUtils.isEmpty(item.getReplyNickName())) {
                holder.setVisible(R.id.tv_voiceReply, false);
                tv_voiceReply.setVisibility(View.GONE);
            } else {
                tv_voiceReply.setVisibility(View.VISIBLE);
                // Builds the reply word followed by the nickname and a colon. The nickname is
                // styled as a size 14, centered unit in the given color.
                SimplifySpanBuild builder = new SimplifySpanBuild(context, tv_voiceReply);
                builder.appendNormalText("回复")
                        .appendSpecialUnit(new SpecialTextUnit(item.getReplyNickName() + "：").setTextSize(14)
                                .setGravity(SpecialGravity.CENTER)
                                .setSpecialTextColor(0xFFFF7591));
                tv_voiceReply.setText(builder.build());
            }

            //判断当前播放的是哪个
            VoicePlayHelper.getInstance().checkCurrentHolder(String.valueOf(item.getAutoID()), img_playIcon,
                    R.drawable.user_music, R.drawable.user_music, null);

            // Sizes the voice bubble's background from the clip length using the fixed numbers
            // passed here. The length is also shown followed by two apostrophes, so 12 reads as
            // 12''.
            CommonUtils.setBgWidthByVoiceLength(context,
                    rl_voice, item.getMediaLength(), 245, 90, 60,
                    2);
            holder.setText(R.id.txt_voiceLength, item.getMediaLength() + "''");
        } else {
            holder.setVisible(R.id.tv_content, true);
            holder.setVisible(R.id.rl_voiceContent, false);
            final CharSequence content;
            // In a text reply, the reply prefix and the user content are joined into one
            // spannable. A plain comment uses the raw content string.
            if (!TextUtils.isEmpty(item.getReplyNickName())) {
                SimplifySpanBuild builder = new SimplifySpanBuild(context, tv_content);
                builder.appendNormalText("回复")
                        .appendSpecialUnit(new SpecialTextUnit(item.getReplyNickName() + "：").setTextSize(14)
                                .setGravity(SpecialGravity.CENTER)
                                .setSpecialTextColor(0xFFFF7591))
                        .appendNormalText(item.getUserContent());
                content = builder.build();
            } else {
                content = item.getUserContent();
            }
            tv_content.setText(content);
        }

        //点击事件


        CommentClickListener listener = new CommentClickListener(holder.getLayoutPosition(),
                item, img_playIcon, player_anim);

        // One listener instance serves these four views and dispatches on view id. It captures the
        // layout position as it was at bind time.
        img_avatar.setOnClickListener(listener);
        tv_enrollState.setOnClickListener(listener);
        rl_voice.setOnClickListener(listener);
        iv_item_more.setOnClickListener(listener);
        iv_comment.setOnClickListener(listener);
        // The like views use the second constructor, so their listener has no position, play icon
        // or animation view. Those fields are not needed on the praise path.
        iv_like.setOnClickListener(new CommentClickListener(item, iv_like, tv_like_num));
        layout_comment.setOnClickListener(new CommentClickListener(item, iv_like, tv_like_num));

    }


    /**
     * Non-static inner class, so it can reach the adapter's context, its autoId field and
     * praiseComment.
     */
    class CommentClickListener implements View.OnClickListener {

        private int position;
        private RewardCommentList.OnlyOneDataBean bean;
        private ImageView playIcon;
        private BarChartView animView;

        /**
         * Used for the avatar, enroll state, voice, more and comment views. likeIcon and
         * likeCountView stay null.
         */
        public CommentClickListener(int position, RewardCommentList.OnlyOneDataBean bean, ImageView playIcon, BarChartView animView) {
            this.position = position;
            this.bean = bean;
            this.playIcon = playIcon;
            this.animView = animView;
        }

        ImageView likeIcon;
        TextView likeCountView;

        /**
         * Used for the like icon and the comment layout. position stays 0, and playIcon and
         * animView stay null.
         */
        public CommentClickListener(RewardCommentList.OnlyOneDataBean bean, ImageView iv_like, TextView tv_like_num) {
            this.bean = bean;
            this.likeIcon = iv_like;
            this.likeCountView = tv_like_num;
        }


        @Override
        public void onClick(View v) {


            // tv_enrollState and iv_item_more have no case here, so taps on them do nothing in
            // this listener.
            switch (v.getId()) {

                case R.id.img_avatar: //点击用户头像
                    // Opens the profile of the comment's author, passing the user id as a string
                    // and an empty second argument.
                    AppUtils.toUserInfoActivity(context, String.valueOf(bean.getUserID()), "");
                    break;
                // Initializes the shared helper with the comment id as the clip key, the
                // application context, the media URL and this row's play icon. It then posts a
                // player event and registers the status callback on the helper.
                case R.id.rl_voice: //语音

                    //声音播放管理类
                    VoicePlayHelper.getInstance().
                            init(String.valueOf(bean.getAutoID()), MCallApplication.getInstance().getContext(),
                                    bean.getMediaUrl(),
                                    playIcon, R.drawable.user_music, R.drawable.user_music, null);
                    Logger.d("ss --- " + bean.getAutoID());
                    EventBus.getDefault().post(
                            new PlayerItemContentEvent(bean.getNickName(), 7,
                                    String.valueOf(bean.getUserID()), bean.getSmallDataUrl(),
                                    bean.getUserID(), autoId, position));

                    // The callbacks write through this listener's captured views and bean. This
                    // keeps the row's animation and the bean's play flag in step with playback.
                    VoicePlayHelper.getInstance().
                            setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                                @Override
                                public void onCompletion() {
                                    Logger.d("播放音乐 ---- 播放完成");
                                    // On completion the animation is stopped and hidden and the
                                    // play icon is shown again. Clearing the flag makes a later
                                    // bind show the idle state.
                                    animView.stop();
                                    //取消Aniamtion
                                    animView.clearAnimation();
                                    //隐藏动画 显示播放按钮
                                    playIcon.setVisibility(View.VISIBLE);
                                    animView.clearAnimation();
                                    animView.setVisibility(View.GONE);
                                    bean.setPlay(false);
                                }

                                @Override
                                public void onPause() {
                                    Logger.d("播放音乐 ---- 暂停播放");
                                }

                                @Override
                                public void onPlay() {
                                    // Setting the play flag to true makes convert restart the
                                    // animation if this row is rebound during playback.
                                    Logger.d("播放音乐 ---- 开始播放");
                                    animView.clearAnimation();
                                    animView.setVisibility(View.VISIBLE);
                                    animView.start();
                                    bean.setPlay(true);
                                    playIcon.clearAnimation();
                                    //显示动画 隐藏播放按钮
                                    playIcon.setVisibility(View.INVISIBLE);
                                }
                            });
                    break;
                // When the author id matches the logged-in user, a toast is shown and the method
                // returns without posting the reply event.
                case R.id.iv_comment: //评论
                    //不能评论自己
                    if (User.getInstance().getUserId().equals(String.valueOf(bean.getUserID()))) {
                        ToastUtils.showToast("不能评论自己");
                        return;
                    }
                    // The event carries the author's nickname, the comment id and the author id as
                    // strings, plus the row position captured at bind time.
                    EventBus.getDefault().post(new CommentOfferCommentEvent(bean.getNickName(), bean.getAutoID()+"",bean.getUserID()+"",position));

                    break;
                case R.id.iv_like:
                // Both ids lead to the same praise request, using the like icon and count view
                // captured at bind time.
                case R.id.layout_comment: //点赞
                    praiseComment(bean, likeIcon, likeCountView);
                    break;
            }
        }
    }

    /*
    *  点赞
    * */
    private void praiseComment(final RewardCommentList.OnlyOneDataBean bean, final ImageView iv_like, final TextView tv_like_num) {
        // The request identifies the current user, the VoiceCommentPraiseOperate control and the
        // comment's autoID as the record.
        Map<String, String> map = new HashMap<>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "VoiceCommentPraiseOperate");
        map.put(Constants.recordId, String.valueOf(bean.getAutoID()));
        // The local state changes only when the response reports success. A failed or rejected
        // request leaves the bean and the views untouched.
        ApiRequestSender.getInstance().voiceCommentPraiseOperate(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("赏声评论列表点赞 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    toggleSayGood(bean, iv_like, tv_like_num);
                    // Records an analytics event only after the like state has been toggled.
                    AppUtils.mobclickAgent(context, "voice_show_detail", "点赞");
                }
            }
        });
    }

    /**
     * Flips the bean and views without refetching anything. For example, isSayGood 0 with count 4
     * becomes 1 with count 5, the pink color and the liked icon. Any nonzero value is treated as
     * liked and decrements the count.
     */
    private void toggleSayGood(RewardCommentList.OnlyOneDataBean bean, ImageView iv_like, TextView tv_like_num) {
        if (bean.getIsSayGood() == 0) {
            bean.setIsSayGood(1);
            bean.setSayGoodCount(bean.getSayGoodCount() + 1);
            tv_like_num.setText(String.valueOf(bean.getSayGoodCount()));
            iv_like.setImageResource(R.drawable.like);
            tv_like_num.setTextColor(context.getResources().getColor(R.color.pink_protocol));
        } else {
            bean.setIsSayGood(0);
            bean.setSayGoodCount(bean.getSayGoodCount() - 1);
            tv_like_num.setText(String.valueOf(bean.getSayGoodCount()));
            iv_like.setImageResource(R.drawable.unlike);
            tv_like_num.setTextColor(context.getResources().getColor(R.color.gray_middle));
        }
    }

    /**
     * Stores the id that later voice taps put into PlayerItemContentEvent. Nothing else in this
     * adapter reads it.
     */
    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }
}
