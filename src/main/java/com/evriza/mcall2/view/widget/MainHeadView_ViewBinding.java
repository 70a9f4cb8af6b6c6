/*
 * Connects MainHeadView's five view fields to views found by id under a source view, and routes
 * taps on the search, open-live and rank views to its onClick. Each of those three listeners is a
 * DebouncingOnClickListener, which drops rapid repeat taps. The three tappable views are also held
 * here so unbind can remove their listeners; unbind then nulls every field it set and may run only
 * once.
 */
package com.evriza.mcall2.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.ZoomTabLayout;

public class MainHeadView_ViewBinding implements Unbinder {
    private MainHeadView target;

    private View ivSearchView;
    private View tvOpenLiveView;
    private View ivRankView;

    public MainHeadView_ViewBinding(MainHeadView target) {
        // With one argument, the target view is also the root searched for the ids.
        this(target, target);
    }

    public MainHeadView_ViewBinding(final MainHeadView target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing or, for the
        // cast calls, if the view has the wrong type.
        target.mTvVoiceChat = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvVoiceChat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_live, "field 'tvOpenLive' and method 'onClick'");
        target.tvOpenLive = Utils.castView(view, R.id.tv_open_live, "field 'tvOpenLive'", TextView.class);
        tvOpenLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rank, "field 'mIvRank' and method 'onClick'");
        target.mIvRank = Utils.castView(view, R.id.iv_rank, "field 'mIvRank'", ImageView.class);
        ivRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mHeadTabLayout = Utils.findRequiredViewAsType(source, R.id.head_tab_layout, "field 'mHeadTabLayout'", ZoomTabLayout.class);
    }

    @Override
    public void unbind() {
        MainHeadView target = this.target;
        // target doubles as the bound flag, so clearing it first makes any later unbind throw
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVoiceChat = null;
        target.mIvSearch = null;
        target.tvOpenLive = null;
        target.mIvRank = null;
        target.mHeadTabLayout = null;

        // Removing each listener stops taps from reaching the target after its fields have been
        // nulled.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        tvOpenLiveView.setOnClickListener(null);
        tvOpenLiveView = null;
        ivRankView.setOnClickListener(null);
        ivRankView = null;
    }
}
