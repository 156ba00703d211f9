/*
 * Pairs an initially empty path with a length starting at zero.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.graphics.Path;

class StrokeState{
    final DrawAnimateView view;
    Path path;
    float length;

    StrokeState(DrawAnimateView view){
        this.view = view;
        path = new Path();
        length = 0;
    }
}
