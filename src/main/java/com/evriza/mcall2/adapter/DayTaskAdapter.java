/*
 * Binds daily task entries to quick-adapter rows: the task name, a reward line whose leading part
 * is highlighted, and an action button whose text, enabled state and background follow the task's
 * result code. The button's click is registered on each bind so the host's child-click listener
 * receives it.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.MyTaskBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 说明:每日任务显示列表
 * 数据实体 {@link com.evriza.mcall2.entity.bean.MyTaskBean.OnlyOneDataBean.DailyTaskListBean}
 */

public class DayTaskAdapter extends BaseQuickAdapter<MyTaskBean.OnlyOneDataBean.DailyTaskListBean, BaseViewHolder> {

    private Context context;

    public DayTaskAdapter(Context context) {
        super(R.layout.new_day_task_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskBean.OnlyOneDataBean.DailyTaskListBean item) {
        helper.addOnClickListener(R.id.btn_taskState);
        helper.setText(R.id.tv_taskContent, item.getTaskName());

        TextView taskScore = helper.getView(R.id.tv_taskScore);
        SimplifySpanBuild builder = new SimplifySpanBuild(context, taskScore);
        CharSequence scoreMsg = "";
        // When the reward message holds a slash, the text before the first slash is bold and
        // orange and the rest, slash included, stays plain; for example 10/day splits at index 2
        // into 10 and /day. Otherwise the raw message is shown unstyled.
        if (!TextUtils.isEmpty(item.getRewardMsg()) && item.getRewardMsg().contains("/")) {
            int indexScore = item.getRewardMsg().indexOf("/");
            SpecialTextUnit specialTextUnit = new SpecialTextUnit(item.getRewardMsg().substring(0, indexScore))
                    .useTextBold().setSpecialTextColor(0xffffa00b);
            scoreMsg = builder.appendSpecialUnit(specialTextUnit).appendNormalText(item.getRewardMsg().substring(indexScore)).build();
        } else {
            scoreMsg = item.getRewardMsg();
        }
        taskScore.setText(scoreMsg);

        //按任务状态设置按钮
        TextView btn_taskState = helper.getView(R.id.btn_taskState);
        // Result codes: 0 shows a go button, 1 a claim button, 2 a disabled done button, 3 hides
        // it. Code 1 sets its own background and returns before the shared selector below; codes
        // outside 0 to 3 return without touching the button.
        switch (item.getTaskResult()) {
            case 0:
                helper.setVisible(R.id.btn_taskState, true);
                helper.setText(R.id.btn_taskState, "前往");
                btn_taskState.setEnabled(true);
                break;
            case 1:
                helper.setVisible(R.id.btn_taskState, true);
                helper.setText(R.id.btn_taskState, "领取");
                btn_taskState.setEnabled(true);
                btn_taskState.setBackgroundResource(R.drawable.new_task_bg);
                return;
            case 2:
                helper.setVisible(R.id.btn_taskState, true);
                helper.setText(R.id.btn_taskState, "已完成");
                btn_taskState.setEnabled(false);
                break;
            case 3:
                helper.setVisible(R.id.btn_taskState, false);
                btn_taskState.setEnabled(false);
                break;
            default:
                return;
        }
        btn_taskState.setBackgroundResource(R.drawable.task_item_btn_selector);
    }
}
