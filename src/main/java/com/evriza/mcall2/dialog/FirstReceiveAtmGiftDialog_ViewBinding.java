/*
 * Binds the two message text views and the back-pack button of FirstReceiveAtmGiftDialog, and
 * sends the button's clicks to its no-argument onClick. The button view is found once, cast into
 * the field, and kept in seeBackPackView so that unbind can detach the listener. unbind clears the
 * target first, so calling it twice throws.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class FirstReceiveAtmGiftDialog_ViewBinding implements Unbinder {
  private FirstReceiveAtmGiftDialog target;

  private View seeBackPackView;

  public FirstReceiveAtmGiftDialog_ViewBinding(FirstReceiveAtmGiftDialog target, View source) {
    this.target = target;

    View view;
    target.tvFirstMessage = Utils.findRequiredViewAsType(source, R.id.tv_firstMessage, "field 'tvFirstMessage'", TextView.class);
    target.tvSecondMessage = Utils.findRequiredViewAsType(source, R.id.tv_secondMessage, "field 'tvSecondMessage'", TextView.class);
    // A single lookup serves both the field and the click handler, and the description names both
    // uses in any error about a missing view.
    view = Utils.findRequiredView(source, R.id.btn_seeBackPack, "field 'btnSeeBackPack' and method 'onClick'");
    target.btnSeeBackPack = Utils.castView(view, R.id.btn_seeBackPack, "field 'btnSeeBackPack'", Button.class);
    seeBackPackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click view is not passed on, because the target's handler takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FirstReceiveAtmGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstMessage = null;
    target.tvSecondMessage = null;
    target.btnSeeBackPack = null;

    seeBackPackView.setOnClickListener(null);
    seeBackPackView = null;
  }
}
