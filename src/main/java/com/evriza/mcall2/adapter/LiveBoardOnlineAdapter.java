/*
 * Binds rows of a live room's online-user list. Each row shows the avatar, name, a role label,
 * wealth and charm badges, and VIP and guard icons. Only the row at layout position 0 also shows
 * the total online count. That count is stored through setTotalNum and read at bind time, so it
 * must be set before the list is bound or refreshed.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.LiveGiftRankBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelBadges;

public class LiveBoardOnlineAdapter extends BaseQuickAdapter<LiveGiftRankBean.OnlyOneDataBean.RankListBean, BaseViewHolder> {


    private Context context;
    /**
     * Defaults to 0 until setTotalNum is called. It is shown only in the row at layout position 0.
     */
    private int totalNum;

    public LiveBoardOnlineAdapter(Context context) {
        super(R.layout.item_live_board_online);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGiftRankBean.OnlyOneDataBean.RankListBean item) {
        ImageView headView = helper.getView(R.id.img_avatar);
        TextView txt_peopleNum = helper.getView(R.id.tv_people_num);
        ImageLoader.getInstance().loadImage(context, headView, item.getDataUrl());
        TextView introduce = helper.getView(R.id.tv_introduce);
        TextView txt_name = helper.getView(R.id.tv_name);
        // The count line appears only in the first row. The else branch hides it so a recycled
        // holder moved to a later position does not keep it.
        if (helper.getLayoutPosition() == 0) {
            txt_peopleNum.setVisibility(View.VISIBLE);
            txt_peopleNum.setText("在线人数" + totalNum + "人");
        }else{
            txt_peopleNum.setVisibility(View.GONE);
        }
        txt_name.setText(item.getNickName());
        // The seat-user flag is checked before the room-owner flag, so a user with both set shows
        // the blue seat label. Each branch sets its own colour, because a recycled view keeps the
        // previous row's text colour.
        if (item.getIsSeatUser() == 1) {
            introduce.setTextColor(Color.parseColor("#408BFC"));
            introduce.setText("副麦");
            introduce.setVisibility(View.VISIBLE);
        } else if (item.getIsLiveUser() == 1) {
            introduce.setText("房主");
            introduce.setVisibility(View.VISIBLE);
            introduce.setTextColor(Color.parseColor("#FF5077"));
        } else {
            introduce.setVisibility(View.GONE);
        }
        ImageView iv_wealthIcon = helper.getView(R.id.iv_wealthIcon);
        TextView tv_wealthNumLevel = helper.getView(R.id.tv_wealthNumLevel);
        RelativeLayout wealth_tag = helper.getView(R.id.wealthTag);
        // LevelBadges fills the tag container, the level number text and the icon from the wealth
        // level. The charm badge below works the same way.
        LevelBadges.showWealthById(context, item.getUserWealthLevel(), wealth_tag, tv_wealthNumLevel, iv_wealthIcon);
        ImageView iv_upCharmIcon = helper.getView(R.id.iv_charmIcon);
        TextView tv_upCharmNumLevel = helper.getView(R.id.tv_charmNumLevel);
        RelativeLayout charm_tag = helper.getView(R.id.charmTag);
        LevelBadges.showCharmById(context, item.getUserCharmLevel(), charm_tag, tv_upCharmNumLevel, iv_upCharmIcon);
        ImageView img_vip = helper.getView(R.id.iv_vip);//普通用户=0，VIP用户=1
        img_vip.setVisibility(item.getIsVIP() == 1 ? View.VISIBLE : View.GONE);
        ImageView img_guard = helper.getView(R.id.iv_guard);//普通用户=0，守护用户=1
        img_guard.setVisibility(item.getIsGuard() == 1 ? View.VISIBLE : View.GONE);
    }
    /**
     * Only stores the value and does not notify the adapter. The new count appears the next time
     * row 0 is bound.
     */
    public void setTotalNum(int totalNum){
        this.totalNum = totalNum;
    }
}
