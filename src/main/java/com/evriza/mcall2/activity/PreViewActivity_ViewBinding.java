/*
 * Connects PreViewActivity's viewPager field and both title-bar buttons to views found under a
 * root view, and detaches them again in unbind. Both buttons go to the activity's single onClick,
 * which tells them apart by view ID.
 */
package com.evriza.mcall2.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.PhotoViewPager;

public class PreViewActivity_ViewBinding implements Unbinder {
    private PreViewActivity target;
    private View  txtRightView;
    private View  imgLeftView;

    public PreViewActivity_ViewBinding(PreViewActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public PreViewActivity_ViewBinding(final PreViewActivity target, View source) {
        this.target = target;
        // findRequiredView and findRequiredViewAsType throw if the ID is absent under source, so
        // the layout must contain viewPager, txt_right and img_left.
        target.viewPager = Utils.findRequiredViewAsType(source,R.id.viewPager,"field 'viewPager'", PhotoViewPager.class);
        View view;
        view=Utils.findRequiredView(source,R.id.txt_right,"method 'onClick'");
        txtRightView=view;
        // The debouncing listener drops a click that arrives while another one is still being
        // handled, which makes quick repeat taps less likely to run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view=Utils.findRequiredView(source,R.id.img_left,"method 'onClick'");
        imgLeftView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PreViewActivity preViewActivity=target;
        if(preViewActivity==null) {
            // A second call to unbind fails here, because the first call clears target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target=null;
        preViewActivity.viewPager=null;
        txtRightView.setOnClickListener(null);
        txtRightView=null;
        imgLeftView.setOnClickListener(null);
        imgLeftView=null;
    }
}
