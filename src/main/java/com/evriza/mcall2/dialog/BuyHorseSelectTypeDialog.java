/*
 * A dialog for choosing whether to pay with coin or with score, with each option disabled when the
 * user's balance can't cover it. showDialog fills both prices and the balance labels, then
 * preselects coin if it is affordable, otherwise score. onClick updates the selector images and
 * payType. Pressing sure sets dismissType to 1 before dismissing, while the close button leaves it
 * at 0. Callers read getDismissType and getPayType after the dialog closes.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.view.ViewUtils;

public class BuyHorseSelectTypeDialog extends BaseDialog {

    /**
     * Starts at 0 and is set to 1 only by the sure button; nothing resets it, so a reused instance
     * keeps 1.
     */
    private int dismissType;
    /**
     * 0 means coin and 1 means score; it keeps the default 0 until a selector is clicked or
     * showDialog picks one.
     */
    private int payType;
    @BindView(R.id.iv_coinSelect)
    ImageView ivCoinSelect;
    @BindView(R.id.iv_scoreSelect)
    ImageView ivScoreSelect;
    @BindView(R.id.tv_horseCoin)
    TextView tvHorseCoin;
    @BindView(R.id.tv_horseScore)
    TextView tvHorseScore;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rl_coin)
    RelativeLayout rlCoin;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.tv_noCoin)
    TextView tvNoCoin;
    @BindView(R.id.tv_noScore)
    TextView tvNoScore;

    public BuyHorseSelectTypeDialog(Context context) {
        super(context, R.style.DialogStyle, -1);
        setContentView(R.layout.dialog_buy_horse_type);
        // Binding must follow setContentView, otherwise the annotated views cannot be found in the
        // window.
        ButterKnife.bind(this);
    }

    public int getDismissType() {
        return dismissType;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Coin and score behave as a radio pair: selecting one always deselects the other, so at most
     * one reads as selected.
     */
    @OnClick({R.id.iv_close, R.id.iv_coinSelect, R.id.iv_scoreSelect, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_coinSelect:
                ivCoinSelect.setSelected(true);
                ivScoreSelect.setSelected(false);
                payType = 0;
                break;
            case R.id.iv_scoreSelect:
                ivCoinSelect.setSelected(false);
                ivScoreSelect.setSelected(true);
                payType = 1;
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_sure:
                dismissType = 1;
                dismiss();
                break;
        }
    }

    /**
     * 类型为 4 时取实际价格和积分，否则取原价和积分，再按余额设置可选的支付方式
     */
    public void showDialog(HorseListBean.OnlyOneDataBean horseInfo) {
        double coin;
        int score;
        if (horseInfo.getType() == 4) {
            // The price comes as a string, and Double.valueOf throws NumberFormatException if it
            // isn't numeric.
            coin = Double.valueOf(horseInfo.getFactUnitPrice());
            score = horseInfo.getFactUnitScore();
        } else {
            coin = Double.valueOf(horseInfo.getUnitPrice());
            score = horseInfo.getCostScore();
        }
        tvHorseCoin.setText(StringFormatUtils.formatNumber(String.valueOf(coin)) + "声币");
        tvHorseScore.setText(ViewUtils.formatHorseScore(score) + "积分");

        // When signed out, the balance checks are skipped entirely: both options stay enabled,
        // sure stays enabled, and payType stays 0.
        if (!User.getInstance().isSignOut()) {
            tvCoin.setText("声币（剩余" + User.getInstance().getMoney() + "）");
            tvScore.setText("积分（剩余" + ViewUtils.formatHorseScore(User.getInstance().getIntegral()) + "）");
            // For example, a price of 10 with a balance of 8 hides the coin selector, greys its
            // row and shows the shortfall text.
            if (coin > User.getInstance().getMoney()) {//声币不足
                ivCoinSelect.setVisibility(View.GONE);
                rlCoin.setBackgroundResource(R.color.line_gray);
                tvNoCoin.setVisibility(View.VISIBLE);
                tvNoCoin.setText("声币不足，剩余" + User.getInstance().getMoney() + "声币");
            } else {
                //默认选择声币
                ivCoinSelect.setSelected(true);
                payType = 0;
            }
            //不支持积分购买
            if (score == 0) {
                tvNoScore.setVisibility(View.VISIBLE);
                tvNoScore.setText("暂不支持积分购买");
                tvScore.setVisibility(View.GONE);
                ivScoreSelect.setSelected(false);
                ivScoreSelect.setEnabled(false);
                rlScore.setBackgroundResource(R.color.line_gray);
                tvHorseScore.setVisibility(View.GONE);
            } else if (score > 0 && score > User.getInstance().getIntegral()) {//积分不足
                tvNoScore.setVisibility(View.VISIBLE);
                tvNoScore.setText("积分不足，剩余" + User.getInstance().getIntegral() + "积分");
                ivScoreSelect.setVisibility(View.GONE);
                rlScore.setBackgroundResource(R.color.line_gray);
            } else if (score > 0 && score <= User.getInstance().getIntegral()) {//积分足够购买
                // Coin wins when both are affordable, because it was already selected above.
                if (!ivCoinSelect.isSelected()) {//未选择声币时默认选择积分
                    ivScoreSelect.setSelected(true);
                    payType = 1;
                }
            }

            // Sure is disabled only when both options are unaffordable, e.g. price 10 over balance
            // 8 and score 500 over 300; if either one fits, it stays enabled.
            if (coin > User.getInstance().getMoney() && score > User.getInstance().getIntegral()) {
                btn_sure.setEnabled(false);
            }
        }
        // The dialog is shown only after every label and state is set, so it never appears
        // half-filled.
        show();
    }
}
