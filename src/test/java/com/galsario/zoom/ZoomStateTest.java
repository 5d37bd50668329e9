package com.galsario.zoom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The zoom ratio stays between the fitted minimum and 10, and the offset keeps the video within
 * reach of the surface.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoomStateTest {

    @Test
    public void ratioIsClampedBetweenTheFittedMinimumAndTen() {
        ZoomState state = new ZoomState(new DefaultZoomFitter());
        state.setSurfaceSize(1920, 1080);
        state.setVideoSize(1280, 1024);
        float fitted = 1080f / 1024;
        assertEquals(fitted, state.getRatio(), 0.0001);
        assertEquals(285, state.getOffsetX());

        assertEquals(fitted, state.setRatio(0.5f, true), 0.0001);
        assertEquals(10f, state.setRatio(25f, true), 0.0001);
        assertEquals(3f, state.setRatio(3f, true), 0.0001);
    }

    @Test
    public void offsetStaysWithinTheRoomTheScaledVideoLeaves() {
        ZoomState state = new ZoomState(new DefaultZoomFitter());
        state.setSurfaceSize(1000, 500);
        state.setVideoSize(1000, 500);

        // Zoomed 2x the video overflows by 1000 x 500, which the offset may pan across.
        state.setRatio(2f, false);
        state.setOffset(-300, -200, false);
        assertEquals(-300, state.getOffsetX());
        assertEquals(-200, state.getOffsetY());
        state.setOffset(-5000, 5000, false);
        assertEquals(-1000, state.getOffsetX());
        assertEquals(0, state.getOffsetY());

        // A left margin lets the video's left edge stay that far in; y keeps its bounds.
        state.setMargins(50, 0, 0, 0);
        state.setOffset(100, 100, false);
        assertEquals(50, state.getOffsetX());
        assertEquals(0, state.getOffsetY());
        state.setMargins(0, 0, 0, 0);

        // Unzoomed there is no room: the video stays put.
        state.setRatio(1f, false);
        state.setOffset(40, -40, false);
        assertEquals(0, state.getOffsetX());
        assertEquals(0, state.getOffsetY());
    }
}
