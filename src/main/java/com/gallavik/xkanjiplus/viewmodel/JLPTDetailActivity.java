/*
 * Shows a JLPT detail screen and implements ItemClickListener, whose onItemClick is its entry
 * point for actions. onCreate creates the repository helper, installs the toolbar with an up
 * button and tints the status bar green on Lollipop and later. The getter exposes that helper. The
 * back button and opcode 1 both finish with the slide_enter/slide_exit pair, and opcode 3 opens
 * the kanji detail screen with a shared-element transition.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.DatabaseManager;
import com.gallavik.xkanjiplus.core.KanjiRepository;
import com.gallavik.xkanjiplus.view.ItemClickListener;

public class JLPTDetailActivity extends android.support.v7.app.AppCompatActivity implements ItemClickListener {

    private KanjiRepository activityHelper;

    /**
     * Window.setStatusBarColor needs Lollipop, so older versions skip the call.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(color);
        }
    }

    /**
     * Opcode 3 copies the extras into a KanjiDetailActivity intent and pairs itemView with the
     * kanji_word transition name. Because KanjiDetailActivity closes through
     * supportFinishAfterTransition, that view animates back on return. Other opcodes are ignored.
     */
    @Override
    public void onItemClick(View itemView, int action, Bundle extras) {
        switch (action) {
            case 1:
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                break;
            case 3:
                Intent kanjiIntent = new Intent(this, KanjiDetailActivity.class);
                kanjiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                kanjiIntent.putExtras(extras);
                this.startActivity(kanjiIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, itemView, "kanji_word").toBundle());
                break;
            default:
                break;
        }
    }

    public KanjiRepository getActivityHelper() {
        return activityHelper;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    // region Overriding Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before setContentView so the helper exists when the layout is inflated.
        this.activityHelper = new DatabaseManager(this);

        setContentView(R.layout.activity_jlpt_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.jlpt_app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setStatusBarColor(this.getResources().getColor(R.color.material_green_700));
    }
    // endregion
}
