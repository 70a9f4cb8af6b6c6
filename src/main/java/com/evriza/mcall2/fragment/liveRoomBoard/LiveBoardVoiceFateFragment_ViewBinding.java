/*
 * Connects `LiveBoardVoiceFateFragment`'s `recyclerView` field to the `R.id.rv_content` view
 * inside a given root, and clears it again on unbind.
 */
package com.evriza.mcall2.fragment.liveRoomBoard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

/**
 * 直播排行榜页 - 音缘榜
 */

public class LiveBoardVoiceFateFragment_ViewBinding implements Unbinder {
    private LiveBoardVoiceFateFragment fragment;

    public LiveBoardVoiceFateFragment_ViewBinding(LiveBoardVoiceFateFragment fragment, View root) {
        this.fragment = fragment;
        // Fails when `R.id.rv_content` is missing or not a `RecyclerView`; the string names the
        // field in the error.
        fragment.recyclerView = Utils.findRequiredViewAsType(root, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveBoardVoiceFateFragment fragment = this.fragment;
        // Unbinding twice throws, because the first call nulled the stored fragment.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The binding's reference is dropped before the fragment's view field is cleared.
        this.fragment = null;
        fragment.recyclerView = null;
    }

}
