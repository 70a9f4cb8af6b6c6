/*
 * A first-recharge offer dialog with a close icon and a recharge button; the recharge button also
 * opens the page from H5RuleUtils.getFirstCostUrl. Each show saves the current user id and a
 * formatted time as JSON under "show_first_cost_dialog" in preferences. It then sets the window
 * width to the screen width minus 60dp before calling the base show.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.entity.bean.FirstCostBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.StringFormatUtils;

public class FirstRechargeDialog extends BaseDialog {
    private Context mContext;
    private View mView;

    @BindView(R.id.iv_del) ImageView ivDel;
    @BindView(R.id.tv_recharge) TextView tvRecharge;


    public FirstRechargeDialog(Context context) {
        super(context, R.style.DialogStyle, -1);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_first_recharge, null);
        setContentView(mView);
        // Binding to the dialog itself looks views up in its window's decor view, so this has to
        // follow setContentView.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_del, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_recharge:
                dismiss();
                H5RuleUtils.getFirstCostUrl(mContext);
                break;
        }
    }

    @Override
    public void show() {
        User user = User.getInstance();
        String userId = user.getUserId();
        String time = StringFormatUtils.formatTime();
        FirstCostBean bean = new FirstCostBean(userId,time);
        // The record is written on every show and replaces the one saved before.
        PreferenceUtils.putString(mContext,"show_first_cost_dialog",new com.google.gson.Gson().toJson(bean));

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Removing the decor padding makes the width set below the width the content actually
        // gets.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // For example, a 1080 px wide screen where 60dp is 180 px gives a 900 px wide dialog.
        p.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(mContext, 60);
        dialogWindow.setAttributes(p);
        super.show();
    }
}
