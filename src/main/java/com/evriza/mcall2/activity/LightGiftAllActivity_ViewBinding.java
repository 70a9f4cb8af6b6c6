/*
 * Binds LightGiftAllActivity's fields to views found by id under a root view and sends clicks on
 * the right title text, both section containers and the back image to onViewClicked. unbind later
 * clears these fields and listeners. The one-argument constructor uses the window's decor view as
 * the root, so it must run after setContentView. Each required lookup throws, naming the field or
 * method, when its id is missing from the layout, so the layout ids and field types must stay in
 * step with the activity.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class LightGiftAllActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private LightGiftAllActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View viewLlNotLight;
    private View viewLlLight;
    private View viewTxtRight;
    private View viewImgLeft;

    public LightGiftAllActivity_ViewBinding(LightGiftAllActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LightGiftAllActivity_ViewBinding(LightGiftAllActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
        // One lookup serves both the field and the click method, and the view is then cast to
        // TextView for the field.
        View view = Utils.findRequiredView(source, R.id.txt_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.txt_right, "field 'tvRight'", TextView.class);
        viewTxtRight = view;
        // The debouncing listener ignores a click that comes while an earlier one is still
        // pending, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvLightTitle = Utils.findRequiredViewAsType(source, R.id.tv_light_title, "field 'tvLightTitle'", TextView.class);
        target.tvNotLightTitle = Utils.findRequiredViewAsType(source, R.id.tv_not_light_title, "field 'tvNotLightTitle'", TextView.class);
        target.rvLightList = Utils.findRequiredViewAsType(source, R.id.rv_light_list, "field 'rvLightList'", RecyclerView.class);
        target.rvNotLightList = Utils.findRequiredViewAsType(source, R.id.rv_not_light_list, "field 'rvNotLightList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_light, "field 'llLight' and method 'onViewClicked'");
        target.llLight = Utils.castView(view, R.id.ll_light, "field 'llLight'", LinearLayout.class);
        viewLlLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_not_light, "field 'llNotLight' and method 'onViewClicked'");
        target.llNotLight = Utils.castView(view, R.id.ll_not_light, "field 'llNotLight'", LinearLayout.class);
        viewLlNotLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        // The back image has only a click binding and no field, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        viewImgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LightGiftAllActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtLeft = null;
        target.tvRight = null;
        target.rlTitle = null;
        target.tvLightTitle = null;
        target.tvNotLightTitle = null;
        target.rvLightList = null;
        target.rvNotLightList = null;
        target.llLight = null;
        target.llNotLight = null;
        target.ivHead = null;
        target.tvNickname = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // callbacks that capture it.
        viewTxtRight.setOnClickListener(null);
        viewTxtRight = null;
        viewLlLight.setOnClickListener(null);
        viewLlLight = null;
        viewLlNotLight.setOnClickListener(null);
        viewLlNotLight = null;
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
    }
}
