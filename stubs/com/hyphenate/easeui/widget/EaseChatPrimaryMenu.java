/*
 * Part of the EaseUI stand-in (com.hyphenate.easeui.widget): the default input row of
 * EaseChatInputMenu, built in code. From top: the call tips bar (hidden until the chat shows it),
 * the row with the voice/keyboard switch, the text field or the press-to-speak button, the emoji,
 * send and more buttons, and, once a SingleChatListener is set, the one-to-one chat's shortcuts.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseChatPrimaryMenu extends EaseChatPrimaryMenuBase {
    private final RelativeLayout callTipsView;
    private final TextView tvCallTips;
    private final EditText editText;
    private final Button pressToSpeakBtn;
    private final TextView voiceBtn;
    private final TextView sendBtn;
    private final LinearLayout shortcuts;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int pad = EaseCommonUtils.dip2px(context, 8);

        callTipsView = new RelativeLayout(context);
        callTipsView.setBackgroundColor(Color.parseColor("#fff3f5"));
        callTipsView.setPadding(pad, pad / 2, pad, pad / 2);
        callTipsView.setVisibility(GONE);
        tvCallTips = new TextView(context);
        callTipsView.addView(tvCallTips);
        TextView close = textButton(context, "\u2715");
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        callTipsView.addView(close, closeParams);
        close.setOnClickListener(v -> {
            if (callTipsCloseListener != null) {
                callTipsCloseListener.run();
            }
        });
        content.addView(callTipsView);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        voiceBtn = textButton(context, "语音");
        row.addView(voiceBtn);
        editText = new EditText(context);
        editText.setMaxLines(4);
        row.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pressToSpeakBtn = new Button(context);
        pressToSpeakBtn.setText("按住 说话");
        pressToSpeakBtn.setVisibility(GONE);
        row.addView(pressToSpeakBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView emojiBtn = textButton(context, "\u263A");
        row.addView(emojiBtn);
        sendBtn = textButton(context, "发送");
        sendBtn.setTextColor(Color.parseColor("#ff7591"));
        sendBtn.setEnabled(false);
        row.addView(sendBtn);
        TextView moreBtn = textButton(context, "+");
        row.addView(moreBtn);
        content.addView(row);

        shortcuts = new LinearLayout(context);
        shortcuts.setVisibility(GONE);
        addShortcut(context, "图片", () -> singleChatListener.getPicture());
        addShortcut(context, "拍照", () -> singleChatListener.takePhoto());
        addShortcut(context, "视频", () -> singleChatListener.getVideo());
        addShortcut(context, "礼物", () -> singleChatListener.sendGift());
        addShortcut(context, "电话", () -> singleChatListener.call());
        content.addView(shortcuts);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendBtn.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditTextClicked();
            }
        });
        sendBtn.setOnClickListener(v -> {
            String text = editText.getText().toString();
            editText.setText("");
            if (listener != null) {
                listener.onSendBtnClicked(text);
            }
        });
        voiceBtn.setOnClickListener(v -> {
            boolean toVoice = pressToSpeakBtn.getVisibility() != VISIBLE;
            pressToSpeakBtn.setVisibility(toVoice ? VISIBLE : GONE);
            editText.setVisibility(toVoice ? GONE : VISIBLE);
            voiceBtn.setText(toVoice ? "键盘" : "语音");
            if (toVoice) {
                hideKeyboard();
            }
            if (listener != null) {
                listener.onToggleVoiceBtnClicked();
            }
        });
        pressToSpeakBtn.setOnTouchListener((v, event) -> listener != null && listener.onPressToSpeakBtnTouch(v, event));
        emojiBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onToggleEmojiconClicked();
            }
        });
        moreBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onToggleExtendClicked();
            }
        });
    }

    private static TextView textButton(Context context, String text) {
        TextView button = new TextView(context);
        int pad = EaseCommonUtils.dip2px(context, 8);
        button.setPadding(pad, pad, pad, pad);
        button.setTextSize(16);
        button.setText(text);
        return button;
    }

    private void addShortcut(Context context, String name, Runnable action) {
        TextView button = textButton(context, name);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(v -> action.run());
        shortcuts.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void setSingleChatListener(SingleChatListener singleChatListener) {
        super.setSingleChatListener(singleChatListener);
        shortcuts.setVisibility(singleChatListener == null ? GONE : VISIBLE);
    }

    @Override
    public void onEmojiconInputEvent(CharSequence emojiContent) {
        editText.append(emojiContent);
    }

    @Override
    public void onEmojiconDeleteEvent() {
        if (!TextUtils.isEmpty(editText.getText())) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    @Override
    public void onExtendMenuContainerHide() {
    }

    @Override
    public void onTextInsert(CharSequence text) {
        // Inserts at the cursor, or at the start when the field has no selection (-1 becomes 0),
        // and stays in the current mode; EaseUI's version also switches the row back to keyboard
        // mode after inserting.
        editText.getEditableText().insert(Math.max(editText.getSelectionStart(), 0), text);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public RelativeLayout getCallTipsView() {
        return callTipsView;
    }

    @Override
    public TextView getTvCallTips() {
        return tvCallTips;
    }
}
