/*
 * Provides a base for dialog fragments: a subclass supplies a layout id and an initView hook, and
 * this class inflates that layout, binds views with ButterKnife, registers with the default
 * EventBus, and sizes and places the dialog window each time it starts. Window settings live in
 * fields that the chainable setters fill before showing, and applyWindowParams reads them in
 * onStart. The showing flag is set by show(FragmentManager) and cleared in onDismiss, which also
 * calls the optional DismissListener. Sticky EventDataBean events arrive on the main thread and go
 * to handleEventData, which subclasses may override.
 */
package com.evriza.mcall2.dialog.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.EventDataBean;
import com.evriza.mcall2.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:dialog的抽象类
 * 1. extendsize 0 宽高不传 默认宽为全屏，高为wrapContent 位置居中 背景区域透明度为0.5F 无出入动画 点击外部可dismiss
 * 2. extendsize 1 传入宽高后  其他使用默认
 * 3. extendsize 2 传入宽高后 设置出入动画 透明度 gravity outCance
 */


public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Filled from setUpLayoutId in onCreate and read by onCreateView, so the subclass must return
     * a valid layout by the time onCreate runs.
     */
    protected int layoutId;
    /**
     * Captured in onAttach; applyWindowParams uses it for the screen width and the dip2px
     * conversions.
     */
    protected Context context;
    private View contentView;
    private boolean showing;
    /**
     * Used only when dialogWidth is 0: the margin goes through ScreenUtils.dip2px, is doubled and
     * is taken off the screen width, e.g. a converted margin of 48 on a 1080 px wide screen gives
     * 1080 - 96 = 984 px.
     */
    private int margin = 0;
    /**
     * Copied to the window's dimAmount, so 0 leaves the area behind the dialog undimmed and 1
     * fully darkens it.
     */
    private float dimAmount = 0.5F;
    private int gravity = Gravity.CENTER;
    private int animStyle = 0;
    private boolean outCancel = true;
    /**
     * Package-visible so subclasses in this package can reach it; called from onDismiss after
     * showing is cleared.
     */
    DismissListener dismissListener;
    /**
     * 0 means no width was set and selects the screen-width-minus-margins rule; any other value
     * goes through dip2px.
     */
    private int dialogWidth;
    /**
     * 0 selects WRAP_CONTENT, -1 selects MATCH_PARENT, and any other value goes through dip2px.
     */
    private int dialogHeight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, or it has no effect on
        // the window.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        layoutId = setUpLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own size attributes are dropped; the
        // window size comes from applyWindowParams instead.
        contentView = inflater.inflate(layoutId, null);
        // Binding runs before initView so the subclass's @BindView fields are already set when
        // initView uses them.
        ButterKnife.bind(this, contentView);
        initView();
        // Registration comes after initView, so a sticky EventDataBean delivered at once on
        // registration finds the views already set up.
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView so the bus stops holding this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public abstract int setUpLayoutId();

    public abstract void initView();

    public interface DismissListener {
        void dismiss();
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared before the listener runs, so a listener that calls isShowing sees false.
        showing = false;
        if (dismissListener != null) {
            dismissListener.dismiss();
        }

    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the size, gravity, dim and animation are applied
        // here, and again on every later start.
        applyWindowParams();
    }

    private void applyWindowParams() {
        Window dialogWindow = getDialog().getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //背景区域的暗度
            lp.dimAmount = dimAmount;
            lp.gravity = gravity;
            // Width 0 gives screen width minus twice the converted margin; any other width is
            // converted with dip2px.
            lp.width = (0 == dialogWidth) ? ScreenUtils.getScreenWidth(context)
                    - ScreenUtils.dip2px(context, margin) * 2
                    : ScreenUtils.dip2px(context, dialogWidth);
            // Height 0 gives WRAP_CONTENT, -1 gives MATCH_PARENT, anything else goes through
            // dip2px, e.g. setSize(300, -1) yields a converted width and a full-height window.
            lp.height = (0 == dialogHeight) ?
                    WindowManager.LayoutParams.WRAP_CONTENT :
                    (-1 == dialogHeight) ?
                            WindowManager.LayoutParams.MATCH_PARENT :
                            ScreenUtils.dip2px(context, dialogHeight);
            //设置进出动画
            if (animStyle != 0) {
                // Only a non-zero style id is applied, so the default 0 keeps the window's own
                // animations.
                dialogWindow.setWindowAnimations(animStyle);
            }
            // Writing the attributes back is what makes the changes to lp take effect on the
            // window.
            dialogWindow.setAttributes(lp);
        }
        //点击外部是否隐藏dialog
        setCancelable(outCancel);

    }

    public BaseDialogFragment setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialogFragment setDimAmout(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialogFragment showGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseDialogFragment setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialogFragment setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /**
     * Both values are read as dp in applyWindowParams; see dialogWidth and dialogHeight for the
     * meaning of 0 and -1.
     */
    public BaseDialogFragment setSize(int width, int height) {
        this.dialogWidth = width;
        this.dialogHeight = height;
        return this;
    }

    /**
     * Adds the fragment only when it is not already added, using the class's simple name as the
     * tag, and marks it showing in either case.
     */
    public BaseDialogFragment show(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, getClass().getSimpleName());
        }
        showing = true;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, at the cost of the transaction being lost if that state is restored; an
            // IllegalStateException is printed instead of thrown.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Because the subscription is sticky, the last EventDataBean posted before registration is
     * delivered too, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventData(EventDataBean bean) {
        handleEventData(bean);
    }

    /**
     * Default does nothing; subclasses override it to react to EventDataBean events.
     */
    protected void handleEventData(EventDataBean bean) {

    }
}
