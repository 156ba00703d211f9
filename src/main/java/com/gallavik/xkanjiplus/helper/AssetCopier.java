/*
 * Streams a bundled asset from the AssetManager into a file in 8 KB chunks. It returns true only
 * after every byte has been written and flushed. IOExceptions are logged and turned into false
 * rather than thrown, and both streams are closed on every path.
 */
package com.gallavik.xkanjiplus.helper;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a bundled asset to a file, replacing any file already there.
 */
public class AssetCopier {

    /**
     * Creates the parent folders as needed. With keepOnFailure false, a file the failed copy had
     * begun to write is deleted, so a later exists() check does not take it for a copied asset.
     * Returns whether the whole asset was copied.
     */
    public static boolean copy(Context context, String assetName, File dest, boolean keepOnFailure) {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the folder is still missing, FileOutputStream
            // throws and the method returns false through the catch.
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e("AssetCopier", "copy " + assetName + " failed", e);
            // out is non-null only once dest was opened for writing, so dest may then hold a
            // partial file. If opening the asset failed, out is null and an existing dest is left
            // as it was.
            if (!keepOnFailure && out != null) {
                dest.delete();
            }
            return false;
        } finally {
            // The streams are closed after the return value is set; close() handles its own
            // IOException, so closing never changes the result or throws.
            close(in);
            close(out);
        }
    }

    private static void close(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
