/*
 * Exercises page 0 of a set-up MainActivity: typed search into the word list, switching between
 * keyboard and handwriting panels, and handwriting recognition over HTTP on port 8765, both when
 * it succeeds and when it fails. Each test acts on the fixture's views through clicks, text
 * changes or synthetic touch events, then polls with waitFor, which idles the main looper in 50 ms
 * slices and sleeps so background loaders and network callbacks can deliver. Tests that need a
 * server start it themselves and stop it in finally, keeping the port free for the next one; the
 * failed-recognition test starts none at all.
 */
package com.gallavik.xkanjiplus.view.search;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.stubs.RecognitionServer;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;
import com.gallavik.xkanjiplus.viewmodel.WordDetailActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The word tab as MainActivity builds it: typed search against the shipped database, and
 * handwriting through RequestManager and the stand-in recognition server.
 */
@RunWith(RobolectricTestRunner.class)
public class WordSearchTest {

    private MainActivity activity;
    private View root;
    private EditText search;
    private RecyclerView list;

    @Before
    public void startWordTab() {
        // Page 0 is the current page after setup, so its fragment view is read without turning the
        // pager.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.getPagerAdapter().getItem(0).getView();
        search = (EditText) root.findViewById(R.id.search_edittext);
        list = (RecyclerView) root.findViewById(R.id.list_word);
    }

    @Test
    public void typedQueriesReachTheirRowsAndATapOpensWordDetail() {
        View clear = root.findViewById(R.id.clear_search_edittext);
        // The clear button must be hidden while the field is empty and shown once text has been
        // entered.
        assertEquals(View.GONE, clear.getVisibility());

        // assertShows replaces the previous query and waits for exactly these rows in this order.
        assertShows("にほん", "にほん", "にほんご");        // hiragana: word table, exact then prefix
        assertShows("gakusei", "がくせい");                // romaji: converted to kana
        assertShows("sinh", "sinh viên");                 // Vietnamese: phrase table by prefix
        assertShows("大学", "大学", "大学生");              // kanji: word table
        assertEquals(View.VISIBLE, clear.getVisibility());

        // Row 1 is 大学生 from the last query; its click must start WordDetailActivity with the word
        // in the "word" extra.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("大学生", started.getStringExtra("word"));

        clear.performClick();                             // blank query: no rows
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        // No expected rows: the wait ends as soon as the list has no laid-out children.
        assertShows("");
    }

    @Test
    public void keyboardAndHandwritingButtonsSwitchThePanelAndSearchActionHidesKeyboard() {
        View panel = root.findViewById(R.id.recommend_handwriting_view);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        assertEquals(View.GONE, panel.getVisibility());
        // The field gets focus first, so the next step can show that opening the handwriting panel
        // takes it away.
        assertTrue(search.requestFocus());

        root.findViewById(R.id.handwriting_input_btn).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(search.hasFocus());

        // The keyboard button must focus the field and show the soft input at once, while the
        // panel goes away only later, hence the wait before the assert.
        root.findViewById(R.id.keyboard_input_btn).performClick();
        assertTrue(search.hasFocus());
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // waitFor returns silently at its deadline, so the assert that follows is what fails if
        // the panel never hides.
        waitFor(() -> panel.getVisibility() == View.GONE);
        assertEquals(View.GONE, panel.getVisibility());

        // Acting as the IME search key must hide the soft keyboard and drop the field's focus.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertFalse(search.hasFocus());
    }

