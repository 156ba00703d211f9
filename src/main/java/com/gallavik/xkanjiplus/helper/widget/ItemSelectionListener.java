/*
 * Receives the position SelectableAdapter.toggleSelection has just selected or deselected.
 */
package com.gallavik.xkanjiplus.helper.widget;

public interface ItemSelectionListener {
    void onItemToggled(int position);
}
