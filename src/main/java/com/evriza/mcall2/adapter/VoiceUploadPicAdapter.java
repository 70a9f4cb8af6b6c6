/*
 * List adapter for the photo slots of a voice description. The list is supplied only through
 * notifyDataSetChanged(List), and until then the adapter reports no items. Each entry is either
 * the add-button placeholder (isAdd), which shows a local drawable, or a photo loaded from its
 * URI. Inflated rows keep their ImageView in a ViewHolder stored as the view tag, so reused views
 * skip findViewById.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.VoiceUploadPicInfo;
import com.evriza.mcall2.util.ImageLoader;

import java.util.List;

/**
 * 声音描述添加照片适配器
 */

public class VoiceUploadPicAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until notifyDataSetChanged(List) is first called.
     */
    private List<VoiceUploadPicInfo> items;

    public VoiceUploadPicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reports 0 while the list is unset, so the list view never asks for rows before data
        // arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public VoiceUploadPicInfo getItem(int position) {
        // Returns the stored entry directly; positions follow the order of the supplied list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null entry returns the given convertView unchanged, which can itself be null when
        // there is nothing to reuse.
        if (items.get(position) == null)
            return convertView;
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so layout parameters on the item's root are not applied
            // from the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.add_voice_pic_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_voice);
            convertView.setTag(holder);
        } else {
            // A reused view always carries the ViewHolder set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // The add-button flag is checked before loading any URI, so a placeholder entry never
        // needs a URI.
        if (items.get(position).isAdd()) {
            //加号按钮
            ImageLoader.getInstance().loadLocalImage(context, holder.imageView, R.drawable.add_voice_pic_bg);
        } else {
            //加载照片
            ImageLoader.getInstance().loadImage(context, holder.imageView, items.get(position).getUri());
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView imageView;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up on the next refresh.
     */
    public void notifyDataSetChanged(List<VoiceUploadPicInfo> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
}
