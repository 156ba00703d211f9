package com.gallavik.xkanjiplus.viewmodel;

/**
 * Passed to MainActivity's camera-denied dialog; its handler does nothing.
 */
class NoOpCallback implements com.afollestad.materialdialogs.v {
    final MainActivity activity;

    NoOpCallback(MainActivity activity) {
        this.activity = activity;
    }

    // Do nothing
    @Override
    public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c which) {}
}
