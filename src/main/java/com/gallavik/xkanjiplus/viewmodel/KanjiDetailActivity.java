/*
 * Shows a kanji detail screen; the favourites, history and JLPT screens open it with the
 * kanji_word shared-element transition. onCreate creates the repository and tracker helpers before
 * setContentView, installs the toolbar with an up button and tints the status bar blue on Lollipop
 * and later. The getters expose both helpers.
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

public class KanjiDetailActivity extends android.support.v7.app.AppCompatActivity {

    private KanjiRepository activityHelper;
    private ActivityTracker activityTracker;

    /**
     * The status bar colour API exists only from Lollipop, so on older versions this does nothing.
     */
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
        // Both helpers are built before the layout is set, so the getters return non-null values
        // once the views exist.
        this.activityHelper = new DatabaseManager(this);
        this.activityTracker = new ActivityTracker(this);

        setContentView(R.layout.activity_kanji_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.kanji_app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setStatusBarColor(this.getResources().getColor(R.color.material_blue_700));
    }

    /**
     * Only opcode 1 is handled; the slide pair is applied right after
     * supportFinishAfterTransition(). Other opcodes are ignored.
     */
    public void onItemAction(View view, int actionOpcode, Bundle extras) {
        switch (actionOpcode) {
            case 1:
                supportFinishAfterTransition();
                // overridePendingTransition only takes effect when called right after the finish
                // request it should animate.
                this.overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                break;
            default:
                break;
        }
    }
}
