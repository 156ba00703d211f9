/*
 * Callback for the button of MainActivity's camera rationale dialog. A click asks Android for
 * CAMERA, so the answer reaches onRequestPermissionsResult exactly like a direct request.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.Manifest;

class PermissionRequestCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    PermissionRequestCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // Request code 205 has to stay equal to the one MainActivity checks.
        android.support.v4.app.ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA},
                205);
    }
}
