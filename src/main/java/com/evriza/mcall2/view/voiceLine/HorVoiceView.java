/*
 * Draws a row of rounded bars whose heights come from the amplitudes list, newest value first. The
 * list holds barCount entries from construction on: addElement pushes one at the front and drops
 * the last, and stopRecord refills it with ones. startRecording launches a background thread that
 * every 200 ms advances elapsedMillis, refreshes the two-digit seconds text and pushes a flat
 * amplitude, until recording is cleared. addElement, onDraw, setText and the start and stop
 * methods synchronize on the view, and the thread asks for redraws with postInvalidate.
 */
package com.evriza.mcall2.view.voiceLine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evriza.mh.R;

import java.util.LinkedList;

/**
 * 声音波形效果图
 */
@SuppressLint("DrawAllocation")
public class HorVoiceView extends View {
    private float barUnit = 8.0F;

    private String timeText = "00";

    private boolean recording = false;

    private int elapsedMillis;

    LinkedList<Integer> amplitudes = new LinkedList<>();

    private float barRadius;

    private int color;

    private int barCount = 20;

    private float strokeWidth;

    private float barGap;

    private Paint paint;

    private Runnable recordRunnable;

    /**
     * Volatile so the running loop sees a replacement thread and exits.
     */
    private volatile Thread recordThread;

    private int textColor;

    public HorVoiceView(Context context) {
        this(context, null);
    }

    public HorVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        for (int i = 0; i < barCount; i++) {
            amplitudes.add(1);
        }

        paint = new Paint();
        recordRunnable = new Runnable() {
            @Override
            public void run() {
                // This runs on a background thread until recording is false. Each pass adds 200 to
                // elapsedMillis and sleeps 200 ms.
                while (recording && Thread.currentThread() == recordThread) {
                    elapsedMillis = elapsedMillis + 200;
                    // Whole seconds, zero-padded below 10: 2400 ms gives "02", 12000 ms gives
                    // "12".
                    timeText = elapsedMillis / 1000 < 10 ? "0" + elapsedMillis / 1000 : elapsedMillis / 1000 + "";
                    addElement(1);
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // postInvalidate because this runs off the UI thread.
                    postInvalidate();

                }
            }
        };

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorVoiceView);
        color = a.getColor(R.styleable.HorVoiceView_hvv_color, Color.BLACK);
        strokeWidth = a.getDimension(R.styleable.HorVoiceView_hvv_strokeWidth, 35F);
        barUnit = a.getDimension(R.styleable.HorVoiceView_hvv_barUnit, 8F);
        barRadius = a.getDimension(R.styleable.HorVoiceView_hvv_barUnit, 32F);
        barGap = a.getDimension(R.styleable.HorVoiceView_hvv_barGap, 45F);
        textColor = a.getColor(R.styleable.HorVoiceView_hvv_textColor, Color.BLACK);
        a.recycle();

    }

    /**
     * Divides by 8 with a floor of 1: 40 becomes 5, 7 becomes 1. removeLast needs a non-empty
     * list, which the constructor and stopRecord keep at barCount entries.
     */
    public synchronized void addElement(Integer soundValue) {
        amplitudes.removeLast();// remove last element
        amplitudes.add(0, soundValue / 8 >= 1 ? soundValue / 8 : 1); // add first element
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight() / 2;

        if (width > 0) {
            // Integer division: width 400 with 20 bars gives a unit of 10.
            barUnit = width / (barCount * 2);
        }

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        for (int x = 0; x < amplitudes.size(); x++) {
            // Each bar is strokeWidth wide, starts 2*barUnit after the previous one, and is
            // centred on half the view height with a height of amplitude*barUnit, e.g. amplitude 5
            // at unit 10 spans 25 px above and below the centre.
            RectF rect = new RectF(x * 2 * barUnit + strokeWidth, height - amplitudes.get(x) * barUnit / 2, x * 2
                    * barUnit + strokeWidth * 2, height + amplitudes.get(x) * barUnit / 2);
            canvas.drawRoundRect(rect, 8, 8, paint);
        }
    }

    public synchronized void setText(String text) {
        this.timeText = text;
        postInvalidate();
    }

    public synchronized void startRecording() {
        elapsedMillis = 0;
        recording = true;
        // The loop stops when stopRecord clears the recording flag or a newer thread replaces it.
        recordThread = new Thread(recordRunnable);
        recordThread.start();
    }

    public synchronized void stopRecord() {
        recording = false;
        // Refill with ones so the bars draw flat and addElement still has an element to drop.
        amplitudes.clear();
        for (int i = 0; i < barCount; i++) {
            amplitudes.add(1);
        }
        timeText = "00";
        postInvalidate();
    }

}
