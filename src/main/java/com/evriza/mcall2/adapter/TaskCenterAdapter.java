/*
 * Binds novice task entries into rows with the task name, the reward text and an action button.
 * The button's label, enabled state, background and visibility follow the task result code. Button
 * taps reach the item child click listener, where the caller acts for the given position.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.MyTaskBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskCenterAdapter extends BaseQuickAdapter<MyTaskBean.OnlyOneDataBean.NoviceTaskListBean, BaseViewHolder> {
    private Context context;

    /**
     * 构造函数
     *
     * @param context  上下文
     */
    public TaskCenterAdapter(Context context) {
        super(R.layout.task_center_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskBean.OnlyOneDataBean.NoviceTaskListBean item) {
        helper.addOnClickListener(R.id.btn_taskState);
        helper.setText(R.id.tv_taskContent, item.getTaskName());
        helper.setText(R.id.tv_taskScore, item.getRewardMsg());
        TextView taskStage = helper.getView(R.id.btn_taskState);
        // Result 0 shows "前往" and result 1 shows "领取", both enabled; result 2 shows "已完成"
        // disabled, and result 3 hides the button. Only result 1 uses the new_task_bg background.
        switch (item.getTaskResult()) {
            case 0:
                helper.setVisible(R.id.btn_taskState, true);
                helper.setText(R.id.btn_taskState, "前往");
                taskStage.setEnabled(true);
                taskStage.setBackgroundResource(R.drawable.task_item_btn_selector);
                break;
            case 1://领取
                helper.setVisible(R.id.btn_taskState, true);
                helper.setText(R.id.btn_taskState, "领取");
                taskStage.setEnabled(true);
                taskStage.setBackgroundResource(R.drawable.new_task_bg);
                break;
            case 2://已完成
                helper.setVisible(R.id.btn_taskState, true);
                helper.setText(R.id.btn_taskState, "已完成");
                taskStage.setEnabled(false);
                taskStage.setBackgroundResource(R.drawable.task_item_btn_selector);
                break;
            // The text is left unchanged here because the button is hidden.
            case 3:
                helper.setVisible(R.id.btn_taskState, false);
                taskStage.setEnabled(false);
                taskStage.setBackgroundResource(R.drawable.task_item_btn_selector);
                break;
            // Any other result changes nothing, so the button keeps the text, visibility and state
            // from the row's last bind.
            default:
                break;
        }
    }
}
