/*
 * Keeps a RecyclerView drifting horizontally by 50 pixels on each tick of an RxJava interval:
 * first tick after 1000 ms, then every 300 ms on the main thread. Touches never reach the list
 * itself; each ACTION_UP is forwarded to a ScrollClickListener if one is set.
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

public class AutoScrollRecycleView extends RecyclerView {

    private Disposable scrollSubscription = null;
    private ScrollClickListener clickListener;

    public AutoScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void start() {
        // Any running timer is disposed before a new one is made, so only one drives the scroll.
        if (scrollSubscription != null && !scrollSubscription.isDisposed()) {
            scrollSubscription.dispose();
        }
        scrollSubscription = Observable
                .interval(1000, 300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::autoScrollStep);

    }


    private void autoScrollStep(Long aLong) {

        // The linear interpolator keeps each 50 px step at a steady speed.
        this.smoothScrollBy(50, 0, new LinearInterpolator());
    }


    public void stop() {
        if (scrollSubscription != null && !scrollSubscription.isDisposed()) {
            scrollSubscription.dispose();
            // Set to null so a later stop does nothing and start builds a fresh timer.
            scrollSubscription = null;

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.onClick();

        }
        // Consuming every event without calling super blocks scrolling and child clicks alike.
        return true;
    }

    /**
     * The parameter type differs from View.setOnClickListener, so this is a separate overload.
     */
    public void setOnClickListener(ScrollClickListener clickListener) {
        this.clickListener = clickListener;

    }

    public interface ScrollClickListener {
        void onClick();
    }
}
