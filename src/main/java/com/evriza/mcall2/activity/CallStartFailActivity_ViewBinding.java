/*
 * Binds CallStartFailActivity's seven view fields by id from a source view. Taps on tv_call and
 * img_right go to the activity's onViewClicked, which switches on the view id. The raw tv_call and
 * img_right views are kept here so unbind can detach their listeners. img_right has no field in
 * the activity, so this is its only reference. unbind nulls the fields first and then removes the
 * listeners; a second call throws IllegalStateException.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.DoubleRoomHeadView;

public class CallStartFailActivity_ViewBinding implements Unbinder {
    private CallStartFailActivity target;

    private View tvCallView;
    private View imgRightView;

    public CallStartFailActivity_ViewBinding(CallStartFailActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CallStartFailActivity_ViewBinding(final CallStartFailActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.doubleRoomHeadView = Utils.findRequiredViewAsType(source, R.id.doubleRoomHeadView, "field 'doubleRoomHeadView'", DoubleRoomHeadView.class);
        view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
        target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
        tvCallView = view;
        // This is the same debouncing listener type, so a quick tap on img_right right after
        // tv_call can be dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
        target.llRecomend = Utils.findRequiredViewAsType(source, R.id.ll_recomend, "field 'llRecomend'", LinearLayout.class);
        // Bound for its click only. onViewClicked closes the activity for this id.
        view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CallStartFailActivity target = this.target;
        // Nulling the target first makes a repeated unbind fail fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.doubleRoomHeadView = null;
        target.tvCall = null;
        target.tvMsg = null;
        target.recyclerView = null;
        target.tvRoomName = null;
        target.llRecomend = null;

        // Removing the listeners drops the views' hold on the captured activity.
        tvCallView.setOnClickListener(null);
        tvCallView = null;
        imgRightView.setOnClickListener(null);
        imgRightView = null;
    }
}
