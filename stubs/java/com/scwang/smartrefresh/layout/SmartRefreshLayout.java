/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout 1.x (not served by any registry):
 * a pull-to-refresh / pull-to-load-more container around one content view. Pulling down when the
 * content cannot scroll up (or up when it cannot scroll down) drags the layout; released past the
 * indicator height it starts refreshing (or loading more), tells the listener and keeps the spinner
 * shown until finishRefresh() (or finishLoadMore()) is called.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int indicatorHeight;
    private final int touchSlop;
    private OnRefreshLoadMoreListener listener;
    private int state = STATE_NONE;
    private boolean dragging;
    private boolean pullingDown;
    private float downX;
    private float downY;
    private float lastY;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // Only ViewGroup reads attrs here, so srl XML attributes such as srlEnableLoadMore change
        // nothing, unlike the real layout, which reads them.
        super(context, attrs);
        indicatorHeight = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
        addView(header);
        addView(footer);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Finishes a refresh: the spinner goes back up. */
    public void finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            animateTo(0);
        }
    }

    /** Finishes a load more: the spinner goes back down. */
    public void finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            animateTo(0);
        }
    }

    /**
     * Takes the first child other than its own spinners as the content, so a header or footer view
     * put in XML would be treated as content. The real layout instead picks RefreshHeader and
     * RefreshFooter children out as its header and footer.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        content().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int indicatorSpec = MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY);
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), indicatorSpec);
        footer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), indicatorSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        content().layout(0, 0, width, height);
        // The spinners sit just outside the layout; scrolling the layout shows them.
        header.layout(0, -indicatorHeight, width, 0);
        footer.layout(0, height, width, height + indicatorHeight);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        header.setVisibility(t < 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(t > 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulling(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulling(ev);
                } else {
                    // Half the finger's travel, only towards the side the pull started on, at most
                    // three indicator heights.
                    int y = getScrollY() - (int) ((ev.getY() - lastY) / 2);
                    int max = 3 * indicatorHeight;
                    scrollTo(0, pullingDown ? Math.max(-max, Math.min(0, y)) : Math.min(max, Math.max(0, y)));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfPulling(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (state != STATE_NONE || Math.abs(dy) <= touchSlop
                || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
            return;
        }
        pullingDown = dy > 0;
        if (!content().canScrollVertically(pullingDown ? -1 : 1)) {
            dragging = true;
            lastY = ev.getY();
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    private void release() {
        if (pullingDown && getScrollY() <= -indicatorHeight) {
            state = STATE_REFRESHING;
            animateTo(-indicatorHeight);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (!pullingDown && getScrollY() >= indicatorHeight) {
            state = STATE_LOADING;
            animateTo(indicatorHeight);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(int y) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
