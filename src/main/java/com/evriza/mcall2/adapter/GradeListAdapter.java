/*
 * Flattens a level-management bean into one list of rows for a pinned-section ListView: a welfare
 * section, an upgrade-requirements section and a keep-level section, each a header followed by its
 * detail rows, all built once in the constructor. Every row is a KeepLevelRequireListBean, type 1
 * marking a header and type 2 a detail row; the state field holds a drawable resource for headers
 * and a status code for details. getView reads these two fields to choose the title layout or the
 * data layout, and isItemViewTypePinned marks the header view type as pinned.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.AngleManageBean;
import com.evriza.mcall2.entity.bean.KeepLevelRequireListBean;
import com.evriza.mcall2.entity.bean.UpLevelRequireListBean;
import com.evriza.mcall2.entity.bean.UpLevelWelfareListBean;
import com.evriza.mcall2.view.PinnedSectionListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:
 * 保持升级要求adapter
 */

public class GradeListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionAdapter {
    private Context context;
    /**
     * Sections appear in the order welfare, upgrade, keep; a null or empty source list leaves its
     * section out entirely, header included.
     */
    private List<KeepLevelRequireListBean> items;

    public GradeListAdapter(Context context, AngleManageBean bean) {
        this.context = context;
        List<KeepLevelRequireListBean> keepLevelRequireList = bean.getKeepLevelRequireList();
        List<UpLevelRequireListBean> upLevelRequireList = bean.getUpLevelRequireList();
        List<UpLevelWelfareListBean> upLevelWelfareList = bean.getUpLevelWelfareList();

        items = new ArrayList<>();
        //设置升级福利
        if (null != upLevelWelfareList && upLevelWelfareList.size() > 0) {
            // The header's state is a drawable id, not a status; getView shows it as the title's
            // left icon. With no next level name the title carries no parenthesised level.
            KeepLevelRequireListBean welfareHeader = new KeepLevelRequireListBean();
            welfareHeader.setState(R.drawable.grade_angel);
            welfareHeader.setType(1);
            welfareHeader.setTitle(TextUtils.isEmpty(bean.getNextUserLevel()) ? "升级福利" : "升级（" + bean.getNextUserLevel() + "）福利");
            items.add(welfareHeader);
            //添加福利数
            for (UpLevelWelfareListBean each : upLevelWelfareList) {
                // Each welfare entry yields up to three detail rows, one per non-empty message
                // among amount, reward and share proportion, in that order; an entry with all
                // three empty adds nothing. State 2 sends these rows to the getView branch that
                // hides both the status and rate texts.
                if (!TextUtils.isEmpty(each.getAmountMsg())) {
                    KeepLevelRequireListBean welfareRow = new KeepLevelRequireListBean();
                    welfareRow.setType(2);
                    welfareRow.setState(2);
                    welfareRow.setTitle(each.getAmountMsg());
                    items.add(welfareRow);
                }
                if (!TextUtils.isEmpty(each.getRewardMsg())) {
                    KeepLevelRequireListBean welfareRow = new KeepLevelRequireListBean();
                    welfareRow.setType(2);
                    welfareRow.setState(2);
                    welfareRow.setTitle(each.getRewardMsg());
                    items.add(welfareRow);
                }
                if (!TextUtils.isEmpty(each.getShareProportion())) {
                    KeepLevelRequireListBean welfareRow = new KeepLevelRequireListBean();
                    welfareRow.setType(2);
                    welfareRow.setState(2);
                    welfareRow.setTitle(each.getShareProportion());
                    items.add(welfareRow);
                }
            }
        }

        if (null != upLevelRequireList && upLevelRequireList.size() > 0) {
            KeepLevelRequireListBean requireHeader = new KeepLevelRequireListBean();
            requireHeader.setType(1);
            requireHeader.setState(R.drawable.grade_angel);
            requireHeader.setTitle("升级（" + bean.getNextUserLevel() + "）要求");
            items.add(requireHeader);
            // Upgrade requirements are copied into new row objects carrying the source's state,
            // title and completion rate.
            for (UpLevelRequireListBean require : upLevelRequireList) {
                KeepLevelRequireListBean requireRow = new KeepLevelRequireListBean();
                requireRow.setType(2);
                requireRow.setState(require.getState());
                requireRow.setTitle(require.getTitle());
                requireRow.setCompleteRate(require.getCompleteRate());
                items.add(requireRow);
            }
        }
        if (null != keepLevelRequireList && keepLevelRequireList.size() > 0) {
            //添加保持等级的要求
            KeepLevelRequireListBean keepHeader = new KeepLevelRequireListBean();
            keepHeader.setType(1);
            keepHeader.setState(R.drawable.grade_angel);
            keepHeader.setTitle("保持等级（" + bean.getCurrentUserLevel() + "）要求");
            items.add(keepHeader);

            // Keep-level rows are the bean's own objects, marked in place as detail rows with the
            // keep flag, so the source list holds the same changed objects.
            for (KeepLevelRequireListBean keepRow : keepLevelRequireList) {
                keepRow.setType(2);
                keepRow.setKeep(true);
                items.add(keepRow);
            }
        }
        // Writes each finished row as JSON to the debug log.
        for (KeepLevelRequireListBean item : items) {
            com.orhanobut.logger.Logger.d(" bean  = " + new Gson().toJson(item));
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers return view type 1; other rows fall back to BaseAdapter's type, which is 0,
        // matching the two types declared by getViewTypeCount.
        if (items.get(position).getType() == 1)
            return 1;
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GradeViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_grade, null);
            holder = new GradeViewHolder();
            holder.titleText = convertView.findViewById(R.id.txt_title);
            holder.titleLayout = convertView.findViewById(R.id.rl_txt_title);
            holder.completingText = convertView.findViewById(R.id.tv_callcompleting);
            holder.presentText = convertView.findViewById(R.id.tv_present_connect);
            holder.currentValueText = convertView.findViewById(R.id.tv_currentValue);
            holder.dataLayout = convertView.findViewById(R.id.rl_data);
            holder.lineView = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (GradeViewHolder) convertView.getTag();
        }
        // Only the last row hides its divider; the else branch restores it on recycled views.
        if (position == items.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else
            holder.lineView.setVisibility(View.VISIBLE);
        KeepLevelRequireListBean bean = items.get(position);
        if (bean.getType() == 1) {
            holder.dataLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.titleText.setText(bean.getTitle());
            holder.titleText.setCompoundDrawablesWithIntrinsicBounds(bean.getState(), 0, 0, 0);
        } else {
            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);

            // A non-empty completion rate is wrapped in full-width parentheses; an empty one
            // clears the text so a recycled row shows no old rate.
            if (!TextUtils.isEmpty(bean.getCompleteRate())) {
                holder.currentValueText.setVisibility(View.VISIBLE);
                holder.currentValueText.setText("（" + bean.getCompleteRate() + "）");
            } else {
                holder.currentValueText.setText("");
            }
            // State 0 marks the row as not met and 1 as met, each with its own color; any other
            // state, such as the 2 given to welfare rows, hides both the status and rate texts.
            if (bean.getState() == 0) {
                holder.presentText.setText("未达标");
                holder.presentText.setTextColor(context.getResources().getColor(R.color.rose_red));
                holder.currentValueText.setVisibility(View.VISIBLE);

            } else if (bean.getState() == 1) {
                holder.presentText.setText("已达标");
                holder.presentText.setTextColor(context.getResources().getColor(R.color.grade_bright));
                holder.currentValueText.setVisibility(View.VISIBLE);
            } else {
                holder.presentText.setVisibility(View.GONE);
                holder.currentValueText.setVisibility(View.GONE);
            }

            if (bean.isKeep) {
                holder.presentText.setVisibility(View.GONE);
            } else
                holder.presentText.setVisibility(View.VISIBLE);
            //达标状态始终隐藏
            holder.presentText.setVisibility(View.GONE);
            holder.completingText.setText(bean.getTitle());

        }
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Pinned when the view type is 1 or 2; since getItemViewType returns only 0 or 1, the
        // header rows are the pinned ones.
        return viewType == 1 || viewType == 2;
    }

    /**
     * Caches one row's child views; the header and data layouts live in the same inflated item,
     * and getView toggles which one shows.
     */
    class GradeViewHolder {
        TextView titleText;//标题
        TextView completingText;//条目内容
        TextView presentText;//是否达标
        TextView currentValueText;//完成率
        RelativeLayout dataLayout;
        RelativeLayout titleLayout;
        View lineView;
    }
}
