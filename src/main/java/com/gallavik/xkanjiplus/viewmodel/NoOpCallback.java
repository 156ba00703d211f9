/*
 * Button callback with an empty body, used for the ignore button of MainActivity's denied-camera
 * dialog.
 */
package com.gallavik.xkanjiplus.viewmodel;

class NoOpCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    NoOpCallback(MainActivity activity) {
        this.activity = activity;
    }

    // Do nothing
    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {}
}
