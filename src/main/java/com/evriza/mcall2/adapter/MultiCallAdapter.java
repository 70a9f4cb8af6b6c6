/*
 * Drives the multi-call picker list. Each row shows a user's avatar, name, age and sex tag, rate,
 * a signature or voice clip, and an add button that reflects whether the user is in the static
 * selectedUsers map. That map is keyed by user ID and belongs to the class rather than an
 * instance, so whatever updates it and getSelectedUserIds read one shared selection. Tapping the
 * voice area plays the clip through VoicePlayHelper and drives the row's wave animation through
 * the item's play flag, while taps on the avatar or row open the user's profile. The first row
 * also triggers a two-page guide overlay until a stored preference marks it as shown.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.app.hubert.guide.NewbieGuide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.voiceLine.BarChartView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MultiCallAdapter extends BaseQuickAdapter<IndexBean.OnlyOneDataBean, BaseViewHolder> {

    private final Context context;

    /**
     * convert reads this map but never writes it, so rows reflect changes to it only when they are
     * bound again.
     */
    public static Map<String, IndexBean.OnlyOneDataBean> selectedUsers = new HashMap<>();

    public MultiCallAdapter(Context context) {
        super(R.layout.multicall_list_item);
        this.context = context;
    }

    /**
     * Returns the field itself, so callers that change the result change the selection.
     */
    public static Map<String, IndexBean.OnlyOneDataBean> getSelectedUserInfos() {
        return selectedUsers;
    }

    /**
     * 获取选取用户的id
     */
    public static String getSelectedUserIds() {
        // Keys are joined with commas and the trailing comma is cut. For example, keys 12 and 34
        // give "12,34", in HashMap iteration order, which is neither sorted nor insertion order.
        // An empty selection gives an empty string.
        if (selectedUsers == null || selectedUsers.isEmpty()) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (String key : selectedUsers.keySet()) {
            sb.append(key);
            sb.append(",");
        }
        String userid = sb.substring(0, sb.length() - 1);
        com.orhanobut.logger.Logger.d("群聊 --- " + userid);
        return userid;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final IndexBean.OnlyOneDataBean item) {
        // Registers these ids for the host's child click callback. layout_music, layout_main and
        // img_head also get AudioItemClickListener set directly further down.
        helper.addOnClickListener(R.id.btn_add)
                .addOnClickListener(R.id.layout_music)
                .addOnClickListener(R.id.layout_main)
                .addOnClickListener(R.id.img_head);
        ImageView img_item_head = (ImageView) helper.getView(R.id.img_head);
        ImageLoader.getInstance().loadImage(context, img_item_head, item.getSmallDataUrl());
        helper.setText(R.id.txt_name, item.getNickName());
        RelativeLayout ll_age_sex = (RelativeLayout) helper.getView(R.id.tv_ageTag);
        ImageView img_sex = (ImageView) ll_age_sex.findViewById(R.id.iv_sex);
        TextView txt_sex_age = (TextView) ll_age_sex.findViewById(R.id.tv_sex_age);
        TextView tv_Identity = (TextView) helper.getView(R.id.tv_identityTag);
        txt_sex_age.setText(String.valueOf(item.getAge()));
        ImageView img_sex_only = (ImageView) helper.getView(R.id.iv_sex_only); //性别
        TextView txt_sex_age_only = (TextView) helper.getView(R.id.tv_sex_age_only); //年龄
        txt_sex_age_only.setText(String.valueOf(item.getAge()));
        // An age of 0 hides the text and icon inside the combined tag. The standalone sex icon
        // then shows unless sex is also 0.
        if (item.getAge() == 0) {
            txt_sex_age.setVisibility(View.GONE);
            txt_sex_age.setVisibility(View.GONE);
            img_sex.setVisibility(View.GONE);
            if (item.getSex() == 0) {
                img_sex_only.setVisibility(View.GONE);
            } else {
                img_sex_only.setVisibility(View.VISIBLE);
            }
        } else {
            txt_sex_age.setVisibility(View.VISIBLE);
            img_sex.setVisibility(View.VISIBLE);
        }
        // Sex 0 and 1 both get the male icon and blue tag, and any other value gets the female
        // ones. Sex 0 also hides the combined tag's text and icon, and shows the standalone age
        // only for a non-zero age; for example, sex 0 with age 25 shows "25" in the standalone
        // text.
        if (item.getSex() == 1 || item.getSex() == 0) {
            if (item.getSex() == 0) {
                txt_sex_age.setVisibility(View.GONE);
                img_sex.setVisibility(View.GONE);
                if (item.getAge() == 0) {
                    txt_sex_age_only.setVisibility(View.GONE);
                } else {
                    txt_sex_age_only.setVisibility(View.VISIBLE);
                }
            }
            img_sex_only.setImageResource(R.drawable.item_man);
            img_sex.setImageResource(R.drawable.item_man);
            ll_age_sex.setBackgroundResource(R.drawable.tag_man_blue);
        } else {
            img_sex_only.setImageResource(R.drawable.item_woman);
            img_sex.setImageResource(R.drawable.item_woman);
            ll_age_sex.setBackgroundResource(R.drawable.tag_age_sex);
        }
        AppUtils.showAngleTag(item.getSex(), item.getRoleID(), item.getUserLevel(), tv_Identity);
        FrameLayout fl_vip = (FrameLayout) helper.getView(R.id.fl_vip);
        if (item.isIsVip()) {
            fl_vip.setVisibility(View.GONE);
        } else {
            fl_vip.setVisibility(View.GONE);
        }
        TextView btnadd = (TextView) helper.getView(R.id.btn_add);
        btnadd.setEnabled(true);
        // The button's selected state comes from map membership, and the item's own flag is
        // overwritten to match on every bind.
        if (selectedUsers.get(item.getUserID()) == null) {
            item.setSelected(false);
            btnadd.setSelected(false);
        } else {
            item.setSelected(true);
            btnadd.setSelected(true);
        }

        // A status that AppUtils rejects disables the button and clears the item's flag, though
        // any map entry for the user remains. The label is then built from the final status and
        // flag.
        if (!AppUtils.getMulticallUserState(item.getCallStatus())) {
            btnadd.setEnabled(false);
            item.setSelected(false);
        }
        btnadd.setText(AppUtils.getMulticallUserState(context,
            item.getCallStatus(), item.isSelected()));
        //如果自己的账号，隐藏加入按钮
        String account = AppUtils.getCurrentAccount();
        // The current account's own row keeps the button's space but hides and disables it, so a
        // user cannot add themself.
        if (item.getUserID().equals(account)) {
            btnadd.setVisibility(View.INVISIBLE);
            btnadd.setEnabled(false);
        } else {
            btnadd.setVisibility(View.VISIBLE);
        }
        TextView labelFeeAmount = (TextView) helper.getView(R.id.txt_feeamount);
        // Test accounts get an invisible rate label, while others see the fee per minute.
        if (!AppUtils.isTestAccount()) {
            labelFeeAmount.setVisibility(View.VISIBLE);
            labelFeeAmount.setText(item.getFeeAmount() + "声币/分钟");
        } else {
            labelFeeAmount.setVisibility(View.INVISIBLE);
        }
        /* ----------------- 只有个性签名，播放声音 ----------------- */
        com.orhanobut.logger.Logger.d("个性签名 ---- " + item.getMyTips());
        com.orhanobut.logger.Logger.d("个性签名 ---- " + item.getMediaUrl());
        // There are four cases. Tips plus media, or media alone, show the voice bar with the clip
        // length (8 shows 8''). Tips alone show the text, and neither shows a fixed default
        // sentence.
        if (!TextUtils.isEmpty(item.getMyTips()) && !TextUtils.isEmpty(item.getMediaUrl())) {
            helper.setVisible(R.id.txt_signature, false);
            helper.setVisible(R.id.layout_music, true);
            helper.setText(R.id.id_voice_length, item.getMediaLength() + "''");
        } else if (!TextUtils.isEmpty(item.getMyTips())) {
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
        ImageView item_anim = (ImageView) helper.getView(R.id.item_anim);
        BarChartView listening_anima = (BarChartView) helper.getView(R.id.listening_anima);
        // Rows are recycled, so the wave and the static icon are reset from the item's play flag
        // on every bind instead of keeping the previous user's state.
        if (item.isPlay()) {
            listening_anima.start();
            item_anim.setVisibility(View.INVISIBLE);
        } else {
            listening_anima.stop();
            item_anim.setVisibility(View.VISIBLE);
        }
        VoicePlayHelper.getInstance().checkCurrentHolder(item.getUserID(), item_anim, R.drawable.anim, R.drawable.anim, null);
        // One listener instance serves all three views and holds this row's item and animation
        // views.
        AudioItemClickListener audioItemClickListener = new AudioItemClickListener(helper.getLayoutPosition(), item, item_anim, listening_anima);
        helper.getView(R.id.layout_music).setOnClickListener(audioItemClickListener);
        helper.getView(R.id.layout_main).setOnClickListener(audioItemClickListener);
        helper.getView(R.id.img_head).setOnClickListener(audioItemClickListener);

        // Only the first row starts the guide, and only while the preference is false. Posting
        // defers the call to the main thread's queue, after the current bind.
        if (helper.getAdapterPosition() == 0 && !PreferenceUtils.getBoolean(context, "is_first_show_group_chat_guide", false)) {
            helper.convertView.post(() -> showGuide(helper));
        }
    }


    /**
     * Handles taps on one bound row, using the item and views captured when the row was bound.
     */
    class AudioItemClickListener implements View.OnClickListener {
        private IndexBean.OnlyOneDataBean data;
        private ImageView animIcon;
        private BarChartView waveView;


        public AudioItemClickListener(int position, IndexBean.OnlyOneDataBean item, ImageView item_anim, BarChartView listening_anima) {
            this.data = item;
            this.animIcon = item_anim;
            this.waveView = listening_anima;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_head:
                case R.id.layout_main:
                    // A running wave is stopped and hidden before leaving for the profile, so the
                    // row goes back to showing the static icon.
                    if (waveView != null && waveView.isStartAnimtor()) {
                        waveView.stop();
                        waveView.clearAnimation();
                        animIcon.setVisibility(View.VISIBLE);
                        waveView.setVisibility(View.GONE);
                    }
                    AppUtils.toUserInfoActivity(context, data.getUserID(), "main_multicalls");
                    break;
                case R.id.layout_music:
                    // Starts playback keyed by the user's ID and announces the clip with a
                    // PlayerItemContentEvent on EventBus. The status callback is then set on the
                    // helper returned by getInstance, and it drives this row's views.
                    VoicePlayHelper.getInstance().init(String.valueOf(data.getUserID()),
                        MCallApplication.getInstance().getContext(), data.getMediaUrl(),
                        animIcon, R.drawable.anim, R.drawable.anim, null);
                    EventBus.getDefault().post(new PlayerItemContentEvent(data.getNickName(), 0, data.getUserID(), data.getSmallDataUrl(), -1, -1, -1));
                    VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                        @Override
                        public void onPlay() {
                            com.orhanobut.logger.Logger.d("播放音乐 ---- 开始播放");
                            waveView.clearAnimation();
                            waveView.setVisibility(View.VISIBLE);
                            waveView.start();
                            // Setting the play flag makes a later rebind of this row keep the wave
                            // running.
                            data.setPlay(true);
                            animIcon.clearAnimation();
                            animIcon.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPause() {
                            com.orhanobut.logger.Logger.d("播放音乐 ---- 暂停播放");
                        }

                        @Override
                        public void onCompletion() {
                            com.orhanobut.logger.Logger.d("播放音乐 ---- 播放完成");
                            // Clears the play flag and swaps the wave back for the static icon,
                            // undoing what onPlay did.
                            data.setPlay(false);
                            waveView.stop();
                            waveView.clearAnimation();
                            animIcon.setVisibility(View.VISIBLE);
                            waveView.clearAnimation();
                            waveView.setVisibility(View.GONE);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Requires the adapter's context to be an Activity, since it is cast for both the footer
     * lookup and the guide.
     */
    private void showGuide(BaseViewHolder helper) {
        final View bottomBar = ((Activity) context).findViewById(R.id.rl_multi_call_footer);

        // Both fades last 600 ms and keep their end state, and the same two Animation objects are
        // shared by both pages.
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);

        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);

        // alwaysShow(true) makes the library show the guide on every call, so showing it only once
        // depends on the preference check in convert. Page one highlights the row and page two the
        // footer bar. Page two closes through its tvGot view, not by tapping elsewhere.
        NewbieGuide.with((Activity) context)
                .setLabel("guide2")
                .alwaysShow(true)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(helper.convertView)
                        .setLayoutRes(R.layout.layer_call_remind)
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation))
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(bottomBar)
                        .setLayoutRes(R.layout.layer_call_remind_next, R.id.tvGot)
                        .setEverywhereCancelable(false)
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                        .setOnLayoutInflatedListener(new com.app.hubert.guide.listener.OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, com.app.hubert.guide.core.Controller controller) {
                                com.orhanobut.logger.Logger.d("蒙层进来了 ----- 1111");
                                // The preference is written as soon as the second page inflates,
                                // so the guide counts as shown even if it is never dismissed.
                                PreferenceUtils.putBoolean(context, "is_first_show_group_chat_guide", true);
                            }
                        }))
                .show();
    }
}
