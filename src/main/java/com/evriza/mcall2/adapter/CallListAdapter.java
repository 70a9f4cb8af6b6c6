/*
 * Feeds a ListView of callable users. The host hands a list to notifyData, and getView then binds
 * each entry's avatar, nickname, age and sex badge and per-minute fee into a recycled row. Row
 * views are reused through a holder stored as the view tag, so every bind must reset each
 * visibility it may have changed earlier. The list is kept by reference, so later changes to it
 * show on the next refresh.
 */
package com.evriza.mcall2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;

import java.util.List;

@SuppressLint("NewApi")
public class CallListAdapter extends InflaterBaseAdapter {
    private Activity activity;
    private List<IndexBean.OnlyOneDataBean> dataList;

    public CallListAdapter(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public int getCount() {
        // A null list, before notifyData is first called, counts as empty, so the ListView asks
        // for no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        CallListViewHolder holder;
        // First use inflates the item layout and caches its child views in a holder; recycled rows
        // skip the lookups by reading the holder back from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.multicall_calllist_item, null);
            holder = new CallListViewHolder();
            holder.headImage = convertView.findViewById(R.id.img_head);
            holder.nameText = convertView.findViewById(R.id.txt_name);
            holder.feeText = convertView.findViewById(R.id.txt_feeamount);
            holder.ageLayout = convertView.findViewById(R.id.tv_ageTag);
            holder.sexImage = convertView.findViewById(R.id.iv_sex);
            holder.ageText = convertView.findViewById(R.id.tv_sex_age);

            holder.onlySexImage = convertView.findViewById(R.id.iv_sex_only);
            holder.onlyAgeText = convertView.findViewById(R.id.tv_sex_age_only);
            convertView.setTag(holder);
        } else {
            holder = (CallListViewHolder) convertView.getTag();
        }
        IndexBean.OnlyOneDataBean bean = dataList.get(position);
        if (null != bean) {
            // The avatar path is formatted first; when the result is empty no load is started, and
            // the image view is left as it was.
            String formatPath = CommonUtils.formatPath(bean.getSmallDataUrl());

            if (!TextUtils.isEmpty(formatPath))
                ImageLoader.getInstance()
                        .loadCircleImage(activity, holder.headImage,
                                formatPath);

            holder.nameText.setText(
                    bean.getNickName());

            holder.ageText.setText(
                    String.valueOf(bean.getAge()));
            holder.onlyAgeText.setText(String.valueOf(bean.getAge()));
            // Default layout: the age text and sex icon inside the combined tag are shown and the
            // two standalone views are hidden; the checks below override this per entry.
            holder.ageText.setVisibility(View.VISIBLE);
            holder.sexImage.setVisibility(View.VISIBLE);
            holder.onlySexImage.setVisibility(View.GONE);
            holder.onlyAgeText.setVisibility(View.GONE);

            // An age of 0 drops the combined tag's contents and shows the standalone sex icon
            // instead.
            if (bean.getAge() == 0) {
                holder.ageText.setVisibility(View.GONE);
                holder.sexImage.setVisibility(View.GONE);
                holder.onlySexImage.setVisibility(View.VISIBLE);
            }

            // Sex codes 0 and 1 both get the male icons and blue tag; any other code gets the
            // female ones. Code 0 also swaps to the standalone age text. Worked case: age 0 and
            // sex 0 leave both standalone views visible, the age one reading 0.
            if (bean.getSex() == 1 || bean.getSex() == 0) {
                if (bean.getSex() == 0) {
                    holder.ageText.setVisibility(View.GONE);
                    holder.sexImage.setVisibility(View.GONE);
                    holder.onlyAgeText.setVisibility(View.VISIBLE);
                }
                holder.sexImage.setImageResource(
                        R.drawable.item_man);
                holder.onlySexImage.setImageResource(
                        R.drawable.item_man);
                holder.ageLayout.setBackgroundResource(
                        R.drawable.tag_man_blue);
            } else {
                holder.sexImage.setImageResource(
                        R.drawable.item_woman);
                holder.onlySexImage.setImageResource(
                        R.drawable.item_woman);
                holder.ageLayout.setBackgroundResource(
                        R.drawable.tag_age_sex);
            }
            // The fee is shown as returned, followed by a per-minute unit label.
            holder.feeText.setText(
                    bean.getFeeAmount() + "声币/分钟");
        }
        return convertView;
    }

    /**
     * Replaces the data reference and redraws; passing null empties the list.
     */
    public void notifyData(List<IndexBean.OnlyOneDataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's child views; onlySexImage and onlyAgeText are standalone alternatives shown
     * when the combined age-and-sex tag is hidden.
     */
    private class CallListViewHolder {
        private ImageView headImage;//头像
        private TextView nameText;//名字
        private TextView feeText;//费用
        private RelativeLayout ageLayout;//年龄性别背景
        private ImageView sexImage;//性别图片
        private TextView ageText;//年龄
        ImageView onlySexImage;
        TextView onlyAgeText;

    }

}
