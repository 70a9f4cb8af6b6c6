/*
 * Stand-in for EaseUI's EaseChatInputMenu (com.hyphenate.easeui.widget) as the app customised
 * it: the input row (EaseChatPrimaryMenu) with, below it, the extend menu or the emoji panel. It
 * hands what the user sends to its ChatInputMenuListener.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stacks the input row over a container holding the extend grid and the emoji panel, all of it
 * hidden at first. init acts only once: it fills the emoji panel (one default group when given
 * null) and sets up the grid. It also routes sends and press-to-speak touches to the
 * ChatInputMenuListener, and the voice and text taps hide the container. toggle shows the chosen
 * panel and hides the keyboard, or hides everything if that panel is already showing, and reports
 * emoji-panel changes to EmojiIconListener.
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    /** Told when the emoji panel is shown (true) or hidden (false). */
    public interface EmojiIconListener {
        void onEmojiIconToggled(boolean show);
    }

    private final EaseChatPrimaryMenu primaryMenu;
    private final FrameLayout extendMenuContainer;
    private final EaseChatExtendMenu extendMenu;
    private final EaseEmojiconMenu emojiconMenu;
    private ChatInputMenuListener listener;
    private EmojiIconListener emojiIconListener;
    private boolean inited;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenuContainer = new FrameLayout(context);
        extendMenuContainer.setVisibility(GONE);
        extendMenu = new EaseChatExtendMenu(context);
        emojiconMenu = new EaseEmojiconMenu(context);
        emojiconMenu.setVisibility(GONE);
        extendMenuContainer.addView(extendMenu);
        extendMenuContainer.addView(emojiconMenu);
        addView(extendMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the menu up once; without groups the emoji panel shows the default emojis. */
    public void init(List<EaseEmojiconGroupEntity> emojiconGroupList) {
        if (inited) {
            return;
        }
        if (emojiconGroupList == null) {
            emojiconGroupList = new ArrayList<>();
            emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        }
        emojiconMenu.init(emojiconGroupList);
        extendMenu.init();
        primaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {
            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }

            @Override
            public void onToggleVoiceBtnClicked() {
                hideExtendMenuContainer();
            }

            @Override
            public void onToggleExtendClicked() {
                toggle(extendMenu);
            }

            @Override
            public void onToggleEmojiconClicked() {
                toggle(emojiconMenu);
            }

            @Override
            public void onEditTextClicked() {
                hideExtendMenuContainer();
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    primaryMenu.onEmojiconInputEvent(EaseSmileUtils.getSmiledText(getContext(), emojicon.getEmojiText()));
                } else if (listener != null) {
                    listener.onBigExpressionClicked(emojicon);
                }
            }

            @Override
            public void onDeleteImageClicked() {
                primaryMenu.onEmojiconDeleteEvent();
            }
        });
        inited = true;
    }

    /** Shows the given panel under the input row, or hides it when it is showing. */
    private void toggle(View panel) {
        boolean show = extendMenuContainer.getVisibility() != VISIBLE || panel.getVisibility() != VISIBLE;
        if (show) {
            primaryMenu.hideKeyboard();
            extendMenu.setVisibility(panel == extendMenu ? VISIBLE : GONE);
            emojiconMenu.setVisibility(panel == emojiconMenu ? VISIBLE : GONE);
            extendMenuContainer.setVisibility(VISIBLE);
        } else {
            hideExtendMenuContainer();
        }
        if (panel == emojiconMenu && emojiIconListener != null) {
            emojiIconListener.onEmojiIconToggled(show);
        }
    }

    public void registerExtendMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(name, drawableRes, itemId, listener);
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
        emojiconMenu.setVisibility(GONE);
        extendMenuContainer.setVisibility(GONE);
        primaryMenu.onExtendMenuContainerHide();
    }

    public EaseChatPrimaryMenuBase getPrimaryMenu() {
        return primaryMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void setEmojiIconListener(EmojiIconListener emojiIconListener) {
        this.emojiIconListener = emojiIconListener;
    }
}
