package com.galsario.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galsario.gesture.MultiTouchDetector.*;

/**
 * The gesture recognizer.  It runs a state machine for single-finger traffic
 * (tap, tap-move, double tap, double tap-move, long press) and hands traffic with
 * more than one pointer to <code>MultiTouchDetector</code> (two-finger tap, scroll
 * and zoom, three-finger tap and move).
 * <p>
 * How to use this class: set up <code>GestureListener</code>, <code>DoubleTapListener</code>
 * and the multi-touch listeners as necessary.
 */
public class GestureRecognizer implements View.OnTouchListener {
    private static final String TAG = "ST-Gesture";
    private static final boolean DEBUG = BuildConfig.DEBUG;
    private static final int MSG_LONG_PRESS = 0;
    private static final int MSG_DOUBLE_TAP_TIMEOUT = 1;
    /**
     * A long press fires TAP_TIMEOUT + LONG_PRESS_TIMEOUT ms after the down event's time. These
     * values are read once, when the class loads.
     */
    private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    private GestureListener gestureListener;
    /**
     * setGestureListener points these two at the same listener; the separate setters can then
     * override each one.
     */
    private GestureListener tapMoveListener;
    private GestureListener longPressListener;

    private DoubleTapListener doubleTapListener;
    private DoubleTapListener doubleTapMoveListener;
    private MultiTouchDetector multiTouchDetector;

    //Cache a couple of values
    private int touchSlopSquare;
    /**
     * Slops are stored squared so distance checks compare squared lengths without a square root.
     * For example, a slop of 8 is stored as 64.
     */
    private int doubleTapSlopSquare;
    /**
     * In pixels. A down closer than this to an edge sets that edge's flag.
     */
    private int edgeSlop;

    /**
     * Runs the long-press and double-tap-timeout messages on its looper's thread.
     */
    private GestureHandler handler;

    /**
     * Position at the previous move, used for the per-move dx and dy.
     */
    private float lastX;
    private float lastY;
    private boolean longPressEnabled = true;
    private boolean tapMoveEnabled = true;

    // set once multi-pointer traffic is seen, cleared on finger up or cancel
    private boolean multiTouch = false;
    /**
     * True from down until up or cancel. The double-tap timeout confirms a single tap only while
     * this is false.
     */
    private boolean isDown = false;
    /**
     * Once the long press has fired, moves and the up send no tap callbacks until the next down.
     */
    private boolean inLongPress = false;
    // the down event started near the top or bottom edge
    private boolean edgeTouch = false;

    /**
     * Mutually exclusive state for this FSM
     */
    private TouchState state = TouchState.DEFAULT;
    /**
     * Copy obtained on every down. It is still read after the up, by the long press and by the
     * single-tap confirmation.
     */
    private MotionEvent currentDownEvent;
    private MotionEvent previousUpEvent;

    /**
     * Constructor with handler
     * @param ctx
     * @param handler
     */
    public GestureRecognizer(Context ctx, Handler handler) {
        multiTouchDetector = new MultiTouchDetector(ctx);
        // Timeout messages run on the looper of the given handler.
        this.handler = new GestureHandler(handler);
        initSlops(ctx);
    }

    /**
     * Constructor
     * @param ctx
     */
    public GestureRecognizer(Context ctx) {
        multiTouchDetector = new MultiTouchDetector(ctx);
        // Binds to the calling thread's looper, so the constructing thread must have one.
        this.handler = new GestureHandler();
        initSlops(ctx);
    }

    /**
     * Set a gesture listener
     * @param listener
     */
    public void setGestureListener(GestureListener listener) {
        gestureListener = listener;
        // the same listener also receives tap-move and long press
        tapMoveListener = listener;
        longPressListener = listener;
    }

    /**
     * Set the listener to listen for tap-move only
     * @param listener
     */
    public void setTapListener(GestureListener listener) {
        // Overloaded with setTapListener(TapListener), which sets the two-finger tap instead;
        // passing null needs a cast.
        tapMoveListener = listener;
    }

    /**
     * Set the listener to listen for long press only
     * @param listener
     */
    public void setLongPressListener(GestureListener listener) {
        longPressListener = listener;
    }

    /**
     * Set a listener to listen for double tap
     * @param listener
     */
    public void setDoubleTapListener(DoubleTapListener listener) {
        doubleTapListener = listener;
    }

