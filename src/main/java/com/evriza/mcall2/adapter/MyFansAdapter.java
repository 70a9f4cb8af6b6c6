/*
 * Binds each fan entry to a list row showing the avatar, age and sex tag, VIP badge, new-fan icon,
 * follow button, call-status icon, and either a signature or a voice clip. convert registers child
 * clicks with the base adapter and attaches a fresh FanClickListener to the music area, the main
 * row and the avatar. Each listener holds that row's bean, static icon and bar chart. A music tap
 * starts playback through the VoicePlayHelper singleton, posts a PlayerItemContentEvent, and swaps
 * the icon and chart as play callbacks arrive. The bean's play flag is the state shared between
 * those callbacks and later binds. The delete view reports its stored adapter position to an
 * OnDeleteClickListener, and removeData then drops that row and renumbers the rows after it.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.entity.bean.MyFansBean;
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

public class MyFansAdapter extends BaseQuickAdapter<MyFansBean.OnlyOneDataBean, BaseViewHolder> {

    /**
     * Set through setOnDeleteClickListener; while it is null, delete taps do nothing.
     */
    private OnDeleteClickListener deleteListener;

    /**
     * A new instance is made on every bind, so callbacks act on the bean and views of the row that
     * was tapped.
     */
    class FanClickListener implements View.OnClickListener {
        private MyFansBean.OnlyOneDataBean bean;
        private ImageView                  animImage;
        private BarChartView               chartView;

        public FanClickListener(MyFansBean.OnlyOneDataBean bean, ImageView animImage, BarChartView chartView) {
            this.bean = bean;
            this.animImage = animImage;
            this.chartView = chartView;
        }

        @Override
        public void onClick(View v) {
            // Avatar and main row both open the profile; a running chart is stopped first and the
            // static icon restored, so the row does not keep animating.
            switch (v.getId()) {
                case R.id.img_head:
                case R.id.rl_main:
                    if (chartView != null && chartView.isStartAnimtor()) {
                        chartView.stop();
                        chartView.clearAnimation();
                        animImage.setVisibility(View.VISIBLE);
                        chartView.setVisibility(View.GONE);
                    }
                    AppUtils.toUserInfoActivity(context, String.valueOf(bean.getUserID()), "我的粉丝");
                    break;
                case R.id.layout_music:
                    Logger.d("点击了 ---- " + v.getId());
                    // The helper gets the user id, application context, clip URL, the row's icon
                    // and the anim drawable id twice; the posted event carries nickname, user id
                    // and avatar URL, with its other fields fixed at 0 and -1.
                    VoicePlayHelper.getInstance().init(bean.getUserID(),
                            MCallApplication.getInstance().getContext(), bean.getMediaUrl(), animImage, R.drawable.anim,
                            R.drawable.anim, null);
                    EventBus.getDefault()
                            .post(new PlayerItemContentEvent(bean.getNickName(), 0, bean.getUserID(),
                                    bean.getSmallDataUrl(), -1, -1, -1));

                    // The callback is set on the shared singleton after init, so it replaces one
                    // set by any earlier tap; onPlay and onCompletion flip the bean's play flag,
                    // which convert reads to restore the chart on rebind.
                    VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                        @Override
                        public void onPlay() {
                            Logger.d("播放音乐 ---- " + "开始播放");
                            chartView.clearAnimation();
                            chartView.setVisibility(View.VISIBLE);
                            chartView.start();
                            bean.setPlay(true);
                            animImage.clearAnimation();
                            animImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCompletion() {
                            Logger.d("播放音乐 ---- " + "播放完成");
                            bean.setPlay(false);
                            chartView.stop();
                            chartView.clearAnimation();
                            animImage.setVisibility(View.VISIBLE);
                            chartView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPause() {
                            Logger.d("播放音乐 ---- " + "暂停播放");
                        }
                    });
                    break;
            }
        }
    }

    /**
     * The layout is fixed to my_fans_item; the context is kept for image loading, profile
     * navigation and drawables.
     */
    public MyFansAdapter(Context context) {
        super(R.layout.my_fans_item);
        this.context = context;
    }

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, MyFansBean.OnlyOneDataBean item) {
        // btn_attention and the long press on rl_main get no handler in this class, so they rely
        // on this registration alone.
        helper.addOnClickListener(R.id.img_head).addOnClickListener(R.id.btn_attention).addOnClickListener(R.id.rl_main)
                .addOnClickListener(R.id.layout_music);
        helper.addOnLongClickListener(R.id.rl_main);


        RoundedImageView headUrl = helper.getView(R.id.img_head);
        TextView areaText = helper.getView(R.id.txt_area);
        TextView attentionButton = helper.getView(R.id.btn_attention);
        TextView angelText = helper.getView(R.id.txt_angel);
        ImageView musicImage = helper.getView(R.id.item_anim);
        // When the formatted path is empty, no load is issued and the avatar view is left as it
        // is.
        String smallDataUrl = CommonUtils.formatPath(item.getSmallDataUrl());
        if (!TextUtils.isEmpty(smallDataUrl)) {
            ImageLoader.getInstance().loadImage(context, headUrl, smallDataUrl);

        }
        RelativeLayout rl_ageTag = helper.getView(R.id.tv_ageTag);
        ImageView ivSex = (ImageView) rl_ageTag.findViewById(R.id.iv_sex);
        TextView tvSexAge = (TextView) rl_ageTag.findViewById(R.id.tv_sex_age);
        tvSexAge.setText(String.valueOf(item.getAge()));
        ImageView ivSex2 = helper.getView(R.id.iv_sex_only);
        TextView tvSexAge2 = helper.getView(R.id.tv_sex_age_only);
        tvSexAge2.setText(String.valueOf(item.getAge()));
        // Rows are recycled, so visibilities are reset here before the branches below hide parts
        // of the tag.
        tvSexAge.setVisibility(View.VISIBLE);
        ivSex.setVisibility(View.VISIBLE);
        ivSex2.setVisibility(View.GONE);
        // An age of 0 hides the age text and the icon inside the tag. The standalone icon then
        // shows unless sex is 0.
        if (item.getAge() == 0) {
            tvSexAge.setVisibility(View.GONE);
            ivSex.setVisibility(View.GONE);
            ivSex2.setVisibility(item.isSex()==0?View.GONE:View.VISIBLE);
        }
        // Sex values 1 and 0 both get male icons and the blue tag, and any other value gets the
        // female ones. Value 0 also hides the tag's text and icon, and the standalone age shows
        // only for a non-zero age. For sex 0 and age 25 the tag is empty, the standalone text
        // reads 25 and the standalone icon stays hidden from the reset.
        if (item.isSex() == 1 || item.isSex() == 0) {
            if (item.isSex() == 0) {
                tvSexAge.setVisibility(View.GONE);
                ivSex.setVisibility(View.GONE);
                tvSexAge2.setVisibility(item.getAge() == 0 ? View.GONE : View.VISIBLE);
            }
            ivSex2.setImageResource(R.drawable.item_man);
            ivSex.setImageResource(R.drawable.item_man);
            rl_ageTag.setBackgroundResource(R.drawable.tag_man_blue);
        } else {//girl
            ivSex2.setImageResource(R.drawable.item_woman);
            ivSex.setImageResource(R.drawable.item_woman);
            rl_ageTag.setBackgroundResource(R.drawable.tag_age_sex);
        }
        FrameLayout flVip = helper.getView(R.id.fl_vip);
        // Only a flag equal to 1 shows the badge.
        if (item.getIsVIP() == 1) {
            flVip.setVisibility(View.VISIBLE);
        } else {
            flVip.setVisibility(View.GONE);
        }
        AppUtils.showAuthorInfo(helper.getView(R.id.txt_author), item.getLiveType());
        helper.setText(R.id.txt_user_name, item.getNickName());
        AppUtils.showAngleTag(item.isSex(), item.getRoleID(), item.getUserLevel(), angelText);
        // Sex 1 picks the male new-fan icon, and every other value the female one.
        if (item.getIsNew() == 1) {
            helper.setVisible(R.id.img_newFans, true);
            helper.setImageDrawable(R.id.img_newFans, ContextCompat
                    .getDrawable(context, item.isSex() == 1 ? R.drawable.newfans_male_icon
                            : R.drawable.newfans_female_icon));
        } else {
            helper.setVisible(R.id.img_newFans, false);
        }

        // The signature visibility set here is overwritten by the block below in every case.
        if (!TextUtils.isEmpty(item.getMyTips())) {
            helper.setVisible(R.id.txt_signature, true);
            helper.setText(R.id.txt_signature, item.getMyTips());
        } else {
            helper.setVisible(R.id.txt_signature, false);
        }
        if (item.getIsAttention() == 1) {
            attentionButton.setText(R.string.haveAttentioned);
            attentionButton.setSelected(true);
        } else {
            attentionButton.setText(R.string.attentionTA);
            attentionButton.setSelected(false);
        }
        // With both tips and clip, only the clip area shows; with tips only, the signature shows;
        // with a clip only, the clip shows; with neither, a fixed fallback line is shown as the
        // signature. The length gets two apostrophes appended, so 12 becomes 12''.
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
            helper.setVisible(R.id.txt_signature, false);
            helper.setVisible(R.id.layout_music, true);
            helper.setText(R.id.id_voice_length, item.getMediaLength() + "''");
        }
        ImageView txtStatus = helper.getView(R.id.txt_status);
        Logger.d("当前通话状态 --- " + item.getCallStatus());

        // Status 2 shows the outgoing icon, and -1, 1, 3, 4 and 6 to 9 show the no-call icon.
        // Every other status is hidden, including 5, which the default branch hides even when the
        // special-invite check fails.
        if (item.getCallStatus() == 5 && AppUtils.isSpeciallyInviteAnchor(item.getLiveType())) {
            txtStatus.setVisibility(View.GONE);
        } else {
            txtStatus.setVisibility(View.VISIBLE);
            switch (item.getCallStatus()) {
                case 2:
                    txtStatus.setImageResource(R.drawable.out_ing);
                    break;
                case -1:
                case 1:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                    txtStatus.setImageResource(R.drawable.no_call);
                    break;
                default:
                    txtStatus.setVisibility(View.GONE);
                    break;
            }
        }

        // Chart state is rebuilt from the bean's play flag because the view may be recycled;
        // INVISIBLE keeps the icon's space in the layout.
        BarChartView anima = helper.getView(R.id.listening_anima);
        if (item.isPlay()) {
            anima.start();
            musicImage.setVisibility(View.INVISIBLE);
        } else {
            anima.stop();
            musicImage.setVisibility(View.VISIBLE);
        }
        // Called on every bind with the same drawable ids that the music tap passes to init.
        VoicePlayHelper.getInstance().checkCurrentHolder(item.getUserID(), musicImage, R.drawable.anim,
                R.drawable.anim, null);

        // Each bind sets a fresh listener, replacing the one a recycled view held for its previous
        // item.
        FanClickListener clickListener = new FanClickListener(item, musicImage, anima);

        helper.getView(R.id.layout_music).setOnClickListener(clickListener);
        helper.getView(R.id.rl_main).setOnClickListener(clickListener);
        helper.getView(R.id.img_head).setOnClickListener(clickListener);
        View view = helper.getView(R.id.tv_delete);

        // The position tag is refreshed on every bind, but the listener is set only once per view
        // and reads the tag at click time, so it reports the row's current position.
        view.setTag(helper.getAdapterPosition());
        if(!view.hasOnClickListeners()){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deleteListener!=null){
                        deleteListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Removes from the backing list and notifies the removal, then rebinds the following rows so
     * their delete tags get their shifted positions. With 5 items and position 2, the size becomes
     * 4 and rows 2 to 3 are rebound; for position 4 the size equals the position and the range
     * call is skipped.
     */
    public void removeData(int position) {
        Logger.d("当前删除的 ----position  ---- " + position);
        getData().remove(position);
        notifyItemRemoved(position);
        if (position != mData.size()) { // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    /**
     * The bean is sent only as the change payload and the data list is not modified here, so the
     * row rebinds from whatever item the list already holds at that position.
     */
    public void upDateItem(int position, MyFansBean.OnlyOneDataBean bean) {
        notifyItemChanged(position,bean);
    }
 }
