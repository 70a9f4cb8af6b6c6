/*
 * Shows questions as an expandable list: each group row is a question's title, and its single
 * child row is that question's content as the answer. Both row kinds cache their views in a holder
 * kept in the view's tag, so recycled rows skip the view lookups. The group arrow follows the
 * expanded state the list passes in.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.QuestionBean;

import java.util.List;

public class QuestionExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private int style = 1;
    /**
     * Group positions index straight into this list, which is stored as the caller passed it.
     */
    private List<QuestionBean.OnlyOneDataBean> questions;

    public QuestionExpandableAdapter(Context context, int style, List<QuestionBean.OnlyOneDataBean> questions) {
        this.context = context;
        this.style = style;
        this.questions = questions;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored since every group has exactly one child.
        return questions.get(groupPosition).getContent();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, every child id is 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.common_question_answer_item, null);
            childViewHolder.answerText = (TextView) convertView.findViewById(R.id.txt_answer);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Set on every call, reused views included, so the text matches the current group.
        childViewHolder.answerText.setText(questions.get(groupPosition).getContent());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return questions.get(groupPosition).getTitle();
    }

    @Override
    public int getGroupCount() {
        return questions.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids equal positions; for example, the third question has id 2.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_question_item, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.titleText = (TextView) convertView.findViewById(R.id.txt_question);
            groupViewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.img_help_arrow);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Up arrow when open and down when closed. It is chosen again on each bind because reused
        // views keep the last image.
        if (isExpanded) {
            groupViewHolder.arrowIcon.setImageResource(R.drawable.btn_triangle_up);
        } else {
            groupViewHolder.arrowIcon.setImageResource(R.drawable.btn_triangle_down);
        }
        groupViewHolder.titleText.setText(questions.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on the answer row be delivered as child clicks.
        return true;
    }

    class GroupViewHolder {
        TextView titleText;
        ImageView arrowIcon;
    }

    class ChildViewHolder {
        TextView answerText;
    }
}
