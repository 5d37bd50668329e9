/*
 * Turns zoom and pan gestures into changes of a ZoomState that it owns, and keeps the four margins
 * that bound panning. zoomAt and pan act only while their flag is enabled. Both go through the
 * state's clamping, so the resulting ratio and offset can differ from what was requested.
 * Observers registered here are attached to the state and are notified after each change that
 * takes effect.
 */
package com.galsario.zoom;

import android.util.Log;

import java.util.Observer;

public class ZoomController {
	private static final boolean DEBUG = BuildConfig.DEBUG;
	private static final String TAG = "ST-Zoom";

	private final ZoomState state;
	
	private int marginLeft = 0;
	private int marginTop = 0;
	private int marginRight = 0;
	private int marginBottom = 0;
	
	private boolean zoomEnabled = true;
	private boolean panEnabled = true;
	
	public ZoomController(ZoomFitter fitter) {
		this.state = new ZoomState(fitter);
		
		Log.i(TAG, "Zoom Controller initialize");
		Log.i(TAG, "  Zooming " + (zoomEnabled ? "ENABLED" : "DISABLED"));
		Log.i(TAG, "  Panning " + (panEnabled ? "ENABLED" : "DISABLED"));
	}
	
	public ZoomController() {
    	this(new DefaultZoomFitter());
	}
	
	public ZoomState getState() {
		return state;
	}
	
	public void setSurfaceSize(int width, int height) {
		state.setSurfaceSize(width, height);
	}
	
	public void setVideoSize(int width, int height) {
		state.setVideoSize(width, height);
	}
	
	public void setZoomEnabled(boolean enabled) {
	    this.zoomEnabled = enabled;
	}
	
    public void setPanEnabled(boolean enabled) {
        this.panEnabled = enabled;
    }
	
	public void zoomAt(float ratio, float viewX, float viewY) {
	    if (!zoomEnabled) {
            return;
        }
        
		float origRatio = state.getRatio();
		// setRatio returns the clamped ratio, so zoomRatio is the relative change actually
		// applied; notify is false so that zoom and offset produce a single notification below.
		float zoomRatio = (state.setRatio(ratio, false) - origRatio) / origRatio;
		// Shifts the offset so the content point under (viewX, viewY) stays in place: going from
		// ratio 1 to 2 with offset 100 and viewX 300 gives zoomRatio 1, a delta of -200 and a new
		// offset of -100, and content x 200 still maps to view x 300.
		float offsetX = (state.getOffsetX() - viewX) * zoomRatio;
		float offsetY = (state.getOffsetY() - viewY) * zoomRatio;
    	// The cast truncates toward zero, so any shift of less than one pixel is dropped.
    	if ((offsetX != 0) || (offsetY != 0)) {
    		int newOffsetX = (int) offsetX + state.getOffsetX();
    		int newOffsetY = (int) offsetY + state.getOffsetY();
    		state.setOffset(newOffsetX, newOffsetY, false);
    	}
    	// Sends one notification if either the ratio or the offset changed.
    	state.notifyIfChanged();
	}

	public void pan(float offsetX, float offsetY) {
	    if (!panEnabled) {
            return;
        }
	    
	    // A zero movement is skipped; the casts truncate, so a drag of under one pixel per call
	    // never moves the view.
	    if ((offsetX != 0) || (offsetY != 0)) {
			int newOffsetX = state.getOffsetX() + (int) offsetX;
			int newOffsetY = state.getOffsetY() + (int) offsetY;
			
			state.setOffset(newOffsetX, newOffsetY, true);
		}
	}

	/**
	 * The controller keeps its own copies of the margins and pushes all four each time, which
	 * re-clamps the current offset.
	 */
	public void setMarginLeft(int margin) {
		this.marginLeft = margin;
		state.setMargins(marginLeft, marginTop, marginRight, marginBottom);
	}
	
	public void setMarginTop(int margin) {
        this.marginTop = margin;
        state.setMargins(marginLeft, marginTop, marginRight, marginBottom);
    }

    public void setMarginRight(int margin) {
        this.marginRight = margin;
        state.setMargins(marginLeft, marginTop, marginRight, marginBottom);
    }

    public void setMarginBottom(int margin) {
        this.marginBottom = margin;
        state.setMargins(marginLeft, marginTop, marginRight, marginBottom);
    }

    /**
     * The state refits only when both the surface size and the video size are known.
     */
    public void reset() {
		state.initialize();
	}
    
    public int getMarginLeft() {
        return this.marginLeft;
    }

    public int getMarginTop() {
        return this.marginTop;
    }

    public int getMarginRight() {
        return this.marginRight;
    }

    public int getMarginBottom() {
        return this.marginBottom;
    }
    
    /**
     * Removes every observer already on the state, including ones added through addObserver,
     * before registering this one.
     */
    public void setObserver(Observer observer) {
		state.deleteObservers();
		state.addObserver(observer);
	}
	
	public void addObserver(Observer observer) {
		state.addObserver(observer);
	}
	
	public void removeObserver(Observer observer) {
		state.deleteObserver(observer);
	}
}
