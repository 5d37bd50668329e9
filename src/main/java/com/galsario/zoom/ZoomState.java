/*
 * Holds the zoom ratio and the pixel offset of the scaled video within the surface, clamps both,
 * and tells Observers when they change. Setting either size calls initialize, which asks the
 * fitter for a starting ratio and offset once all four sizes are nonzero. Setters that take a
 * notify flag mark the state changed whenever a value moves, so callers can batch updates and send
 * one notification through notifyIfChanged. toContent and toView convert between view and video
 * coordinates.
 */
package com.galsario.zoom;

import android.graphics.PointF;
import android.util.Log;

import java.util.Observable;

public class ZoomState extends Observable {
	private static final boolean DEBUG = BuildConfig.DEBUG;
	private static final String TAG = "ST-Zoom";
	
	private ZoomFitter fitter;
	
	/**
	 * The ratio is kept within [minRatio, maxRatio], and the fitter replaces minRatio with its fit
	 * ratio.
	 */
	private float maxRatio = 10.0f;
	private float minRatio = 1.0f;
	private float ratio = 1.0f;
	
	private int videoWidth = 0;
	private int videoHeight = 0;
	
	private int surfaceWidth = 0;
	private int surfaceHeight = 0;
	
	private int offsetY = 0;
	private int offsetX = 0;
	
	private int marginLeft = 0;
	private int marginTop = 0;
	private int marginRight = 0;
	private int marginBottom = 0;
	
	public ZoomState(ZoomFitter fitter) {
		this.fitter = fitter;
	}
	
    public void initialize() {	
		// Waits until every size is nonzero, which also keeps the fitter from dividing by a zero
		// video size.
		if ((surfaceWidth == 0) || (surfaceHeight == 0) ||
				(videoWidth == 0) || (videoHeight == 0)) {
			return;
		}
		
		fitter.fit(ZoomState.this, surfaceWidth, surfaceHeight, videoWidth, videoHeight);
		
		Log.i(TAG, "Zoom initialize");
		Log.i(TAG, "  Surface " + surfaceWidth + "x" + surfaceHeight);
		Log.i(TAG, "  Video " + videoWidth + "x" + videoHeight);
		Log.i(TAG, "  Min ratio " + minRatio);
		Log.i(TAG, "  Max ratio " + maxRatio);
		
		// Notifies even when the fit left every value unchanged.
		setChanged();
		notifyObservers();
	}
	
	public float getRatio() {
		return ratio;
	}
	
	public float setRatio(float ratio, boolean notify) {
		final float origRatio = this.ratio;
		
		this.ratio = Math.min(maxRatio, ratio);
		this.ratio = Math.max(minRatio, this.ratio);
		
		if (origRatio != this.ratio) {
			setChanged();
			if (notify) {
				notifyObservers();
			}
		}
		
		return this.ratio;
	}
	
	public void setVideoSize(int width, int height) {
		this.videoWidth = width;
		this.videoHeight = height;
		
		initialize();
	}
	
	public void setSurfaceSize(int width, int height) {
		this.surfaceWidth = width;
		this.surfaceHeight = height;
		
	    initialize();
	}
	
	public void setOffset(int offX, int offY, boolean notify) {
		// The surplus is the surface size minus the scaled video size, and it is negative when the
		// zoomed video is larger than the surface.
		int surplusX = this.surfaceWidth - (int) (videoWidth * ratio);
		int surplusY = this.surfaceHeight - (int) (videoHeight * ratio);
		
		// The left and right margins bound x, the top and bottom margins bound y.
		int minLeft = marginLeft + 0;
        int minTop = 0 + marginTop;
		int maxLeft = surplusX - marginRight;
		int maxTop =  surplusY - marginBottom;
		
		// Taking the min and max orders the bounds either way: a 1920 surface with a 1280 video at
		// ratio 1 and no margins gives x in [0, 640], while at ratio 2 the surplus is -640 and x
		// lies in [-640, 0], which keeps the surface covered.
		int lowX = Math.min(minLeft, maxLeft);
		int highX = Math.max(minLeft, maxLeft);
		int lowY = Math.min(minTop, maxTop);
		int highY = Math.max(minTop, maxTop);

		offX = offX < lowX ? lowX : offX;
		offX = offX > highX ? highX : offX;
		offY = offY < lowY ? lowY : offY;
		offY = offY > highY ? highY : offY;

		
		// Notifies only when the clamped offset differs from the current offset.
		if ((offsetX != offX) || (offsetY != offY)) {
			offsetX = offX;
			offsetY = offY;
			setChanged();
			if (notify) {
				notifyObservers();
			}
		}
	}
	
	public void setMargins(int left, int top, int right, int bottom) {
    	this.marginLeft = left;
    	this.marginTop = top;
    	this.marginRight = right;
    	this.marginBottom = bottom;
    	
    	// Re-clamps the existing offset against the new margins and notifies if it moves.
    	setOffset(offsetX, offsetY, true);
	}
	
	/**
	 * Inverse of toView.
	 */
	public PointF toContent(float viewX, float viewY) {
		float contentX = (viewX - offsetX) / ratio;
		float contentY = (viewY - offsetY) / ratio;
		
		return new PointF(contentX, contentY);
	}
	
	public PointF toView(float contentX, float contentY) {
		float viewX = contentX * ratio + offsetX;
		float viewY = contentY * ratio + offsetY;
		
		return new PointF(viewX, viewY);
	}
	
	public int getOffsetY() {
		return offsetY;
	}
	
	public int getOffsetX() {
		return offsetX;
	}
	
	public int getMarginLeft() {
        return marginLeft;
    }
	
	public int getMarginTop() {
        return marginTop;
    }
	
	public int getMarginRight() {
        return marginRight;
    }
	
	public int getMarginBottom() {
        return marginBottom;
    }
	
	/**
	 * Does not re-clamp the current ratio, so callers follow it with setRatio, as
	 * DefaultZoomFitter does.
	 */
	public void setMinRatio(float ratio) {
		this.minRatio = ratio;
	}
	
	/**
	 * notifyObservers clears the changed flag, so a second call with no new change sends nothing.
	 */
	public void notifyIfChanged() {
		if (hasChanged()) {
			notifyObservers();
		}
	}
}
