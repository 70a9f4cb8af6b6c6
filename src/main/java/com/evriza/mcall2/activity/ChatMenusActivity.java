/*
 * Shows a context-menu screen for the chat message passed as the "message" extra and chooses its
 * layout by message type. The chosen action is sent back through setResult before the screen
 * finishes: 1 for copy, 2 for delete, 3 for forward and 4 for save.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.hyphenate.chat.EMMessage;

public class ChatMenusActivity extends MCallFragmentActivity {
    private View saveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must pass a message, since its type is read right away by the switch.
        EMMessage message = getIntent().getParcelableExtra("message");
        boolean ischatroom = getIntent().getBooleanExtra("ischatroom", false);
        switch (message.getType()) {
        case TXT:
            // 语音电话，视频电话不显示右键菜单
            if (!message.getBooleanAttribute("is_video_call", false)
                    && !message.getBooleanAttribute("is_voice_call", false))
                if (message.getBooleanAttribute("em_is_big_expression", false)) {
                    setContentView(R.layout.em_context_menu_for_image);
                } else {
                    setContentView(R.layout.em_context_menu_for_text);
                }
            break;
        case LOCATION:

            break;
        case IMAGE:
            setContentView(R.layout.em_context_menu_for_image);
            // Only the image layout looks up the save view; saveView stays null for every other
            // type.
            saveView = findViewById(R.id.save);
            break;

        case VOICE:
            setContentView(R.layout.em_context_menu_for_voice);
            break;
        case VIDEO:

            break;

        case FILE: // 目前不做右键
        default:

            break;
        }
    }

    /**
     * A touch that reaches the activity, meaning no view consumed it, ends the screen without
     * calling setResult, so the caller gets the default canceled result.
     */
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    /**
     * 复制
     * 
     * @param view
     */
    public void copy(View view) {
        setResult(1);
        finish();
    }

    /**
     * 删除
     * 
     * @param view
     */
    public void delete(View view) {
        setResult(2);
        finish();
    }

    /**
     * 转发
     * 
     * @param view
     */
    public void forward(View view) {
        setResult(3);
        finish();
    }

    /**
     * 保存
     * 
     * @param view
     */
    public void save(View view) {
        setResult(4);
        finish();
    }
}
