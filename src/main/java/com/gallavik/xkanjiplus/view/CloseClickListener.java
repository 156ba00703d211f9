package com.gallavik.xkanjiplus.view;

import android.view.View;

import com.gallavik.xkanjiplus.R;

/**
 * Performs the same removal transaction as BackKeyListener, then pops the fragment manager's
 * back stack.
 */
class CloseClickListener implements View.OnClickListener {

    final CameraFragment fragment;

    CloseClickListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_enter_bottom, R.anim.slide_exit_top)
                .remove(fragment).commit();
        fragment.getFragmentManager().popBackStack();
    }
}
