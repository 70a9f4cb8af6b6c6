/*
 * Renders coupons. The validity flag switches the background, the enabled state of the text views
 * and the action label. The face value is shown as minutes for call tickets (type 1) and as a
 * percentage for recharge coupons. Tapping a valid coupon opens the new-user page for type 1 and
 * the recharge screen otherwise; an invalid one shows an expiry toast.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.NewBoonActivity;
import com.evriza.mcall2.entity.bean.TicketBean;
import com.evriza.mcall2.util.ToastUtils;

import java.text.DecimalFormat;

/**
 *
 * 优惠券适配器
 */

public class TicketAdapter extends BaseQuickAdapter<TicketBean.OnlyOneDataBean, BaseViewHolder>{

    private Context context;

    public TicketAdapter(Context context) {
        super(R.layout.reward_ticket_item);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TicketBean.OnlyOneDataBean item) {
        RelativeLayout rlContent = helper.getView(R.id.rl_content);
        TextView tvFreeValue = helper.getView(R.id.tv_freeValue);
        TextView tvTicketTypeName = helper.getView(R.id.tv_ticketTypeName);
        TextView tvTicketName = helper.getView(R.id.tv_ticketName);
        TextView tvEndTime = helper.getView(R.id.tv_endTime);
        TextView tvIsValid = helper.getView(R.id.tv_isValid);
        // Both values are captured as finals so the click lambda sees what was bound here. The
        // navigation check inside the lambda reads the ticket type from the item again.
        final int isValid = item.getIsValid();//0不可使用，1可使用
        final int ticketType = item.getTicketType();//1通话体验券，其余为充值优惠券
        // Only isValid 1 counts as usable. Any other value gives the greyed-out look and the "已失效"
        // label.
        if (isValid == 1) {
            //可用状态
            rlContent.setBackgroundResource(R.drawable.img_ticket_bg_normal);
            tvIsValid.setEnabled(true);
            tvFreeValue.setEnabled(true);
            tvTicketTypeName.setEnabled(true);
            tvTicketName.setEnabled(true);
            tvIsValid.setText("去使用");
        } else {
            //不可用状态
            rlContent.setBackgroundResource(R.drawable.img_ticket_bg_limit);
            tvIsValid.setEnabled(false);
            tvFreeValue.setEnabled(false);
            tvTicketTypeName.setEnabled(false);
            tvTicketName.setEnabled(false);
            tvIsValid.setText("已失效");
        }
        tvEndTime.setText("有效期至：" + item.getEndTime());
        // A recharge value is a fraction that is multiplied by 100. DecimalFormat("#") then drops
        // the decimals, so "0.85" becomes "85%". A non-empty value must parse as a double, or
        // Double.valueOf throws NumberFormatException.
        if (ticketType == 1){
            //通话体验券
            tvFreeValue.setText(item.getFreeValue() + "分钟");
        }else if (TextUtils.isEmpty(item.getFreeValue())){
            //充值优惠券，面值缺失
            tvFreeValue.setText("");
        }else {
            //充值优惠券
            double freeValue = Double.valueOf(emptyIfNull(item.getFreeValue()));
            DecimalFormat df = new DecimalFormat("#");
            tvFreeValue.setText(df.format(freeValue * 100) + "%");
        }
        tvTicketTypeName.setText(emptyIfNull(item.getTicketTypeName()));
        tvTicketName.setText(emptyIfNull(item.getTicketName()));
        // Valid coupons navigate and invalid ones only show a toast. The toast text is chosen by
        // the ticket type captured at bind time.
        rlContent.setOnClickListener(v -> {
            if (isValid == 1){
                if (item.getTicketType() == 1){
                    // 前往新手专享
                    Intent intent = new Intent(context, NewBoonActivity.class);
                    context.startActivity(intent);
                }else {
                    //充值页面
                    MyBalanceActivity.openRechargeActivity(context);
                }
            }else {
                //不可用
                ToastUtils.showToast(ticketType == 1 ? "该通话体验券已过期" : "该充值优惠券已过期");
            }
        });
    }
    /**
     * Returns "" for null or empty input and the input itself otherwise, so the name labels never
     * receive null.
     */
    public String emptyIfNull(String s){
        if (TextUtils.isEmpty(s)){
            return "";
        }else{
            return s;
        }
    }
}
