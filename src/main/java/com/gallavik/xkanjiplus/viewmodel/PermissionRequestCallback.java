package com.gallavik.xkanjiplus.viewmodel;

import android.Manifest;

/**
 * Asks for CAMERA again with code 205, the code onRequestPermissionsResult checks.
 */
class PermissionRequestCallback implements com.afollestad.materialdialogs.v {
    final MainActivity activity;

    PermissionRequestCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c which) {
        android.support.v4.app.a_2.a(activity,
                new String[]{Manifest.permission.CAMERA},
                205);
    }
}
