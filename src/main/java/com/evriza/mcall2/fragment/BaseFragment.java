/*
 * Base for pages that track whether they are shown to the user and load their data when they
 * become visible. setUserVisibleHint stores the hint in the visibility flags and calls onShown or
 * onHidden. onShown calls loadData, which by default calls lazyLoad, so a subclass overrides one
 * or the other. Loading-dialog requests are passed to the host activity when it is an
 * MCallFragmentActivity, and on destroy the fragment is handed to the application's reference
 * watcher and any loading dialog is hidden.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.app.Fragment;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;

public abstract class BaseFragment extends Fragment {

    protected boolean visibleToUser;
    protected boolean hasLoaded;
    protected boolean isInitialized;
    /** Lazy loading: set by pages that load in lazyLoad once their views exist and are shown. */
    protected boolean isPrepare;
    protected boolean isVisible;
    protected boolean isVisibleToUser;
    protected boolean isLoaded;

    /** Pages that load lazily override lazyLoad instead. */
    protected void loadData() {
        lazyLoad();
    }

    protected void lazyLoad() {
    }

    protected void onShown() {
        loadData();
    }

    protected void onHidden() {

    }

    public void hideLoadingDialog() {
        if (getActivity() instanceof MCallFragmentActivity) {
            ((MCallFragmentActivity) getActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MCallApplication.getRefWatcher(getActivity()).watch(this);
        hideLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible and isVisibleToUser both mirror the stored hint; visibleToUser is the flag
        // that subclasses check in loadData.
        this.isVisible = this.isVisibleToUser = getUserVisibleHint();
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onShown();
        } else {
            visibleToUser = false;
            onHidden();
        }
    }


    public void showLoadingDialog(String message, boolean isCancel) {
        if (getActivity() instanceof MCallFragmentActivity) {
            ((MCallFragmentActivity) getActivity()).showLoadingDialog(message, isCancel);
        }
    }

    public void showLoadingDialog(boolean isCancel) {
        showLoadingDialog("", isCancel);
    }

}
