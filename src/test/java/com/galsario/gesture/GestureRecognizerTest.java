/*
 * Checks that two quick taps are not merged when there is no double tap listener: each one is
 * confirmed as a single tap once the double tap timeout has passed.
 */
package com.galsario.gesture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The single-finger state machine with only a gesture listener set.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureRecognizerTest {
    private int confirmed;

    /**
     * A down and an up at the same point 50 ms apart, then 100 ms of main-looper time, so the
     * second tap comes well inside the double tap timeout.
     */
    private void tap(GestureRecognizer recognizer) {
        long now = SystemClock.uptimeMillis();
        recognizer.onTouch(null, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
        recognizer.onTouch(null, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 150, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void quickTapsWithNoDoubleTapListenerAreStillConfirmed() {
        GestureRecognizer recognizer = new GestureRecognizer(RuntimeEnvironment.getApplication());
        recognizer.setGestureListener(new GestureRecognizer.SimpleGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                confirmed++;
                return true;
            }
        });
        tap(recognizer);
        tap(recognizer);
        // Runs past the double tap timeout so that delayed confirmations fire before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
        assertEquals(2, confirmed);
    }
}
