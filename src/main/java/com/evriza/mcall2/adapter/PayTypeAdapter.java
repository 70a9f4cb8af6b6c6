/*
 * Shows a ListView of payment methods with a single-choice check mark, and getVipPayTypeInfo
 * returns the selected one. notifyData replaces the list and the coin balance, then refreshes.
 * getView binds the icon, title and balance according to the pay type. Each row's holder is also
 * the click listener for its check icon and root layout. A click marks its row selected, clears
 * the flag on every other entry and redraws the list, so the selection lives in the beans'
 * selected flags rather than in the adapter.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.VipPayBean;

import java.util.List;

public class PayTypeAdapter extends InflaterBaseAdapter {
    /**
     * Null until notifyData is first called; getCount returns 0 while it is null, so the list asks
     * for no rows.
     */
    private List<VipPayBean.PayTypeListBean> payTypes;
    private Context context;
    /**
     * The coin balance is shown only on the type-0 row and is joined as a plain double, so 12.5
     * gives "余额12.5声币".
     */
    private double balance;

    public PayTypeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return null == payTypes ? 0 : payTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return payTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayTypeViewHolder holder;
        View view;
        if (null == convertView) {
            holder = new PayTypeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.vip_pay_item, null);
            holder.payIcon = (ImageView) convertView.findViewById(R.id.img_payIcon);
            holder.payTypeName = (TextView) convertView.findViewById(R.id.txt_payTypeName);
            holder.balanceText = (TextView) convertView.findViewById(R.id.txt_balance);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.img_check);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
            // Because the holder is both the tag and the click listener, a click on a reused view
            // acts on whatever position setPosition last stored.
            holder.checkIcon.setOnClickListener(holder);
            holder.rootLayout.setOnClickListener(holder);
            convertView.setTag(holder);
            view = convertView;
        } else {
            view = convertView;
            holder = (PayTypeViewHolder) convertView.getTag();
        }
        // a recycled view may now show another row
        holder.setPosition(position);
        VipPayBean.PayTypeListBean bean = payTypes.get(position);
        int payType = bean.getPayType();
        // Disabling the root layout stops its clicks from reaching the holder for an entry that is
        // not enabled. The check icon has its own listener and is not disabled here.
        holder.rootLayout.setEnabled(bean.isEnable());
        // Types 0 to 3 each set the icon, title and balance visibility. Type 6, or any other
        // value, leaves these views as the reused row last showed them.
        switch (payType) {
            case 0://声币支付
                if (bean.isEnable()) {
                    holder.payIcon.setImageResource(R.drawable.coin_pay_icon);
                } else {
                    holder.payIcon.setImageResource(R.drawable.coin_pay_icon_gray);
                }
                holder.payTypeName.setText(bean.getPayTypeTitle());
                holder.balanceText.setText("余额" + balance + "声币");
                holder.balanceText.setVisibility(View.VISIBLE);
                break;
            case 1://微信支付
                holder.payIcon.setImageResource(R.drawable.wx_pay_icon);
                holder.payTypeName.setText(bean.getPayTypeTitle());
                holder.balanceText.setVisibility(View.GONE);
                break;
            case 2://支付宝支付
                holder.payIcon.setImageResource(R.drawable.alipay_icon);
                holder.payTypeName.setText(bean.getPayTypeTitle());
                holder.balanceText.setVisibility(View.GONE);
                break;
            case 3://银联支付
                holder.payIcon.setImageResource(R.drawable.union_pay_icon);
                holder.payTypeName.setText(bean.getPayTypeTitle());
                holder.balanceText.setVisibility(View.GONE);
                break;
            case 6:
                break;
        }
        // The check state is read from the bean on every bind, so the redraw that follows a click
        // moves the mark to the newly selected row.
        if (bean.isSelected()) {
            holder.checkIcon.setSelected(true);
        } else {
            holder.checkIcon.setSelected(false);
        }
        return view;
    }

    public VipPayBean.PayTypeListBean getVipPayTypeInfo() {
        VipPayBean.PayTypeListBean bean = null;
        int i = 0;
        // Returns the first entry whose selected flag is set, or null when no entry is selected or
        // the list is empty.
        for (; i < payTypes.size(); i++) {
            if (payTypes.get(i).isSelected()) {
                com.orhanobut.logger.Logger.d("select i =" + i);
                bean = payTypes.get(i);
                break;
            }
        }
        return bean;
    }

    private class PayTypeViewHolder implements View.OnClickListener {
        private int position;
        private ImageView payIcon;
        private ImageView checkIcon;
        private TextView payTypeName;
        private TextView balanceText;
        private RelativeLayout rootLayout;

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.img_check:
                case R.id.root_layout:
                    // Returns early when a click arrives before any data is set or after an empty
                    // list has been loaded.
                    if (null == payTypes || payTypes.isEmpty()) {
                        return;
                    }
                    // Every other flag is cleared before this one is set, which keeps a single
                    // selection. For example, with three entries and row 2 clicked, entries 0 and
                    // 1 are cleared and entry 2 is set.
                    for (int i = 0; i < payTypes.size(); i++) {
                        if (i == position) {
                            continue;
                        } else {
                            payTypes.get(i).setSelected(false);
                        }
                    }
                    payTypes.get(position).setSelected(true);
                    notifyDataSetChanged();
                    break;
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * 更新数据
     */
    public void notifyData(List<VipPayBean.PayTypeListBean> datas, double balance) {
        // The list is kept by reference, so the selection flags written by clicks also change the
        // caller's beans.
        this.payTypes = datas;
        this.balance = balance;
        notifyDataSetChanged();
    }
}
