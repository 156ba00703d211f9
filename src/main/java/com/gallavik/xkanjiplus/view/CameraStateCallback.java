/*
 * Keeps the shutter button and focus box in step with CameraController's state. CameraFragment
 * installs it in onViewCreated, and it writes straight to the fragment's package-private
 * shutterButton and focusBox.
 */
package com.gallavik.xkanjiplus.view;

import android.view.View;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.helper.CameraController;
import com.gallavik.xkanjiplus.helper.CameraStateListener;

/**
 * PREVIEW is the only state with the camera icon and a touchable focus box. PICTURE dims and
 * disables the button, state 3 re-enables it with the play icon, and other states change nothing.
 */
class CameraStateCallback implements CameraStateListener {

    final CameraFragment fragment;

    CameraStateCallback(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int state, int prevState) {
        switch (state) {
            case CameraController.PREVIEW:
                fragment.shutterButton.setAlpha(1.0f);
                fragment.shutterButton.setClickable(true);
                fragment.shutterButton.setImageResource(R.drawable.ic_photo_camera_white_24dp);
                fragment.focusBox.setTouchEnable(true);
                fragment.focusBox.setVisibility(View.VISIBLE);
                break;
            // The button is not clickable during PICTURE, so taps do nothing until showResults
            // moves the controller to state 3.
            case CameraController.PICTURE:
                fragment.shutterButton.setAlpha(0.7f);
                fragment.shutterButton.setClickable(false);
                fragment.shutterButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                // Focus box touch is off in PICTURE and in state 3, so the region read in
                // onPictureTaken stays fixed until the preview is back.
                fragment.focusBox.setTouchEnable(false);
                fragment.focusBox.setVisibility(View.VISIBLE);
                break;
            case 3:
                fragment.shutterButton.setAlpha(1.0f);
                fragment.shutterButton.setClickable(true);
                // The play icon matches onClick, where a tap in state 3 restarts the preview.
                fragment.shutterButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                fragment.focusBox.setTouchEnable(false);
                fragment.focusBox.setVisibility(View.VISIBLE);
                break;
        }
    }
}
