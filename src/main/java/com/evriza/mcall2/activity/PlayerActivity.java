/*
 * Shows and controls playback of the audio held by the shared MediaPlayerManager singleton. On
 * creation it reads who and what is playing from intent extras, takes duration, position and file
 * path from the player, and fills the header, description, time labels and circular seek bar. Two
 * self-repeating handler messages run every 100 ms: one pulls the player's position into the UI
 * while it plays and no drag is active, and the other copies the seek bar's drag flags. Holding
 * the fast-forward or fast-reverse button pauses playback and moves currentPosition in 3-second
 * steps until release, then seeks there. EventBus events from the player and from content pages
 * update the play button and reload the shown item, and leaving while playing or paused posts the
 * current item back out.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.audio.MediaPlayerManager;
import com.evriza.mcall2.entity.event.CircleProgressUpEvent;
import com.evriza.mcall2.entity.event.MediaPlayerEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.entity.event.PlayerItemShowEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.ViewUtils;
import com.evriza.mcall2.view.arcProgress.CircleSeekBar;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 声音播放器页面
 */
public class PlayerActivity extends MCallFragmentActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.circle_seekbar)
    CircleSeekBar circleSeekbar;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_millTime)
    TextView txtMillTime;
    @BindView(R.id.fast_reverse)
    LinearLayout fastReverse;
    @BindView(R.id.stop_playing)
    LinearLayout stopPlaying;
    @BindView(R.id.fast_forward)
    LinearLayout fastForward;
    /**
     * Bound to the txt_waring id; loadPlayerInfo writes the total duration text into it.
     */
    @BindView(R.id.txt_waring)
    TextView txtTotalTime;
    @BindView(R.id.player_user_head)
    ImageView playerUserHead;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.player_voice_detail)
    TextView playerVoiceDetail;
    @BindView(R.id.tv_stop_playing)
    TextView tvStopPlaying;
    @BindView(R.id.iv_stop_playing)
    ImageView ivStopPlaying;


    public String playingUserName;               // 声音文件主人的名称
    public String userHeadUrl;                   // 用户头像连接
    public int contentId;                        //音频文件的Id
    public int position;                         //条目的位置
    /**
     * Selects the description suffix in showVoiceDetail and the target page in onClick; values 0
     * to 7 are handled explicitly there.
     */
    public int playingType;                      // 音频类型
    public String num;                           // 声音主人的编号
    public int   index;                          // 内容详情的编号
    private Context context;
    private MediaPlayerManager player;
    /**
     * Both values are in milliseconds: duration is divided by 1000 for the total-time label, and
     * currentPosition is the target passed to seekTo after a fast seek or a drag.
     */
    private int duration                         // 播放时长
            , currentPosition                    // 当前的位置
            ;
    private String filePath;
    private int    fromPageId;                   // 来自某个页面的id
    /**
     * dragging and seekOnRelease are not set by touch code here; syncSeekbarFlags copies them from
     * the seek bar's isDragging and needSeek on every poll.
     */
    private boolean fastForwarding = false       // 是否进行播放前进
            , fastReversing = false               // 是否进行播放后退
            , dragging = false                   // 是否盘触摸 拖拽
            , seekOnRelease = false;

    /**
     * The message codes are constant values, so they can serve as case labels in the handler
     * switch; onDestroy removes each of them.
     */
    private final int pollIntervalMs = 100       // 轮询时间间隔 毫秒数
            , seekStepDelayMs = 200              // 快进或者快退时 时间的跳动相邻间隔
            , msgProgress = 101
            , msgFastForward = 102
            , msgFastReverse = 103
            , msgSyncSeekbar = 104;


    /**
     * Runs on the main thread that created the activity, so every UI update here is on the main
     * thread; msgProgress and msgSyncSeekbar re-post themselves, forming two 100 ms polling loops
     * started in onCreate.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case msgProgress:
                    // Position is pulled only while the player is playing; during a held fast seek
                    // the player is paused, so the stepped currentPosition is not overwritten.
                    if (player.getPlayerState() == MediaPlayerManager.STATE_PLAYING) {  // 音频正在播放
                        if (!dragging) {
                                currentPosition = player.getCurrentPosition();
                                changeCircleProcess(currentPosition);
                                updateTimeText(currentPosition);
                                updateMillisText(currentPosition);
                        }
                    }
                    // Re-posted whatever the state, so polling continues across pause and resume
                    // until onDestroy removes it.
                    handler.sendEmptyMessageDelayed(msgProgress, pollIntervalMs);
                    break;

                case msgFastForward:
                    fastForwardStep();                 // 按住快进按钮 声音 进度开始前进
                    break;

                case msgFastReverse:
                    fastReverseStep();                 // 按住快退按钮 声音 进度开始后退
                    break;
                case msgSyncSeekbar:
                    syncSeekbarFlags();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run afterwards, which is the
            // default no-op.
            return false;
        }
    });


    /**
     * Must run after view binding and after duration and currentPosition are read, since
     * loadPlayerInfo uses both; it also installs the fast-seek touch listeners.
     */
    private void updatePlayState() {
        txtTitle.setText("正在播放"); // 标题部分显示
        imgLeft.setVisibility(View.VISIBLE);                            // 显示左上角的后退按钮
        loadPlayerInfo();                // 加载播放器的信息
        if (player.getPlayerState() == MediaPlayerManager.STATE_PLAYING) {// 正在播放
            ivStopPlaying.setImageResource(R.drawable.stop_playing);
            tvStopPlaying.setText("暂停");
        } else {
            ivStopPlaying.setImageResource(R.drawable.voiceshow_play_icon);
            tvStopPlaying.setText("开始");
        }
        bindFastReverseTouch();                    // 绑定快退事件
        bindFastForwardTouch();                    // 绑定快进事件
    }


    /**
     * Formats milliseconds as zero-padded minutes and seconds, clamped to 0..duration; for example
     * 75432 ms gives 75 s, that is 1 min 15 s, shown as 01:15: with a trailing colon. Minutes are
     * not capped, so 100 minutes prints as 100.
     */
    private void updateTimeText(int currentProcess) {
        if (currentProcess >= duration) {                         // 当前进度大于时长
            currentProcess = duration;                        // 当前时长为新上限
        } else if (currentProcess <= 0) {                        // 当前的进度小于0
            currentProcess = 0;               // // 归零
        }
        int currentTime = currentProcess / 1000;                  // 获取秒数
        int minute = currentTime / 60;                              // 分钟
        int second = currentTime % 60                                      // 秒钟
                ;
        String newMinute = String.valueOf(minute);                          // 新的分钟
        String newSecond = String.valueOf(second);                          // 新的秒钟
        newMinute = minute < 10 ? "0" + newMinute : newMinute;               // 获取新的分钟
        newSecond = second < 10 ? "0" + newSecond : newSecond;               // 验证秒是否合理 小于10前面加0
        String notificationText = newMinute + ":" + newSecond + ":";   // 通过字符串 制作 时间格式
        txtTime.setText(notificationText);                             // 将时间 显示在界面
    }


    /**
     * START_PLAY and RESUME_PLAY post a show event and then fall through to set the pause look, as
     * STOP_PLAY_ERROR and PREPARE_COMPLETE do; FINISH_PLAY posts a hide event and resets the bar,
     * then falls through to the start look shared with the stop-type events.
     */
    private void handlePlayerEvent(MediaPlayerEvent event) {
        switch (event.eventType) {
            case MediaPlayerManager.START_PLAY:
            case MediaPlayerManager.RESUME_PLAY:
                EventBus.getDefault().post(new PlayerItemShowEvent(true));
            case MediaPlayerManager.STOP_PLAY_ERROR:
            case MediaPlayerManager.PREPARE_COMPLETE:
                tvStopPlaying.setText("暂停");
                ivStopPlaying.setImageResource(R.drawable.stop_playing);
                break;
            case MediaPlayerManager.FINISH_PLAY:
                EventBus.getDefault().post(new PlayerItemShowEvent(false));
                circleSeekbar.initPaints();
                currentPosition = 0;
                // The bar is drawn full while currentPosition is 0, so a later restart through
                // togglePlayback seeks back to the beginning.
                circleSeekbar.setCurProcess(duration);
            case MediaPlayerManager.PLAY_ERROR:
            case MediaPlayerManager.PAUSE_PLAY:
            case MediaPlayerManager.STOP_PLAY:
            case MediaPlayerManager.RELEASE:
                ivStopPlaying.setImageResource(R.drawable.voiceshow_play_icon);
                tvStopPlaying.setText("开始");
                break;
        }
    }


    /**
     * Acts only while the last poll saw a drag, storing the dragged progress as the position the
     * release handler will seek to.
     */
    private void onSeekBarProgress(CircleSeekBar view, int progress) {
        if (dragging) {
            currentPosition = progress;
            updateTimeText(currentPosition);
            updateMillisText(currentPosition);
        }
    }


    /**
     * 加载播放器信息
     */
    private void loadPlayerInfo() {
        ImageLoader.getInstance().loadCircleImage(context, playerUserHead, userHeadUrl);
        // Cleared first because showVoiceDetail appends, so reloading for a new item does not
        // stack descriptions.
        playerVoiceDetail.setText("");
        showVoiceDetail();                    // 显示正在播放音频的描述
        updateTimeText(currentPosition);
        updateMillisText(currentPosition);
        // Duration goes to ViewUtils in whole seconds as a string, e.g. 83500 ms becomes "83".
        txtTotalTime.setText("时长" + ViewUtils.getInstance().setPlayerTotalTime(duration / 1000 + ""));
        circleSeekbar.setMaxProcess(duration);
        circleSeekbar.setCurProcess(currentPosition);
    }

    /**
     * Shows the first two digits of the millisecond remainder, padded to two characters, after
     * clamping to 0..duration: 1234 leaves 234 and shows "23", 1045 leaves 45 and shows "04", 1007
     * leaves 7 and shows "00".
     */
    private void updateMillisText(int currentProcess) {
        if (currentProcess >= duration) {                         // 当前进度大于时长
            currentProcess = duration;                        // 当前时长为新上限
        } else if (currentProcess <= 0) {                        // 当前的进度小于0
            currentProcess = 0;               // // 归零
        }
        String timeStr = currentProcess % 1000 + "";
        String notificationText = currentProcess % 1000 >= 100 ?
                timeStr.substring(0, 2) : currentProcess % 1000 >= 10 ? "0" + timeStr.substring(0, 1) : "00";   //  截取
        txtMillTime.setText(notificationText);
    }


    /**
     * 绑定快进的触摸事件
     */
    private void bindFastForwardTouch() {
        // Returning true consumes every touch, so the view's click listener is not triggered by
        // it; only DOWN and UP are acted on, and both are ignored while the seek bar is being
        // dragged.
        fastForward.setOnTouchListener(new View.OnTouchListener() {  // 设置一个触摸监听事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {   // 监听   点击
                    if (!dragging) {                                  // 不可触摸拖拽
                        // Pausing stops the progress poll from reading the player, which leaves
                        // currentPosition to the stepping loop.
                        player.pausePlay();                           // 暂停音频播放
                        fastForwarding = true;                        // 开始快进
                        // Starts the step loop at once; it keeps re-posting every 200 ms while
                        // fastForwarding stays true.
                        fastForwardStep();                            // 快进发送 handler
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {      // 手指从带有监听功能的控件上离开
                    if (!dragging) {
                        fastForwarding = false;                         // 停止快进操作
                        // Clearing the flag ends the loop at its next check; the stepped position
                        // is then handed to the player.
                        player.seekTo(currentPosition);        // 音频在移动后的位置继续播放
                    }
                }
                return true;
            }

        });
    }


    /**
     * 绑定快退的触摸事件
     */
    private void bindFastReverseTouch() {
        // Mirrors the fast-forward handler, stepping backwards, with the same touch consumption
        // and drag guard.
        fastReverse.setOnTouchListener(new View.OnTouchListener() {   // 这个是按钮快退，不是滑动进度条
            @Override
            public boolean onTouch(View v, MotionEvent event) {          // 触摸监听事件
                if (event.getAction() == MotionEvent.ACTION_DOWN) {      // 按钮点击
                    if (!dragging) {
                        player.pausePlay();                      // 暂停播放
                        fastReversing = true;                             //  快退
                        fastReverseStep();                               // 快退handler 动作
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {        // 手指从屏幕上面提起
                    if (!dragging) {
                        fastReversing = false;                             // 停止快退
                        player.seekTo(currentPosition);       // 音频在移动后的位置继续播放
                    }
                }
                return true;
            }
        });
    }


    /**
     * Advances 3000 ms per step, capped at duration, every 200 ms, so holding for one second moves
     * about 15 s. With duration 10000 and position 8500, one step lands on 10000 and the next call
     * shows the toast and returns without re-posting.
     */
    private void fastForwardStep() {
        if (currentPosition >= duration) {                       // 当前音频播放的位置结束
            ToastUtils.showToast("当前声音已播放完");
            changeCircleProcess(duration);
            updateTimeText(duration);
            updateMillisText(duration);
            return;
        }
        if (fastForwarding) {                      // 如果正在快进
            currentPosition = Math.min(currentPosition + 3000, duration);  // 当前位置 +3秒快进
            changeCircleProcess(currentPosition);
            updateTimeText(currentPosition);
            updateMillisText(currentPosition);
            handler.sendEmptyMessageDelayed(msgFastForward, seekStepDelayMs);  // 再休眠 次handler的间隔时间
        }
    }


    /**
     * Steps back 3000 ms per step, floored at 0; from 2000 one step reaches 0, and the following
     * call shows the toast and ends the loop.
     */
    private void fastReverseStep() {
        if (currentPosition <= 0) {               // 当前位置 小于等于 0
            ToastUtils.showToast("不能再退啦");
            changeCircleProcess(0);
            updateTimeText(0);
            updateMillisText(0);
            return;
        }
        if (fastReversing) {                        // 如果正在快退
            currentPosition = Math.max(currentPosition - 3000, 0);  // 当前位置减去 3秒
            changeCircleProcess(currentPosition);
            updateTimeText(currentPosition);
            updateMillisText(currentPosition);
            handler.sendEmptyMessageDelayed(msgFastReverse, seekStepDelayMs);
        }
    }


    /**
     * Builds the description as the quoted owner name in pink followed by a suffix chosen by
     * playingType; types 2, 3 and any unlisted value get the comment suffix.
     */
    private void showVoiceDetail() {
        if (!TextUtils.isEmpty(playingUserName)) {
            if (playingUserName.length() > 6) {
                // Truncation writes back to the field, so the shortened name is also what
                // postPlayerContent sends out.
                playingUserName = playingUserName.substring(0, 6);
            }
        }
        SpannableStringBuilder builder = CommonUtils.setdiffTextColor(MCallApplication.getInstance().getContext()
                , "\"" + playingUserName + "\"", R.color.tv_pink);
        SpannableString userNameSpan = new SpannableString(builder);
        switch (playingType) {                              // 播放的类型
            case 0:
                playerVoiceDetail.append(userNameSpan);
                playerVoiceDetail.append("的声音名片");
                break;
            case 1:
                playerVoiceDetail.append(userNameSpan);
                playerVoiceDetail.append("的动态");
                break;
            case 4:
            case 5:
                playerVoiceDetail.append(userNameSpan);
                playerVoiceDetail.append("参与的悬赏详情");
                break;
            case 6:
            case 7:
                playerVoiceDetail.append(userNameSpan);
                playerVoiceDetail.append("参与的赏声详情");
                break;
            default:
                playerVoiceDetail.append(userNameSpan);
                playerVoiceDetail.append("的评论");
                break;
        }
    }


    /**
     * Both flags are snapshots refreshed every 100 ms, so they reflect the seek bar as of the last
     * poll.
     */
    private void syncSeekbarFlags() {
        dragging = circleSeekbar.isDragging;
        seekOnRelease = circleSeekbar.needSeek;
        handler.sendEmptyMessageDelayed(msgSyncSeekbar, pollIntervalMs);  // 再轮询
    }


    /**
     * 发送一个播放器的页面音频项事件
     */
    private void postPlayerContent() {
        // Packs every item field currently shown; it is sent from finish only while the player is
        // playing or paused.
        PlayerItemContentEvent contentEvent = new PlayerItemContentEvent(
                playingUserName,
                playingType,
                num,
                userHeadUrl,
                contentId,
                index,
                position);
        contentEvent.playFloatFromPage = 101;
        EventBus.getDefault().post(contentEvent);
    }

    /**
     * Pauses when playing. After the player has ended or hit an error, it restarts the stored file
     * and seeks to currentPosition, which FINISH_PLAY has reset to 0; any other state is resumed.
     */
    private void togglePlayback() {
        if (player.getPlayerState() == MediaPlayerManager.STATE_PLAYING) {
            player.pausePlay();
            AppUtils.mobclickAgent(context, "player_activity", "暂停播放");
        } else {
            if (player.getPlayerState() == MediaPlayerManager.STATE_END || player.getPlayerState() == MediaPlayerManager.STATE_ERROR) {
                player.starPlay(context, filePath);                     // 通过原先的文件路径 重新开启播放音频文件
                player.seekTo(currentPosition);
            } else {
                player.resumePlay();
            }
            AppUtils.mobclickAgent(context, "player_activity", "开始播放");
        }
    }


    /**
     * Only moves the seek bar; callers update the time labels separately.
     */
    public void changeCircleProcess(int process) {
        circleSeekbar.setCurProcess(process);
    }


    /**
     * Analytics and the content post run after super.finish(); in any state other than playing or
     * paused nothing is posted.
     */
    @Override
    public void finish() {
        super.finish();
        AppUtils.mobclickAgent(context, "player_activity", "返回");
        if (player.getPlayerState() == MediaPlayerManager.STATE_PLAYING || player.getPlayerState() == MediaPlayerManager.STATE_PAUSE) {
            postPlayerContent();
        }
    }

    /**
     * For the description, type 0 opens the owner's profile, 1 and 2 open the detail page or the
     * visitor login when no account is set, 3 records analytics and opens login only when no
     * account is set, and 4 to 7 open offer pages; the head image opens the profile for any type
     * but 3.
     */
    @OnClick({R.id.img_left, R.id.stop_playing, R.id.fast_reverse, R.id.fast_forward, R.id.player_user_head, R.id.ll_des_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_des_container:
                if (playingType == 0) {
                    AppUtils.mobclickAgent(context, "player_activity", "跳转用户主页");
                    AppUtils.toUserInfoActivity(context, num, "播放器页面");
                } else if (playingType == 1 || playingType == 2) {
                    if (TextUtils.isEmpty(AppUtils.getCurrentAccount())) {
                        AppUtils.toVisitorLoginActivity("播放器页");
                    } else {
                        AppUtils.toVoiceShowDetailActivity(context, index + "", contentId + "", position, -1);
                        Log.d("00000000", "onClick: " + index);
                    }
                    AppUtils.mobclickAgent(context, "player_activity", "跳转声音秀详情");
                } else if(playingType == 3){
                    AppUtils.mobclickAgent(context, "player_activity", "跳转密语详情");
                    if(TextUtils.isEmpty(AppUtils.getCurrentAccount())) {
                        AppUtils.toVisitorLoginActivity("播放器页");
                    }
                } else if (playingType == 4 || playingType == 5) {
                    AppUtils.toOfferDetailActivity(context, index+"", -1);
                } else if (playingType == 6 || playingType == 7) {
                    AppUtils.toSoundOfferDetailActivity(context, index + "", -1);
                    Logger.d("赏声详情 --- " + index);
                }
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.stop_playing:
                togglePlayback();
                break;

            case R.id.fast_forward:

                break;
            case R.id.fast_reverse:

                break;
            case R.id.player_user_head:
                if (playingType != 3) {
                    AppUtils.mobclickAgent(context, "player_activity", "跳转用户主页");
                    AppUtils.toUserInfoActivity(context, num, "播放器页面");
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before updatePlayState touches them, and the player state is read before
        // it because loadPlayerInfo draws on duration and currentPosition.
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.player_activity);
        ButterKnife.bind(this);
        // Registered before any player event can reach this page, and unregistered in onDestroy.
        EventBus.getDefault().register(this);     //必须进行注册
        // 状态栏使用深色字体
        immersionBar.statusBarDarkFont(true).init();
        if (getIntent().hasExtra("playingUserName")) {
            playingUserName = getIntent().getStringExtra("playingUserName");
        }
        if (getIntent().hasExtra("num")) {
            num = getIntent().getStringExtra("num");
        }
        if (getIntent().hasExtra("userHeadUrl")) {
            userHeadUrl = getIntent().getStringExtra("userHeadUrl");
        }

        // Missing int extras default to 0, which makes playingType fall to the profile-card case.
        contentId = getIntent().getIntExtra("contentid", 0);
        position = getIntent().getIntExtra("position", 0);
        playingType = getIntent().getIntExtra("playingType", 0);
        index = getIntent().getIntExtra("index", 0);
        player = MediaPlayerManager.getInstance();
        duration = player.getDuration();
        currentPosition = player.getCurrentPosition();
        filePath = player.getFilePath();
        circleSeekbar.setOnSeekBarChangeListener((view, progress) -> {
            onSeekBarProgress(view, progress);
        });
        updatePlayState();
        // Both polling loops start one interval after creation and run until onDestroy.
        handler.sendEmptyMessageDelayed(msgProgress, pollIntervalMs);  // 页面一启动，轮询时间变化
        handler.sendEmptyMessageDelayed(msgSyncSeekbar, pollIntervalMs);  // 页面一启动，拖拽监听
        AppUtils.mobclickAgent(context, "player_activity");
        fromPageId = getIntent().getIntExtra("from_page_id", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing all four codes ends both polling loops and any fast-seek loop, which would
        // otherwise keep updating views after destruction.
        handler.removeMessages(msgProgress);
        handler.removeMessages(msgFastForward);
        handler.removeMessages(msgFastReverse);
        handler.removeMessages(msgSyncSeekbar);
    }


    @Subscribe
    public void onEventMainThread(CircleProgressUpEvent event) {
        // On release of the circle bar, this seeks to the last dragged position only if the bar
        // had flagged a seek at the last poll.
        if (seekOnRelease) {
            player.seekTo(currentPosition);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MediaPlayerEvent event) {
        // The subscriber already runs on the main thread, so runOnUiThread executes the block at
        // once.
        runOnUiThread(() -> {
            handlePlayerEvent(event);
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerItemContentEvent event) {  // 接收来自页面内容的声音事件
        Logger.d("player_playingUserName =" + playingUserName);
        playingUserName = event.playingUserName;
        num = event.num;
        userHeadUrl = event.userHeadUrl;
        contentId = event.contentid;
        position = event.position;
        playingType = event.playingType;
        index = event.index;
        duration = player.getDuration();
        currentPosition = player.getCurrentPosition();
        filePath = player.getFilePath();
        loadPlayerInfo();
    }


}
