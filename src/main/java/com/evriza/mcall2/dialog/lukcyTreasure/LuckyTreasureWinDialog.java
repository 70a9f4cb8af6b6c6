/*
 * Builds and shows a centered result dialog for a lucky-treasure win, inflating one layout and
 * binding its views to the fields below through ButterKnife. The three-argument constructor shows
 * a title and info with a plain close button. The five-argument one shows optional tips and info,
 * and can offer a toggle that stores a per-user, per-gift marker in preferences if it is selected
 * when the user confirms. show(int) and showLuckyGiftDialog read that marker back and skip showing
 * when it equals the value built now, so the write and the read must build the same key and value.
 */
package com.evriza.mcall2.dialog.lukcyTreasure;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.StringFormatUtils;
import com.orhanobut.logger.Logger;

public class LuckyTreasureWinDialog {

    /**
     * Filled by ButterKnife.bind in createDialog and null until then; package-visible so the
     * binding class can assign them.
     */
    @BindView(R.id.iv_gift_bg)
    ImageView mIvGiftBg;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_win_info)
    TextView mTvWinInfo;
    @BindView(R.id.tv_sure_pay)
    TextView mTvSurePay;
    @BindView(R.id.ll_noShowToday)
    LinearLayout llNoShowToday;
    @BindView(R.id.iv_noShowBtn)
    ImageView ivNoShowBtn;
    private Context context;
    private Dialog dialog;
    private View rootView;

    /**
     * Title-only variant: tips and gift background are hidden and the confirm button only
     * dismisses, so this variant never writes the marker.
     */
    public LuckyTreasureWinDialog(Context context, String title, String info) {
        this.context = context;
        createDialog();
        mTvTitle.setText(title);
        mTvWinInfo.setText(info);
        mTvTips.setVisibility(View.GONE);
        mIvGiftBg.setVisibility(View.GONE);
        mTvSurePay.setOnClickListener(v -> dismissDialog(v));
    }

    public LuckyTreasureWinDialog(Context context, String tips, String info, int giftId, boolean showTodayTips) {
        this.context = context;
        createDialog();
        // An empty or null tips string keeps its space as INVISIBLE rather than GONE, so the rows
        // below do not shift.
        if (TextUtils.isEmpty(tips)) {
            mTvTips.setVisibility(View.INVISIBLE);
            mTvTips.setText(tips);
        } else {
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(tips);
        }
        mTvWinInfo.setText(info);
        // Info is removed from the layout entirely when empty, unlike tips.
        if (TextUtils.isEmpty(info)) {
            mTvWinInfo.setVisibility(View.GONE);
        }
        // giftId and showTodayTips are captured so the confirm click can build the same key that
        // show(int) later reads.
        mTvSurePay.setOnClickListener(v -> onSureClickSaveNoShow(showTodayTips, giftId, v));
        // Without the row the user cannot change ivNoShowBtn, so its selected state stays at its
        // layout default.
        if (showTodayTips) {
            llNoShowToday.setVisibility(View.VISIBLE);
            llNoShowToday.setOnClickListener(v -> toggleNoShowToday(v));
        } else {
            llNoShowToday.setVisibility(View.GONE);
        }
    }


    private void createDialog() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_lucky_win, null);
        // Binding must happen before any view field is touched, which is why both constructors
        // call createDialog first.
        ButterKnife.bind(this, rootView);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(rootView);
        // Tapping outside closes the dialog without going through onSureClickSaveNoShow, so no
        // marker is saved that way.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    private void dismissDialog(View v) {
        dialog.dismiss();

    }

    /**
     * Writes only when the toggle row was offered and its image is selected. For example, user 42
     * and gift 7 store the key "show_lucky_gift_dialog_date427" with the value "7-" + formatTime()
     * + "-42". The dialog is dismissed either way.
     */
    private void onSureClickSaveNoShow(boolean showTodayTips, int giftId, View v) {
        if (showTodayTips){
            if (ivNoShowBtn.isSelected()){
                    //保存key
                    PreferenceUtils.putString(context,"show_lucky_gift_dialog_date"+
                            User.getInstance().getUserId()+giftId,giftId+"-"+
                            StringFormatUtils.formatTime()+"-"+
                            User.getInstance().getUserId());
            }
        }
        dialog.dismiss();

    }

    private void toggleNoShowToday(View v) {
        // Flips the selected state that onSureClickSaveNoShow reads at confirm time.
        ivNoShowBtn.setSelected(ivNoShowBtn.isSelected()?false:true);
    }

    public void show() {
        dialog.show();
    }

    /**
     * A missing marker reads as "" and always shows. A marker saved while formatTime() returned a
     * different string no longer equals the value built now, so the dialog shows again.
     */
    public void show(int giftId) {
        String key = "show_lucky_gift_dialog_date"+
                User.getInstance().getUserId()+giftId;
        String lastShowTime = PreferenceUtils.getString(context,key,"");
        String buildKeyDate = giftId+"-"+ StringFormatUtils.formatTime()+"-"+
                User.getInstance().getUserId();
        Logger.d("lastShowTime ="+lastShowTime);
        Logger.d("lastShowTime ="+buildKeyDate);
        boolean shouldShow = true;
        if (!TextUtils.isEmpty(lastShowTime)&& buildKeyDate.equals(lastShowTime)){
            shouldShow = false;
        }
        Logger.d("lastShowTime ="+shouldShow);
        if (shouldShow) {
            dialog.show();
        }
    }

    /**
     * Performs the same check with the same result as show(int).
     */
    public void showLuckyGiftDialog(int giftId){
        String key = "show_lucky_gift_dialog_date"+
                User.getInstance().getUserId()+giftId;
        String lastShowTime = PreferenceUtils.getString(context,key,"");
        String buildKeyDate = giftId+"-"+ StringFormatUtils.formatTime()+"-"+
                User.getInstance().getUserId();
        Logger.d("lastShowTime ="+lastShowTime);
        Logger.d("lastShowTime ="+buildKeyDate);
        boolean shouldShow = true;
        if (!TextUtils.isEmpty(lastShowTime)&& buildKeyDate.equals(lastShowTime)){
            shouldShow = false;
        }
        Logger.d("lastShowTime ="+shouldShow);
        if (shouldShow) {
            dialog.show();
        }
    }
}
