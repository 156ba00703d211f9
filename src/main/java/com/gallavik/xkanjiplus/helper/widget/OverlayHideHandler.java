/*
 * Handles any message by clearing the view's touching flag and redrawing, which hides the
 * fast-scroll overlay on the next draw.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.os.Handler;
import android.os.Message;

class OverlayHideHandler extends Handler {
    final FastScrollRecyclerView view;

    OverlayHideHandler(FastScrollRecyclerView view){
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        view.touching = false;
        view.invalidate();
    }
}