    @Test
    public void handwritingRoundTripThroughTheRecognitionServer() throws Exception {
        // Started before drawing, because the first finished stroke already leads to a recognition
        // request.
        RecognitionServer server = new RecognitionServer();
        server.start(8765);
        try {
            root.findViewById(R.id.handwriting_input_btn).performClick();
            // Strokes are placed by the pad's width, so the pad must be laid out first.
            waitFor(() -> pad().getWidth() > 0);
            View undo = root.findViewById(R.id.handwriting_undo);
            View clear = root.findViewById(R.id.handwriting_clear);

            drawHorizontalStroke(100);
            waitFor(() -> candidates().contains("一"));
            assertTrue(candidates().toString(), candidates().contains("一"));

            // Picking a candidate must write it into the search field and empty the candidate
            // list.
            candidateView("一").performClick();
            assertEquals("一", search.getText().toString());
            assertEquals(0, candidateList().getAdapter().getItemCount());
            // Backspace removes the last character, here the only one.
            root.findViewById(R.id.backspace_btn).performClick();
            assertEquals("", search.getText().toString());

            // Two strokes at y 60 and 140; each undo removes one, and the undo button hides only
            // once none remain.
            drawHorizontalStroke(60);
            drawHorizontalStroke(140);
            undo.performClick();                          // one stroke left: buttons stay
            assertEquals(View.VISIBLE, undo.getVisibility());
            undo.performClick();                          // none left: buttons go
            assertEquals(View.GONE, undo.getVisibility());
            // A new stroke shows the clear button again; clearing removes all strokes and hides
            // it.
            drawHorizontalStroke(100);
            assertEquals(View.VISIBLE, clear.getVisibility());
            clear.performClick();
            assertEquals(View.GONE, clear.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedRecognitionShowsSnackbarWithSettingsAction() {
        // Nothing is started on port 8765 in this test, so the recognition request cannot be
        // answered.
        root.findViewById(R.id.handwriting_input_btn).performClick();
        waitFor(() -> pad().getWidth() > 0);
        drawHorizontalStroke(100);

        // The snackbar view exists only once the failure callback has shown it, so its text is
        // polled for instead of read at once.
        waitFor(() -> snackbarText() != null);
        assertEquals(activity.getString(R.string.handwriting_require_network), snackbarText().getText().toString());
        // The action view comes from the design library's snackbar layout, hence the id from that
        // library's R.
        TextView action = (TextView) activity.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals(activity.getString(R.string.open_setting), action.getText().toString());
        // The action must start the system settings screen.
        action.performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void errorStatusFromTheServerShowsTheSnackbarToo() throws Exception {
        // A server with no /recognize answers 404, with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8765), 0);
        server.start();
        try {
            root.findViewById(R.id.handwriting_input_btn).performClick();
            waitFor(() -> pad().getWidth() > 0);
            // The 404 must reach the same error path as an unanswered request and give the same
            // snackbar text.
            drawHorizontalStroke(100);

            waitFor(() -> snackbarText() != null);
            assertEquals(activity.getString(R.string.handwriting_require_network), snackbarText().getText().toString());
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    private View pad() {
        return root.findViewById(R.id.handwriting_draw_view);
    }

    /** A finger drawn left to right across the pad at height y. */
    private void drawHorizontalStroke(float y) {
        // For a pad 400 px wide: DOWN at x 20, moves at 30, 40, up to 370 while x stays below 380,
        // then UP at 380; every event carries the DOWN time as its gesture start.
        View pad = pad();
        long down = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (float x = 30; x < pad.getWidth() - 20; x += 10) {
            pad.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, pad.getWidth() - 20, y, 0));
    }

    private RecyclerView candidateList() {
        return (RecyclerView) root.findViewById(R.id.recommend_word_listview);
    }

    /**
     * Reads only laid-out candidate rows, each through the recommend_word_item text view inside
     * it.
     */
    private List<String> candidates() {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < candidateList().getChildCount(); i++) {
            shown.add(((TextView) candidateList().getChildAt(i).findViewById(R.id.recommend_word_item)).getText().toString());
        }
        return shown;
    }

    private View candidateView(String word) {
        // Finds the row by the word's index in candidates(); a word not shown gives -1, getChildAt
        // returns null and the call throws.
        return candidateList().getChildAt(candidates().indexOf(word)).findViewById(R.id.recommend_word_item);
    }

    private TextView snackbarText() {
        // Null until a snackbar has been added to the activity's view tree.
        return (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
    }

    private void assertShows(String query, String... expected) {
        search.setText(query);
        List<String> want = Arrays.asList(expected);
        // The assert after the wait is what fails, with both lists in the message, if the rows
        // never match.
        waitFor(() -> rows().equals(want));
        assertEquals(want, rows());
    }

    private List<String> rows() {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Here each row child is itself the TextView, unlike candidate rows, which hold
            // recommend_word_item inside.
            shown.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return shown;
    }

    /** Idles the main looper (loader results, Retrofit callbacks, layout) until cond holds, 20 s at most. */
    private static void waitFor(BooleanSupplier cond) {
        // Ends on the condition or on a 20 s wall-clock deadline; it never throws on timeout, so
        // callers assert afterwards.
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs main-looper tasks due within the next 50 ms of looper time, so delayed posts
            // can also run.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
