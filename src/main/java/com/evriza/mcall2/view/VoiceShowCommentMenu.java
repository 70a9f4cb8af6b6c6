/*
 * A comment composer that hosts a VoiceCommentInputMenu in primaryMenuContainer and an emoji menu
 * in emojiconMenuContainer, and shows or hides extendMenuContainer for the emoji panel. The
 * primary menu and the emoji menu are created only by init, which must run before the other
 * methods and does its work only once. Events from the primary menu are forwarded to the
 * ChatInputMenuListener. An emoji pick goes back into the primary menu as text, or to the listener
 * when it is a big expression. selectEmoji records whether the emoji panel was opened through the
 * toggle.
 */
package com.evriza.mcall2.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.CommonUtils;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenuBase;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 声音秀评论输入控件
 */
public class VoiceShowCommentMenu extends LinearLayout {
    protected EaseEmojiconMenuBase emojiconMenu; // 表情菜单
    protected EaseChatExtendMenu extendMenu; // 功能菜单
    protected LayoutInflater inflater;
    protected VoiceCommentInputMenu chatPrimaryMenu;
    FrameLayout primaryMenuContainer; // 底部输入菜单容器
    FrameLayout emojiconMenuContainer; //表情菜单容器
    protected FrameLayout extendMenuContainer; // 底部拓展菜单容器
    /**
     * Used to delay showing the emoji panel in toggleEmojiconMenu.
     */
    private Handler handler = new Handler();
    private EaseChatInputMenu.ChatInputMenuListener chatInputMenuListener; //  聊天菜单监听事件
    private boolean inited; // 标注是否完成初始化
    private Context context;
    /**
     * Set true when the toggle opens the emoji panel and false when it closes it or setInputState
     * runs. Read through isSelectEmoji.
     */
    private boolean selectEmoji;
    public VoiceShowCommentMenu(Context context) {
        super(context);
        this.initView(context, (AttributeSet)null);
    }

