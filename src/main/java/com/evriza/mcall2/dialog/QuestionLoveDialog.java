/*
 * Shows a full-width prompt that offers to open QuestionnaireActivity and records in preferences
 * that it was displayed, as Gson JSON holding the current user id and a shown flag. Every
 * recognized button closes it, and only the setting button also logs an event and starts the
 * activity.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.QuestionnaireActivity;
import com.evriza.mcall2.entity.bean.QuestionLoveBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.PreferenceUtils;

public class QuestionLoveDialog extends BaseDialog {

    public QuestionLoveDialog(Context context) {
        super(context, R.style.DialogStyle, -1);
        setContentView(R.layout.dialog_question_my_love);
        ButterKnife.bind(this);
    }

    /**
     * Delete and decline share the plain dismiss path; an unknown id returns without dismissing.
     */
    @OnClick({R.id.iv_del, R.id.tv_setting, R.id.tv_no_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
            case R.id.tv_no_setting:
                break;
            case R.id.tv_setting:
                AppUtils.mobclickAgent(context,"main_aboutme","姻缘配");
                Intent intent = new Intent(context, QuestionnaireActivity.class);
                // NEW_TASK allows the activity to start from a Context that is not necessarily an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    public void show() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = ScreenUtils.getScreenWidth(context);   // 宽度
        dialogWindow.setAttributes(lp);

        // The shown record is written on every call to show, before the window appears.
        QuestionLoveBean loveBean = new QuestionLoveBean();
        loveBean.setUserId(User.getInstance().getUserId());
        loveBean.setShow(true);
        PreferenceUtils.putString(context, "show_question_love_dialog", new com.google.gson.Gson().toJson(loveBean));
        super.show();
    }
}
