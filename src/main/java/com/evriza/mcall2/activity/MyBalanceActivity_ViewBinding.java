/*
 * Connects MyBalanceActivity's bound view fields and its onClick handler to views in the
 * activity's layout. The two-argument constructor looks up ten views by id, and for the back
 * arrow, the right title text and the banner it also keeps the view in a field and installs a
 * listener that forwards to target.onClick(v). unbind() reverses this: it nulls the target fields,
 * removes the three listeners and drops the kept views, and a second call throws.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.MyNoLineGridView;

/**
 * 我的余额 界面 view 绑定类
 */
public class MyBalanceActivity_ViewBinding implements Unbinder {
    private MyBalanceActivity target;

    /**
     * Kept so unbind can remove the click listener this binding set on the view.
     */
    private View imgLeftView;

    private View tvRightView;

    private View ivBannerView;

    public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // findRequiredView throws if the id is absent, with this string naming the field and
        // method in the error; castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        // DebouncingOnClickListener ignores quick repeated clicks, so a double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.txt_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onClick'");
        target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        ivBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views have no click handler and are bound by id and type only.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'tvBalance'", TextView.class);
        target.llMyBalance = Utils.findRequiredViewAsType(source, R.id.ll_myBalance, "field 'llMyBalance'", LinearLayout.class);
        target.gvBalance = Utils.findRequiredViewAsType(source, R.id.gv_balance, "field 'gvBalance'", MyNoLineGridView.class);
        target.tvCouponNote = Utils.findRequiredViewAsType(source, R.id.tv_coupon_note, "field 'tvCouponNote'", TextView.class);
        target.rlNote = Utils.findRequiredViewAsType(source, R.id.rl_text_note, "field 'rlNote'", RelativeLayout.class);
        target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tv_note2, "field 'tvNote2'", TextView.class);
    }

    @Override
    public void unbind() {
        MyBalanceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind fails at the check above instead of
        // touching views a second time.
        this.target = null;

        target.txtTitle = null;
        target.imgLeft = null;
        target.tvRight = null;
        target.ivBanner = null;
        target.tvBalance = null;
        target.llMyBalance = null;
        target.gvBalance = null;
        target.tvCouponNote = null;
        target.rlNote = null;
        target.tvNote2 = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener objects.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivBannerView.setOnClickListener(null);
        ivBannerView = null;
    }
}
