/*
 * Shows room modes as a single-choice list: a row's title is marked selected and drawn white when
 * its isSelect flag is 1. Tapping a row clears the flag on every mode, sets it on the tapped mode,
 * rebinds the whole list and then reports the position to the listener. The selection lives in the
 * beans themselves, so the list passed in holds the choice after a tap.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.LiveSettingBean;

import java.util.List;

public class RoomModeAdapter extends RecyclerView.Adapter<RoomModeAdapter.RoomModeViewHolder> {
    private Context context;
    private List<LiveSettingBean.RoomModeBean> roomModes;
    private RoomModeAdapter.OnItemClickListener listener;

    public RoomModeAdapter(Context context, List<LiveSettingBean.RoomModeBean> roomModes) {
        this.context = context;
        this.roomModes = roomModes;

    }


    @Override
    public RoomModeAdapter.RoomModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_select_room_type, null);

        RoomModeAdapter.RoomModeViewHolder holder = new RoomModeAdapter.RoomModeViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(RoomModeAdapter.RoomModeViewHolder holder, int position) {
        LiveSettingBean.RoomModeBean bean = roomModes.get(position);
        holder.titleView.setText(bean.getTypeName());

        holder.titleView.setSelected(bean.getIsSelect() == 1);
        holder.titleView.setTextColor(bean.getIsSelect() == 1 ? context.getResources().getColor(R.color.white)
                : context.getResources().getColor(R.color.colorT6));

        // A click handler is attached only if a listener is already set, so setOnItemClickListener
        // must come before rows bind. Rows bound earlier stay unclickable until they are rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> selectRoomMode(bean, position, v));
        }
    }

    @Override
    public int getItemCount() {
        return roomModes.size();
    }

    public void notifyData(List<LiveSettingBean.RoomModeBean> beans) {
        this.roomModes = beans;
        notifyDataSetChanged();
    }

    class RoomModeViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public RoomModeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing every flag before setting one keeps at most one mode selected. For example, with
     * three modes and the second one tapped, the flags become 0, 1, 0. The listener runs after
     * notifyDataSetChanged, so it sees the updated flags.
     */
    private void selectRoomMode(LiveSettingBean.RoomModeBean bean, int position, View v) {
        for (LiveSettingBean.RoomModeBean b : roomModes) {
            b.setIsSelect(0);
        }
        bean.setIsSelect(1);
        notifyDataSetChanged();
        listener.onItemClick(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
