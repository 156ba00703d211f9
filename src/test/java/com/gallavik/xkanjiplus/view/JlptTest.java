/*
 * Drives the JLPT flow end to end on Robolectric. openLevel builds MainActivity, switches its
 * pager to the JLPT page, taps one level row and starts JLPTDetailActivity from the Intent that
 * tap produced. Each test then inspects the detail screen's kanji grid through shown, which reads
 * one text view from every laid-out cell. The expected kanji, readings and counts come from the
 * shipped database, so they change if its data does.
 */
package com.gallavik.xkanjiplus.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.view.search.JlptFragment;
import com.gallavik.xkanjiplus.viewmodel.JLPTDetailActivity;
import com.gallavik.xkanjiplus.viewmodel.KanjiDetailActivity;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The JLPT tab and the JLPT detail screen it opens, on the shipped database.
 */
@RunWith(RobolectricTestRunner.class)
public class JlptTest {

    /** Taps the level's row on MainActivity's JLPT page and starts the detail screen with the Intent sent. */
    private static JLPTDetailActivity openLevel(int level) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.navigate_tabbar_viewpager)).setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        JlptFragment tab = (JlptFragment) main.getPagerAdapter().getItem(3);
        RecyclerView levels = (RecyclerView) tab.getView().findViewById(R.id.list_jlpt);
        // Rows run from N5 down to N1, so level 4 is at adapter position 1 and level 5 at position
        // 0; the assertion below confirms the row before it is tapped.
        RecyclerView.ViewHolder row = levels.findViewHolderForAdapterPosition(5 - level);
        assertEquals("N" + level, ((TextView) row.itemView.findViewById(R.id.jlpt_level)).getText().toString());
        row.itemView.performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(JLPTDetailActivity.class.getName(), intent.getComponent().getClassName());
        // A default of 0 makes a missing extra fail instead of matching some level.
        assertEquals(level, intent.getIntExtra("jlpt", 0));
        // The detail screen is built from the captured Intent, because Robolectric records started
        // activities but does not launch them.
        return Robolectric.buildActivity(JLPTDetailActivity.class, intent).setup().get();
    }

    /** The text of view {@code id} in each cell the grid shows, after pending layout has run. */
    private static List<String> shown(RecyclerView grid, int id) {
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        // Only the children the grid has laid out are read, not every adapter item, so the list
        // holds what fits on screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void levelOpenedFromTabShowsItsKanjiInThreeColumns() {
        JLPTDetailActivity detail = openLevel(4);

        assertEquals("N4", ((Toolbar) detail.findViewById(R.id.jlpt_app_bar)).getTitle().toString());
        RecyclerView grid = (RecyclerView) detail.findViewById(R.id.jlpt_kanji_list);
        // Seven kanji in three columns take three rows.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("体", "明", "林", "森", "好", "田", "力"), shown(grid, R.id.kanji_text));
        assertEquals("THỂ", shown(grid, R.id.hanviet_text).get(0));
        // Cell 4 starts the second row under cell 1.
        assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(3).getLeft());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());
    }

    @Test
    public void menuSwitchHidesAndShowsReadings() {
        JLPTDetailActivity detail = openLevel(3);
        Toolbar bar = (Toolbar) detail.findViewById(R.id.jlpt_app_bar);
        SwitchCompat toggle = (SwitchCompat) bar.getMenu().findItem(R.id.action_toggle_hanviet)
                .getActionView().findViewById(R.id.switch_toggle);
        RecyclerView grid = (RecyclerView) detail.findViewById(R.id.jlpt_kanji_list);
        // N3 shows a single cell here, so the list holds one reading.
        assertEquals(Arrays.asList("ĐẢO"), shown(grid, R.id.hanviet_text));

        toggle.performClick();
        // Switching off leaves the reading view empty rather than removing the cell.
        assertEquals(Arrays.asList(""), shown(grid, R.id.hanviet_text));
        toggle.performClick();
        assertEquals(Arrays.asList("ĐẢO"), shown(grid, R.id.hanviet_text));
    }

    @Test
    public void kanjiTapStartsKanjiDetail() {
        JLPTDetailActivity detail = openLevel(5);
        RecyclerView grid = (RecyclerView) detail.findViewById(R.id.jlpt_kanji_list);
        assertEquals("二", shown(grid, R.id.kanji_text).get(1));

        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(KanjiDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("二", intent.getStringExtra("kanji"));
        // The kanji detail must be launched with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
