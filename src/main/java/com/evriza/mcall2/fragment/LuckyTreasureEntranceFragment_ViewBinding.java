/*
 * Copies the three views of the lucky treasure entrance into the fragment's fields and routes taps
 * on the layout to its onClick. unbind undoes all of this; the fragment gets this object from
 * ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LuckyTreasureEntranceFragment_ViewBinding implements Unbinder {
    private LuckyTreasureEntranceFragment target;

    /**
     * Kept apart from the target's field so unbind can still detach the listener after the
     * target's fields are nulled.
     */
    private View viewLayoutLuckyTreasure;

    public LuckyTreasureEntranceFragment_ViewBinding(final LuckyTreasureEntranceFragment target, View source) {
        this.target = target;

        View view;
        target.mIvLuckyTreasure = Utils.findRequiredViewAsType(source, R.id.iv_lucky_treasure, "field 'mIvLuckyTreasure'", ImageView.class);
        target.mTvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'mTvMoneyNum'", TextView.class);
        // One lookup serves both the field and the click handler, so a missing view produces an
        // error naming both.
        view = Utils.findRequiredView(source, R.id.layout_lucky_treasure, "field 'mLayoutLuckyTreasure' and method 'onClick'");
        target.mLayoutLuckyTreasure = Utils.castView(view, R.id.layout_lucky_treasure, "field 'mLayoutLuckyTreasure'", RelativeLayout.class);
        viewLayoutLuckyTreasure = view;
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        LuckyTreasureEntranceFragment target = this.target;
        // A second unbind fails immediately, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLuckyTreasure = null;
        target.mTvMoneyNum = null;
        target.mLayoutLuckyTreasure = null;

        // Detaching the listener drops the anonymous class, which holds a reference to the
        // fragment.
        viewLayoutLuckyTreasure.setOnClickListener(null);
        viewLayoutLuckyTreasure = null;
    }
}
