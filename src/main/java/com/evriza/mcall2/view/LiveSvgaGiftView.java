/*
 * Plays an SVGA animation in this view and reports the outcome on EventBus. Each play method makes
 * the view visible, then parses from a cached file named by the id if one exists, or from the URL
 * otherwise; a parsed item becomes the image drawable and starts playing. A parse error or an
 * exception while starting hides the view and posts an "error" event. The callback set afterwards
 * hides the view and posts "finish" when playback ends. The two methods differ in which error
 * events carry a position.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.StorageDirectories;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;

/**
 * 用来播放svag礼物动画的View
 */

public class LiveSvgaGiftView extends RelativeLayout {

    /**
     * Assigned directly by findViewById in initViews, so it is set whether or not a ButterKnife
     * bind runs.
     */
    @BindView(R.id.svga_view)
    SVGAImageView mSVGAImageView;
    /**
     * Kept for creating a parser on each play call.
     */
    private Context context;

    public LiveSvgaGiftView(Context context) {
        super(context);
        initViews(context);
    }

    public LiveSvgaGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.live_svga_gift_view, this);
        mSVGAImageView = (SVGAImageView) findViewById(R.id.svga_view);


    }


    /**
     * Same flow as playSvagAnimation, except that the local-file error event and the one posted
     * when parsing cannot start also carry position.
     */
    public void playHorseSgva(final int horseId,final int position, final String url) {

        // Shown before parsing starts; every failure path and the finish callback set it back to
        // GONE.
        setVisibility(VISIBLE);
        // For id 12 this is the SVGA base path followed directly by 12.svga; whether that file
        // exists decides between local and network parsing.
        final String saveSvgaPath = StorageDirectories.getSvgaFilePath() + horseId + ".svga";

        com.orhanobut.logger.Logger.d("saveSvgaPath: " + saveSvgaPath);

        // A new parser is created on every call; nothing is reused between plays.
        SVGAParser svgaParser = new SVGAParser(context);
        // A malformed url, or a file removed after the exists check, throws here; the view is then
        // hidden and an error event is posted.
        try {
            if (!new File(saveSvgaPath).exists()) {//文件不存在
                com.orhanobut.logger.Logger.d("--- 文件不存在 ---");
                // Network path; nothing here writes the parsed data to saveSvgaPath.
                svgaParser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // The parsed item is wrapped in a drawable and playback starts at once.
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mSVGAImageView.setImageDrawable(drawable);
                        mSVGAImageView.startAnimation();
                        com.orhanobut.logger.Logger.d("播放网络文件 ---- " + url);
                    }

                    @Override
                    public void onError() {

                        //播放出错，发送错误事件
                        EventBus.getDefault().post(new MessageEvent("error"));
                        setVisibility(GONE);

                    }
                });
            } else {//文件存在，直接通过本地读取文件的方式读取
                // Local path: the file is opened as a stream and parsed under the cache key svga_
                // plus the id, for example svga_12.
                svgaParser.parse(new FileInputStream(new File(saveSvgaPath)), "svga_" + horseId, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mSVGAImageView.setImageDrawable(drawable);
                        mSVGAImageView.startAnimation();
                        com.orhanobut.logger.Logger.d("播放本地文件 ---- " + url);
                    }

                    @Override
                    public void onError() {

                        //播放出错，发送错误事件
                        EventBus.getDefault().post(new MessageEvent("error",position));
                        setVisibility(GONE);

                    }
                }, true);

            }

        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new MessageEvent("error",position));
            setVisibility(GONE);
        }
        // Set on every call, after parsing has already been started.
        mSVGAImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // When playback ends, the view is hidden and subscribers get a finish event.
                setVisibility(GONE);
                EventBus.getDefault().post(new MessageEvent("finish"));
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });


    }

    /**
     * Same steps as playHorseSgva, but every error event is posted without a position.
     */
    public void playSvagAnimation(final int horseId, final String url) {

        setVisibility(VISIBLE);
        String saveSvgaPath = StorageDirectories.getSvgaFilePath() + horseId + ".svga";

        com.orhanobut.logger.Logger.d("show: " + saveSvgaPath);

        SVGAParser svgaParser = new SVGAParser(context);
        try {
            if (!new File(saveSvgaPath).exists()) {//文件不存在
                com.orhanobut.logger.Logger.d("--- 文件不存在 ---");
                // Network path; as in playHorseSgva, nothing here caches the result.
                svgaParser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mSVGAImageView.setImageDrawable(drawable);
                        mSVGAImageView.startAnimation();
                        com.orhanobut.logger.Logger.d("播放网络文件 ---- " + url);
                    }

                    @Override
                    public void onError() {

                        //播放出错，发送错误事件
                        EventBus.getDefault().post(new MessageEvent("error"));
                        setVisibility(GONE);

                    }
                });
            } else {//文件存在，直接通过本地读取文件的方式读取
                // Uses the same svga_ plus id cache key as playHorseSgva, so both methods share
                // one key per id.
                svgaParser.parse(new FileInputStream(new File(saveSvgaPath)), "svga_" + horseId, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mSVGAImageView.setImageDrawable(drawable);
                        mSVGAImageView.startAnimation();
                        com.orhanobut.logger.Logger.d("播放本地文件 ---- " + url);
                    }

                    @Override
                    public void onError() {

                        //播放出错，发送错误事件
                        EventBus.getDefault().post(new MessageEvent("error"));
                        setVisibility(GONE);

                    }
                }, true);

            }

        } catch (Exception e) {
            e.printStackTrace();
            // An exception from URL or stream creation ends the attempt with an error event and a
            // hidden view.
            EventBus.getDefault().post(new MessageEvent("error"));
            setVisibility(GONE);
        }
        mSVGAImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {

                // The view is hidden first and finish is posted after, so subscribers see the view
                // already gone.
                setVisibility(GONE);
                EventBus.getDefault().post(new MessageEvent("finish"));

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });


    }
}
