package com.gallavik.xkanjiplus.helper.widget;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final HandwritingView owner;

    UndoClickListener(HandwritingView owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Set on the undo button (HandwritingView); clicking makes drawView run undo.
        owner.drawView.undo();
    }
}
