/*
 * Binds LiveContriButeActivity's four view fields by id from the source view, which defaults to
 * the window's decor view. Binding fails if a required view is missing or has the wrong type. No
 * click listeners are set here, and unbind nulls the fields and throws on a repeated call.
 */
package com.evriza.mcall2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveContriButeActivity_ViewBinding implements Unbinder {
    private LiveContriButeActivity target;

    public LiveContriButeActivity_ViewBinding(LiveContriButeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveContriButeActivity_ViewBinding(LiveContriButeActivity target, View source) {
        this.target = target;

        target.headIndicator = Utils.findRequiredViewAsType(source, R.id.head_indicator, "field 'headIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveContriButeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.headIndicator = null;
        target.viewPager = null;
        target.imgAvatar = null;
        target.tvName = null;
    }
}
