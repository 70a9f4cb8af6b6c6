/*
 * Binds each feed post (avatar, nickname, text, topic, voice clip, pictures and counts) into a
 * list row and routes the taps on that row. convert fills the views and, on every bind, creates an
 * ItemClickListener that carries the row's bean, its bind-time position and its voice views. That
 * listener first logs analytics according to the type code given to the constructor, then
 * dispatches by view id to navigation, voice playback, praise, share, the item menu or picture
 * preview. Praise and follow results change the bean held in getData() and call upDateItem to
 * rebind the row. The isPlay flag on each bean, set by the playback callbacks, lets a recycled row
 * restore the right voice animation state.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.VoiceShowDetailActivity;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.dialog.CommentOperateDialog;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.entity.bean.DynamicListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ApkDownloader;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.evriza.mcall2.view.voiceLine.ExpandableTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.domain.HXUserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicListAdapter extends BaseQuickAdapter<DynamicListBean.OnlyOneDataBean, BaseViewHolder> {
    /**
     * Origin code for the list, chosen by the caller; it picks the analytics events, hides the
     * follow button for 103 and 302, disables avatar taps for 105 and is sent to the detail screen
     * as fromType.
     */
    private int type;
    /**
     * Created on the first share tap and reused for every later share, with new data bound on each
     * call.
     */
    private ShareDialogFragment shareDialog;
    /**
     * Set only by setIsBack, which also fills backPosition.
     */
    private boolean isBack;
    private int backPosition;
    /**
     * Host used for image loading, starting activities, dialogs and analytics; the share dialog
     * instead uses the base adapter's mContext.
     */
    private Activity activity;

    /**
     * Every row inflates the same dynamics_list_item layout; type and activity are only assigned
     * here.
     */
    public DynamicListAdapter(Activity activity, int type) {
        super(R.layout.dynamics_list_item);
        this.type = type;
        this.activity = activity;
    }


    /**
     * Runs on every bind, including rebinds of recycled rows, so the visibility toggles below set
     * both cases to clear whatever the previous bean left on the views.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicListBean.OnlyOneDataBean item) {
        //initial item control
        helper.addOnClickListener(R.id.iv_avatar)
                .addOnClickListener(R.id.iv_comment)
                .addOnClickListener(R.id.tv_commentNum)
                .addOnClickListener(R.id.iv_praise)
                .addOnClickListener(R.id.tv_praiseNum)
                .addOnClickListener(R.id.iv_share)
                .addOnClickListener(R.id.tv_shareNum)
                .addOnClickListener(R.id.iv_topic)
                .addOnClickListener(R.id.tv_topic)
                .addOnClickListener(R.id.tv_content)
                .addOnClickListener(R.id.iv_edit)
                .addOnClickListener(R.id.rl_voice)
                .addOnClickListener(R.id.iv_singlePicture)
                .addOnClickListener(R.id.ll_picture)
                .addOnClickListener(R.id.tv_open)
                .addOnClickListener(R.id.tv_attention)
                .addOnClickListener(R.id.rl_main);

        ImageView userAvatar = helper.getView(R.id.iv_avatar);

        ImageLoader.getInstance().loadImage(activity,
                userAvatar, item.getSmallDataUrl());

        TextView tv_attention = helper.getView(R.id.tv_attention);
        // Hidden once the viewer follows the poster; for types 103 and 302 the next check hides it
        // regardless of the follow state.
        tv_attention.setVisibility(item.isFollow() ? View.GONE : View.VISIBLE);
        if (type == 103 || type == 302) {
            tv_attention.setVisibility(View.GONE);
        }
        TextView topLabel = helper.getView(R.id.iv_top);
        if (item.isIsTop()) {
            topLabel.setVisibility(View.VISIBLE);
        } else {
            topLabel.setVisibility(View.GONE);
        }

        //昵称
        helper.setText(R.id.tv_nick, item.getNickName());
        //性别
        TextView tv_ageTag = helper.getView(R.id.tv_ageTag);
        AppUtils.showSexTag(item.getSex(), tv_ageTag);

        //vip标签
        ImageView tv_vipTag = helper.getView(R.id.tv_vipTag);
        // Shown only when getIsVIP() is greater than zero, so 0 and negative values hide the tag.
        tv_vipTag.setVisibility(item.getIsVIP() > 0 ? View.VISIBLE : View.GONE);

        //date
        helper.setText(R.id.tv_date, item.getAddTime());
        //对应的评论数量
        helper.setText(R.id.tv_commentNum, String.valueOf(StringFormatUtils.getFormat(item.getEvaluateCount())));
        //对应的点赞图标
        //0 未点赞 1 点赞
        helper.setImageResource(R.id.iv_praise, item.getIsPraise() == 1 ?
                R.drawable.dynamics_list_praise : R.drawable.dynamics_list_unpraise);
        //对应的点赞数量
        helper.setText(R.id.tv_praiseNum, String.valueOf(StringFormatUtils.getFormat(item.getSayGoodCount())));
        //对应的分享数量
        helper.setText(R.id.tv_shareNum, StringFormatUtils.getFormat(item.getShareCount()));

        //展示文字内容
        ExpandableTextView mOpen = helper.getView(R.id.tv_content);
        // A tap on the content text opens the detail page through openDetail, which reads the
        // adapter position at click time rather than at bind time.
        mOpen.setText(item.getDynamicContent(), helper.getAdapterPosition());
        mOpen.setOnContentClickListener(() -> openDetail(item, helper));

        Logger.d("po =" + helper.getLayoutPosition());
        Logger.d("type =" + type);
        ImageView iv_topic = helper.getView(R.id.iv_topic);
        TextView tv_topic = helper.getView(R.id.tv_topic);
        String topicTitle = item.getTopicTitle();
        if (!TextUtils.isEmpty(topicTitle)) {
            iv_topic.setVisibility(View.VISIBLE);
            tv_topic.setVisibility(View.VISIBLE);
            tv_topic.setText(topicTitle);
        } else {
            iv_topic.setVisibility(View.GONE);
            tv_topic.setVisibility(View.GONE);
        }
        //设置声音文件及长度
        RelativeLayout rl_voice = helper.getView(R.id.rl_voice);
        BarChartView mVoiceLine = helper.getView(R.id.listening_anim);
        final ImageView iv_music = helper.getView(R.id.iv_music);
        // isPlay is set by the playback callbacks in ItemClickListener, so a row rebound while its
        // clip plays keeps the bar animation running and the music icon invisible.
        if (item.isPlay()) {
            mVoiceLine.start();
            iv_music.setVisibility(View.INVISIBLE);
        } else {
            mVoiceLine.stop();
            iv_music.setVisibility(View.VISIBLE);
        }
        // The voice strip appears only when the post has a media URL; its label shows the length
        // followed by two apostrophes, e.g. a length of 12 gives 12''.
        if (!TextUtils.isEmpty(item.getMediaUrl())) {
            rl_voice.setVisibility(View.VISIBLE);
            String voiceText = " ";
            if (!TextUtils.isEmpty(String.valueOf(item.getMediaLength()))) {
                // CommonUtils scales the voice strip's width from the clip length using the fixed
                // arguments passed here.
                CommonUtils.setBgWidthByVoiceLength(activity, rl_voice,
                        item.getMediaLength(), 300, 150, 300, 3);
                voiceText = item.getMediaLength() + "''";
            }
            helper.setText(R.id.tv_voiceTime,
                    voiceText);

        } else {
            rl_voice.setVisibility(View.GONE);
        }
        //设置图片
        //根据单张还是多张采用不同的展现形式
        LinearLayout ll_picture = helper.getView(R.id.ll_picture);
        // A null or empty picture list hides the area, one picture shows a single center-cropped
        // image, and two or more fill a three-column grid, e.g. five pictures give one row of
        // three and one of two.
        if (item.getPicList() != null && !item.getPicList().isEmpty()) {

            RoundedImageView iv_singlePicture = helper.getView(R.id.iv_singlePicture);
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);

            ll_picture.setVisibility(View.VISIBLE);
            if (item.getPicList().size() == 1) {
                iv_singlePicture.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ImageLoader.getInstance().loadCenterCropImage(activity, iv_singlePicture, item.getPicList().get(0));
            } else {
                iv_singlePicture.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A new VoicePicAdapter and layout manager are attached on every bind, so a
                // recycled grid shows only this bean's pictures.
                VoicePicAdapter picAdapter = new VoicePicAdapter(activity);
                recyclerView.setLayoutManager(new WrapContentGridLayoutManager(activity, 3));
                recyclerView.setAdapter(picAdapter);
                picAdapter.setNewData(item.getPicList());

                // The touch listener from the previous bind is kept as a tag on the RecyclerView
                // under its own id; removing it first stops a recycled grid from stacking
                // listeners, which would otherwise also open previews for an earlier post's
                // pictures.
                RecyclerView.OnItemTouchListener oldPicListener = (RecyclerView.OnItemTouchListener) recyclerView.getTag(R.id.recyclerView);
                if (oldPicListener != null) {
                    recyclerView.removeOnItemTouchListener(oldPicListener);
                }
                com.chad.library.adapter.base.listener.OnItemClickListener picListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        super.onItemChildClick(adapter, view, position);
                    }

                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A tap on a grid cell opens the preview at that cell's index, e.g.
                        // tapping the third picture starts the preview at index 2 of this bean's
                        // list.
                        previewPictures(position, item.getPicList());
                    }
                };
                recyclerView.addOnItemTouchListener(picListener);
                // Stored so that the next bind of this view can find and remove it.
                recyclerView.setTag(R.id.recyclerView, picListener);


            }
        } else {
            ll_picture.setVisibility(View.GONE);
        }

        //播放相关
        VoicePlayHelper.getInstance().checkCurrentHolder(
                String.valueOf(item.getAutoID()),
                iv_music,
                R.drawable.user_music,
                R.drawable.user_music,
                null);

        // One listener per bind holds this row's bean, its layout position at bind time and the
        // voice views, and every child view below shares it; the stored position only changes when
        // the row is bound again.
        ItemClickListener itemClickListener = new ItemClickListener(helper.getLayoutPosition(),
                item,
                iv_music,
                mVoiceLine);

        // A View keeps a single OnClickListener, so each call here replaces any listener set
        // earlier on that view, including one from addOnClickListener above, and taps reach
        // ItemClickListener.
        rl_voice.setOnClickListener(itemClickListener);
        helper.getView(R.id.iv_avatar)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.iv_edit)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.iv_comment)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.tv_commentNum)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.iv_praise)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.tv_praiseNum)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.iv_share)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.tv_shareNum)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.rl_main)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.tv_content)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.rl_voice)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.iv_singlePicture)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.ll_picture)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.tv_open)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.tv_topic)
                .setOnClickListener(itemClickListener);
        helper.getView(R.id.iv_topic)
                .setOnClickListener(itemClickListener);
        // The follow button gets its own listener; it always sends a follow request, because
        // isFollow is fixed to true before the observer is built.
        helper.getView(R.id.tv_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat user info is built from the poster's id, avatar, nickname, age and sex,
                // and goes to ChatRequestObserver with the meter number and 1, the value chosen
                // when isFollow is true.
                HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(item.getUserID(), item.getDataUrl(), item.getNickName(), item.getAge(), item.getSex());
                boolean isFollow = true;
                AppUtils.handleAttentionList(item.getUserID(),
                        new ChatRequestObserver(item.getMeterNo(), hxUserInfo, isFollow ? 1 : 2) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse response) {
                                super.onNext(response);
                                if (response.isReturnStatus()) {
                                    Logger.d("个人主页关注按钮 --- " + response.getMessageCN());
                                    ToastUtils.showToast(response.getMessageCN());
                                    // The position is looked up again when the response arrives,
                                    // because rows can move while the request is pending.
                                    item.setFollow(true);
                                    int followPos = getData().indexOf(item);
                                    if (followPos >= 0) {
                                        upDateItem(followPos, item);
                                    }

                                    // After a successful follow, every row by the same user id is
                                    // marked followed and rebound, so the follow button disappears
                                    // from all of that author's posts at once.
                                    for (int i = 0; i < getData().size(); i++) {

                                        DynamicListBean.OnlyOneDataBean onlyOneDataBean = getData().get(i);
                                        if (item.getUserID().equals(onlyOneDataBean.getUserID())) {
                                            getData().get(i).setFollow(isFollow);
                                            upDateItem(i, onlyOneDataBean);
                                        }
                                    }

                                }
                            }
                        });
            }
        });
    }

    /**
     * isBack is set before parsing, so a non-numeric or null string throws NumberFormatException
     * from Integer.parseInt while isBack is already true.
     */
    public void setIsBack(String po) {
        this.isBack = true;
        this.backPosition = Integer.parseInt(po);
    }

    /**
     * 列表项各控件共用的点击处理
     */
    class ItemClickListener implements View.OnClickListener {
        /**
         * Bean and bind-time position of the row; praise, share, the item menu and the comment and
         * detail screens all receive this position.
         */
        private DynamicListBean.OnlyOneDataBean dataBean;
        private int position;
        /**
         * Music icon and bar animation of the row; their visibility is swapped when playback
         * starts or completes and when a tap leaves the row.
         */
        private ImageView mImageView;
        private BarChartView barChartView;

        public ItemClickListener(int po, DynamicListBean.OnlyOneDataBean dataBean, ImageView mImageView, BarChartView mVoiceLine) {
            this.dataBean = dataBean;
            position = po;
            this.mImageView = mImageView;
            barChartView = mVoiceLine;
        }

        /**
         * Works in two steps: an analytics event chosen by type, which also sets pName, the page
         * label handed to visitor login for signed-out users; types without a case log nothing and
         * leave pName empty. Then the clicked view's id picks the action.
         */
        @Override
        public void onClick(View v) {
            //友盟处理-----------------------
            String pName = "";
            switch (type) {
                case 101:
                    pName = "推荐页";
                    AppUtils.mobclickAgent(activity, "main_search", "最新", "评论");
                    break;
                case 102:
                    pName = "推荐页";
                    AppUtils.mobclickAgent(activity, "main_search", "推荐", "评论");
                    break;
                case 103:
                    pName = "推荐页";
                    AppUtils.mobclickAgent(activity, "main_search", "关注", "评论");
                    break;
                case 104:
                    pName = "个人主页";
                    AppUtils.mobclickAgent(activity, "user_info", "声音秀列表_评论");
                    break;
                case 201:
                case 202:
                case 203:
                    pName = "话题详情页";
                    AppUtils.mobclickAgent(activity, "topic_detail", "进入声音秀详情");
                    break;

            }
            // Before the topic, avatar, comment and detail navigations a running bar animation is
            // stopped and the music icon shown again, so the row does not keep a playing look
            // after the user leaves it.
            switch (v.getId()) {
                case R.id.tv_topic:
                case R.id.iv_topic:
                    if (barChartView != null && barChartView.isStartAnimtor()) {
                        barChartView.stop();
                        barChartView.clearAnimation();
                        mImageView.setVisibility(View.VISIBLE);
                        barChartView.setVisibility(View.GONE);
                    }
                    AppUtils.toTopicDetailActivity(mContext, dataBean.getTopicID(),dataBean.isIsShowSoundTab());
                    break;
                case R.id.iv_avatar:
                    // Type 105 ignores avatar taps; the first switch has no case for 105, so
                    // nothing is logged either.
                    if (type == 105){
                        return;
                    }
                    //停止动画
                    if (barChartView != null && barChartView.isStartAnimtor()) {
                        barChartView.stop();
                        barChartView.clearAnimation();
                        mImageView.setVisibility(View.VISIBLE);
                        barChartView.setVisibility(View.GONE);
                    }
                    AppUtils.toUserInfoActivity(activity, dataBean.getUserID() + "", "");
                    break;
                //设置语音条动画
                case R.id.rl_voice:
                    // Starts playback through the shared VoicePlayHelper, keyed by the post id
                    // string, the same key checkCurrentHolder receives in convert.
                    VoicePlayHelper.getInstance().init(String.valueOf(dataBean.getAutoID()),
                            MCallApplication.getInstance().getContext(),
                            dataBean.getMediaUrl(),
                            mImageView,
                            R.drawable.user_music,
                            R.drawable.user_music, null);

                    //通知当前播放的声音信息
                    EventBus.getDefault().post(new PlayerItemContentEvent(dataBean.getNickName()
                            , 1,
                            dataBean.getUserID(), dataBean.getSmallDataUrl(), -1, dataBean.getAutoID(), -1));
                    // The callback is registered on the singleton, so it belongs to the row tapped
                    // last; onPlay and onCompletion swap icon and bar animation and keep
                    // dataBean.isPlay in step for later rebinds, while onPause changes nothing.
                    VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                        @Override
                        public void onPlay() {
                            Logger.d("播放音乐 ---- 开始播放");
                            barChartView.clearAnimation();
                            barChartView.setVisibility(View.VISIBLE);
                            barChartView.start();
                            dataBean.setPlay(true);
                            mImageView.clearAnimation();
                            mImageView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onPause() {
                            Logger.d("播放音乐 ---- 暂停播放");

                        }

                        @Override
                        public void onCompletion() {
                            Logger.d("播放音乐 ---- 播放完成");
                            //重置动画效果
                            dataBean.setPlay(false);

                            barChartView.stop();
                            barChartView.clearAnimation();
                            mImageView.setVisibility(View.VISIBLE);
                            barChartView.clearAnimation();
                            barChartView.setVisibility(View.GONE);
                        }
                    });

                    break;
                //跳到评论
                case R.id.iv_comment:
                case R.id.tv_commentNum:

                    //停止动画
                    if (barChartView != null && barChartView.isStartAnimtor()) {
                        barChartView.stop();
                        barChartView.clearAnimation();
                        mImageView.setVisibility(View.VISIBLE);
                        barChartView.setVisibility(View.GONE);
                    }
                    // Signed-out users go to visitor login with pName; signed-in users open the
                    // detail screen directly.
                    if (User.getInstance().isSignOut()){
                        AppUtils.toVisitorLoginActivity(pName);
                    }else {
                        boolean isShow = false;
                        // The comment popup is requested only when the post has no comments yet,
                        // e.g. an evaluateCount of 0 gives true and 3 gives false.
                        if (dataBean.getEvaluateCount() == 0) {
                            isShow = true;
                        }
                        Intent intent = new Intent(activity, VoiceShowDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("contentid", "0");
                        intent.putExtra("index", String.valueOf(dataBean.getAutoID()));
                        intent.putExtra("isShowCommentPop", isShow);
                        // position is the layout position captured at bind time and fromType is
                        // the adapter's type code.
                        intent.putExtra("position", position);
                        intent.putExtra("fromType", type);
                        activity.startActivity(intent);
                    }



                    break;
                //点赞
                case R.id.iv_praise:
                case R.id.tv_praiseNum:
                    // Praise requires a signed-in user; the share case below has no such check.
                    if (User.getInstance().isSignOut())
                        AppUtils.toVisitorLoginActivity(pName);
                    else {
                        praise(position, dataBean);
                    }
                    break;
                //分享
                case R.id.iv_share:
                case R.id.tv_shareNum:
                    share(dataBean, position);
                    break;
                //顶部编辑按钮
                case R.id.iv_edit:
                    // The edit menu requires sign-in; showItemMenu then chooses between the
                    // owner's dialog and the one for other users.
                    if (User.getInstance().isSignOut())
                        AppUtils.toVisitorLoginActivity(pName);
                    else
                        showItemMenu(dataBean, position, v);
                    break;
                //点击跳转到详情
                case R.id.ll_picture:
                case R.id.rl_main:
                    Logger.d("");
                    if (User.getInstance().isSignOut()) {
                        AppUtils.toVisitorLoginActivity(pName);
                    } else {
                        //停止动画
                        if (barChartView != null && barChartView.isStartAnimtor()) {
                            barChartView.stop();
                            barChartView.clearAnimation();
                            mImageView.setVisibility(View.VISIBLE);
                            barChartView.setVisibility(View.GONE);
                        }

                        // Opens the detail screen with the post id as a string, "0" as content id,
                        // the bind-time position and the type code.
                        AppUtils.toVoiceShowDetailActivity(activity, String.valueOf(dataBean.getAutoID()), "0", position, type);
                    }
                    break;


                //单张图预览
                case R.id.iv_singlePicture:
                    // A single picture always starts the preview at index 0.
                    previewPictures(0, dataBean.getPicList());
                    break;
            }
        }

    }

    //图片预览
    private void previewPictures(int po, List<String> list) {

        // Each URL becomes a MediaBean with its path set; name is set only when
        // formatPictureFileName returns a non-empty string, otherwise the bean keeps its default.
        // An empty list gives an empty preview list, and po is passed on as the starting index.
        ArrayList<MediaBean> mediaList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            MediaBean mediaBean = new MediaBean();
            mediaBean.path = list.get(i);
            String name = ApkDownloader.getInstance().formatPictureFileName(list.get(i));
            if (!TextUtils.isEmpty(name)) {
                mediaBean.name = name;
            }
            Logger.d("name = " + mediaBean.name);
            mediaList.add(mediaBean);
        }
        AppUtils.toMediaPreViewActivity(activity, po, mediaList,false,true);
    }

    //底部分享操作
    private void share(DynamicListBean.OnlyOneDataBean dataBean, int po) {

        // A null bean ends the share without showing any dialog.
        if (dataBean == null) {
            return;
        }
        showShareDialog(dataBean, po);
    }

    private void showShareDialog(DynamicListBean.OnlyOneDataBean dataBean, int posi) {
        // Created once with fixed arguments and then reused; each call overwrites the bound bean,
        // position and id.
        if (shareDialog == null) {
            shareDialog = ShareDialogFragment.newInstance(true, 1, 1);
        }
        shareDialog.setShareData(dataBean, posi, String.valueOf(dataBean.getAutoID()))
                .setSocialType(100)
                .setType(5, 101)
                .setAnimStyle(R.style.PopupWindow)
                .setSize(0, 0)
                .showGravity(Gravity.BOTTOM);

        // mContext must be a FragmentActivity or the cast throws ClassCastException; a dialog that
        // is already visible only gets its data updated and is not shown again.
        if (!shareDialog.isShowing())
            shareDialog.show(((FragmentActivity) mContext).getSupportFragmentManager());
    }

    //点赞操作
    private void praise(int pos, DynamicListBean.OnlyOneDataBean item) {

        // The request names the control and the current user; dynamicid and commentid both carry
        // the post id, and type is "1".
        Map<String, String> map = new HashMap<>();
        map.put(com.evriza.mcall2.constant2.Constants.controlName, "DynamicPraiseOperate");
        map.put(com.evriza.mcall2.constant2.Constants.userId, User.getInstance().getStringUserId());
        map.put("type", "1");
        map.put("dynamicid", "" + item.getAutoID());
        map.put("commentid", "" + item.getAutoID());

        ApiRequestSender.getInstance().dynamicPraiseOperate(map, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("动态点赞和取消点赞 ---" + response.toString());
                if (response.isReturnStatus()) {
                    // On success the local state flips from its value before the request: 0
                    // becomes 1 with the count raised by one, e.g. 0 and 7 become 1 and 8; any
                    // other value becomes 0 with the count lowered by one. A failed response
                    // changes nothing and shows no toast.
                    if (item.getIsPraise() == 0) {
                        //isPraise:是否赞过（0：否 1：是）
                        item.setIsPraise(1);
                        //保持数量加1
                        item.setSayGoodCount(item.getSayGoodCount() + 1);
                    } else {
                        item.setIsPraise(0);
                        //保持数量减1
                        item.setSayGoodCount(item.getSayGoodCount() - 1);
                    }
                    // The row is refreshed at pos, the position captured when the row was bound.
                    upDateItem(pos, item);

                    ToastUtils.showToast(response.getMessageCN());
                }

            }
        });

    }


    /**
     * 展示管理dialog
     */
    private void showItemMenu(DynamicListBean.OnlyOneDataBean dataBean, int position, View view) {
        String pName = "";
        int isDelete = 5;
        // Current user id and poster id are compared as strings; the poster gets the dialog built
        // with position and post id, logged as 删除 for types 101 to 103, and anyone else gets the
        // dialog built with content, nickname and poster id, logged as 举报 for types 101 to 104.
        if (User.getInstance().getUserId().equals(String.valueOf(dataBean.getUserID()))) {
            CommentOperateDialog operateDialog = new CommentOperateDialog(activity, isDelete, position, dataBean.getAutoID());
            operateDialog.show();
            switch (type) {
                case 101:
                    pName = "最新";
                    AppUtils.mobclickAgent(activity, "main_search", pName, "删除");
                    break;
                case 102:
                    pName = "推荐";
                    AppUtils.mobclickAgent(activity, "main_search", pName, "删除");
                    break;
                case 103:
                    pName = "关注";
                    AppUtils.mobclickAgent(activity, "main_search", pName, "删除");
                    break;
            }
            return;
        }

        CommentOperateDialog operateDialog = new CommentOperateDialog(activity, isDelete, dataBean.getDynamicContent(), dataBean.getAutoID(), dataBean.getNickName(), dataBean.getUserID() + "");
        operateDialog.show();
        switch (type) {
            case 101:
                pName = "最新";
                AppUtils.mobclickAgent(activity, "main_search", pName, "举报");
                break;
            case 102:
                pName = "推荐";
                AppUtils.mobclickAgent(activity, "main_search", pName, "举报");
                break;
            case 103:
                pName = "关注";
                AppUtils.mobclickAgent(activity, "main_search", pName, "举报");
                break;
            case 104:
                AppUtils.mobclickAgent(activity, "user_info", "声音秀列表_举报/取消");
                break;
        }


    }

    //根据选择进入详情页
    private void openDetail(DynamicListBean.OnlyOneDataBean item, BaseViewHolder helper) {
        // Uses the same extras as the comment path but never requests the comment popup, and the
        // position is the adapter position read at click time.
        Intent intent = new Intent(activity, VoiceShowDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("contentid", "0");
        intent.putExtra("index", String.valueOf(item.getAutoID()));
        intent.putExtra("isShowCommentPop", false);
        intent.putExtra("position", helper.getAdapterPosition());
        intent.putExtra("fromType", type);
        activity.startActivity(intent);
    }

    /**
     * Rebinds one row through notifyItemChanged with the bean as payload; pos has to be the bean's
     * current index in getData(), or a different row is refreshed.
     */
    public void upDateItem(int pos, DynamicListBean.OnlyOneDataBean item) {
        notifyItemChanged(pos, item);
    }
}
