/*
 * Shows up to five saved login accounts, each with its nickname and a round avatar. The adapter
 * never changes the list itself. Selecting a row, or confirming deletion in a dialog, posts a
 * message to the Handler given by the owner. That owner then acts on the position and refreshes
 * the list.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.LoginHistory;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.List;

public class LoginHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<LoginHistory> loginHistories;
    private Handler handler;

    public LoginHistoryAdapter(Context context, List<LoginHistory> loginHistories, Handler handler) {
        this.context = context;
        this.loginHistories = loginHistories;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // Shows at most five rows; for example, eight saved accounts give five rows.
        return loginHistories.size() <= 5 ? loginHistories.size() : 5;
    }

    @Override
    public Object getItem(int position) {
        return loginHistories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.option_item, null);
            holder.tvNick = convertView.findViewById(R.id.tv_nick);
            holder.ivDelete = convertView.findViewById(R.id.del_but);
            holder.ivUserIcon = convertView.findViewById(R.id.iv_user_icon);
            holder.divider = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The current position is stored as the tag on both the nickname and the delete icon.
        holder.tvNick.setTag(position);
        holder.ivDelete.setTag(position);

        holder.tvNick.setText((loginHistories.get(position).getNickName()));

        ImageLoader.getInstance().loadCircleImage(context, holder.ivUserIcon, loginHistories.get(position).getHeadUrl());
        // Both click listeners are set again on every bind, so a reused view always reports the
        // position it currently shows.
        convertView.setOnClickListener(view -> {
            selectItem(position, view);
        });
        holder.ivDelete.setOnClickListener(view -> {
            showDeleteDialog(position, view);
        });

        return convertView;
    }

    private void showDeleteDialog(int position, View convertView) {
        MessageDialog dialog = new MessageDialog(context);
        // The confirm dialog names the account by its number, taken from the history entry.
        dialog.setMessage("确定删除账号", loginHistories.get(position).getNum(), 0xFFFF7591);
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        // Only the confirm button continues to confirmDelete. The cancel button just closes the
        // dialog.
        dialog.setYesOnclickListener("确定", () -> {
            confirmDelete(position, dialog);
        });
        dialog.show();

    }

    private void confirmDelete(int position, MessageDialog dialog) {
        // Sends what=2 with "del_id" set to the row index. The handler's owner must remove the
        // entry and redraw; this adapter does neither.
        Message msg = new Message();
        // 创建一个Bundle对象
        Bundle data = new Bundle();
        data.putInt("del_id", position);
        msg.setData(data);
        msg.what = 2;
        handler.sendMessage(msg);
        dialog.dismiss();

    }

    private void selectItem(int position, View convertViews) {
        // Sends what=1 with "sel_id" set to the row index to the owner's handler.
        Message msg = new Message();
        // 创建一个Bundle对象
        Bundle data = new Bundle();
        data.putInt("sel_id", position);
        msg.setData(data);
        msg.what = 1;
        handler.sendMessage(msg);
    }

    public class ViewHolder {
        TextView tvNick;
        ImageView ivDelete;
        View divider;
        RoundedImageView ivUserIcon;
    }

}
