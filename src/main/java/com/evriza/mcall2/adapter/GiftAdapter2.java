/*
 * Lists the gifts a user has received as a grid or list of reused rows. notifyDataChanged swaps in
 * the gift list and redraws. getView then fills each row: the gift image, an optional count, and
 * badges chosen from the gift's attribute code, lucky flag and VIP flag. Every badge is hidden
 * before the flags are applied, so a reused row never keeps badges from the gift it showed before.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.MarqueeTextView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class GiftAdapter2 extends BaseAdapter {
    private Context context;
    private List<MUserBean.ReceiveGiftBean> gifts;

    public GiftAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Returns 0 while no list has been supplied, so the adapter can be attached before any
        // data arrives.
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // First use of a row view inflates the layout and caches all eight child views in a holder
        // set as the view's tag. Later calls reuse that holder.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.friend_gift_item2,
                    null);
            holder = new ViewHolder();
            holder.photoImage = (ImageView) convertView.findViewById(R.id.iv_photo_img);
            holder.giftNumText = (TextView) convertView.findViewById(R.id.tv_giftnum);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.iv_vip);
            holder.luckyIcon = (ImageView) convertView.findViewById(R.id.iv_lucky);
            holder.specialIcon = (ImageView) convertView.findViewById(R.id.iv_special);
            holder.customIcon = (ImageView) convertView.findViewById(R.id.iv_custom);
            holder.actionIcon = (ImageView) convertView.findViewById(R.id.iv_action);
            holder.customGiftText = (MarqueeTextView) convertView.findViewById(R.id.tv_custom_gift);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Row content is filled only when the list has entries. Otherwise the reused view is
        // returned unchanged.
        if (gifts != null && gifts.size() > 0) {
            MUserBean.ReceiveGiftBean receiveGiftBean = gifts.get(position);
            int giftNum = receiveGiftBean.getBuyNumber();
            String bigUrl = receiveGiftBean.getBigUrl();
            // When the gift has no large image URL, the drawable is cleared so the row does not
            // keep the previous gift's picture.
            if (!TextUtils.isEmpty(bigUrl)) {//大图不为空
                ImageLoader.getInstance().loadImage(context, holder.photoImage, bigUrl);
            } else {
                holder.photoImage.setImageDrawable(null);
            }

            // A non-zero count is written as text, then shown only when isShowNumber is 1; for
            // example, 5 with isShowNumber 0 is hidden with GONE. A zero count uses INVISIBLE,
            // which keeps the label's space in the layout.
            if (giftNum != 0) {
                holder.giftNumText.setVisibility(View.VISIBLE);
                holder.giftNumText.setText(giftNum + "");
                if (receiveGiftBean.getIsShowNumber() == 1) {
                    holder.giftNumText.setVisibility(View.VISIBLE);
                } else {
                    holder.giftNumText.setVisibility(View.GONE);
                }
            } else {
                holder.giftNumText.setVisibility(View.INVISIBLE);
            }
            // Every badge is reset to GONE first. The branches below then turn on only the ones
            // that apply to this gift.
            holder.vipIcon.setVisibility(View.GONE);
            holder.luckyIcon.setVisibility(View.GONE);
            holder.specialIcon.setVisibility(View.GONE);
            holder.customIcon.setVisibility(View.GONE);
            holder.actionIcon.setVisibility(View.GONE);
            holder.customGiftText.setVisibility(View.GONE);

            Logger.d(" ----- getGiftAttributes = " + receiveGiftBean.getGiftAttributes());
            // Only one of the action, special or custom badges can appear. Attribute values other
            // than 4, 3 or 2 leave all three hidden.
            if (receiveGiftBean.getGiftAttributes() == 4) {// 动作
                holder.actionIcon.setVisibility(View.VISIBLE);
            } else if (receiveGiftBean.getGiftAttributes() == 3) {//特殊

                holder.specialIcon.setVisibility(View.VISIBLE);
            } else if (receiveGiftBean.getGiftAttributes() == 2) {//定制
                // A custom gift with text shows that text in the marquee instead of the custom
                // icon. Without text, it shows the icon alone.
                if (!TextUtils.isEmpty(receiveGiftBean.getCustomed())) {
                    holder.customIcon.setVisibility(View.GONE);
                    holder.customGiftText.setText(receiveGiftBean.getCustomed());
                    holder.customGiftText.setVisibility(View.VISIBLE);
                } else {
                    holder.customIcon.setVisibility(View.VISIBLE);
                    holder.customGiftText.setVisibility(View.GONE);
                }
            }

            // The lucky and VIP badges are checked separately from the attribute code, so they can
            // appear next to an action, special or custom badge.
            if (receiveGiftBean.getIsLuckyGift() == 1) {//幸运礼物
                holder.luckyIcon.setVisibility(View.VISIBLE);
            } else {
                holder.luckyIcon.setVisibility(View.GONE);
            }

            if (receiveGiftBean.isIsVIPCanBuy()) {//vip礼物
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }


        }

        return convertView;
    }

    /**
     * 更新礼物数据
     */
    public void notifyDataChanged(List<MUserBean.ReceiveGiftBean> gifts) {
        // Stores the caller's list reference as-is and redraws.
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView photoImage;
        private TextView giftNumText;
        private ImageView vipIcon;// vip图标
        private ImageView luckyIcon;// lucky图标
        private ImageView specialIcon;// 特殊图标
        private ImageView customIcon;// 定制图标
        private ImageView actionIcon;// 动作图标
        private MarqueeTextView customGiftText;// 定制礼物后缀
    }
}
