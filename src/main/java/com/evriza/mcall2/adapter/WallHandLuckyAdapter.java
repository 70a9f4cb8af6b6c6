/*
 * Binds rows of the notice wall's lucky-draw list: winner avatar and name, time, the prize image,
 * name and amount, a source label whose draw button opens the matching draw screen, and badges for
 * the gift's attributes. When hasTop is set, only the row at position 0 gets the highlighted
 * background. Each bind first hides every badge and then shows those that the bean's gift
 * attribute and lucky flag call for, so recycled rows never keep old badges. Tapping the winner's
 * avatar opens their profile unless the winner is hidden.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.LuckyTreasureActivity;
import com.evriza.mcall2.activity.OpenBoxDetailActivity;
import com.evriza.mcall2.entity.bean.NoticeWallBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.MarqueeTextView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WallHandLuckyAdapter extends BaseQuickAdapter<NoticeWallBean.OnlyOneDataBean, BaseViewHolder> {

    private Activity activity;
    private boolean hasTop;

    public WallHandLuckyAdapter(Activity activity) {
        super(R.layout.item_wall_hand_lucky);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoticeWallBean.OnlyOneDataBean bean) {
        LinearLayout ll_main = helper.getView(R.id.ll_main);
        RoundedImageView iv_one_head = helper.getView(R.id.iv_one_head);
        TextView tv_one_name = helper.getView(R.id.tv_one_name);
        TextView tv_lucky_type = helper.getView(R.id.tv_lucky_type);
        TextView tv_draw = helper.getView(R.id.tv_draw);
        RoundedImageView iv_two_head = helper.getView(R.id.iv_two_head);
        TextView tv_gift_name = helper.getView(R.id.tv_gift_name);
        TextView tv_gift_amount = helper.getView(R.id.tv_gift_amount);
        ImageView iv_lucky = helper.getView(R.id.iv_lucky);
        ImageView iv_special = helper.getView(R.id.iv_special);
        ImageView iv_custom = helper.getView(R.id.iv_custom);
        ImageView iv_action = helper.getView(R.id.iv_action);
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(bean.getAddTime());

        MarqueeTextView tv_custom_gift = helper.getView(R.id.tv_custom_gift);

        // hasTop must be set before binding; only position 0 can receive the pinned background.
        if (hasTop&&helper.getLayoutPosition() == 0) {  //是第一条通告并且返回的是有置顶的信息
            ll_main.setBackgroundResource(R.drawable.icon_wall_hand_lucky);
        } else {
            ll_main.setBackgroundResource(R.drawable.shape_wall_bg_normal);
        }

        // The second round image shows the prize's picture, not a second user.
        ImageLoader.getInstance().loadImage(activity,iv_two_head,bean.getGiftUrl());

        tv_gift_name.setText(""+bean.getGoodsName());
        tv_gift_amount.setText(bean.getTotalPrice());

        View.OnClickListener l  ;

        // Type 1 opens LuckyTreasureActivity and type 2 opens OpenBoxDetailActivity; any other
        // type blanks the label and clears the button's listener, so a recycled row cannot open
        // the wrong screen.
        if(bean.getLuckyType() == 1){  //幸运宝藏
            tv_lucky_type.setText("在幸运宝藏获得");
            l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,LuckyTreasureActivity.class);
                    activity.startActivity(intent);
                }
            };
            tv_draw.setOnClickListener(l);
        }else if(bean.getLuckyType() == 2){  //开宝箱
            tv_lucky_type.setText("开宝箱获得");
            l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OpenBoxDetailActivity.class);
                    activity.startActivity(intent);
                }
            };
            tv_draw.setOnClickListener(l);
        }else{
            tv_lucky_type.setText("");
            tv_draw.setOnClickListener(null);
        }

        ImageLoader.getInstance().loadImage(activity,iv_one_head,bean.getFromSmallDataUrl());
        tv_one_name.setText(bean.getFromNickName());

        // A hidden winner gets the listener cleared, so the avatar does nothing when tapped.
        if(bean.getIsFromHide()==1){
            iv_one_head.setOnClickListener(null);
        }else{
            iv_one_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.toUserInfoActivity(activity,bean.getFromUserID()+"","");
                }
            });
        }

        // All badges are reset first; the checks below then turn on only those that apply to this
        // bean.
        iv_lucky.setVisibility(View.GONE);
        iv_special.setVisibility(View.GONE);
        iv_custom.setVisibility(View.GONE);
        iv_action.setVisibility(View.GONE);
        tv_custom_gift.setVisibility(View.GONE);

        // Attribute 4 shows the action badge, 3 the special badge and 2 the custom badge; other
        // values leave all three hidden.
        if(bean.getGiftAttributes() == 4){  //动作
            iv_action.setVisibility(View.VISIBLE);
        }else if(bean.getGiftAttributes() == 3){ //特殊
            iv_special.setVisibility(View.VISIBLE);
        }else if(bean.getGiftAttributes() == 2){//定制

            // A custom gift with custom text shows that text as a marquee in place of the custom
            // icon; without text, the icon is shown.
            if(!TextUtils.isEmpty(bean.getCustomed())){
                iv_custom.setVisibility(View.GONE);
                tv_custom_gift.setText(bean.getCustomed());
                tv_custom_gift.setVisibility(View.VISIBLE);
            }else{
                iv_custom.setVisibility(View.VISIBLE);
                tv_custom_gift.setVisibility(View.GONE);
            }
        }

        // The lucky badge is set apart from the attribute badges, so it can appear alongside any
        // of them.
        if(bean.getIsLuckyGift() == 1){
            iv_lucky.setVisibility(View.VISIBLE);
        }else{
            iv_lucky.setVisibility(View.GONE);
        }

    }

    public boolean isHasTop() {
        return hasTop;
    }

    public void setHasTop(boolean hasTop) {
        this.hasTop = hasTop;
    }
}
