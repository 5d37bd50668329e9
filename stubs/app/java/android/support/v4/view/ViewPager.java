package android.support.v4.view;

import android.content.Context;
import android.support.v4.c.al;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ViewPager, which cannot be had: it shows the current page's
 * fragment, moves on setCurrentItem and on a horizontal swipe past the touch slop, and tells its
 * page listener.
 */
public class ViewPager extends FrameLayout {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    private final int touchSlop;
    private al adapter;
    private f listener;
    private int currentItem;
    private float downX;
    private float downY;
    private boolean dragging;

    /**
     * Page listener: a(int, float, int) scrolled, a(int) selected, b(int) scroll state.
     */
    public interface f {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void a(int position);

        void b(int state);
    }

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(al adapter) {
        this.adapter = adapter;
        currentItem = 0;
        adapter.showPage(this, currentItem);
    }

    public void setOnPageChangeListener(f listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Positions outside the adapter's pages are clamped to the first or last page.
     */
    public void setCurrentItem(int item) {
        if (adapter == null) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.b() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        adapter.showPage(this, item);
        if (listener != null) {
            listener.a(item, 0f, 0);
            listener.a(item);
        }
    }

    private boolean isSideways(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The page keeps taps; a sideways move past the slop is taken over as a swipe.
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            return false;
        case MotionEvent.ACTION_MOVE:
            return isSideways(ev);
        default:
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!dragging && isSideways(ev)) {
                dragging = true;
                if (listener != null) {
                    listener.b(SCROLL_STATE_DRAGGING);
                }
            }
            if (dragging && listener != null && getWidth() > 0) {
                float offset = Math.abs(ev.getX() - downX) / getWidth();
                listener.a(currentItem, offset, (int) Math.abs(ev.getX() - downX));
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (dragging || isSideways(ev)) {
                // A swipe to the left shows the next page, to the right the previous one.
                setCurrentItem(currentItem + (ev.getX() < downX ? 1 : -1));
                if (listener != null) {
                    listener.b(SCROLL_STATE_IDLE);
                }
            }
            dragging = false;
            return true;
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            return true;
        default:
            return true;
        }
    }
}
