/*
 * Shows the users currently chosen for a multi-user call, each row with avatar, nickname, age and
 * sex badge and a delete button. The host supplies the list through notifyDataSetChanged(List);
 * tapping delete deselects that user, posts the change on the default EventBus, and removes the
 * user ID from the selection held on MultiCallAdapter. Rows are recycled through a holder kept in
 * the view tag.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.event.AddOrRemoveMulticallSearchSuccessEvent;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SelectListAdapter extends BaseAdapter {
    private List<IndexBean.OnlyOneDataBean> items;
    private Context context;

    public SelectListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public IndexBean.OnlyOneDataBean getItem(int i) {
        // Returns the bean itself, typed; the index must lie within the current list.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SelectViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.multicall_select_item, null);
            holder = new SelectViewHolder();
            holder.headImage = convertView.findViewById(R.id.img_head);
            holder.nameText = convertView.findViewById(R.id.txt_name);
            holder.deleteImage = convertView.findViewById(R.id.img_delete);
            holder.ageLayout = convertView.findViewById(R.id.tv_ageTag);
            holder.sexImage = convertView.findViewById(R.id.iv_sex);
            holder.ageText = convertView.findViewById(R.id.tv_sex_age);
            holder.onlySexImage = convertView.findViewById(R.id.iv_sex_only);
            holder.onlyAgeText = convertView.findViewById(R.id.tv_sex_age_only);
            convertView.setTag(holder);
        } else {
            holder = (SelectViewHolder) convertView.getTag();
        }
        IndexBean.OnlyOneDataBean bean = items.get(position);
        // A null entry returns the row unbound, leaving any data from its previous use in place.
        if (bean == null) return convertView;
        String imageUrl = CommonUtils.formatPath(bean.getSmallDataUrl());
        if (!TextUtils.isEmpty(imageUrl))
            ImageLoader.getInstance()
                    .loadCircleImage(context, holder.headImage, imageUrl);
        holder.nameText.setText(bean.getNickName());
        // A new listener is attached on every bind, so a recycled row's delete button targets its
        // current position.
        holder.deleteImage.setOnClickListener(new DeleteClickListener(position));
        holder.ageText.setText(String.valueOf(bean.getAge()));
        holder.onlyAgeText.setText(String.valueOf(bean.getAge()));
        holder.ageText.setVisibility(View.VISIBLE);
        holder.sexImage.setVisibility(View.VISIBLE);
        holder.onlySexImage.setVisibility(View.GONE);
        holder.onlyAgeText.setVisibility(View.GONE);
        // Age 0 hides the combined tag's contents; the standalone sex icon appears only if sex is
        // not 0, and for sex 0 the standalone age appears only if age is not 0. Worked case: age 0
        // with sex 0 hides all four age and sex views.
        if (bean.getAge() == 0) {
            holder.ageText.setVisibility(View.GONE);
            holder.sexImage.setVisibility(View.GONE);
            holder.onlySexImage.setVisibility(bean.getSex() == 0 ? View.GONE : View.VISIBLE);
        }
        // Sex codes 0 and 1 take the male icons and blue tag, every other code the female ones.
        if (bean.getSex() == 1 || bean.getSex() == 0) {
            if (bean.getSex() == 0) {
                holder.ageText.setVisibility(View.GONE);
                holder.sexImage.setVisibility(View.GONE);
                holder.onlyAgeText.setVisibility(bean.getAge() == 0 ? View.GONE : View.VISIBLE);
            }
            holder.sexImage.setImageResource(R.drawable.item_man);
            holder.onlySexImage.setImageResource(R.drawable.item_man);
            holder.ageLayout.setBackgroundResource(R.drawable.tag_man_blue);
        } else {
            holder.sexImage.setImageResource(R.drawable.item_woman);
            holder.onlySexImage.setImageResource(R.drawable.item_woman);
            holder.ageLayout.setBackgroundResource(R.drawable.tag_age_sex);
        }

        return convertView;
    }

    /**
     * Overloads the base refresh: stores the given list by reference and redraws; null empties the
     * list.
     */
    public void notifyDataSetChanged(List<IndexBean.OnlyOneDataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Click handler for one row's delete button, bound to the position seen at bind time.
     */
    class DeleteClickListener implements View.OnClickListener {
        private int position;

        public DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The bean is unflagged and posted as an event before its user ID leaves the shared
            // selection, and only after the removal is the second event posted.
            IndexBean.OnlyOneDataBean bean = items.get(position);
            bean.setSelected(false);
            EventBus.getDefault().post(bean);
            MultiCallAdapter.selectedUsers.remove(bean.getUserID());
            EventBus.getDefault().post(new AddOrRemoveMulticallSearchSuccessEvent());
        }
    }

    /**
     * Child views of one row; onlySexImage and onlyAgeText stand in for the combined tag's
     * contents when those are hidden.
     */
    private class SelectViewHolder {
        private ImageView headImage;//头像
        private TextView nameText;//名字
        private ImageView deleteImage;//删除图片
        private RelativeLayout ageLayout;//年龄性别背景
        private ImageView sexImage;//性别图片
        private TextView ageText;//年龄

        ImageView onlySexImage;
        TextView onlyAgeText;

    }

}
