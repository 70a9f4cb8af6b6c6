/*
 * Displays the footer menu of a call screen and turns taps into NetWorkMenuClickEvent posts on the
 * default EventBus, leaving the actual action to subscribers. The isControlMenu argument, read in
 * onCreate, decides in onCreateView whether hang-up is the only visible control or the full set is
 * shown. With the full set, the whisper/recharge button follows the current role, the speaker and
 * mute icons copy their state from ZegoLiveManager, and a periodic poll shows a poor-network
 * banner with an animated dots image. onDestroyView stops the poll and the animation before
 * unbinding the views they use.
 */
package com.evriza.mcall2.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.event.NetWorkMenuClickEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

public class CallingMenuFragment extends BaseFragment {

    @BindView(R.id.img_changeBg)
    ImageView img_changeBg;
    @BindView(R.id.txt_changeBg)
    TextView txt_changeBg;
    @BindView(R.id.img_sendGift)
    ImageView img_sendGift;
    @BindView(R.id.txt_sendGift)
    TextView txt_sendGift;
    @BindView(R.id.img_earsBack)
    ImageView imgEarsTalk;
    @BindView(R.id.tv_earsBack)
    TextView tvEarsTalk;
    @BindView(R.id.img_speaker)
    ImageView img_speaker;
    @BindView(R.id.txt_speaker)
    TextView txt_speaker;
    @BindView(R.id.img_quiet)
    ImageView img_quiet;
    @BindView(R.id.txt_quiet)
    TextView txt_quiet;
    @BindView(R.id.img_hangUp)
    ImageView img_hangUp;
    @BindView(R.id.txt_hangUp)
    TextView txt_hangUp;
    @BindView(R.id.tv_networkStateTips)
    TextView tvNetworkStateTips;
    @BindView(R.id.ll_networkStateTips)
    LinearLayout llNetworkStateTips;
    @BindView(R.id.iv_pointAnimation)
    ImageView ivPointAnimation;

    /**
     * Read once from the arguments in onCreate; stays false when no arguments are set.
     */
    private boolean controlMenu;//是否是有控制菜单
    private Unbinder unbinder;
    /**
     * Non-null only while the control menu's poll runs; disposed in onDestroyView.
     */
    private Disposable networkCheck;
    /**
     * Taken from ivPointAnimation on the first show and cleared in onDestroyView, so a new view
     * gets its own drawable.
     */
    private AnimationDrawable pointAnimation;

    public CallingMenuFragment() {
    }


