/*
 * Binds each user entry of a hall list into a row and routes taps on that row to profile, call,
 * voice playback or live-room actions. The `type` given at construction picks the source label
 * passed on by those actions and decides whether fee, author info and call status are shown.
 * `convert` sets every part of the row from the bean and attaches one `ItemClickListener` per
 * bind, which holds that bean and the row's play icon and bar animation. The bean's play flag is
 * shared state: playback callbacks write it, and the next `convert` reads it to choose between the
 * bar animation and the play icon.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class HallListAdapter extends BaseQuickAdapter<IndexBean.OnlyOneDataBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Screen kind chosen by the caller, one of the four constants below or another value such as
     * 0; values outside the four fall into the default branches of the switches.
     */
    private int type;
    //人气推荐
    private final int popularType = 101;
    //潜力心声
    private final int potentialType = 102;
    //免费通话
    private final int freeCallType = 103;
    //附近的人
    private final int nearbyType = 104;

    public HallListAdapter(Activity activity, int type) {
        super(R.layout.hall_list_item);
        this.type = type;
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final IndexBean.OnlyOneDataBean onlyOneDataBean) {

        RoundedImageView imgAvatar = baseViewHolder.getView(R.id.img_avatar);
        TextView tv_identity = baseViewHolder.getView(R.id.tv_identityTag);
        final ImageView ivPlayView = baseViewHolder.getView(R.id.item_anim);

        ImageView txtStatus = baseViewHolder.getView(R.id.txt_status);
        RelativeLayout llAge = baseViewHolder.getView(R.id.tv_ageTag);
        ImageView ivSex = (ImageView) llAge.findViewById(R.id.iv_sex);
        TextView tvAgeSex = (TextView) llAge.findViewById(R.id.tv_sex_age);

        TextView txtAuthor = baseViewHolder.getView(R.id.txt_author);

        LinearLayout llCall = baseViewHolder.getView(R.id.ll_call);
        LinearLayout llLive = baseViewHolder.getView(R.id.ll_live);
        BarChartView listeningAnim= baseViewHolder.getView(R.id.live_anima);

        // Call status 7 or 8 shows the live entry and runs its bar animation; any other status
        // stops the animation before hiding the layout, so a recycled row does not keep animating.
        if (onlyOneDataBean.getCallStatus() == 7 || onlyOneDataBean.getCallStatus() == 8) {
            llLive.setVisibility(View.VISIBLE);
            listeningAnim.start();
        } else {
            listeningAnim.stop();
            llLive.setVisibility(View.GONE);
        }
        Logger.d("拨打按钮 -- 通话状态  --- " + onlyOneDataBean.getCallStatus());
        Logger.d("拨打按钮 -- 用户类型  --- " + onlyOneDataBean.getRoleID());
        Logger.d("拨打按钮 -- isFree  --- " + onlyOneDataBean.isFree());
        // `&&` binds tighter than `||`, so the button is visible when the status is 2 or 5 and
        // either the current user passes `isCanUserAll` and is not this user, or the role is none
        // of 7, 2 and 4. Example: role 3, status 5 shows it whatever the current user is; role 7,
        // status 2 shows it only through the first clause.
        llCall.setVisibility(

                ((User.getInstance().isCanUserAll()) && (!User.getInstance().getStringUserId().equals(onlyOneDataBean.getUserID())) && ((onlyOneDataBean.getCallStatus() == 2) || onlyOneDataBean.getCallStatus() == 5) ||
                        (onlyOneDataBean.getRoleID() != 7) && (onlyOneDataBean.getRoleID() != 2) && (onlyOneDataBean.getRoleID() != 4) && ((onlyOneDataBean.getCallStatus() == 2) || (onlyOneDataBean.getCallStatus() == 5))

                ) ? View.VISIBLE : View.GONE);

        ImageLoader.getInstance().loadImage(activity, imgAvatar, onlyOneDataBean.getSmallDataUrl(), R.drawable.default_app_bg);
        baseViewHolder.setText(R.id.txt_nickName, onlyOneDataBean.getNickName());

        //年龄
        tvAgeSex.setText(String.valueOf(onlyOneDataBean.getAge()));

        final ImageView sex = (ImageView) baseViewHolder.getView(R.id.iv_sex_only);
        final TextView tvAge = (TextView) baseViewHolder.getView(R.id.tv_sex_age_only);

        tvAge.setText(String.valueOf(onlyOneDataBean.getAge()));
        tvAgeSex.setVisibility(View.VISIBLE);
        ivSex.setVisibility(View.VISIBLE);

        // `ivSex` and `tvAgeSex` sit inside the age tag, while `sex` and `tvAge` are separate
        // standalone views. Age 0 hides the tag's text and icon and shows the standalone sex icon
        // unless sex is 0.
        if (onlyOneDataBean.getAge() == 0) {
            tvAgeSex.setVisibility(View.GONE);
            ivSex.setVisibility(View.GONE);
            sex.setVisibility(onlyOneDataBean.getSex() == 0 ? View.GONE : View.VISIBLE);
        }

        //性别
        int bg;
        // Sex 0 hides the tag's contents and shows the standalone age unless age is also 0. Sex
        // values 0 and 1 both get the man icon and blue tag, and every other value gets the woman
        // icon and `tag_age_sex`.
        if (onlyOneDataBean.getSex() == 1 || onlyOneDataBean.getSex() == 0) {
            if (onlyOneDataBean.getSex() == 0) {
                tvAgeSex.setVisibility(View.GONE);
                ivSex.setVisibility(View.GONE);
                tvAge.setVisibility(onlyOneDataBean.getAge() == 0 ? View.GONE : View.VISIBLE);
            }
            sex.setImageResource(R.drawable.item_man);
            ivSex.setImageResource(R.drawable.item_man);
            bg = R.drawable.tag_man_blue;
        } else {
            sex.setImageResource(R.drawable.item_woman);
            ivSex.setImageResource(R.drawable.item_woman);
            bg = R.drawable.tag_age_sex;
        }
        llAge.setBackgroundResource(bg);

        AppUtils.showAngleTag(onlyOneDataBean.getSex(), onlyOneDataBean.getRoleID(), onlyOneDataBean.getUserLevel(), tv_identity);
        Logger.d("-- type -- : " + type);
        // Author info is filled only for types other than 101 and 102.
        if (type != popularType && type != potentialType) {
            AppUtils.showAuthorInfo(txtAuthor, onlyOneDataBean.getLiveType());
        }

        TextView tvDesc = baseViewHolder.getView(R.id.tv_city);
        TextView tvMoney = baseViewHolder.getView(R.id.tv_location_money);
        TextView tvOnline = baseViewHolder.getView(R.id.tv_online);
        tvOnline.setVisibility(onlyOneDataBean.isIsOnline() ? View.VISIBLE : View.GONE);

        if (type == 0 || type == nearbyType) {  //若是首页或者附近的人
            tvMoney.setVisibility(View.GONE);
        } else {
            tvMoney.setVisibility(User.getInstance().isCanUserAll() ? View.VISIBLE : View.GONE);
            // The fee amount settles the final visibility here: 0 hides the money text and any
            // other amount shows it, whatever was set on the line above.
            if (onlyOneDataBean.getFeeAmount() == 0) {
                tvMoney.setVisibility(View.GONE);
            } else {
                tvMoney.setVisibility(View.VISIBLE);
            }
            tvMoney.setText(onlyOneDataBean.getFeeAmountShow());
        }

        Logger.d("城市 ---- " + onlyOneDataBean.getCity());
        // Only the city is checked, but the text shown is province followed directly by city with
        // no separator.
        if (!TextUtils.isEmpty(onlyOneDataBean.getCity())) {
            tvDesc.setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_city, onlyOneDataBean.getProvince() + onlyOneDataBean.getCity());
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        FrameLayout flVip = baseViewHolder.getView(R.id.fl_vip);
        if (onlyOneDataBean.isIsVip()) {
            flVip.setVisibility(View.VISIBLE);
        } else {
            flVip.setVisibility(View.GONE);
        }

        // `txtStatue` is looked up by the same id as `txtStatus`, so both names refer to one view.
        ImageView txtStatue = baseViewHolder.getView(R.id.txt_status);
        Logger.d("当前通话状态 --- " + onlyOneDataBean.getCallStatus());

        //不是活动邀约就显示通话状态
        if (onlyOneDataBean.getCallStatus() == 5 && AppUtils.isSpeciallyInviteAnchor(onlyOneDataBean.getLiveType())) {
            txtStatus.setVisibility(View.GONE);
        } else {
            txtStatus.setVisibility(View.VISIBLE);
            switch (onlyOneDataBean.getCallStatus()) {
                case -1:
                case 1:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                    txtStatus.setImageResource(R.drawable.no_call);
                    if (type == 0 || type == nearbyType) {
                        txtStatue.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    txtStatus.setImageResource(R.drawable.out_ing);
                    break;
                default:
                    txtStatus.setVisibility(View.GONE);
                    break;
            }
        }

        //免费通话页面不显示用户状态
        if (type == freeCallType) {
            txtStatue.setVisibility(View.GONE);
        }

        Logger.d("个性签名 ---- " + onlyOneDataBean.getMyTips());
        Logger.d("个性签名 ---- " + onlyOneDataBean.getMediaUrl());

        //设置点击的语音条
        if (!TextUtils.isEmpty(onlyOneDataBean.getMyTips()) && !TextUtils.isEmpty(onlyOneDataBean.getMediaUrl())) {
            baseViewHolder.setVisible(R.id.txt_signature, false);
            baseViewHolder.setVisible(R.id.layout_music, true);
            baseViewHolder.setText(R.id.id_voice_length, onlyOneDataBean.getMediaLength() + "''");
        } else if (!TextUtils.isEmpty(onlyOneDataBean.getMyTips())) {
            baseViewHolder.setVisible(R.id.txt_signature, true);
            baseViewHolder.setVisible(R.id.layout_music, false);
            baseViewHolder.setText(R.id.txt_signature, onlyOneDataBean.getMyTips());
        } else if (TextUtils.isEmpty(onlyOneDataBean.getMediaUrl())) {
            baseViewHolder.setVisible(R.id.txt_signature, true);
            baseViewHolder.setVisible(R.id.layout_music, false);
            baseViewHolder.setText(R.id.txt_signature, "有你的陪伴，生活才会更加美好");
        } else {
            baseViewHolder.setVisible(R.id.txt_signature, false);
            baseViewHolder.setVisible(R.id.layout_music, true);
            baseViewHolder.setText(R.id.id_voice_length, onlyOneDataBean.getMediaLength() + "''");
        }
        final BarChartView lineView = baseViewHolder.getView(R.id.listening_anima);
        // `INVISIBLE` rather than `GONE` keeps the icon's space, so the row layout does not shift
        // while the bars play.
        if (onlyOneDataBean.isPlay()) {
            // 动画状态
            lineView.start();
            ivPlayView.setVisibility(View.INVISIBLE);
        } else {
            lineView.stop();
            ivPlayView.setVisibility(View.VISIBLE);
        }
        // Hands the row's user id and play icon to the shared `VoicePlayHelper` singleton with the
        // `anim` drawable for both image arguments.
        VoicePlayHelper.getInstance().checkCurrentHolder(onlyOneDataBean.getUserID(), ivPlayView, R.drawable.anim, R.drawable.anim, null);

        // A new listener is built on every bind and set on all four views, so a recycled holder
        // always acts on the bean it currently shows.
        ItemClickListener clickListener = new ItemClickListener(onlyOneDataBean, ivPlayView, lineView);

        //设置监听
        baseViewHolder.getView(R.id.layout_music).setOnClickListener(clickListener);

        baseViewHolder.getView(R.id.rl_main).setOnClickListener(clickListener);
        baseViewHolder.getView(R.id.ll_call).setOnClickListener(clickListener);
        baseViewHolder.getView(R.id.ll_live).setOnClickListener(clickListener);

    }

    /**
     * Per-row click handler that dispatches on the clicked view's id, using the captured bean and
     * the row's play icon and bar animation, which the playback callbacks also update.
     */
    class ItemClickListener implements View.OnClickListener {

        private IndexBean.OnlyOneDataBean bean;
        private ImageView icon;
        private BarChartView animView;

        public ItemClickListener(IndexBean.OnlyOneDataBean bean, ImageView icon, BarChartView anim) {
            this.bean = bean;
            this.icon = icon;
            this.animView = anim;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_main:
                    //进入个人详情页
                    String type = "";
                    // Stops a running bar animation and brings back the play icon before opening
                    // the profile, so the row is not left animating.
                    if (null != animView && animView.isStartAnimtor()) {
                        animView.stop();
                        animView.clearAnimation();
                        icon.setVisibility(View.VISIBLE);
                        animView.setVisibility(View.GONE);
                    }

                    // Maps the adapter type to its Chinese source label. Free-call type uses the
                    // five-argument overload with 0 and returns early, and an unmatched type
                    // passes an empty label.
                    switch (HallListAdapter.this.type) {
                        case popularType:
                            type = "人气推荐";
                            break;
                        case potentialType:
                            type = "潜力心声";
                            break;
                        case freeCallType:
                            type = "免费通话";
                            AppUtils.toUserInfoActivity(activity, bean.getUserID(), bean.isFree(), type, 0);
                            return;
                        case nearbyType:
                            type = "附近的人";
                            break;
                    }
                    AppUtils.toUserInfoActivity(activity, bean.getUserID(), bean.isFree(), type);
                    break;
                case R.id.ll_call:
                    String title = "";
                    // The same mapping as for the profile, except that unmatched types, such as 0,
                    // fall back to the home-page label.
                    switch (HallListAdapter.this.type) {
                        case popularType:
                            title = "人气推荐";
                            break;
                        case potentialType:
                            title = "潜力心声";
                            break;
                        case freeCallType:
                            title = "免费通话";
                            break;
                        case nearbyType:
                            title = "附近的人";
                            break;
                        default:
                            title = "首页";
                            break;
                    }
                    requestCall(bean, title);
                    break;
                case R.id.layout_music:
                    Logger.d("点击了 ---- " + R.id.layout_music);
                    // Starts playback with the application context, posts a
                    // `PlayerItemContentEvent` carrying this user's nickname, id and avatar with
                    // the remaining numbers set to 0 and -1, then registers callbacks that mirror
                    // playback on this row.
                    VoicePlayHelper.getInstance().init(bean.getUserID(), MCallApplication.getInstance().getContext(), bean.getMediaUrl(), icon, R.drawable.anim, R.drawable.anim, null);
                    EventBus.getDefault().post(new PlayerItemContentEvent(bean.getNickName(), 0, bean.getUserID(), bean.getSmallDataUrl(), -1, -1, -1));
                    VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {

                        @Override
                        public void onCompletion() {
                            Logger.d("播放音乐 ---- 播放完成");
                            bean.setPlay(false);
                            animView.stop();
                            animView.clearAnimation();
                            icon.setVisibility(View.VISIBLE);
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
                            bean.setPlay(true);
                            icon.clearAnimation();
                            icon.setVisibility(View.GONE);
                        }
                    });
                    break;
                case R.id.ll_live:
                    AppUtils.joinLiveRoom(activity, bean.getLiveID());
                    break;
            }
        }
    }

    /**
     * 请求通话
     *
     * @param callee
     */
    private void requestCall(IndexBean.OnlyOneDataBean callee, String type) {
        // The caller fields come from the `User` singleton and the callee fields from the row's
        // bean. Ages become strings by concatenation, so an age of 25 is sent as "25". The label
        // and the callee's free flag go to `AppUtils.requestCalling` along with a null second
        // argument.
        NetWorkUserInfo netWorkUserInfo = new NetWorkUserInfo();
        netWorkUserInfo.setFromImg(User.getInstance().getHeadImg());
        netWorkUserInfo.setFromNick(User.getInstance().getNickName());
        netWorkUserInfo.setFromNum(User.getInstance().getStringUserId());
        netWorkUserInfo.setFromAge(User.getInstance().getAge() + "");
        netWorkUserInfo.setFromSex(User.getInstance().getSex());
        netWorkUserInfo.setToNum(callee.getUserID());
        netWorkUserInfo.setToAge(callee.getAge() + "");
        netWorkUserInfo.setToNick(callee.getNickName());
        netWorkUserInfo.setToImg(callee.getSmallDataUrl());
        netWorkUserInfo.setToRoleId(callee.getRoleID());
        netWorkUserInfo.setToSex(callee.getSex());
        netWorkUserInfo.setToOnline(callee.isIsOnline());
        Logger.d("---- FromNum = " + netWorkUserInfo.getFromNum());
        Logger.d("---- ToNum = " + netWorkUserInfo.getToNum());
        AppUtils.requestCalling(activity, null, netWorkUserInfo, callee.isFree(), type);
    }
}
