/*
 * Receives the handwriting recognizer's candidate strings for the main word search screen and
 * turns them into suggestions on that fragment's handwriting view. The SearchRecognitionListener
 * passed in supplies the fragment, so the callback reaches the views only through
 * listener.fragment. On failure it shows a long Snackbar about needing the network, with an
 * open_setting action.
 */
package com.gallavik.xkanjiplus.view.search;

import android.support.design.widget.Snackbar;
import android.util.Log;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.LookupCallback;
import com.gallavik.xkanjiplus.helper.CharClassifier;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class HandwritingResultCallback extends LookupCallback<String[]> {
  final SearchRecognitionListener listener;

  HandwritingResultCallback(SearchRecognitionListener listener) {
    super();
    this.listener = listener;
  }

  @Override
  public void onError(Throwable error) {
    // The Snackbar is anchored to MainActivity's coordinator layout, so this cast assumes the
    // fragment is hosted by MainActivity.
    Snackbar.make(
        ((MainActivity) listener.fragment.getActivity()).getCoordinatorLayout(),
        listener.fragment.getResources()
            .getString(R.string.handwriting_require_network),
        Snackbar.LENGTH_LONG)
        .setAction(R.string.open_setting, new SettingsClickListener(this))
        .show();
  }

  @Override
  public void onSuccess(String[] candidates) {
    Log.d("MainWordSearchFragment", Arrays.toString(candidates));
    List<String> filtered = new ArrayList<>();
    for (String candidate : candidates) {
      // Only the first character is tested, so a candidate that starts with kana and goes on in
      // Latin letters still passes. Empty strings are rejected before charAt(0) could throw. Kept
      // candidates keep their original order.
      if (!candidate.isEmpty() && (CharClassifier.isKanji(candidate.charAt(0)) ||
          CharClassifier.isHiragana(candidate.charAt(0)) ||
          CharClassifier.isKatakana(candidate.charAt(0))
      )) {
        filtered.add(candidate);
      }
    }
    listener.fragment.handwritingView.setRecommendWords(filtered);
  }
}
