/*
 * A long press enters selection mode if needed, then toggles the position captured at bind time;
 * returning true consumes the press.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.view.View;

class SelectionLongClickListener implements View.OnLongClickListener {
    final SelectableAdapter owner;
    final int position;

    SelectionLongClickListener(SelectableAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!owner.isSelectionMode()) {
            owner.setSelectionMode(true);
        }
        owner.toggleSelection(position);
        return true;
    }
}
