/*
 * Turns a Retrofit JsonArray response into a String array of candidates for a LookupCallback. An
 * HTTP error status and a network failure both go to onError. A body whose first element is a
 * status other than "SUCCESS", compared case-insensitively, is also reported as an error. On
 * success the code walks the fixed nesting body[1][0][1], reads each element there as a string and
 * passes the resulting String[] to onSuccess. The callback is raw-typed, so the LookupCallback
 * passed in should expect a String[].
 */
package com.gallavik.xkanjiplus.core;

import com.google.gson.JsonArray;

import java.io.IOException;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class StringArrayCallback implements Callback<JsonArray> {
    final RequestManager manager;
    final LookupCallback callback;

    StringArrayCallback(RequestManager manager, LookupCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onResponse(Response<JsonArray> response, Retrofit retrofit) {
        // An HTTP error status has no body and is reported as an error.
        if (!response.isSuccess()) {
            callback.onError(new IOException("HTTP " + response.code() + " " + response.message()));
            return;
        }
        JsonArray jsonArray = response.body().getAsJsonArray();
        String status = jsonArray.get(0).getAsString();
        switch (status.toUpperCase()) {
            case "SUCCESS":
                // The code expects this exact nesting. Example: for ["SUCCESS", [["x", ["a",
                // "b"]]]] the loop below collects "a" and "b".
                jsonArray = jsonArray.get(1).getAsJsonArray();
                jsonArray = jsonArray.get(0).getAsJsonArray();
                jsonArray = jsonArray.get(1).getAsJsonArray();
                ArrayList<String> candidates = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    candidates.add(jsonArray.get(i).getAsString());
                }
                callback.onSuccess(candidates.toArray(new String[candidates.size()]));
                break;
            // Any other status is reported as an error.
            default:
                callback.onError(new IOException("Recognition status " + status));
                break;
        }
    }
}
