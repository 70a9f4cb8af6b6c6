/*
 * Stand-in for EaseUI's EaseChatPrimaryMenuBase (com.hyphenate.easeui.widget) as the app
 * customised it: the base of an input row (the text field, send and voice buttons) that reports
 * to its EaseChatPrimaryMenuListener. The app's VoiceCommentInputMenu extends it; EaseChatInputMenu
 * has a default one.
 */
package com.hyphenate.easeui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {

    public interface EaseChatPrimaryMenuListener {
        void onSendBtnClicked(String content);

        void onToggleVoiceBtnClicked();

        void onToggleExtendClicked();

        void onToggleEmojiconClicked();

        void onEditTextClicked();

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    /** The shortcuts of the one-to-one chat's input row. */
    public interface SingleChatListener {
        void call();

        void getPicture();

        void getVideo();

        void sendGift();

        void takePhoto();
    }

    protected EaseChatPrimaryMenuListener listener;
    protected SingleChatListener singleChatListener;
    protected Runnable callTipsCloseListener;

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    public void setSingleChatListener(SingleChatListener singleChatListener) {
        this.singleChatListener = singleChatListener;
    }

    /** Called when the user closes the call tips. */
    public void setCallTipsCloseListener(Runnable callTipsCloseListener) {
        this.callTipsCloseListener = callTipsCloseListener;
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getContext() instanceof Activity ? ((Activity) getContext()).getCurrentFocus() : null;
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindowToken(), 0);
        }
    }

    public abstract void onEmojiconInputEvent(CharSequence emojiContent);

    public abstract void onEmojiconDeleteEvent();

    public abstract void onExtendMenuContainerHide();

    public abstract void onTextInsert(CharSequence text);

    public abstract EditText getEditText();

    /** The bar above the input row that suggests a voice call. */
    public abstract RelativeLayout getCallTipsView();

    public abstract TextView getTvCallTips();
}
