/*
 * Stand-in for tess-two's com.googlecode.tesseract.android.TessBaseAPI, whose native code is
 * Android-only (under Robolectric `new TessBaseAPI()` fails with UnsatisfiedLinkError). It keeps
 * only the members model.OcrReader calls and hands the image to Debian's tesseract (packages
 * tesseract-ocr and tesseract-ocr-jpn): the Bitmap goes to a temporary PNG, and
 * `tesseract IMAGE stdout --tessdata-dir <datapath>/tessdata -l <language> --psm 6 -c <name>=<value>...`
 * reads it with init's data path and language and every variable set, as one uniform block of text
 * (page segmentation mode 6, tess-two's default; the command line's own is 3).
 */
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TessBaseAPI {
    private String dataPath;
    private String language;
    private final Map<String, String> variables = new LinkedHashMap<>();
    private byte[] png;

    public TessBaseAPI() {
    }

    /**
     * As in tess-two, datapath is the parent of the tessdata folder, which must hold a
     * LANG.traineddata for each language of language ("jpn", "jpn+eng").
     */
    public boolean init(String datapath, String language) {
        File tessdata = new File(datapath, "tessdata");
        if (!tessdata.isDirectory())
            throw new IllegalArgumentException("Data path must contain subfolder tessdata!");
        for (String code : language.split("\\+")) {
            File data = new File(tessdata, code + ".traineddata");
            if (!data.exists())
                throw new IllegalArgumentException("Data file not found at " + data);
        }
        this.dataPath = tessdata.getAbsolutePath();
        this.language = language;
        return true;
    }

    public boolean setVariable(String var, String value) {
        // Always reports true, even for a name tesseract does not know, where tess-two reports
        // false; the value takes effect only when getUTF8Text passes it as -c.
        variables.put(var, value);
        return true;
    }

    /**
     * The pixels are copied now, as tess-two does, so the bitmap may be recycled afterwards.
     */
    public void setImage(Bitmap bmp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out))
            throw new IllegalStateException("Bitmap could not be written as PNG");
        png = out.toByteArray();
    }

    public String getUTF8Text() {
        File image = null;
        File errors = null;
        try {
            image = File.createTempFile("tess", ".png");
            errors = File.createTempFile("tess", ".log");
            Files.write(image.toPath(), png);
            List<String> command = new ArrayList<>();
            command.add("tesseract");
            command.add(image.getPath());
            command.add("stdout");
            command.add("--tessdata-dir");
            command.add(dataPath);
            command.add("-l");
            command.add(language);
            command.add("--psm");
            command.add("6");
            for (Map.Entry<String, String> variable : variables.entrySet()) {
                command.add("-c");
                command.add(variable.getKey() + "=" + variable.getValue());
            }
            Process process = new ProcessBuilder(command)
                    .redirectError(ProcessBuilder.Redirect.to(errors)).start();
            String text = readAll(process.getInputStream());
            int rc = process.waitFor();
            if (rc != 0)
                throw new IllegalStateException("tesseract exited with " + rc + ": "
                        + new String(Files.readAllBytes(errors.toPath()), StandardCharsets.UTF_8).trim());
            return text;
        } catch (IOException e) {
            throw new IllegalStateException("tesseract could not be run", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("tesseract was interrupted", e);
        } finally {
            if (image != null)
                image.delete();
            if (errors != null)
                errors.delete();
        }
    }

    /**
     * Frees what the engine holds; as in tess-two, init must run again before another use.
     */
    public void end() {
        dataPath = null;
        language = null;
        variables.clear();
        // No native memory is held here, so this only drops the stored settings and image.
        png = null;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
