/*
 * Shows the applicants on the seats of a dating room as a seat grid, lets the user tap an occupied
 * seat to mark one heart choice, and posts that choice to the server. showDialog stores the
 * applicant list and live id and shows the dialog. initView then has initMicViews collect each
 * seat's child views into parallel lists indexed by seat, and showMicData fills those lists from
 * the applicants. Seat taps update chosenUserId and the choice markers, and the choose button
 * sends chosenUserId through submitChoice, which closes the dialog when the response reports
 * success. Every method indexes the per-seat lists with the same seat number, so they must stay
 * the same length and in seat order.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.ExtendWaveView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p><b>功能描述：</b>心动嘉宾（麦位选择)</p>
 */
public class BlindMicHeartListDialog extends BaseDialogFragment {
    /**
     * Root container whose first three children are the seat rows; initMicViews() reads them by position to
     * build the per-seat lists.
     */
    @BindView(R.id.layout_mic_type_blind_before)
    RelativeLayout micBlindBeforeLayut;//心动模式（选择之前）
    private Activity activity;
    /**
     * Applicant entries from showDialog. Their getIndex() values are 1-based seat numbers, and
     * clearChoices() writes isChoose back into these same objects.
     */
    private List<ApplyListBean> applyList;
    private int liveId;
    /**
     * Parallel per-seat lists, filled in seat order by showMicNormalView(). Position i in every
     * list belongs to the same seat, so entries must always be appended together.
     */
    private List<LinearLayout> micLayouts = new ArrayList<>();//麦位layout容器
    private List<TextView> nameViews = new ArrayList<>();//麦位
    private List<RoundedImageView> avatarViews = new ArrayList<>(); //麦位用户头像
    private List<ExtendWaveView> waveViews = new ArrayList<>();//麦位音浪
    private List<ImageView> forbidSpeakViews = new ArrayList<>();//麦位禁言
    private List<ImageView> micEmptyViews = new ArrayList<>();//麦位虚位
    private List<ImageView> choiceViews = new ArrayList<>();//麦位心动选择
    private List<TextView> choiceTextViews = new ArrayList<>();//麦位心动选择
    private List<TextView> indexViews = new ArrayList<>();//麦位索引
    private List<TextView> heartValueViews = new ArrayList<>(); //心动值
    /**
     * Count of seats that the empty-seat pass in showMicData() walks. The per-seat lists must hold
     * at least this many entries, or that pass throws on get(i).
     */
    private int maxMicCount = 6;
    /**
     * Empty means no choice. The choose button stops on an empty value before submitChoice() runs.
     */
    private String chosenUserId = "";//选择心动的那个对象UserID

    public static BlindMicHeartListDialog newInstance() {
        return new BlindMicHeartListDialog();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_heart_mic_list;
    }

