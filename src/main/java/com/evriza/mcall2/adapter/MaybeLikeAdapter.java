/*
 * BaseAdapter for a "guess you like" user list, where each row shows a circular avatar, a nickname
 * and an age/sex tag. The list is supplied through notifyDataChanged, and a null list gives zero
 * rows. getView reuses inflated rows through a UserViewHolder kept in the view's tag.
 */
package com.evriza.mcall2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;

import java.util.List;

/**
 * 描述: 猜你喜欢
 */

public class MaybeLikeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null until notifyDataChanged is called; getCount treats null as empty.
     */
    private List<IndexBean.OnlyOneDataBean> dataList;

    public MaybeLikeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;
        if (convertView == null) {
            // Inflates with a null parent, so the item layout's own layout_ attributes on its root
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.maylike_list_item, null);
            holder = new UserViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            holder.nickText = (TextView) convertView.findViewById(R.id.txt_nick);
            holder.ageSexText = (TextView) convertView.findViewById(R.id.txt_ageAndSex);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }
        IndexBean.OnlyOneDataBean data = dataList.get(position);
        // A null entry leaves the row views exactly as they were bound before.
        if (data != null) {
            ImageLoader.getInstance().loadCircleImage(context, holder.avatar, data.getSmallDataUrl());
            holder.nickText.setText(data.getNickName());
            // AppUtils builds the age and sex tag into the given text view.
            AppUtils.showAgeSexTag(data.getAge(), data.getSex(), holder.ageSexText);
        }
        return convertView;
    }

    /**
     * 数据源改变
     */
    public void notifyDataChanged(List<IndexBean.OnlyOneDataBean> dataList) {
        // Keeps the passed list reference and redraws the whole list.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 用户列表item
     */
    private class UserViewHolder {
        private ImageView avatar;
        private TextView nickText;
        private TextView ageSexText;
    }

}
