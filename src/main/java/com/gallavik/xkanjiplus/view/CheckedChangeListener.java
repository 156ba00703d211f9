package com.gallavik.xkanjiplus.view;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final JLPTDetailFragment fragment;

    CheckedChangeListener(JLPTDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means expanded, so the adapter collapses when the switch is off.
        fragment.adapter.setCollapsed(!isChecked);
        fragment.adapter.c();
    }
}
