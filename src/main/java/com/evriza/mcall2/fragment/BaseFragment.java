package com.evriza.mcall2.fragment;

import android.support.v4.app.Fragment;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * loadData runs every time the fragment becomes visible through setUserVisibleHint. Subclasses
 * must guard against repeated calls themselves.
 */
public abstract class BaseFragment extends Fragment {

    protected boolean visibleToUser;
    protected boolean hasLoaded;
    protected boolean isInitialized;
    protected abstract void loadData();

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
        // Reads the stored hint back. visibleToUser mirrors it so subclasses can check visibility
        // in loadData.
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
