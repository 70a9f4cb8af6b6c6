/*
 * Binds each remind entry to a row showing avatar, nickname, time, the comment as text or as a
 * voice clip, and the entry's description, and wires two tap areas to audio playback. A tap on the
 * comment voice area runs playVoice with the content field as the audio path, and a tap on the
 * source area runs playSourceVoice with the description as the path. Each one hands its path to
 * the shared VoicePlayHelper instance, posts a PlayerItemContentEvent on the default EventBus,
 * then registers a status listener that swaps the play icon for the bar animation.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.DynamicRemindBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 类功能描述： @我的 列表适配器
 */
public class CommentMeAdapter extends BaseQuickAdapter<DynamicRemindBean.OnlyOneDataBean, BaseViewHolder> {
    /**
     * Used as the context for avatar loading and for sizing the voice bubble.
     */
    private Activity activity;


    public CommentMeAdapter(Activity activity) {
        super(R.layout.comment_me_item);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicRemindBean.OnlyOneDataBean item) {
        // Registers the avatar and both voice areas with the library's child-click mechanism, so a
        // child click listener set on this adapter can react to them.
        helper.addOnClickListener(R.id.img_avatar)
                .addOnClickListener(R.id.rl_voice)
                .addOnClickListener(R.id.rl_sourceVoice);
        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        TextView txtAgeAndSex = helper.getView(R.id.txt_ageAndSex);
        TextView txtOneContent = helper.getView(R.id.txt_oneContent);
        RelativeLayout rlVoice = helper.getView(R.id.rl_voice);
        final ImageView imgPlay = helper.getView(R.id.img_playIcon);
        RelativeLayout rlSourceVoice = helper.getView(R.id.rl_sourceVoice);
        final ImageView imgSourcePlay = helper.getView(R.id.img_sourcePlayIcon);
        final BarChartView listenAnim = helper.getView(R.id.listening_anim);
        final BarChartView listenAnimSource = helper.getView(R.id.listening_anim_source);
        //播放评论录音
        rlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are set again on every bind, so the captured entry and views belong to
                // the row's current entry rather than one the recycled holder showed earlier.
                playVoice(item, imgPlay, listenAnim, v);
            }
        });
        //播放原音录音
        rlSourceVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                playSourceVoice(item, imgSourcePlay, listenAnimSource, v);
            }
        });
        ImageLoader.getInstance().loadCircleImage(activity, imgAvatar, item.getSmallDataUrl());
        helper.setText(R.id.txt_nickName, item.getNickName());
        helper.setText(R.id.txt_time, item.getAddTime());
        // An isVoice value of 1 marks a voice comment: the text view is hidden and the voice area
        // shown. Any other value shows the content as plain text.
        if(item.getIsVoice()==1){
            helper.setVisible(R.id.txt_content, false);
            helper.setVisible(R.id.rl_voice, true);
            // Stays empty when the length is 0, so a clip of unknown length shows no duration and
            // the bubble keeps its layout width.
            String times = "";
            //评论语音
            if(item.getVoiceLength()!=0){
                CommonUtils.setBgWidthByVoiceLength(activity,rlVoice,item.getVoiceLength(),245,100,60,2);
                // For example, a length of 8 is shown as 8''.
                times = item.getVoiceLength()+"''";
            }
            helper.setText(R.id.txt_voiceLength, times);
            VoicePlayHelper.getInstance().checkCurrentHolder(item.getContent(),imgPlay,R.drawable.user_music,R.drawable.user_music,null);
                // The stored play flag decides the state here because a recycled holder may still
                // show another row's animation.
                if (item.isPlay()) {
                    listenAnim.start();
                    imgPlay.setVisibility(View.INVISIBLE);
                } else {
                    listenAnim.stop();
                    imgPlay.setVisibility(View.VISIBLE);
            }
        }else{
            // Hides the voice area so a holder reused from a voice row doesn't keep its bubble.
            helper.setText(R.id.txt_content, item.getContent());
            helper.setVisible(R.id.txt_content, true);
            helper.setVisible(R.id.rl_voice, false);
        }
        // Shown for both kinds of comment; the same description string is the audio path used by
        // playSourceVoice.
        helper.setText(R.id.txt_oneContent,item.getDescription());

    }
    //播放原音
    private void playSourceVoice(final DynamicRemindBean.OnlyOneDataBean item, final ImageView imgPlay, final BarChartView listenAnim, final View v) {
        Logger.d("source path =" + item.getDescription());
        // The player key joins the entry's AutoID with the current user's id, whereas playVoice
        // uses AutoID alone. The event posted next carries the current user's profile, where
        // playVoice sends the commenter's.
        VoicePlayHelper.getInstance().init(item.getAutoID() + User.getInstance().getUserId(), MCallApplication.getInstance().getContext(), item.getDescription(), imgPlay,
                R.drawable.user_music, R.drawable.user_music, null);
        //发送事件 改变播放列表状态
        EventBus.getDefault().post(new PlayerItemContentEvent(User.getInstance().getNickName(), 2,
                User.getInstance().getUserId(), User.getInstance().getHeadImg(), -1,
                item.getDynamicID(), -1));
        //播放状态回调
        VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
            @Override
            public void onPause() {
                Logger.d("播放音乐 ---- 暂停播放");
            }

            // Shows the bars and hides the play icon while audio plays.
            @Override
            public void onPlay() {
                Logger.d("播放音乐 ---- 开始播放");
                listenAnim.clearAnimation();
                listenAnim.setVisibility(View.VISIBLE);
                listenAnim.start();
                item.setPlay(false);
                imgPlay.clearAnimation();
                imgPlay.setVisibility(View.INVISIBLE);
            }

            // Returns the source area to idle: bars stopped and set to GONE, play icon visible.
            @Override
            public void onCompletion() {
                Logger.d("播放音乐 ---- 播放完成");
                listenAnim.stop();
                listenAnim.clearAnimation();
                imgPlay.setVisibility(View.VISIBLE);
                listenAnim.clearAnimation();
                listenAnim.setVisibility(View.GONE);
            }
        });
    }

    //点击播放语音评论
    private void playVoice(final DynamicRemindBean.OnlyOneDataBean item, final ImageView imgPlay, final BarChartView listenAnim, final View view) {
        Logger.d("path =" + item.getContent());
        // The comment clip is keyed by the entry's AutoID alone, and its audio path is the content
        // field.
        VoicePlayHelper.getInstance().init(item.getAutoID() + "", MCallApplication.getInstance().getContext(), item.getContent(), imgPlay,
                R.drawable.user_music, R.drawable.user_music, null);
        //发送事件 改变播放列表状态
        EventBus.getDefault().post(new PlayerItemContentEvent(item.getNickName(), 2,
                item.getUserID() + "", item.getSmallDataUrl(), -1,
                item.getDynamicID(), -1));

        //播放状态回调
        VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
            @Override
            public void onPause() {
                Logger.d("播放音乐 ---- 暂停播放");
            }

            @Override
            public void onPlay() {
                Logger.d("播放音乐 ---- 开始播放");
                listenAnim.clearAnimation();
                listenAnim.setVisibility(View.VISIBLE);
                listenAnim.start();
                // Marking the entry as playing lets convert restart the bars if this row is
                // rebound mid-playback.
                item.setPlay(true);
                imgPlay.clearAnimation();
                imgPlay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCompletion() {
                Logger.d("播放音乐 ---- 播放完成");
                // Cleared on completion so a later rebind shows the idle play icon.
                item.setPlay(false);
                listenAnim.stop();
                listenAnim.clearAnimation();
                imgPlay.setVisibility(View.VISIBLE);
                listenAnim.clearAnimation();
                listenAnim.setVisibility(View.GONE);
            }
        });
    }

}
