/*
 * Binds ContributeFragment's single viewPager field from the inflated layout in the constructor
 * and clears it in unbind. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.evriza.mcall2.fragment.liveRank;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.NoScrollViewPager;

/**
 * 贡献榜
 */

public class ContributeFragment_ViewBinding implements Unbinder {
    private ContributeFragment target;


    public ContributeFragment_ViewBinding(ContributeFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        ContributeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }

}
