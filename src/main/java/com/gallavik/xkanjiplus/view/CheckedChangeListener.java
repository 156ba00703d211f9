package com.gallavik.xkanjiplus.view;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final JLPTDetailFragment fragment;

    CheckedChangeListener(JLPTDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means expanded, so the readings are hidden when the switch is off.
        fragment.adapter.setShowReading(isChecked);
        fragment.adapter.notifyDataSetChanged();
    }
}
