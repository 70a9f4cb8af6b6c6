/*
 * Drops down a full-width panel for choosing a gender filter among all (3), man (1) and woman (2);
 * its height is the screen height minus 90dp. show highlights the row for the code passed in and
 * clears genderSelected. Tapping a row stores that row's code, sets the flag and dismisses.
 * Tapping the background dismisses without a choice. Every dismissal runs notifyDismiss through
 * the OnDismissListener, which hands the stored gender and the flag to the DismissListener.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.ScreenUtils;
import com.orhanobut.logger.Logger;

public class GenderFilterPopup extends PopupWindow {

    private Context context;
    private View    contentView;
    private TextView manText;
    private TextView allText;
    private TextView womanText;
    private ImageView allIcon;
    private ImageView manIcon;
    private ImageView womanIcon;
    /**
     * Starts as the constructor value, then holds the last row picked: 3 all, 1 man, 2 woman.
     * show's argument only drives the highlight and never changes this field.
     */
    private int gender;
    /**
     * True only from a row tap until the next show.
     */
    private boolean genderSelected;
    private DismissListener dismissListener;

    public GenderFilterPopup(Context context,int gender) {
        super(context);
        this.context = context;
        this.gender = gender;
        initViews();
    }

    private void initViews() {
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.search_pop, null);
        }
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // 设置点击空白处消失
        setBackgroundDrawable(new BitmapDrawable());
        // Height is the screen height minus 90dp. For example, on a 1920px screen at 3x, 90dp is
        // 270px, so the height is 1650px.
        setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.dipToPx(context,90));
        setOutsideTouchable(false);
        update();

        manText = (TextView) contentView.findViewById(R.id.tv_man);
        allText = (TextView) contentView.findViewById(R.id.tv_all);
        womanText = (TextView) contentView.findViewById(R.id.tv_woman);
        allIcon = (ImageView) contentView.findViewById(R.id.iv_all);
        manIcon = (ImageView) contentView.findViewById(R.id.iv_man);
        womanIcon = (ImageView) contentView.findViewById(R.id.iv_woman);
        // Every dismissal path reports through here, whether from a row, the background or any
        // other close.
        setOnDismissListener(()->notifyDismiss());
        contentView.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // This runs after dismiss has already notified the listener, so the report carries
                // the flag as it was, which is false after show.
                genderSelected = false;
            }
        });
        contentView.findViewById(R.id.layout_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击了全部");
                // The field values are set before dismiss so that notifyDismiss reads the new
                // choice.
                gender = 3;
                genderSelected = true;
                dismiss();
            }
        });
        contentView.findViewById(R.id.layout_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击了男");
                gender = 1;
                genderSelected = true;
                dismiss();
            }
        });
        contentView.findViewById(R.id.layout_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击了女");
                gender = 2;
                genderSelected = true;
                dismiss();
            }
        });

    }

    private void notifyDismiss() {
        // With no listener set, the dismissal is not reported.
        if (dismissListener != null) {
            Logger.d("当前性别 ---- " +gender);
            dismissListener.dismiss(gender,genderSelected);
        }
    }

    public void setOnDisMissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener{
        void dismiss(int gender, boolean genderSelected);
    };

    public void show(View parent,int gender) {
        // A code other than 1, 2 or 3 leaves the previous highlight as it was.
        switch (gender) {
            case 3:
                allText.setSelected(true);
                manText.setSelected(false);
                womanText.setSelected(false);
                allIcon.setVisibility(View.VISIBLE);
                manIcon.setVisibility(View.GONE);
                womanIcon.setVisibility(View.GONE);
                break;
            case 1:
                allText.setSelected(false);
                manText.setSelected(true);
                womanText.setSelected(false);
                allIcon.setVisibility(View.GONE);
                manIcon.setVisibility(View.VISIBLE);
                womanIcon.setVisibility(View.GONE);
                break;
            case 2:
                allText.setSelected(false);
                manText.setSelected(false);
                womanText.setSelected(true);
                allIcon.setVisibility(View.GONE);
                manIcon.setVisibility(View.GONE);
                womanIcon.setVisibility(View.VISIBLE);
                break;
        }
        // Passes offsets of 80 and −2 pixels and a gravity value of −3 unchanged to
        // showAsDropDown.
        showAsDropDown(parent,80,-2,-3);
        // Cleared after showing so a choice from an earlier round is not reported again.
        genderSelected = false;
    }




}
