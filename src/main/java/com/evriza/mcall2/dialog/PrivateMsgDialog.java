/*
 * A full-width dialog that shows a numbered list of push-message texts taken from a
 * PrivateMsgTextBean. It offers two actions: close, or open the feedback screen. The text is built
 * once in the constructor, so changes to the bean after construction are not shown. show stretches
 * the window to the screen width before displaying it.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.OpinionFeedBackActivity;
import com.evriza.mcall2.entity.bean.PrivateMsgTextBean;
import com.evriza.mcall2.util.ScreenUtils;

import java.util.List;

public class PrivateMsgDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView tvContent;

    private PrivateMsgTextBean bean;

    public PrivateMsgDialog(Context context, PrivateMsgTextBean bean) {
        super(context, R.style.DialogStyle, -1);
        this.bean = bean;
        setContentView(R.layout.dialog_private_msg);
        ButterKnife.bind(this);

        // Each entry becomes its 1-based number, "、", and its content, followed by a blank line.
        // For example, entries A and B give "1、A\n\n2、B\n\n". A null bean or a null list leaves
        // the text empty.
        StringBuilder sb = new StringBuilder();
        if (bean != null) {
            if (bean.getOnlyOneData() != null) {
                List<PrivateMsgTextBean.OnlyOneDataBean> onlyOneData = bean.getOnlyOneData();
                if (onlyOneData != null) {
                    for (int i = 0; i < onlyOneData.size(); i++) {
                        PrivateMsgTextBean.OnlyOneDataBean onlyOneDataBean = onlyOneData.get(i);
                        sb.append((i+1) + "、" + onlyOneDataBean.getPushContent());
                        sb.append("\n\n");
                    }
                }
            }
        }
        tvContent.setText(sb.toString());
    }

    @OnClick({R.id.iv_del, R.id.tv_opinion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            // The dialog stays open after the feedback activity is started. context is not
            // declared here and comes from BaseDialog.
            case R.id.tv_opinion:
                //打开填写意见反馈
                Intent intent = new Intent(context, OpinionFeedBackActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        View decorView = window.getDecorView();
        // Zeroing the decor padding lets the screen-width value set below reach both edges. The
        // attributes must be applied before super.show().
        decorView.setPadding(0, 0, 0, 0);
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(lp);
        super.show();
    }
}
