/*
 * Scales the video to fit wholly inside the surface while keeping its aspect ratio, then centers
 * it; for example, a 1920x1080 surface and a 1280x1024 video give ratio 1.0547, a scaled width of
 * 1350, offsetX 285 and offsetY 0.
 */
package com.galsario.zoom;

public class DefaultZoomFitter implements ZoomFitter {
	private static final boolean DEBUG = BuildConfig.DEBUG;
	private static final String TAG = "ST-Zoom";
	
	@Override
	public void fit(ZoomState state, int surfaceWidth, int surfaceHeight, int videoWidth, int videoHeight) {
		float ratio = Math.min((float) surfaceWidth / videoWidth, (float) surfaceHeight / videoHeight);
		
		int offsetX = (surfaceWidth - (int) (videoWidth * ratio)) / 2;
		int offsetY = (surfaceHeight - (int) (videoHeight * ratio)) / 2;

		
		// The fitting ratio is also set as the minimum ratio.
		state.setMinRatio(ratio);
        // The minimum ratio must be set first, because setRatio clamps to it; against the default
        // floor of 1.0, a fit ratio of 0.5 would be raised to 1.
        state.setRatio(ratio, true);
		state.setOffset(offsetX, offsetY, true);
	}
}
