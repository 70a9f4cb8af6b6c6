/*
 * Shows guide banners passed in the launching intent in a pager that loops: it reports a huge page
 * count and maps each page position back onto the list with a modulo. Each page is either a muted,
 * looping video or an image. The last banner of each cycle has a button that goes to the main
 * screen or a login screen and closes this activity. A row of dots follows the selected banner. A
 * handler steps the pager every three seconds, and this stops while a finger is on the pager or
 * the activity is paused.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.activity.loginAndRegister.GuideLoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LeeVideoView;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 引导轮播Activity
 */

public class GuideActivity extends MCallFragmentActivity {
    /**
     * Holds the list from the "bannerData" extra. Without that extra it stays null, and no
     * adapter, dots or auto scroll are set up.
     */
    private List<BannerBean> banners;
    private ViewPager viewPager;
    private LeeVideoView videoView;
    /**
     * Created only when there are at least two banners, so every lifecycle and touch path checks
     * it for null first.
     */
    private AutoScroller autoScroller;
    private Context context;
    private LinearLayout dotLayout;
    private LayoutInflater inflater;
    /**
     * One dot image per banner, in banner order, so index i here matches banner i in the pager.
     */
    private List<ImageView> dotViews = new ArrayList<>();

    /**
     * Opens the guide without the banner extra, which leaves the pager with no adapter.
     */
    public static void openGuideActivity(final Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    public static void openGuideActivity(final Context context, List<BannerBean> banners) {
        Intent intent = new Intent(context, GuideActivity.class);
        // The cast requires the passed list type to implement Serializable; another list type
        // fails here with a ClassCastException.
        intent.putExtra("bannerData", (Serializable) banners);
        context.startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Requests for AUDIO_SERVICE are answered from the application context, so the audio
        // manager a video view looks up comes from the application instead of this activity; other
        // services go through the normal wrapper.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        context = this;
        // Views must be found before loadBanners, which uses the pager and dot layout that
        // initViews sets up.
        initViews();

        loadBanners();
    }

    private void initViews() {
        immersionBar.statusBarDarkFont(true).statusBarColorTransform(R.color.black).init();
        dotLayout = (LinearLayout) findViewById(R.id.ll_dot);
        inflater = LayoutInflater.from(mContext);
        setupViewPager();
    }

    private void enterApp(String url) {
        // Tourist mode or a non-empty user token goes straight to the main screen; otherwise a
        // login screen is started.
        if (MCallApplication.getInstance().isTouristModeOpened()
                || !TextUtils.isEmpty(User.getInstance().getUserToken())) {
            MainActivity.openMainActivity(context);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            // Replaces the class given to the constructor: the stored flag, true when never set,
            // picks GuideLoginActivity, otherwise LoginActivity.
            intent.setClass(context, PreferenceUtils.getBoolean(getApplicationContext(), "is_to_guide_login_activity", true) ? GuideLoginActivity.class : LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Both branches finish the guide, so going back does not return to it.
        finish();
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Keeps up to three pages on each side of the current one attached, so nearby video pages
        // are built before they are shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotViews.size(); i++) {
                    ImageView dotView = dotViews.get(i);
                    // Maps the virtual page back to a dot: with 3 banners, page 31 gives 31 % 3 =
                    // 1, so the second dot is highlighted.
                    position = position % dotViews.size();
                    dotView.setImageResource(i == position ?
                            R.drawable.guide_selected : R.drawable.guide_naomal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Pauses auto scrolling while a finger is on the pager and restarts it on release; the
        // gesture state is kept per listener across events.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            float downX = 0, downY = 0;
            int touchState = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Paging slop for this device, the distance a finger must travel before a move
                // counts as a page drag.
                int touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration
                        .get(context));
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchState = 0;
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float xDiff = Math.abs(motionEvent.getX() - downX);
                        float yDiff = Math.abs(motionEvent.getY() - downY);
                        // A horizontal move of at least the slop, or a move more vertical than
                        // horizontal, sets the state to -1; smaller horizontal moves reset it to
                        // 0.
                        if (xDiff >= touchSlop || xDiff < yDiff) {
                            touchState = -1;
                        } else {
                            touchState = 0;
                        }
                        break;
                    // Lifting the finger restarts the three second countdown from the beginning.
                    case MotionEvent.ACTION_UP:
                        if (autoScroller != null) {
                            autoScroller.startAuto();
                        }
                        return false;
                    default:
                        return false;
                }

                // Down and move events both reach this point and stop the scroller, so the pager
                // does not jump under a finger; returning false lets the ViewPager still handle
                // the event.
                if (autoScroller != null) {
                    autoScroller.stopAuto();
                }
                return false;
            }
        });
    }

    private void startAutoScroll() {
        // 仅在viewPager已初始化时创建轮播处理器
        if (autoScroller == null && viewPager != null) {
            // One scroller is reused for the activity; startAuto drops any pending step before
            // posting, so repeated calls do not stack timers.
            autoScroller = new AutoScroller(viewPager);
        }
        autoScroller.startAuto();
    }

    private void loadBanners() {
        if (getIntent().hasExtra("bannerData")) {
            banners = (List<BannerBean>) getIntent().getSerializableExtra("bannerData");
            if (banners != null && banners.size() > 0) {
                setupDots();
                viewPager.setAdapter(new BannerPagerAdapter(banners));
                if (banners.size() > 1) {
                    // Starting ten full cycles in puts the first banner on screen with room to
                    // swipe backwards: with 3 banners the pager opens at item 30, and 30 % 3 = 0.
                    viewPager.setCurrentItem(banners.size() * 10, false);
                    // 启动自动轮播
                    startAutoScroll();
                }
            }
        }
    }

    private void setupDots() {
        dotLayout.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            View dotView = inflater.inflate(R.layout.guide_dot, null);
            dotLayout.addView(dotView);
            // The dot is found through the child just added at index i, which lines up because the
            // layout was emptied first.
            ImageView dotImg = (ImageView) dotLayout.getChildAt(i).findViewById(R.id.v_dot);
            dotViews.add(dotImg);
            dotImg.setImageResource(R.drawable.guide_naomal);
        }
        // Marks the first dot to match the first banner shown; loadBanners calls this only with at
        // least one banner, so index 0 exists.
        dotViews.get(0).setImageResource(R.drawable.guide_selected);
    }

    private void releaseVideo() {
        // The view is stopped and dropped only when it is currently playing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseVideo();
        if (autoScroller != null) {
            // A null token removes every pending callback and message, including the
            // self-reposting scroll step.
            autoScroller.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (autoScroller != null) {
            // Pausing cancels the pending step and onResume posts a new one; onResume also runs
            // right after onCreate, where startAuto first removes the step already posted.
            autoScroller.stopAuto();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoScroller != null) {
            autoScroller.startAuto();
        }
    }

    /**
     * Builds one page per virtual position; the page view itself is the key object, which
     * isViewFromObject compares by identity and destroyItem removes.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        private List<BannerBean> banners;

        BannerPagerAdapter(List<BannerBean> banners) {
            this.banners = banners;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // 当个数>1时，认为其是无限循环的
            return banners.size() <= 1 ? banners.size() : Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 初始化banner项
            final View itemView = LayoutInflater.from(context).inflate(R.layout.banner_guide_item, container, false);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.ivPic);
            // Each instantiated page overwrites this field, and the prepared and error callbacks
            // set it to their own page's view. With offscreen pages kept alive, it is not
            // necessarily the one on screen.
            videoView = (LeeVideoView) itemView.findViewById(R.id.leeVideoView);
            // This page's own view, kept so its prepared and error callbacks can point the shared
            // field back at it before the handlers read it.
            final LeeVideoView pageVideoView = videoView;
            TextView nextButton = (TextView) itemView.findViewById(R.id.btn_next);
            nextButton.setOnClickListener(this::onEnterClick);

            // 设置当前项要显示的图片
            final BannerBean model = banners.get(position % banners.size());
            // Only the last banner of each cycle shows the enter button; with 3 banners, positions
            // 2, 5 and 32 show it.
            if (position % banners.size() == banners.size() - 1) {
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.GONE);
            }

            if (model != null) {
                if (!TextUtils.isEmpty(model.getAudioImg())) {
                    // A non-empty audio image path makes this a video page: the path is saved
                    // under "guide_mp4" and played in place of the image.
                    PreferenceUtils.putString(context, "guide_mp4", model.getAudioImg());
                    videoView.setVideoPath(model.getAudioImg());
                    imageView.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setOnPreparedListener(mp -> {
                        videoView = pageVideoView;
                        onVideoPrepared(mp);
                    });
                    videoView.setOnCompletionListener(mp -> onVideoCompletion(model, mp));
                    videoView.setOnErrorListener((mp, what, extra) -> {
                        videoView = pageVideoView;
                        return onVideoError(mp, what, extra);
                    });
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setOnClickListener((View view) -> onBannerClick(model, view));
                    videoView.setVisibility(View.GONE);
                    // On all-screen devices the getImgX image is used when set; otherwise the
                    // getImg image is loaded.
                    if (ScreenUtils.isAllScreenDevice(context) && !TextUtils.isEmpty(model.getImgX())) {
                        Logger.d("全面屏 --- 1");
                        ImageLoader.getInstance().loadBigImage(context, imageView, model.getImgX());
                    } else {
                        ImageLoader.getInstance().loadBigImage(context, imageView, model.getImg());
                    }
                }
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private void onEnterClick(View view) {
            Logger.d("enter app");
            enterApp("");
        }

        private void onBannerClick(final BannerBean model, View view) {
            // Banners without an Android URL ignore clicks; otherwise the click leaves the guide
            // the same way as the enter button.
            if (model == null) {
                return;
            }

            Logger.d("model.getUrl =" + model.getAndroidUrl());
            if (TextUtils.isEmpty(model.getAndroidUrl())) {
                return;
            }
            enterApp(model.getAndroidUrl());
        }

        private void onVideoCompletion(final BannerBean model, MediaPlayer mp) {//播放玩后的完成状态
            // 设置循环播放
            Logger.d("onCompletion");
            // Reloads the banner's video path into the view held by videoView and starts it again.
            videoView.setVideoURI(Uri.parse(model.getAudioImg()));
            videoView.start();
        }

        private void onVideoPrepared(MediaPlayer mediaPlayer) {
            Logger.d("leeVideoView isPlaying =" + videoView.isPlaying());
            // Zero volume on both channels mutes the video, and looping is set on the player after
            // start.
            mediaPlayer.setVolume(0.0f, 0.0f);
            videoView.start();
            mediaPlayer.setLooping(true);
        }

        private boolean onVideoError(MediaPlayer mediaPlayer, int what, int extra) {
            String errorMsg = "未知错误";
            // MEDIA_ERROR_SERVER_DIED shows a network service message; MEDIA_ERROR_UNKNOWN shows a
            // message chosen by the extra code, or the unknown-error text for other extras; any
            // other what code shows no toast.
            if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                errorMsg = "网络服务错误";
                ToastUtils.showToast(errorMsg);
            } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                    errorMsg = "网络文件错误";
                } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                    errorMsg = "网络超时";
                } else if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
                    errorMsg = "编码错误";
                }
                ToastUtils.showToast(errorMsg);
            }
            videoView.stopPlayback();
            // Playback is stopped in every case, and true reports the error as handled.
            return true;
        }
    }

    /**
     * 自动滚动处理
     */
    public static class AutoScroller extends Handler implements Runnable {
        /**
         * A static class, so it holds the pager but no implicit reference to the activity; it
         * posts to the looper of the thread that created it.
         */
        private ViewPager viewPager;

        public AutoScroller(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void run() {
            // Moves forward one page with animation and reposts itself, so once started it steps
            // every 3000 ms until its callback is removed.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            postDelayed(this, 3000L);
        }

        public void startAuto() {
            // Removing before posting keeps at most one pending step at a time.
            removeCallbacks(this);
            postDelayed(this, 3000L);
        }

        public void stopAuto() {
            removeCallbacks(this);
        }
    }
}
