/*
 * Binds reward-message rows in a list. Each row shows an avatar, a date, a gift image and a title
 * chosen by message type, plus either a tappable voice clip or plain text that may have the
 * sender's nickname highlighted inside it. convert fills the views from one
 * RewardMessageBean.OnlyOneDataBean and attaches a PlayClickListener built for that row. Tapping
 * the voice area hands the clip to the shared VoicePlayHelper, posts a PlayerItemContentEvent on
 * the default EventBus and clears the play flag on every row. It also registers a callback that
 * updates the tapped row's flag and wave animation as playback starts and completes. convert reads
 * each item's play flag to restore the animation when a row is rebound.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.SpecialGravity;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.bean.RewardMessageBean;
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

/**
 * Describe:悬赏消息适配器类
 */

public class OfferMessageAdapter extends BaseQuickAdapter<RewardMessageBean.OnlyOneDataBean, BaseViewHolder> {
    /**
     * Used for image loading, span building and opening a user profile, and held for the adapter's
     * lifetime.
     */
    private Context context;

    public OfferMessageAdapter(Context context) {
        // Every item is inflated from this one row layout.
        super(R.layout.offer_msg_item);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, RewardMessageBean.OnlyOneDataBean item) {
        // Registers the avatar and voice area with the base adapter's child-click mechanism, and
        // the same views also get a PlayClickListener at the end of this method.
        helper.addOnClickListener(R.id.img_avatar).addOnClickListener(R.id.rl_voice);
        RoundedImageView roundedImage = helper.getView(R.id.img_avatar);
        TextView txt_ageAndsex = helper.getView(R.id.txt_ageAndSex);
        TextView txt_angel = helper.getView(R.id.txt_angel);
        TextView tv_content = helper.getView(R.id.tv_content);
        RelativeLayout rl_voice = helper.getView(R.id.rl_voice);
        ImageView playIcon = helper.getView(R.id.img_playIcon);
        ImageView img_giftImg = helper.getView(R.id.iv_giftImg);
        // Loads the remote avatar first, and types 1 and 2 below replace it with a local drawable.
        ImageLoader.getInstance().loadImage(context, roundedImage, item.getSmallDataUrl());
        helper.setText(R.id.tv_date, item.getAddTime());
        BarChartView waveView = helper.getView(R.id.listening_anim);
        // Restores the animation state from the item's play flag, because a recycled view
        // otherwise keeps the state of the row it last showed.
        if (item.isPlay()) {
            waveView.start();
            playIcon.setVisibility(View.INVISIBLE);
        } else {
            waveView.stop();
            playIcon.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.getVoiceUrl())) {
            tv_content.setText(item.getContentMsg());
            rl_voice.setVisibility(View.VISIBLE);
            // Lets the shared player match this row's auto ID against its current clip, so the
            // icon reflects that clip's state.
            VoicePlayHelper.getInstance().checkCurrentHolder(item.getAutoID() + "", playIcon, R.drawable.user_music, R.drawable.user_music, null);
            // A single space keeps the length label blank when there is no content message.
            String txt_voiceLength = " ";
            if (!TextUtils.isEmpty(item.getContentMsg())) {
                // The bubble width scales with the voice length only when content text is also
                // present, and the label then reads, for example, "12''" for a length of 12.
                CommonUtils.setBgWidthByVoiceLength(context, rl_voice, item.getVoiceLength(),
                        245, 100, 60, 2);
                txt_voiceLength = item.getVoiceLength() + "''";
            }
            helper.setText(R.id.txt_voiceLength, txt_voiceLength);
        } else {
            rl_voice.setVisibility(View.GONE);
            tv_content.setText("");
            // The content may carry a fixed marker where the sender's nickname belongs. Splitting
            // with limit -1 keeps empty ends, so a marker at the very start gives an empty
            // names[0] and the nickname still shows.
            if (item.getContentMsg().contains("\u3395\u0e53\u20af")) {
                String[] names = item.getContentMsg().split("\u3395\u0e53\u20af", -1);
                SimplifySpanBuild spanBuilder = new SimplifySpanBuild(context, tv_content);
                // Rebuilds the text as the prefix, then the nickname in pink at size 14 centred,
                // then the suffix, and any text after a second marker is not shown.
                spanBuilder.appendNormalText(names[0])
                        .appendSpecialUnit(new SpecialTextUnit(item.getNickName())
                                .setTextSize(14.0F)
                                .setGravity(SpecialGravity.CENTER)
                                .setSpecialTextColor(0xFFFF7591))
                        .appendNormalText(names[1]);
                // Appends because the text was cleared above, so the spanned result becomes the
                // whole content.
                tv_content.append(spanBuilder.build());
            } else {
                tv_content.setText(item.getContentMsg());
            }
        }
        // Falls back to the local coin drawable when no gift image URL is given.
        if (TextUtils.isEmpty(item.getGiftUrl())) {
            img_giftImg.setImageResource(R.drawable.offer_coin);
        } else {
            ImageLoader.getInstance().loadImage(context, img_giftImg, item.getGiftUrl());
        }

