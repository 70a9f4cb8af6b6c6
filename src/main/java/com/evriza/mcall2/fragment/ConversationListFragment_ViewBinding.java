/*
 * Fills five view fields of ConversationListFragment by resource id from a source view and clears
 * them again in unbind. Each lookup requires the view to exist, and all but errorView are also
 * checked against a declared type. unbind drops its fragment reference first, so it works once and
 * a second call throws IllegalStateException.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.widget.MainHeadView;

public class ConversationListFragment_ViewBinding implements Unbinder {
    private ConversationListFragment target;

    public ConversationListFragment_ViewBinding(ConversationListFragment target, View source) {
        this.target = target;

        target.tvConnectErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_connect_errormsg, "field 'tvConnectErrorMsg'", TextView.class);
        target.conversationList = Utils.findRequiredViewAsType(source, R.id.conversationList, "field 'conversationList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // errorView is held as a plain View, so the untyped lookup is used and no cast is checked.
        target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
        // The header is bound as the MainHeadView widget from this app's view.widget package.
        target.mMainHeadView = Utils.findRequiredViewAsType(source, R.id.main_head_view, "field 'mMainHeadView'", MainHeadView.class);
    }

    @Override
    public void unbind() {
        ConversationListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConnectErrorMsg = null;
        target.conversationList = null;
        target.swipeRefreshLayout = null;
        target.errorView = null;
        target.mMainHeadView = null;
    }
}
