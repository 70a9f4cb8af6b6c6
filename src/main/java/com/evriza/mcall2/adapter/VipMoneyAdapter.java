/*
 * Renders VIP membership price options in a RecyclerView: the month count, the cash price, an
 * optional discount remark and, for plans other than one month, a per-month price. The constructor
 * marks the first bean checked. The checked flag drives the text colours and whether the item
 * layout is enabled. Clicks go to the listener set with setOnItemClickListener, which receives the
 * bound position; the adapter itself never changes check flags on click.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.VipPayBean;
import com.evriza.mcall2.util.StringFormatUtils;

import java.util.List;

public class VipMoneyAdapter extends RecyclerView.Adapter<VipMoneyAdapter.VipMoneyViewHolder> {
    private Context context;
    private List<VipPayBean.OnlyOneDataBean> beans;
    private VipMoneyItemClickListener itemClickListener;

    public VipMoneyAdapter(Context context, List<VipPayBean.OnlyOneDataBean> beans) {
        this.context = context;
        // The list is kept by reference, so marking the first bean checked also changes the
        // caller's bean.
        this.beans = beans;
        // The first option is preselected only when the list passed in is non-empty.
        if (null != this.beans && !this.beans.isEmpty()) {
            this.beans.get(0).setCheck(true);
        }
    }

    @Override
    public VipMoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so no parent applies layout params to the root of
        // vip_money_item here.
        View v = View.inflate(context, R.layout.vip_money_item, null);

        return new VipMoneyViewHolder(v);
    }

    private void dispatchItemClick(int position, View view) {
        itemClickListener.onItemClick(position);
    }

    @Override
    public void onBindViewHolder(final VipMoneyViewHolder holder, int position) {
        final int currPosition = position;
        VipPayBean.OnlyOneDataBean bean = beans.get(position);
        String showMonthText = bean.getValidMonth() + "个月";
        if (null != bean) {
            // Only the checked bean's item layout is enabled; unchecked rows are set to disabled.
            holder.itemLayout.setEnabled(bean.isCheck());
            holder.monthText.setText(showMonthText);
            // The price is passed through StringFormatUtils.formatNumber in its string form, and
            // then "¥" is prefixed.
            holder.priceText.setText("¥" + StringFormatUtils.formatNumber(String.valueOf(bean.getCashPayValue())));
            // A null or empty remark hides the discount text. Both branches set visibility because
            // holders are reused.
            if (TextUtils.isEmpty(bean.getShowRemark())) {
                holder.discountText.setVisibility(View.GONE);
            } else {
                holder.discountText.setVisibility(View.VISIBLE);
                holder.discountText.setText(bean.getShowRemark());
            }
            if (bean.isCheck()) {
                holder.priceText.setTextColor(context.getResources().getColor(R.color.pink_protocol));
                holder.monthText.setTextColor(context.getResources().getColor(R.color.pink_protocol));
            } else {
                holder.priceText.setTextColor(context.getResources().getColor(R.color.tv_evaluate));
                holder.monthText.setTextColor(context.getResources().getColor(R.color.tv_name));
            }
        }
        // The per-month price is the cash value divided by the month count and cut to an int. For
        // example, 90 over 3 months gives "30元/月", and 100 over 3 gives "33元/月".
        if (bean.getValidMonth() == 1) {
            holder.monthPriceText.setVisibility(View.GONE);
        } else {
            holder.monthPriceText.setVisibility(View.VISIBLE);
            if (bean.getValidMonth() == 0) {
                // A zero month count returns before the division. This also skips attaching the
                // click listener for that row, while the per-month text stays visible with
                // whatever it showed before.
                return;
            }
            holder.monthPriceText.setText((int) (bean.getCashPayValue() / bean.getValidMonth()) + "元/月");
        }
        if (null != itemClickListener) {
            // The lambda captures currPosition, the position at bind time.
            holder.itemView.setOnClickListener(v -> dispatchItemClick(currPosition, v));
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class VipMoneyViewHolder extends RecyclerView.ViewHolder {
        TextView monthText;
        TextView priceText;
        TextView monthPriceText;
        TextView discountText;
        RelativeLayout itemLayout;

        public VipMoneyViewHolder(View v) {
            super(v);
            monthText = (TextView) v.findViewById(R.id.tv_month);
            priceText = (TextView) v.findViewById(R.id.tv_money);
            monthPriceText = (TextView) v.findViewById(R.id.tv_money_month);
            discountText = (TextView) v.findViewById(R.id.txt_discount);
            itemLayout = (RelativeLayout) v.findViewById(R.id.id_layout);
        }
    }

    public interface VipMoneyItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(VipMoneyItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 更新数据
     */
    public void notifyData(List<VipPayBean.OnlyOneDataBean> datas) {
        this.beans = datas;
        notifyDataSetChanged();
    }
}
