/*
 * Lists the buy-price options for a locked live room as single-choice buttons. The constructor
 * marks the first price as selected. A tap clears the other options, selects the tapped one and
 * rebinds every row. While binding, the selected row reports its bean to PriceSelectListener, so
 * the host learns the current choice each time the rows bind. The selection state lives on the
 * BuyPricesBean objects of the list passed in.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.LiveRoomLockBean;

import java.util.List;

/**
 * 直播间密码购买Adapter
 */
public class RoomPayAdapter extends RecyclerView.Adapter<RoomPayAdapter.PriceViewHolder> {

    private Context context;
    /**
     * Given in the constructor and must not be null, since its size is read there; select flags on
     * its beans are changed by this adapter.
     */
    private List<LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean> buyPrices;
    private PriceSelectListener selectListener;

    public RoomPayAdapter(Context context, List<LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean> buyPrices) {
        this.context = context;
        this.buyPrices = buyPrices;
        // Preselects the first option; an empty list leaves nothing selected.
        if (buyPrices.size() > 0) {
            this.buyPrices.get(0).setSelect(true);
        }
    }

    @Override
    public int getItemCount() {
        return buyPrices.size();
    }

    @Override
    public void onBindViewHolder(PriceViewHolder holder, int position) {
        LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean bean = buyPrices.get(position);
        holder.checkText.setText(bean.getText());
        // The holder stores its bound position, which onClick uses to know which option was
        // tapped.
        holder.setPosition(position);
        holder.checkText.setOnClickListener(holder);
        if (bean.isSelect()) {
            holder.checkText.setSelected(true);
            holder.checkText.setTextColor(context.getResources().getColor(R.color.white));
            holder.checkText.setBackgroundResource(R.drawable.check_box_checked_bg);
            // The listener is told only when the selected row is bound, so it may be called more
            // than once and only hears of a choice after a bind; a listener set after the first
            // bind waits for the next rebind.
            if (selectListener != null)
                selectListener.getSelected(bean);
        } else {
            holder.checkText.setSelected(false);
            holder.checkText.setBackgroundResource(R.drawable.check_box_nornal_bg);
            holder.checkText.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the row gets the RecyclerView's default layout params.
        View view = View.inflate(context, R.layout.item_room_pay, null);
        return new PriceViewHolder(view);
    }

    class PriceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView checkText;
        LinearLayout root;
        private int position;

        public PriceViewHolder(View itemView) {
            super(itemView);
            checkText = itemView.findViewById(R.id.check_text);
            root = itemView.findViewById(R.id.root);
        }

        @Override
        public void onClick(View v) {
            // Only a check_text click changes the selection; any other id does nothing.
            switch (v.getId()) {
                case 2:
                    break;
                case R.id.check_text:
                    if (buyPrices != null && !buyPrices.isEmpty()) {
                        // Clears every other option, then sets the tapped one, so exactly one bean
                        // is selected. Tapping position 2 of 4 leaves only bean 2 set.
                        // notifyDataSetChanged then repaints all rows and fires the listener for
                        // the new choice.
                        for (int i = 0; i < buyPrices.size(); i++) {
                            if (i != position) {
                                buyPrices.get(i).setSelect(false);
                            }
                        }
                        buyPrices.get(position).setSelect(true);
                        Log.d("10101010", "onClick: " + position);
                        notifyDataSetChanged();
                    }
                    break;
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public void setSelectListener(PriceSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface PriceSelectListener {
        void getSelected(LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean buyPricesBean);
    }
}
