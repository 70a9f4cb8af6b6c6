/*
 * ListView adapter for selectable magic-call entries. Each row shows the entry's content text and
 * an icon whose selected state follows the bean's select flag. Data arrives through
 * notifyDataChanged, which replaces the list and refreshes it; until then the count is 0.
 * getSelectedMagicAwake scans the same list, so the selection lives on the beans themselves.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.MagicCallBean;

import java.util.List;

public class MagicCallAdapter extends InflaterBaseAdapter {


    /**
     * Stays null until notifyDataChanged is called; getCount treats null as an empty list.
     */
    private List<MagicCallBean.OnlyOneDataBean.DataBean> dataList;

    public MagicCallAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取选中魔力唤醒实体
     *
     * @return DataBean
     */
    public MagicCallBean.OnlyOneDataBean.DataBean getSelectedMagicAwake() {
        // The selected item is looked up in the current data each time. It is null when no item is selected.
        if (dataList != null) {
            // Returns the first bean whose select flag is set, in list order, so with several set
            // the earliest wins.
            for (MagicCallBean.OnlyOneDataBean.DataBean bean : dataList) {
                if (bean.isSelect()) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MagicViewHolder holder;
        // A holder is built once per inflated view and stored as its tag, so reused rows skip
        // findViewById.
        if (convertView == null) {
            holder = new MagicViewHolder();
            convertView = getInflaterView(R.layout.magic_call_list_item);
            holder.contentText = (TextView) convertView.findViewById(R.id.txt_magic_content);
            holder.magicIcon = (ImageView) convertView.findViewById(R.id.img_magic);
            convertView.setTag(holder);
        } else {
            holder = (MagicViewHolder) convertView.getTag();
        }
        holder.contentText.setText(dataList.get(position).getContent());
        // Both branches set the icon state, because a recycled view keeps the selection it had for
        // its earlier row.
        if (dataList.get(position).isSelect()) {
            holder.magicIcon.setSelected(true);
        } else {
            holder.magicIcon.setSelected(false);
        }
        return convertView;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to it show on the next
     * refresh.
     */
    public void notifyDataChanged(List<MagicCallBean.OnlyOneDataBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    class MagicViewHolder {
        ImageView magicIcon;
        TextView contentText;
    }
}
