package com.gallavik.xkanjiplus.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.gallavik.xkanjiplus.helper.AssetCopier;

import java.io.File;

public class OcrReader {

    private TessBaseAPI engine;
    private Context context;

    public OcrReader(Context context) {
        this.context = context;
    }


    /**
     * Copies the Japanese training data into filesDir/tessdata once. An existing file is kept,
     * never overwritten.
     */
    public static void prepareTrainingData(Context context) {
        String path = context.getFilesDir().getAbsolutePath();
        File f = new File(path + File.separator + "tessdata" + File.separator + "jpn.traineddata");

        if (!f.exists()) {
            AssetCopier.copy(context, "jpn.traineddata", f, false);
        }
    }

    /**
     * The engine is created on the first call and reused after that, until release.
     */
    public synchronized String recognize(Bitmap image) {
        if (engine == null)
            initEngine();

        engine.setImage(image);
        return engine.getUTF8Text();
    }

    /**
     * Ends the engine and frees its native memory, after a recognition in progress; the next
     * recognize creates a new one.
     */
    public synchronized void release() {
        if (engine != null) {
            engine.end();
            engine = null;
        }
    }

    public void initEngine() {
        engine = new TessBaseAPI();

        String path = context.getFilesDir().getAbsolutePath();
        File f = new File(path + File.separator + "tessdata" + File.separator + "jpn.traineddata");

        if (!f.exists()) {
            AssetCopier.copy(context, "jpn.traineddata", f, false);
        }

        // Tesseract takes the parent of the tessdata folder, not the folder itself.
        engine.init(path, "jpn");

        // Characters in this list are never returned in recognized text.
        engine.setVariable("tessedit_char_blacklist",
                "!@#$%^&*()_+=-qwertyuiop[]}{POIUYTREWQasdASDfghFGHjklJKLl;L:'\"\\|~`xcvXCVbnmBNM,./<>?");
    }
}
