/*
 * An input bar that switches between typing text and a press-to-speak button, and passes user
 * actions to the listener held by EaseChatPrimaryMenuBase. initView inflates the layout and wires
 * the click, touch, key and editor-action handlers, and onClick dispatches each tap by view id to
 * the mode switches and listener callbacks. Text is sent from the send button or from an editor
 * action: the field is read, cleared and passed to onSendBtnClicked. The key listener and
 * onEditorAction share ctrlPressed. The face-icon pair is kept with one icon visible and the other
 * invisible by showNormalFaceImage and showSelectedFaceImage.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.AppUtils;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenuBase;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.util.EMLog;

public class VoiceCommentInputMenu extends EaseChatPrimaryMenuBase implements View.OnClickListener {

    private Context context;
    private EditText editText;
    private View keyboardModeBtn;
    private RelativeLayout editTextLayout;
    private View voiceModeBtn;
    private TextView sendBtn;
    private Button moreBtn;
    private RelativeLayout faceLayout;
    private View pressToSpeakBtn;
    private ImageView faceNormalIcon;
    private ImageView keyboardIcon;
    /**
     * Set on key-down and cleared on key-up of keys reported as KEYCODE_UNKNOWN. onEditorAction
     * reads it to decide whether an Enter key-down sends.
     */
    private boolean ctrlPressed;

    /**
     * Receives no attributes, so initView gets null attrs.
     */
    public VoiceCommentInputMenu(Context context) {
        super(context);
        this.ctrlPressed = false;
        this.initView(context, (AttributeSet)null);
    }

    /**
     * Passes defStyleAttr 0 to the three-argument constructor.
     */
    public VoiceCommentInputMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceCommentInputMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ctrlPressed = false;
        this.initView(context, attrs);
    }

    /**
     * Every view field comes from findViewById here, so this must run before any other method. The
     * layout is inflated with this view as its parent.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.voice_comment_input_menu, this);
        this.editText = (EditText)this.findViewById(R.id.et_sendmessage);
        this.keyboardModeBtn = this.findViewById(R.id.btn_set_mode_keyboard);
        this.editTextLayout = (RelativeLayout)this.findViewById(R.id.edittext_layout);
        this.voiceModeBtn = this.findViewById(R.id.btn_set_mode_voice);
        this.sendBtn = (TextView)this.findViewById(R.id.btn_send);
        this.pressToSpeakBtn = this.findViewById(R.id.btn_press_to_speak);
        this.faceNormalIcon = (ImageView)this.findViewById(R.id.iv_face_normal);
        this.keyboardIcon = (ImageView)this.findViewById(R.id.iv_keyboard);
        this.faceLayout = (RelativeLayout)this.findViewById(R.id.rl_face);
        this.moreBtn = (Button)this.findViewById(R.id.btn_more);
        // These five taps all go to onClick, which tells them apart by view id.
        this.sendBtn.setOnClickListener(this);
        this.keyboardModeBtn.setOnClickListener(this);
        this.voiceModeBtn.setOnClickListener(this);
        this.moreBtn.setOnClickListener(this);
        this.faceLayout.setOnClickListener(this);
        this.editText.setOnClickListener(this);
        // Focus starts in the text field.
        this.editText.requestFocus();
        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Non-empty text shows the send button, enables it and colors it pink. Empty text only
        // disables it and turns it gray, without hiding it; hiding happens in setModeKeyboard and
        // showVoiceMode. Typing "a" and deleting it leaves the button visible but disabled.
        this.editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)) {
                    VoiceCommentInputMenu.this.sendBtn.setVisibility(View.VISIBLE);
                    VoiceCommentInputMenu.this.sendBtn.setEnabled(true);
                    VoiceCommentInputMenu.this.sendBtn.setTextColor(ContextCompat.getColor(context,R.color.pink_protocol));
                } else {
                    VoiceCommentInputMenu.this.sendBtn.setEnabled(false);
                    VoiceCommentInputMenu.this.sendBtn.setTextColor(ContextCompat.getColor(context,R.color.gray_middle));
                }

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {}
        });
        this.editText.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                EMLog.d("key", "keyCode:" + keyCode + " action:" + event.getAction());
                // Returning false leaves every key for the EditText to handle.
                if(keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                    if(event.getAction() == KeyEvent.ACTION_DOWN) {
                        VoiceCommentInputMenu.this.ctrlPressed = true;
                    } else if(event.getAction() == KeyEvent.ACTION_UP) {
                        VoiceCommentInputMenu.this.ctrlPressed = false;
                    }
                }

                return false;
            }
        });
        // Both handlers are method references, so the logic lives in onEditorAction and
        // onPressToSpeakTouch below.
        this.editText.setOnEditorActionListener(this::onEditorAction);
        this.pressToSpeakBtn.setOnTouchListener(this::onPressToSpeakTouch);
    }

    /**
     * With no listener set this returns false, so the touch is not consumed.
     */
    private boolean onPressToSpeakTouch(View v, MotionEvent event) {
        return this.listener != null?this.listener.onPressToSpeakBtnTouch(v, event):false;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Editor actions that arrive without a KeyEvent are handled only for the send action
        // id.
        if(event == null && actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        } else {
            if(event != null) {
                EMLog.d("key", "keyCode:" + event.getKeyCode() + " action" + event.getAction() + " ctrl:" + this.ctrlPressed);
            }
            // Sends on IME_ACTION_SEND, or on an Enter key-down while ctrlPressed is set. listener
            // must already be set for this path.
            if(actionId != EditorInfo.IME_ACTION_SEND && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN || !this.ctrlPressed)) {
                return false;
            } else {
                // The text is read before the field is cleared, so the listener gets the typed
                // string while the field is already empty.
                String s = this.editText.getText().toString();
                this.editText.setText("");
                this.listener.onSendBtnClicked(s);
                return true;
            }
        }
    }

    /**
     * Voice mode hides the text layout and the send button, shows the press-to-speak button and
     * the keyboard-mode toggle, resets the face icons and hides the soft keyboard.
     */
    protected void showVoiceMode() {
        //友盟统计
        AppUtils.mobclickAgent(context,"voice_show_publish","切换声音评论");
        this.editTextLayout.setVisibility(GONE);
        this.voiceModeBtn.setVisibility(GONE);
        this.keyboardModeBtn.setVisibility(VISIBLE);
        this.sendBtn.setVisibility(GONE);
        this.pressToSpeakBtn.setVisibility(VISIBLE);
        this.faceNormalIcon.setVisibility(VISIBLE);
        this.keyboardIcon.setVisibility(INVISIBLE);
        this.hideKeyboard();
    }

    /**
     * Picks the branch from the current visibility of faceNormalIcon, so each call flips the pair.
     */
    protected void toggleFaceImage() {
        if(this.faceNormalIcon.getVisibility() == View.VISIBLE) {
            this.showSelectedFaceImage();
        } else {
            this.showNormalFaceImage();
        }

    }

    public View getButtonSetModeVoice() {
        return this.voiceModeBtn;
    }

    public EditText getEditText() {
        return this.editText;
    }

    public View getFaceLayout() {
        return this.faceLayout;
    }

    public RelativeLayout getCallTipsView() {
        return null;
    }

    public TextView getTvCallTips() {
        return null;
    }

    /**
     * No separate mode field exists; voice mode is read from whether pressToSpeakBtn is visible.
     */
    public boolean isModeVoice() {
        return this.pressToSpeakBtn.getVisibility() == View.VISIBLE;
    }

    public void onClick(View v) {
        switch (v.getId()){
            // This is the same read, clear and send sequence as the editor action, but skipped
            // when no listener is set.
            case R.id.btn_send:
                if(this.listener != null) {
                    String s = this.editText.getText().toString();
                    this.editText.setText("");
                    this.listener.onSendBtnClicked(s);
                }
                break;
            // Switches to voice mode first, then resets the face icons, then notifies the
            // listener.
            case R.id.btn_set_mode_voice:
                EaseCommonUtils.mobclickAgent(getContext(),"single_chat","点击声音输入");
                this.showVoiceMode();
                this.showNormalFaceImage();
                if(this.listener != null){
                    this.listener.onToggleVoiceBtnClicked();
                }
                break;
            // Both mode toggles report to the listener through the same onToggleVoiceBtnClicked
            // callback.
            case R.id.btn_set_mode_keyboard:
                this.setModeKeyboard();
                this.showNormalFaceImage();
                if(listener != null){
                    this.listener.onToggleVoiceBtnClicked();
                }
                break;
            // Restores the text-mode layout but, unlike setModeKeyboard, neither requests focus
            // nor updates the send button.
            case R.id.btn_more:
                this.voiceModeBtn.setVisibility(View.VISIBLE);
                this.keyboardModeBtn.setVisibility(View.GONE);
                this.editTextLayout.setVisibility(View.VISIBLE);
                this.pressToSpeakBtn.setVisibility(View.GONE);
                this.showNormalFaceImage();
                if(this.listener != null) {
                    this.listener.onToggleExtendClicked();
                }
                break;
            case R.id.et_sendmessage:
                this.faceNormalIcon.setVisibility(View.VISIBLE);
                this.keyboardIcon.setVisibility(View.INVISIBLE);
                if(this.listener != null) {
                    this.listener.onEditTextClicked();
                }
                break;
            case R.id.rl_face:
                this.toggleFaceImage();
                if(this.listener != null) {
                    this.listener.onToggleEmojiconClicked();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the field is empty.
     */
    public void onEmojiconDeleteEvent() {
        if(!TextUtils.isEmpty(this.editText.getText())) {
            // Sends a single key-down of KEYCODE_DEL. This removes one character before the
            // cursor. No key-up is sent.
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            this.editText.dispatchKeyEvent(event);
        }

    }

    /**
     * Appends at the end of the text whatever the cursor position, unlike onTextInsert.
     */
    public void onEmojiconInputEvent(CharSequence emojiContent) {
        this.editText.append(emojiContent);
    }

    public void onExtendMenuContainerHide() {
        this.showNormalFaceImage();
    }

    /**
     * Inserts at the selection start and then switches to keyboard mode, so the text field is
     * shown and the send button matches the new text.
     */
    public void onTextInsert(CharSequence text) {
        int start = this.editText.getSelectionStart();
        Editable editable = this.editText.getEditableText();
        editable.insert(start, text);
        this.setModeKeyboard();
    }

    /**
     * Send-button visibility follows the current text: empty hides it and any text shows it.
     */
    public void setModeKeyboard() {
        this.editTextLayout.setVisibility(View.VISIBLE);
        this.keyboardModeBtn.setVisibility(View.GONE);
        this.voiceModeBtn.setVisibility(View.VISIBLE);
        this.editText.requestFocus();
        this.pressToSpeakBtn.setVisibility(View.GONE);
        if(TextUtils.isEmpty(this.editText.getText())) {
            this.sendBtn.setVisibility(View.GONE);
        } else {
            this.sendBtn.setVisibility(View.VISIBLE);
        }

    }

    public void setPressToSpeakRecorderView(EaseVoiceRecorderView voiceRecorderView) {
    }

    /**
     * The two icons always take opposite states: normal face visible and keyboard invisible here,
     * reversed in showSelectedFaceImage.
     */
    public void showNormalFaceImage() {
        this.faceNormalIcon.setVisibility(View.VISIBLE);
        this.keyboardIcon.setVisibility(View.INVISIBLE);
    }

    public void showSelectedFaceImage() {
        this.faceNormalIcon.setVisibility(View.INVISIBLE);
        this.keyboardIcon.setVisibility(View.VISIBLE);
    }
}
