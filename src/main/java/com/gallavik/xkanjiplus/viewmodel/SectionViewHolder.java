/*
 * Holds the title TextView of a section header row. It is looked up once when the holder is
 * created, so binding can set text without searching the view tree again.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public SectionViewHolder(View itemView) {
        super(itemView);
        // Null when the inflated row has no R.id.section_text.
        titleView = (TextView) itemView.findViewById(R.id.section_text);
    }
}
