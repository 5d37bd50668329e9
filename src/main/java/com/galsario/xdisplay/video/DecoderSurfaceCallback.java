/*
 * Ties a bitmap decoder's life to the drawing surface. The constructor builds a
 * DecoderBitmapFactory, which is a BitmapDispatcher, and gives it the listener that receives each
 * bitmap. Surface creation calls its start and surface destruction calls its stop; size changes
 * are only logged.
 */
package com.galsario.xdisplay.video;

import android.content.Context;
import android.view.Surface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DecoderSurfaceCallback extends SurfaceCallbackBase {
    private final Logger logger = LoggerFactory.getLogger("ST-XDisplay");

    /**
     * Held as a BitmapDispatcher, so only setListener, start and stop are called on it.
     */
    private BitmapDispatcher decoder;

    public DecoderSurfaceCallback(Context ctx, BitmapDispatcher.BitmapListener listener) {
        decoder = new DecoderBitmapFactory(ctx);
        decoder.setListener(listener);
    };

    /**
     * The decoder runs while the surface exists and stops once it is destroyed; surface may be
     * null.
     */
    @Override
    public void onSurfaceCreated(Surface surface) {
        logger.trace("surface:{}", surface);
        
        decoder.start();
    }

    @Override
    public void onSurfaceChanged(Surface surface, int format, int width, int height) {
        logger.trace("surface:{} format:{} width:{} height:{}", surface, format, width, height);
    }

    @Override
    public void onSurfaceDestroyed(Surface surface) {
        logger.trace("surface:{}", surface);
        
        decoder.stop();
    }
}
