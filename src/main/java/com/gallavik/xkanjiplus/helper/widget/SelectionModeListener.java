/*
 * Told by SelectableAdapter.setSelectionMode of the new mode on each call.
 */
package com.gallavik.xkanjiplus.helper.widget;

public interface SelectionModeListener {
    void onSelectionModeChanged(boolean mode);
}