        // Types 1 and 2 show a fixed notification title and a local avatar, and any other type
        // shows the sender's nickname.
        switch (item.getType()) {
            default:
                helper.setText(R.id.tv_nickName, item.getNickName());
                break;
            case 1:
                helper.setText(R.id.tv_nickName, "悬赏通知");
                ImageLoader.getInstance().loadLocalImage(context, roundedImage, R.drawable.offer);
                break;
            case 2:
                helper.setText(R.id.tv_nickName, "赏声通知");
                ImageLoader.getInstance().loadLocalImage(context, roundedImage, R.drawable.sounds_offer);
                break;
        }
        helper.setText(R.id.tv_offerContent, item.getSourceMsg());
        // Captures the layout position at bind time, and it travels with the posted event.
        PlayClickListener playClickListener = new PlayClickListener(helper.getLayoutPosition(), item, playIcon, waveView, tv_content);
        roundedImage.setOnClickListener(playClickListener);
        rl_voice.setOnClickListener(playClickListener);
    }


    /**
     * Requests a rebind of one row, with the given object passed as payload.
     */
    public void upDateItem(int position, OfferAtUserInfo playerItemContent) {
        notifyItemChanged(position, playerItemContent);
    }

    /**
     * Holds the row's item and views, so the playback callback updates exactly the row that was
     * tapped.
     */
    class PlayClickListener implements View.OnClickListener {

        private  int position;
        private RewardMessageBean.OnlyOneDataBean bean;
        private ImageView playIcon;
        private  BarChartView waveView;
        private TextView contentView;
        public PlayClickListener(int position, RewardMessageBean.OnlyOneDataBean bean, ImageView playIcon, BarChartView waveView,TextView contentView) {
            this.position = position;
            this.bean = bean;
            this.playIcon = playIcon;
            this.waveView = waveView;
            this.contentView = contentView;
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Only type 0 messages open the sender's profile, so notification types ignore avatar
            // taps.
            if (i == R.id.img_avatar) {
                if (bean.getType() == 0)
                    AppUtils.toUserInfoActivity(context, bean.getUserID() + "", "");
            } else if (i == R.id.rl_voice) {
                // Passes the clip to the shared player, keyed by the item's auto ID, using the
                // application context.
                VoicePlayHelper.getInstance().init(bean.getAutoID() + "", MCallApplication.getInstance().getContext(),
                        bean.getVoiceUrl(), playIcon, R.drawable.user_music, R.drawable.user_music, null);
                // The event code depends on the displayed text: it is 6 when the text contains a
                // fixed phrase, otherwise 5.
                if (contentView.getText().toString().contains("报名了你的赏声"))
                    EventBus.getDefault().post(new PlayerItemContentEvent(bean.getNickName(),6, bean.getUserID(), bean.getSmallDataUrl(),
                            bean.getAutoID(), bean.getSourceID(),position));
                else
                    EventBus.getDefault().post(new PlayerItemContentEvent(bean.getNickName(),5, bean.getUserID(), bean.getSmallDataUrl(),
                            bean.getAutoID(), bean.getSourceID(),position));
                // Clears every row's flag before the callback marks this one, so at most one item
                // is flagged as playing. The list is not refreshed here, so other rows change only
                // on their next rebind.
                for (RewardMessageBean.OnlyOneDataBean data : getData()) {
                    data.setPlay(false);
                }
                // Registered on each tap, and its handlers act on this row's captured views and
                // item.
                VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                    @Override
                    public void onPlay() {
                        Logger.d("播放音乐 ---- 开始播放");
                        waveView.clearAnimation();
                        waveView.setVisibility(View.VISIBLE);
                        waveView.start();
                        // Marks the item so that a rebind of this row keeps the wave running.
                        bean.setPlay(true);
                        playIcon.clearAnimation();
                        playIcon.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onPause() {
                        // Pausing only logs, so the wave and icon stay in their playing state.
                        Logger.d("播放音乐 ---- 暂停播放");
                    }

                    @Override
                    public void onCompletion() {
                        Logger.d("播放音乐 ---- 播放完成");
                        // Resets the flag and hides the wave, so the row shows the play icon
                        // again.
                        bean.setPlay(false);
                        waveView.stop();
                        waveView.clearAnimation();
                        playIcon.setVisibility(View.VISIBLE);
                        waveView.clearAnimation();
                        waveView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

}
