package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.mitetia.mlyy.R;

/**
 * 主播输入菜单
 */

public class LiveAuthorInputMenu extends LinearLayout {

    protected LayoutInflater inflater;

    public LiveAuthorInputMenu(Context context) {
        super(context);
        initViews(context, null);
    }

    public LiveAuthorInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Unlike the other two constructors this one does not call initViews, so the layout is not
     * inflated and inflater stays null.
     */
    public LiveAuthorInputMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // attrs is accepted but not read.
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.live_author_input_menu, this);
    }

}