    @Override
    public void initView() {
        Logger.d("-- initView --");
        // initMicViews() must run before showMicData(), because showMicData() indexes into the lists that initMicViews() builds from the
        // layout.
        initMicViews();
        showMicData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for image loading in showMicData().
        activity = getActivity();
        // setStyle only takes effect before the dialog itself is created, which is why it runs
        // here and not in initView().
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightDialogStyle);
    }

    //设置麦位数据
    private void showMicData() {
        // With no applicants every seat built by initMicViews() is reset to the empty placeholder, and the
        // seat numbers are left untouched.
        if (applyList == null || applyList.isEmpty()) {
            for (int i = 0; i < micLayouts.size(); i++) {
                //波浪停止
                waveViews.get(i).stopImmediately();
                forbidSpeakViews.get(i).setVisibility(View.GONE);
                //虚位
                micEmptyViews.get(i).setVisibility(View.VISIBLE);
                nameViews.get(i).setText("虚位以待");
                avatarViews.get(i).setImageResource(R.drawable.live_empty_black);
                heartValueViews.get(i).setVisibility(View.GONE);
            }
            return;
        }
        Logger.d(" -- 连麦UI connectionList = " + applyList.size());
        //设置麦位索引
        for (int i = 0; i < indexViews.size(); i++) {
            TextView textView = indexViews.get(i);
            textView.setVisibility(View.VISIBLE);
            textView.setText(i + 1 + "");
        }
        //设置麦位信息
        List<Integer> micIndexs = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < applyList.size(); i++) {
            ApplyListBean connectionInfo = applyList.get(i);
            if (connectionInfo == null) continue;
            // Entries carry 1-based seats, so index 3 goes to list position 2. Anything below 1 is
            // clamped to the first seat.
            int micIndex = connectionInfo.getIndex() - 1;//转化为日常麦位
            Logger.d("-- 当前麦位 = " + micIndex);
            if (micIndex < 0) {
                micIndex = 0;
            }
            // A seat beyond this bound ends the whole update at once, so later entries and the
            // empty-seat pass are skipped.
            if (micIndex > maxMicCount) return;
            micIndexs.add(micIndex);
            // Records taken seats as comma-joined text, for example seats 0 and 2 give "0,2,". The
            // empty-seat pass below searches this text.
            stringBuffer.append(micIndex + ",");
            //麦位展示
            micLayouts.get(micIndex).setVisibility(View.VISIBLE);
            //麦位用户头像
            ImageLoader.getInstance().loadImage(activity, avatarViews.get(micIndex), connectionInfo.getDataUrl());
            nameViews.get(micIndex).setText(connectionInfo.getNickName());
            //有人
            micEmptyViews.get(micIndex).setVisibility(View.GONE);

            // isChoose 1 shows this seat's heart marker and text. Sex 2 sets both views selected;
            // any other value leaves them unselected. Otherwise both markers are hidden.
            if (connectionInfo.getIsChoose() == 1) {
                choiceViews.get(micIndex).setVisibility(View.VISIBLE);
                choiceTextViews.get(micIndex).setVisibility(View.VISIBLE);
                if (connectionInfo.getSex() == 2) {
                    choiceViews.get(micIndex).setSelected(true);
                    choiceTextViews.get(micIndex).setSelected(true);
                } else {
                    choiceViews.get(micIndex).setSelected(false);
                    choiceTextViews.get(micIndex).setSelected(false);
                }
            } else {
                choiceViews.get(micIndex).setSelected(false);
                choiceTextViews.get(micIndex).setSelected(false);
                choiceViews.get(micIndex).setVisibility(View.GONE);
                choiceTextViews.get(micIndex).setVisibility(View.GONE);
            }
            heartValueViews.get(micIndex).setText(connectionInfo.getShowPrice());
        }
        //空位置
        for (int i = 0; i < maxMicCount; i++) {
            if (!stringBuffer.toString().contains(i + "")) {
                Logger.d("-- 空视图麦位 = " + i);
                waveViews.get(i).stopImmediately();
                forbidSpeakViews.get(i).setVisibility(View.GONE);
                micEmptyViews.get(i).setVisibility(View.VISIBLE);
                nameViews.get(i).setText("虚位以待");
                avatarViews.get(i).setImageResource(R.drawable.live_empty_black);
                heartValueViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    //心动嘉宾选择前
    private void initMicViews() {
        // Clearing first means a repeated call, such as after the view is rebuilt, replaces the
        // seats instead of appending a second set after the first.
        micLayouts.clear();
        nameViews.clear();
        micEmptyViews.clear();
        forbidSpeakViews.clear();
        waveViews.clear();
        avatarViews.clear();
        choiceViews.clear();
        choiceTextViews.clear();
        indexViews.clear();
        heartValueViews.clear();
        // The root's first three children are taken as the seat rows. Each cast requires them to
        // be LinearLayouts.
        LinearLayout lmuliMicBaseOne = (LinearLayout) micBlindBeforeLayut.getChildAt(0);
        LinearLayout multiMicBaseTwo = (LinearLayout) micBlindBeforeLayut.getChildAt(1);
        LinearLayout multiMicBaseThree = (LinearLayout) micBlindBeforeLayut.getChildAt(2);
        showMicNormalView(lmuliMicBaseOne, false);
        showMicNormalView(multiMicBaseTwo, false);
        showMicNormalView(multiMicBaseThree, false);
        if (avatarViews.size() == 0) {
            return;
        }
        for (int i = 0; i < avatarViews.size(); i++) {
            // Copied into a final local so each listener captures its own seat position.
            final int currentIndex = i;
            avatarViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (applyList == null || applyList.size() == 0) {
                        ToastUtils.showToast("当前无心动嘉宾可选");
                        return;
                    }
                    // Only one heart can be marked at a time. All markers are hidden and the
                    // earlier choice is dropped before the tapped seat is matched.
                    clearChoices();
                    chosenUserId = "";
                    for (int j = 0; j < applyList.size(); j++) {
                        // Uses the same 1-based to 0-based shift as showMicData(). Clicking a seat with no
                        // applicant only clears the markers and the choice.
                        int micIndex = applyList.get(j).getIndex() - 1;//转化为日常麦位
                        if (currentIndex == micIndex) {// 选中用户
                            ApplyListBean applyListBean = applyList.get(j);
                            choiceTextViews.get(currentIndex).setVisibility(View.VISIBLE);
                            choiceViews.get(currentIndex).setVisibility(View.VISIBLE);
                            if (applyListBean.getSex() == 2) {
                                choiceTextViews.get(currentIndex).setSelected(true);
                                choiceViews.get(currentIndex).setSelected(true);
                            } else {
                                choiceTextViews.get(currentIndex).setSelected(false);
                                choiceViews.get(currentIndex).setSelected(false);
                            }
                            // The tapped applicant's id becomes the value that submitChoice()
                            // sends as ToUserID.
                            chosenUserId = applyListBean.getUserID();
                            break;
                        }
                    }
                }
            });
        }
    }

    //清除所有选择
    private void clearChoices() {
        // Also resets isChoose on the entries passed to showDialog, so a later showMicData() call shows no
        // preselected heart.
        for (int i = 0; i < applyList.size(); i++) {//所有选择置为0
            ApplyListBean applyListBean = applyList.get(i);
            applyListBean.setIsChoose(0);
        }
        for (int i = 0; i < choiceViews.size(); i++) {
            choiceViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < choiceTextViews.size(); i++) {
            choiceTextViews.get(i).setVisibility(View.GONE);
        }
    }

    //提交心动选择
    private void submitChoice() {
        // Rejects choosing oneself. An empty chosenUserId never gets here, because onViewClicked()
        // stops it first.
        if (User.getInstance().getUserId().equals(chosenUserId)) {
            ToastUtils.showToast("心动对象不能选择本人");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("UserID", User.getInstance().getUserId());
        map.put("LiveID", liveId + "");
        map.put("ToUserID", chosenUserId + "");
        map.put(Constants.controlName, "ChooseDatingUser");
        ApiRequestSender.getInstance().choiceBlind(map, new ResultSubscriber<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors are logged after the base handling, and the dialog stays open.
                Logger.d(" --选择心动对象 error = " + e.toString());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("-- 选择心动对象 -- " + baseResponse.toString());
                //选择后关闭dialog
                if (baseResponse.isReturnStatus()) {
                    dismiss();
                }
                ToastUtils.showToast(baseResponse.getMessageCN());
            }
        });
    }

    /**
     * Clears the last choice so a reused instance starts empty. The list and live id must be set
     * before show(), because initView reads the list through showMicData().
     */
    public void showDialog(FragmentManager fragmentManager, int liveId, List<ApplyListBean> applyList) {
        this.applyList = applyList;
        this.liveId = liveId;
        chosenUserId = "";
        setMargin(30);
        showGravity(Gravity.CENTER);
        show(fragmentManager);
    }

    @OnClick({R.id.iv_del, R.id.tv_choice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_choice://选择
                // Ignores a quick second tap so that one choice is not submitted twice.
                if (CommonUtils.isDoubleClick()) return;
                if (TextUtils.isEmpty(chosenUserId)) {//本地判断
                    ToastUtils.showToast("您未选择心动嘉宾");
                    return;
                }
                submitChoice();
                break;
        }
    }

    /**
     * 显示麦位布局
     */
    public void showMicNormalView(ViewGroup manyMicView, boolean isOnlyBoss) {
        //显示麦位
        for (int i = 0; i < manyMicView.getChildCount(); i++) {
            // Each child of a row is one seat, so every child must be a LinearLayout for this cast
            // to succeed.
            LinearLayout mBaseView = (LinearLayout) manyMicView.getChildAt(i);
            micLayouts.add(mBaseView);
            Logger.d(" --llMicBaseList =" + micLayouts.size());
            // The avatar, empty-seat and muted icons are looked up inside the avatar container;
            // the other views are looked up in the seat itself.
            RelativeLayout rlAudience = (RelativeLayout) mBaseView.findViewById(R.id.rl_avatar);
            RoundedImageView ivAvatar = (RoundedImageView) rlAudience.findViewById(R.id.iv_avatar);//头像
            // Every seat starts with the empty look. showMicData() later loads an avatar for each
            // taken seat.
            ivAvatar.setImageResource(R.drawable.live_empty_black);//麦位类型
            ImageView iv_mic_empty = (ImageView) rlAudience.findViewById(R.id.iv_mic_empty);//麦位虚位
            iv_mic_empty.setImageResource(R.drawable.icon_sofa_black);
            ImageView iv_forbidSpeak = (ImageView) rlAudience.findViewById(R.id.iv_forbidSpeak);
            ExtendWaveView anim_wave = (ExtendWaveView) mBaseView.findViewById(R.id.anim_wave);//波浪
            ImageView iv_is_choice = (ImageView) mBaseView.findViewById(R.id.iv_is_choice);//麦位点选
            TextView tv_is_choice_two = (TextView) mBaseView.findViewById(R.id.tv_is_choice_two);//麦位点选
            TextView tvMicIndex = (TextView) mBaseView.findViewById(R.id.tv_mic_index);//麦位
            TextView tvMicName = (TextView) mBaseView.findViewById(R.id.tv_mic_name);//麦位昵称
            tvMicName.setTextColor(getResources().getColor(R.color.colorT3));
            TextView tv_heart_value = (TextView) mBaseView.findViewById(R.id.tv_heart_value);
            tv_heart_value.setTextColor(getResources().getColor(R.color.colorT6));
            tv_heart_value.setVisibility(View.VISIBLE);
            // Sets each seat's wave as a filled white animation with a duration of 5000.
            anim_wave.setDuration(5000);
            anim_wave.setStyle(Paint.Style.FILL);
            anim_wave.setColor(Color.WHITE);
            // Appended in the same order for every seat, which keeps all the lists aligned by seat
            // position.
            micEmptyViews.add(iv_mic_empty);
            waveViews.add(anim_wave);
            forbidSpeakViews.add(iv_forbidSpeak);
            avatarViews.add(ivAvatar);
            choiceViews.add(iv_is_choice);
            choiceTextViews.add(tv_is_choice_two);
            indexViews.add(tvMicIndex);
            heartValueViews.add(tv_heart_value);
            nameViews.add(tvMicName);
            // With isOnlyBoss the last seat in the row gets the boss icon and a gold name; initMicViews()
            // always passes false.
            if (isOnlyBoss) {
                if (i == manyMicView.getChildCount() - 1) {
                    iv_mic_empty.setImageResource(R.drawable.icon_live_room_boss);
                    tvMicName.setTextColor(Color.parseColor("#FFCC05"));
                }
            }
        }
    }
}
