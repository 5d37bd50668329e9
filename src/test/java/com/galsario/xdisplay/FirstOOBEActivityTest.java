/*
 * Drives the first-run screens through their two-page pager and checks the page indicator dots,
 * back navigation, and what accepting or declining the terms stores and starts.
 */
package com.galsario.xdisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galsario.xdisplay.preference.AppPreferences;
import com.galsario.xdisplay.wired.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first-run screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstOOBEActivityTest {
    private FirstOOBEActivity activity;
    private ViewPager pager;
    private ViewGroup dots;
    /**
     * Built on the application, to read back the choices the activity stores.
     */
    private AppPreferences prefs;

    @Before
    public void setUp() {
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FirstOOBEActivity.class).setup().get();
        pager = activity.findViewById(R.id.oobe_view_pager);
        dots = activity.findViewById(R.id.oobe_indicator_layout);
    }

    /**
     * Sends down, move and up 10 ms apart across the pager's mid height, then idles the main
     * looper so the page settles before assertions.
     */
    private void swipe(float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float[] xs = {fromX, (fromX + toX) / 2, toX};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + 10 * i, actions[i], xs[i], y, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void termsPage() {
        // A right-to-left swipe over 60% of the width moves to the second page.
        swipe(pager.getWidth() * 0.8f, pager.getWidth() * 0.2f);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void titlePageThenSwipeAndBackBetweenThePages() {
        TextView title = activity.findViewById(R.id.oobe_2nd_title);
        assertEquals("Welcome to X Display", title.getText().toString());
        assertEquals(2, dots.getChildCount());
        // Two dots, one per page; only the current page's dot is enabled.
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());

        termsPage();
        assertTrue(activity.findViewById(R.id.oobe_checkbox).isShown());
        assertFalse(dots.getChildAt(0).isEnabled());
        assertTrue(dots.getChildAt(1).isEnabled());

        // Back from the second page returns to the first instead of finishing the activity.
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(activity.isFinishing());

        // Setting the page directly also moves the enabled dot.
        pager.setCurrentItem(1);
        assertTrue(dots.getChildAt(1).isEnabled());
    }

    @Test
    public void acceptStoresTheChoicesAndOpensTheMainScreen() {
        termsPage();
        ((CheckBox) activity.findViewById(R.id.oobe_checkbox)).performClick();
        // One click on the checkbox leaves tracking off.
        assertFalse(prefs.isTracking());

        // Accepting clears the first-run flag, starts MainActivity and finishes.
        activity.findViewById(R.id.oobe_button2).performClick();
        assertFalse(prefs.isFirstRun());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineClosesWithoutStoringAnything() {
        termsPage();
        // Declining finishes with the first-run flag still set and no activity started.
        activity.findViewById(R.id.oobe_button1).performClick();
        assertTrue(prefs.isFirstRun());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
