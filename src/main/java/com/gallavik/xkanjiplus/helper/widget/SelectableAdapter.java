/*
 * Adds position-based multi-selection to RecyclerView adapters. Selected positions live in a
 * SparseBooleanArray, show through each item view's activated state, and change through long
 * presses or toggleSelection. Subclasses must call super.onBindViewHolder to get the activated
 * state and the long-press handler.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SparseBooleanArray selectedItems;
    private boolean selectionMode;
    private SelectionModeListener modeListener;
    private ItemSelectionListener itemSelectionListener;

    public SelectableAdapter() {
        selectedItems = new SparseBooleanArray();
        selectionMode = false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setActivated(selectedItems.get(position, false));
        holder.itemView.setOnLongClickListener(new SelectionLongClickListener(this, position));
    }

    public void setModeListener(SelectionModeListener listener) {
        modeListener = listener;
    }

    public void setItemSelectionListener(ItemSelectionListener listener) {
        itemSelectionListener = listener;
    }

    public void setSelectionMode(boolean mode) {
        selectionMode = mode;
        // The listener is told on every call, even when the mode is unchanged.
        if (modeListener != null) modeListener.onSelectionModeChanged(selectionMode);
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public void toggleSelection(int index) {
        // Deselecting deletes the key instead of storing false, so getSelectedCount equals the
        // number selected. notifyItemChanged rebinds the item to refresh its activated state.
        if (selectedItems.get(index, false)) selectedItems.delete(index);
        else selectedItems.put(index, true);
        notifyItemChanged(index);
        if (itemSelectionListener != null) itemSelectionListener.onItemToggled(index);
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> selectedPositions = new ArrayList<>(selectedItems.size());
        // Keys come back in ascending order, so toggling 3 then 1 returns [1, 3].
        for (int i = 0; i < selectedItems.size(); i++) {
            selectedPositions.add(selectedItems.keyAt(i));
        }
        return selectedPositions;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }
}
