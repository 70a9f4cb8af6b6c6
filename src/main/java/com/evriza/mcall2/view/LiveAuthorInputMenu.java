/*
 * Input menu with no logic of its own: all of its content is the live_author_input_menu layout,
 * inflated into this view.
 */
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

    /**
     * Set in initViews and kept protected, so subclasses can inflate further views with it.
     */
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
     * Like the other two constructors this one calls initViews, so the layout is inflated and
     * inflater is set.
     */
    public LiveAuthorInputMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    /**
     * attrs is passed in but not read; only the context is used for inflation.
     */
    private void initViews(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.live_author_input_menu, this);
    }

}
