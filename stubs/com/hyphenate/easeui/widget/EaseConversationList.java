/*
 * Stand-in for EaseUI's EaseConversationList (com.hyphenate.easeui.widget) as the app customised
 * it: the list of conversations. Each row is the layout ease_row_chat_history, filled by the app's
 * own ConversationAdapter (peer, unread badge, digest or draft, time); a tap on a row's avatar
 * goes to the ChildClickListener.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.adapter.ConversationAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EaseConversationList extends ListView {

    public interface ChildClickListener {
        void onChildClick(int position);
    }

    /** Gives the list the row binding of the app's ConversationAdapter. */
    private static class RowBinder extends ConversationAdapter {
        RowBinder(Context context) {
            super(context);
        }

        void bind(BaseViewHolder holder, EMConversation conversation) {
            convert(holder, conversation);
        }
    }

    private List<EMConversation> conversations = new ArrayList<>();
    private final RowBinder binder;
    private ChildClickListener childClickListener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
                view.setTag(new BaseViewHolder(view));
            }
            binder.bind((BaseViewHolder) view.getTag(), getItem(position));
            View avatar = view.findViewById(R.id.avatar);
            if (avatar != null) {
                avatar.setOnClickListener(v -> {
                    if (childClickListener != null) {
                        childClickListener.onChildClick(position);
                    }
                });
            }
            return view;
        }
    };

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        binder = new RowBinder(context);
    }

    /** Shows the given list; refresh() redraws it after it changed. */
    public void init(List<EMConversation> conversationList) {
        this.conversations = conversationList;
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /** Drafts by conversation id; a row with a draft shows it instead of the last message. */
    public void setDraftDataChange(Map<String, String> drafts) {
        binder.draftDataChange(drafts);
        adapter.notifyDataSetChanged();
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }
}
