/*
 * Lists VIP permissions in a ListView. Each row shows the icon and title of a VipPermisson and
 * opens a VipMessageDialog with that permission's message when its dialog area is tapped. Data
 * arrives only through notifyData, which swaps in the new list and refreshes.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.VipMessageDialog;
import com.evriza.mcall2.entity.VipPermisson;

import java.util.List;

public class PermissionAdapter extends InflaterBaseAdapter {
    private List<VipPermisson> permissions;
    private Context context;

    public PermissionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // permissions stays null until notifyData runs, and the list shows as empty until then
        // instead of failing.
        return null == permissions ? 0 : permissions.size();
    }

    @Override
    public Object getItem(int position) {
        return permissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PermissionViewHolder holder;
        View view;
        if (null == convertView) {
            holder = new PermissionViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.vip_permission_item, null);
            holder.permIcon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.txt_permission);
            holder.dialogLayout = (LinearLayout) convertView.findViewById(R.id.ll_show_dialog);
            convertView.setTag(holder);
            view = convertView;
        } else {
            view = convertView;
            holder = (PermissionViewHolder) convertView.getTag();
        }
        VipPermisson permisson = permissions.get(position);
        // A null entry leaves the title and icon as the reused row last showed them.
        if (null != permisson) {
            holder.titleText.setText(permisson.getPermission());
            holder.permIcon.setImageResource(permisson.getImgId());
        }
        // The listener is replaced on every bind and cleared for a null entry, so a reused row
        // never opens the dialog of the entry it showed before.
        holder.dialogLayout.setOnClickListener(null == permisson ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog from the adapter's context and passes it the
                // permission title and getVipMseeage text.
                VipMessageDialog dialog = new VipMessageDialog(context);
                dialog.show(permisson.getPermission(), permisson.getVipMseeage());
            }
        });
        return view;
    }

    /**
     * 更新数据
     */
    public void notifyData(List<VipPermisson> datas) {
        this.permissions = datas;
        notifyDataSetChanged();
    }

    private class PermissionViewHolder {
        private TextView titleText;
        private ImageView permIcon;
        private LinearLayout dialogLayout;
    }
}
