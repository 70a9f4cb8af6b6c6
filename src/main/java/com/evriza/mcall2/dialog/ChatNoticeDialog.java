/*
 * A notice dialog with a title, a message, a "don't remind" toggle and sure or cancel buttons.
 * Each tap on the toggle writes the current user's id and choice as JSON into preferences under a
 * fixed key. Sure records SURE_TYPE; cancel and the delete icon both record CANCEL_TYPE, and both
 * then dismiss. show copies the stored title and message into the views and narrows the window
 * before displaying it.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.ChatNoticeBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

public class ChatNoticeDialog extends BaseDialog {
    private View mView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_remind)
    TextView tvRemind;

    /**
     * The default title is used unless setTitle replaces it before show.
     */
    private String title = "温馨提示";
    private String msg = "";

    /**
     * These are not final, so any code can change the values dismissType is compared against.
     */
    public static int SURE_TYPE = 101;//确定
    public static int CANCEL_TYPE = 102;//取消

    /**
     * Stays 0 when the dialog closes any other way, such as the back key.
     */
    private int dismissType;

    public ChatNoticeDialog(Context context) {
        super(context, R.style.DialogStyle, -1);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_chat_notice, null);
        setContentView(mView);
        ButterKnife.bind(this);
    }

    public int getDismissType() {
        return dismissType;
    }

    public void setDismissType(int dismissType) {
        this.dismissType = dismissType;
    }

    @OnClick({R.id.tv_remind, R.id.tv_sure, R.id.tv_cancel, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remind:
                // The selected state itself is the flag: it is flipped on each tap, and the new
                // value is saved immediately, not on sure.
                tvRemind.setSelected(!tvRemind.isSelected());
                Logger.d("--isRemind = "+ tvRemind.isSelected());
                ChatNoticeBean chatNoticeBean = new ChatNoticeBean();
                chatNoticeBean.setUserId(User.getInstance().getUserId());
                chatNoticeBean.setNotRemind(tvRemind.isSelected());
                // The same key is overwritten on every tap, so only the latest user and choice are
                // kept.
                PreferenceUtils.putString(context, "single_chat_notice_dialog",  new Gson().toJson(chatNoticeBean));
                break;
            case R.id.tv_sure:
                dismissType =SURE_TYPE;
                dismiss();
                break;
            case R.id.tv_cancel:
            // Cancel falls through to the delete icon, so both record CANCEL_TYPE.
            case R.id.iv_del:
                dismissType =CANCEL_TYPE;
                dismiss();
                break;
        }
    }


    /**
     * The text is only stored here; it reaches tvTitle on the next show call.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public void show() {
        // An empty message or title leaves whatever text the layout already shows.
        if (tvContent != null && !TextUtils.isEmpty(msg)) {
            tvContent.setText(msg);
        }
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        View view = mWindow.getDecorView();
        view.setPadding(0, 0, 0, 0);
        // The width is the screen width minus the pixel size dip2px gives for 60, which leaves a
        // margin on the sides.
        params.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(getContext(), 60.0f);
        mWindow.setAttributes(params);
        super.show();
    }
}
