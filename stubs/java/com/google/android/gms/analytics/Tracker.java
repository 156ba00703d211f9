// Stand-in for Google Analytics' Tracker: it sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    /**
     * Takes a hit built by HitBuilders and sends nothing.
     */
    public void send(Map<String, String> params) {
    }
}
