/*
 * A FrameLayout that overlays one text view on its declared children and switches between showing
 * it and showing them. setLoadState either shows the state text and hides every other child, or
 * hides the text and shows all the children again. The overlay's click calls the reload listener
 * only while in the error state.
 */
package and.zhima.jiaduobao.common.widget;

import and.zhima.jiaduobao.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a list (its children in the layout) and shows one of three states: 1 empty, 2 error (a
 * click on it reloads), 3 content.
 */
public class SuperLoadingLayout extends FrameLayout {

    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_CONTENT = 3;

    private TextView stateView;
    /**
     * Starts in content: children visible, overlay gone.
     */
    private int loadState = STATE_CONTENT;
    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void onReload();
    }

    public SuperLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching; it is added in onFinishInflate.
        stateView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_super_loading_layout, this, false);
        stateView.setVisibility(View.GONE);
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks in the empty state do nothing, and nothing happens if no listener is set.
                if (loadState == STATE_ERROR && onReloadListener != null) {
                    onReloadListener.onReload();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the layout's children, so it covers them.
        addView(stateView);
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    /**
     * Values other than 1 and 3 fall into the failure text. For example, 0 shows the same text as
     * 2 and hides the children.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        if (loadState == STATE_CONTENT) {
            stateView.setVisibility(View.GONE);
        } else {
            stateView.setText(loadState == STATE_EMPTY ? R.string.index_live_list_empty : R.string.a_loading_failed);
            stateView.setVisibility(View.VISIBLE);
        }
        // Every child except the overlay is toggled on each call, so children added later follow
        // the state the next time it is set.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                child.setVisibility(loadState == STATE_CONTENT ? View.VISIBLE : View.GONE);
            }
        }
    }
}
