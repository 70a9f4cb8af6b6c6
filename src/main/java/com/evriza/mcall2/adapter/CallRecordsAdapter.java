/*
 * Binds one call-history row per record: a circular avatar, nickname, time and tip text, an online
 * badge, and a call button whose state depends on the record's call status. Clicks on the avatar
 * and calling area, and long-clicks on the row, are only registered here; the screen that owns the
 * adapter handles them through BaseQuickAdapter's child listeners.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.util.ImageLoader;

public class CallRecordsAdapter extends BaseQuickAdapter<IndexBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;

    public CallRecordsAdapter(Context context) {
        super(R.layout.allcall_records_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.OnlyOneDataBean item) {
        helper.addOnClickListener(R.id.img_head)
                .addOnClickListener(R.id.rl_calling);
        helper.addOnLongClickListener(R.id.rl_main);
        ImageView img_head = (ImageView) helper.getView(R.id.img_head);
        TextView txt_ageAndSex = (TextView) helper.getView(R.id.txt_ageAndSex);
        TextView txt_area = (TextView) helper.getView(R.id.txt_area);
        TextView callingBtn = (TextView) helper.getView(R.id.btn_calling);
        ImageLoader.getInstance().loadCircleImage(context, img_head, item.getSmallDataUrl());
        // The badge is set in both branches because a row view may still carry the state of the
        // record it showed before.
        if (item.isIsOnline()) {
            helper.setVisible(R.id.txt_online, true);
        } else {
            helper.setVisible(R.id.txt_online, false);
        }
        helper.setText(R.id.txt_user_name, item.getNickName());
        helper.setText(R.id.txt_starttime, item.getShowTime());
        helper.setText(R.id.txt_calltime, item.getShowTip());

        int callStatus = item.getCallStatus();
        // Only statuses 2 and 5 allow redialing. For example, status 2 gives an enabled button
        // reading 重新拨打, while status 1 or 3 gives a disabled button reading 请勿打扰.
        if (callStatus == 2 || callStatus == 5) {
            callingBtn.setEnabled(true);
            callingBtn.setText("重新拨打");
        } else {
            callingBtn.setEnabled(false);
            callingBtn.setText("请勿打扰");
        }
    }
}
