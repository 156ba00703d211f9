/*
 * Exercises the camera overlays opened from MainActivity's word and kanji tabs, under a Camera
 * shadow that refuses to open until CAMERA is granted. openOverlay taps a tab's camera button and
 * returns the fragment placed in R.id.fragment; takePicture feeds image bytes to onPictureTaken
 * and then polls until the loading bar hides. The shadow records the opened camera in a static
 * field, so @Before clears it and builds a fresh activity for every test.
 */
package com.gallavik.xkanjiplus.view.search;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.view.CameraFragment;
import com.gallavik.xkanjiplus.viewmodel.KanjiDetailActivity;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera overlays as MainActivity opens them from the word tab (flag 8) and the kanji tab (flag 2):
 * recognition of a picture through onPictureTaken, RecognizeTask and tesseract, the camera permission,
 * and closing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraSearchTest.ShadowGuardedCamera.class)
public class CameraSearchTest {

    /** A device refuses the camera until CAMERA is granted (Camera.open throws); keeps the camera it opened. */
    @Implements(Camera.class)
    public static class ShadowGuardedCamera extends ShadowCamera {
        /**
         * Static because Camera.open is static; it stays null until an open succeeds.
         */
        static Camera opened;

        @Implementation
        protected static Camera open() {
            // Checks the app's recorded permission state, so a test must grant CAMERA before the
            // overlay opens the camera, or this throws.
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED)
                throw new RuntimeException("Fail to connect to camera service");
            // Records the camera it returns, so tests can pass it to onPictureTaken or check its
            // preview.
            return opened = ShadowCamera.open(0);
        }
    }

    private MainActivity activity;

    @Before
    public void startActivity() {
        // Cleared first, since the static would otherwise carry a camera over from an earlier
        // test.
        ShadowGuardedCamera.opened = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the camera button of pager page 0 (word tab) or 1 (kanji tab) and returns the overlay. */
    private CameraFragment openOverlay(int page) {
        activity.getPagerAdapter().getItem(page).getView().findViewById(R.id.camera_search_btn).performClick();
        // Lets the overlay's fragment transaction run before the container is searched.
        idle();
        return (CameraFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static void idle() {
        // Advances the paused main looper by 100 ms of simulated time and runs every task that
        // falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Hands the picture to the overlay as the camera does and waits for RecognizeTask's results. */
    private static void takePicture(CameraFragment overlay, byte[] data) throws InterruptedException {
        // Passes the camera the shadow recorded, which is null if the overlay never opened one.
        overlay.onPictureTaken(data, ShadowGuardedCamera.opened);
        View loading = overlay.getView().findViewById(R.id.loading_bar);
        // Polls up to 600 times with real 100 ms sleeps, about a minute, giving the background
        // recognition time and idling so its result reaches the main thread; the loop ends as soon
        // as the bar is no longer visible.
        for (int i = 0; i < 600 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            idle();
        }
        idle();
    }

    @Test
    public void pictureOfKanjiListsThemAndTapOpensDetail() throws Exception {
        // Granted before opening, so the overlay's Camera.open succeeds and opened gets set.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraFragment overlay = openOverlay(0);
        assertTrue(overlay instanceof WordCameraFragment);
        RecyclerView list = (RecyclerView) overlay.getView().findViewById(R.id.list_kanji_camera);
        TextView failText = (TextView) overlay.getView().findViewById(R.id.fail_recognize);

        // 日本語 in IPAGothic at 40 px, rendered once with Java2D and turned a quarter anticlockwise in the
        // middle of a 160x400 picture: the overlay crops the focus box (the centre half) and turns it back.
        takePicture(overlay, Files.readAllBytes(Paths.get(getClass().getResource("nihongo.png").toURI())));
        RecyclerView.Adapter rows = list.getAdapter();
        String[] kanji = {"日", "本", "語"};
        assertEquals(kanji.length, rows.getItemCount());
        for (int i = 0; i < kanji.length; i++) {
            // Rows are created with view type 0 and bound one by one, so every recognised kanji is
            // checked, not just those laid out.
            RecyclerView.ViewHolder row = rows.createViewHolder(list, 0);
            rows.bindViewHolder(row, i);
            assertEquals(kanji[i], ((TextView) row.itemView.findViewById(R.id.kanji_text)).getText().toString());
        }
        assertEquals(View.GONE, failText.getVisibility());

        // The second laid-out row is 本, and its tap must start KanjiDetailActivity with that kanji
        // as the kanji extra.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(KanjiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("本", detail.getStringExtra("kanji"));

        // A plain white picture of the same 160x400 size holds nothing to recognise; the earlier
        // rows must be replaced by an empty list and the failure text shown.
        Bitmap white = Bitmap.createBitmap(160, 400, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        ByteArrayOutputStream blank = new ByteArrayOutputStream();
        white.compress(Bitmap.CompressFormat.PNG, 100, blank);
        takePicture(overlay, blank.toByteArray());
        assertEquals(0, rows.getItemCount());
        assertEquals(View.VISIBLE, failText.getVisibility());
    }

    @Test
    public void cameraPermissionRationaleDeniedAndGranted() {
        // Makes the activity report that a rationale is due, so opening the overlay shows an
        // explanation dialog instead of asking at once.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        CameraFragment overlay = openOverlay(0);
        assertNull(ShadowGuardedCamera.opened);
        MaterialDialog rationale = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.need_camera_permission_for_ocr_title), rationale.getTitleView().getText().toString());
        // No request is made until the rationale's neutral button is tapped.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        rationale.getActionButton(DialogAction.NEUTRAL).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(205, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // The result is delivered by hand with the recorded request, since nothing in the test
        // environment replies to it.
        activity.onRequestPermissionsResult(205, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        MaterialDialog denied = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotSame(rationale, denied);
        assertEquals(activity.getString(R.string.camera_access_denied), denied.getTitleView().getText().toString());
        denied.getActionButton(DialogAction.POSITIVE).performClick();
        // The denial dialog's positive button opens the system's app details screen for this
        // package.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // The grant must be recorded before the result is delivered, because the shadow's open
        // checks the real permission state.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(205, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(shadowOf(ShadowGuardedCamera.opened).isPreviewing());
    }

    @Test
    public void backAndCloseRemoveTheOverlay() {
        Fragment overlay = openOverlay(1);
        assertTrue(overlay instanceof CharacterSearchFragment);
        // Without CAMERA and with no explanation due, opening the overlay asks for it straight away.
        assertEquals(205, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Back is dispatched as a full press, down then up, through the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        overlay = openOverlay(0);
        Toolbar bar = (Toolbar) overlay.getView().findViewById(R.id.app_bar);
        // Clicks every ImageButton in the overlay's toolbar, its navigation button among them, to
        // close the overlay the way a user taps the up arrow.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton)
                bar.getChildAt(i).performClick();
        }
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
