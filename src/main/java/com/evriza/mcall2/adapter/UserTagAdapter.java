/*
 * Shows text tags in a RecyclerView, binding each into an inflated tag item with a fixed
 * background drawable. The list is given at construction and replaced wholesale by notifyData,
 * which redraws every row.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.orhanobut.logger.Logger;

import java.util.List;

public class UserTagAdapter extends RecyclerView.Adapter<UserTagAdapter.TagViewHolder> {

    private Context context;
    private List<String> tags;

    public UserTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        // tags must be non-null, whether it comes from the constructor or from notifyData, or this
        // call throws.
        return tags.size();
    }

    public void notifyData(List<String> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(TagViewHolder holder, final int position) {
        holder.tagText.setText(tags.get(position));
        Logger.d("个人专长 ---- " + tags.get(position));
        // The background is set on every bind, so recycled views get the same drawable.
        holder.tagText.setBackground(context.getResources().getDrawable(R.drawable.push_user_tag));


    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the parent's layout params and
        // leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag_push_user, parent, false);
        TagViewHolder viewHolder = new TagViewHolder(view);
        return viewHolder;
    }

    class TagViewHolder extends RecyclerView.ViewHolder{

        private TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);
            // txt_hoby is the only view the holder keeps.
            tagText = (TextView) itemView.findViewById(R.id.txt_hoby);
        }
    }


    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        /**
         * Receives the position of the tapped row.
         */
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
