/*
 * Shows one word's detail page. onCreate builds its own repository and activity tracker, which its
 * fragments fetch through the getters. onNavigate lets the content close the screen with flag 1 or
 * open kanji detail with flag 3; other flags do nothing. The toolbar shows an up arrow and the
 * status bar takes the darker indigo.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.ActivityTracker;
import com.gallavik.xkanjiplus.core.DatabaseManager;
import com.gallavik.xkanjiplus.core.KanjiRepository;

/**
 * Activity displays the word entries
 * Contain back button to move to previous screen.
 */
public class WordDetailActivity extends android.support.v7.app.AppCompatActivity {

    private KanjiRepository dataHelper;
    private ActivityTracker activityTracker;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Back runs the default behaviour and finishes, then plays the bottom slide pair.
        overridePendingTransition(R.anim.slide_enter_bottom, R.anim.slide_exit_top);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }
    }

    public void onNavigate(View view, int flag, Bundle bundle) {

        switch (flag) {
            case 1:
                // Flag 1 closes the screen with the horizontal slide pair, unlike Back, which uses
                // the bottom pair.
                this.finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                break;
            case 3:
                Intent intent = new Intent(this, KanjiDetailActivity.class);
                // CLEAR_TOP brings back a KanjiDetailActivity already in this task and closes
                // whatever sits above it, instead of stacking another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    public KanjiRepository getDataHelper() {
        return dataHelper;
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are assigned before setContentView, so anything reached during inflation
        // already finds them through the getters.
        this.dataHelper = new DatabaseManager(this);
        this.activityTracker = new ActivityTracker(this);

        setContentView(R.layout.activity_word_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.word_app_bar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Below API 21 setStatusBarColor leaves the status bar unchanged.
        setStatusBarColor(getResources().getColor(R.color.material_indigo_700));

    }
}
