/*
 * Drives the second pager page of a fully set-up MainActivity under Robolectric, checking text,
 * radical and handwriting search and the query carried over from page 0. Each test types, clicks
 * or dispatches touch events, then polls the kanji list through awaitRows, which idles the main
 * looper and sleeps until the laid-out rows match, because results arrive from background threads.
 * The fixture selects page 1 and idles before it reads the page's view, so the page switch and its
 * queued work have run first. The handwriting test also needs a recognition server on port 8765,
 * which it stops in a finally block.
 */
package com.gallavik.xkanjiplus.view.search;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.stubs.RecognitionServer;
import com.gallavik.xkanjiplus.viewmodel.KanjiDetailActivity;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The kanji tab (pager page 1) as MainActivity builds it: text, radical and handwriting search
 * against the shipped database, and the query carried over from the word tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // room for six rows above the radical grid
public class KanjiSearchTest {

    private MainActivity activity;
    private ViewPager pager;
    /**
     * Root view of the kanji page's fragment, read once per test; tests that turn the pager keep
     * using this same view.
     */
    private View page;

    @Before
    public void startActivity() {
        // setup() takes the activity through create, start, resume and visible, so the pager and
        // its adapter exist before the lookups below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.navigate_tabbar_viewpager);
        pager.setCurrentItem(1);
        idle();
        page = activity.getPagerAdapter().getItem(1).getView();
    }

    @Test
    public void eachInputKindReachesItsKanjiAndARowOpensDetail() {
        EditText input = (EditText) page.findViewById(R.id.search_edittext);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.kanji_list);
        // Each case is the query, then the kanji the list must show in exactly that order; the
        // string overload of awaitRows compares the whole list, so an extra row fails the case.
        String[][] cases = {
                {"やす", "休"},      // kun reading
                {"ホン", "本"},      // on reading
                {"nhật", "日"},     // hanviet
                {"yama", "山"},     // romaji
                {"明日", "明", "日"}, // kanji, one by one
        };
        for (String[] c : cases) {
            input.setText(c[0]);
            // copyOfRange drops the query, e.g. {"明日", "明", "日"} yields ["明", "日"].
            awaitRows(list, Arrays.copyOfRange(c, 1, c.length));
        }
        input.setText("");
        // An empty query is expected to give 31 kanji; they are counted on the adapter, because
        // awaitRows only sees the rows that are laid out.
        awaitRows(list, rows -> list.getAdapter().getItemCount() == 31);

