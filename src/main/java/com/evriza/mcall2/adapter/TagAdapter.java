/*
 * Lists one evaluation group's tags as single-choice cells. Tapping a tag clears every tag's
 * selected flag, selects the tapped one, posts a SelectEvaluateItemEvent on the default EventBus
 * and redraws. Selection lives on the EvaluateTagInfo beans, and getSelectTag reads it back for
 * EvaluateAdapter's queries. The style set at construction picks the cell size and alignment, and
 * whiteBg picks between two background selectors.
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
import com.evriza.mcall2.entity.event.SelectEvaluateItemEvent;
import com.evriza.mcall2.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Package com.evriza.mcall2.adapter
 * ClassDescription: 评价标签adapter
 */
public class TagAdapter extends InflaterBaseAdapter {

    private Context context;
    /**
     * 1 gives centered 70dp cells, 2 gives 257dp left-aligned cells with padding, and any other
     * value gives centered 90dp cells.
     */
    private int style;
    /**
     * True picks the white-background selector; false picks the gray one.
     */
    private boolean whiteBg;

    public TagAdapter(Context context,int style,boolean whiteBg) {
        super(context);
        this.context = context;
        this.style=style;
        this.whiteBg=whiteBg;
    }

    /**
     * Replaced by reference in notifyData; null until then, which gives a count of 0.
     */
    private List<EvaluateTagInfo> tags;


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

    /**
     * 获取选择的tag
     * @return
     */
    public EvaluateTagInfo getSelectTag(){
        // Returns null for no tags or no selection, otherwise the first selected tag in list
        // order.
        if (tags==null||tags.isEmpty()){return null;}
        EvaluateTagInfo evaluateTagInfo=null;
        for(EvaluateTagInfo bean:tags) {
            if (bean.isSelected()){
                evaluateTagInfo=bean;
                break;
            }
		}
        return evaluateTagInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagHolder holder;
        if (convertView == null) {
            // The holder doubles as the click listener and is attached once when the row is
            // inflated.
            holder=new TagHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.evaluate_tag_item, null);
            holder.textView= (TextView) convertView.findViewById(R.id.txt_voiceTag);
            holder.textView.setOnClickListener(holder);
            convertView.setTag(holder);
        } else {
            holder= (TagHolder) convertView.getTag();
        }
        // Updated on every bind; otherwise a recycled cell would select the tag it was first
        // inflated for.
        holder.setPosition(position);

        // The cast requires the TextView in evaluate_tag_item to sit directly inside a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.textView.getLayoutParams();

        if (style==1){
            layoutParams.width = ScreenUtils.dip2px(context, 70);
            layoutParams.height = ScreenUtils.dip2px(context, 25);
            holder.textView.setGravity(Gravity.CENTER);
        }else if (style==2){
            layoutParams.width = ScreenUtils.dip2px(context, 257);
            layoutParams.height = ScreenUtils.dip2px(context, 25);
            holder.textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // Padding is set only for style 2; all cells of one adapter share a style, so recycled
            // cells never carry it into another style.
            holder.textView.setPadding(ScreenUtils.dip2px(context, 7), ScreenUtils.dip2px(context, 4), ScreenUtils.dip2px(context, 7), ScreenUtils.dip2px(context, 4));
        }else{
            layoutParams.width = ScreenUtils.dip2px(context, 90);
            layoutParams.height = ScreenUtils.dip2px(context, 25);
            holder.textView.setGravity(Gravity.CENTER);
        }
        holder.textView.setLayoutParams(layoutParams);

        if (tags != null && !tags.isEmpty()) {
            holder.textView.setText(tags.get(position).getItemName());
            // The selected state drives the selector background chosen below.
            if (tags.get(position).isSelected()){
                holder.textView.setSelected(true);
            }else{
                holder.textView.setSelected(false);
            }
        }
        // Set on every bind from the adapter-wide flag, so all cells share one background style.
        if (whiteBg){
            holder.textView.setBackgroundResource(R.drawable.tag_item_bg_selector);
        }else{

            holder.textView.setBackgroundResource(R.drawable.tag_item_gray_bg_selector);
        }
        return convertView;
    }

    /**
     * Keeps the given list, whose beans then hold this group's selection.
     */
    public void notifyData(List<EvaluateTagInfo> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    /**
     * Ties a recycled cell to its current position and handles taps on it.
     */
    private class TagHolder implements View.OnClickListener{
        private TextView textView;
        private int position;
        @Override
        public void onClick(View v) {
            // Clears every tag before selecting the tapped one, so at most one stays selected:
            // tapping index 2 while index 0 is selected leaves only index 2.
            for (EvaluateTagInfo bean:tags){
                bean.setSelected(false);
            }
            tags.get(position).setSelected(true);
            // Posted after the flags change, so subscribers that read the selection see the new
            // choice.
            EventBus.getDefault().post(new SelectEvaluateItemEvent());
            notifyDataSetChanged();
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
