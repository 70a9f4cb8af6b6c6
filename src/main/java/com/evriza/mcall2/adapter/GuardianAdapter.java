/*
 * Renders a RecyclerView list of guard entries, where each row shows either the guard's avatar and
 * nickname or a placeholder image when the entry's user ID is "-1". The constructor keeps the
 * given list. onCreateViewHolder inflates guardian_item, and onBindViewHolder chooses which of the
 * two image views is visible for each row. A listener set through setOnItemClickListener is
 * attached only to rows bound after it is set.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GuardianAdapter extends RecyclerView.Adapter<GuardianAdapter.GuardianViewHolder> {

    private Context context;
    private int spanCount;
    private List<MUserBean.GuardBean> guards;

    public GuardianAdapter(Context context, int spanCount, List<MUserBean.GuardBean> datas) {
        this.context = context;
        this.spanCount = spanCount;
        // A null list becomes an empty ArrayList, so getItemCount and onBindViewHolder can call
        // size and get without a null check. A non-null list is kept by reference.
        guards = datas == null ? new ArrayList<>() : datas;
    }

    @Override
    public GuardianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.guardian_item, parent, false);
        GuardianViewHolder holder = new GuardianViewHolder(view);
        return holder;
    }

    private void dispatchItemClick(int position, View view) {
        itemClickListener.onItemClick(position);
    }

    @Override
    public void onBindViewHolder(GuardianViewHolder holder, int position) {
        int realPosition = holder.getAdapterPosition();
        // A null entry skips both branches and only resets the avatar drawable, so the visibility
        // of the placeholder and logo stays as the reused holder last had it.
        if (guards.get(realPosition) != null) {
            // "-1" marks an empty guard slot. Both branches set both visibilities because holders
            // are reused across rows.
            if ("-1".equals(guards.get(realPosition).getUserID())) {
                holder.noGuardImage.setVisibility(View.VISIBLE);
                holder.avatarView.setVisibility(View.GONE);
                holder.noGuardImage.setImageResource(R.drawable.no_gua_head);
                holder.guardianLogo.setImageResource(R.drawable.no_gua);
            } else {
                holder.noGuardImage.setVisibility(View.GONE);
                holder.avatarView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(context, holder.avatarView, guards.get(position).getDataUrl());
                holder.guardianLogo.setImageResource(R.drawable.guardian_logo);
            }
        } else {
            holder.avatarView.setImageResource(R.drawable.default_circle_avatar_shape);
        }
        holder.nickText.setText(guards.get(position) == null ? "" : guards.get(position).getNickName());

        if (null != itemClickListener) {
            // The lambda captures the bind-time position, and the view argument is not passed on
            // to the listener.
            holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
        }
    }

    @Override
    public int getItemCount() {
        return guards.size();
    }

    class GuardianViewHolder extends RecyclerView.ViewHolder {
        TextView nickText;
        RoundedImageView avatarView;
        ImageView guardianLogo;

        /**
         * 是否显示默认头像
         */
        ImageView noGuardImage;

        GuardianViewHolder(View view) {
            super(view);
            avatarView = (RoundedImageView) view.findViewById(R.id.ivAvatar);
            nickText = (TextView) view.findViewById(R.id.tvNick);
            guardianLogo = (ImageView) view.findViewById(R.id.ivGuardianLogo);
            noGuardImage = (ImageView) view.findViewById(R.id.iv_no_gua_head);
        }
    }

    private GuardianItemClickListener itemClickListener;

    public interface GuardianItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(GuardianItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