    /**
     * Set a listener to listen for double tap-move
     * @param listener
     */
    public void setDoubleTapMoveListener(DoubleTapListener listener) {
        doubleTapMoveListener = listener;
    }

    /**
     * Set a listener to listen for two-finger zoom / pinch
     * @param listener
     */
    public void setZoomListener(ZoomListener listener) {
        multiTouchDetector.setZoomListener(listener);
    }

    /**
     * Set listener for three-finger tap
     * @param listener
     */
    public void setThreePointerTapListener(TapListener listener) {
        multiTouchDetector.setThreePointerTapListener(listener);
    }

    /**
     * Set listener for two-finger tap
     * @param listener
     */
    public void setTapListener(TapListener listener) {
        multiTouchDetector.setTapListener(listener);
    }

    /**
     * Set listener for scroll start / scroll / scroll-end
     * @param listener
     */
    public void setScrollListener(ScrollListener listener) {
        multiTouchDetector.setScrollListener(listener);
    }

    /**
     * Set listener for scroll end
     * @param listener
     */
    public void setScrollEndListener(PointerMoveListener listener) {
        multiTouchDetector.setScrollEndListener(listener);
    }

    /**
     * Set listener for three-finger move
     * @param listener
     */
    public void setThreePointerMoveListener(PointerMoveListener listener) {
        multiTouchDetector.setThreePointerMoveListener(listener);
    }

    /**
     * Toggle on/off of long press
     * @param enabled
     */
    public void setLongPressEnabled(boolean enabled) {
        this.longPressEnabled = enabled;
    }

    /**
     * Toggle on/off of tap-move
     * @param enabled
     */
    public void setTapMoveEnabled(boolean enabled) {
        this.tapMoveEnabled = enabled;
    }

    /**
     * Wipe all the listeners
     */
    public void clearListeners() {
        // Enabled flags, the current state and any queued messages are left as they are.
        doubleTapListener = null;
        doubleTapMoveListener = null;
        gestureListener = null;
        longPressListener = null;
        tapMoveListener = null;
        multiTouchDetector.setZoomListener(null);
        multiTouchDetector.setThreePointerMoveListener(null);
        multiTouchDetector.setThreePointerTapListener(null);
        multiTouchDetector.setScrollEndListener(null);
        multiTouchDetector.setTapListener(null);
        multiTouchDetector.setScrollListener(null);
    }

