/*
 * Binds each reward-voice offer into sound_offer_list_item and routes clicks on its controls.
 * convert loads the poster's avatar and cover and fills name, sex tag, VIP mark, time, title,
 * reward, the share, comment and sign-up counts, and up to three sign-up avatars. The countdown
 * and the sign-up or ended controls appear only when someone other than the current user posted
 * the offer. At the end of each bind, one OfferClickListener holding the row's layout position and
 * bean is attached to the row's clickable views. It dispatches by view id to the detail screen,
 * the operate dialog, the share dialog, the poster's profile, the sign-up list or the sign-up
 * screen, and the share dialog is built once and reused.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.activity.OfferSignListActivity;
import com.evriza.mcall2.activity.SoundOfferDetailActivity;
import com.evriza.mcall2.activity.SoundOfferSignActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.CommentOperateDialog;
import com.evriza.mcall2.dialog.CompleteSexDialog;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.entity.bean.RewardVoiceItemBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音悬赏适配器
 */

public class OfferListAdapter2 extends BaseQuickAdapter<RewardVoiceItemBean.OnlyOneDataBean, BaseViewHolder> {


    /**
     * Both this context and BaseQuickAdapter's mContext are used below. The sign-up path casts
     * context to Activity and the share dialog casts mContext to FragmentActivity, so both must be
     * activities of those kinds.
     */
    private Context context;
    /**
     * These view fields are reassigned on every convert call, so they only refer to the views of
     * the row bound most recently; the click listener does not read them.
     */
    RoundedImageView userIcon;
    TextView nickName;
    TextView timeText;
    TextView titleText;
    TextView signTimeText;
    TextView signText;
    TextView enrollNumText;
    RelativeLayout joinIconLayout;
    RelativeLayout bottomLayout;
    ImageView moneyIcon;
    TextView moneyText;
    LinearLayout giftLayout;
    RoundedImageView backImage;

    /**
     * Created on the first share and kept for the adapter's lifetime; each share sets the clicked
     * row's bean on it.
     */
    private ShareDialogFragment shareDialog;


