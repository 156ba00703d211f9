package com.gallavik.xkanjiplus.view;

import android.view.View;

import com.gallavik.xkanjiplus.R;

/**
 * Performs the same removal transaction as BackKeyListener, then one more call on the fragment
 * manager.
 */
class CloseClickListener implements View.OnClickListener {

    final CameraFragment fragment;

    CloseClickListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().a()
                .a(R.anim.slide_enter_bottom, R.anim.slide_exit_top)
                .a(fragment).a();
        fragment.getFragmentManager().c();
    }
}
