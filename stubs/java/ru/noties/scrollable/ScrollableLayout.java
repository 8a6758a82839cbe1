/*
 * Stand-in for ru.noties.scrollable.ScrollableLayout (not served by any registry): a vertical
 * scroll container. Its children are laid out in a column; the last one is measured to the height
 * left below the draggable view, so once the views above that are scrolled away, the draggable view
 * and the last child fill the layout. The layout scrolls by vertical drags up to that point (max
 * scroll = content height - layout height); dragging down back over the header happens only when the
 * delegate says the inner content cannot scroll up any more. A drag that starts on the draggable
 * view always moves the layout. A fling that runs past the max scroll hands the rest to the
 * fling-over listener.
 */
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class ScrollableLayout extends FrameLayout {

    private View draggableView;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private OnFlingOverListener onFlingOverListener;
    private final List<OnScrollChangedListener> onScrollChangedListeners = new ArrayList<>();

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean downOnDraggableView;
    private long flingStartTime;
    private int maxScrollY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    /**
     * attrs reach only FrameLayout, and no scrollable_ attributes are read here, so XML settings
     * the library honours, such as scrollable_maxScroll, have no effect with this stub.
     */
    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setDraggableView(View view) {
        draggableView = view;
        requestLayout();
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        canScrollVerticallyDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        onFlingOverListener = listener;
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (i == count - 1) {
                int sticky = draggableView != null ? draggableView.getMeasuredHeight() : 0;
                heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - sticky), MeasureSpec.EXACTLY);
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightSpec, 0);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            y += lp.topMargin;
            int x = getPaddingLeft() + lp.leftMargin;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
        // The max scroll here always comes from the laid-out content height. The library can also
        // take it from setMaxScrollY or the scrollable_maxScroll attribute, and this stub has
        // neither.
        maxScrollY = Math.max(0, y + getPaddingBottom() - (bottom - top));
        if (getScrollY() > maxScrollY) {
            scrollTo(0, maxScrollY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxScrollY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : onScrollChangedListeners) {
            listener.onScrollChanged(t, oldt, maxScrollY);
        }
    }

    /** The layout itself, or the content inside it through the delegate, can still scroll. */
    @Override
    public boolean canScrollVertically(int direction) {
        boolean self = direction < 0 ? getScrollY() > 0 : getScrollY() < maxScrollY;
        return self || (canScrollVerticallyDelegate != null && canScrollVerticallyDelegate.canScrollVertically(direction));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                downOnDraggableView = isOnDraggableView(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfVertical(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfVertical(ev);
                } else {
                    scrollBy(0, (int) (lastY - ev.getY()));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityY = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        fling(velocityY);
                    }
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfVertical(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
            return;
        }
        boolean scrolls;
        if (dy < 0) {
            scrolls = getScrollY() < maxScrollY;
        } else {
            scrolls = getScrollY() > 0 && (downOnDraggableView
                    || canScrollVerticallyDelegate == null || !canScrollVerticallyDelegate.canScrollVertically(-1));
        }
        if (scrolls) {
            dragging = true;
            lastY = ev.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * A drag ends with no settling. The library can animate the header fully open or shut through
     * its close-up algorithm; this stub leaves the scroll wherever the finger or fling stopped.
     */
    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private boolean isOnDraggableView(MotionEvent ev) {
        if (draggableView == null || !draggableView.isShown()) {
            return false;
        }
        int[] location = new int[2];
        draggableView.getLocationOnScreen(location);
        float x = ev.getRawX() - location[0];
        float y = ev.getRawY() - location[1];
        return x >= 0 && x < draggableView.getWidth() && y >= 0 && y < draggableView.getHeight();
    }

    private void fling(int velocityY) {
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
        flingStartTime = AnimationUtils.currentAnimationTimeMillis();
        postOnAnimation(flingStep);
    }

    /** One frame of a fling; stops when the scroller is done or aborted by a new touch. */
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                return;
            }
            int y = scroller.getCurrY();
            if (y >= maxScrollY && scroller.getFinalY() > maxScrollY) {
                // The layout is at its end: the rest of the fling goes to the content.
                scrollTo(0, maxScrollY);
                long left = scroller.getDuration() - (AnimationUtils.currentAnimationTimeMillis() - flingStartTime);
                int distance = scroller.getFinalY() - maxScrollY;
                scroller.abortAnimation();
                if (onFlingOverListener != null) {
                    onFlingOverListener.onFlingOver(distance, Math.max(0, left));
                }
                return;
            }
            scrollTo(0, y);
            postOnAnimation(this);
        }
    };
}
