/*
 * Turns SurfaceHolder.Callback events into three abstract Surface-based methods that subclasses
 * implement. createCallback returns a new adapter on each call. Its surfaceCreated stores the
 * holder before forwarding holder.getSurface(), so getHolder returns null until a surface has been
 * created through such an adapter. Subclasses whose methods are called directly, as
 * TextureSurfaceView does, never get a holder.
 */
package com.galsario.xdisplay.video;

import android.view.Surface;
import android.view.SurfaceHolder;

public abstract class SurfaceCallbackBase {

    private SurfaceHolder holder;

    public SurfaceHolder getHolder() {
        return holder;
    }

    /*
     * provides base SurfaceHolder.Callback
     */
    public SurfaceHolder.Callback createCallback() {
        return new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                SurfaceCallbackBase.this.holder = holder;
                SurfaceCallbackBase.this.onSurfaceCreated(holder.getSurface());
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                SurfaceCallbackBase.this.onSurfaceChanged(holder.getSurface(), format, width, height);
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                SurfaceCallbackBase.this.onSurfaceDestroyed(holder.getSurface());
            }
        };
    }

    /*
     * implemented by subclasses
     */
    abstract public void onSurfaceCreated(Surface surface);

    abstract public void onSurfaceChanged(Surface surface, int format, int width, int height);

    abstract public void onSurfaceDestroyed(Surface surface);
}
