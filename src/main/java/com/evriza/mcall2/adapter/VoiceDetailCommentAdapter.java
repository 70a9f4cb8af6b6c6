/*
 * Binds each comment row of a voice-show detail list: avatar, nickname, sex tag, time, either text
 * or a voice clip, praise state, and a divider hidden on the last row. A reply comment starts with
 * a reply label and a colored, tappable nickname built from UserLinkSpan. Tapping the voice
 * background hands the clip to the shared VoicePlayHelper, posts a PlayerItemContentEvent, and
 * registers callbacks that animate the bar chart and set the bean's play flag. convert reads that
 * flag on each rebind to restore the animation state.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.entity.bean.DynamicCommentBean;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class VoiceDetailCommentAdapter extends BaseQuickAdapter<DynamicCommentBean.OnlyOneDataBean, BaseViewHolder> {
    private int type;
    /**
     * Sent in every PlayerItemContentEvent; setShowId changes it for later taps only.
     */
    private int showId;
    public static int requestCode = 1001;
    private Activity activity;

    public VoiceDetailCommentAdapter(Activity activity, int type, int showID) {
        super(R.layout.voice_detail_comment_item);
        this.activity = activity;
        this.type = type;
        this.showId = showID;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentBean.OnlyOneDataBean item) {

        // Avatar, body, reply and voice areas are reported through the adapter's child-click
        // mechanism, so the host decides what each opens.
        helper.addOnClickListener(R.id.img_avatar)//头像
                .addOnClickListener(R.id.rl_main)//主内容
                .addOnClickListener(R.id.rl_edit)//回复
                .addOnClickListener(R.id.rl_voice);//语音按钮

        RoundedImageView userAvatar = helper.getView(R.id.img_avatar);//头像
        TextView ageTag = helper.getView(R.id.tv_ageTag);
        TextView nickName = helper.getView(R.id.txt_nickName);//用户昵称
        TextView praiseNum = helper.getView(R.id.txt_praiseNum);
        TextView content = helper.getView(R.id.txt_content);
        final RelativeLayout voiceBg = helper.getView(R.id.rl_voice);//语音播放背景
        ImageView playIcon = helper.getView(R.id.img_playIcon);//播放语音按钮
        // Captured at bind time and carried in the playback event so the receiver can tell which
        // row started playing.
        final int position = helper.getLayoutPosition();

        final BarChartView barChartView = helper.getView(R.id.listening_anim);

        // Rows are recycled, so the animation and play icon are set from the bean's flag on every
        // bind rather than left from the previous row.
        if (item.isPlay()) {
            barChartView.start();
            playIcon.setVisibility(View.INVISIBLE);
        } else {
            barChartView.stop();
            playIcon.setVisibility(View.VISIBLE);
        }

        voiceBg.setOnClickListener(view -> startVoicePlayback(position, item, playIcon, barChartView, view));

        ImageLoader.getInstance().loadImage(activity, userAvatar, item.getSmallDataUrl());

        helper.setText(R.id.txt_nickName, item.getNickName());

        AppUtils.showSexTag(item.getSex(), ageTag);

        helper.setText(R.id.txt_addtime, item.getAddTime());

        // Cleared first because the steps below only append; without this a recycled row would
        // keep the previous comment's spans.
        content.setText("");

        if (!TextUtils.isEmpty(item.getReplyNickName())) {
            // The label span has an empty user id, so tapping it does nothing; the nickname span
            // carries item.getUserID() and opens that profile.
            content.append(buildLinkText("回复", "", R.color.deep_black));
            content.append(buildLinkText(item.getReplyNickName(), item.getUserID() + "", R.color.pink_protocol));
            helper.addOnClickListener(R.id.txt_content);
            // ClickableSpan only receives taps when the TextView uses a link movement method.
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (item.getIsVoice() == 0) {
            //文字
            helper.setVisible(R.id.txt_content, true);
            helper.setVisible(R.id.rl_voice, false);
            // A reply puts a colon between the nickname and the text; a plain comment shows only
            // the text.
            content.append(buildLinkText(TextUtils.isEmpty(item.getReplyNickName()) ? item.getUserContent() : "：" + item.getUserContent(), "", R.color.deep_black));
        } else {
            helper.setVisible(R.id.rl_voice, true);

            // Gives the helper this row's play icon keyed by the comment's autoID, with the same
            // drawable for both states.
            VoicePlayHelper.getInstance().checkCurrentHolder(String.valueOf(item.getAutoID()), playIcon, R.drawable.user_music, R.drawable.user_music, null);

            if (!TextUtils.isEmpty(item.getReplyNickName())) {
                content.append(buildLinkText("：", "", R.color.deep_black));
            }

            String timeStr = " ";
            // A zero length keeps the default background width and a one-space label; for 12 the
            // width is scaled from 12 and the label reads 12''.
            if (item.getMediaLength() != 0) {
                //设置播放背景长度
                CommonUtils.setBgWidthByVoiceLength(activity, voiceBg, item.getMediaLength(), 245, 90, 60, 2);
                timeStr = item.getMediaLength() + "''";
            }

            helper.setText(R.id.txt_voiceLength, timeStr);

        }
        // Only 1 counts as praised (liked icon, pink count); any other value shows the unliked
        // icon and the plain color.
        if (item.getIsSayGood() == 1) {
            //点过赞
            helper.setImageResource(R.id.img_praise, R.drawable.like);
            praiseNum.setTextColor(ContextCompat.getColor(activity, R.color.pink_protocol));
        } else {
            helper.setImageResource(R.id.img_praise, R.drawable.unlike);
            praiseNum.setTextColor(ContextCompat.getColor(activity, R.color.grade_bright));
        }
        praiseNum.setText(String.valueOf(item.getSayGoodCount()));

        View line = helper.getView(R.id.line);
        // Hides the divider only on the row whose layout position is the adapter's last index.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Wraps the whole string in one span, so a span with an empty user id serves as plain colored
     * text.
     */
    private SpannableString buildLinkText(String linkName, String userId, @ColorRes int color) {
        SpannableString spanText = new SpannableString(linkName);
        spanText.setSpan(new UserLinkSpan(userId, color), 0, linkName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * Colors its text with a color resource and opens the stored user's profile when tapped.
     */
    class UserLinkSpan extends ClickableSpan implements View.OnClickListener {

        private String userId;
        private int color;

        public UserLinkSpan(String userId, int color) {
            this.color = color;
            this.userId = userId;
        }

        @Override
        public void onClick(View view) {
            // Labels and separators are built with an empty id, so their taps are ignored here.
            if (TextUtils.isEmpty(userId)) {
                return;
            }

            AppUtils.toUserInfoActivity(activity, userId, "声音秀详情");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super runs first so the color and underline set below override the default link
            // style.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(activity, color));
            ds.setUnderlineText(false);
        }
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    /**
     * Order matters: the helper is initialised with this clip, the event is posted, then the
     * status callback is registered for this row's views and bean.
     */
    private void startVoicePlayback(int position, DynamicCommentBean.OnlyOneDataBean bean,
                                    ImageView imageView, BarChartView barChartView, View view) {

        Logger.d("position =" + position);
        Logger.d("position =" + bean.getMediaUrl());

        VoicePlayHelper.getInstance().init(String.valueOf(bean.getAutoID()), MCallApplication.getInstance().getContext(), bean.getMediaUrl(), imageView,
                R.drawable.user_music, R.drawable.user_music, null);

        EventBus.getDefault().post(new PlayerItemContentEvent(bean.getNickName(), 2,
                bean.getUserID() + "", bean.getSmallDataUrl(), bean.getAutoID(), showId, position));


        VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {

            @Override
            public void onPlay() {

                Logger.d("播放音乐 ---- 开始播放");

                barChartView.clearAnimation();
                barChartView.setVisibility(View.VISIBLE);
                barChartView.start();
                // Storing the flag on the bean lets convert restore the running chart when the row
                // is rebound.
                bean.setPlay(true);
                imageView.clearAnimation();
                imageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPause() {
                // Pause only logs, leaving the chart, icon and play flag as they were.
                Logger.d("播放音乐 ---- 暂停播放");
            }

            @Override
            public void onCompletion() {
                Logger.d("播放音乐 ---- 播放完成");
                barChartView.stop();
                barChartView.clearAnimation();
                imageView.setVisibility(View.VISIBLE);
                // Completion hides the chart entirely and clears the flag, so a rebind shows the
                // play icon again.
                barChartView.setVisibility(View.GONE);
                bean.setPlay(false);
            }
        });
    }


}
