/*
 * Hosts the history screen, with word, kanji and grammar pages in a ViewPager and linked tabs, and
 * routes actions from them to detail screens. onCreate creates the repository and tracker helpers
 * and sets the toolbar with a close icon. It then fills the adapter, links the TabLayout, installs
 * a HistoryPageListener and selects the tab from the tab-index extra. The history menu is inflated
 * into the toolbar. onItemAction closes the screen or starts the kanji, word or grammar detail
 * activity with the caller's extras.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.ActivityTracker;
import com.gallavik.xkanjiplus.core.DatabaseManager;
import com.gallavik.xkanjiplus.core.KanjiRepository;
import com.gallavik.xkanjiplus.view.history.HistoryGrammarFragment;
import com.gallavik.xkanjiplus.view.history.HistoryKanjiFragment;
import com.gallavik.xkanjiplus.view.history.HistoryWordFragment;

public class HistoryActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Package-private so classes in this package can reach it; it is assigned in onCreate.
     */
    AppBarLayout appBarLayout;

    private KanjiRepository activityHelper;
    private FragmentTabAdapter tabAdapter;
    private ActivityTracker activityTracker;

    /**
     * Called after setupWithViewPager, so this HistoryPageListener, which receives the pager, is
     * the selection listener left in place.
     */
    private void bindTabListener(TabLayout tabLayout, ViewPager viewPager) {
        tabLayout.setOnTabSelectedListener(new HistoryPageListener(this, viewPager));
    }

    /**
     * Insertion order sets positions 0 word, 1 kanji and 2 grammar, each titled with the matching
     * history string. A tab-index of 2 therefore opens the grammar page.
     */
    private void setupTabs(ViewPager viewPager) {

        this.tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());

        this.tabAdapter.addFragment(new HistoryWordFragment(), this.getResources().getString(R.string.word_history));
        this.tabAdapter.addFragment(new HistoryKanjiFragment(), this.getResources().getString(R.string.kanji_history));
        this.tabAdapter.addFragment(new HistoryGrammarFragment(), this.getResources().getString(R.string.grammar_history));

        // The adapter must be attached before setupWithViewPager so the tabs are created from its
        // titles.
        viewPager.setAdapter(this.tabAdapter);
    }

    /**
     * Guards the Lollipop-only window call; on older versions the method does nothing.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(color);
        }
    }

    /**
     * Leaves with the same bottom/top slide pair that opcode 1 of onItemAction uses.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_enter_bottom, R.anim.slide_exit_top);
    }

    /**
     * Runs right after super.onCreate, so the getters return the helpers once onCreate has passed
     * this point.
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

        setContentView(R.layout.activity_history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_white_24dp, null));
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.navigate_tabbar_viewpager);
        this.setupTabs(viewPager);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.navigate_tabbar);
        tabLayout.setupWithViewPager(viewPager);

        this.bindTabListener(tabLayout, viewPager);
        // The intent must carry an extras bundle; a missing tab-index key keeps position 0, the
        // word history page.
        int tabIndex = this.getIntent().getExtras().getInt("tab-index", 0);
        viewPager.setCurrentItem(tabIndex);
    }

    /**
     * Returning the superclass result, which is true by default, keeps the inflated history menu
     * visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_history, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Kanji (3) and grammar (4) use a scene transition that pairs the passed view with the
     * kanji_word or grammar_word transition name. Word (7) slides in with the slide_in/slide_out
     * pair. CLEAR_TOP brings forward an instance of the target already in the task, and other
     * opcodes are ignored.
     */
    public void onItemAction(View view, int actionOpcode, Bundle extras) {
        switch (actionOpcode) {
            case 1:
                finish();
                overridePendingTransition(R.anim.slide_enter_bottom, R.anim.slide_exit_top);
                break;
            case 3:
                Intent kanjiIntent = new Intent(this, KanjiDetailActivity.class);
                kanjiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                kanjiIntent.putExtras(extras);
                this.startActivity(kanjiIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "kanji_word").toBundle());
                break;
            case 7:
                Intent wordIntent = new Intent(this, WordDetailActivity.class);
                wordIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                wordIntent.putExtras(extras);
                this.startActivity(wordIntent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case 4:
                Intent grammarIntent = new Intent(this, GrammarDetailActivity.class);
                grammarIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                grammarIntent.putExtras(extras);
                this.startActivity(grammarIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "grammar_word").toBundle());
                break;
            default:
                break;
        }
    }
}
