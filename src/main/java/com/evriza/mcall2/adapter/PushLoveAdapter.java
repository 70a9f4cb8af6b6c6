/*
 * Shows a list of users, each with a selectable check icon, a circular avatar and a nickname.
 * Users can be toggled on and off, and tapping the avatar opens that user's profile. Selection is
 * stored in each bean's choice flag, so it survives view recycling and is counted by getCheckNum.
 * Each toggle also notifies an optional OnCheckListener with the row position. Row views are wired
 * through ButterKnife in the ViewHolder.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.PushLoveBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class PushLoveAdapter extends RecyclerView.Adapter<PushLoveAdapter.ViewHolder> {


    private List<PushLoveBean.OnlyOneDataBean> beanList;

    Context context;
    OnCheckListener checkListener;

    public PushLoveAdapter(List<PushLoveBean.OnlyOneDataBean> beanList, Context context) {
        this.beanList = beanList;
        this.context = context;
    }

    private void openUserInfo(final PushLoveBean.OnlyOneDataBean bean, View view) {
        // The user ID becomes a string by concatenation, and the third argument is passed empty.
        AppUtils.toUserInfoActivity(context, bean.getUserID() + "", "");
    }

    //选中和未选中
    private void onChoiceClick(final PushLoveBean.OnlyOneDataBean bean, final ViewHolder holder, final int position, View view) {
        Logger.d(" ---- ");
        // Flips the bean's flag and then updates only this row's icon, so the toggle shows without
        // a notify call.
        bean.setChoice(!bean.isChoice());
        holder.ivChoice.setSelected(bean.isChoice());
        if (checkListener != null) {
            // The listener runs after the flag changes, so calling getCheckNum from it counts the
            // new state.
            checkListener.onClick(position);
        }
    }

    /**
     * Walks the whole list on each call and returns 0 for a null list.
     */
    public int getCheckNum() {
        int num = 0;
        if (beanList != null) {
            for (PushLoveBean.OnlyOneDataBean bean : beanList) {
                if (bean.isChoice()) {
                    num++;
                }
            }
        }
        return num;
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    public OnCheckListener getOnCheckListener() {
        return checkListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PushLoveBean.OnlyOneDataBean bean = beanList.get(position);
        holder.ivChoice.setSelected(bean.isChoice());
        // The position captured here is the bind-time position passed on to the listener.
        holder.ivChoice.setOnClickListener((view) -> onChoiceClick(bean, holder, position, view));
        holder.tvNickName.setText(bean.getNickName() + "");
        ImageLoader.getInstance().loadCircleImage(context, holder.ivHead, bean.getSmallDataUrl());
        holder.ivHead.setOnClickListener((view) -> openUserInfo(bean, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_push_love, parent, false);
        return new ViewHolder(view);
    }

    public void setOnCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_choice)
        ImageView ivChoice;
        @BindView(R.id.iv_head)
        RoundedImageView ivHead;
        @BindView(R.id.tv_nickName)
        TextView tvNickName;
        @BindView(R.id.rl_main)
        RelativeLayout rlMain;

        ViewHolder(View view) {
            super(view);
            // ButterKnife fills the @BindView fields from this row view through
            // PushLoveAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCheckListener {
        void onClick(int position);
    }
}
