/*
 * Binds each call-record entry into a list row. The row shows the avatar, nickname, start time, a
 * call tip and an online marker, plus a call button. The button's visibility follows the current
 * user's permission and the entry's role, and its label and enabled state follow the call status.
 * Taps on the avatar and calling area, and long presses on the row, are registered on the holder,
 * so the owning list's child listeners receive them with the row position.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AllCallRecordsAdapter extends BaseQuickAdapter<IndexBean.OnlyOneDataBean, BaseViewHolder> {
    private Context context;

    /**
     * 构造函数
     *
     * @param context  上下文
     */
    public AllCallRecordsAdapter(Context context) {
        // The row layout is handed to BaseQuickAdapter, which inflates it for each row and calls
        // convert with that row's item.
        super(R.layout.allcall_records_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.OnlyOneDataBean item) {
        helper.addOnClickListener(R.id.img_head)
                .addOnClickListener(R.id.rl_calling);
        helper.addOnLongClickListener(R.id.rl_main);
        ImageView imgHead = helper.getView(R.id.img_head);
        TextView txtAgeAndSex = helper.getView(R.id.txt_ageAndSex);
        TextView txtArea = helper.getView(R.id.txt_area);
        TextView btnCalling = helper.getView(R.id.btn_calling);
        ImageLoader.getInstance().loadCircleImage(context, imgHead, item.getSmallDataUrl());
        // Both branches set the marker explicitly because rows are recycled; without the else a
        // reused row would keep the previous entry's online marker.
        if (item.isIsOnline()) {
            helper.setVisible(R.id.txt_online, true);
        } else {
            helper.setVisible(R.id.txt_online, false);
        }
        helper.setText(R.id.txt_user_name, item.getNickName());
        helper.setText(R.id.txt_starttime, item.getShowTime());
        helper.setText(R.id.txt_calltime, item.getShowTip());
        // If the current user isCanUserAll, the button always shows. Otherwise only role IDs 7 and
        // 2 hide it: roleID 3 shows it, roleID 7 hides it.
        if (User.getInstance().isCanUserAll()) {
            btnCalling.setVisibility(View.VISIBLE);
            btnCalling.setVisibility(View.VISIBLE);
        } else {
            if (item.getRoleID() == 7 || item.getRoleID() == 2) {
                btnCalling.setVisibility(View.GONE);
                btnCalling.setVisibility(View.GONE);
            } else {
                btnCalling.setVisibility(View.VISIBLE);
                btnCalling.setVisibility(View.VISIBLE);
            }
        }
        // Statuses 2 and 5 enable the button with "重新拨打"; every other status, including 0,
        // disables it and shows "请勿打扰".
        switch (item.getCallStatus()) {
            case 2:
            case 5:
                btnCalling.setEnabled(true);
                btnCalling.setText("重新拨打");
                break;
            default:
                btnCalling.setEnabled(false);
                btnCalling.setText("请勿打扰");
                break;
        }
    }
}
