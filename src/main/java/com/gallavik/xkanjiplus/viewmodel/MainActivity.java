/*
 * Hosts the four search tabs and turns requests from their fragments into navigation. onCreate
 * prepares OCR data and builds the repository, request manager and tracker, which fragments fetch
 * through the getters. It then wires a ViewPager to a FragmentTabAdapter and a TabLayout, whose
 * SearchTabListener recolours the bars and carries search text between pages. onNavigate maps an
 * integer flag to a detail activity or an overlay fragment, and the options menu opens side
 * screens with a tab index. Camera permission is checked on demand, and request code 205 comes
 * back to onRequestPermissionsResult.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.ActivityTracker;
import com.gallavik.xkanjiplus.core.DatabaseManager;
import com.gallavik.xkanjiplus.core.KanjiRepository;
import com.gallavik.xkanjiplus.core.RequestManager;
import com.gallavik.xkanjiplus.model.OcrReader;
import com.gallavik.xkanjiplus.view.CameraFragment;
import com.gallavik.xkanjiplus.view.search.CharacterSearchFragment;
import com.gallavik.xkanjiplus.view.search.GrammarFragment;
import com.gallavik.xkanjiplus.view.search.JlptFragment;
import com.gallavik.xkanjiplus.view.search.KanjiFragment;
import com.gallavik.xkanjiplus.view.search.MainWordSearchFragment;
import com.gallavik.xkanjiplus.view.search.WordCameraFragment;

/**
 * Main activity with the search tabs
 * ViewPager Adapter [MainWordSearchFragment, KanjiFragment, GrammarFragment, JlptFragment]
 **/
public class MainActivity extends android.support.v7.app.AppCompatActivity {
    private ViewPager viewPager;
    /**
     * Package-private so SearchTabListener can read the pages and the app bar directly; both stay
     * null until onCreate has set the layout.
     */
    FragmentTabAdapter pagerAdapter;
    AppBarLayout appBarLayout;

    /**
     * Assigned in initHelpers and handed out through getDataHelper, so it is null for anything
     * that asks before onCreate.
     */
    private KanjiRepository dataHelper;
    private ActivityTracker activityTracker;
    private RequestManager requestManager;


    private void setTabListener(TabLayout tabLayout, ViewPager viewPager) {
        // SearchTabListener calls through to ViewPagerOnTabSelectedListener, so tapping a tab
        // still moves the pager as well as recolouring.
        tabLayout.setOnTabSelectedListener(new SearchTabListener(this, viewPager));
    }

    private void setupPagerAdapter(ViewPager viewPager) {

        // The order of the addFragment calls fixes the page indices: 0 word, 1 kanji, 2 grammar, 3
        // JLPT. SearchTabListener's colour cases and the menu's tab-index arithmetic both rely on
        // them.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());

        pagerAdapter.addFragment(new MainWordSearchFragment(), getResources().getString(R.string.word_search));
        pagerAdapter.addFragment(new KanjiFragment(), getResources().getString(R.string.kanji_search));
        pagerAdapter.addFragment(new GrammarFragment(), getResources().getString(R.string.grammar_search));
        pagerAdapter.addFragment(new JlptFragment(), getResources().getString(R.string.jlpt_search));

        // The adapter is attached only after all four pages are added, so the pager first sees a
        // count of four.
        viewPager.setAdapter(pagerAdapter);

    }

    // Set the status bar color when the tab color is switched
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void setStatusBarColor(int color) {
        // Package-private and called by SearchTabListener on every tab change. Below API 21 it
        // does nothing and the theme colour stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }
    }

    private void startActivityTracker() {
        activityTracker.start();
    }

    private void initHelpers() {
        // None of the three helpers needs the layout, so they can be built before setContentView.
        requestManager = new RequestManager(this);
        dataHelper = new DatabaseManager(this);
        activityTracker = new ActivityTracker(this);
    }

