/*
 * List item clicks; implementing fragments forward them to their activity's onNavigate.
 */
package com.gallavik.xkanjiplus.view;

import android.os.Bundle;
import android.view.View;

public interface ItemClickListener {

    void onItemClick(View viewSelected, int action, Bundle options);
}
