package com.galsario.xdisplay.video;

import android.graphics.Bitmap;

/**
 * Forwards decoded bitmaps to one listener. dispatch delivers whether or not paused; the flag is
 * only read through isPaused.
 */
public class BitmapDispatcher {
    private BitmapListener listener;
    private boolean paused;

    public void pause() {
        paused = true;
    } 
    
    public void resume() {
        paused = false;
    }
    
    public boolean isPaused(){
        return paused;
    }
    
    public synchronized void setListener(BitmapListener listener) {
        this.listener = listener;
    }

    protected synchronized void dispatch(Bitmap bitmap) {
        if (listener != null) {
            listener.onBitmap(bitmap);
        }
    }

    public interface BitmapListener {
        public void onBitmap(Bitmap bitmap);
    }

}
