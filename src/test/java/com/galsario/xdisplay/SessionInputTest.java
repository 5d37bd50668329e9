/*
 * Feeds synthetic touch and mouse MotionEvents to the session layout and compares the mouse events
 * ShadowAppJNI records with expected x,y:code strings. touch builds each multi-pointer event,
 * finger wraps it as touchscreen input, and pointer packs a pointer index into a pointer-down or
 * pointer-up action. received and events render both sides in the same format, so one list compare
 * checks both order and values. Results of single-finger gestures are read only after the
 * double-tap timeout has passed. The texture test sets sizes on the activity's zoom controller
 * directly and reads its zoom state back.
 */
package com.galsario.xdisplay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galsario.xdisplay.host.ShadowAppJNI;
import com.galsario.xdisplay.wired.pro.R;
import com.galsario.zoom.ZoomController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Touches on the session screen reach the computer as mouse input, and move the view.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionInputTest {
    /**
     * Codes as ShadowAppJNI records them in the third slot of each mouse event. WHEEL carries the
     * scroll in its x,y pair, as the swipe test's 0,-30 shows.
     */
    private static final int PRESS = 5;
    private static final int RELEASE = 6;
    private static final int RIGHT_PRESS = 8;
    private static final int RIGHT_RELEASE = 9;
    private static final int MOVE = 10;
    private static final int WHEEL = 0x0B;

    /**
     * Replaced by reopen, which also refreshes layout, so later events reach the new screen.
     */
    private TestSession session;
    private View layout;
    /**
     * Kept from the last ACTION_DOWN, so every later event of a gesture carries the same down
     * time.
     */
    private long downTime;

    @Before
    public void setUp() {
        session = new TestSession(true);
        layout = session.activity.findViewById(R.id.session_parent);
    }

    private void touch(int action, int source, int buttonState, float... xy) {
        // xy holds one x,y pair per pointer, and pointer ids equal their index. For example, four
        // floats make a two-pointer event.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Times come from the Robolectric clock, which wait advances, so event times and timeouts
        // agree.
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // The fixed arguments are metaState 0, x and y precision 1, deviceId 0, edgeFlags 0 and
        // flags 0.
        MotionEvent event = MotionEvent.obtain(downTime, now, action, count, properties, coords, 0, buttonState,
                1, 1, 0, 0, source, 0);
        // A hover move is not a touch event, so it goes through dispatchGenericMotionEvent.
        if (action == MotionEvent.ACTION_HOVER_MOVE) {
            layout.dispatchGenericMotionEvent(event);
        } else {
            layout.dispatchTouchEvent(event);
        }
        event.recycle();
    }

    private void finger(int action, float... xy) {
        touch(action, InputDevice.SOURCE_TOUCHSCREEN, 0, xy);
    }

    private static int pointer(int action, int index) {
        // For example, a pointer-down action (5) for index 1 gives 5 | (1 << 8) = 261.
        return action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    private void tap(float x, float y) {
        finger(MotionEvent.ACTION_DOWN, x, y);
        finger(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Ends the session and the server as a user would, then opens a session in the given mode.
     */
    private void reopen(boolean compatibleMode) {
        // Disconnects first, then stops the server, and idles so both take effect before the new
        // TestSession opens.
        ShadowAppJNI.disconnect();
        session.service.stopServer();
        Loopers.idle(session.service);
        session = new TestSession(compatibleMode);
        layout = session.activity.findViewById(R.id.session_parent);
    }

    /**
     * Fingers spreading apart: the pinch is recognised 300 apart and measured from there.
     */
    private void pinchApart() {
        finger(MotionEvent.ACTION_DOWN, 100, 200);
        // The fingers start 200 apart, then move to 300 and 400 apart, so the zoom is measured
        // over 300 to 400.
        finger(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 100, 200, 300, 200);
        finger(MotionEvent.ACTION_MOVE, 50, 200, 350, 200);
        finger(MotionEvent.ACTION_MOVE, 0, 200, 400, 200);
        finger(pointer(MotionEvent.ACTION_POINTER_UP, 1), 0, 200, 400, 200);
        finger(MotionEvent.ACTION_UP, 0, 200);
        // Waiting past the double-tap timeout lets any tap handling left from the lift expire.
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
    }

    /**
     * Three fingers land, move 30 px right together and lift.
     */
    private void panThirtyRight() {
        finger(MotionEvent.ACTION_DOWN, 100, 300);
        finger(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 100, 300, 150, 300);
        finger(pointer(MotionEvent.ACTION_POINTER_DOWN, 2), 100, 300, 150, 300, 200, 300);
        finger(MotionEvent.ACTION_MOVE, 130, 300, 180, 300, 230, 300);
        // Fingers lift highest index first, and each lift lists only the pointers still down.
        finger(pointer(MotionEvent.ACTION_POINTER_UP, 2), 130, 300, 180, 300, 230, 300);
        finger(pointer(MotionEvent.ACTION_POINTER_UP, 1), 130, 300, 180, 300);
        finger(MotionEvent.ACTION_UP, 130, 300);
    }

    private static void wait(int millis) {
        // Advances the main looper's clock, which runs delayed gesture callbacks that come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> received() {
        List<String> events = new ArrayList<String>();
        for (int[] event : ShadowAppJNI.getMouseEvents()) {
            // A recorded event {100,150,5} becomes 100,150:5.
            events.add(event[0] + "," + event[1] + ":" + event[2]);
        }
        return events;
    }

    private static List<String> events(Object... xyCode) {
        List<String> events = new ArrayList<String>();
        for (int i = 0; i < xyCode.length; i += 3) {
            // Takes flat triples of x, y and code.
            events.add(xyCode[i] + "," + xyCode[i + 1] + ":" + xyCode[i + 2]);
        }
        return events;
    }

    @Test
    public void tapSendsPressAndReleaseAtTheTapPoint() {
        tap(100, 150);
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        assertEquals(events(100, 150, PRESS, 100, 150, RELEASE), received());
    }

    @Test
    public void longPressSendsTheRightButton() {
        finger(MotionEvent.ACTION_DOWN, 60, 70);
        // Held past the tap and long-press timeouts together, so the press counts as long and the
        // right-button codes are sent at the press point.
        wait(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 10);
        finger(MotionEvent.ACTION_UP, 60, 70);
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        assertEquals(events(60, 70, RIGHT_PRESS, 60, 70, RIGHT_RELEASE), received());
    }

    @Test
    public void doubleTapSendsTwoClicks() {
        tap(100, 150);
        wait(100);
        tap(104, 152);
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        // Both clicks are reported at the second tap's point, 104,152, not at the first tap's
        // point.
        assertEquals(events(104, 152, PRESS, 104, 152, RELEASE, 104, 152, PRESS, 104, 152, RELEASE), received());
    }

    @Test
    public void twoFingerVerticalSwipeSendsAWheelEvent() {
        finger(MotionEvent.ACTION_DOWN, 100, 100);
        finger(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 100, 100, 200, 100);
        finger(MotionEvent.ACTION_MOVE, 100, 130, 200, 130);
        finger(pointer(MotionEvent.ACTION_POINTER_UP, 1), 100, 130, 200, 130);
        finger(MotionEvent.ACTION_UP, 100, 130);
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        // Both fingers moving down 30 give one wheel event with x 0 and y -30, the opposite sign
        // to the finger movement.
        assertEquals(events(0, -30, WHEEL), received());
    }

    @Test
    public void textureModePinchZoomsAndThreeFingersPanTheViewUntilACompatibleSession() {
        reopen(false);
        // The GL view's renderer reports its surface and video sizes to the zoom controller.
        ZoomController zoom = ReflectionHelpers.getField(session.activity, "zoomControl");
        // Surface and video are set the same size, so the unzoomed picture fills the surface.
        zoom.setSurfaceSize(320, 470);
        zoom.setVideoSize(320, 470);

        // 400 apart gives zoom level 1 + 1.5 * log2(400 / 300).
        pinchApart();
        float ratio = zoom.getState().getRatio();
        // Worked: log2(400/300) is about 0.415, so the ratio is about 1 + 0.623 = 1.623.
        assertEquals(1 + 1.5 * Math.log(400.0 / 300.0) / Math.log(2), ratio, 0.001);

        // A tap lands on the content point under the finger.
        int offsetX = zoom.getState().getOffsetX();
        tap(160, 200);
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        // The content x is the screen x minus the offset, divided by the ratio and truncated by
        // the int cast.
        int contentX = (int) ((160 - offsetX) / ratio);

        // Three fingers moving 30 px right move the content with them.
        panThirtyRight();
        assertEquals(offsetX + 30, zoom.getState().getOffsetX());

        List<String> sent = received();
        // Only the tap's press and release are sent; the pinch and pan send nothing.
        assertEquals(2, sent.size());
        assertEquals(contentX + "," + (int) ((200 - zoom.getState().getOffsetY()) / ratio) + ":" + PRESS, sent.get(0));

        // The next session, in compatible mode, draws unzoomed and maps taps one to one.
        reopen(true);
        tap(160, 235);
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        // Events from the earlier session stay recorded, so the new tap is items 2 and 3.
        assertEquals(events(160, 235, PRESS, 160, 235, RELEASE), received().subList(2, 4));
    }

    @Test
    public void compatibleModeIgnoresPinchAndPanSoTapsMapOneToOne() {
        // The same gestures as in the texture test, but here they must send nothing and leave the
        // view unzoomed.
        pinchApart();
        panThirtyRight();
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        tap(160, 235);
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        assertEquals(events(160, 235, PRESS, 160, 235, RELEASE), received());
    }

    @Test
    public void mouseButtonsAreSentWithTheirCodes() {
        // The button state picks the code: primary gives PRESS and RELEASE, and secondary gives
        // the right-button pair.
        touch(MotionEvent.ACTION_DOWN, InputDevice.SOURCE_MOUSE, MotionEvent.BUTTON_PRIMARY, 40, 50);
        touch(MotionEvent.ACTION_UP, InputDevice.SOURCE_MOUSE, 0, 40, 50);
        touch(MotionEvent.ACTION_DOWN, InputDevice.SOURCE_MOUSE, MotionEvent.BUTTON_SECONDARY, 41, 51);
        touch(MotionEvent.ACTION_UP, InputDevice.SOURCE_MOUSE, 0, 41, 51);
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        assertEquals(events(40, 50, PRESS, 40, 50, RELEASE, 41, 51, RIGHT_PRESS, 41, 51, RIGHT_RELEASE), received());
    }

    @Test
    public void mouseMovingWithNoButtonSendsMoves() {
        touch(MotionEvent.ACTION_HOVER_MOVE, InputDevice.SOURCE_MOUSE, 0, 70, 80);
        // No wait is needed, because a hover move is recorded at once.
        assertEquals(events(70, 80, MOVE), received());
    }

    @Test
    public void movingPastTheSlopDragsInsteadOfTapping() {
        // A move of half the slop still counts as a tap, while moving twice the slop starts a
        // drag.
        int slop = ViewConfiguration.get(session.activity).getScaledTouchSlop();
        finger(MotionEvent.ACTION_DOWN, 100, 100);
        finger(MotionEvent.ACTION_MOVE, 100 + slop / 2, 100);
        finger(MotionEvent.ACTION_UP, 100 + slop / 2, 100);
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        assertEquals(events(100, 100, PRESS, 100, 100, RELEASE), received());

        finger(MotionEvent.ACTION_DOWN, 100, 100);
        finger(MotionEvent.ACTION_MOVE, 100 + 2 * slop, 100);
        finger(MotionEvent.ACTION_MOVE, 100 + 3 * slop, 100);
        // Holding past the long-press time after the drag has started must not turn it into a
        // right press.
        wait(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 10);
        finger(MotionEvent.ACTION_UP, 100 + 3 * slop, 100);
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        // The drag presses at the down point, moves, and releases; no tap and no long press.
        assertEquals(events(100, 100, PRESS, 100, 100, RELEASE,
                100, 100, PRESS, 100 + 3 * slop, 100, MOVE, 100 + 3 * slop, 100, RELEASE), received());
    }

    @Test
    public void secondTapAfterTheDoubleTapWindowIsASecondTap() {
        tap(100, 150);
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        tap(100, 150);
        wait(ViewConfiguration.getDoubleTapTimeout() + 10);
        assertEquals(events(100, 150, PRESS, 100, 150, RELEASE, 100, 150, PRESS, 100, 150, RELEASE), received());
    }
}
