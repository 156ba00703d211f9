/*
 * Robolectric test that builds MainActivity through setup(), which runs create, start and resume,
 * then checks the database file, the four navigation tabs and the toolbar menu on the real layout.
 * Expected tab titles come from string resources rather than literal text, so the test keeps
 * working under any locale. The collected titles are printed at the end.
 */
package com.gallavik.xkanjiplus;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.gallavik.xkanjiplus.viewmodel.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Starts MainActivity through its own onCreate, as the launcher does; also the README's start command,
 * which prints the tabs and menu it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithDatabaseTabsAndMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The database file named xkanji must exist once startup has run.
        assertTrue(activity.getDatabasePath("xkanji").exists());

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.navigate_tabbar);
        int[] titles = {R.string.word_search, R.string.kanji_search, R.string.grammar_search, R.string.jlpt_search};
        assertEquals(titles.length, tabs.getTabCount());
        StringBuilder shown = new StringBuilder("MainActivity tabs:");
        for (int i = 0; i < titles.length; i++) {
            assertEquals(activity.getString(titles[i]), tabs.getTabAt(i).getText().toString());
            shown.append(" [").append(tabs.getTabAt(i).getText()).append(']');
        }

        Menu menu = ((Toolbar) activity.findViewById(R.id.app_bar)).getMenu();
        shown.append("\nMainActivity menu:");
        // Each action id must be present in the app bar's menu; their order is not checked.
        for (int id : new int[]{R.id.action_favorite_navigate, R.id.action_history_navigate,
                R.id.action_collection_navigate, R.id.action_setting_navigate, R.id.action_help}) {
            assertNotNull(menu.findItem(id));
            shown.append(" [").append(menu.findItem(id).getTitle()).append(']');
        }
        // Printed only after every assertion has passed.
        System.out.println(shown);
    }
}
