package com.gallavik.xkanjiplus.helper.widget;

class WritingViewDrawingListener implements OnDrawingChangeListener {
    final WritingView view;

    WritingViewDrawingListener(WritingView view) {
        this.view = view;
    }

    @Override
    public void onDrawingChange(int strokeIndex, int oldState, int newState) {
        // Only new state 2 resets the controls; the stroke index and old state are ignored.
        if (newState == 2) {
            view.resetControls();
        }
    }
}
