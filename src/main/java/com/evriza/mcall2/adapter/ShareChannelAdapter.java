/*
 * Supplies share destinations to an adapter view, one row per channel with its name and icon. Data
 * arrives only through notifyData, which swaps in the list and refreshes; until then getCount
 * reports 0.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.ShareChannel;

import java.util.List;

public class ShareChannelAdapter extends InflaterBaseAdapter {
    private Context context; //上下文对象
    /**
     * Null until notifyData is first called.
     */
    private List<ShareChannel> channels; //平台数据

    public ShareChannelAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return channels == null? 0:channels.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so notifyData must have run and the position must be below
        // getCount.
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view ;
        ShareViewHolder shareViewHolder;
        if (convertView == null) {
            shareViewHolder = new ShareViewHolder();
            // Inflated with a null parent, so the root's XML layout parameters are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.share_share_item, null);
            shareViewHolder.icon = (ImageView) view.findViewById(R.id.img_shareIcon);
            shareViewHolder.channelName = (TextView) view.findViewById(R.id.tv_shareChannel);
            view.setTag(shareViewHolder);
        } else {
            view = convertView;
            shareViewHolder = (ShareViewHolder) view.getTag();
        }

        ShareChannel channel = channels.get(position);
        // A null entry leaves a reused view showing its previous channel.
        if (channel != null) {
            shareViewHolder.channelName.setText(channel.getChannelNick());
            shareViewHolder.icon.setImageResource(channel.getChannelIconId());
        }
        
        return view;
    }

    /**
     * Replaces the whole list reference, then notifies so the view queries getCount and getView
     * again.
     */
    public void notifyData(List<ShareChannel> channels){
        this.channels = channels;
        notifyDataSetChanged();
    }

    private class  ShareViewHolder{
        private ImageView icon;
        private TextView channelName;
    }
}
