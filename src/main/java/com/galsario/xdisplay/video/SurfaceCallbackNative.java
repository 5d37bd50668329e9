/*
 * Forwards each surface lifecycle callback to a static native method, logging it at trace level
 * first. Creation and destruction pass the surface itself, while a change passes only the new
 * width and height.
 */
package com.galsario.xdisplay.video;

import jni.annotation.KeepNative;

import android.view.Surface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepNative
public class SurfaceCallbackNative extends SurfaceCallbackBase {
    private final Logger logger = LoggerFactory.getLogger("ST-XDisplay");

    @Override
    public void onSurfaceCreated(Surface surface) {
        logger.trace("surface:{}", surface);
        nativeSurfaceCreated(surface);
    }

    @Override
    public void onSurfaceChanged(Surface surface, int format, int width, int height) {
        logger.trace("surface:{} format:{} width:{} height:{}", surface, format, width, height);
        nativeSurfaceChanged(width, height);
    }

    @Override
    public void onSurfaceDestroyed(Surface surface) {
        logger.trace("surface:{}", surface);
        nativeSurfaceDestroyed(surface);
    }

    /**
     * Declared static, so native code receives no reference to this callback object.
     */
    private static native void nativeSurfaceCreated(Surface surface);
    private static native void nativeSurfaceChanged(int width, int height);
    private static native void nativeSurfaceDestroyed(Surface surface);
}
