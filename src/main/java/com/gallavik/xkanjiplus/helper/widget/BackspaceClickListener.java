/*
 * Removes the last character from the owner's edit text on each click.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.view.View;

class BackspaceClickListener implements View.OnClickListener {
    final RecommendHandwritingView owner;

    BackspaceClickListener(RecommendHandwritingView owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.editText != null) {
            String content = owner.editText.getText().toString();
            // The empty check keeps substring from getting an end index of -1; "ab" becomes "a".
            if (!content.isEmpty()) {
                owner.editText.setText(content.substring(0, content.length() - 1));
            }
        }
    }
}
