/*
 * Shows a grammar detail screen. onCreate creates the repository and tracker helpers, installs the
 * toolbar with an up button and tints the status bar orange on Lollipop and later. The getters
 * expose the two helpers, and onItemAction handles the close request.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.ActivityTracker;
import com.gallavik.xkanjiplus.core.DatabaseManager;
import com.gallavik.xkanjiplus.core.KanjiRepository;

public class GrammarDetailActivity extends android.support.v7.app.AppCompatActivity {

    private KanjiRepository activityHelper;
    private ActivityTracker activityTracker;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(color);
        }
    }

    public KanjiRepository getActivityHelper() {
        return activityHelper;
    }
    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helpers are created before setContentView, so they exist by the time the layout is
        // inflated.
        this.activityHelper = new DatabaseManager(this);
        this.activityTracker = new ActivityTracker(this);

        setContentView(R.layout.activity_grammar_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.grammar_app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.setStatusBarColor(this.getResources().getColor(R.color.material_orange_700));

    }

    /**
     * Opcode 1 calls supportFinishAfterTransition. When this screen was opened with the
     * grammar_word scene transition, that call plays the shared element back before finishing.
     * Other opcodes do nothing.
     */
    public void onItemAction(View view, int actionOpcode, Bundle extras) {
        switch (actionOpcode) {
            case 1:
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }
}
