/*
 * Binds the call-screen background options, each with a preview, a title, a price label and a
 * selection mark. The default entry (isdefault 1) uses a built-in image and is shown as free.
 * Other entries load their image from a formatted path and are priced by the current user's VIP
 * type: VIP users see "free" next to the struck-through coin price. getSelectBg scans the data for
 * the first entry marked selected.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.CallingBgInfo;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;

import java.util.List;

/**
 * @describe 电话背景的适配器
 */

public class CallingBgAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CallingBgInfo, com.chad.library.adapter.base.BaseViewHolder> {


    private Context context;


    public CallingBgAdapter(Context ctx) {
        super(R.layout.calling_bg_item);
        context = ctx;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, CallingBgInfo item) {
        // Taps on the preview and on the selection mark are routed to the adapter's item-child
        // click listener, which is set outside this class.
        helper.addOnClickListener(R.id.img_selectBg)
                .addOnClickListener(R.id.img_bg);
        ImageView mBg = (ImageView) helper.getView(R.id.img_bg);
        ImageView mSelect = (ImageView) helper.getView(R.id.img_selectBg);
        TextView mVipValue = (TextView) helper.getView(R.id.txt_vip_value);
        //先处理默认背景
        if(item.getIsdefault() == 1){
            helper.setImageResource(R.id.img_bg, R.drawable.network_bg);
            helper.setText(R.id.txt_themeName,"默认背景");
            helper.setText(R.id.txt_value,"免费");
            helper.setVisible(R.id.txt_vip_value,false);
        } else {
            String url = CommonUtils.formatPath(item.getImg());
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().loadImage(context, mBg, url,R.drawable.default_network_bg);
            }
            helper.setText(R.id.txt_themeName, item.getTitle());
            if (User.getInstance().getVipType() == 1) {
                helper.setText(R.id.txt_value,"免费");
                // setFlags replaces all of the paint's existing flags with the strike-through flag
                // alone. The non-VIP branch hides this view instead.
                mVipValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
                mVipValue.setText("（"+item.getPrice()+"声币）");
                helper.setVisible(R.id.txt_vip_value,true);
            }else{
                helper.setVisible(R.id.txt_vip_value,false);
                // An entry already bought (isbuy 1) shows "已购买". Otherwise the price is shown, for
                // example a price of 30 shows "30声币".
                helper.setText(R.id.txt_value, item.getIsbuy() == 1 ? "已购买": item.getPrice()+"声币");
            }
        }

        //处理选择标记显示
        if (item.isSelected()) {
            // The selected state is set in both branches, so a recycled row never keeps an earlier
            // item's mark.
            mSelect.setSelected(true);
        } else {
            mSelect.setSelected(false);
        }
    }

    /**
     * 获取被选中的背景图片
     */
    public CallingBgInfo getSelectBg(){
        // Returns the first entry whose isSelected is true, or null when there is no data or
        // nothing is selected.
        List<CallingBgInfo> datas = getData();
        if(datas == null) return null ;
        for(CallingBgInfo bg : datas){
            if(bg.isSelected()){
                return bg ;
            }
        }
        return null;
    }
}