    public OfferListAdapter2(Context context) {
        super(R.layout.sound_offer_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RewardVoiceItemBean.OnlyOneDataBean bean) {
        // Registers these child view ids with BaseQuickAdapter's child-click handling; the same
        // views also get an OfferClickListener at the end of convert.
        helper.addOnClickListener(R.id.rl_join_icon)
                .addOnClickListener(R.id.iv_user_icon)
                .addOnClickListener(R.id.layout_sign)
                .addOnClickListener(R.id.tv_enrollNum)
                .addOnClickListener(R.id.iv_share)
                .addOnClickListener(R.id.tv_shareNum)
                .addOnClickListener(R.id.iv_offer_del)
                .addOnClickListener(R.id.layout_end)
                .addOnClickListener(R.id.iv_comment)
                .addOnClickListener(R.id.tv_comment_num);

        nickName = (TextView) helper.getView(R.id.tv_nick_name);
        timeText = (TextView) helper.getView(R.id.tv_time);
        titleText = (TextView) helper.getView(R.id.tv_title);
        signTimeText = (TextView) helper.getView(R.id.tv_sign_time);
        enrollNumText = (TextView) helper.getView(R.id.tv_enrollNum);
        joinIconLayout = (RelativeLayout) helper.getView(R.id.rl_join_icon);
        userIcon = (RoundedImageView) helper.getView(R.id.iv_user_icon);
        bottomLayout = (RelativeLayout) helper.getView(R.id.layout_bottom);
        moneyIcon = (ImageView) helper.getView(R.id.iv_money_icon);
        moneyText = (TextView) helper.getView(R.id.tv_money);
        giftLayout = (LinearLayout) helper.getView(R.id.layout_gift);
        bottomLayout = (RelativeLayout) helper.getView(R.id.layout_bottom);
        moneyIcon = (ImageView) helper.getView(R.id.iv_money_icon);
        moneyText = (TextView) helper.getView(R.id.tv_money);
        giftLayout = (LinearLayout) helper.getView(R.id.layout_gift);
        backImage = (RoundedImageView)helper.getView(R.id.iv_back);

        TextView comment_num = (TextView) helper.getView(R.id.tv_comment_num);
        RelativeLayout sign_layout = (RelativeLayout) helper.getView(R.id.layout_sign);
        RelativeLayout endLayout = (RelativeLayout) helper.getView(R.id.layout_end);
        TextView endText = (TextView) helper.getView(R.id.tv_end);
        TextView ageTagText = (TextView) helper.getView(R.id.tv_ageTag);
        ImageView vipTag = (ImageView) helper.getView(R.id.tv_vipTag);
        RelativeLayout rl_enrollAvatar = (RelativeLayout) helper.getView(R.id.rl_enrollAvatar);
        ImageView iv_wealthIcon = (ImageView) helper.getView(R.id.iv_wealthIcon);
        ImageView iv_charmIcon = (ImageView) helper.getView(R.id.iv_charmIcon);
        TextView tv_wealthNumLevel = (TextView) helper.getView(R.id.tv_wealthNumLevel);
        TextView tv_charmNumLevel = (TextView) helper.getView(R.id.tv_charmNumLevel);
        signText = (TextView) helper.getView(R.id.tv_sign);

        // A null bean stops binding here, after the view lookups and before any view is changed.
        if(bean == null) return;
        //悬赏用户头像
        ImageLoader.getInstance().loadImage(context, userIcon, bean.getSmallDataUrl());
        //封面展示
        ImageLoader.getInstance().loadImage(context, backImage, bean.getImg());
        nickName.setText(bean.getNickName());
        AppUtils.showSexTag(bean.getSex(), ageTagText);
        //会员标志
        vipTag.setVisibility(bean.getIsVIP() == 1 ? View.VISIBLE : View.GONE);
        //悬赏时间
        timeText.setText(bean.getAddTime());
        // Compares as strings: the numeric poster id plus an empty string, against the current
        // user's id. For the user's own offer, the countdown, sign-up button and ended bar are all
        // hidden.
        if(!User.getInstance().getUserId().equals(bean.getUserID()+""))  {
            //如果剩余时间大于0，赋剩余时间，否则赋空值
            signTimeText.setText(bean.getSurplusTime() > 0 ? "剩余" + bean.getSurplusTime() + "小时" : "");
            if (bean.getSurplusTime() > 0) {
                signTimeText.setVisibility(View.VISIBLE);
            } else {
                signTimeText.setVisibility(View.GONE);
            }
            //报名按钮
            sign_layout.setVisibility(View.VISIBLE);
            String status = "";
            boolean signEnabled = false;
            // Status 0 is the only one that enables sign-up; any value outside 0 to 6 leaves the
            // label empty and sign-up disabled.
            switch (bean.getStatus()) {  //1：已结束  2：禁止报名（已满员） 3：已报名 4: 截止 5、限制男  6、限制女
                case 0:
                    status = "报名领赏";
                    signEnabled = true;
                    break;
                case 1:
                    status = "已结束";
                    signEnabled = false;
                    break;
                case 2:
                    status = "已满员";
                    signEnabled = false;
                    break;
                case 3:
                    status = "已报名";
                    signEnabled = false;
                    break;
                case 4:
                    status = "已截止";
                    signEnabled = false;
                    break;
                case 5:
                    status = "限男神";
                    signEnabled = false;
                    break;
                case 6:
                    status = "限女神";
                    signEnabled = false;
                    break;
            }
            signText.setText(status);
            sign_layout.setEnabled(signEnabled);

            // An ended offer (status 1) swaps the sign-up button for the ended bar and overrides
            // the countdown with 已结束. With at least one joiner the bar stays enabled and opens the
            // sign-up list; with none it is disabled and says the reward was returned. Every other
            // status shows the sign-up button and hides the bar.
            if (bean.getStatus() == 1 && bean.getJoinUserCount()>0) {
                sign_layout.setVisibility(View.GONE);
                endLayout.setVisibility(View.VISIBLE);
                endLayout.setEnabled(true);
                endText.setText("听听金主最爱的声音");
                signTimeText.setVisibility(View.VISIBLE);
                signTimeText.setText("已结束");
            }else if(bean.getStatus() == 1 && bean.getJoinUserCount() == 0){
                sign_layout.setVisibility(View.GONE);
                endLayout.setVisibility(View.VISIBLE);
                endLayout.setEnabled(false);
                signTimeText.setText("已结束");
                signTimeText.setVisibility(View.VISIBLE);
                endText.setText("无人报名，赏金已退还");
            } else {
                sign_layout.setVisibility(View.VISIBLE);
                endLayout.setVisibility(View.GONE);
            }

        }else{
            sign_layout.setVisibility(View.GONE);
            signTimeText.setVisibility(View.GONE);
            endLayout.setVisibility(View.GONE);
        }
        //悬赏标题
        titleText.setText(bean.getTopicTitle());

        // The fee becomes text and any fractional part is cut, not rounded: a fee text of 12.5
        // shows 赏金：12声币.
        String fee = bean.getFeeAmount() + "";

        //悬赏金额
        if (fee.contains(".")) {
            String s[] = fee.split("\\.");
            moneyText.setText("赏金：" + s[0] + "声币");
        } else {
            moneyText.setText("赏金：" + fee + "声币");
        }

        //悬赏转发数
        helper.setText(R.id.tv_shareNum, StringFormatUtils.getFormat(bean.getShareCount()));
        //悬赏评论数
        comment_num.setText( StringFormatUtils.getFormat(bean.getEvaluateCount()) + "");
        //悬赏报名数
        helper.setText(R.id.tv_enrollNum, bean.getJoinUserCount() + "/" + bean.getMaxJoinUser());

        //报名人头像列表
        RoundedImageView iv_join_icon_one = (RoundedImageView) helper.getView(R.id.iv_join_icon_one);
        RoundedImageView iv_join_icon_two = (RoundedImageView) helper.getView(R.id.iv_join_icon_two);
        RoundedImageView iv_join_icon_three = (RoundedImageView) helper.getView(R.id.iv_join_icon_three);

        List<RoundedImageView> image_list = new ArrayList<>();
        image_list.add(iv_join_icon_one);
        image_list.add(iv_join_icon_two);
        image_list.add(iv_join_icon_three);

        // Fills the three avatar slots in order and hides slots beyond the list size: with two
        // heads the third slot is hidden, and heads after the third are ignored.
        if (bean.getSignHeadList() != null && !bean.getSignHeadList().isEmpty()) {
            for (int i = 0; i < 3; i++) { //最多展示三个头像
                if (bean.getSignHeadList().size() > i) {
                    image_list.get(i).setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(context, image_list.get(i), bean.getSignHeadList().get(i));
                } else {
                    image_list.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            //隐藏全部头像
            for (int i = 0; i < image_list.size(); i++) {
                image_list.get(i).setVisibility(View.GONE);
            }
            iv_join_icon_one.setVisibility(View.GONE);
            iv_join_icon_two.setVisibility(View.GONE);
            iv_join_icon_three.setVisibility(View.GONE);
        }

        //处理多个点击事件
        OfferClickListener listener = new OfferClickListener(helper.getLayoutPosition(), bean);
        joinIconLayout.setOnClickListener(listener);//报名人头像列表点击
        userIcon.setOnClickListener(listener);//悬赏人头像
        sign_layout.setOnClickListener(listener);//报名
        endLayout.setOnClickListener(listener);//已结束
        enrollNumText.setOnClickListener(listener);//报名数量
        comment_num.setOnClickListener(listener);
        helper.getView(R.id.iv_comment).setOnClickListener(listener);
        helper.getView(R.id.iv_share).setOnClickListener(listener);
        helper.getView(R.id.tv_shareNum).setOnClickListener(listener);
        helper.getView(R.id.iv_offer_del).setOnClickListener(listener);
    }



    /**
     * Dispatches clicks by view id; only the detail and sign-up cases send a signed-out user to
     * the visitor login first.
     */
    class OfferClickListener implements View.OnClickListener {

        private RewardVoiceItemBean.OnlyOneDataBean bean;
        private int position;

        public OfferClickListener(int position, RewardVoiceItemBean.OnlyOneDataBean bean) {
            this.position = position;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.ll_main:  //查看详情
                    //如果是游客
                    if(User.getInstance().isSignOut()){
                        AppUtils.toVisitorLoginActivity("");
                        return;
                    }
                    SoundOfferDetailActivity.openSoundOfferDetailActivity(context, bean.getAutoID(), position);
                    break;
                case R.id.iv_comment://评论
                case R.id.tv_comment_num://评论
                    SoundOfferDetailActivity.openSoundOfferDetailActivity(mContext, bean.getAutoID(), position);
                    break;
                case R.id.iv_offer_del:  //删除
                    showActionDialog(position, bean);
                    break;
                case R.id.iv_share:   //分享
                case R.id.tv_shareNum: //分享数
                    handleShare(bean, position);
                    break;
                case R.id.iv_user_icon:  //用户信息
                    AppUtils.toUserInfoActivity(context,bean.getUserID()+"","");
                    break;

                case R.id.tv_enrollNum: //报名人数
                case R.id.rl_join_icon: //报名人头像列表
                case R.id.layout_end: { //点击已结束
                    // Extras passed to OfferSignListActivity: a fixed type tag, the offer title,
                    // the offer id under Constants.index, the poster's user id under
                    // Constants.num, and the offer status.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "offer_sound");
                    bundle.putString("content", bean.getTopicTitle());
                    bundle.putString(Constants.index, bean.getAutoID() + "");
                    bundle.putString(Constants.num, bean.getUserID() + "");
                    bundle.putInt("status", bean.getStatus());
                    intent = new Intent(mContext, OfferSignListActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
                // Sign-up checks run in this order, and the first failure ends the click: a
                // signed-out user goes to visitor login, then an ongoing voice call, then being in
                // a live room, then a missing phone binding, then an unset sex (0), which opens
                // CompleteSexDialog. Only when all pass is the music float window dismissed and
                // SoundOfferSignActivity started with the offer id and the whole bean.
                case R.id.layout_sign: { //报名
                    //如果是游客
                    if(User.getInstance().isSignOut()){
                        AppUtils.toVisitorLoginActivity("推荐页");
                        return;
                    }
                    //是否在通话中
                    if (ZegoLiveManager.getInstance().isCalling()) {
                        ToastUtils.showToast("正在语音聊天，请稍后再试");
                        return;
                    }

                    //直播间互斥
                    if(AppUtils.isUserInRoom()) {
                        ToastUtils.showToast("在直播间中，请稍后再试");
                        return;
                    }
                    //无手机号，绑定手机
                    if(!AppUtils.noPhoneToBindPhoneActivity((Activity) context)) return;
                    //完善性别
                    if(User.getInstance().getSex() == 0){new CompleteSexDialog(context).show();return;}
                    FloatWindowUtils.dismissMusicFloatView();
                    intent = new Intent(mContext, SoundOfferSignActivity.class);
                    intent.putExtra(Constants.index, bean.getAutoID() + "");
                    intent.putExtra("reward_list", bean);
                    mContext.startActivity(intent);

                }
                break;
            }
        }
    }

    /**
     *  处理分享
     */
    private void handleShare(RewardVoiceItemBean.OnlyOneDataBean bean, int position) {
        if (bean == null) return;

        showShareDialog(bean, position);

    }

    //分享dialog
    private void showShareDialog(RewardVoiceItemBean.OnlyOneDataBean bean, int position) {
        // Created lazily with fixed arguments; later shares reuse this same instance.
        if(shareDialog == null) {
            shareDialog = ShareDialogFragment.newInstance(true, 7, 7);
        }

        // Share data and display settings are applied on every call, before the visibility check
        // below.
        shareDialog.setShareData(bean, position, String.valueOf(bean.getAutoID()))
                .setSocialType(300)
                .setType(9, 103)
                .setAnimStyle(R.style.PopupWindow).setSize(0, 0).showGravity(Gravity.BOTTOM);

        // Shown only when not already showing, through the support fragment manager; mContext must
        // be a FragmentActivity or this cast fails.
        if (!shareDialog.isShowing()) shareDialog.show(((FragmentActivity) mContext).getSupportFragmentManager());
    }


    /**
     * 删除对话框
     */
    private void showActionDialog(int position, RewardVoiceItemBean.OnlyOneDataBean bean) {
        // The offer's poster gets the dialog built with the row position; anyone else gets the
        // variant built with the offer content, the poster's nickname and the poster's id. Both
        // use type 9 and the offer id.
        if (User.getInstance().getUserId().equals(String.valueOf(bean.getUserID()))) {
            CommentOperateDialog commentOperateDialog = new CommentOperateDialog(context, 9, position, bean.getAutoID(), bean);
            commentOperateDialog.show();
        } else {
            CommentOperateDialog commentOperateDialog = new CommentOperateDialog(context, 9, bean.getContent(), bean.getAutoID(), bean.getNickName(), bean.getUserID() + "");
            commentOperateDialog.show();
        }

    }
}
