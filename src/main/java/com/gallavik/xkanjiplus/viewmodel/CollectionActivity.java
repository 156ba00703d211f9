/*
 * Hosts three collection pages in a ViewPager with linked tabs, and sends actions raised on them
 * to other screens. onCreate creates the repository and tracker helpers first. It then sets up the
 * toolbar, fills the adapter with CollectionFragment pages built from indexes 0 to 2, links the
 * TabLayout to the pager and selects the tab named by the intent. The public getters return the
 * helpers created in onCreate. onItemAction either closes this screen or opens
 * CollectionDetailActivity with the extras it receives.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.ActivityTracker;
import com.gallavik.xkanjiplus.core.DatabaseManager;
import com.gallavik.xkanjiplus.core.KanjiRepository;
import com.gallavik.xkanjiplus.view.collection.CollectionFragment;

public class CollectionActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Package-private so classes in this package can reach it; it is assigned in onCreate and
     * stays null before that.
     */
    AppBarLayout appBarLayout;

    private KanjiRepository activityHelper;
    private FragmentTabAdapter tabAdapter;
    private ActivityTracker activityTracker;

    /**
     * Called after setupWithViewPager so this TabColorListener, which receives the pager, is the
     * selection listener left in place.
     */
    private void bindTabListener(TabLayout tabLayout, ViewPager viewPager) {
        tabLayout.setOnTabSelectedListener(new TabColorListener(this, viewPager));
    }

    /**
     * Insertion order fixes the tab positions: 0 is newInstance(0) under the word-favourite title,
     * 1 is kanji and 2 is grammar. A tab-index extra of 1 therefore opens the kanji-titled page.
     */
    private void setupTabs(ViewPager viewPager) {

        this.tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());

        this.tabAdapter.addFragment(CollectionFragment.newInstance(0), this.getResources().getString(R.string.word_favorite));
        this.tabAdapter.addFragment(CollectionFragment.newInstance(1), this.getResources().getString(R.string.kanji_favorite));
        this.tabAdapter.addFragment(CollectionFragment.newInstance(2), this.getResources().getString(R.string.grammar_favorite));

        // The adapter must be set before setupWithViewPager, because the TabLayout builds its tabs
        // from the adapter's page titles.
        viewPager.setAdapter(this.tabAdapter);
    }

    /**
     * Window.setStatusBarColor exists only from Lollipop on, so the runtime check turns this into
     * a no-op on older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(color);
        }
    }

    /**
     * Applies the same bottom/top slide pair that opcode 1 of onItemAction uses when it closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_enter_bottom, R.anim.slide_exit_top);
    }

    /**
     * onCreate calls this right after super.onCreate, so the helpers exist before the tabs and
     * their pages are set up.
     */
    private void initHelpers() {
        this.activityHelper = new DatabaseManager(this);
        this.activityTracker = new ActivityTracker(this);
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
        initHelpers();

        setContentView(R.layout.activity_collection);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);

        setSupportActionBar(toolbar);
        // The up button is shown with a close icon rather than the default arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_white_24dp, null));
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.navigate_tabbar_viewpager);
        this.setupTabs(viewPager);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.navigate_tabbar);
        tabLayout.setupWithViewPager(viewPager);

        this.bindTabListener(tabLayout, viewPager);
        // The launching intent must carry an extras bundle. A missing tab-index key falls back to
        // position 0, the first page.
        int tabIndex = this.getIntent().getExtras().getInt("tab-index", 0);
        viewPager.setCurrentItem(tabIndex);

    }

    /**
     * Opcode 1 closes with the slide pair. Opcode 9 copies the given extras into a
     * CollectionDetailActivity intent. With CLEAR_TOP, if that activity is already in the task,
     * the activities above it are cleared and it is brought forward. Any other opcode is ignored.
     */
    public void onItemAction(View view, int actionOpcode, Bundle extras) {
        switch (actionOpcode) {
            case 1:
                finish();
                overridePendingTransition(R.anim.slide_enter_bottom, R.anim.slide_exit_top);
                break;
            case 9:
                Intent collectionDetailIntent = new Intent(this, CollectionDetailActivity.class);
                collectionDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                collectionDetailIntent.putExtras(extras);
                this.startActivity(collectionDetailIntent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            default:
                break;
        }
    }
}