    /**
     * Initialized slops into memory
     * @param ctx The context
     */
    private void initSlops(Context ctx) {
        // The configuration values are scaled to screen density, so they are in pixels.
        final ViewConfiguration configuration = ViewConfiguration.get(ctx);
        final int touchSlop = configuration.getScaledTouchSlop();
        final int doubleTapSlop = configuration.getScaledDoubleTapSlop();
        touchSlopSquare = touchSlop * touchSlop;
        doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    /**
     * The main state machine in this class.  Traffic with more than one pointer is
     * passed to the multi-touch detector while a tap is in progress; everything else
     * drives the single-finger states.
     * @param view The view of the event
     * @param ev The motion event
     * @return the multi-touch detector's result for multi-pointer traffic, true otherwise
     */
    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        boolean handled = false;
        boolean result = false;

        // Reached for multi-pointer events only when a second pointer lands during TAP_DOWN or
        // DOUBLE_TAP_DOWN, or after multi-touch has begun. A second finger during TAP_MOVE stays
        // on the single-finger path.
        final int action = ev.getActionMasked();

        // Multi-pointer traffic goes to the multi-touch detector
        if ((ev.getPointerCount() > 1) && (multiTouch || (state == TouchState.TAP_DOWN)
                || (state == TouchState.DOUBLE_TAP_DOWN))) {
            // cancel anything we got earlier
            multiTouch = true;
            // Drops the pending long press and the double-tap timeout, so this gesture produces no
            // single tap or long press.
            resetState();
            if (multiTouchDetector != null) {
                handled |= multiTouchDetector.handleEvent(ev);
            }
        } else {
            // multi touch stays on until finger up or cancel
            if (multiTouch && ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL))) {
                // This runs before the switch, so the final up still reaches ACTION_UP, which
                // delivers a pending two-finger tap.
                multiTouch = false;
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A new down always starts single-finger handling.
                    multiTouch = false;
                    // A timeout that is still queued means the previous tap ended within
                    // DOUBLE_TAP_TIMEOUT; this is required for a double tap.
                    boolean hadTapMessage = handler.hasMessages(MSG_DOUBLE_TAP_TIMEOUT);
                    if (hadTapMessage)
                        handler.removeMessages(MSG_DOUBLE_TAP_TIMEOUT);
                    state = TouchState.TAP_DOWN;
                    // Example: with edgeSlop 12 and view height 800, y = 795 gives 5 < 12, so
                    // EDGE_BOTTOM is set. The flags are written onto the caller's event.
                    int edgeType = 0;
                    if (ev.getY() < edgeSlop) {
                        edgeType |= MotionEvent.EDGE_TOP;
                    }
                    if (ev.getX() < edgeSlop) {
                        edgeType |= MotionEvent.EDGE_LEFT;
                    }
                    if (view != null) {
                        if (view.getHeight() - ev.getY() < edgeSlop) {
                            edgeType |= MotionEvent.EDGE_BOTTOM;
                        }
                        if (view.getWidth() - ev.getX() < edgeSlop) {
                            edgeType |= MotionEvent.EDGE_RIGHT;
                        }
                    }
                    ev.setEdgeFlags(edgeType);
                    // With no double-tap listener, a second down is no double-tap candidate: the
                    // tap whose window it cuts short is confirmed now, and it opens a new window,
                    // so its own tap is confirmed in turn.
                    if (hadTapMessage && doubleTapListener != null && currentDownEvent != null && previousUpEvent != null
                            && isDoubleTapCandidate(currentDownEvent, previousUpEvent, ev)) {
                        if (doubleTapListener != null) {
                            state = TouchState.DOUBLE_TAP_DOWN;
                            result |= doubleTapListener.onDoubleTapDown(ev);
                        }
                    } else {
                        if (hadTapMessage && doubleTapListener == null && gestureListener != null) {
                            result |= gestureListener.onSingleTapConfirmed(currentDownEvent);
                        }
                        // Opens a new double-tap window. If no down arrives before it expires,
                        // onSingleTapConfirmed fires.
                        handler.sendEmptyMessageDelayed(MSG_DOUBLE_TAP_TIMEOUT, DOUBLE_TAP_TIMEOUT);
                    }
                    // The copy is replaced only after the double-tap check, because that check
                    // compares against the previous down.
                    if (currentDownEvent != null)
                        currentDownEvent.recycle();
                    lastX = ev.getX();
                    lastY = ev.getY();
                    isDown = true;
                    inLongPress = false;
                    currentDownEvent = MotionEvent.obtain(ev);
                    // Only top and bottom count as an edge touch. Left and right flags are set on
                    // the event but do not affect tap-move.
                    edgeTouch = (((edgeType & MotionEvent.EDGE_TOP) > 0) || ((edgeType & MotionEvent.EDGE_BOTTOM) > 0));

                    // Any earlier long press is removed first, so at most one is queued. Its
                    // deadline is on the event-time clock; with 100 ms and 500 ms timeouts it
                    // fires 600 ms after the down.
                    if (longPressEnabled) {
                        handler.removeMessages(MSG_LONG_PRESS);
                        handler.sendEmptyMessageAtTime(MSG_LONG_PRESS, currentDownEvent.getEventTime() + TAP_TIMEOUT + LONG_PRESS_TIMEOUT);
                    }
                    // onTapDown is sent only for a plain first down, never for a double-tap down.
                    if (state == TouchState.TAP_DOWN) {
                        if (gestureListener != null) {
                            result |= gestureListener.onTapDown(ev);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // treated elsewhere, this is multi-touch
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // treated elsewhere, this is multi-touch
                    break;
                case MotionEvent.ACTION_CANCEL:
                    resetState();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // After a long press has fired, moves are ignored until the next down.
                    if (!inLongPress) {
                        if (currentDownEvent != null) {
                            // Truncated to int on each event, so fractions are lost; a move from
                            // 10.0 to 10.7 gives dx 0.
                            int dx = (int) (ev.getX() - lastX);
                            int dy = (int) (ev.getY() - lastY);
                            lastX = ev.getX();
                            lastY = ev.getY();
                            // The slop is measured from the down point, not from the last move.
                            // With slop 8, an offset of (6, 6) gives 72 > 64 and leaves the slop.
                            int dx1 = (int) (ev.getX() - currentDownEvent.getX());
                            int dy1 = (int) (ev.getY() - currentDownEvent.getY());
                            int distSq = dx1 * dx1 + dy1 * dy1;
                            // Leaving the slop cancels the long press and the double-tap timeout,
                            // so no single tap is confirmed after a drag.
                            if (distSq > touchSlopSquare) {
                                handler.removeMessages(MSG_DOUBLE_TAP_TIMEOUT);
                                handler.removeMessages(MSG_LONG_PRESS);
                            }
                            switch (state) {
                                case DOUBLE_TAP_DOWN:
                                    if (distSq > touchSlopSquare) {
                                        // The move that crosses the slop sends only
                                        // onDoubleTapMoveStart; onDoubleTapMove starts with the
                                        // next move.
                                        state = TouchState.DOUBLE_TAP_MOVE;
                                        if (doubleTapMoveListener != null) {
                                            result |= doubleTapMoveListener.onDoubleTapMoveStart(ev);
                                        }
                                    }
                                    break;
                                case DOUBLE_TAP_MOVE:
                                    if (doubleTapMoveListener != null) {
                                        result |= doubleTapMoveListener.onDoubleTapMove(ev, dx, dy);
                                    }
                                    break;
                                case TAP_DOWN:
                                    if (distSq > touchSlopSquare) {
                                        state = TouchState.TAP_MOVE;
                                        // An edge touch with tap-move disabled still enters
                                        // TAP_MOVE, so neither move callbacks nor a single tap
                                        // follow.
                                        if (!edgeTouch || tapMoveEnabled) {
                                            if (tapMoveListener != null) {
                                                result |= tapMoveListener.onTapMoveStart(ev);
                                            }
                                        }
                                    }
                                    break;
                                case TAP_MOVE:
                                    if (!edgeTouch || tapMoveEnabled) {
                                        if (tapMoveListener != null) {
                                            result |= tapMoveListener.onTapMove(ev, dx, dy);
                                        }
                                    }
                                    break;
                                case DEFAULT:
                                default:
                                    state = TouchState.DEFAULT;
                                    break;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A pending two-finger tap is delivered when the last finger lifts. State then
                    // goes to DEFAULT, so this up sends no single-finger callback.
                    if (multiTouchDetector.pendingTap != null) {
                        multiTouchDetector.pendingTap.run();
                        multiTouchDetector.pendingTap = null;
                        state = TouchState.DEFAULT;
                    }
                    // After a long press, the up sends no tap callback.
                    if (!inLongPress) {
                        switch (state) {
                            case DOUBLE_TAP_DOWN:
                                if (doubleTapListener != null) {
                                    result |= doubleTapListener.onDoubleTapUp(ev);
                                }
                                break;
                            case DOUBLE_TAP_MOVE:
                                if (doubleTapMoveListener != null) {
                                    result |= doubleTapMoveListener.onDoubleTapMoveEnd(ev);
                                }
                                break;
                            case TAP_DOWN:
                                if (gestureListener != null) {
                                    result |= gestureListener.onSingleTapUp(ev);
                                }
                                break;
                            case TAP_MOVE:
                                if (!edgeTouch || tapMoveEnabled) {
                                    if (tapMoveListener != null) {
                                        result |= tapMoveListener.onTapMoveEnd(ev);
                                    }
                                }
                                break;
                            case DEFAULT:
                                break;
                            default:
                                // do nothing
                                break;
                        }
                    }
                    // Kept for the next down's double-tap check, and replaced even after a long
                    // press.
                    if (previousUpEvent != null)
                        previousUpEvent.recycle();
                    previousUpEvent = MotionEvent.obtain(ev);
                    state = TouchState.DEFAULT;
                    inLongPress = false;
                    isDown = false;
                    // The double-tap timeout is left queued, so it can still confirm a single tap
                    // or allow a double tap on the next down.
                    handler.removeMessages(MSG_LONG_PRESS);
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    // not handled
                    break;
                case MotionEvent.ACTION_SCROLL:
                    // not handled
                    break;
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Cancel pending messages and go back to the default state
     */
    private void resetState() {
        // multiTouch and the stored events are not touched here.
        handler.removeMessages(MSG_DOUBLE_TAP_TIMEOUT);
        handler.removeMessages(MSG_LONG_PRESS);
        isDown = false;
        state = TouchState.DEFAULT;
        inLongPress = false;
    }

    /**
     * Whether the second down is close enough in time and place to the first down
     * to make a double-tap
     * @param firstDown
     * @param firstUp
     * @param secondDown
     * @return true for a double-tap
     */
    private boolean isDoubleTapCandidate(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
        // Time is measured from down to down. Example: with doubleTapSlop 100 (square 10000),
        // downs at (100,100) and (160,170) give 3600 + 4900 = 8500 < 10000, which counts as a
        // double tap. Coordinates are truncated to int before subtracting.
        boolean result = false;
        long dt = secondDown.getEventTime() - firstDown.getEventTime();
        if (dt <= DOUBLE_TAP_TIMEOUT) {
            int dx = (int) firstDown.getX() - (int) secondDown.getX();
            int dy = (int) firstDown.getY() - (int) secondDown.getY();
            if ((dx * dx + dy * dy) < doubleTapSlopSquare) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Runs on the handler's thread. It sets inLongPress and removes the double-tap timeout, so no
     * single tap is confirmed for this press.
     */
    private void dispatchLongPress() {
        inLongPress = true;
        handler.removeMessages(MSG_DOUBLE_TAP_TIMEOUT);
        if (longPressListener != null) {
            longPressListener.onLongPress(currentDownEvent);
        }
    }

    private class GestureHandler extends Handler {
        GestureHandler() {
            super();
        }

        GestureHandler(Handler handler) {
            super(handler.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LONG_PRESS:
                    dispatchLongPress();
                    break;
                case MSG_DOUBLE_TAP_TIMEOUT:
                    // A finger still held when the timeout expires produces no confirmation.
                    if (gestureListener != null) {
                        if (!isDown) {
                            // no second tap came within the double-tap timeout
                            gestureListener.onSingleTapConfirmed(currentDownEvent);
                        }
                    }
                    break;
                default:
                    // Only MSG_LONG_PRESS and MSG_DOUBLE_TAP_TIMEOUT are ever sent.
                    throw new RuntimeException("Unknown message " + msg); //never
            }
        }
    }

    /**
     * States of the single-finger state machine.
     */
    private enum TouchState {
        /**
         * DEFAULT is idle; the tap states are entered only by a single-finger down.
         */
        DEFAULT(),
        TAP_DOWN,
        TAP_MOVE,
        DOUBLE_TAP_DOWN,
        DOUBLE_TAP_MOVE
    }

    public interface GestureListener {
        public boolean onTapDown(MotionEvent event);
        public boolean onTapMove(MotionEvent event, int dx, int dy);
        public boolean onSingleTapUp(MotionEvent event);
        public boolean onTapMoveStart(MotionEvent event);
        public boolean onTapMoveEnd(MotionEvent event);
        public boolean onSingleTapConfirmed(MotionEvent event);
        public boolean onLongPress(MotionEvent event);
    }

    /**
     * No-op adapter that returns false from every callback; override only the ones needed.
     */
    public static class SimpleGestureListener implements GestureListener {

        @Override
        public boolean onTapDown(MotionEvent event) { return false; }

        @Override
        public boolean onTapMove(MotionEvent event, int dx, int dy) { return false; }

        @Override
        public boolean onSingleTapUp(MotionEvent event) { return false; }

        @Override
        public boolean onTapMoveStart(MotionEvent event) { return false; }

        @Override
        public boolean onTapMoveEnd(MotionEvent event) { return false; }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) { return false; }

        @Override
        public boolean onLongPress(MotionEvent event) { return false; }

    }

    /**
     * Order: onDoubleTapDown, then either onDoubleTapUp, or onDoubleTapMoveStart, onDoubleTapMove
     * and onDoubleTapMoveEnd.
     */
    public interface DoubleTapListener {

        public boolean onDoubleTapDown(MotionEvent event);

        public boolean onDoubleTapUp(MotionEvent event);

        public boolean onDoubleTapMove(MotionEvent event, int dx, int dy);

        public boolean onDoubleTapMoveStart(MotionEvent event);

        public boolean onDoubleTapMoveEnd(MotionEvent event);

    }

    /**
     * No-op adapter that returns false from every callback.
     */
    public static class SimpleDoubleTapListener implements DoubleTapListener {

        @Override
        public boolean onDoubleTapDown(MotionEvent event) { return false; }

        @Override
        public boolean onDoubleTapUp(MotionEvent event) { return false; }

        @Override
        public boolean onDoubleTapMove(MotionEvent event, int dx, int dy) { return false; }

        @Override
        public boolean onDoubleTapMoveStart(MotionEvent event) { return false; }

        @Override
        public boolean onDoubleTapMoveEnd(MotionEvent event) { return false; }

    }
}
