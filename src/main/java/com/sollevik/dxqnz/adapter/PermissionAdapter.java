/*
 * Asks for the storage read and write permissions and reports the outcome through a callback.
 * getInstance keeps one shared adapter and rebinds it to the calling activity on each call.
 * requestStoragePermission either calls back at once, when both permissions are already granted,
 * or stores the callback and starts the system request. The activity's answer then reaches the
 * static onRequestPermissionsResult, which takes the stored callback, clears it and calls exactly
 * one of its two methods.
 */
package com.sollevik.dxqnz.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionAdapter {
    /**
     * Checked again when the answer arrives, so answers to other requests are ignored.
     */
    public static final int REQUEST_STORAGE = 1200;
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static PermissionAdapter instance;
    private Activity activity;
    private PermissionVerifyCallBack callBack;

    public interface PermissionVerifyCallBack {
        void onPermissionGet();

        void onPermissionLost();
    }

    public static PermissionAdapter getInstance(Activity activity) {
        if (instance == null) {
            instance = new PermissionAdapter();
        }
        instance.activity = activity;
        return instance;
    }

    public void requestStoragePermission(PermissionVerifyCallBack callBack) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The callback is kept only when a request is actually started. Both permissions
                // are then asked for together, even if only one is missing.
                this.callBack = callBack;
                ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_STORAGE);
                return;
            }
        }
        callBack.onPermissionGet();
    }

    /** The activity's answer to requestPermissions, forwarded by BaseActivity.onRequestPermissionsResult. */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE || instance == null || instance.callBack == null) {
            return;
        }
        PermissionVerifyCallBack callBack = instance.callBack;
        // Cleared before the callback runs, so a second answer with the same code finds no
        // callback and does nothing.
        instance.callBack = null;
        // An empty result array counts as refused. Otherwise every entry must be granted; for
        // example, {granted, denied} ends with granted false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callBack.onPermissionGet();
        } else {
            callBack.onPermissionLost();
        }
    }
}
