/*
 * Click handler bound to one HandwritingView that forwards every click, whichever view sent it, to
 * that view's drawing surface; it keeps no state of its own.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final HandwritingView owner;

    ClearClickListener(HandwritingView owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Set on the clear button (HandwritingView); clicking makes drawView run clear.
        owner.drawView.clear();
    }
}
