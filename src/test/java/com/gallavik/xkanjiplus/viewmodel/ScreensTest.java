/*
 * Opens each screen reached from MainActivity's toolbar menu and checks what it lists or launches.
 * State is seeded through real screens, as GrammarDetailActivity records favourites and views,
 * directly through ActivityTracker, or by writing the "collections" preference as JSON; the
 * screens then read that stored state when they are built. The helpers are used in a fixed order:
 * main picks a pager tab, menu clicks an item and returns the Intent Robolectric recorded, open
 * builds the target activity from that Intent, and shown turns its pager and polls until the list,
 * loaded in the background, has the expected number of rows.
 */
package com.gallavik.xkanjiplus.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.ActivityTracker;
import com.gallavik.xkanjiplus.core.SearchHit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the main menu opens: favourites, history, collections, help and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void grammarFavouriteAddedOnDetailIsListedOnFavouritesGrammarTab() {
        for (String id : new String[]{"1", "3"}) {
            Activity detail = Robolectric.buildActivity(GrammarDetailActivity.class,
                    new Intent().putExtra("grammar", id)).setup().get();
            // Lets the detail screen's queued work run before its star item is pressed.
            idle();
            // The star's branch returns super's false, so the result is not checked.
            ((Toolbar) detail.findViewById(R.id.grammar_app_bar)).getMenu().performIdentifierAction(R.id.action_favorite_check, 0);
        }

        // Main is on tab 2, and the favourites screen must open on its tab 2.
        FavoriteActivity favorites = open(FavoriteActivity.class, menu(main(2), R.id.action_favorite_navigate));
        assertEquals(2, ((TabLayout) favorites.findViewById(R.id.navigate_tabbar)).getSelectedTabPosition());
        // Newest first: grammar 3 then grammar 1, the reverse of the order they were starred
        // (grammar 1 shows as 〜たい).
        assertEquals(Arrays.asList("〜てはいけない", "〜たい"), texts(shown(favorites, 2, R.id.list_favorite, 2), R.id.grammar_text));
    }

    @Test
    public void historyIsNewestFirstAndClearingOneTabKeepsTheOthers() {
        // Writes through the same application context HistoryActivity reads from, so the kanji
        // entry shows up on its tab.
        ActivityTracker tracker = new ActivityTracker(RuntimeEnvironment.getApplication());
        // Kanji detail stops on the hidden columns, so the kanji view is recorded directly.
        tracker.recordView("二", 1);
        // Grammar 1, 2, then 1 again: the repeat moves 1 to the front instead of adding a row, so
        // the list must be [1, 2], i.e. 〜たい then 〜てもいい.
        for (String id : new String[]{"1", "2", "1"}) {
            Robolectric.buildActivity(GrammarDetailActivity.class, new Intent().putExtra("grammar", id)).setup();
        }

        HistoryActivity history = open(HistoryActivity.class, menu(main(2), R.id.action_history_navigate));
        RecyclerView grammars = shown(history, 2, R.id.list_history_grammar, 2);
        assertEquals(Arrays.asList("〜たい", "〜てもいい"), texts(grammars, R.id.grammar_text));

        // Clear-all opens a confirm dialog; only its positive button performs the deletion.
        assertTrue(((Toolbar) history.findViewById(R.id.app_bar)).getMenu().performIdentifierAction(R.id.action_clear_all, 0));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(0, grammars.getAdapter().getItemCount());
        // Storage for type 2 is emptied, while the kanji row on page 1 must remain.
        assertTrue(tracker.getHistory(2).isEmpty());
        // Page 1's list is looked up with the same id as the grammar list.
        assertEquals(Arrays.asList("二"), texts(shown(history, 1, R.id.list_history_grammar, 1), R.id.kanji_text));
    }

    @Test
    public void collectionsListedAndSelectedOneRemovedOnEachTab() {
        // Each type gets an a entry (one part, index 1) and a b entry (two parts, index 2); the
        // list must show counts "1" and "2".
        StringBuilder json = new StringBuilder("[");
        int[] types = {3, 1, 2};
        for (int type : types) {
            json.append(String.format("{\"key\":\"c%d-a\",\"parts\":[\"x\"],\"order\":%d,\"index\":1},", type, type));
            json.append(String.format("{\"key\":\"c%d-b\",\"parts\":[\"x\",\"y\"],\"order\":%d,\"index\":2},", type, type));
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("collections", json.substring(0, json.length() - 1) + "]").commit();

        CollectionActivity collections = open(CollectionActivity.class, menu(main(1), R.id.action_collection_navigate));
        assertEquals(1, ((TabLayout) collections.findViewById(R.id.navigate_tabbar)).getSelectedTabPosition());
        // Page p must hold type types[p]: pages 0, 1 and 2 show types 3, 1 and 2.
        for (int page = 0; page < 3; page++) {
            int type = types[page];
            RecyclerView list = shown(collections, page, R.id.list_collection, 2);
            assertEquals(Arrays.asList("c" + type + "-a", "c" + type + "-b"), texts(list, R.id.collect_name));
            assertEquals(Arrays.asList("1", "2"), texts(list, R.id.collect_count));

            // Long-pressing row 1, the b entry, starts an action mode titled with the number of
            // selected rows.
            assertTrue(list.getChildAt(1).performLongClick());
            idle();
            ActionBarContextView bar = (ActionBarContextView) collections.findViewById(R.id.action_mode_bar);
            assertEquals("1", bar.getTitle().toString());
            // The Delete item is found by its label inside the action bar.
            assertTrue(find(bar, collections.getString(R.string.delete)).performClick());
            idle();

            assertEquals(1, list.getAdapter().getItemCount());
            List<String> kept = new ArrayList<>();
            // A new tracker reads storage back, so the b entry must have been removed there, not
            // only from the adapter.
            for (SearchHit hit : new ActivityTracker(collections).getCollection(type)) {
                kept.add(hit.getKey());
            }
            assertEquals(Arrays.asList("c" + type + "-a"), kept);

            // After the action mode ends, a plain tap opens the collection detail with the page's
            // type.
            list.getChildAt(0).performClick();
            Intent detail = shadowOf(collections).getNextStartedActivity();
            assertEquals(CollectionDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(type, detail.getIntExtra("type", -1));
        }
    }

    @Test
    public void helpButtonsAndMainMenuOpenTheirScreens() throws Exception {
        // Main is on tab 3, and the collections Intent must carry tab index 0.
        MainActivity main = main(3);
        Intent collections = menu(main, R.id.action_collection_navigate);
        assertEquals(CollectionActivity.class.getName(), collections.getComponent().getClassName());
        assertEquals(0, collections.getIntExtra("tab-index", -1));
        Intent settings = menu(main, R.id.action_setting_navigate);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Settings is only built, so the check is that it starts without an exception.
        open(SettingActivity.class, settings);

        HelpActivity help = open(HelpActivity.class, menu(main, R.id.action_help));
        View root = help.findViewById(android.R.id.content);
        assertEquals("v1.0", ((TextView) help.findViewById(R.id.version)).getText().toString());

        // Feedback goes through a chooser wrapping a SENDTO intent whose mailto data starts with
        // the team address and a subject parameter.
        find(root, help.getString(R.string.help_send_feedback)).performClick();
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:" + help.getString(R.string.team_email) + "?subject="));

        // Without the page's app installed a web link is opened; once the package is registered
        // with the shadow package manager, the app's own scheme is used instead.
        find(root, help.getString(R.string.help_open_page)).performClick();
        assertEquals("www.facebook.com", shadowOf(help).getNextStartedActivity().getData().getHost());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(help.getPackageManager()).installPackage(facebook);
        find(root, help.getString(R.string.help_open_page)).performClick();
        assertEquals("fb", shadowOf(help).getNextStartedActivity().getData().getScheme());

        // Rating opens the store link for this app's package.
        find(root, help.getString(R.string.help_rate_app)).performClick();
        assertEquals("market://details?id=com.gallavik.xkanjiplus", shadowOf(help).getNextStartedActivity().getDataString());
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.navigate_tabbar_viewpager)).setCurrentItem(tab);
        idle();
        return main;
    }

    /** Picks the item in the activity's toolbar menu and returns the Intent it started. */
    private static Intent menu(Activity activity, int itemId) {
        // The item must report being handled; the Intent is then taken off Robolectric's started
        // list, so each call returns only what this click started.
        assertTrue(((Toolbar) activity.findViewById(R.id.app_bar)).getMenu().performIdentifierAction(itemId, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Turns to the page and waits until its list, loaded in the background, shows count rows. */
    private static RecyclerView shown(Activity activity, int page, int listId, int count) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.navigate_tabbar_viewpager);
        pager.setCurrentItem(page);
        // At most 500 passes of idling plus a 10 ms sleep; just after the turn the page's fragment
        // view can still be null.
        for (int i = 0; i < 500; i++) {
            idle();
            View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
            RecyclerView list = view == null ? null : (RecyclerView) view.findViewById(listId);
            // The count must match exactly, so a list with more or fewer rows keeps the loop
            // going.
            if (list != null && list.getChildCount() == count) {
                return list;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("page " + page + " never showed " + count + " rows");
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The view under root showing this text. */
    private static View find(View root, String text) {
        // contentEquals compares with any CharSequence, such as a Spannable, without turning it
        // into a String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth-first in child order, the first match wins; null means no view shows the text, and
        // callers clicking it then throw.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
