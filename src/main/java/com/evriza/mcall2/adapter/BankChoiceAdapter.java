/*
 * Lists banks in a ListView adapter whose data arrives through notifyDataSetChanged(List), and
 * keeps the selection state in each BankInfo's bankstatus. Rows are reused through a view holder
 * stored in the view's tag. Tapping a row clears every status, sets the tapped bank to 1,
 * remembers it as the selected bank and finishes the hosting activity. getSelectedBankInfo returns
 * that bank, or null before any tap.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.BankInfo;

import java.util.List;

public class BankChoiceAdapter extends BaseAdapter {
    private List<BankInfo> bankInfos;
    private Activity activity;
    private BankInfo selectedBankInfo;

    public BankChoiceAdapter(Activity activitys) {
        activity = activitys;
    }

    @Override
    public int getCount() {
        // Until a list is supplied the count is 0, so the list asks for no rows and
        // getItem/getView are not reached while the list is null.
        return bankInfos == null ? 0 : bankInfos.size();
    }

    @Override
    public BankInfo getItem(int position) {
        return bankInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public BankInfo getSelectedBankInfo() {
        return selectedBankInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (bankInfos.get(position) == null) {
            return convertView;
        }
        BankViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.bank_choice_item, null);
            holder = new BankViewHolder();
            holder.bankLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_bank);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.img_icon);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.txt_bank);
            holder.selectView = (ImageView) convertView
                    .findViewById(R.id.img_select);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }
        // The holder is ready here whether it was just created or taken from the recycled view's
        // tag.
        BankInfo bankInfo = bankInfos.get(position);
        if (bankInfo == null) {
            return convertView;
        }
        holder.iconView.setImageResource(bankInfo.getBankicon());
        holder.nameView.setText(bankInfo.getBankname());
        // A status of 1 marks the chosen bank. Any other value shows the unselected icon.
        if (bankInfo.getBankstatus() == 1) {
            holder.selectView.setImageResource(R.drawable.selected);
        } else {
            holder.selectView.setImageResource(R.drawable.select);
        }
        // A new listener is created on each bind and captures the current position, so a recycled
        // row always acts on the bank it now shows.
        holder.bankLayout
                .setOnClickListener(new BankItemClickListener(position));
        return convertView;
    }

    /**
     * Stores the given list by reference and redraws. The click handler also calls this after
     * changing the statuses.
     */
    public void notifyDataSetChanged(List<BankInfo> bankInfos) {
        this.bankInfos = bankInfos;
        notifyDataSetChanged();
    }

    private class BankViewHolder {
        private RelativeLayout bankLayout;
        private ImageView iconView;
        private TextView nameView;
        private ImageView selectView;
    }

    class BankItemClickListener implements View.OnClickListener {
        private int position;

        public BankItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Every status is reset before the tapped one is set, so only the tapped bank keeps
            // status 1.
            for (int i = 0; i < bankInfos.size(); i++) {
                BankInfo bankInfo = bankInfos.get(i);
                bankInfo.setBankstatus(0);
            }
            selectedBankInfo = bankInfos.get(position);
            bankInfos.get(position).setBankstatus(1);
            notifyDataSetChanged(bankInfos);
            // The chooser activity closes right after a selection, and the stored selectedBankInfo
            // stays readable afterwards.
            activity.finish();
        }

    }
}