    public VoiceShowCommentMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    /**
     * Ignores defStyleAttr and uses the two-argument constructor.
     */
    public VoiceShowCommentMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context,attrs);
    }

    /**
     * 初始化 view
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.inflater.inflate(R.layout.voice_comment_menu, this);
        this.primaryMenuContainer = (FrameLayout)this.findViewById(R.id.primary_menu_container);
        this.emojiconMenuContainer = (FrameLayout)this.findViewById(R.id.emojicon_menu_container);
        this.extendMenuContainer = (FrameLayout)this.findViewById(R.id.extend_menu_container);
        this.extendMenu = (EaseChatExtendMenu)this.findViewById(R.id.extend_menu);
    }

    /**
     * 隐藏输入键盘
     */
    private void hideInputKeyboard() {
        // Needs chatPrimaryMenu, which init creates.
        this.chatPrimaryMenu.hideKeyboard();
    }

    /**
     * 给控件添加监听事件
     */
    protected void setupMenuListeners() {
        this.chatPrimaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {
            public void onSendBtnClicked(String content) {
                if (chatInputMenuListener != null) {
                    chatInputMenuListener.onSendMessage(content);
                }
            }

            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                if (chatInputMenuListener != null) {
                    return chatInputMenuListener.onPressToSpeakBtnTouch(v, event);
                }
                return false;
            }

            public void onToggleEmojiconClicked() {
                toggleEmojiconMenu();
            }

            // Toggling voice, toggling the extend menu and tapping the edit text need nothing from
            // this container, so these callbacks are empty.
            public void onToggleVoiceBtnClicked() {
            }

            public void onToggleExtendClicked() {

            }


            public void onEditTextClicked() {
            }

        });
        this.emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // A non-big emoji whose emojiText is not null is turned into smiley text and added
                // to the field. A big expression goes to the listener, if one is set. Anything
                // else is ignored.
                if(emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    if(emojicon.getEmojiText() != null) {
                        chatPrimaryMenu.onEmojiconInputEvent(EaseSmileUtils.getSmiledText(context, emojicon.getEmojiText()));
                    }
                } else if(chatInputMenuListener != null) {
                    chatInputMenuListener.onBigExpressionClicked(emojicon);
                }

            }

            public void onDeleteImageClicked() {
                chatPrimaryMenu.onEmojiconDeleteEvent();
            }
        });
    }

    /**
     * 切换表情菜单按钮事件
     */
    protected void toggleEmojiconMenu() {
        // The branch is chosen by whether extendMenuContainer is visible, not by selectEmoji. When
        // it is hidden, the keyboard is hidden first, and 50 ms later the container is shown with
        // the emoji panel in place of the extend menu.
        if(this.extendMenuContainer.getVisibility() == View.GONE) {
            selectEmoji = true;
            this.hideInputKeyboard();
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    extendMenuContainer.setVisibility(View.VISIBLE);
                    extendMenu.setVisibility(View.GONE);
                    emojiconMenu.setVisibility(View.VISIBLE);
                }
            }, 50L);
        } else {
            // Casts context to Activity, so this branch requires the view to be built with an
            // Activity context.
            CommonUtils.showKeyboard((Activity) context,chatPrimaryMenu.getEditText());
            selectEmoji = false;
            // If the emoji panel is showing, the whole container closes. Otherwise the container
            // swaps the extend menu for the emoji panel while the keyboard is also requested.
            if(this.emojiconMenu.getVisibility() == View.VISIBLE) {
                this.extendMenuContainer.setVisibility(View.GONE);
                this.emojiconMenu.setVisibility(View.GONE);
            } else {
                this.extendMenu.setVisibility(View.GONE);
                this.emojiconMenu.setVisibility(View.VISIBLE);
            }
        }

    }

    public FrameLayout getChatExtendMenuContainer() {
        return this.extendMenuContainer;
    }

    public VoiceCommentInputMenu getChatPrimaryMenu() {
        return this.chatPrimaryMenu;
    }

    /**
     * Returns the same object as getChatPrimaryMenu, typed as the base class.
     */
    public EaseChatPrimaryMenuBase getPrimaryMenu() {
        return this.chatPrimaryMenu;
    }

    /**
     * Hides both menus and the container, then resets the primary menu's face icon.
     */
    public void hideExtendMenuContainer() {
        this.extendMenu.setVisibility(View.GONE);
        this.emojiconMenu.setVisibility(View.GONE);
        this.extendMenuContainer.setVisibility(View.GONE);
        this.chatPrimaryMenu.onExtendMenuContainerHide();
    }

    /**
     * Passing null makes init build the default emoji group.
     */
    public void init() {
        this.init((List)null);
    }

    @SuppressLint({"InflateParams"})
    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        // inited turns later calls into no-ops, so the menus are added to their containers only
        // once.
        if(!this.inited) {
            if(this.chatPrimaryMenu == null) {
                this.chatPrimaryMenu = (VoiceCommentInputMenu)this.inflater.inflate(R.layout.voice_comment_layout_menu, (ViewGroup)null);
            }

            this.primaryMenuContainer.addView(this.chatPrimaryMenu);
            if(this.emojiconMenu == null) {
                this.emojiconMenu = (EaseEmojiconMenu)this.inflater.inflate(R.layout.ease_layout_emojicon_menu, (ViewGroup)null);
                // Without groups from the caller, one group is built with the ee_1 icon and the
                // default emoji data.
                if(groupEntities == null) {
                    groupEntities = new ArrayList();
                    ((List)groupEntities).add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
                }

                ((EaseEmojiconMenu)this.emojiconMenu).init((List)groupEntities);
            }

            this.emojiconMenuContainer.addView(this.emojiconMenu);
            this.setupMenuListeners();
            this.extendMenu.init();
            this.inited = true;
        }

    }

    /**
     * Inserts at the cursor and switches the primary menu to keyboard mode.
     */
    public void insertText(String text) {
        this.getPrimaryMenu().onTextInsert(text);
    }

    /** 开启/关闭 表情键盘*/
    public boolean isSelectEmoji() {
        return this.selectEmoji;
    }

    /**
     * Returns false after closing an open container and true when nothing was open.
     */
    public boolean onBackPressed() {
        if(this.extendMenuContainer.getVisibility() == View.VISIBLE) {
            this.hideExtendMenuContainer();
            return false;
        } else {
            return true;
        }
    }

    public void setChatInputMenuListener(EaseChatInputMenu.ChatInputMenuListener listener) {
        this.chatInputMenuListener = listener;
    }

    /**
     * Hides the container and resets the face icon and selectEmoji, but leaves the emoji and
     * extend menu views in their current states.
     */
    public void setInputState() {
        this.chatPrimaryMenu.showNormalFaceImage();
        this.extendMenuContainer.setVisibility(View.GONE);
        this.selectEmoji = false;
    }

    public void setSelectEmoji(boolean selectEmoji) {
        this.selectEmoji = selectEmoji;
    }
}
