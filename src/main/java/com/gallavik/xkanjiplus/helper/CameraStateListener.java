/*
 * Receives CameraController state changes, current state first, then the previous one.
 */
package com.gallavik.xkanjiplus.helper;

public interface CameraStateListener {

    void onStateChanged(int currentState, int prevState);
}