    /**
     * Dispatches on flag. 3 opens kanji detail and 4 opens grammar detail, both with a
     * shared-element transition from view. 6 opens JLPT detail and 7 opens word detail, both with
     * a slide. 2 and 8 lay a fragment over R.id.fragment. view is used only for 3 and 4, bundle
     * only for the activity flags, and any other flag does nothing.
     */
    public void onNavigate(View view, int flag, Bundle bundle) {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();

        switch (flag) {
            case 3:
                Intent detailIntent = new Intent(this, KanjiDetailActivity.class);
                // With CLEAR_TOP, a detail activity already in this task is reused, and the
                // activities above it are closed, instead of a second copy being stacked.
                detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                detailIntent.putExtras(bundle);
                // The transition pairs view with the element in the target layout that carries the
                // same name, here "kanji_word".
                startActivity(detailIntent,
                        android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "kanji_word").toBundle());
                break;
            case 7:
                Intent wordDetailIntent = new Intent(this, WordDetailActivity.class);
                wordDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                wordDetailIntent.putExtras(bundle);
                startActivity(wordDetailIntent);
                // The pending transition has to follow startActivity directly to replace the
                // default animation.
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case 6:
                Intent jlptDetailIntent = new Intent(this, JLPTDetailActivity.class);
                jlptDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                jlptDetailIntent.putExtras(bundle);
                startActivity(jlptDetailIntent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case 4:
                Intent grammarDetailIntent = new Intent(this, GrammarDetailActivity.class);
                grammarDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                grammarDetailIntent.putExtras(bundle);
                startActivity(grammarDetailIntent,
                        android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "grammar_word").toBundle());
                break;
            case 2:
                CharacterSearchFragment characterSearchFragment = new CharacterSearchFragment();
                // add rather than replace keeps the tab pager underneath, and the "search"
                // back-stack entry lets Back remove the overlay again.
                fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top)
                        .add(R.id.fragment, characterSearchFragment)
                        .addToBackStack("search")
                        .commit();
                break;
            case 8:
                // Shown the same way as the character search overlay, in the same container and
                // under the same back-stack name.
                WordCameraFragment wordCameraFragment = new WordCameraFragment();
                fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top)
                        .add(R.id.fragment, wordCameraFragment)
                        .addToBackStack("search")
                        .commit();
                break;
        }
    }

    public View getCoordinatorLayout() {
        // findViewById returns null if the current layout has no view with this id.
        return findViewById(R.id.coordinate_layout);
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public KanjiRepository getDataHelper() {
        return dataHelper;
    }

    public FragmentTabAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Returns true only when CAMERA is already granted. Otherwise it shows a rationale dialog
     * whose button requests the permission, or requests it directly, and then returns false. The
     * user's answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkCameraPermission() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Android reports true here after an earlier denial, so the explanation is shown first
            // and the actual request comes from PermissionRequestCallback.
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Log.d("MainActivity", "should show");
                new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                        .title(R.string.need_camera_permission_for_ocr_title)
                        .content(R.string.need_camera_permission_for_ocr)
                        .neutralText(R.string.understood)
                        .onNeutral(new PermissionRequestCallback(MainActivity.this))
                        .show();
            } else {
                Log.d("MainActivity", "not");
                // 205 must match the case in onRequestPermissionsResult and the code
                // PermissionRequestCallback uses, or the result is ignored.
                android.support.v4.app.ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        205);
            }
        } else {
            return true;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation, including a recreation after a configuration change.
        OcrReader.prepareTrainingData(this);

        initHelpers();
        // activityTracker is only assigned in initHelpers, so this call must come after it.
        startActivityTracker();

        // The layout must be set before any findViewById below, or each of them returns null.
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        // setSupportActionBar is what makes onCreateOptionsMenu place menu_main on this toolbar.
        setSupportActionBar(toolbar);

        // SearchTabListener replaces this view's background with a colour fade on every tab
        // change.
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        viewPager = (ViewPager) findViewById(R.id.navigate_tabbar_viewpager);
        setupPagerAdapter(viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.navigate_tabbar);
        // Tabs are built from the adapter's page titles, so the adapter is set first.
        tabLayout.setupWithViewPager(viewPager);
        setTabListener(tabLayout, viewPager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        Intent intent;
        switch (id) {
            case R.id.action_favorite_navigate:
                // Favorites, history and collection each receive the current page mapped into
                // their own three tabs.
                intent = new Intent(this, FavoriteActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // getCount() is the page count, 4, so the index is taken modulo 3. Pages 0–2 keep their
                // index and JLPT (3) maps to 0. This needs at least two pages, or the modulo
                // divides by zero.
                int tabIndexFavorite = viewPager.getCurrentItem() % (viewPager.getAdapter().getCount() - 1);

                Bundle bundleFavorite = new Bundle();
                // The target activity receives the mapped index under the key "tab-index".
                bundleFavorite.putInt("tab-index", tabIndexFavorite);
                intent.putExtras(bundleFavorite);

                startActivity(intent);
                // Side screens slide in from the bottom; SettingActivity plays its own pair when
                // it closes.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                return true;
            case R.id.action_history_navigate:
                intent = new Intent(this, HistoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Same mapping as for favorites: pages 0 to 2 pass through and page 3 becomes 0.
                int tabIndex = viewPager.getCurrentItem() % (viewPager.getAdapter().getCount() - 1);

                Bundle bundle = new Bundle();
                bundle.putInt("tab-index", tabIndex);
                intent.putExtras(bundle);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                return true;
            case R.id.action_collection_navigate:
                intent = new Intent(this, CollectionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                Bundle bundleCollection = new Bundle();
                // Computed inline with the same modulo as favorites and history.
                bundleCollection.putInt("tab-index", viewPager.getCurrentItem() % (viewPager.getAdapter().getCount() - 1));
                intent.putExtras(bundleCollection);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                return true;
            case R.id.action_setting_navigate:
                intent = new Intent(this, SettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Settings and help open without a tab index.
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                return true;
            case R.id.action_help:
                intent = new Intent(this, HelpActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                return true;
        }
        // Ids not handled above go to the superclass, which decides the return value.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 205 is handled; results for any other code are dropped.
        switch (requestCode) {
            case 205:
                Log.d("MainActivity", "result");
                // Android delivers an empty grantResults when the request is interrupted; that
                // case falls to the denial dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Refresh the camera if the user allowed the permission
                    Fragment cameraFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
                    // A grant only restarts the preview when the overlay in R.id.fragment is a
                    // CameraFragment; with no such overlay shown, nothing more happens.
                    if (cameraFragment instanceof CameraFragment) {
                        ((CameraFragment) cameraFragment).startPreview();
                    }
                } else {
                    // Show another dialog which explains the fallback when the permission is denied
                    new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                            .title(R.string.camera_access_denied)
                            .content(R.string.camera_access_denied_explain)
                            .negativeText(R.string.ignore)
                            .positiveText(R.string.go_to_setting)
                            .onNegative(new NoOpCallback(MainActivity.this))
                            .onPositive(new SettingsOpenCallback(MainActivity.this))
                            .show();
                }
                break;
        }
    }
}
