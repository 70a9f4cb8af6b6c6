/*
 * A RecyclerView that scrolls itself right by 50 pixels every 300 ms after a 1000 ms first delay,
 * driven by an RxJava interval observed on the main thread. It swallows all touch input and
 * reports each finger lift to an optional RollClickListener instead of passing it to its children.
 */
package com.evriza.mcall2.view.recycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 自动向右滑动
 */
public class AutoRollRecycleView extends RecyclerView {

    private Disposable scrollSubscription = null;
    private RollClickListener clickListener;

    public AutoRollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void start() {
        // The earlier subscription is disposed first so repeated start calls do not stack timers.
        if (scrollSubscription != null && !scrollSubscription.isDisposed()) {
            scrollSubscription.dispose();
        }
        scrollSubscription = Observable
                .interval(1000, 300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::autoRollStep);

    }


    private void autoRollStep(Long aLong) {

        // Each tick is a linear 50 px horizontal smooth scroll, about 167 px per second at one
        // tick every 300 ms.
        this.smoothScrollBy(50, 0, new LinearInterpolator());
    }


    public void stop() {
        if (scrollSubscription != null && !scrollSubscription.isDisposed()) {
            scrollSubscription.dispose();
            // Cleared after disposal so start and stop can be called again later.
            scrollSubscription = null;

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.onClick();

        }
        // Returning true without calling super keeps every touch from the list and its children.
        // Only ACTION_UP fires the callback.
        return true;
    }

    /**
     * This overloads rather than overrides View.setOnClickListener, because the parameter type
     * differs.
     */
    public void setOnClickListener(RollClickListener clickListener) {
        this.clickListener = clickListener;

    }

    public interface RollClickListener {
        void onClick();
    }
}
