/*
 * Settings screen that shows activity_setting with its toolbar as the action bar. Back closes it
 * with the slide_enter_bottom and slide_exit_top pair.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.gallavik.xkanjiplus.R;

/**
 * Settings screen.
 */

public class SettingActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // overridePendingTransition must come right after finish to replace the default exit
        // animation.
        overridePendingTransition(R.anim.slide_enter_bottom, R.anim.slide_exit_top);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
    }
}
