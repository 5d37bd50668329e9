/*
 * Draws decoded bitmaps on a Surface with a Canvas. The frame is scaled to fit while keeping its
 * aspect ratio, and centred on black bars. The decoder starts when the surface is created and
 * stops when it is destroyed, and each bitmap it dispatches comes through frameListener. A resize
 * recomputes the target rectangle and redraws the last frame. frameRect is guarded by its own lock
 * because the listener reads it while drawing.
 */
package com.galsario.xdisplay.video;

import keep.annotation.Keep;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public class SurfaceCallbackCanvas extends SurfaceCallbackBase {
    private final Logger logger = LoggerFactory.getLogger("ST-XDisplay");
    /**
     * Bitmap filtering smooths the image when the frame is scaled to the surface size.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect frameRect = new Rect();

    /**
     * Kept so the last frame can be redrawn on a resize, since the decoder may not send a new one
     * right away.
     */
    private Bitmap currentFrame;
    private BitmapDispatcher decoder;
    private int surfaceWidth;
    private int surfaceHeight;
    private int frameWidth;
    private int frameHeight;

    public SurfaceCallbackCanvas(Context context) {
        // One decoder serves the life of this callback and is started and stopped on each surface
        // create and destroy.
        decoder = new DecoderBitmapFactory(context);
        decoder.setListener(frameListener);
    }

    @Override
    public void onSurfaceCreated(Surface surface) {
        decoder.start();
    }

    @Override
    public void onSurfaceChanged(Surface surface, int format, int w, int h) {
        // Under the decoder's lock, which its dispatch holds while drawing a frame.
        synchronized (decoder) {
            surfaceWidth = w;
            surfaceHeight = h;

            updateFrameRect();

            // Redraws the stored frame at once so the new size does not stay blank until the next
            // decoded frame.
            if (currentFrame != null) {
                logger.info("Force re-draw last frame");
                frameListener.onBitmap(currentFrame);
            }
        }
    }

    @Override
    public void onSurfaceDestroyed(Surface surface) {
        decoder.stop();
        // Cleared so a later resize does not redraw a frame from the previous surface.
        currentFrame = null;
    }

    private void updateFrameRect() {
        // Uses the smaller ratio so the whole frame fits. A 1280x1024 frame on a 1920x1080 surface
        // gives a scale of 1.0547, a 1350x1080 image, and a rect of (285,0,1635,1080). Before any
        // frame arrives, the zero frame size yields NaN offsets that cast to 0, giving an empty
        // rect.
        float scale = Math.min(1.0f * surfaceWidth / frameWidth, 1.0f * surfaceHeight / frameHeight);
        int halfGlassWidth = (int) (surfaceWidth - frameWidth * scale) / 2;
        int halfGlassHeight = (int) (surfaceHeight - frameHeight * scale) / 2;
        // Locked because the listener reads frameRect while drawing.
        synchronized (frameRect) {
            frameRect.set(halfGlassWidth, halfGlassHeight, (int) (halfGlassWidth + frameWidth * scale),
                    (int) (halfGlassHeight + frameHeight * scale));
        }
    }

    private BitmapDispatcher.BitmapListener frameListener = new BitmapDispatcher.BitmapListener() {
        @Override
        public void onBitmap(Bitmap bitmap) {
            currentFrame = bitmap;

            // The rect is recomputed only when the frame size changes, not for every frame.
            if (frameWidth != bitmap.getWidth() || frameHeight != bitmap.getHeight()) {
                frameWidth = bitmap.getWidth();
                frameHeight = bitmap.getHeight();

                updateFrameRect();
            }

            // lockCanvas returns null when the surface cannot be drawn on; the frame is then
            // dropped but still kept as currentFrame.
            Canvas canvas = getHolder().lockCanvas();
            if (canvas != null) {
                // Clearing to black first paints the bars around a frame that does not fill the
                // surface.
                canvas.drawColor(Color.BLACK);
                synchronized (frameRect) {
                    canvas.drawBitmap(bitmap, null, frameRect, paint);
                }
                getHolder().unlockCanvasAndPost(canvas);
            } else {
                logger.error("Failed to lock canvas");
            }
        }
    };
}
