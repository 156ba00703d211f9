/*
 * Callback for the go-to-settings button of the denied-camera dialog. It opens this app's own page
 * in the system settings, where the camera permission can be turned on by hand.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.content.Intent;
import android.net.Uri;

class SettingsOpenCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    SettingsOpenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // The "package:" URI built from getPackageName selects this app's details page rather than
        // another app's.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK starts the settings screen in its own task rather than on top of
        // MainActivity's.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