        input.setText("やす");
        awaitRows(list, "休");
        // The only child is the 休 row; its click must start KanjiDetailActivity with the kanji in
        // the "kanji" extra.
        list.getChildAt(0).performClick();
        // Robolectric records started activities instead of launching them; if nothing was started
        // this is null and the next line throws.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(KanjiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("休", detail.getStringExtra("kanji"));
    }

    @Test
    public void twoRadicalsNarrowTheKanjiAndDimTheRest() {
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.radical_list);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.kanji_list);
        // The radical button shows the radical grid; idling lets the visibility change and layout
        // run before it is checked.
        page.findViewById(R.id.radical_input_btn).performClick();
        idle();
        assertEquals(View.VISIBLE, grid.getVisibility());

        // Selecting 木 alone gives the six kanji containing it; adding 亻 narrows the result to the
        // kanji having both, leaving 休 and 体.
        radical(grid, "木").performClick();
        awaitRows(list, "本", "木", "休", "体", "林", "森");
        radical(grid, "亻").performClick();
        awaitRows(list, "休", "体");

        // 休 and 体 are made of 亻, 木 and 一; every other radical is dimmed and disabled.
        for (String fits : new String[]{"亻", "木", "一"}) {
            assertTrue(fits, radical(grid, fits).isEnabled());
            assertEquals(fits, 1f, radical(grid, fits).getAlpha(), 0f);
        }
        // A radical found in neither remaining kanji is disabled and drawn at alpha 0.2; the delta
        // of 0 demands that exact float.
        ToggleButton mountain = radical(grid, "山");
        assertFalse(mountain.isEnabled());
        assertEquals(0.2f, mountain.getAlpha(), 0f);
        // The first selection stays checked after the second pick has narrowed the grid.
        assertTrue(radical(grid, "木").isChecked());
    }

    @Test
    public void oneDrawnHorizontalStrokeGivesIchi() throws Exception {
        // The server must be listening before any stroke is drawn, on the port the app's
        // recognition client calls.
        RecognitionServer server = new RecognitionServer();
        server.start(8765);
        try {
            RecyclerView list = (RecyclerView) page.findViewById(R.id.kanji_list);
            ((EditText) page.findViewById(R.id.search_edittext)).setText("やす");
            // A known list without 一 is shown first, so the later wait cannot pass on rows that
            // were already there before the stroke.
            awaitRows(list, "休");
            page.findViewById(R.id.handwriting_input_btn).performClick();
            idle();
            View pad = page.findViewById(R.id.handwriting_draw_view);
            // Touch coordinates are taken from the pad's size, so the pad must have been laid out
            // with a non-zero size.
            assertTrue(pad.getWidth() > 0 && pad.getHeight() > 0);

            // For a pad 300 px wide the stroke runs at mid-height from x 45 to 255 in ten moves of
            // 21 px, 20 ms apart, and ends with UP at t + 220.
            long t = SystemClock.uptimeMillis();
            float y = pad.getHeight() / 2f;
            float left = pad.getWidth() * 0.15f;
            float right = pad.getWidth() * 0.85f;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left, y, 0));
            for (int i = 1; i <= 10; i++) {
                // The last move (i = 10) lands exactly on right, the same point as the UP event.
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                        left + (right - left) * i / 10, y, 0));
            }
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, right, y, 0));

            // Only requires 一 to be among the rows; the other candidates and their order are up to
            // the recognizer.
            awaitRows(list, rows -> rows.contains("一"));
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void queryTypedOnTheWordTabStandsInTheKanjiTab() {
        pager.setCurrentItem(0);
        idle();
        View wordPage = activity.getPagerAdapter().getItem(0).getView();
        ((EditText) wordPage.findViewById(R.id.search_edittext)).setText("やす");

        // Turning back to page 1 must copy the word page's text into the kanji page's own field
        // and run the kanji search on it.
        pager.setCurrentItem(1);
        idle();
        assertEquals("やす",
                ((EditText) page.findViewById(R.id.search_edittext)).getText().toString());
        awaitRows((RecyclerView) page.findViewById(R.id.kanji_list), "休");
    }

    @Test
    public void tabsStillSwitchAfterTheActivityIsRecreated() {
        // A separate activity from the fixture's, so recreate() tears down and rebuilds only this
        // one.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // After recreation controller.get() returns the new instance, which is why every view
        // below is looked up through it.
        controller.recreate();
        idle();
        ((TabLayout) controller.get().findViewById(R.id.navigate_tabbar)).getTabAt(1).select();
        // Selecting tab 1 must move the rebuilt pager to page 1, showing the tabs and pager are
        // wired together again after recreation.
        idle();
        assertEquals(1, ((ViewPager) controller.get().findViewById(R.id.navigate_tabbar_viewpager)).getCurrentItem());
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper; it does not wait for background
        // threads, hence the polling in awaitRows.
        ShadowLooper.idleMainLooper();
    }

    private static void awaitRows(RecyclerView list, String... kanji) {
        // Exact, ordered match of the laid-out kanji against the arguments, e.g. ("休") fails while
        // 本 is still shown.
        awaitRows(list, rows -> rows.equals(Arrays.asList(kanji)));
    }

    /**
     * Idles the main looper until the kanji of the rows laid out pass the check (the loader and
     * Retrofit work on real threads).
     */
    private static void awaitRows(RecyclerView list, Predicate<List<String>> check) {
        // Wall-clock deadline of 20 s; the real threads doing the work get time through the 20 ms
        // sleeps between passes.
        long end = System.currentTimeMillis() + 20000;
        List<String> shown = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            idle();
            // Rebuilt on each pass, so the failure message lists the rows of the last pass only.
            shown.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only children that are laid out are read, so rows scrolled off screen are never
                // compared.
                shown.add(((TextView) list.getChildAt(i).findViewById(R.id.kanji_text))
                        .getText().toString());
            }
            if (check.test(shown)) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("rows shown: " + shown);
    }

    /** The toggle button of a radical in the sectioned grid, scrolled into view. */
    private static ToggleButton radical(RecyclerView grid, String radical) {
        // Walks every adapter position, scrolling each into view so it gets a view holder; items
        // that are not ToggleButtons, as the grid is sectioned, are skipped.
        for (int pos = 0; pos < grid.getAdapter().getItemCount(); pos++) {
            grid.scrollToPosition(pos);
            idle();
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(pos);
            // A position still without a holder after scrolling and idling fails at once.
            assertNotNull(holder);
            if (holder.itemView instanceof ToggleButton
                    && radical.equals(((ToggleButton) holder.itemView).getText().toString())) {
                return (ToggleButton) holder.itemView;
            }
        }
        // Reached only after every position was checked without a match.
        throw new AssertionError("no radical " + radical);
    }
}
