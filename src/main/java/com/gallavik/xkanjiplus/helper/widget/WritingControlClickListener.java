/*
 * Handles the four playback buttons of a WritingView by view id, driving its DrawAnimateView and
 * then the optional WritingControlListener.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.view.View;

import com.gallavik.xkanjiplus.R;

class WritingControlClickListener implements View.OnClickListener {
    final WritingView view;

    WritingControlClickListener(WritingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.writing_backward:
                // Every branch first calls resetControls, so dimming or the autoplay/pause swap
                // left by an earlier press is undone before the new state is applied.
                view.resetControls();
                // Half alpha marks the last stepped direction until the next press resets it.
                view.backwardButton.setAlpha(.5f);
                view.drawAnimateView.previousStep();
                if (view.controlListener != null)
                    view.controlListener.onBackward();
                break;
            case R.id.writing_pause:
                view.resetControls();
                view.drawAnimateView.stopAnimation();
                if (view.controlListener != null)
                    view.controlListener.onPause();
                break;
            case R.id.writing_autoplay:
                view.resetControls();
                // Autoplay swaps itself for the pause button; pausing relies on resetControls
                // alone to swap them back.
                view.autoplayButton.setVisibility(View.GONE);
                view.pauseButton.setVisibility(View.VISIBLE);
                view.drawAnimateView.startAnimation();
                if (view.controlListener != null)
                    view.controlListener.onAutoplay();
                break;
            case R.id.writing_forward:
                view.resetControls();
                view.forwardButton.setAlpha(.5f);
                view.drawAnimateView.nextStep();
                if (view.controlListener != null)
                    view.controlListener.onForward();
                break;
        }
    }
}
