/*
 * Callback receiving the clicked radical button and its radical text.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.view.View;

public interface OnRadicalClickListener{
	void onRadicalClick(View view, String text);
}
