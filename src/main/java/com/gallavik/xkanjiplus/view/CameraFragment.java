/*
 * Runs a camera capture screen. A shutter tap takes a picture, the picture is cropped to the focus
 * box, rotated and turned gray, then RecognizeTask runs OCR on a pool thread and showResults
 * displays the matches. CameraController's state drives the flow: onClick takes a picture in
 * PREVIEW and restarts the preview in state 3, which showResults sets, and CameraStateCallback
 * restyles the button and focus box on each change. surfaceCreated and onResume start the preview,
 * and surfaceDestroyed and onPause stop it. queryWords, onResultsShown and setupResultList are
 * hooks for subclasses, and the base queryWords finds nothing.
 */
package com.gallavik.xkanjiplus.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gallavik.xkanjiplus.R;
import com.gallavik.xkanjiplus.helper.CameraController;
import com.gallavik.xkanjiplus.helper.widget.FocusBoxView;
import com.gallavik.xkanjiplus.helper.widget.MaterialProgressBar;
import com.gallavik.xkanjiplus.model.KanjiItem;
import com.gallavik.xkanjiplus.model.OcrReader;
import com.gallavik.xkanjiplus.viewmodel.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CameraFragment extends Fragment implements Camera.PictureCallback,
        Camera.ShutterCallback, SurfaceHolder.Callback, View.OnClickListener, ItemClickListener {

    /**
     * Null until onViewCreated creates it, which is why onClick, onPause and startPreview check it
     * first.
     */
    private CameraController cameraManager;
    private SurfaceView previewSurface;
    /**
     * shutterButton, focusBox and textRecognizer are package-private because CameraStateCallback
     * and RecognizeTask read them directly.
     */
    ImageButton shutterButton;
    private TextView failText;
    private MaterialProgressBar loadingBar;
    FocusBoxView focusBox;
    private MediaPlayer shutterPlayer;
    private RecognizeTask recognizeTask;
    OcrReader textRecognizer;
    /**
     * Static, so once any decode runs out of memory, every later decode in the process, in any
     * CameraFragment, takes the RGB_565 path; nothing resets it.
     */
    private static boolean useFallbackDecode = false;

    /**
     * Hook that turns recognized text into items. It runs on RecognizeTask's pool thread, not the
     * main thread, and the base returns an empty list, so showResults then shows the failure text.
     */
    protected List<KanjiItem> queryWords(String word) {
        return new ArrayList<>();
    }

    /**
     * Called on the main thread from RecognizeTask.onPostExecute. items must not be null because
     * its size is read. Setting state 3 makes the next shutter tap restart the preview.
     */
    final void showResults(List<KanjiItem> items) {
        onResultsShown(items);
        if (items.size() == 0) {
            failText.setVisibility(View.VISIBLE);
        }
        cameraManager.setState(3);
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Receives null from onPictureTaken when a new recognition starts, then the found list from
     * showResults.
     */
    protected void onResultsShown(List<KanjiItem> items) { }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.take_camera_btn) {
            if (cameraManager != null) {
                // Only PREVIEW and state 3 react to a click, and taps in any other state are
                // ignored.
                switch (cameraManager.getState()) {
                    case CameraController.PREVIEW:
                        cameraManager.takePicture(this, this, this);
                        break;
                    case 3:
                        cameraManager.startPreview(previewSurface.getHolder());
                        break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hook called last in onViewCreated with the result RecyclerView; the base leaves it
     * untouched.
     */
    protected void setupResultList(RecyclerView recycler) { }

    /**
     * The cast means the host activity must be a MainActivity, or a ClassCastException is thrown.
     */
    @Override
    public void onItemClick(View view, int action, Bundle options) {
        ((MainActivity) getActivity()).onNavigate(view, action, options);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The OCR engine and the shutter sound hold native memory until they are released.
        textRecognizer.release();
        if (shutterPlayer != null) {
            shutterPlayer.release();
            // Cleared so that onShutter creates a new player if the view is built again.
            shutterPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraManager != null) {
            cameraManager.stopPreview();
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Null data does nothing: no loading bar, no task, and the controller state is left as it
        // is.
        if (data != null) {
            // The focus box rect is read now and scaled against the surface's measured size, which
            // is its frame of reference.
            Bitmap bitmap = decodeCropped(data, focusBox.getSelectedRegion(),
                    previewSurface.getMeasuredWidth(), previewSurface.getMeasuredHeight());
            loadingBar.setVisibility(View.VISIBLE);
            failText.setVisibility(View.GONE);
            // The null call lets a subclass clear old results before the new ones arrive.
            onResultsShown(null);
            recognizeTask = new RecognizeTask(this);
            // THREAD_POOL_EXECUTOR keeps recognition from queueing behind other AsyncTasks on the
            // default serial executor.
            recognizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the preview only when the controller is in UNKNOWN; see startPreview.
        startPreview();
    }

    @Override
    public void onShutter() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The click plays only when notification volume is above zero, so a muted device stays
        // silent.
        if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
            if (shutterPlayer == null) {
                // Created once and reused. MediaPlayer.create returns null when it cannot open the
                // file, hence the second null check.
                shutterPlayer = MediaPlayer.create(getContext(), Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            }
            if (shutterPlayer != null) {
                shutterPlayer.start();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        previewSurface = (SurfaceView) view.findViewById(R.id.surface_camera);
        shutterButton = (ImageButton) view.findViewById(R.id.take_camera_btn);
        focusBox = (FocusBoxView) view.findViewById(R.id.focus_box);
        loadingBar = (MaterialProgressBar) view.findViewById(R.id.loading_bar);
        RecyclerView resultList = (RecyclerView) view.findViewById(R.id.list_kanji_camera);
        failText = (TextView) view.findViewById(R.id.fail_recognize);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.app_bar);

        // A new OCR reader per view, matching its release in onDestroyView.
        textRecognizer = new OcrReader(getContext());
        cameraManager = new CameraController(getActivity());
        ((MainActivity) getActivity()).checkCameraPermission();
        SurfaceHolder holder = previewSurface.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        shutterButton.setOnClickListener(this);
        cameraManager.setListener(new CameraStateCallback(this));
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));

        // The root view must be focusable and focused, or BackKeyListener never receives key
        // events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new BackKeyListener(this));

        setupResultList(resultList);
    }

    public void startPreview() {
        // Starts only from UNKNOWN, so a resume does not start a preview that is already running;
        // surfaceCreated starts one regardless of state.
        if (cameraManager != null && cameraManager.getState() == CameraController.UNKNOWN) {
            cameraManager.startPreview(previewSurface.getHolder());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        cameraManager.startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraManager.stopPreview();
    }

    /**
     * Replaces each pixel with a weighted brightness and keeps alpha: pure red (255,0,0) becomes
     * (int)(0.299*255)=76 in all three channels. It recycles bmpOriginal, so callers must not use
     * that bitmap afterwards, and it reads each pixel with getPixel, one by one.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        // Uses the source's config, so an RGB_565 input from the memory fallback stays RGB_565.
        Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), bmpOriginal.getConfig());
        int width, height, A, R, G, B, C;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                C = bmpOriginal.getPixel(i, j);
                A = Color.alpha(C);
                R = Color.red(C);
                G = Color.green(C);
                B = Color.blue(C);
                R = G = B = (int) (0.587 * G + 0.299 * R + 0.114 * B);
                bmpGrayscale.setPixel(i, j, Color.argb(A, R, G, B));
            }
        }
        bmpOriginal.recycle();
        return bmpGrayscale;
    }

    private Bitmap decodeCroppedWith(byte[] data, Rect relativeRect, int surfaceWidth,
                                     int surfaceHeight, BitmapFactory.Options options) {
        Bitmap bitmap;
        // Null options decode with BitmapFactory's defaults.
        if (options == null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        // The picture is rotated against the preview, so the axes are swapped.
        float left = (((float) relativeRect.left) / surfaceWidth) * bitmap.getHeight();
        float top = (((float) relativeRect.top) / surfaceHeight) * bitmap.getWidth();
        float width = (((float) (relativeRect.right - relativeRect.left)) / surfaceWidth) * bitmap.getHeight();
        float height = (((float) (relativeRect.bottom - relativeRect.top)) / surfaceHeight) * bitmap.getWidth();

        // Example: a 600x800 surface, a 1600x1200 picture and a rect from (150,200) to (450,600)
        // give left 300, top 400, width 600, height 800, so the crop is at x 400, y
        // 1200-600-300=300, 800 wide and 600 tall, which becomes 600x800 after rotation.
        int cropLeft = (int) top;
        int cropTop = (int) (bitmap.getHeight() - width - left);
        int cropWidth = (int) height;
        int cropHeight = (int) width;
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, cropLeft, cropTop, cropWidth, cropHeight);
        // Each intermediate bitmap is recycled as soon as the next one exists, so at most two full
        // bitmaps are alive at a time.
        bitmap.recycle();

        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        bitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, true);
        newBitmap.recycle();
        return toGrayscale(bitmap);
    }

    /**
     * Decodes with defaults first. On OutOfMemoryError it sets the static flag and retries with
     * RGB_565, 2 bytes per pixel instead of 4, with dithering. A second OutOfMemoryError is not
     * caught and leaves onPictureTaken.
     */
    private Bitmap decodeCropped(byte[] data, Rect relativeRect, int surfaceWidth, int surfaceHeight) {
        Bitmap bitmap;
        if (useFallbackDecode) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // false so that pixels are decoded and not just the bounds.
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            bitmap = decodeCroppedWith(data, relativeRect, surfaceWidth, surfaceHeight, options);
        } else {
            try {
                bitmap = decodeCroppedWith(data, relativeRect, surfaceWidth, surfaceHeight, null);
            } catch (OutOfMemoryError e) {
                useFallbackDecode = true;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inDither = true;
                bitmap = decodeCroppedWith(data, relativeRect, surfaceWidth, surfaceHeight, options);
            }
        }
        return bitmap;
    }
}
