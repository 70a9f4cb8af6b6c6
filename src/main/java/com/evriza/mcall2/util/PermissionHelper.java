/*
 * Gets runtime permissions in two ways: the static get methods route through request, which asks
 * through RxPermissions and reports one combined answer to a callback, while the Builder checks
 * the permissions itself and asks the platform directly, leaving the answer to the activity's
 * onRequestPermissionsResult under REQUEST_CODE. Fragment overloads forward to the fragment's
 * activity.
 */
package com.evriza.mcall2.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions a job needs (camera, storage, microphone, phone) and answers
 * the caller with onSuccess when all are granted and onFailed otherwise.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onSuccess();

        void onFailed();
    }

    /**
     * Declares nothing beyond PermissionCallback, so its implementers supply the same onSuccess
     * and onFailed.
     */
    public interface PermissionCallback2 extends PermissionCallback {
    }

    /**
     * Only the Builder passes this code; the activity must compare against it when it handles the
     * result.
     */
    private static final int REQUEST_CODE = 1024;

    public static void getCameraPermission(FragmentActivity activity, PermissionCallback callback) {
        // Storage is asked along with the camera, so refusing either one ends in onFailed.
        request(activity, callback, null, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void getCameraPermission(Fragment fragment, PermissionCallback callback) {
        // getActivity() is null for a detached fragment, and then request returns without calling
        // back.
        getCameraPermission(fragment.getActivity(), callback);
    }

    public static void getFilePermission(FragmentActivity activity, PermissionCallback callback) {
        request(activity, callback, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void getFilePermission(Fragment fragment, PermissionCallback callback) {
        getFilePermission(fragment.getActivity(), callback);
    }

    public static void getCallPhonePermission(FragmentActivity activity, PermissionCallback callback) {
        request(activity, callback, null, Manifest.permission.CALL_PHONE);
    }

    public static void getRecordAudioPermission(FragmentActivity activity, PermissionCallback callback) {
        getRecordAudioPermission(activity, callback, null);
    }

    /** deniedTip, when given, is shown if the microphone is refused. */
    public static void getRecordAudioPermission(FragmentActivity activity, PermissionCallback callback, String deniedTip) {
        // Storage is asked with the microphone, and the tip is shown when either is refused.
        request(activity, callback, deniedTip, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void getRecordAudioPermission(Fragment fragment, PermissionCallback callback) {
        getRecordAudioPermission(fragment.getActivity(), callback, null);
    }

    public static void getRecordAudioPermission(Fragment fragment, PermissionCallback callback, String deniedTip) {
        getRecordAudioPermission(fragment.getActivity(), callback, deniedTip);
    }

    private static void request(FragmentActivity activity, PermissionCallback callback, String deniedTip, String... permissions) {
        // With no activity nothing is asked and neither callback runs, so callers must not wait
        // for one.
        if (activity == null) {
            return;
        }
        // RxPermissions emits one value for the whole set, true only when every permission is
        // granted; callback is called without a null check, so it must be given.
        new RxPermissions(activity).request(permissions).subscribe(granted -> {
            if (granted) {
                callback.onSuccess();
            } else {
                // A null or empty tip shows no toast.
                if (!TextUtils.isEmpty(deniedTip)) {
                    ToastUtils.showToast(deniedTip);
                }
                callback.onFailed();
            }
        });
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Collects permissions, then asks for those not yet granted. */
    public static class Builder {
        private final Activity activity;
        /**
         * Kept in the order added with duplicates left in, so a permission added twice is checked
         * and listed twice.
         */
        private final List<String> permissions = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addPermission(String permission) {
            permissions.add(permission);
            return this;
        }

        /** Asks for the missing permissions and returns them; empty when all are granted. */
        public List<String> initPermission() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                // With an empty list no dialog appears and the list comes back empty.
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            }
            // The request is asynchronous, so this list holds what was missing before asking, not
            // what the user then grants.
            return missing;
        }
    }
}
