/*
 * Adds pull-to-refresh to any subclass-built view by watching vertical drags.
 * onInterceptTouchEvent and onTouchEvent share initialY and beingDragged: both record the down
 * point. checkDragStart then decides that a drag has begun once the finger passes the touch slop
 * in an allowed direction and the subclass reports the view at that end. While dragging, the child
 * is shifted by translationY. On release it snaps back and, if pulled far enough, the listener is
 * called, and refreshing blocks further pulls until onRefreshComplete.
 */
package and.zhima.jiaduobao.library.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a scrolling view. Dragging it down while it shows its start, or up while it shows its end
 * (as the Mode allows), moves it with the finger at half speed; releasing after a pull of at least
 * REFRESH_DISTANCE_DP calls the listener's onPullDownToRefresh or onPullUpToRefresh. No other pull
 * starts until onRefreshComplete() is called.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        /** Pulled down at the start. */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** Pulled up at the end. */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final int REFRESH_DISTANCE_DP = 48;

    private T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    /**
     * This is how far, in pixels, the finger must move before the move counts as a pull; smaller
     * moves reach the child as normal scrolling.
     */
    private final int touchSlop;
    /**
     * REFRESH_DISTANCE_DP in pixels, compared with the halved offset: at density 3 this is 144 px,
     * so the finger must travel 288 px.
     */
    private final int refreshDistance;
    /**
     * Y of the last ACTION_DOWN; every pull offset is measured from here, not from where the slop
     * was crossed.
     */
    private float initialY;
    private boolean beingDragged;
    /**
     * The direction is fixed when the drag starts and picks both the listener method and the sign
     * clamp in pullOffset.
     */
    private boolean pullFromStart;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density);
        // Runs inside this constructor, before a subclass's own field initializers, so
        // createRefreshableView must not rely on subclass fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the view shows its very start, so a pull down may begin.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the view shows its very end, so a pull up may begin.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    /**
     * The refresh is complete: pulls are taken again.
     */
    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true once a pull starts takes the rest of the gesture from the child, so it
        // goes to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                // Claiming DOWN makes the following MOVE and UP events arrive here when no child
                // took the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev.getY());
                if (beingDragged) {
                    refreshableView.setTranslationY(pullOffset(ev.getY()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    beingDragged = false;
                    refreshableView.setTranslationY(0);
                    // The offset is recomputed from the release point: 200 px of finger travel
                    // gives 100 px, short of 144 px at density 3, so no refresh.
                    if (Math.abs(pullOffset(ev.getY())) >= refreshDistance) {
                        // Set before the callback, so a listener that finishes at once and calls
                        // onRefreshComplete inside it leaves pulls enabled.
                        refreshing = true;
                        if (onRefreshListener != null) {
                            if (pullFromStart) {
                                onRefreshListener.onPullDownToRefresh(this);
                            } else {
                                onRefreshListener.onPullUpToRefresh(this);
                            }
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                refreshableView.setTranslationY(0);
                return true;
        }
        return false;
    }

    private void checkDragStart(float y) {
        if (beingDragged) {
            return;
        }
        float dy = y - initialY;
        // In BOTH mode, a view ready at both ends, such as an empty list, pulls from the start on
        // a downward drag and from the end on an upward one.
        if (dy > touchSlop && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && isReadyForPullStart()) {
            beingDragged = true;
            pullFromStart = true;
        } else if (dy < -touchSlop && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && isReadyForPullEnd()) {
            beingDragged = true;
            pullFromStart = false;
        }
    }

    /**
     * The view's offset for the finger at y: half the distance, and only in the pull's direction.
     */
    private float pullOffset(float y) {
        float offset = (y - initialY) / FRICTION;
        // A pull from the start whose finger has gone back above initialY yields 0, not a negative
        // shift.
        return pullFromStart ? Math.max(0, offset) : Math.min(0, offset);
    }
}
