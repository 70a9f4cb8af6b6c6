/*
 * Binds reward offers into list rows through BaseQuickAdapter and wires the taps on each row. On
 * each bind, convert fills in the author, an enroll label chosen by status code, the reward kind
 * (coins or a gift), an optional picture and voice clip, and up to three sign-up avatars. Each
 * bind creates one ItemClickListener for the row, which looks up the row's position again on every
 * click and then acts by view id. Signing up opens an OfferSignInDialog; when it closes after a
 * confirm, ConfirmDismissListener changes the reward's fields in place and calls upDateItem to
 * redraw that row. The one share dialog is shared by all rows.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.NewOfferDetailActivity;
import com.evriza.mcall2.activity.OfferSignListActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.CompleteSexDialog;
import com.evriza.mcall2.dialog.CommentOperateDialog;
import com.evriza.mcall2.dialog.OfferSignInDialog;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.entity.bean.OfferListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.util.ApkDownloader;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.AtNickSpanHelper;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.ViewUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.evriza.mcall2.view.voiceLine.HorVoiceView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OfferListAdapter extends BaseQuickAdapter<OfferListBean.OnlyOneDataBean.RewardListBean, BaseViewHolder> {
    /**
     * The Activity passed to the constructor; it is cast back to Activity for the phone-binding
     * check and the picture preview.
     */
    private Context context;

    /**
     * Every row uses the offer_list_item layout, so each view id looked up in convert must exist
     * in it.
     */
    public OfferListAdapter(Activity context) {
        super( R.layout.offer_list_item );
        this.context = context;
    }

    /**
     * Dialog 报名弹框的关闭监听
     */
    class ConfirmDismissListener implements DialogInterface.OnDismissListener{
        /**
         * Row index from when the dialog was opened; used only when the reward can no longer be
         * found in the data.
         */
        int position;
        OfferListBean.OnlyOneDataBean.RewardListBean reward;

        public  ConfirmDismissListener(int position,OfferListBean.OnlyOneDataBean.RewardListBean reward) {
            this.position = position;
            this.reward = reward;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // The cast holds because showSignInDialog attaches this listener only to an
            // OfferSignInDialog.
            OfferSignInDialog signInDialog = (OfferSignInDialog) dialog;
            boolean isConfirm = signInDialog.isConfirm();
            // A close without confirming leaves the reward and the row unchanged.
            if (isConfirm) {
                // Status 3 is the code that convert shows as the already-signed-up label, and it
                // disables the enroll button.
                reward.setStatus(3);
                int joinUserCount = reward.getJoinUserCount();
                // The counter shown as joined/max goes up by one, e.g. 2/5 becomes 3/5 after the
                // redraw.
                reward.setJoinUserCount(joinUserCount + 1);
                // 评论数 +1
                int count = reward.getEvaluateCount();
                reward.setEvaluateCount( count+1);
                // The current user's avatar is added to the end of the list. convert only shows
                // the first three entries, so a list that already has three keeps the same visible
                // avatars. A null list is left null.
                if( reward.getSignHeadList() != null){
                    List<String> signHead = reward.getSignHeadList();
                    signHead.add( User.getInstance().getHeadImg() );
                }
                // The position is looked up again at dismiss time, in case rows moved meanwhile.
                upDateItem(positionOf(reward, position),reward);
            }
         }
    }


    /**
     * Created on the first share and reused afterwards. Each share overwrites its data before it
     * is shown.
     */
    private ShareDialogFragment shareDialog;
    /**
     *
     * @param reward 条目数据
     * @param position
     */
    private void shareReward(OfferListBean.OnlyOneDataBean.RewardListBean reward,int position) {
        // A null reward opens nothing.
        if (reward == null) return;
        showShareDialog( reward,position );
    }

    private void showShareDialog(OfferListBean.OnlyOneDataBean.RewardListBean reward, int position) {
        if (shareDialog == null) {
            shareDialog = ShareDialogFragment.newInstance( true, 6, 6 );
        }
        // The share target is the reward, its row position and its AutoID as text. The numeric
        // settings are passed on as given.
        shareDialog.setShareData( reward,position,String.valueOf( reward.getAutoID() ) )
                .setSocialType( 200 )
                .setType( 7, 102 )
                .setAnimStyle( R.style.PopupWindow )
                .setSize( 0, 0 )
                .showGravity( Gravity.BOTTOM );
        // If the dialog is already visible it is not shown again, though its share data has still
        // been replaced.
        if (!shareDialog.isShowing()) {
            // mContext is the base adapter's context. It must be a FragmentActivity, or the cast
            // throws ClassCastException.
            shareDialog.show( ((FragmentActivity) mContext).getSupportFragmentManager() );
        }
    }

    /**
     * Called for each bind. Row views are recycled, so every branch below sets visibility and text
     * both ways rather than relying on earlier state.
     */
    @Override
    protected void convert(BaseViewHolder helper, OfferListBean.OnlyOneDataBean.RewardListBean reward) {
        helper.addOnClickListener( R.id.img_avatar )
                .addOnClickListener( R.id.txt_content )
                .addOnClickListener( R.id.tv_enrollState )
                .addOnClickListener( R.id.iv_share )
                .addOnClickListener( R.id.tv_shareNum )
                .addOnClickListener( R.id.iv_offer_del )
                .addOnClickListener( R.id.rl_voice )
                .addOnClickListener( R.id.img_singlePic )
                .addOnClickListener( R.id.rl_enrollAvatar );

        ImageView ivAvatar = helper.getView( R.id.img_avatar );
        TextView tvNickName = helper.getView( R.id.txt_nickName );
        TextView tvAge = helper.getView( R.id.tv_ageTag );
        TextView tvIdentity = helper.getView( R.id.tv_identityTag );
        ImageView tvVip = helper.getView( R.id.tv_vipTag );
        TextView tvTime = helper.getView( R.id.txt_time );
        TextView tvEnrollState = helper.getView( R.id.tv_enrollState );
        TextView tvContent = helper.getView( R.id.txt_content );
        ImageView ivImg = helper.getView( R.id.img_singlePic );
        RelativeLayout rlVoice = helper.getView( R.id.rl_voice );
        TextView tvVoiceTime = helper.getView( R.id.txt_voiceLength );
        HorVoiceView ivVoice = helper.getView( R.id.horvoiceview );
        ImageView ivPlay = helper.getView( R.id.img_playIcon );
        TextView tvReward = helper.getView( R.id.tv_reward );
        ImageView ivRewardIcon = helper.getView( R.id.iv_reward );
        RelativeLayout rlOfferReward = helper.getView( R.id.rl_offerReward );
        LinearLayout llReward = helper.getView( R.id.ll_reward );
        RelativeLayout rlRewardUser = helper.getView( R.id.rl_rewardUserInfo );
        ImageView ivRewardAvatar = helper.getView( R.id.iv_rewardAvatar );  //  受赏者头像
        TextView tvRewardName = helper.getView( R.id.tv_rewardName );   //   受赏者名称
        TextView tvRewardGain = helper.getView( R.id.tv_gainValue );  //    受赏者获得的值
        TextView tvRewardValue = helper.getView( R.id.tv_rewardValue );  //  赏值
        TextView tvGiftName = helper.getView( R.id.tv_giftName );  // 礼物名称
        RelativeLayout rlEnrollAvatars = helper.getView( R.id.rl_enrollAvatar );
        TextView tvOfferTime = helper.getView( R.id.tv_offer_time );

        ImageLoader.getInstance().loadImage( context, ivAvatar, reward.getSmallDataUrl() );
        tvNickName.setText( reward.getNickName() );
        AppUtils.showSexTag( reward.getSex(), tvAge );

        // Only IsVIP equal to 1 shows the badge; any other value hides it.
        tvVip.setVisibility(reward.getIsVIP() ==1 ? View.VISIBLE:View.GONE );
        tvTime.setText( StringFormatUtils.getEditTime( reward.getAddTime() ) );
        // Compares the logged-in user id string with the offer author's numeric id as text, e.g.
        // "1024" against 1024. For your own offer the enroll button and remaining time are hidden
        // and neutral backgrounds are used.
        if (User.getInstance().getUserId().equals(String.valueOf(reward.getUserID()))) {
            tvEnrollState.setVisibility( View.GONE );
            tvOfferTime.setVisibility( View.GONE );
            rlOfferReward.setBackground( context.getResources().getDrawable( R.drawable.offer_item_bg ) );
            tvReward.setBackground( context.getResources().getDrawable( R.drawable.tag_light_gray ) );
        } else {
            // SurplusTime is compared as a string. Only exactly "0" hides the remaining time; any
            // other value is put into the text, e.g. "12" shows 剩余12小时.
            if (!"0".equals( reward.getSurplusTime() )) {
                tvOfferTime.setVisibility( View.VISIBLE );
                tvOfferTime.setText( "剩余" + reward.getSurplusTime() + "小时" );
            } else {
                tvOfferTime.setVisibility( View.GONE );
            }
            tvEnrollState.setVisibility( View.VISIBLE );
            // These defaults apply to any status outside 0–6: empty label, gray tag, disabled
            // button.
            String status = "";
            boolean isAllow = false;
            int tag = R.drawable.tag_gray_shape;
            // Only status 0 enables the button and uses the pink tag. Every other known status
            // only changes the label.
            switch (reward.getStatus()) {
                case 0:
                    status = "报名领赏";
                    isAllow = true;
                    tag = R.drawable.offer_tag_pink;
                    break;
                case 1:
                    status = "已结束";
                    break;
                case 2:
                    status = "已满员";
                    break;
                case 3:
                    status = "已报名";
                    tag = R.drawable.tag_gray_shape;
                    break;
                case 4:
                    status = "已截止";
                    break;
                case 5:
                    status = "限男神";
                    break;
                case 6:
                    status = "限女神";
                    break;
            }
            tvEnrollState.setText( status );
            tvEnrollState.setBackground( context.getResources().getDrawable( tag ) );
            // A disabled view does not perform clicks, so the enroll branch in ItemClickListener
            // is reached only for status 0 on someone else's offer.
            tvEnrollState.setEnabled( isAllow );

            int bg = R.drawable.tag_light_gray;
            // The dashed pink box and pink tag follow the same isAllow flag as the button, so an
            // open offer stands out.
            if (isAllow) {
                rlOfferReward.setBackground( context.getResources().getDrawable( R.drawable.dashed_pink ) );
                bg = R.drawable.tag_pink;
            }else {
                rlOfferReward.setBackground( context.getResources().getDrawable( R.drawable.offer_item_bg ) );
                bg = R.drawable.tag_light_gray;
            }
            tvReward.setBackground(  context.getResources().getDrawable( bg ));
        }

        // 内容
        if (reward.getAtUsers() != null && !reward.getAtUsers().isEmpty()) {
            AtNickSpanHelper.getInstance().initOfferClickAtNick( context, tvContent, reward.getAtUsers(), reward.getContent() );
            tvContent.setMovementMethod( LinkMovementMethod.getInstance() );
            tvContent.setLongClickable( false );
        } else {
            tvContent.setText( reward.getContent() );
        }

        // 图片
        if (TextUtils.isEmpty( reward.getPics() )) {
            ivImg.setVisibility( View.GONE );
        } else {
            ivImg.setVisibility( View.VISIBLE );
            ImageLoader.getInstance().loadImage( context, ivImg, reward.getPics() );
        }

        // 分享数
        helper.setText( R.id.tv_shareNum,StringFormatUtils.getFormat( reward.getShareCount()));
        // 1 声币 2 礼物
        int feeType = reward.getGoodsID() <= 0 ? 1 : 2;

        if (feeType == 1) {
            ivRewardIcon.setImageResource( R.drawable.offer_coin );
        } else {
            ImageLoader.getInstance().loadImage( context, ivRewardIcon, reward.getGoodsPath() );
        }

        tvReward.setVisibility( View.VISIBLE );
        tvReward.setText( feeType == 1 ? "悬赏声币" : "悬赏礼物" );

        // The winner panel appears only when status is 1 and ToUserID is positive. Status 1 with
        // ToUserID 0 still shows the amount panel.
        if (reward.getStatus() == 1 && reward.getToUserID() > 0) {
            llReward.setVisibility( View.GONE );
            rlRewardUser.setVisibility( View.VISIBLE );
            ImageLoader.getInstance().loadImage( context, ivRewardAvatar, reward.getToDataUrl() );
            tvRewardName.setText( reward.getToNickName() );

            // A coin reward shows FeeAmount with the coin unit; a gift reward shows the goods name
            // instead.
            String giftValue = feeType == 1 ? "获得“" + reward.getFeeAmount() + "声币”" :
                    "获得“" + reward.getGoodsName() + "”";
            tvRewardGain.setText( giftValue );


        } else {
            llReward.setVisibility( View.VISIBLE );
            rlRewardUser.setVisibility( View.GONE );
            // The amount always carries the coin unit; for gifts the gift name is shown next to
            // it.
            tvRewardValue.setText( reward.getFeeAmount() + "声币" );
            if (feeType == 1) {
                tvGiftName.setVisibility( View.GONE );
            } else {
                tvGiftName.setVisibility( View.VISIBLE );
                tvGiftName.setText( reward.getGoodsName() );
            }
        }
        // 语音部分
        if (TextUtils.isEmpty( reward.getMediaUrl() )) {
            rlVoice.setVisibility( View.GONE );
        } else {
            rlVoice.setVisibility( View.VISIBLE );
            if (TextUtils.isEmpty( String.valueOf( reward.getMediaLength() ) )) {
                tvVoiceTime.setText( "" );
            } else {
                tvVoiceTime.setText( ViewUtils.getInstance().setPlayTime( String.valueOf( reward.getMediaLength() ) ) );
            }
        }

        // 评论数
        helper.setText( R.id.txt_commentNum, String.valueOf( StringFormatUtils.getFormat( reward.getEvaluateCount() ) ) );
        // 报名人数
        helper.setText( R.id.tv_enrollNum, reward.getJoinUserCount() + "/" + reward.getMaxJoinUser() );

        // 头像
        RoundedImageView ivAvatar1 = helper.getView( R.id.iv_enrollAvatarOne );
        RoundedImageView ivAvatar2 = helper.getView( R.id.iv_enrollAvatarTwo );
        RoundedImageView ivAvatar3 = helper.getView( R.id.iv_enrollAvatarThree );
        // The three avatar slots are kept in order so the loop below can fill them by index.
        List<RoundedImageView> listRoundImg = new ArrayList<>();
        listRoundImg.add( ivAvatar1 );
        listRoundImg.add( ivAvatar2 );
        listRoundImg.add( ivAvatar3 );
        BarChartView listening_anim = helper.getView( R.id.listening_anim );
        // Resets the playback animation on every bind. A recycled row may still be animating for
        // another offer, so the bars are stopped and hidden and the play icon is shown.
        listening_anim.stop();
        listening_anim.clearAnimation();
        listening_anim.setVisibility( View.GONE );
        ivPlay.setVisibility( View.VISIBLE );

        if (reward.getSignHeadList() == null || reward.getSignHeadList().isEmpty()) {
            for (int i = 0; i < listRoundImg.size(); i++) {
                listRoundImg.get( i ).setVisibility( View.GONE );
            }
            ivAvatar1.setVisibility( View.GONE );
            ivAvatar2.setVisibility( View.GONE );
            ivAvatar3.setVisibility( View.GONE );
        } else {
            // Fills at most three slots. With two heads, slots 0 and 1 show and slot 2 hides; with
            // five heads, only the first three show.
            for (int i = 0; i < 3; i++) {
                if (reward.getSignHeadList().size() > i) {
                    listRoundImg.get( i ).setVisibility( View.VISIBLE );
                    ImageLoader.getInstance().loadImage( context, listRoundImg.get( i ), reward.getSignHeadList().get( i ) );
                } else {
                    listRoundImg.get( i ).setVisibility( View.GONE );
                }
            }
        }
        // The listener keeps this row's reward, with its position looked up again on each click,
        // together with this row's play icon and bar animation. Playback callbacks update exactly these views.
        ItemClickListener listener = new ItemClickListener( helper.getLayoutPosition(), reward, ivPlay,listening_anim );
        // 头像
        ivAvatar.setOnClickListener( listener );
        // 报名
        tvEnrollState.setOnClickListener( listener );
        // 语音
        rlVoice.setOnClickListener( listener );
        // Taps on the picture open the full-screen preview.
        ivImg.setOnClickListener( listener );
        // 报名列表
        rlEnrollAvatars.setOnClickListener( listener );
        // A tap anywhere else on the row opens the offer's detail page.
        helper.getView( R.id.rl_main ).setOnClickListener( listener );
        helper.getView( R.id.iv_share ).setOnClickListener( listener );
        helper.getView( R.id.tv_shareNum ).setOnClickListener( listener );
        // 删除/举报
        helper.getView( R.id.iv_offer_del ).setOnClickListener( listener );

    }

    /**
     * Redraws one row through notifyItemChanged, with the reward as payload. The position is an
     * adapter position, including headers, as positionOf returns.
     */
    public void upDateItem(int position, OfferListBean.OnlyOneDataBean.RewardListBean reward) {
        notifyItemChanged( position,reward );
    }

    /**
     * Finds the reward in the data list and adds the header count. With one header and the reward
     * at data index 4, the result is 5. If the reward is missing, the fallback is returned
     * unchanged.
     */
    private int positionOf(OfferListBean.OnlyOneDataBean.RewardListBean reward, int fallback) {
        int index = getData().indexOf( reward );
        return index < 0 ? fallback : index + getHeaderLayoutCount();
    }
    /**
     * Bound to one row's reward and to that row's play icon and bar view. The playback callbacks
     * change only those views.
     */
    class ItemClickListener implements View.OnClickListener {

        private OfferListBean.OnlyOneDataBean.RewardListBean reward;
        private int position;
        private ImageView icon;
        private BarChartView animView;

        public ItemClickListener(int position, OfferListBean.OnlyOneDataBean.RewardListBean reward, ImageView icon, BarChartView animView) {
            this.position = position;
            this.reward = reward;
            this.icon = icon;
            this.animView = animView;
        }

        @Override
        public void onClick(View view) {
            // Stores the fresh position, so every branch below, and any dialog it opens, gets the
            // current index.
            position = positionOf( reward, position );
            switch (view.getId()) {
                // 去到个人信息页
                case R.id.img_avatar:
                    // Opens the author's profile by user id.
                    AppUtils.toUserInfoActivity( context, String.valueOf( reward.getUserID() ), "" );
                    break;
                // 预览图片
                case R.id.img_singlePic:
                    previewPicture(reward.getPics());
                    break;
                case R.id.iv_offer_del:
                    // Opens the delete or report actions; which one depends on whether the viewer
                    // wrote the offer.
                    showActionDialog( position, reward );
                    break;

                case R.id.iv_share:
                // The share icon and the share count both open the same share dialog.
                case R.id.tv_shareNum:
                    shareReward(reward,position);
                    break;

                case R.id.rl_enrollAvatar:
                    /**
                     * 查看报名列表
                     */
                    Intent intent = new Intent( context, OfferSignListActivity.class );
                    Bundle bundle = new Bundle();
                    bundle.putString( "type","offer" );
                    bundle.putString( "content", reward.getContent() );
                    bundle.putString( "giftPath", reward.getGoodsPath() );
                    bundle.putString( Constants.index, String.valueOf( reward.getAutoID() ) );
                    bundle.putInt( Constants.userId , reward.getUserID() );
                    intent.putExtras( bundle );
                    context.startActivity( intent );
                    break;
                case R.id.rl_main:
                    // Passes the row position along with the offer id to the detail page.
                    NewOfferDetailActivity.toNewOfferDetailActivity( context, reward.getAutoID(),position );
                    break;
                case R.id.rl_voice:
                    /**
                     * 播放声音
                     */
                    VoicePlayHelper.getInstance().init( String.valueOf( reward.getAutoID() ), MCallApplication.getInstance().getContext(), reward.getMediaUrl(), icon,
                            R.drawable.user_music, R.drawable.user_music, null );
                    // Posts an EventBus event with the author's nickname, id and data URL, the
                    // offer id and the row position.
                    EventBus.getDefault().post( new PlayerItemContentEvent( reward.getNickName(), 4, String.valueOf( reward.getUserID() ),
                            reward.getDataUrl(), reward.getAutoID(), reward.getAutoID(), position ) );
                    // The status callback goes on the shared player instance and captures this
                    // row's icon and bar view.
                    VoicePlayHelper.getInstance().setOnPlayStatusCallBack( new VoicePlayHelper.PlayStatusListener() {
                        @Override
                        public void onCompletion() {
                            com.orhanobut.logger.Logger.d( "播放音乐 ---- 播放完成" );
                            // On completion the bars stop and hide and the play icon comes back,
                            // as after a fresh bind.
                            animView.stop();
                            animView.clearAnimation();
                            icon.setVisibility(View.VISIBLE );
                            animView.clearAnimation();
                            animView.setVisibility(View.GONE );
                        }

                        @Override
                        public void onPause() {
                            com.orhanobut.logger.Logger.d( "播放音乐 ---- 暂停播放" );
                        }

                        @Override
                        public void onPlay() {
                            com.orhanobut.logger.Logger.d( "播放音乐 ---- 开始播放" );
                            // On play the bars show and animate and the play icon hides.
                            animView.clearAnimation();
                            animView.setVisibility(View.VISIBLE );
                            animView.start();
                            icon.clearAnimation();
                            icon.setVisibility(View.GONE );
                        }
                    } );
                    break;
                case R.id.tv_enrollState:
                    // The checks run in order and each one ends the click early: logged-out user,
                    // either block relation, then phone binding. Only after all of them pass is
                    // sex checked.
                    if (User.getInstance().isSignOut()) {
                        AppUtils.toVisitorLoginActivity( OfferListAdapter.class.getSimpleName() );
                        return;
                    }
                    /**
                     * 判断拉黑关系
                     */
                    if (reward.getBlackRelation() == 1){
                        ToastUtils.showToast( "由于该用户设置，您不能报名" );
                        return;
                    }
                    if (reward.getBlackRelation() == 2){
                        ToastUtils.showToast( "您已拉黑该用户，无法报名" );
                        return;
                    }
                    // If the phone check returns false, the click ends here.
                    if (!AppUtils.noPhoneToBindPhoneActivity( (Activity) context )) return;
                    // A sex of 0 asks the user to set it first; otherwise the sign-up dialog
                    // opens.
                    if(User.getInstance().getSex() == 0){
                        CompleteSexDialog dialog = new CompleteSexDialog( context );
                        dialog.show();
                    }else {
                        showSignInDialog( position, reward );
                    }
                    break;
            }
        }
    }

    /**
     * 展示报名dialog
     *
     * @param position
     * @param reward
     */
    private void showSignInDialog(int position, OfferListBean.OnlyOneDataBean.RewardListBean reward) {
        // The dismiss listener keeps the position and reward so a confirmed sign-up can update
        // this row. The dialog gets the offer id and join type.
        OfferSignInDialog dialog = new OfferSignInDialog( context, -1 );
        dialog.setOnDismissListener( new ConfirmDismissListener( position, reward ) );
        dialog.showDialog(reward.getAutoID(),reward.getJoinType());
    }

    /**
     * 展示预览图片
     *
     * @param image
     */
    private void previewPicture(String image) {
        // A one-item list, opened at index 0.
        ArrayList<MediaBean> mediaList = new ArrayList<>();
        MediaBean mediaBean = new MediaBean();
        mediaBean.path = image;
        // The file name is set only when the downloader returns one that is not empty; otherwise
        // the field keeps its default.
        String name = ApkDownloader.getInstance().formatPictureFileName( image );
        if (!TextUtils.isEmpty( name )) {
            mediaBean.name = name;
        }
        com.orhanobut.logger.Logger.d( "name = " + mediaBean.name );
        mediaList.add( mediaBean );
        AppUtils.toMediaPreViewActivity( (Activity) context, 0, mediaList, false, true );

    }

    /**
     *  展示 删除/举报 dialog
     * @param position
     * @param reward
     */
    private void showActionDialog(int position, OfferListBean.OnlyOneDataBean.RewardListBean reward) {

        // The author gets the dialog built with the row position and the reward. Anyone else gets
        // the one built with content, nickname and author id as text.
        if (User.getInstance().getUserId().equals( String.valueOf( reward.getUserID() ) )) {
            CommentOperateDialog dialog = new CommentOperateDialog( context, 7, position, reward.getAutoID(), reward );
            dialog.show();
        } else {
            CommentOperateDialog dialog = new CommentOperateDialog( context, 7, reward.getContent(), reward.getAutoID(), reward.getNickName(),
                    reward.getUserID() + "" );
            dialog.show();
        }
    }
}
