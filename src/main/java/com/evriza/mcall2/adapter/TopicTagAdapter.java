/*
 * Shows a row of text tags in a RecyclerView, styled by an adapter-wide type. Type 4 inflates a
 * different item layout. Types 1 to 3 use one layout and give the first four tags coloured
 * backgrounds, drawn in a different order for each type. notifyData replaces the tag list and
 * redraws every row.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.orhanobut.logger.Logger;

import java.util.List;

public class TopicTagAdapter extends RecyclerView.Adapter<TopicTagAdapter.TagViewHolder> {
    private Context context;
    private List<String> tags;
    /**
     * Applies to every row. It selects both the item layout and the background order.
     */
    private int type;
    private OnItemClickListener listener;

    public TopicTagAdapter(Context context, List<String> tags, int type) {
        this.context = context;
        this.tags = tags;
        this.type = type;
    }


    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        //是否为新手福利
        Logger.d("新手福利 --- " + type);
        // Because type is fixed for the adapter, all rows share the same layout and viewType is
        // never read.
        if (type == 4) {
            // Inflated without a parent, so the item's root layout parameters are not taken from
            // the RecyclerView.
            view = View.inflate(context, R.layout.boon_tag_item, null);
        } else {
            view = View.inflate(context, R.layout.info_topic_tag_item, null);
        }


        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        holder.tagText.setText(tags.get(position));
        Logger.d("个人专长 ---- " + tags.get(position));
        // Type 4, and any value other than 1 to 3, sets no background, so tags keep the layout's
        // own background.
        switch (type) {
            case 1:
                setTagBackgroundType1(holder, position);
                break;
            case 2:
                setTagBackgroundType2(holder, position);
                break;
            case 3:
                setTagBackgroundType3(holder, position);
                break;
        }

    }

    /**
     * Type 1 uses backgrounds one, two, three, four for positions 0 to 3. A tag at position 4 or
     * later gets no background set here.
     */
    private void setTagBackgroundType1(TagViewHolder holder, int position) {
        switch (position) {
            case 0:
                holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.user_info_tag_one));
                break;
            case 1:
                holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.user_info_tag_two));
                break;
            case 2:
                holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.user_info_tag_three));
                break;
            case 3:
                holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.user_info_tag_four));
                break;
        }
    }

    /**
     * Type 2 uses the order three, one, four, two; for example, position 1 gets background one.
     */
    private void setTagBackgroundType2(TagViewHolder holder, int position) {
        switch (position) {
            case 0:
                holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.user_info_tag_three));
                break;
            case 1:
                holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.user_info_tag_one));
                break;
            case 2:
                holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.user_info_tag_four));
                break;
            case 3:
                holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.user_info_tag_two));
                break;

        }
    }

    /**
     * Type 3 uses the reverse of type 1 (four, three, two, one), so position 0 gets background
     * four.
     */
    private void setTagBackgroundType3(TagViewHolder holder, int position) {
        switch (position) {
            case 0:
                holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.user_info_tag_four));
                break;
            case 1:
                holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.user_info_tag_three));
                break;
            case 2:
                holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.user_info_tag_two));
                break;
            case 3:
                holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.user_info_tag_one));
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so the tags passed to the constructor or to notifyData must not
        // be null.
        return tags.size();
    }

    public void notifyData(List<String> tags) {
        // Keeps the given list reference and redraws every row.
        this.tags = tags;
        notifyDataSetChanged();
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);
            // Both the boon_tag_item and info_topic_tag_item layouts must contain a txt_hoby text
            // view, since the holder reads that view from either one.
            tagText = itemView.findViewById(R.id.txt_hoby);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stores the click callback for tag taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
