/*
 * Shows evaluation tags as clickable text chips and keeps each tag's selected flag in the
 * EvaluateTagInfo objects passed to notifyData. getView sizes each chip from layoutType, colours
 * it from useColorBg and mirrors the selected flag. The holder's click listener changes those
 * flags either as a capped multi-select or as a single-select, then posts MyLikeSelectEvent on
 * EventBus and redraws. Callers can read their choices back from the same list objects.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.EvaluateTagInfo;
import com.evriza.mcall2.entity.event.MyLikeSelectEvent;
import com.evriza.mcall2.entity.event.ResearchLikeEvent;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class EvaluateTagAdapter extends InflaterBaseAdapter {

    private Context context;

    private List<EvaluateTagInfo> tags;

    /**
     * A layoutType of 1 gives fixed 70x25 dp centred chips and 2 gives wide 257x25 dp left-aligned
     * rows; any other value wraps the text at 25 dp high.
     */
    private int layoutType;
    private boolean multiSelect;
    private int maxSelect;
    private int selectedCount;
    private boolean useColorBg;

    /**
     * The third argument becomes the selection limit and the fourth becomes the count already
     * selected. A screen reopened with two chosen tags should pass 2, or the limit check will be
     * off.
     */
    public EvaluateTagAdapter(Context context, int layoutType, boolean isMultiSelect, int selectedCount, int hasSelectCount, boolean userColorBg) {
        super(context);
        this.context = context;
        this.layoutType = layoutType;
        this.multiSelect = isMultiSelect;
        this.maxSelect = selectedCount;
        this.selectedCount = hasSelectCount;
        this.useColorBg = userColorBg;
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view ;
        TagViewHolder holder = null;
        // Each new row gets one holder that is also the chip's click listener. Recycled rows reuse
        // that holder and only its position is updated below, so a click always acts on the row
        // bound last.
        if (convertView == null) {
            holder = new TagViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.evaluate_tag_item, null);
            holder.tagText = (TextView) view.findViewById(R.id.txt_voiceTag);
            holder.tagText.setOnClickListener(holder);
            view.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.setPosition(position);
        // The cast assumes txt_voiceTag's parent in evaluate_tag_item is a LinearLayout; params of
        // another type would throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tagText.getLayoutParams();
        if (layoutType == 1) {
            params.width = ScreenUtils.dip2px(context, 70);
            params.height = ScreenUtils.dip2px(context, 25);
            holder.tagText.setGravity(Gravity.CENTER);
        } else if (layoutType == 2) {
            params.width = ScreenUtils.dip2px(context, 257);
            params.height = ScreenUtils.dip2px(context, 25);
            holder.tagText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.tagText.setPadding(ScreenUtils.dip2px(context, 7), ScreenUtils.dip2px(context, 4),
                    ScreenUtils.dip2px(context, 7), ScreenUtils.dip2px(context, 4));
        } else {
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            holder.tagText.setPadding(ScreenUtils.dip2px(context, 7), ScreenUtils.dip2px(context, 4),
                    ScreenUtils.dip2px(context, 7), ScreenUtils.dip2px(context, 4));
            params.height = ScreenUtils.dip2px(context, 25);
            holder.tagText.setGravity(Gravity.CENTER);
        }
        holder.tagText.setLayoutParams(params);

        // The view's selected state picks the drawable from the selector background. It is set on
        // every bind to clear state left on a recycled view.
        if (tags!=null && !tags.isEmpty()) {
            holder.tagText.setText(tags.get(position).getItemName());
            if (tags.get(position).isSelected()) {
                holder.tagText.setSelected(true);
            } else {
                holder.tagText.setSelected(false);
            }
        }
        if (useColorBg) {
            holder.tagText.setBackgroundResource(R.drawable.tag_item_bg_selector);
        } else {
            holder.tagText.setBackgroundResource(R.drawable.tag_item_gray_bg_selector);

        }

        return view;
    }

    /**
     * 向UI控件中填充数据
     */
    public void notifyData(List<EvaluateTagInfo> tags) {
        this. tags = tags;
        notifyDataSetChanged();
    }

    private class TagViewHolder implements View.OnClickListener {
        private TextView tagText;
        private int position;

        @Override
        public void onClick(View v) {
            Logger.d("selectCount ="+ EvaluateTagAdapter.this.maxSelect);
            Logger.d("isMultiSelect ="+ EvaluateTagAdapter.this.multiSelect);
            // 多选
            if (multiSelect) {
                // Multi-select toggles the flag. With a limit of 3 and 3 already selected, tapping
                // an unselected tag shows the limit toast and returns without posting or
                // redrawing. Tapping a selected tag drops the count to 2.
                if (tags.get(position).isSelected()) {
                    tags.get(position).setSelected(false);
                    selectedCount--;
                    Logger.d("hasSelectCount --=" + selectedCount);
                } else {
                    if (selectedCount == maxSelect) {
                        ToastUtils.showToast("最多可选择" + maxSelect + "项");
                        return ;
                    }else {
                        selectedCount++;
                        Logger.d("hasSelectCount ++=" + selectedCount);
                        tags.get(position).setSelected(true);
                    }
                }

                // 这里发送出个EventBus
                EventBus.getDefault().post(new MyLikeSelectEvent());
            } else {
                // Single-select clears every flag and selects the tapped tag. Tapping the already
                // selected tag returns without an event or redraw, so it cannot be deselected this
                // way.
                if (!tags.get(position).isSelected()) {
                    for (EvaluateTagInfo info : tags) {
                        info.setSelected(false);
                    }
                    tags.get(position).setSelected(true);
                    // Only a ref tag of exactly "33010" posts ResearchLikeEvent(true), and only
                    // "33020" posts false; other values post none. getRefTags must not return null
                    // here.
                    if (tags.get(position).getRefTags().equals("33010")) {
                        EventBus.getDefault().post(new ResearchLikeEvent(true));
                    } else if (tags.get(position).getRefTags().equals("33020")) {
                        EventBus.getDefault().post(new ResearchLikeEvent(false));
                    }
                } else {
                    return ;
                }
                // 这里发送出个EventBus
                EventBus.getDefault().post(new MyLikeSelectEvent());
            }
            notifyDataSetChanged();
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
