/*
 * Binds reward comment rows, each either a text reply or a playable voice clip, with avatar,
 * nickname, sex tag, date and a like counter. convert fills a row from a
 * RewardCommentBean.OnlyOneDataBean and attaches ItemActionListener instances for avatar, comment,
 * like and voice taps. A like tap calls praise, which sends the request; only when the server
 * reports success does toggleLike flip the bean's flag and count and repaint the two views. Voice
 * taps start playback through the VoicePlayHelper singleton and post PlayerItemContentEvent. The
 * playback callbacks change the bean's play flag, and on rebind that flag decides whether the bar
 * animation runs.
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
import com.evriza.mcall2.entity.OfferCommentInfo;
import com.evriza.mcall2.entity.bean.RewardCommentBean;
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
 * 悬赏列表的全部评论界面（包括语音回复）
 */

public class OfferCommentAdapter2 extends BaseQuickAdapter<RewardCommentBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;
    private int sourceType;                  //数据来源
    /**
     * When true, voice taps post PlayerItemContentEvent with type 5; otherwise they post it with
     * type 7.
     */
    private boolean isPlayerSource;

    public OfferCommentAdapter2(Context context, int sourceType,boolean isPlayerSource) {
        super(R.layout.offer_comment_item);
        this.context = context;
        this.sourceType = sourceType;
        this.isPlayerSource = isPlayerSource;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RewardCommentBean.OnlyOneDataBean item) {
        helper.addOnClickListener(R.id.img_avatar)         //用户头像，点击跳转至用户详情
                .addOnClickListener(R.id.tv_enrollState)
                .addOnClickListener(R.id.rl_voice)         //回复语音点击播放
                .addOnClickListener(R.id.iv_item_more)
                .addOnClickListener(R.id.iv_comment)       //悬赏回复
                .addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.layout_comment);
        //头像
        RoundedImageView avatar = (RoundedImageView) helper.getView(R.id.img_avatar);
        //性别+年龄显示
        TextView ageTag = (TextView) helper.getView(R.id.tv_ageTag);
        TextView identityTag = (TextView) helper.getView(R.id.tv_identityTag);
        TextView enrollState = (TextView) helper.getView(R.id.tv_enrollState);
        //回复文字显示或语音条
        TextView voiceReply = (TextView) helper.getView(R.id.tv_voiceReply);
        TextView content = (TextView) helper.getView(R.id.tv_content);
        RelativeLayout voiceLayout = (RelativeLayout) helper.getView(R.id.rl_voice);
        ImageView playIcon = (ImageView) helper.getView(R.id.img_playIcon);
        TextView vipText = (TextView) helper.getView(R.id.txt_vip);
        ImageView wealthIcon = (ImageView) helper.getView(R.id.iv_wealthIcon);
        ImageView charmIcon = (ImageView) helper.getView(R.id.iv_charmIcon);
        TextView wealthLevel = (TextView) helper.getView(R.id.tv_wealthNumLevel);
        TextView charmLevel = (TextView) helper.getView(R.id.tv_charmNumLevel);
        RelativeLayout wealthTag = (RelativeLayout) helper.getView(R.id.wealthTag);
        RelativeLayout charmTag = (RelativeLayout) helper.getView(R.id.charmTag);
        View view = helper.getView(R.id.view);

        Log.d(TAG, "convert: ---  " + mData.size());
        Log.d(TAG, "convert: ---  " + getItemCount());

        //当为 回复列表的最后一个item的时候，分割线隐藏
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            // Rows are recycled, so the divider must be shown again here, or a row that was once
            // last would keep it hidden.
            view.setVisibility(View.VISIBLE);
        }

        ImageView iv_more = (ImageView) helper.getView(R.id.iv_item_more);
        LinearLayout layout_comment = (LinearLayout) helper.getView(R.id.layout_comment);

        TextView tv_like = (TextView) helper.getView(R.id.tv_like_num);
        ImageView iv_like = (ImageView) helper.getView(R.id.iv_like);
        ImageView iv_comment = (ImageView) helper.getView(R.id.iv_comment);

        // An isSayGood of 1 means liked and shows the pink like icon; any other value shows the
        // grey unlike state.
        if (item.getIsSayGood() == 1) {
            iv_like.setImageResource(R.drawable.like);
            tv_like.setTextColor(ContextCompat.getColor(context, R.color.pink_protocol));
        } else {
            iv_like.setImageResource(R.drawable.unlike);
            tv_like.setTextColor(ContextCompat.getColor(context, R.color.gray_middle));
        }
        tv_like.setText(item.getSayGoodCount()+"");

        // The avatar is only requested when the formatted path is non-empty.
        String url = CommonUtils.formatPath(item.getSmallDataUrl());
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(context,avatar,url);
        }
        helper.setText(R.id.tv_nickName,item.getNickName());
        //添加性别标签
        AppUtils.showSexTag(item.getSex(),ageTag);

        helper.setText(R.id.tv_date,item.getAddTime());
        //声音动画
        final BarChartView barChartView = (BarChartView) helper.getView(R.id.listening_anim);

        // The animation is restored from the bean's play flag, which the playback callbacks below
        // update. A row scrolled back into view therefore shows whether its clip is still playing.
        if (item.isPlay()) {
            barChartView.start();
            playIcon.setVisibility(View.INVISIBLE);
        } else {
            barChartView.stop();
            playIcon.setVisibility(View.VISIBLE);
        }

        // Only a sourceType of 1001 changes these two views here. For other values they keep
        // whatever visibility the layout or a recycled row gave them.
        if (sourceType == 1001) {
            enrollState.setVisibility(View.GONE);
            layout_comment.setVisibility(View.VISIBLE);
        }

        //是否回复的是语音
        if (item.getIsVoice() == 1) {
            helper.setVisible(R.id.tv_content, false);      //文字隐藏
            helper.setVisible(R.id.rl_voiceContent, true);  //音频显示
            if (TextUtils.isEmpty(item.getReplyNickName())) {  //无指定回复对象
                helper.setVisible(R.id.tv_voiceReply, false);
                voiceReply.setVisibility(View.GONE);
            } else {
                voiceReply.setVisibility(View.VISIBLE);     //显示
                // The reply prefix reads "回复" followed by the target nickname and a full-width
                // colon, drawn as pink 14-size text.
                SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild(context,voiceReply);

                SpecialTextUnit specialTextUnit = new SpecialTextUnit(item.getReplyNickName() + "：");
                specialTextUnit.setTextSize(14).setGravity(SpecialGravity.CENTER)
                        .setSpecialTextColor(0xFFFF7591);
                simplifySpanBuild.appendNormalText("回复").appendSpecialUnit(specialTextUnit);
                voiceReply.setText(simplifySpanBuild.build());
            }
            //检查是否存在播放记录，如果存在 ，则回复播放状态
            VoicePlayHelper.getInstance().checkCurrentHolder(String.valueOf(item.getAutoID()),playIcon,R.drawable.user_music,R.drawable.user_music,null);
            //设置音频条长度
            CommonUtils.setBgWidthByVoiceLength(context, voiceLayout, item.getMediaLength(), 245, 90, 60, 2);
            // The length is shown with two apostrophes, so a 12 second clip reads 12''.
            helper.setText(R.id.txt_voiceLength, item.getMediaLength() + "''");
        } else {
            helper.setVisible(R.id.tv_content, true);
            helper.setVisible(R.id.rl_voiceContent, false);
            // Text replies use the same pink prefix followed by the comment text in one span.
            // Without a reply target the plain text is used.
            CharSequence spanSequence = null;
            if (!TextUtils.isEmpty(item.getReplyNickName())) {
                SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild(context,content);
                SpecialTextUnit specialTextUnit = new SpecialTextUnit(item.getReplyNickName() + "：");
                specialTextUnit.setTextSize(14).setGravity(SpecialGravity.CENTER)
                        .setSpecialTextColor(0xFFFF7591);
                simplifySpanBuild.appendNormalText("回复").appendSpecialUnit(specialTextUnit).appendNormalText(item.getUserContent());
                spanSequence = simplifySpanBuild.build();
            } else {
                spanSequence = item.getUserContent();
            }
            content.setText(spanSequence);
        }

        // Each bind makes a new listener that captures this row's position, bean and views,
        // replacing the one a recycled row had.
        ItemActionListener actionListener = new ItemActionListener(helper.getLayoutPosition(),item,playIcon,barChartView);
        avatar.setOnClickListener(actionListener);
        enrollState.setOnClickListener(actionListener);
        voiceLayout.setOnClickListener(actionListener);
        iv_more.setOnClickListener(actionListener);
        iv_comment.setOnClickListener(actionListener);

        // The like views get the three-argument listener. Its position stays 0 and its playIcon
        // and animView stay null, so it only serves the like path.
        iv_like.setOnClickListener(new ItemActionListener(item,iv_like,tv_like));
        layout_comment.setOnClickListener(new ItemActionListener(item,iv_like,tv_like));

    }

    /**
     * One listener class serves two roles depending on which constructor built it. onClick
     * dispatches on the tapped view's id; ids with no case, such as iv_item_more, do nothing here.
     */
    class ItemActionListener implements View.OnClickListener{
        private int position;
        private RewardCommentBean.OnlyOneDataBean item;
        private ImageView playIcon;
        private BarChartView animView;
        ImageView iv_like;
        TextView tv_like;

        public ItemActionListener(int position, RewardCommentBean.OnlyOneDataBean item, ImageView playIcon,BarChartView animView) {
            this.position = position;
            this.item = item;
            this.playIcon = playIcon;
            this.animView = animView;
        }

        public ItemActionListener(RewardCommentBean.OnlyOneDataBean item,ImageView iv_like, TextView tv_like) {
            this.item = item;
            this.iv_like = iv_like;
            this.tv_like = tv_like;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.img_avatar :
                    AppUtils.toUserInfoActivity(context, String.valueOf(item.getUserID()), "");
                    break;
                case R.id.iv_comment :
                    // The ids are compared as strings, so the bean's numeric user id is turned
                    // into text first. A match shows a toast and posts no event.
                    if (User.getInstance().getUserId().equals(item.getUserID()+"")){
                        ToastUtils.showToast("不能评论自己");
                        return;
                    }
                    EventBus.getDefault().post(new CommentOfferCommentEvent(item.getNickName(),String.valueOf(item.getAutoID()),String.valueOf(item.getUserID()),position));
                    break;
                // layout_comment has no body of its own and falls through to iv_like, so tapping
                // the comment area and tapping the heart both send a like request.
                case R.id.layout_comment :

                case R.id.iv_like :

                    Log.d(TAG, "onClick: "+isPlayerSource);
                      praise(item,iv_like,tv_like);
                    break;
                // Playback is keyed by the comment's autoID and given the application context
                // rather than this row's context.
                case R.id.rl_voice :
                    //语音播放
                    VoicePlayHelper.getInstance().init(String.valueOf(item.getAutoID()), MCallApplication.getInstance().getContext(),item.getMediaUrl(),playIcon,R.drawable.user_music,R.drawable.user_music,null);
                    if (isPlayerSource) {
                        EventBus.getDefault().post(new PlayerItemContentEvent(item.getNickName(),5,String.valueOf(item.getUserID()),item.getIcon(),item.getAutoID(),item.getAutoID(),position));
                    } else {
                        EventBus.getDefault().post(new PlayerItemContentEvent(item.getNickName(),7,String.valueOf(item.getUserID()),item.getIcon(),item.getAutoID(),item.getAutoID(),position));
                    }
                    // The callbacks update both the bean and the captured views. onPlay marks the
                    // bean as playing, starts the bars and hides the play icon. onCompletion
                    // reverses this and hides the bars, so the next bind of this item shows the
                    // stopped state.
                    VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                        @Override
                        public void onCompletion() {
                            Logger.d("播放音乐 ---- 播放完成");
                            item.setPlay(false);
                            animView.stop();
                            animView.clearAnimation();
                            playIcon.setVisibility(View.VISIBLE);
                            animView.clearAnimation();
                            animView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPause() {
                            Logger.d("播放音乐 ---- 暂停播放");
                        }

                        @Override
                        public void onPlay() {
                            Logger.d("播放音乐 ---- 开始播放");
                            animView.clearAnimation();
                            animView.setVisibility(View.VISIBLE);
                            animView.start();
                            item.setPlay(true);
                            playIcon.clearAnimation();
                            playIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 快速点赞
     */
    private void praise(final RewardCommentBean.OnlyOneDataBean item, final ImageView iv_like, final TextView tv_like) {
        // The request carries the current user, the operation name and the comment's autoID as the
        // record.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(Constants.userId, User.getInstance().getStringUserId());
        paramsMap.put(Constants.controlName, "RewardCommentPraiseOperate");
        paramsMap.put(Constants.recordId, String.valueOf(item.getAutoID()));
        ApiRequestSender.getInstance().praiseOperate(paramsMap, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // A response without a success status changes nothing locally, so the icon and
                // count only move after the server accepts the request.
                if (response.isReturnStatus()) {
                    toggleLike(item,iv_like,tv_like);
                    ToastUtils.showToast(response.getMessageCN());
                    AppUtils.mobclickAgent(context, "voice_show_detail", "点赞");
                }
            }
        });
    }

    /**
     * 实现点赞功能
     */
    private void toggleLike(RewardCommentBean.OnlyOneDataBean item, ImageView iv_like, TextView tv_like) {

        // A flag of 0 becomes 1 and the count rises by one, so 5 likes become 6. Any other flag
        // becomes 0 and the count drops by one, so 6 goes back to 5.
        if (item.getIsSayGood() == 0) {
            item.setIsSayGood(1);
            item.setSayGoodCount(item.getSayGoodCount() + 1);
            tv_like.setText(String.valueOf(item.getSayGoodCount()));

            iv_like.setImageResource(R.drawable.like);
            tv_like.setTextColor(context.getResources().getColor(R.color.pink_protocol));
        } else {
            item.setIsSayGood(0);
            item.setSayGoodCount(item.getSayGoodCount() - 1);
            tv_like.setText(String.valueOf(item.getSayGoodCount()));

            iv_like.setImageResource(R.drawable.unlike);
            tv_like.setTextColor(context.getResources().getColor(R.color.gray_middle));
        }

    }


    /**
     * Asks RecyclerView to rebind the given position with info as the change payload. The adapter
     * keeps no reference to info and does not change its own data.
     */
    public void upDateItem(int position, OfferCommentInfo info) {
        notifyItemChanged(position, info);
    }


}
