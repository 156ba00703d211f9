package com.gallavik.xkanjiplus.helper.widget;

class WritingViewDrawingListener implements OnSelectionChangedListener {
    final WritingView view;

    WritingViewDrawingListener(WritingView view) {
        this.view = view;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd, int mode) {
        // Only mode 2 resets the controls; the selection bounds are ignored.
        if (mode == 2) {
            view.resetControls();
        }
    }
}
