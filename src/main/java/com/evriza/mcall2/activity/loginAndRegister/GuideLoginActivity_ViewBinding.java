/*
 * Wires a GuideLoginActivity to its layout. The constructor finds five image and text views by id
 * and stores them in the activity's fields. It then gives the phone, WeChat and QQ login rows
 * debounced click listeners that all forward to the activity's single onClick. The three row views
 * are kept in fields so unbind can detach their listeners later, and unbind works once only
 * because a second call throws.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class GuideLoginActivity_ViewBinding implements Unbinder {
    private GuideLoginActivity target;
    private View phoneLoginView;
    private View weChatLoginView;
    private View qqLoginView;

    /**
     * Uses the activity window's decor view as the search root, so every bound id must exist
     * somewhere in the activity's current content view.
     */
    public GuideLoginActivity_ViewBinding(GuideLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideLoginActivity_ViewBinding(final GuideLoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
        // or the view is not of the given class, so a layout change that drops or retypes one of
        // these views breaks binding at once.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivSlogan = Utils.findRequiredViewAsType(source, R.id.iv_slogan, "field 'ivSlogan'", ImageView.class);
        target.ivAvatarBg1 = Utils.findRequiredViewAsType(source, R.id.iv_avatarBg1, "field 'ivAvatarBg1'", ImageView.class);
        target.ivAvatarBg2 = Utils.findRequiredViewAsType(source, R.id.iv_avatarBg2, "field 'ivAvatarBg2'", ImageView.class);
        target.txtProtocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'txtProtocol'", TextView.class);
        View view;
        // The local view is reused for each row, and each row is also saved in a field because
        // unbind needs it again to clear its listener.
        view = Utils.findRequiredView(source, R.id.ll_phoneLogin, "method 'onClick'");
        phoneLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weChatLogin, "method 'onClick'");
        weChatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qqLogin, "method 'onClick'");
        qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GuideLoginActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind throw rather than run the
        // clearing steps twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.ivSlogan = null;
        target.ivAvatarBg1 = null;
        target.ivAvatarBg2 = null;
        target.txtProtocol = null;

        // Removing the listeners means the views no longer reach the activity through the
        // anonymous listener classes, which capture target.
        phoneLoginView.setOnClickListener(null);
        phoneLoginView = null;
        weChatLoginView.setOnClickListener(null);
        weChatLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
    }
}