    public static CallingMenuFragment newInstance(boolean isControlMenu) {
        CallingMenuFragment fragment = new CallingMenuFragment();
        Bundle args = new Bundle();
        args.putBoolean("isControlMenu", isControlMenu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.controlMenu = arguments.getBoolean("isControlMenu");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.network_footer_menu, null);
        unbinder = ButterKnife.bind(this, rootView);
        if (!this.controlMenu) {
            this.img_changeBg.setVisibility(View.GONE);
            this.txt_changeBg.setVisibility(View.GONE);
            // INVISIBLE keeps the gift slot's space in the layout, while the other controls use
            // GONE and collapse.
            this.img_sendGift.setVisibility(View.INVISIBLE);//发送礼物控制
            this.txt_sendGift.setVisibility(View.INVISIBLE);
            imgEarsTalk.setVisibility(View.GONE);//充值/耳语
            tvEarsTalk.setVisibility(View.GONE);
            img_speaker.setVisibility(View.GONE);//免提
            txt_speaker.setVisibility(View.GONE);
            img_quiet.setVisibility(View.GONE);//静音
            txt_quiet.setVisibility(View.GONE);
        } else {//有控制按钮的--换背景、发送礼物、充值/耳语、免提、静音
            // The role picks the icon and label at view creation; onClick reads the role again, so
            // the two agree only while the role is unchanged.
            if (AppUtils.isAngel(AppUtils.getCurrentRoleId())) {
                imgEarsTalk.setImageResource(R.drawable.yellow_earstalk);
                tvEarsTalk.setText("耳语");
            } else {
                imgEarsTalk.setImageResource(R.drawable.network_charge_icon);
                tvEarsTalk.setText("充值");
            }
            // The icons' selected flag is the toggle state that onClick flips, so it starts from
            // the manager's current mode.
            if (ZegoLiveManager.getInstance().isSpeakerMode()/*免提*/) {
                img_speaker.setSelected(true);
            } else {
                img_speaker.setSelected(false);
            }
            if (ZegoLiveManager.getInstance().isQuietMode()/*静音*/) {
                img_quiet.setSelected(true);
            } else {
                img_quiet.setSelected(false);
            }
            // Only the control menu polls network quality.
            startNetworkCheck();
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed before unbind so that no later tick touches views that are about to be nulled.
        if (networkCheck != null && !networkCheck.isDisposed()) {
            networkCheck.dispose();
            networkCheck = null;
        }
        // Runs before unbind because it uses ivPointAnimation.
        hidePointAnimation();
        pointAnimation = null;
        unbinder.unbind();
    }

    @OnClick({R.id.img_changeBg, R.id.txt_changeBg, R.id.img_sendGift, R.id.txt_sendGift, R.id.img_earsBack
            , R.id.tv_earsBack, R.id.img_speaker, R.id.txt_speaker, R.id.img_quiet, R.id.txt_quiet, R.id.img_hangUp, R.id.txt_hangUp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_changeBg:
            case R.id.txt_changeBg:
                ToastUtils.showToast("此功能正在升级中...");
                break;
            // Gift, whisper/recharge and hang-up only post an event; the fragment changes no state
            // of its own for them.
            case R.id.img_sendGift:
            case R.id.txt_sendGift:
                //发送礼物
                EventBus.getDefault().post(new NetWorkMenuClickEvent(NetWorkMenuClickEvent.SEND_GIFT_EVENT));
                break;
            // The role is checked at click time: the angel role posts EARS_TALK, and any other
            // role posts CHARGE_EVENT.
            case R.id.img_earsBack:
            case R.id.tv_earsBack:
                //充值或者耳语
                if (AppUtils.isAngel(AppUtils.getCurrentRoleId())) {
                    //发耳语
                    EventBus.getDefault().post(new NetWorkMenuClickEvent(NetWorkMenuClickEvent.EARS_TALK));
                } else {
                    //充值
                    EventBus.getDefault().post(new NetWorkMenuClickEvent(NetWorkMenuClickEvent.CHARGE_EVENT));
                }
                break;
            // Toggle: the icon's selected flag is flipped first and the event names the new state;
            // for example, selected true becomes false and CLOSE_SPEAKER_EVENT is posted. Tapping
            // the icon or the label does the same.
            case R.id.img_speaker:
            case R.id.txt_speaker:
                //免提
                if (img_speaker.isSelected()) {
                    img_speaker.setSelected(false);
                    EventBus.getDefault().post(new NetWorkMenuClickEvent(NetWorkMenuClickEvent.CLOSE_SPEAKER_EVENT));
                } else {
                    img_speaker.setSelected(true);
                    EventBus.getDefault().post(new NetWorkMenuClickEvent(NetWorkMenuClickEvent.OPEN_SPEAKER_EVENT));
                }
                break;
            // Same toggle scheme as the speaker, using img_quiet's selected flag and the QUIET
            // events.
            case R.id.img_quiet:
            case R.id.txt_quiet:
                //静音
                if (img_quiet.isSelected()) {
                    img_quiet.setSelected(false);
                    EventBus.getDefault().post(new NetWorkMenuClickEvent(NetWorkMenuClickEvent.CLOSE_QUIET_EVENT));
                } else {
                    img_quiet.setSelected(true);
                    EventBus.getDefault().post(new NetWorkMenuClickEvent(NetWorkMenuClickEvent.OPEN_QUIET_EVENT));
                }
                break;
            case R.id.img_hangUp:
            case R.id.txt_hangUp:
                //挂断
                EventBus.getDefault().post(new NetWorkMenuClickEvent(NetWorkMenuClickEvent.HANG_UP_CALLING_EVENT));
                break;
        }
    }


    /**
     * 更新网络状态
     */
    private void updateNetworkState(Long aLong) {
        // aLong is the tick count from the interval and is only logged.
        Logger.d("aLong=" + aLong);
        // While isLoginZego is false, the banner keeps whatever state the last tick left.
        if (ZegoLiveManager.getInstance().isLoginZego()) {
            Logger.d("PublishQuality =" + ZegoLiveManager.getInstance().getPublishQuality() + ",PlayQuality =" + ZegoLiveManager.getInstance().getPlayQuality());
            // A value of 3 for either publish or play quality shows the banner; any other pair
            // hides it. The check is made afresh on every tick.
            if (ZegoLiveManager.getInstance().getPublishQuality() == 3 || ZegoLiveManager.getInstance().getPlayQuality() == 3) {//上行或者下行指数较差
                tvNetworkStateTips.setText("当前网络环境较差");
                tvNetworkStateTips.setVisibility(View.VISIBLE);
                llNetworkStateTips.setVisibility(View.VISIBLE);
                showPointAnimation();
            } else {
                tvNetworkStateTips.setVisibility(View.GONE);
                llNetworkStateTips.setVisibility(View.GONE);
                hidePointAnimation();
            }
        }
    }


    /**
     * 开始网络状态检测
     */
    private void startNetworkCheck() {
        Logger.d("starCheckNetWorkState");
        // The first tick comes after 1 second, then one every 5 seconds; ticks are moved to the
        // main thread because updateNetworkState changes views.
        networkCheck = Observable.interval(1, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> updateNetworkState(aLong));
    }

    /**
     * 显示"..."动画
     */
    private void showPointAnimation() {
        ivPointAnimation.setVisibility(View.VISIBLE);
        // The ImageView's drawable must be an AnimationDrawable or the cast fails; it is fetched
        // once and reused.
        if (pointAnimation == null) {
            pointAnimation = (AnimationDrawable) ivPointAnimation.getDrawable();
        }
        // Starts only when stopped, so repeated poor-quality ticks leave a running animation
        // alone.
        if (!pointAnimation.isRunning()) {
            pointAnimation.start();
        }
    }

    /**
     * 隐藏"..."动画
     */
    private void hidePointAnimation() {
        ivPointAnimation.setVisibility(View.GONE);
        // pointAnimation is null until the first show, so hiding before any warning only changes
        // visibility.
        if (pointAnimation != null && pointAnimation.isRunning()) {
            pointAnimation.stop();
        }
    }
}
