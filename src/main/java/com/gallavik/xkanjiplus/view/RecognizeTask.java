/*
 * Runs OCR for CameraFragment. The bitmap is recognized and matched through queryWords on a
 * background thread, and the list goes to showResults on the main thread.
 */
package com.gallavik.xkanjiplus.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.gallavik.xkanjiplus.model.KanjiItem;

import java.util.List;

class RecognizeTask extends AsyncTask<Bitmap, Integer, List<KanjiItem>> {

    final CameraFragment fragment;

    RecognizeTask(CameraFragment fragment) {
        this.fragment = fragment;
    }

    protected List<KanjiItem> recognizeBitmaps(Bitmap... bitmaps) {
        // Only the first bitmap is read, and it is recycled after recognition, so the caller must
        // not use it afterwards.
        Bitmap bitmap = bitmaps[0];
        String text = fragment.textRecognizer.recognize(bitmap).trim();
        bitmap.recycle();
        return fragment.queryWords(text);
    }

    @Override
    protected List<KanjiItem> doInBackground(Bitmap[] bitmaps) {
        return recognizeBitmaps(bitmaps);
    }

    protected void deliverResults(List<KanjiItem> results) {
        fragment.showResults(results);
    }

    @Override
    protected void onPostExecute(List<KanjiItem> results) {
        deliverResults(results);
    }
}
