/*
 * Builds a Retrofit client once per instance. Each recognize call turns the strokes into one JSON
 * object per stroke, adds the canvas size and posts the result. enqueue returns at once, and the
 * answer or failure reaches the caller's LookupCallback later through StringArrayCallback.
 */
package com.gallavik.xkanjiplus.core;

import android.content.Context;
import android.graphics.Point;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.helper.widget.Stroke;
import com.gallavik.xkanjiplus.helper.widget.TimedPoint;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Sends handwritten strokes to the recognition server at the string recognition_base_url.
 * The body is {"width": w, "height": h, "strokes": [{"x": [..], "y": [..], "t": [..]}, ..]},
 * posted to "recognize"; StringArrayCallback reads the answer.
 */
public class RequestManager {

    /**
     * Retrofit generates the implementation at runtime; the relative path "recognize" is resolved
     * against the configured base URL.
     */
    interface RecognitionService {
        @POST("recognize")
        Call<JsonArray> recognize(@Body JsonObject request);
    }

    private RecognitionService service;

    public RequestManager(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.recognition_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The service is created once here and reused, so each recognize call only builds and
        // enqueues one request.
        service = retrofit.create(RecognitionService.class);
    }

    /**
     * The strokes are read at once, so the caller may change its list afterwards. An empty list is
     * sent as well and gives no candidates.
     */
    public void recognize(List<Stroke> strokes, Point size, LookupCallback<String[]> callback) {
        JsonArray ink = new JsonArray();
        for (Stroke stroke : strokes) {
            JsonArray xs = new JsonArray();
            JsonArray ys = new JsonArray();
            JsonArray times = new JsonArray();
            // The three arrays stay index-aligned: the i-th x, y and t belong to one point. Points
            // (10,20,t=0) and (12,25,t=16) give {"x":[10,12],"y":[20,25],"t":[0,16]}.
            for (TimedPoint point : stroke.points) {
                xs.add(point.x);
                ys.add(point.y);
                times.add(point.timestamp);
            }
            JsonObject item = new JsonObject();
            item.add("x", xs);
            item.add("y", ys);
            item.add("t", times);
            ink.add(item);
        }

        JsonObject request = new JsonObject();
        // The Point is used as a size pair: its x becomes width and its y becomes height.
        request.addProperty("width", size.x);
        request.addProperty("height", size.y);
        request.add("strokes", ink);
        // Asynchronous: the method returns before any answer arrives. StringArrayCallback receives
        // this manager and the caller's callback.
        service.recognize(request).enqueue(new StringArrayCallback(this, callback));
    }
}
