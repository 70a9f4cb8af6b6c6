/*
 * Stand-in for EaseUI's EaseEmojiconMenu (com.hyphenate.easeui.widget.emojicon): the emoji panel,
 * a grid of the groups' emojis with a delete key at the end.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
    private static final String DELETE_KEY = "\u232B";

    private final List<EaseEmojicon> emojicons = new ArrayList<>();

    public EaseEmojiconMenu(Context context) {
        this(context, null);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        emojicons.clear();
        if (groupEntities != null) {
            for (EaseEmojiconGroupEntity group : groupEntities) {
                emojicons.addAll(group.getEmojiconList());
            }
        }
        // A single grid holds every group's emojis in this stub, while EaseUI's menu pages them
        // and gives each group a tab.
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        int pad = EaseCommonUtils.dip2px(getContext(), 8);
        grid.setPadding(pad, pad, pad, pad);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojicons.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < emojicons.size() ? emojicons.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(22);
                view.setText(position < emojicons.size() ? emojicons.get(position).getEmojiText() : DELETE_KEY);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            if (position < emojicons.size()) {
                listener.onExpressionClicked(emojicons.get(position));
            } else {
                listener.onDeleteImageClicked();
            }
        });
        removeAllViews();
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, EaseCommonUtils.dip2px(getContext(), 200)));
    }
}
