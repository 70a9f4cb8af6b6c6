/*
 * Shows one horse item for sale with its cover, name, days of validity, price, points, tag and
 * level limit, and records which of close, donate or buy the user pressed. A caller passes the
 * item to showDialog(), which fills the views and shows the dialog. Each of the three buttons sets
 * dismissType and then dismisses, and the caller reads getDismissType() afterwards to decide what
 * to do. The constructor binds the views, so they exist before showDialog() runs.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.view.ViewUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

/**
 * <p><b>功能描述：</b>购买弹窗页面</p>
 */

public class BuyHorseDialog extends BaseDialog {
    @BindView(R.id.iv_horseCover)
    RoundedImageView ivHorseCover;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_horseName)
    TextView tvHorseName;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_horseDay)
    TextView tvHorseDay;
    @BindView(R.id.tv_buyLevel)
    TextView tvBuyLevel;
    @BindView(R.id.middle_line)
    View middleLine;
    @BindView(R.id.tv_buy)
    View tvBuy;//购买
    @BindView(R.id.tv_donate)
    View tvDonate;//赠送

    private HorseListBean.OnlyOneDataBean buyHorseInfo;
    /**
     * Stays 0 until a button sets it and is never reset, so a dismissal that does not go through
     * onClick() keeps the previous value.
     */
    private int dismissType;//1: 关闭 2：赠送 3：购买

    public BuyHorseDialog(Context context) {
        super(context, R.style.DialogStyle, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_bug_horse);
        // Binding has to follow setContentView() so that the annotated views exist to be found.
        ButterKnife.bind(this);
    }

    private void fillHorseInfo() {
        ImageLoader.getInstance().loadImage(context, ivHorseCover, buyHorseInfo.getDefaultUrl(), R.color.default_photo_bg);
        tvHorseName.setText(buyHorseInfo.getGoodsName());
        tvHorseDay.setText(buyHorseInfo.getValidDay() + "天");
        // Type 4 is an event item, priced from the actual unit price and score; other types use
        // the list price and cost score. For example, a type 4 item with factUnitScore 0 hides the
        // points text.
        int score = 0;
        if (buyHorseInfo.getType() == 4) {//活动价格
            tvCoin.setText(StringFormatUtils.formatNumber(buyHorseInfo.getFactUnitPrice()) + "声币");
            score = buyHorseInfo.getFactUnitScore();
        } else {
            tvCoin.setText(StringFormatUtils.formatNumber(buyHorseInfo.getUnitPrice()) + "声币");
            score = buyHorseInfo.getCostScore();
        }
        if (score == 0) {
            tvScore.setVisibility(View.GONE);
        } else {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText("  " + ViewUtils.formatHorseScore(score) + "积分");
        }

        //设置数据
        if (buyHorseInfo.getType() == 2) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("NEW");
            tvTag.setBackgroundResource(R.drawable.pink_radius_bg);
        } else if (buyHorseInfo.getType() == 3) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("HOT");
            tvTag.setBackgroundResource(R.drawable.yellow_radius_bg);
        }else if (buyHorseInfo.getType() == 4) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("活动");
            tvTag.setBackgroundResource(R.drawable.tag_purple);
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // A nonzero level shows the limit, for example 10 gives the level-10 text. At 0 the label
        // keeps whatever visibility it already has.
        if (buyHorseInfo.getCanBuyLevel() != 0) {
            tvBuyLevel.setVisibility(View.VISIBLE);
            tvBuyLevel.setText("仅限财富/魅力" + buyHorseInfo.getCanBuyLevel() + "级以上用户");
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_buy, R.id.tv_donate})
    public void onClick(View view) {
        // Every button dismisses the dialog; the switch only records which one was pressed.
        switch (view.getId()) {
            case R.id.iv_close:
                dismissType = 1;
                break;
            case R.id.tv_donate:
                dismissType = 2;
                break;
            case R.id.tv_buy:
                dismissType = 3;
                break;
        }
        dismiss();
    }

    public int getDismissType() {
        return dismissType;
    }

    public void showDialog(HorseListBean.OnlyOneDataBean horseInfo, boolean isSingle) {
        this.buyHorseInfo = horseInfo;
        // Single mode hides the buy button and the divider, leaving donate alone with the rounded
        // bottom background. A later call with isSingle false on the same instance does not undo
        // this.
        if (isSingle) {
            middleLine.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
            tvDonate.setBackgroundResource(R.drawable.round_dialog_bottom_shape);
        }
        fillHorseInfo();
        show();
    }
}
