/*
 * Closes the camera overlay on the back key. The release removes the CameraFragment with a slide
 * animation and pops the back stack, and both the press and the release are consumed.
 */
package com.gallavik.xkanjiplus.view;

import android.view.KeyEvent;
import android.view.View;

import com.gallavik.xkanjiplus.R;

class BackKeyListener implements View.OnKeyListener {

    final CameraFragment fragment;

    BackKeyListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The overlay is closed once, on the key's release, as CloseClickListener closes it.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                fragment.getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_enter_bottom, R.anim.slide_exit_top)
                        .remove(fragment).commit();
                fragment.getFragmentManager().popBackStack();
            }
            // Returning true for the press as well keeps back from reaching any other handler, so
            // one press closes the overlay only on its release.
            handled = true;
        }
        return handled;
    }
}
