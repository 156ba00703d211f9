/*
 * Parses paths while mapping each coordinate from the view's size to a target scale.
 */
package com.gallavik.xkanjiplus.helper.widget;

import com.gallavik.xkanjiplus.helper.PathParser;

class CoordinateScaler  extends PathParser {
    final DrawAnimateView view;
    final float scaleX;
    final float scaleY;

    CoordinateScaler(DrawAnimateView view, float scaleX, float scaleY) {
        this.view = view;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    protected float mapX(float x) {
        // Divides by view.size.x, read on each call, then scales; with size 100 and scaleX 200, x
        // 50 maps to 100.
        return scaleX * x / view.size.x;
    }

    @Override
    protected float mapY(float y) {
        return scaleY * y / view.size.y;
    }
}
