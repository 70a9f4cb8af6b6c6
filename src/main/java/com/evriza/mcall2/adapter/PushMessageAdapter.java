/*
 * Keeps a growing list of PushBean items and shows each as one line of white text. setData appends
 * a push and notifies only the new row. onBindViewHolder writes the call text when a call bean is
 * present, otherwise the gift text, otherwise nothing.
 */
package com.evriza.mcall2.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.mcall2.entity.PushBean;
import com.evriza.mcall2.entity.PushCallBean;
import com.evriza.mcall2.entity.PushGiftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pushes shown in PushView, one line each, newest last: a call push names the user and the
 * title, a gift push the sender, the gift and its count.
 */
public class PushMessageAdapter extends RecyclerView.Adapter<PushMessageAdapter.Holder> {

    private final List<PushBean> pushes = new ArrayList<>();

    /** Adds a push at the end. */
    public void setData(PushBean pushBean) {
        // Null pushes are dropped, so the list never holds null and binding can read the bean
        // directly.
        if (pushBean == null) return;
        pushes.add(pushBean);
        // The new item is always last; with 3 items it is inserted at position 2.
        notifyItemInserted(pushes.size() - 1);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(Color.WHITE);
        // Padding of 6 dp converted to pixels; at density 3 that is 18 px on each side.
        int pad = (int) (6 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PushBean bean = pushes.get(position);
        PushCallBean call = bean.getPushCallBean();
        PushGiftBean gift = bean.getPushGiftBean();
        // When a push carries both beans, the call text wins.
        if (call != null) {
            holder.textView.setText(call.getNickName() + "：" + call.getTitle());
        } else if (gift != null) {
            holder.textView.setText(gift.getFromUserName() + " 送出 " + gift.getGiftName() + " x" + gift.getGiftCount());
        } else {
            // Clears the text so a recycled view does not keep the line of an earlier push.
            holder.textView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return pushes.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textView;

        Holder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
