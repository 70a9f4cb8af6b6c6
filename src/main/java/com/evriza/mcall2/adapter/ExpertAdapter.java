/*
 * Binds expert list rows from IndexBean.OnlyOneDataBean items into the hall_expert_item layout and
 * routes taps on them. convert fills in the avatar, online flag, age and sex tag, fee, VIP badge
 * and job. It shows or hides the live and call rows by call status and role, then attaches one
 * ItemClickListener to four views. That listener dispatches on view ID to voice playback, the
 * profile screen, a call request built by requestCall, or joining a live room. The type given at
 * construction only changes the analytics label used when a profile is opened.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class ExpertAdapter extends BaseQuickAdapter<IndexBean.OnlyOneDataBean, BaseViewHolder> {
    /**
     * Category picked by the caller. Types 1 to 5 map to profile-open labels in ItemClickListener,
     * and any other value gives an empty label.
     */
    private int type;
    /**
     * Context for image loading, the grid layout manager, profile navigation, calling and
     * live-room joining.
     */
    private Activity activity;

    public ExpertAdapter(Activity context, int type) {
        super(R.layout.hall_expert_item);
        this.type = type;
        this.activity=context;
    }

    /**
     * Builds call info with the signed-in user as caller and this item as callee, then passes
     * fromPage through to requestCalling.
     */
    private void requestCall(IndexBean.OnlyOneDataBean item, String fromPage) {
        NetWorkUserInfo netWorkUserInfo = new NetWorkUserInfo();
        netWorkUserInfo.setFromImg(User.getInstance().getHeadImg());
        netWorkUserInfo.setFromNick(User.getInstance().getNickName());
        netWorkUserInfo.setFromNum(User.getInstance().getStringUserId());
        netWorkUserInfo.setFromAge(User.getInstance().getAge() + "");
        netWorkUserInfo.setFromSex(User.getInstance().getSex());

        // Callee fields come from the bound item. Age becomes a string by concatenation, so an age
        // of 0 is sent as "0".
        netWorkUserInfo.setToNum(item.getUserID());
        netWorkUserInfo.setToAge(item.getAge() + "");
        netWorkUserInfo.setToNick(item.getNickName());
        netWorkUserInfo.setToImg(item.getSmallDataUrl());
        netWorkUserInfo.setToRoleId(item.getRoleID());
        netWorkUserInfo.setToSex(item.getSex());
        netWorkUserInfo.setToOnline(item.isIsOnline());
        AppUtils.requestCalling(activity, null, netWorkUserInfo, false, fromPage);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.OnlyOneDataBean item) {
        RoundedImageView avatarView = helper.getView(R.id.img_avatar);
        ImageView playIcon = helper.getView(R.id.img_playIcon);
        TextView txtLength = helper.getView(R.id.txt_voiceLength);
        TextView txtDetail = helper.getView(R.id.tv_expert_tag);
        RecyclerView recyclerView = helper.getView(R.id.hobby_list);
        TextView tvInsert = helper.getView(R.id.tv_insert);
        TextView tv_identityTag = helper.getView(R.id.tv_identityTag);
        // A new 3-column grid layout manager is set on every bind, replacing the one left from the
        // row's previous item.
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(activity,3));
        Logger.d("当前角色 ---- " + item.getRoleID());
        Logger.d("直播角色 ---- " + item.getLiveType());
        String imgAvatar = CommonUtils.formatPath(item.getSmallDataUrl());
        // The image load is skipped when the formatted path is empty. Otherwise default_app_bg is
        // passed as the placeholder.
        if (!TextUtils.isEmpty(imgAvatar)) {
            ImageLoader.getInstance().loadImage(activity, avatarView, imgAvatar, R.drawable.default_app_bg);
        }
        if (item.isIsOnline()) {
            helper.setVisible(R.id.txt_online, true);
        } else {
            helper.setVisible(R.id.txt_online, false);
        }

        RelativeLayout ageTag = helper.getView(R.id.tv_ageTag);
        ImageView iv_sex = (ImageView) ageTag.findViewById(R.id.iv_sex);
        TextView tv_sex_age = (TextView) ageTag.findViewById(R.id.tv_sex_age);
        tv_sex_age.setText(String.valueOf(item.getAge()));

        ImageView iv_sex_only = helper.getView(R.id.iv_sex_only);
        TextView tv_sex_age_only = helper.getView(R.id.tv_sex_age_only);
        tv_sex_age_only.setText(String.valueOf(item.getAge()));
        // Resets the tag to its default state before the age and sex rules below: combined age
        // text and icon shown, standalone icon and age hidden. A row reused from another item
        // would otherwise keep that item's visibility.
        tv_sex_age.setVisibility(View.VISIBLE);
        iv_sex.setVisibility(View.VISIBLE);
        iv_sex_only.setVisibility(View.GONE);
        tv_sex_age_only.setVisibility(View.GONE);

        // Age 0 hides the combined tag. The standalone icon then shows unless sex is 0, e.g. sex 2
        // with age 0 leaves only the standalone woman icon visible.
        if (item.getAge() == 0) {
            tv_sex_age.setVisibility(View.GONE);
            iv_sex.setVisibility(View.GONE);
            iv_sex_only.setVisibility(item.getSex() == 0?View.GONE:View.VISIBLE);
        }

        int bgResId = R.drawable.tag_age_sex;
        // Sex 0 and 1 both get man icons and the blue background, and any other value gets woman
        // icons on tag_age_sex. Sex 0 also hides the combined tag and shows only the standalone
        // age when age is nonzero. Example: sex 0, age 25 shows just "25", since the standalone
        // icon stays hidden from the reset above.
        if (item.getSex() == 1 || item.getSex() == 0) {
            if(item.getSex() == 0){
                tv_sex_age.setVisibility(View.GONE);
                iv_sex.setVisibility(View.GONE);
                tv_sex_age_only.setVisibility(item.getAge() == 0?View.GONE:View.VISIBLE);
            }
            iv_sex_only.setImageResource( R.drawable.item_man );
            iv_sex.setImageResource( R.drawable.item_man );
            bgResId = R.drawable.tag_man_blue;
        } else {
            iv_sex_only.setImageResource( R.drawable.item_woman );
            iv_sex.setImageResource( R.drawable.item_woman );
        }
        ageTag.setBackgroundResource(bgResId);

        helper.setText(R.id.txt_nickName, item.getNickName());
        // Minutes up to 60 show a one-hour label. Longer times use integer division, e.g. 150 / 60
        // = 2 hours and 119 / 60 = 1 hour.
        helper.setText(R.id.txt_consultationTime, item.getAnswerMinute() <= 60 ? "咨询时长1小时" : "咨询时长" + (item.getAnswerMinute() / 60) + "小时");
        TextView feeView = helper.getView(R.id.txt_fee);
        // The fee shows only for non-test accounts with a positive fee, and then only if the
        // signed-in user passes isCanUserAll. INVISIBLE in the else branch keeps the view's space
        // in the layout, unlike the GONE used above.
        if (!AppUtils.isTestAccount() && item.getFeeAmount() > 0) {
            feeView.setVisibility(View.VISIBLE);
            feeView.setText(item.getFeeAmountShow());
            feeView.setVisibility(User.getInstance().isCanUserAll() ? View.VISIBLE : View.GONE);
        } else {
            feeView.setVisibility(View.INVISIBLE);
        }


        // Every branch makes the same call, so the tag shown does not depend on type.
        switch (type) {
            case 1:
                AppUtils.showAngleTag(1, item.getRoleID(), item.getUserLevel(), txtDetail);
                break;
            case 2:
                AppUtils.showAngleTag(1, item.getRoleID(), item.getUserLevel(), txtDetail);
                break;
            case 3:
                AppUtils.showAngleTag(1, item.getRoleID(), item.getUserLevel(), txtDetail);
                break;
            case 4:
                AppUtils.showAngleTag(1, item.getRoleID(), item.getUserLevel(), txtDetail);
                break;
            case 5:
                AppUtils.showAngleTag(1, item.getRoleID(), item.getUserLevel(), txtDetail);
                break;
            default:
                AppUtils.showAngleTag(1, item.getRoleID(), item.getUserLevel(), txtDetail);
                break;
        }

        ImageView vipImage = helper.getView(R.id.txt_vip);
        if (item.isIsVip()) {
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipImage.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.getJob())) {
            helper.setVisible(R.id.txt_job, false);
        } else {
            helper.setVisible(R.id.txt_job, true);
            helper.setText(R.id.txt_job, item.getJob());
        }
        // Gives VoicePlayHelper this row's play icon, both drawables and the item's user ID on
        // every bind, so a reused row's icon is re-checked against the current item.
        VoicePlayHelper.getInstance().checkCurrentHolder(item.getUserID(), playIcon, R.drawable.yellow_play_icon, R.drawable.yellow_pause_icon, null);
        // A fresh listener captures this item and icon on each bind, replacing the listener from
        // the row's previous item on all four views.
        ItemClickListener itemClickListener = new ItemClickListener(item, playIcon);
        helper.getView(R.id.rl_voice).setOnClickListener(itemClickListener);
        helper.getView(R.id.rl_main).setOnClickListener(itemClickListener);

        LinearLayout ll_call = helper.getView(R.id.ll_call);
        LinearLayout ll_live = helper.getView(R.id.ll_live);
        BarChartView live_anima = helper.getView(R.id.live_anima);

        // Call status 7 shows the live row and starts its animation. Any other status stops the
        // animation before hiding the row, so a reused row does not keep animating.
        if (item.getCallStatus() == 7) {
            ll_live.setVisibility(View.VISIBLE);
            live_anima.start();
        } else {
            live_anima.stop();
            ll_live.setVisibility(View.GONE);
        }
        // Call row shows in either of two cases. The first: the signed-in user passes
        // isCanUserAll, the item is not the user's own ID, and call status is 2 or 5. The second:
        // role ID is anything but 7, 2 or 4. Example: role 7 with status 5 shows it only for a
        // permitted user viewing someone else.
        if ((User.getInstance().isCanUserAll()
                && !User.getInstance().getStringUserId().equals(item.getUserID())
                && (item.getCallStatus() == 2 || item.getCallStatus() == 5))
                || (item.getRoleID() != 7 && item.getRoleID() != 2 && item.getRoleID() != 4)) {
            ll_call.setVisibility(View.VISIBLE);
        } else {
            ll_call.setVisibility(View.GONE);
        }

        ll_call.setOnClickListener(itemClickListener);
        ll_live.setOnClickListener(itemClickListener);
    }

    /**
     * Click handler shared by the voice, main, call and live views of one row. It keeps the item
     * and play icon from the bind that created it.
     */
    class ItemClickListener implements View.OnClickListener {

        private IndexBean.OnlyOneDataBean item;
        private ImageView playIcon;

        public ItemClickListener(IndexBean.OnlyOneDataBean item, ImageView playIcon) {
            this.item = item;
            this.playIcon = playIcon;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_voice:
                    // Starts playback of the item's media URL through VoicePlayHelper using the
                    // application context. It then posts a PlayerItemContentEvent with nickname,
                    // user ID and avatar URL on the default EventBus.
                    VoicePlayHelper.getInstance().init(item.getUserID(),
                            MCallApplication.getInstance().getContext(),
                            item.getMediaUrl(), playIcon,
                            R.drawable.yellow_play_icon,
                            R.drawable.yellow_pause_icon, null);
                    //下脚标广播
                    EventBus.getDefault().post(new PlayerItemContentEvent
                            (item.getNickName(), 0, item.getUserID(), item.getSmallDataUrl(), -1, -1, -1));
                    break;
                case R.id.rl_main:
                    Logger.d("rl_main");
                    String umEvent = "";
                    // Picks the analytics label for the profile screen from the adapter's type.
                    // Types outside 1 to 5 leave it empty.
                    switch (type) {
                        case 1:
                            umEvent = "专家-心理咨询";
                            break;
                        case 2:
                            umEvent = "专家-情感解惑";
                            break;
                        case 3:
                            umEvent = "专家-两性健康";
                            break;
                        case 4:
                            umEvent = "专家-美容瘦身";
                            break;
                        case 5:
                            umEvent = "专家-星座八字";
                            break;
                    }
                    AppUtils.toUserInfoActivity(activity, item.getUserID(), umEvent);
                    break;
                case R.id.ll_call:
                    // Calls with an empty fromPage.
                    requestCall(item, "");
                    break;
                case R.id.ll_live:
                    AppUtils.joinLiveRoom(activity, item.getLiveID());
                    break;

            }
        }
    }


}
