package com.galsario.zoom;

/**
 * Interface for objects which fit the video content to the display surface
 * by filling in a ZoomState.
 */
public interface ZoomFitter {

	/**
	 * 
	 * @param state The ZoomState object to fill with the fitting parameters.
	 * @param surfaceWidth The surface width.
	 * @param surfaceHeight The surface height.
	 * @param videoWidth The video width.
	 * @param videoHeight The video height.
	 */
	public void fit(ZoomState state, int surfaceWidth, int surfaceHeight, int videoWidth, int videoHeight);
}
