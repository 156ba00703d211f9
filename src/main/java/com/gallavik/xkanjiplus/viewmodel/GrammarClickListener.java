/*
 * On a tap, sends the item's id as a string under "grammar", with code 4, to the adapter's
 * listener.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.os.Bundle;
import android.view.View;

import com.gallavik.xkanjiplus.model.GrammarItem;

class GrammarClickListener implements View.OnClickListener {
    final GrammarAdapter adapter;
    final GrammarItem grammar;
    final GrammarViewHolder holder;

    GrammarClickListener(GrammarAdapter adapter, GrammarItem grammar, GrammarViewHolder holder) {
        this.adapter = adapter;
        this.grammar = grammar;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // With a null listener the tap does nothing.
        if (adapter.listener != null) {
            Bundle args = new Bundle();
            args.putString("grammar", grammar.getId() + "");

            // The grammar TextView, not the tapped row, is the view passed on.
            adapter.listener.onItemClick(holder.grammarText, 4, args);
        }
    }
}
