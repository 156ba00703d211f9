/*
 * Drives the legacy android.hardware.Camera to show a preview rotated 90° on a SurfaceHolder and
 * to take pictures. It tracks the states UNKNOWN, PREVIEW and PICTURE. The Camera handle is
 * static, so all instances share one device, while each instance keeps its own state and listener.
 * setState notifies the listener only on a real change. takePicture acts only in PREVIEW, and
 * stopPreview releases the device.
 */
package com.gallavik.xkanjiplus.helper;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraController {

    private static Camera camera;
    private CameraStateListener listener;
    private Context context;

    public static final int UNKNOWN = 0, PREVIEW = 1, PICTURE = 2;

    public CameraController(Context context){
        this.context = context;
    }

    private int state = UNKNOWN;

    private void releaseCamera(){
        if (camera != null){
            camera.release();
            camera = null;
        }
    }

    public void stopPreview(){
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;

            // A PICTURE state is left as it is; only PREVIEW falls back to UNKNOWN.
            if (state == PREVIEW) setState(UNKNOWN);
        }
    }

    public void setState(int state){
        if (this.state != state){
            int oldState = this.state;
            this.state = state;
            // The listener receives the new state first, then the previous one.
            if (listener != null) listener.onStateChanged(this.state, oldState);
        }
    }

    public void takePicture(Camera.ShutterCallback shutter,
                            Camera.PictureCallback raw,
                            Camera.PictureCallback jpeg){
        if (state == PREVIEW){
            setState(PICTURE);
            camera.takePicture(shutter, raw, jpeg);
        }
    }

    public void startPreview(SurfaceHolder surface){
        try{
            // Releases any handle still held, including one opened by another instance, before
            // opening again.
            releaseCamera();
            camera = Camera.open();
        }catch(Exception e){
            e.printStackTrace();
        }

        // 相机打开失败时不再继续
        if (camera == null) return;

        try{
            camera.setDisplayOrientation(90); //旋转90°
            camera.setPreviewDisplay(surface);
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is set only when the device lists it; otherwise the default
            // focus mode stays.
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.startPreview();
            // PREVIEW is set only after startPreview succeeds. An IOException leaves the state
            // unchanged.
            setState(PREVIEW);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public void setListener(CameraStateListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }
}
