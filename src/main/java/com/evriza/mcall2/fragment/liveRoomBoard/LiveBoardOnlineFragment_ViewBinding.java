/*
 * Connects `LiveBoardOnlineFragment`'s `recyclerView` field to the `R.id.data_list` view inside a
 * given root, and clears it again on unbind.
 */
package com.evriza.mcall2.fragment.liveRoomBoard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

/**
 * 直播排行榜页 - 在线用户
 */

public class LiveBoardOnlineFragment_ViewBinding implements Unbinder {
    private LiveBoardOnlineFragment fragment;

    public LiveBoardOnlineFragment_ViewBinding(LiveBoardOnlineFragment fragment, View root) {
        this.fragment = fragment;
        // Fails when the view is missing or is not a `RecyclerView`; the quoted string names the
        // field in that error.
        fragment.recyclerView = Utils.findRequiredViewAsType(root, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveBoardOnlineFragment fragment = this.fragment;
        // A second unbind throws, because the first one already nulled the fragment reference.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Both references are cleared, so neither the binding nor the fragment keeps the view
        // after unbind.
        this.fragment = null;
        fragment.recyclerView = null;
    }
}
