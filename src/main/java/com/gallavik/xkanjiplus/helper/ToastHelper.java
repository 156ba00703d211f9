/*
 * Two overloads of the same call, one taking a string resource id and one taking literal text;
 * both create the toast and show it immediately.
 */
package com.gallavik.xkanjiplus.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message; duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
public class ToastHelper {

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
