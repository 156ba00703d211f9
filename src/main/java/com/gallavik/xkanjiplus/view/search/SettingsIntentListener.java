/*
 * Opens the system Settings screen when the Snackbar action raised by a failed KanjiFragment
 * recognition is tapped.
 */
package com.gallavik.xkanjiplus.view.search;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class SettingsIntentListener implements View.OnClickListener {
  final PanelRecognitionCallback callback;

  SettingsIntentListener(PanelRecognitionCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
    // The activity starts from the KanjiFragment reached through the callback's owner, so any
    // result goes to that fragment with request code 0.
    callback.owner.panel.startActivityForResult(settingsIntent, 0);
  }
}
