/*
 * Binds each followed user into a row with avatar, an age and sex tag, a VIP badge, a role tag, a
 * call button and a status icon, plus either a voice intro or a signature. Each bind creates an
 * AttentionClickListener that holds the row's bean, play icon and bar chart. The music area starts
 * playback through the VoicePlayHelper singleton and posts a PlayerItemContentEvent on EventBus.
 * The avatar and the main area stop any running chart and open the user detail screen. The bean's
 * play flag, set from the playback callbacks, decides on the next bind whether the chart animates.
 * Deletion is handed to a registered OnDeleteClickListener, and removeData drops the row and
 * renumbers the rows after it.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.entity.bean.MyAttentionBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 我的关注-适配器
 */
public class MyAttentionAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MyAttentionBean.OnlyOneDataBean, com.chad.library.adapter.base.BaseViewHolder> {


    private Context context;
    private OnDeleteClickListener deleteListener ;
    public MyAttentionAdapter(Context ctx) {
        super(R.layout.my_attention_item);
        context = ctx;
    }

    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final MyAttentionBean.OnlyOneDataBean item) {

        helper.addOnClickListener(R.id.img_head)
                .addOnClickListener( R.id.btn_calling)
                .addOnClickListener(R.id.rl_main)
                .addOnClickListener( R.id.layout_music);

        // A long press on the main area goes to the adapter's item-child long-click listener.
        helper.addOnLongClickListener(R.id.rl_main);
        RoundedImageView mHead = (RoundedImageView) helper.getView(R.id.img_head);
        TextView mArea = (TextView) helper.getView(R.id.txt_area);
        TextView mCalling = (TextView) helper.getView(R.id.btn_calling);
        TextView mAuthor = (TextView) helper.getView(R.id.txt_author);
        TextView mAngel = (TextView) helper.getView(R.id.txt_angel);
        ImageView item_anim = (ImageView) helper.getView(R.id.item_anim);
        String url = CommonUtils.formatPath(item.getSmallDataUrl());
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(context, mHead, url);
        }
        // The call button is hidden for rows with role 7 or 2 unless the current user's
        // isCanUserAll is true. Every other row shows it.
        if(!User.getInstance().isCanUserAll()&&
                (item.getRoleID() == 7||item.getRoleID() == 2)){
            mCalling.setVisibility(View.GONE);
            mCalling.setVisibility(View.GONE);
        }else {
            mCalling.setVisibility(View.VISIBLE);
            mCalling.setVisibility(View.VISIBLE);
        }

        //加个vip等级判断
        FrameLayout fl_vip = (FrameLayout) helper.getView(R.id.fl_vip);
        // An isVIP value of 1 shows the badge. It is hidden otherwise, so recycled rows do not
        // keep it.
        if(item.getIsVIP() == 1){
            fl_vip.setVisibility(View.VISIBLE);
        } else {
            fl_vip.setVisibility(View.GONE);
        }
        AppUtils.showAuthorInfo(mAuthor, item.getLiveType());
        //获取父布局（处理性别）
        RelativeLayout mBackground = (RelativeLayout) helper.getView(R.id.tv_ageTag);
        //获取布局中的控件-性别+年龄
        ImageView mSex = (ImageView) mBackground.findViewById(R.id.iv_sex);
        TextView mSexAge = (TextView) mBackground.findViewById(R.id.tv_sex_age);
        mSexAge.setText(String.valueOf(item.getAge()));
        ImageView mSexOnly = (ImageView) helper.getView(R.id.iv_sex_only);
        TextView mSexAgeOnly = (TextView) helper.getView(R.id.tv_sex_age_only);
        mSexAgeOnly.setText(String.valueOf(item.getAge()));
        //处理年龄为0的情况
        mSexAge.setVisibility(View.VISIBLE);
        mSex.setVisibility(View.VISIBLE);
        mSexOnly.setVisibility(View.GONE);
        if(item.getAge() == 0){
            mSexAge.setVisibility(View.GONE);
            mSex.setVisibility(View.GONE);
            mSexOnly.setVisibility(item.isSex() == 0?View.GONE:View.VISIBLE);
        }
        int sexBackGround;
        // Sex values 1 and 0 both use the man icon and the blue tag, and any other value uses the
        // woman icon and the age_sex tag. Value 0 additionally hides the combined tag, so its icon
        // is never shown.
        if (item.isSex() == 1||item.isSex() == 0) {
            if(item.isSex() == 0){
                mSexAge.setVisibility(View.GONE);
                mSex.setVisibility(View.GONE);
                mSexAgeOnly.setVisibility(item.getAge() == 0?View.GONE:View.VISIBLE);
            }
            mSexOnly.setImageResource(R.drawable.item_man);
            mSex.setImageResource(R.drawable.item_man);
            sexBackGround = R.drawable.tag_man_blue;
        } else {
            mSexOnly.setImageResource(R.drawable.item_woman);
            mSex.setImageResource(R.drawable.item_woman);
            sexBackGround = R.drawable.tag_age_sex;

        }

        mBackground.setBackgroundResource(sexBackGround);
        helper.setText(R.id.txt_user_name, item.getNickName());
        AppUtils.showAngleTag(item.isSex(), item.getRoleID(), item.getUserLevel(), mAngel);
        if (!TextUtils.isEmpty(item.getMyTips())) {
            helper.setText(R.id.txt_signature, item.getMyTips());
        }
        // Call statuses 5 and 2 enable the button with "立即拨打". Every other status disables it and
        // shows "不可通话".
        if(item.getCallStatus() == 5||item.getCallStatus() == 2){
            mCalling.setEnabled(true);
            mCalling.setText("立即拨打");
        } else {
            mCalling.setEnabled(false);
            mCalling.setText("不可通话");
        }


        // When both a signature and a voice exist, the voice wins. With only a signature, the
        // signature is shown. With only a voice, the music area is shown with its length, for
        // example mediaLength 12 shows 12''. With neither, a default signature text is shown.
        if (TextUtils.isEmpty(item.getMyTips()) || TextUtils.isEmpty(item.getMediaUrl())) {
            if (!TextUtils.isEmpty(item.getMyTips())) {
                helper.setVisible(R.id.txt_signature, true);
                helper.setVisible(R.id.layout_music, false);
                helper.setText(R.id.txt_signature, item.getMyTips());
            } else if (!TextUtils.isEmpty(item.getMediaUrl())) {
                helper.setVisible(R.id.txt_signature, false);
                helper.setVisible(R.id.layout_music, true);
                helper.setText(R.id.id_voice_length, item.getMediaLength() + "''");
            } else {
                helper.setVisible(R.id.txt_signature, true);
                helper.setVisible(R.id.layout_music, false);
                helper.setText(R.id.txt_signature, "有你的陪伴，生活才会更加美好");
            }

        } else {

            // 优先显示语音
            helper.setVisible(R.id.txt_signature, false);
            helper.setVisible(R.id.layout_music, true);
            helper.setText(R.id.id_voice_length, item.getMediaLength() + "''");

        }


        ImageView mStatus = (ImageView) helper.getView(R.id.txt_status);
        com.orhanobut.logger.Logger.d("当前通话状态 --- " +item.getCallStatus());
        //通话状态为5且为特邀主播时不显示状态
        if(!(item.getCallStatus() == 5 && AppUtils.isSpeciallyInviteAnchor(item.getLiveType()))){
            mStatus.setVisibility(View.VISIBLE);
            switch (item.getCallStatus()) {
                case -1:
                case 1:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                    mStatus.setImageResource(R.drawable.no_call);
                    break;
                case 2:
                    mStatus.setImageResource(R.drawable.out_ing);
                    break;
                default:
                    mStatus.setVisibility(View.GONE);
                    break;

            }
        } else {
            mStatus.setVisibility(View.GONE);
        }

        BarChartView listeningAnima = (BarChartView) helper.getView(R.id.listening_anima);
        // The bean's play flag is set by the playback callbacks below. While it is true the chart
        // animates in place of the static icon.
        if (item.isPlay()) {
            listeningAnima.start();
            item_anim.setVisibility(View.INVISIBLE);
        } else {
            listeningAnima.stop();
            item_anim.setVisibility(View.VISIBLE);
        }

        VoicePlayHelper.getInstance().
                checkCurrentHolder(item.getUserID(),
                        item_anim, R.drawable.anim, R.drawable.anim, null);

        // A fresh listener is bound each time so that taps use this row's current bean and views
        // rather than those of the item the recycled row showed before.
        AttentionClickListener attentionClick = new AttentionClickListener(item, item_anim, listeningAnima);
        helper.getView(R.id.layout_music).setOnClickListener(attentionClick);
        helper.getView(R.id.img_head).setOnClickListener(attentionClick);
        helper.getView(R.id.rl_main).setOnClickListener(attentionClick);

        View delView = helper.getView(R.id.tv_delete);
        // The tag holds the adapter position from the latest bind. The single listener reads it at
        // click time, so it reports the row's current position once removeData has rebound the
        // shifted rows.
        delView.setTag(helper.getAdapterPosition());
        // hasOnClickListeners keeps the listener from being added again on every rebind. One
        // instance is enough because it reads the position from the tag.
        if(!delView.hasOnClickListeners()){//防止多次添加
            delView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deleteListener != null){
                        deleteListener.onDeleteClick(v,(int)v.getTag());
                    }

                }
            });
        }
    }

    /***
     *  条目点击：播放语音或跳转用户详情
     */
    class AttentionClickListener implements View.OnClickListener {

        private MyAttentionBean.OnlyOneDataBean bean;
        private ImageView icon;
        private BarChartView chart;

        public AttentionClickListener(MyAttentionBean.OnlyOneDataBean bean, ImageView icon, BarChartView chart) {
            this.bean = bean;
            this.icon = icon;
            this.chart = chart;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.layout_music:
                    //点击播放音乐
                    com.orhanobut.logger.Logger.d("点击了 ---- "+v.getId());
                    VoicePlayHelper.getInstance().init(bean.getUserID(), MCallApplication.getInstance()
                            .getContext(), bean.getMediaUrl(), icon, R.drawable.anim, R.drawable.anim, null);
                    //发送播放的通知
                    EventBus.getDefault().post(new PlayerItemContentEvent(bean.getNickName(),0,bean.getUserID(),
                            bean.getSmallDataUrl(),-1,-1,-1));
                    // This callback is registered on each music tap. onPlay and onCompletion flip
                    // the bean's play flag and swap the chart and the icon, so later binds of this
                    // row match the playback state.
                    VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                        @Override
                        public void onCompletion() {
                            com.orhanobut.logger.Logger.d("播放音乐 ---- 播放完成");
                            //播放完成后停止动画
                            bean.setPlay(false);
                            chart.stop();
                            chart.clearAnimation();
                            icon.setVisibility(View.VISIBLE);
                            chart.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPause() {
                            com.orhanobut.logger.Logger.d("播放音乐 ---- 暂停播放");
                        }

                        @Override
                        public void onPlay() {
                            com.orhanobut.logger.Logger.d("播放音乐 ---- 开始播放");
                            chart.clearAnimation();
                            chart.setVisibility(View.VISIBLE);
                            chart.start();
                            bean.setPlay(true);
                            icon.clearAnimation();
                            icon.setVisibility(View.GONE);
                        }
                    });
                    break;
                case R.id.img_head:
                case R.id.rl_main:
                    //点击头像或者条目主体区域跳转到详情页
                    if(chart != null && chart.isStartAnimtor()){
                        chart.stop();
                        chart.clearAnimation();
                        icon.setVisibility(View.VISIBLE);
                        chart.setVisibility(View.GONE);
                    }
                    // mContext is the library adapter's own context, not the stored context field.
                    // The user id is passed as a string together with "我的关注" as the source label.
                    AppUtils.toUserInfoActivity(MyAttentionAdapter.this.mContext, String.valueOf(bean.getUserID()), "我的关注");
                    break;

            }
        }
    }
    /**
     * Removes the item from the backing list and animates its removal, then rebinds the rows after
     * it so their delete tags hold the shifted positions. For example, removing position 1 of 5
     * leaves 4 items and rebinds positions 1 to 3. Removing the last item makes pos equal the new
     * size, so no rows follow and none are rebound.
     */
    public void removeData(int pos){
        com.orhanobut.logger.Logger.d("当前删除的 ----position  ---- "+pos);
        getData().remove(pos);
        this.notifyItemRemoved(pos);
        if(pos != mData.size()){
            this.notifyItemRangeChanged(pos,mData.size()-pos);
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener){
        this.deleteListener = listener ;
    }

    /**
     * The listener receives the tapped delete view and the adapter position stored in its tag at
     * the last bind.
     */
    public interface  OnDeleteClickListener{
        public void onDeleteClick(View v ,int pos);
    }
}
