/*
 * Registers itself with the root view's tree observer when constructed. After each layout pass it
 * compares the window's visible bottom edge with the full root height. keyboardOpened keeps the
 * last state reported, so listeners hear only changes and not every layout.
 */
package com.evriza.mcall2.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a screen's root view and tells its listeners when the soft keyboard opens (with its
 * height) or closes: the keyboard is open while it covers more than a quarter of the root.
 */
public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private final List<KeyboardStateListener> listeners = new ArrayList<>();
    private boolean keyboardOpened;

    public SoftKeyboardHelper(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(KeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(KeyboardStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        // This is the part of the screen below the visible frame. On a 2000 px root, a frame
        // ending at 1200 leaves 800 px covered, which is more than 500, so the keyboard counts as
        // open with height 800.
        int covered = screenHeight - visible.bottom;
        if (!keyboardOpened && covered > screenHeight / 4) {
            keyboardOpened = true;
            // The loop walks a copy, so a listener may remove itself inside the callback.
            for (KeyboardStateListener l : new ArrayList<>(listeners)) {
                l.onSoftKeyboardOpened(covered);
            }
        } else if (keyboardOpened && covered <= screenHeight / 4) {
            keyboardOpened = false;
            for (KeyboardStateListener l : new ArrayList<>(listeners)) {
                l.onSoftKeyboardClosed();
            }
        }
    }

    public interface KeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
