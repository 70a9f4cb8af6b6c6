/*
 * A RecyclerView that, once started, smooth-scrolls one item further every 4000 ms. It does this
 * by reposting a Runnable on its own message queue, and the running and active flags gate every
 * tick. recovery rounds the scroll position up to the next multiple of a given count.
 */
package com.evriza.mcall2.view.recycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;

/**
 * 自动轮询RecycleView
 */
public class AutoPollRecyclerView extends RecyclerView {

    private boolean active;//是否活动
    private boolean running = false;//是否启动
    /**
     * Adapter position of the last automatic scroll. It grows by one each tick and is not wrapped
     * here.
     */
    private int scrollPosition = 0;
    PollTask pollTask = new PollTask(this);//轮询定时器
    @SuppressWarnings("unused")
    private final int touchSlop;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * 轮询任务，达到间隔时间smoothScrollToPosition
     */
    static class PollTask implements Runnable {
        /**
         * The view is held weakly so a queued task does not keep it alive, and the chain ends once
         * the view is collected.
         */
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public PollTask(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (view != null && view.running && view.active) {
                view.smoothScrollToPosition(++view.scrollPosition);
                // Reposting itself keeps the loop going until stop clears running or removes the
                // queued task.
                view.postDelayed(view.pollTask, 4000);
            }
        }
    }

    public void start() {
        // Stopping first removes a queued task, so two chains never run side by side.
        if (running)
            stop();
        active = true;
        running = true;
        postDelayed(pollTask, 4000);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    /**
     * 恢复滑动
     */
    public void recovery(int count) {
        // Example: count 5 and scrollPosition 7 give move ((7/5)+1)*5 = 10. At exactly 10 nothing
        // moves, and a count of 0 throws ArithmeticException.
        if ((scrollPosition % count) != 0) {
            int move = ((scrollPosition / count) + 1) * count;
            smoothScrollToPosition(move);
            scrollPosition = move;
        }
    }
}
