/*
 * Asks the user to confirm an action on a 座驾 item and records the outcome in dismissType, which
 * the caller reads through getDismissType after the dialog closes. showDialog picks the text and
 * the type from the item's expiry, use and enable flags, then shows the dialog. Cancel resets the
 * type to 0, while sure keeps the type that showDialog chose.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.HorseListBean;
import com.orhanobut.logger.Logger;

/**
 * 使用我的座驾提示
 */
public class UseMyHorseTipsDialog extends BaseDialog {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private int dismissType;//关闭类型：0取消，1、2、3由提示内容决定
    private CharSequence defaultTitle;

    public UseMyHorseTipsDialog(Context context) {
        super(context, R.style.DialogStyle, -1);
        setContentView(R.layout.dialog_use_my_horse);
        setCanceledOnTouchOutside(false);
        // bind must follow setContentView so that the views it looks up exist.
        ButterKnife.bind(this);
        // Read after bind so the layout's original title is kept; the not-in-use branch of
        // showDialog overwrites the title, and the next call restores it.
        defaultTitle = tvTitle.getText();
    }

    public int getDismissType() {
        return dismissType;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismissType = 0;
                dismiss();
                break;
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }

    /**
     * 根据座驾的过期与使用状态设置提示内容并显示
     */
    public void showDialog(HorseListBean.OnlyOneDataBean item) {
        Logger.d("IsExpire() ="+item.getIsExpire());
        Logger.d("getIsUse() ="+item.getIsUse());
        tvTitle.setText(defaultTitle);
        if (item.getIsExpire() == 0) {
            //未过期
            if (item.getIsUse() == 1) {
                //使用中
                tvContent.setText("座驾【"+item.getGoodsName()+"】正在使用中，剩余有效期为"+item.getEndTime()+"，是否需要续费？");
                dismissType=1;
            } else {
                //未使用
                tvTitle.setText("装扮更换");
                tvContent.setText("确定使用【"+item.getGoodsName()+"】作为座驾？");
                dismissType=2;
            }

        } else {
            //过期
            tvContent.setText("您的【" + item.getGoodsName() + "】座驾已过期，确定要续费吗？");
            // Resulting cases: not expired and in use gives 1, not expired and not in use gives 2,
            // expired gives 3 when isEnable is -1 and 1 otherwise.
            dismissType=(item.getIsEnable() == -1) ? 3 : 1;
        }
        show();
    }


}
