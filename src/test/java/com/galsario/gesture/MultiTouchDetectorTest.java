/*
 * Drives MultiTouchDetector with synthetic two-finger events and records, in order, which listener
 * calls it makes. gesture plays a fixed sequence of down, one move and a lift. classify reduces
 * that record to the first direction or ZOOM. The tests check both the classification and the
 * order of start, update and end.
 */
package com.galsario.gesture;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.galsario.gesture.MultiTouchDetector.Direction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How two moving fingers are told apart: a scroll in one of four directions, a pinch, or not yet
 * known.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiTouchDetectorTest {

    /**
     * Builds an event with pointer ids 0 and 1 at the given points; x and y precision are 1 and
     * every other field is 0, including the times.
     */
    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        properties[1].id = 1;
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Puts two fingers down at (100, 100) and (200, 100), moves them once by the given amounts,
     * lifts one, and returns the listener calls that the detector made of it.
     */
    private static List<String> gesture(float dx0, float dy0, float dx1, float dy1) {
        // Each listener call appends one entry, so the list shows the order of calls.
        final List<String> seen = new ArrayList<String>();
        MultiTouchDetector detector = new MultiTouchDetector(RuntimeEnvironment.getApplication());
        detector.setScrollListener(new MultiTouchDetector.ScrollListener() {
            public void onScrollStart(MotionEvent ev) {
                seen.add("scroll start");
            }

            public void onScroll(MotionEvent ev, float dx, float dy, Direction dir) {
                seen.add(dir.name());
            }

            public void onScrollEnd(MotionEvent ev) {
                seen.add("scroll end");
            }
        });
        detector.setZoomListener(new MultiTouchDetector.ZoomListener() {
            public void onZoomStart(MotionEvent ev) {
                seen.add("zoom start");
            }

            public void onZoom(MotionEvent ev, float zoom) {
                seen.add("ZOOM");
            }

            public void onZoomEnd(MotionEvent ev) {
                seen.add("zoom end");
            }
        });
        // Pointer index 1 is shifted into the action bits, as for a real second finger going down.
        detector.handleEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 200, 100));
        detector.handleEvent(twoFingers(MotionEvent.ACTION_MOVE, 100 + dx0, 100 + dy0, 200 + dx1, 100 + dy1));
        // Lifting that second finger ends whatever gesture was recognised.
        detector.handleEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100 + dx0, 100 + dy0, 200 + dx1, 100 + dy1));
        return seen;
    }

    private static String classify(float dx0, float dy0, float dx1, float dy1) {
        List<String> seen = gesture(dx0, dy0, dx1, dy1);
        // The entry after the start entry is the first direction or ZOOM. For example, moving both
        // fingers 40 down yields scroll start, UP, scroll end, so UP. No entries means nothing was
        // recognised.
        return seen.isEmpty() ? "UNKNOWN" : seen.get(1);
    }

    @Test
    public void fingersMovingTogetherScrollAlongTheLargerAxisAndOpposedFingersPinch() {
        // Screen y grows downward; fingers moving down give UP.
        assertEquals("UP", classify(0, 40, 0, 40));
        assertEquals("DOWN", classify(0, -40, 0, -40));
        // Here x moves 40 and y only 5, so the larger x axis decides.
        assertEquals("RIGHT", classify(40, 5, 40, 5));
        assertEquals("LEFT", classify(-40, 5, -40, 5));
        // Fingers moving apart or together along x read as a pinch either way.
        assertEquals("ZOOM", classify(-40, 0, 40, 0));
        assertEquals("ZOOM", classify(40, 0, -40, 0));
        // One finger that has not moved leaves the gesture undecided.
        assertEquals("UNKNOWN", classify(0, 0, 0, 60));
    }

    @Test
    public void aScrollOrPinchStartsWhenItIsRecognisedAndEndsWhenAFingerLifts() {
        assertEquals(asList("zoom start", "ZOOM", "zoom end"), gesture(-40, 0, 40, 0));
        assertEquals(asList("scroll start", "UP", "scroll end"), gesture(0, 40, 0, 40));
    }
}
