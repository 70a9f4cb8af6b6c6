/*
 * Header for a two-person call screen. It shows both participants' avatars, nicknames, microphone
 * icons and wave animations, and offers one follow button. initData or setData must run first:
 * they store the user info and the side flag (isFromSide), and onClick and handleAttention both
 * read these. Clicking a follow text sends a request through AppUtils.handleAttentionList; on
 * success, its observer flips the stored follow flag and hides the button. Clicking an avatar
 * opens that user's profile, and the mic and wave methods work on their own once the view is
 * built.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.domain.HXUserInfo;

/**
 * 双人聊天界面组件
 */
public class DoubleRoomHeadView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept from initView for image loading and for opening profile screens on avatar clicks.
     */
    private Context context;

    private TextView fromAttentionText;
    private TextView fromNameText;

    private TextView toAttentionText;
    private TextView toNameText;
    private RoundedImageView fromAvatar;
    private RoundedImageView toAvatar;
    private ImageView fromMicImage;
    private ImageView toMicImage;
    public ImageView centerImage;
    private RelativeLayout fromAvatarLayout;
    private RelativeLayout toAvatarLayout;
    private ImageView avatarLine;
    private ExtendWaveView fromWaveView;
    private ExtendWaveView toWaveView;

    /**
     * Stays null until initData receives non-null info, and onClick returns early while it is
     * null.
     */
    private NetWorkUserInfo userInfo;
    /**
     * Selects which follow flag, which person's details and which number handleAttention uses.
     * When true, the to side is the follow target.
     */
    private boolean isFromSide;


    public DoubleRoomHeadView(Context context) {
        super(context);
        initView(context);
    }

    public DoubleRoomHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors route here. The layout is inflated into this view itself, so every
     * findViewById resolves among its own children. Only the two avatars and the two follow texts
     * get click listeners; the mic icons and wave views do not.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.double_room_head_view, this);
        fromAttentionText = (TextView) findViewById(R.id.tv_fromAttention);
        fromNameText = (TextView) findViewById(R.id.tv_fromName);
        toAttentionText = (TextView) findViewById(R.id.tv_toAttention);
        toNameText = (TextView) findViewById(R.id.tv_toName);
        fromAvatar = (RoundedImageView) findViewById(R.id.iv_fromAvatar);
        toAvatar = (RoundedImageView) findViewById(R.id.iv_toAvatar);
        avatarLine = (ImageView) findViewById(R.id.iv_avatarLine);
        fromWaveView = (ExtendWaveView) findViewById(R.id.fromWaveView);
        toWaveView = (ExtendWaveView) findViewById(R.id.toWaveView);
        centerImage = (ImageView) findViewById(R.id.iv_center);
        fromAvatarLayout = (RelativeLayout) findViewById(R.id.rl_fromAvatar);
        toAvatarLayout = (RelativeLayout) findViewById(R.id.rl_toAvatar);
        fromAvatar.setOnClickListener(this);
        toAvatar.setOnClickListener(this);
        toAttentionText.setOnClickListener(this);
        fromAttentionText.setOnClickListener(this);
        fromMicImage =(ImageView) findViewById(R.id.img_from_mic);
        toMicImage =(ImageView) findViewById(R.id.img_to_mic);
    }

    // 处理关注
    private void handleAttention(String num) {
        ChatRequestObserver observer = null;
        String targetNum;
        if (isFromSide) {
            // Captured as final so the callback flips the value it had when the request started,
            // not whatever it holds when the response arrives.
            final boolean isAttention = userInfo.isFromAttentionTo();
            HXUserInfo chatUserInfo = AppUtils.getSingleChatUserInfo(num, this.userInfo.getToImg(), this.userInfo.getToNick()
                    , AppUtils.parseAge(this.userInfo.getToAge()), this.userInfo.getToSex());
            targetNum = this.userInfo.getToNum();
            observer = new ChatRequestObserver(this.userInfo.getToMeterNo(), chatUserInfo, isAttention ? 0 : 1) {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    // Only a successful status changes the flag and hides the button; any other
                    // response leaves both as they were.
                    if (response.isReturnStatus()) {
                        // 重置关注标志
                        DoubleRoomHeadView.this.userInfo.setFromAttentionTo(!isAttention);
                        toAttentionText.setVisibility(GONE);
                    }
                }
            };
        } else {
            final boolean isAttention = userInfo.isToAttentionFrom();
            HXUserInfo chatUserInfo = AppUtils.getSingleChatUserInfo(num, this.userInfo.getFromImg(), this.userInfo.getFromNick()
                    , AppUtils.parseAge(this.userInfo.getFromAge()), this.userInfo.getFromSex());
            targetNum = this.userInfo.getFromNum();
            observer = new ChatRequestObserver(this.userInfo.getMeterNo(), chatUserInfo, isAttention ? 0 : 1) {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    if (response.isReturnStatus()) {
                        // 重置关注标志
                        ToastUtils.showToast(response.getMessageCN());
                        DoubleRoomHeadView.this.userInfo.setToAttentionFrom(!isAttention);
                        fromAttentionText.setVisibility(GONE);
                    }
                }
            };
        }
        // Both branches assign observer and targetNum, so this call always gets a built observer.
        AppUtils.handleAttentionList(targetNum, observer);
    }

    public RoundedImageView getIvFromAvatar() {
        return fromAvatar;
    }

    public RoundedImageView getIvToAvatar() {
        return toAvatar;
    }

    public RelativeLayout getRlFromAvatar() {
        return fromAvatarLayout;
    }

    public RelativeLayout getRlToAvatar() {
        return toAvatarLayout;
    }

    // 数据填充
    public void initData(NetWorkUserInfo info, boolean isFrom) {
        // Null info returns without touching views or the stored fields, so earlier data and the
        // side flag remain in effect.
        if (info==null){
            return;
        }
        Logger.d("网络通话 ---- " + new Gson().toJson(info));
        userInfo = info;
        isFromSide = isFrom;
        ImageLoader.getInstance().loadImage(context, fromAvatar, info.getFromImg());
        ImageLoader.getInstance().loadImage(context, toAvatar, info.getToImg());
        fromNameText.setText(info.getFromNick());
        toNameText.setText(info.getToNick());
        // At most one follow button is visible: the one for the opposite side, and only while that
        // person is not yet followed.
        if (isFrom) {
            // 如果已关注就隐藏关注按钮
            toAttentionText.setVisibility(info.isFromAttentionTo() ? View.GONE : View.VISIBLE);
            fromAttentionText.setVisibility(GONE);
        } else {
            fromAttentionText.setVisibility(info.isToAttentionFrom() ? GONE : VISIBLE);
            toAttentionText.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before any data is set are ignored.
        if (userInfo == null) return;
        switch (v.getId()) {
            // The id picks the number passed to handleAttention, but the target of the request
            // still follows isFromSide.
            case R.id.tv_fromAttention:
                handleAttention(userInfo.getFromNum());
                break;
            case R.id.tv_toAttention:
                handleAttention(userInfo.getToNum());
                break;
            case R.id.iv_fromAvatar:
                AppUtils.toUserInfoActivity(context, userInfo.getFromNum(), "");
                break;
            case R.id.iv_toAvatar:
                AppUtils.toUserInfoActivity(context, userInfo.getToNum(), "");
                break;
        }
    }

    public void setAvatarLineResource(int avatarLineResource) {
        avatarLine.setImageResource(avatarLineResource);
    }

    /**
     * Resets both names to normal weight and colorT6 before filling data, so any earlier styling
     * is overwritten. The reset happens even when info is null and initData then returns early.
     */
    public void setData(NetWorkUserInfo info, boolean isFrom) {
        fromNameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        toNameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fromNameText.setTextColor(getResources().getColor(R.color.colorT6));
        toNameText.setTextColor(getResources().getColor(R.color.colorT6));
        initData(info, isFrom);
    }

    /**
     * 显示或隐藏麦克风图标
     * @param visibility true 显示  false 隐藏
     */
    public void setFromMic(boolean visibility) {
        fromMicImage.setVisibility(visibility?VISIBLE:GONE);
    }

    public void setIvCenter(int ivCenter) {
        centerImage.setImageResource(ivCenter);
    }

    /**
     * 显示或隐藏麦克风图标
     * @param visibility true 显示  false 隐藏
     */
    public void setToMic(boolean visibility) {
        toMicImage.setVisibility(visibility?VISIBLE:GONE);
    }

    // 开启from波纹
    public void starFromWaveViewAnimation() {
        waveViewAnimation(fromWaveView);
    }

    // 开启to波纹
    public void starToWaveViewAnimation() {
        waveViewAnimation(toWaveView);
    }

    // 停止from波纹
    public void stopFromWaveViewAnimation() {
        // The from side calls stop(), while the to side uses stopImmediately(), so the two sides
        // end their waves differently.
        fromWaveView.stop();
    }

    // 立即停止to波纹
    public void stopToWaveViewAnimation() {
        toWaveView.stopImmediately();
    }

    /**
     * Each call reapplies the same settings before starting: duration 5000, filled style and white
     * colour. Callers can pass any ExtendWaveView, not only the two held here.
     */
    public void waveViewAnimation(ExtendWaveView waveView) {
        waveView.setDuration(5000);
        waveView.setStyle(Paint.Style.FILL);//设置扩散波的样式
        waveView.setColor(Color.WHITE);
        waveView.start();
    }
}
