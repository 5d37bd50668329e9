/*
 * Recognises two- and three-finger gestures from MotionEvents passed to handleEvent one at a time,
 * keeping one State value across calls. With two pointers, the second pointer's down event is
 * copied as a baseline; moving either pointer beyond the touch slop leaves the down state, then
 * classifyDirection compares the baseline with the current event to pick zoom or scroll, which
 * stays fixed until a pointer lifts. A two-finger tap is not delivered at once but stored in
 * pendingTap, which GestureRecognizer runs and clears on the last finger's ACTION_UP. Three
 * pointers give a tap or move only if the first two had not yet moved.
 */
package com.galsario.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MultiTouchDetector {
    private static final String TAG = "ST-Gesture";
    private static final boolean DEBUG = BuildConfig.DEBUG;
    /**
     * The raw slop is compared with the change in pointer span in classifyDirection; its square is
     * compared with squared displacements so no square root is needed.
     */
    private final int touchSlop;
    private final int touchSlopSquare;
    /**
     * Gesture phase kept between calls; any two-pointer POINTER_UP, a three-pointer POINTER_UP
     * from a three-pointer state, or any four-pointer event returns it to DEFAULT.
     */
    private State state = State.DEFAULT;
    /**
     * Positions from the previous event: two-pointer events update all four at the end of
     * handleEvent, three-pointer events update only pointer 0, so scroll and three-finger deltas
     * are measured between consecutive events.
     */
    private float lastX0;
    private float lastY0;
    private float lastX1;
    private float lastY1;

    private float initialSpan = 100; // replaced by the pointer span when a zoom starts
    /**
     * Copy taken when the second pointer lands, recycled before being replaced; it is the baseline
     * for the slop test and classifyDirection, and two-pointer moves are ignored while it is null.
     */
    private MotionEvent twoPointerDownEvent;
    /**
     * Baseline copy for the three-pointer slop test, taken when the third pointer lands or,
     * failing that, on the first three-pointer move.
     */
    private MotionEvent threePointerDownEvent;

    private ZoomListener zoomListener;
    private PointerMoveListener threePointerMoveListener;
    private PointerMoveListener scrollEndListener;
    private ScrollListener scrollListener;
    /**
     * Set on every move while in TWO_POINTERS_MOVE and passed to onScroll; once a scroll has
     * started it is not reclassified, so every onScroll of one gesture carries the direction
     * chosen at its start.
     */
    private Direction direction;

    private TapListener tapListener;
    private TapListener threePointerTapListener;

    // two-finger tap waiting to be delivered on the final finger up
    Runnable pendingTap;

    /**
     * THREE_POINTERS_DOWN is entered only from TWO_POINTERS_DOWN, so a third finger added after
     * the first two moved beyond the slop leaves the state unchanged and the three-pointer branch
     * reports nothing.
     */
    private enum State {
        DEFAULT,
        TWO_POINTERS_DOWN,
        TWO_POINTERS_MOVE,
        TWO_POINTERS_ZOOM_MOVE,
        TWO_POINTERS_SCROLL_MOVE,
        THREE_POINTERS_DOWN,
        THREE_POINTERS_MOVE
    }

    /**
     * The slop comes from the context's ViewConfiguration, so it is scaled to the screen density.
     */
    public MultiTouchDetector(Context ctx) {
        final ViewConfiguration configuration = ViewConfiguration.get(ctx);
        touchSlop = configuration.getScaledTouchSlop();
        touchSlopSquare = touchSlop * touchSlop;
    }

    public void setTapListener(TapListener listener) {
        tapListener = listener;
    }

    public void setThreePointerTapListener(TapListener listener) {
        threePointerTapListener = listener;
    }

    public void setZoomListener(ZoomListener listener) {
        zoomListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setScrollEndListener(PointerMoveListener listener) {
        scrollEndListener = listener;
    }

    public void setThreePointerMoveListener(PointerMoveListener listener) {
        threePointerMoveListener = listener;
    }

    /**
     * Returns true for events with two or three pointers; one, four or more pointers return false,
     * and four also reset the state. The pointer count includes a pointer that is lifting in its
     * POINTER_UP event, so a count of 2 there means one of two fingers is going up.
     */
    public boolean handleEvent(MotionEvent ev) {
        boolean handled = false;

        int pointerCount = ev.getPointerCount();
        int actionMasked = ev.getActionMasked();
        float x0 = ev.getX(0);
        float y0 = ev.getY(0);
        switch (pointerCount) {
            default:
                break;
            case 2:
                handled = true;
                float x1 = ev.getX(1);
                float y1 = ev.getY(1);
                switch (actionMasked) {
                    // With two pointers, POINTER_DOWN means the second finger just landed: it
                    // starts a new two-pointer gesture from a fresh baseline, whatever the state
                    // was.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        state = State.TWO_POINTERS_DOWN;
                        lastX0 = x0;
                        lastY0 = y0;
                        lastX1 = x1;
                        lastY1 = y1;

                        if (twoPointerDownEvent != null)
                            twoPointerDownEvent.recycle();
                        twoPointerDownEvent = MotionEvent.obtain(ev);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        switch (state) {
                            // A tap is only possible if neither finger crossed the slop. The
                            // runnable captures a copy of this lift event and is not run here; the
                            // caller runs and clears it on the final ACTION_UP, and it is dropped
                            // if a new two-pointer gesture moves beyond the slop before then.
                            case TWO_POINTERS_DOWN:
                                if (tapListener != null) {
                                    final MotionEvent downEvent = MotionEvent.obtain(ev);
                                    pendingTap = new Runnable() {
                                        @Override
                                        public void run() {
                                            tapListener.onTap(downEvent);
                                        }
                                    };
                                }
                                break;
                            case TWO_POINTERS_ZOOM_MOVE:
                                if (zoomListener != null)
                                    zoomListener.onZoomEnd(ev);
                                break;
                            // onScrollEnd goes to the scroll listener when one is set;
                            // scrollEndListener gets onPointerEnd only when none is.
                            case TWO_POINTERS_SCROLL_MOVE:
                                if (scrollListener != null)
                                    scrollListener.onScrollEnd(ev);
                                else if (scrollEndListener != null)
                                    scrollEndListener.onPointerEnd(ev);
                                break;
                        }
                        // Any two-pointer lift ends the gesture, so the finger left down produces
                        // no further zoom or scroll events.
                        state = State.DEFAULT;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (twoPointerDownEvent != null) {
                            float dx0 = lastX0 - x0;
                            float dx1 = lastX1 - x1;
                            float dy0 = lastY0 - y0;
                            float dy1 = lastY1 - y1;
                            // Displacement of each pointer from the baseline, not from the
                            // previous event, so slow movement still adds up until it crosses the
                            // slop.
                            float dDx0 = ev.getX(0) - twoPointerDownEvent.getX(0);
                            float dDy0 = ev.getY(0) - twoPointerDownEvent.getY(0);
                            float dDx1 = ev.getX(1) - twoPointerDownEvent.getX(1);
                            float dDy1 = ev.getY(1) - twoPointerDownEvent.getY(1);
                            if (state == State.TWO_POINTERS_DOWN) {
                                // Either pointer may cross the slop. With a slop of 8 the square
                                // is 64: a move of (6, 6) gives 72 and switches to
                                // TWO_POINTERS_MOVE, which also drops any pending tap.
                                if (((dDx0 * dDx0 + dDy0 * dDy0) > touchSlopSquare) ||
                                        ((dDx1 * dDx1 + dDy1 * dDy1) > touchSlopSquare)) {
                                    state = State.TWO_POINTERS_MOVE;
                                    pendingTap = null;
                                }
                            }
                            // Current distance between the two pointers, used for the zoom start
                            // span and the zoom factor.
                            final double span = Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
                            // Classification repeats on every move until a result changes the
                            // state; UNKNOWN, or ZOOM with no zoom listener, stays in
                            // TWO_POINTERS_MOVE and tries again on the next move.
                            if (state == State.TWO_POINTERS_MOVE) {
                                direction = classifyDirection(twoPointerDownEvent, ev);
                                switch (direction) {
                                    case UNKNOWN:
                                        break;
                                    case ZOOM:
                                        if (zoomListener != null) {
                                            state = State.TWO_POINTERS_ZOOM_MOVE;
                                            zoomListener.onZoomStart(ev);
                                            initialSpan = (float) span;
                                        }
                                        break;
                                    // Any directional result starts a scroll even without a scroll
                                    // listener, and the state then stays fixed until a lift, so
                                    // the gesture cannot turn into a zoom later.
                                    case UP:
                                    case RIGHT:
                                    case DOWN:
                                    case LEFT:
                                    default:
                                        state = State.TWO_POINTERS_SCROLL_MOVE;
                                        if (scrollListener != null)
                                            scrollListener.onScrollStart(ev);
                                        break;
                                }
                            }
                            // This runs on the same event that started the zoom, so the first
                            // onZoom has factor span / initialSpan = 1. If the start span was 200
                            // and the fingers are later 300 apart, the factor is 1.5.
                            if (state == State.TWO_POINTERS_ZOOM_MOVE) {
                                if (zoomListener != null)
                                    zoomListener.onZoom(ev, (float) span / initialSpan);
                            } else if (state == State.TWO_POINTERS_SCROLL_MOVE) {
                                // Scroll deltas come from pointer 0 alone, as previous minus
                                // current: moving from x 100 to 90 gives dx 10.
                                if (scrollListener != null)
                                    scrollListener.onScroll(ev, lastX0 - x0, lastY0 - y0, direction);
                            }
                        }
                        break;
                }
                // Updated after every two-pointer event, including the down and up events, so the
                // next delta starts from here.
                lastX0 = x0;
                lastY0 = y0;
                lastX1 = x1;
                lastY1 = y1;
                break;
            case 3:
                handled = true;
                switch (actionMasked) {
                    // With three pointers, POINTER_DOWN means the third finger landed; the
                    // three-finger tap or move is tracked only if the first two were still within
                    // the slop.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (threePointerDownEvent != null)
                            threePointerDownEvent.recycle();
                        threePointerDownEvent = MotionEvent.obtain(ev);

                        if (state == State.TWO_POINTERS_DOWN)
                            state = State.THREE_POINTERS_DOWN;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Without a baseline this event becomes one, so its displacements are all
                        // zero and the state does not change on this move.
                        if (threePointerDownEvent == null)
                            threePointerDownEvent = MotionEvent.obtain(ev);
                        float dx0 = ev.getX(0) - threePointerDownEvent.getX(0);
                        float dy0 = ev.getY(0) - threePointerDownEvent.getY(0);
                        float dx1 = ev.getX(1) - threePointerDownEvent.getX(1);
                        float dy1 = ev.getY(1) - threePointerDownEvent.getY(1);
                        float dx2 = ev.getX(2) - threePointerDownEvent.getX(2);
                        float dy2 = ev.getY(2) - threePointerDownEvent.getY(2);
                        if (state == State.THREE_POINTERS_DOWN) {
                            if (((dx0 * dx0 + dy0 * dy0) > touchSlopSquare) ||
                                    ((dx1 * dx1 + dy1 * dy1) > touchSlopSquare) ||
                                    ((dx2 * dx2 + dy2 * dy2) > touchSlopSquare)) {
                                state = State.THREE_POINTERS_MOVE;
                            }
                        }
                        // Movement uses pointer 0's change since the previous event; the first
                        // move after the state change measures from the last event that updated
                        // lastX0.
                        if (state == State.THREE_POINTERS_MOVE) {
                            if (threePointerMoveListener != null)
                                threePointerMoveListener.onPointerMove(ev, lastX0 - x0, lastY0 - y0);
                        }
                        break;
                    // With three pointers, POINTER_UP means one finger is lifting. A tap fires
                    // with the live event only if no pointer crossed the slop; afterwards the
                    // state is DEFAULT, so the two remaining fingers give no scroll or zoom until
                    // a new pointer lands.
                    case MotionEvent.ACTION_POINTER_UP:
                        if (state == State.THREE_POINTERS_DOWN) {
                            if (threePointerTapListener != null)
                                threePointerTapListener.onTap(ev);
                        }
                        if (state == State.THREE_POINTERS_DOWN || state == State.THREE_POINTERS_MOVE)
                            state = State.DEFAULT;
                        break;
                }
                // Only pointer 0 is tracked here; lastX1 and lastY1 keep their two-pointer values.
                lastX0 = x0;
                lastY0 = y0;
                break;
            case 4:
                // four pointers reset the state and are not handled
                state = State.DEFAULT;
                break;
        }
        return handled;
    }

    /**
     * True unless both components are exactly zero; classifyDirection uses it to require that each
     * pointer moved.
     */
    private boolean isNonZero(float x, float y) {
        return x != 0 || y != 0;
    }

    public enum Direction {
        UNKNOWN,
        UP,
        RIGHT,
        DOWN,
        LEFT,
        ZOOM
    }

    /**
     * onZoom's factor is the current pointer span divided by the span when onZoomStart was sent.
     */
    public interface ZoomListener {
        public void onZoomStart(MotionEvent ev);
        public void onZoom(MotionEvent ev, float zoom);
        public void onZoomEnd(MotionEvent ev);
    }

    /**
     * onScroll receives pointer 0's change since the previous event and the direction fixed at
     * scroll start; onScrollEnd follows the first lift.
     */
    public interface ScrollListener {
        public void onScrollStart(MotionEvent ev);
        public void onScroll(MotionEvent ev, float dx, float dy, Direction dir);
        public void onScrollEnd(MotionEvent ev);
    }

    /**
     * onPointerMove reports three-finger moves with pointer 0's change since the previous event;
     * onPointerEnd serves as the scroll end when no scroll listener is set.
     */
    public interface PointerMoveListener {
        public void onPointerStart(MotionEvent ev);
        public void onPointerMove(MotionEvent ev, float dx, float dy);
        public void onPointerEnd(MotionEvent ev);
    }

    /**
     * A two-finger tap passes a copy of the lift event, a three-finger tap the live event.
     */
    public interface TapListener {
        public void onTap(MotionEvent ev);
    }

    /**
     * Compares each pointer's position in the baseline with the current event. UNKNOWN if either
     * pointer has not moved at all. ZOOM if the span changed by more than the raw slop and the
     * displacements' dot product is zero or negative, meaning the pointers moved roughly opposite
     * or at right angles. Otherwise a non-negative dot product gives a direction from pointer 1's
     * larger axis, ties going vertical; a negative dot product with a small span change stays
     * UNKNOWN.
     */
    private Direction classifyDirection(MotionEvent firstEvent, MotionEvent lastEvent) {
        Direction ret = Direction.UNKNOWN;

        float x0 = firstEvent.getX(0);
        float y0 = firstEvent.getY(0);
        float x1 = firstEvent.getX(1);
        float y1 = firstEvent.getY(1);
        // lastSpan is the span between the two pointers in the baseline event.
        float lastSpan = (float) Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));

        float dx0 = lastEvent.getX(0) - x0;
        float dy0 = lastEvent.getY(0) - y0;
        float dx1 = lastEvent.getX(1) - x1;
        float dy1 = lastEvent.getY(1) - y1;

        if (!isNonZero(dx0, dy0) || !isNonZero(dx1, dy1)) {
            ret = Direction.UNKNOWN;
        } else {
            // calc span
            double span = Math.sqrt((lastEvent.getX(1) - lastEvent.getX(0)) *
                    (lastEvent.getX(1) - lastEvent.getX(0)) +
                    (lastEvent.getY(1) - lastEvent.getY(0)) *
                    (lastEvent.getY(1) - lastEvent.getY(0)));

            // Example with a slop of 8: baseline (100,100) and (200,100), span 100; current
            // (90,100) and (215,100) give x displacements -10 and 15, dot -150, span 125, change
            // 25, so ZOOM.
            if ((Math.abs((float)span - lastSpan) > touchSlop) && ((dx0 * dx1 + dy0 * dy1) <= 0)) {
                ret = Direction.ZOOM;
            } else if ((dx0 * dx1 + dy0 * dy1) >= 0) {
                // Both pointers moving by (0, 20) give a dot of 400 and no span change; pointer
                // 1's |dy| 20 beats |dx| 0 and y grew, so the result is UP. Larger y maps to UP
                // and larger x to RIGHT.
                if (Math.abs(dy1) >= Math.abs(dx1)) {
                    if (lastEvent.getY(1) >= y1)
                        ret = Direction.UP;
                    else
                        ret = Direction.DOWN;
                } else {
                    if (lastEvent.getX(1) >= x1)
                        ret = Direction.RIGHT;
                    else
                        ret = Direction.LEFT;
                }
            }
        }
        return ret;
    }
}
