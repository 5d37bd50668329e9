/*
 * Lets a test drive a renderer without a real window: lockCanvas hands out a Canvas on one shared
 * bitmap, unlockCanvasAndPost snapshots it, and awaitPosts blocks until enough snapshots exist.
 */
package com.galsario.xdisplay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The window system's side of a SurfaceView: a holder whose canvas draws into a bitmap, keeping a
 * copy of each frame posted.
 */
class BitmapSurfaceHolder implements SurfaceHolder {
    /**
     * Each lockCanvas wraps this same bitmap, so a frame starts from the previous frame's pixels.
     */
    final Bitmap screen;
    private final List<Bitmap> posted = new ArrayList<Bitmap>();

    BitmapSurfaceHolder(int width, int height) {
        screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    synchronized List<Bitmap> posted() {
        // Returns a copy made under the lock, so the caller can iterate while frames keep
        // arriving.
        return new ArrayList<Bitmap>(posted);
    }

    @Override
    public Canvas lockCanvas() {
        return new Canvas(screen);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Override
    public synchronized void unlockCanvasAndPost(Canvas canvas) {
        posted.add(screen.copy(Bitmap.Config.ARGB_8888, false));
        // Wakes awaitPosts to recheck the count.
        notifyAll();
    }

    synchronized void awaitPosts(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Gives up after about 10 seconds without throwing, so callers must check posted()
        // themselves.
        while (posted.size() < count && System.currentTimeMillis() < end) {
            wait(100);
        }
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, screen.getWidth(), screen.getHeight());
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    /**
     * Callbacks are not kept, so nothing is ever told about surface creation or changes.
     */
    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
