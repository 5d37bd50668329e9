package com.galsario.xdisplay.video;

import android.graphics.Bitmap;

/**
 * Forwards decoded bitmaps to one listener. dispatch delivers whether or not started; the flag
 * is only read through isStarted.
 */
public class BitmapDispatcher {
    private BitmapListener listener;
    private boolean started;

    public void start() {
        started = true;
    } 
    
    public void stop() {
        started = false;
    }
    
    public boolean isStarted(){
        return started;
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
