/*
 * Shows the static broadcast_fragment layout with no arguments or data; loadData is empty, so
 * nothing is fetched.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.mitetia.mlyy.R;

/**
 * 直播
 */

public class BroadcastFragment extends BaseFragment {
    private Context context;
    private View rootView;

    /**
     * Attaches an empty Bundle so getArguments returns a non-null value.
     */
    public static BroadcastFragment newInstance() {
        BroadcastFragment fragment = new BroadcastFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void loadData() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // Inflated with a null parent, so the layout root's layout parameters are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.broadcast_fragment,null);
        return rootView;
    }
}
