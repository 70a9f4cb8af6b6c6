/*
 * Shows one row per evaluation group, with a title and a grid of tags. Each row's grid is backed
 * by its own TagAdapter, held in answerAdapters. setNewData rebuilds that list in the same order
 * as the data, and convert reaches its adapter by index. getSelectId and isSelectAllAnswer then
 * read the chosen tag from every group, so the list must come in through setNewData for the
 * adapters to line up with the rows.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.EvaluateItemInfo;
import com.evriza.mcall2.entity.EvaluateTagInfo;
import com.evriza.mcall2.view.MyNoLineGridView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Package com.evriza.mcall2.adapter
 * ClassDescription: 评价adpter	底部Item
 */
public class EvaluateAdapter extends BaseQuickAdapter<EvaluateItemInfo, BaseViewHolder> {
    /**
     * One TagAdapter per data item, index-aligned with the data list; also the source of all
     * selection queries.
     */
    private List<TagAdapter> answerAdapters;
    private Context context;

    public EvaluateAdapter(Context context) {
        super(R.layout.call_evaluate_item);
        this.context = context;
         answerAdapters = new ArrayList<>();
    }

    @Override
    protected void convert(final BaseViewHolder helper, EvaluateItemInfo item) {
        helper.setText(R.id.txt_title, item.getGroupName());
        MyNoLineGridView gridView=(MyNoLineGridView) helper.getView(R.id.grid_item);
        // Subtracting one matches the data index only when exactly one row, such as a header,
        // comes before the data: the row at layout position 3 uses answerAdapters.get(2).
        gridView.setAdapter(answerAdapters.get(helper.getLayoutPosition()-1));
        // Groups of type 3 lay tags out in three columns; every other type uses four.
        if (item.getType()==3){
            gridView.setNumColumns(3);
        }else{
            gridView.setNumColumns(4);
        }
        // A null or empty item list leaves the grid's tag adapter with whatever list it last held.
        if (item.getItems()!=null&&!item.getItems().isEmpty()){
            answerAdapters.get(helper.getLayoutPosition()-1).notifyData(item.getItems());
        }
        Logger.d("answerAdapters.size() 1="+answerAdapters.size());
    }

    /**
     * Joins the IDs of the selected tag from each group with commas and skips groups with no
     * selection: with picks 5 and 8 the result is "5,8", and with no picks it is "".
     */
    public String getSelectId(){
        if (answerAdapters==null||answerAdapters.isEmpty()){return "";}
        StringBuilder builder=new StringBuilder();
        for (TagAdapter ta : answerAdapters) {
            EvaluateTagInfo bean=ta.getSelectTag();
            if (bean!=null){
                Logger.d("id = "+bean.getID());
                builder.append(String.valueOf(bean.getID()+","));
            }
        }
        if (builder.length()==0){
            return "";
        }else{
            // Drops the trailing comma that the loop appends after every ID.
            return builder.substring(0,builder.toString().length()-1);
        }
    }

    /**
     * True only when every group has a selected tag; an empty adapter list also yields true.
     */
    public boolean isSelectAllAnswer(){
        Logger.d("answerAdapters.size() ="+answerAdapters.size());
        for (TagAdapter ta : answerAdapters) {
            EvaluateTagInfo bean=ta.getSelectTag();
            if (bean==null){
                Logger.d("getSelectTag() == null");
                return false;
            }
        }
        return true;
    }


    /**
     * Builds the tag adapters before super.setNewData triggers binding, so convert finds one per
     * row; each takes the item's type as its style and its white-background flag.
     */
    @Override
    public void setNewData(List<EvaluateItemInfo> data) {
        if (answerAdapters!=null){
            answerAdapters.clear();
        }
        for (int i = 0; i < data.size() ; i++) {
            answerAdapters.add(new TagAdapter(context,data.get(i).getType(),data.get(i).isWhiteBg()));
        }
        super.setNewData(data);
    }
}
