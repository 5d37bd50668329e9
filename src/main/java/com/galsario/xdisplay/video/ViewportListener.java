/*
 * Contract through which zoom, rotation and frame or video size reach a renderer; ZoomListener
 * reports back the surface size and the on-screen video size.
 */
package com.galsario.xdisplay.video;

public interface ViewportListener {
    public void setZoomListener(ZoomListener listener);

    public void setZoom(float offsetX, float offsetY, float scale);

    public void setRotation(int rotation);
    public void setSurfaceSize(int width, int height);
    public void setVideoSize(int width, int height);

    public interface ZoomListener {
        public void onSurfaceZoom(int width, int height);
        public void onVideoZoom(int width, int height);
    }
}
