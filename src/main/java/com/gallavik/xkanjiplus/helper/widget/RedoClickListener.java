package com.gallavik.xkanjiplus.helper.widget;

import android.view.View;

class RedoClickListener implements View.OnClickListener {
    final HandwritingView owner;

    RedoClickListener(HandwritingView owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clicking makes drawView run showAll.
        owner.drawView.showAll();
    }
}
