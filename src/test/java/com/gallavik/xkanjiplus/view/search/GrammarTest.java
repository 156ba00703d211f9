/*
 * Tests the grammar tab as MainActivity builds it on pager page 2, and the grammar detail screen
 * that tab opens. @Before finds the tab's search field and FastScrollRecyclerView; rowsAfterLoad
 * waits for the background loader and reads every row through the adapter. The tests cover search
 * results, the fast-scroll side bar and the detail screen's favourite toggle, all against the
 * shipped database.
 */
package com.gallavik.xkanjiplus.view.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.core.ActivityTracker;
import com.gallavik.xkanjiplus.helper.widget.FastScrollRecyclerView;
import com.gallavik.xkanjiplus.viewmodel.GrammarDetailActivity;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The grammar tab as MainActivity builds it (pager page 2), and the grammar detail screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GrammarTest {

    private MainActivity activity;
    private EditText searchEdit;
    private FastScrollRecyclerView list;

    @Before
    public void openGrammarTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.navigate_tabbar_viewpager)).setCurrentItem(2);
        // Lets the pager create page 2's fragment and view before they are read.
        ShadowLooper.idleMainLooper();
        View tab = activity.getPagerAdapter().getItem(2).getView();
        searchEdit = (EditText) tab.findViewById(R.id.search_edittext);
        list = (FastScrollRecyclerView) tab.findViewById(R.id.list_grammar);
    }

    /** Waits for the loader's rows, each bound by the adapter as "level grammar". */
    private List<String> rowsAfterLoad(int count) {
        List<String> rows = new ArrayList<>();
        // Loops until the expected count shows or the uptime deadline passes; each round idles the
        // main looper so finished loads are delivered, then sleeps briefly so the loader thread
        // can progress.
        for (long end = SystemClock.uptimeMillis() + 10000; SystemClock.uptimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            rows.clear();
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Binds a fresh holder for each position, so rows that are not laid out on screen
                // are read too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(holder, i);
                rows.add(text(holder.itemView, R.id.level_text) + " " + text(holder.itemView, R.id.grammar_text));
            }
            if (rows.size() == count) break;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // Returns the last snapshot even if the count was never reached, so the caller's assertion
        // shows what was actually listed.
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void searchesByMeaningAndKanaLevelsDescendingEachRowOnce() {
        // Before any text is typed, ten rows load.
        assertEquals(10, rowsAfterLoad(10).size());

        // "n" is in seven meanings (row 6 "giải thích lý do, nhấn mạnh" among them) and, as ん,
        // in row 6's grammar: row 6 is found twice and shown once.
        searchEdit.setText("n");
        assertEquals(Arrays.asList("N5 〜たい", "N5 〜てもいい", "N5 〜てはいけない", "N4 〜んです",
                "N3 〜ようにする", "N3 〜ばかり", "N1 〜をもって"), rowsAfterLoad(7));

        // New text starts a new search, whose rows replace the earlier ones.
        searchEdit.setText("か");
        assertEquals(Arrays.asList("N3 〜ばかり", "N2 〜にもかかわらず"), rowsAfterLoad(2));
    }

    @Test
    public void fastScrollPicksTheLevelDrawnUnderTheFinger() {
        rowsAfterLoad(10);
        // With vertical padding, touch down and move at one point must pick the letter drawn there.
        list.setPadding(0, 60, 0, 60);
        ShadowLooper.idleMainLooper();
        final Map<String, Float> baselines = new HashMap<>();
        // Draws the list into a Canvas that records each string's baseline y, so the test touches
        // where the side bar actually drew each level.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                baselines.put(text, y);
            }
        });
        // The side bar's letters are the levels in list order.
        assertEquals(Arrays.asList("N5", "N4", "N3", "N2", "N1"), Arrays.asList(list.letters));

        float x = list.sideBarX + list.sideBarWidth / 2;
        // Half a letter height above the baseline falls inside the drawn glyph.
        float y = baselines.get("N3") - list.letterHeight / 2;
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals("N3", list.currentLetter);
        ShadowLooper.idleMainLooper();
        // Touching N3 scrolls the list so that its first N3 row, at position 6, is the first one
        // visible.
        assertEquals(6, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // A move at the same point must keep N3, so down and move events map y to letters the same
        // way.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        assertEquals("N3", list.currentLetter);
    }

    @Test
    public void rowOpensDetailWhichTogglesTheFavouriteStar() {
        rowsAfterLoad(10);
        // Row 0 is the first N5 grammar.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrammarDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The grammar id travels as a string extra.
        assertEquals("1", intent.getStringExtra("grammar"));

        // Built from the captured Intent, as Robolectric records launches without running them.
        GrammarDetailActivity detail = Robolectric.buildActivity(GrammarDetailActivity.class, intent).setup().get();
        Toolbar toolbar = (Toolbar) detail.findViewById(R.id.grammar_app_bar);
        assertEquals("N5: 〜たい", toolbar.getTitle().toString());
        assertEquals("〜たい", text(detail.getWindow().getDecorView(), R.id.grammar_text));
        assertEquals("N5", text(detail.getWindow().getDecorView(), R.id.grammar_level_text));
        assertEquals("muốn làm ~", text(detail.getWindow().getDecorView(), R.id.grammar_meaning_text));
        // The hidden columns are NULL: no structure text, the other sections are hidden.
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.structure_text));
        for (int id : new int[]{R.id.grammar_description_text, R.id.grammar_note_text, R.id.example_text}) {
            assertEquals(View.GONE, ((View) detail.findViewById(id).getParent()).getVisibility());
        }

        // Reads favourites through a separate ActivityTracker on the main activity, so the check
        // sees what the detail screen stored.
        ActivityTracker tracker = new ActivityTracker(activity);
        MenuItem star = toolbar.getMenu().findItem(R.id.action_favorite_check);
        // The star starts unchecked, so the first tap adds the favourite and the second removes
        // it.
        assertFalse(star.isChecked());
        // Clicks the star's view in the toolbar rather than calling the menu handler directly.
        detail.findViewById(R.id.action_favorite_check).performClick();
        assertTrue(tracker.isFavorite("1", 2));
        assertEquals(detail.getString(R.string.notify_add_grammar_favorite), ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.action_favorite_check).performClick();
        assertFalse(tracker.isFavorite("1", 2));
        assertEquals(detail.getString(R.string.notify_remove_grammar_favorite), ShadowToast.getTextOfLatestToast());
    }
}
