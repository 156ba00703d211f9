/*
 * Click listener that opens the system settings screen from the fragment reached through
 * callback.listener.fragment.
 */
package com.gallavik.xkanjiplus.view.search;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
  final HandwritingResultCallback callback;

  SettingsClickListener(HandwritingResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    // Opens the general settings screen, request code 0.
    Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
    // Started from the fragment, so any result is delivered to that fragment's onActivityResult.
    callback.listener.fragment.startActivityForResult(settingsIntent, 0);
  }
}
