/*
 * Shows a collection detail screen whose colours are picked from the integer type extra. onCreate
 * builds the repository helper, inflates the layout and installs the toolbar with an up button. It
 * then reads the type and hands it to the two colour pickers: the 700 shade tints the status bar
 * and the 500 shade fills the app bar behind the toolbar.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.DatabaseManager;
import com.gallavik.xkanjiplus.core.KanjiRepository;

public class CollectionDetailActivity extends android.support.v7.app.AppCompatActivity {

    private KanjiRepository activityHelper;
    private int type;

    /**
     * Type 1 maps to blue, 2 to orange, and every other value, including the default 0, to indigo.
     * getPrimaryColor keeps the same mapping with the 500 shades.
     */
    private int getDarkColor(int type) {
        return type == 1 ? this.getResources().getColor(R.color.material_blue_700) :
                type == 2 ? this.getResources().getColor(R.color.material_orange_700) :
                        this.getResources().getColor(R.color.material_indigo_700);
    }

    private int getPrimaryColor(int type) {
        return type == 1 ? this.getResources().getColor(R.color.material_blue_500) :
                type == 2 ? this.getResources().getColor(R.color.material_orange_500) :
                        this.getResources().getColor(R.color.material_indigo_500);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(color);
        }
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

        this.activityHelper = new DatabaseManager(this);

        setContentView(R.layout.activity_collection_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.jlpt_app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing key yields 0 and so the indigo colours. The intent must still carry an extras
        // bundle.
        this.type = this.getIntent().getExtras().getInt("type", 0);

        this.setStatusBarColor(this.getDarkColor(type));
        int color = this.getPrimaryColor(type);

        // Assumes the layout nests the toolbar directly inside an AppBarLayout; any other parent
        // makes this cast throw.
        AppBarLayout appBarLayout = (AppBarLayout) toolbar.getParent();
        appBarLayout.setBackgroundColor(color);
    }
    // endregion
}
