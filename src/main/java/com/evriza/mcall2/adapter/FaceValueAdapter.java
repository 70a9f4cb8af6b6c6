/*
 * Lists recharge denominations for a ListView-style adapter. notifyData swaps in the list of
 * PayBalanceBean entries and redraws, and getView binds each row through a cached holder. The row
 * shows the coin amount, the cash price and an optional bonus. The bean's selected flag is copied
 * onto the row container, the bonus and the price views so their selector backgrounds show which
 * amount is chosen. Selection is changed on the beans by the caller, followed by another
 * notifyData or a data-set refresh.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.PayBalanceBean;

import java.util.List;

/**
 * Package com.evriza.mcall2.adapter
 * ClassDescription:余额充值 面值adapter
 */
public class FaceValueAdapter extends InflaterBaseAdapter {
    /**
     * Held by reference from notifyData; stays null until the first call.
     */
    private List<PayBalanceBean.OnlyOneDataBean> items;
    private Context context;

    public FaceValueAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reports no rows until notifyData supplies a list.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceValueHolder holder;
        // Inflates and looks up views only for new rows; recycled rows reuse the holder stored in
        // the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.face_value_item, null);
            holder = new FaceValueHolder();
            holder.priceView = (TextView) convertView.findViewById(R.id.txt_money);
            holder.discountView = (TextView) convertView.findViewById(R.id.txt_discount);
            holder.balanceView = (TextView) convertView.findViewById(R.id.tv_balance);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_main);
            convertView.setTag(holder);
        } else {
            holder = (FaceValueHolder) convertView.getTag();
        }
        PayBalanceBean.OnlyOneDataBean bean = items.get(position);
        if (bean != null) {
            // Title plus the coin unit, and the cash price prefixed with the yuan sign.
            holder.priceView.setText(bean.getTitle() + "声币");
            holder.discountView.setText("¥"+bean.getCashPayValue());
            double giveBalanced = bean.getSubCashValue();
            // A bonus of 10.0 shows "赠 10.0"; zero or negative hides the label, and the hide is
            // explicit because recycled rows may still show it.
            if (giveBalanced > 0) {
                holder.balanceView.setVisibility(View.VISIBLE);
                holder.balanceView.setText("赠 " + giveBalanced);
            } else {
                holder.balanceView.setVisibility(View.GONE);
            }
            // Set on every bind so the selected look follows the bean rather than the recycled
            // view.
            holder.layout.setSelected(bean.isSelected());
            holder.balanceView.setSelected(bean.isSelected());
            holder.discountView.setSelected(bean.isSelected());
        }
        return convertView;
    }

    /**
     * 刷新数据
     *
     * @param items
     */
    public void notifyData(List<PayBalanceBean.OnlyOneDataBean> items) {
        // Keeps the caller's list itself, so later edits to its beans show up on the next refresh.
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Caches the row's views in the convertView tag so findViewById runs once per inflated row.
     */
    private class FaceValueHolder {
        private TextView priceView;
        private TextView discountView;
        private TextView balanceView;
        private RelativeLayout layout;
    }
}
