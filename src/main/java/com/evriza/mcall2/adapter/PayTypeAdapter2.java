/*
 * Renders one payment option per row. The type string picks the logo and label, and the enable
 * flag picks between the colored and gray logo, the text color, the unsupported hint and the
 * selector image. A type outside the four known strings leaves logo and label as the recycled view
 * last had them.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.PayTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PayTypeAdapter2 extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {
    private Context context;

    public PayTypeAdapter2(Context context) {
        super(R.layout.pay_type_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean item) {
        ImageView imgPayLogo = helper.getView(R.id.iv_payLogo);
        TextView txtPayType = helper.getView(R.id.tv_payType);
        ImageView imgSelected = helper.getView(R.id.iv_selected);
        // getType() is dereferenced without a check, so a null type throws here.
        if (item.getType().equals("WeiChatPay")) {
            imgPayLogo.setImageResource(item.isEnable() ? R.drawable.wx_pay_logo : R.drawable.gray_wx_pay_logo);
            txtPayType.setText("微信支付");
        } else if (item.getType().equals("Alipay")) {
            imgPayLogo.setImageResource(item.isEnable() ? R.drawable.ali_pay_logo : R.drawable.gray_ali_pay_logo);
            txtPayType.setText("支付宝");
        } else if (item.getType().equals("Unionpay")) {
            imgPayLogo.setImageResource(item.isEnable() ? R.drawable.union_pay_logo : R.drawable.gray_union_pay_logo);
            txtPayType.setText("银联");
        } else if (item.getType().equals("NotePay")) {
            imgPayLogo.setImageResource(item.isEnable() ? R.drawable.sms_pay_logo : R.drawable.gray_sms_pay_logo);
            txtPayType.setText("短信");
        }
        // Only enabled rows use the selector drawable driven by isSelect; disabled rows show a
        // fixed image whatever their select flag.
        if(item.isEnable()){
            txtPayType.setTextColor(ContextCompat.getColor(context,R.color.deep_black));
            helper.setVisible(R.id.tv_noSupportType, false);
            imgSelected.setImageResource(R.drawable.vip_pay_type_selector);
            imgSelected.setSelected(item.isSelect());
        }else{
            txtPayType.setTextColor(ContextCompat.getColor(context,R.color.gray_middle));
            helper.setVisible(R.id.tv_noSupportType, true);
            imgSelected.setImageResource(R.drawable.unenable_selected);
        }
        // The container's enabled state follows the same flag as the gray styling.
        helper.getView(R.id.rl_main).setEnabled(item.isEnable());
    }
}
