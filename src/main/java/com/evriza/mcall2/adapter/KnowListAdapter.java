/*
 * Binds pushed user cards: avatar, nickname, time, a new-user mark, wealth badge, age/sex tags,
 * online state, and either a signature or a voice clip. Voice playback goes through the shared
 * VoicePlayHelper instance. A per-bind VoicePlayClickListener starts playback, posts a
 * PlayerItemContentEvent, and flips the bean's play flag and the row's wave/avatar views from the
 * helper's callbacks. That play flag is what later binds read to restore the wave animation.
 * Deleting a row is a two-step flow: the delete view reports its tagged position to the
 * DeleteClickListener, and the host is expected to call removeData, which posts "clear_list" once
 * the list becomes empty.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.KnowPushBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelBadges;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

public class KnowListAdapter extends BaseQuickAdapter<KnowPushBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;

    public KnowListAdapter(Context context) {
        super(R.layout.know_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowPushBean.OnlyOneDataBean bean) {
        // Taps on these three views go to the host's item-child click listener along with the row
        // position.
        helper.addOnClickListener(R.id.tv_say_hi)
                .addOnClickListener(R.id.layout_music)
                .addOnClickListener(R.id.img_avatar);

        RoundedImageView imgAvatar = (RoundedImageView) helper.getView(R.id.img_avatar);
        TextView txtNickName = (TextView) helper.getView(R.id.txt_nickName);

        TextView tvTime = (TextView) helper.getView(R.id.tv_time);

        RelativeLayout ageTag = (RelativeLayout) helper.getView(R.id.tv_ageTag);
        ImageView ivSex = (ImageView) ageTag.findViewById(R.id.iv_sex);
        TextView tvSexAge = (TextView) ageTag.findViewById(R.id.tv_sex_age);
        TextView tvNew = (TextView) helper.getView(R.id.tv_new);

        // 财富等级
        ImageView ivWealthIcon = (ImageView) helper.getView(R.id.iv_wealthIcon);
        TextView tvWealthNumLevel = (TextView) helper.getView(R.id.tv_wealthNumLevel);
        RelativeLayout wealthTag = (RelativeLayout) helper.getView(R.id.wealthTag);

        // default_app_bg is the placeholder drawable shown for the avatar.
        ImageLoader.getInstance().loadImage(context, imgAvatar, bean.getSmallDataUrl(), R.drawable.default_app_bg);
        txtNickName.setText(bean.getNickName());
        tvTime.setText(bean.getAddTime());
        // The NEW mark appears only when isNewUser is exactly 1.
        if (bean.getIsNewUser() == 1){
            tvNew.setVisibility(View.VISIBLE);
        }else {
            tvNew.setVisibility(View.GONE);
        }
        LevelBadges.showWealthById(context,bean.getUserWealthLevel(),wealthTag,tvWealthNumLevel,ivWealthIcon);
        // The age/sex logic below uses two sets of views: the icon and age text inside ageTag, and
        // the standalone "only" icon and text. Example: age 25 and sex 0 first makes the tag views
        // visible; the sex check then hides them and shows "25" in the standalone text with the
        // man icon.
        tvSexAge.setText(String.valueOf(bean.getAge()));

        ImageView ivSexOnly = (ImageView) helper.getView(R.id.iv_sex_only);
        TextView tvSexAgeOnly = (TextView) helper.getView(R.id.tv_sex_age_only);
        tvSexAgeOnly.setText(String.valueOf(bean.getAge()));
        // Age 0 hides the age and icon inside the tag; the standalone sex icon still shows unless
        // sex is 0.
        if (bean.getAge() == 0) {
            tvSexAge.setVisibility(View.GONE);
            ivSex.setVisibility(View.GONE);
            ivSexOnly.setVisibility(bean.getSex() == 0 ? View.GONE : View.VISIBLE);
        } else {
            tvSexAge.setVisibility(View.VISIBLE);
            ivSex.setVisibility(View.VISIBLE);
        }

        // Sex values 1 and 0 get the man drawables and the blue tag; any other value gets the
        // woman drawables and tag_age_sex.
        if (bean.getSex() == 1 || bean.getSex() == 0) {
            if (bean.getSex() == 0) {
                tvSexAge.setVisibility(View.GONE);
                ivSex.setVisibility(View.GONE);
                tvSexAgeOnly.setVisibility(bean.getAge() == 0 ? View.GONE : View.VISIBLE);
            }
            ivSex.setImageResource(R.drawable.item_man);
            ivSexOnly.setImageResource(R.drawable.item_man);
            ageTag.setBackgroundResource(R.drawable.tag_man_blue);
        } else {
            ivSex.setImageResource(R.drawable.item_woman);
            ivSexOnly.setImageResource(R.drawable.item_woman);
            ageTag.setBackgroundResource(R.drawable.tag_age_sex);
        }
        TextView tvOnline = (TextView) helper.getView(R.id.tv_online);
        if (bean.isIsOnline()){
            tvOnline.setVisibility(View.VISIBLE);
        }else {
            tvOnline.setVisibility(View.GONE);
        }

        // A clip takes priority over the tips text: tips plus media, or media alone, shows the
        // voice layout with its length, e.g. 12 gives 12''. Tips alone shows the tips, and neither
        // shows a fixed default line.
        if (!TextUtils.isEmpty(bean.getMyTips()) && !TextUtils.isEmpty(bean.getMediaUrl())) {
            helper.setVisible(R.id.txt_signature, false);
            helper.setVisible(R.id.layout_music, true);
            helper.setText(R.id.id_voice_length, bean.getMediaLength() + "''");
        } else if (!TextUtils.isEmpty(bean.getMyTips())) {
            helper.setVisible(R.id.txt_signature, true);
            helper.setVisible(R.id.layout_music, false);
            helper.setText(R.id.txt_signature, bean.getMyTips());
        } else if (!TextUtils.isEmpty(bean.getMediaUrl())) {
            helper.setVisible(R.id.txt_signature, false);
            helper.setVisible(R.id.layout_music, true);
            helper.setText(R.id.id_voice_length, bean.getMediaLength() + "''");
        } else {
            helper.setVisible(R.id.txt_signature, true);
            helper.setVisible(R.id.layout_music, false);
            helper.setText(R.id.txt_signature, "有你的陪伴，生活才会更加美好");
        }

        BarChartView listeningAnim = (BarChartView) helper.getView(R.id.listening_anima);
        ImageView itemAnim = (ImageView) helper.getView(R.id.item_anim);

        // 波形图像的播放
        if (bean.isPlay()) {
            listeningAnim.start();
            itemAnim.setVisibility(View.INVISIBLE);
        } else {
            listeningAnim.stop();
            itemAnim.setVisibility(View.VISIBLE);
        }
        // Runs on every bind with this row's user id and animation view, after the wave state
        // above has been set.
        VoicePlayHelper.getInstance().checkCurrentHolder(bean.getUserID(), itemAnim, R.drawable.anim, R.drawable.anim, null);

        // 删除的点击监听
        View tvDelete = helper.getView(R.id.tv_delete);
        // The tag is refreshed on every bind, while the listener is attached only once per view
        // and reads the tag at click time. This keeps a recycled view from reporting a stale
        // position.
        tvDelete.setTag(helper.getAdapterPosition());
        if (!tvDelete.hasOnClickListeners()) {
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, delete taps are ignored.
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(v, (int) v.getTag());
                    }
                }
            });
        }

        // A new listener is made each bind so the click acts on the bean and views now shown in
        // this row.
        VoicePlayClickListener voicePlayClickListener = new VoicePlayClickListener(bean, itemAnim, listeningAnim);
        helper.getView(R.id.layout_music).setOnClickListener(voicePlayClickListener);
    }

    /**
     * The position must be a valid index into getData(). After the removal, the rows that follow
     * are marked changed so their delete tags rebind. Example: with 5 items, removing position 1
     * leaves 4 and refreshes positions 1–3; removing position 4 leaves 4 items, position equals
     * size, and no range update is made.
     */
    public void removeData(int position) {
        Logger.d("当前删除的 ----position  ---- " +position);
        getData().remove(position);
        notifyItemRemoved(position);
        if (position != getData().size()){
            notifyItemRangeChanged(position,getData().size() - position );
        }
        // Once the last item is gone, a "clear_list" MessageEvent goes out on the default
        // EventBus.
        if (getData().size() == 0){
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("clear_list"));
        }
    }

    /**
     * Holds the bean, avatar animation view and wave view captured from one bind.
     */
    class VoicePlayClickListener implements View.OnClickListener {
        private KnowPushBean.OnlyOneDataBean bean;
        private ImageView avatarView;
        private BarChartView waveView;

        public VoicePlayClickListener(KnowPushBean.OnlyOneDataBean bean, ImageView avatarView, BarChartView waveView) {
            this.bean = bean;
            this.avatarView = avatarView;
            this.waveView = waveView;
        }

        @Override
        public void onClick(View view) {
            int vId = view.getId();
            // Only clicks on the voice layout start playback.
            if (vId == R.id.layout_music) {
                Logger.d("点击了 ---- " + R.id.layout_music);
                // Uses the application context from MCallApplication for the helper, not the
                // adapter's context.
                VoicePlayHelper.getInstance().init(bean.getUserID(),
                        MCallApplication.getInstance().getContext(),
                        bean.getMediaUrl(),
                        avatarView,
                        R.drawable.anim,
                        R.drawable.anim,
                        null);

                // Tells event subscribers which user's clip is now playing: nickname, user id and
                // avatar URL.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PlayerItemContentEvent(bean.getNickName(), 0, bean.getUserID(), bean.getSmallDataUrl(), -1, -1, -1));


                // The callbacks below change the bean and views captured by this listener, not the
                // row's current position.
                VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                    @Override
                    public void onCompletion() {
                        Logger.d("播放音乐 ---- 播放完成");
                        bean.setPlay(false);
                        waveView.stop();
                        waveView.clearAnimation();
                        VoicePlayClickListener.this.avatarView.setVisibility(View.VISIBLE);
                        waveView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPause() {
                        Logger.d("播放音乐 ---- 暂停播放");

                    }

                    @Override
                    public void onPlay() {
                        Logger.d("播放音乐 ---- 开始播放");
                        waveView.clearAnimation();
                        waveView.setVisibility(View.VISIBLE);
                        waveView.start();
                        bean.setPlay(true);
                        avatarView.clearAnimation();
                        avatarView.setVisibility(View.GONE);
                    }
                });

            }
        }
    }

    /**
     * The position given is the one stored in the delete view's tag at its last bind.
     */
    public interface DeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    private DeleteClickListener deleteListener;

    public void setOnDeleteClickListener(DeleteClickListener listener) {
        deleteListener = listener;
    }
}
