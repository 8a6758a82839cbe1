/*
 * A FrameLayout that switches between its layout children and one inflated overlay. show and
 * showContent set state, toggle the overlay and set every other child GONE or VISIBLE together.
 * state also decides which listener method a click on the overlay reaches, so clicks do nothing in
 * the loading and content states.
 */
package com.efeizao.feizao.ui;

import and.zhima.jiaduobao.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps the screen's content (its children in the layout) and can cover it with a loading, error
 * or empty view. A click on the error view reaches onProgressClick, one on the empty view
 * onProgressEmptyClick.
 */
public class LoadingProgress extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_EMPTY = 3;

    private View progressView;
    private ProgressBar progressBar;
    private ImageView progressImage;
    private TextView progressText;
    /**
     * Only STATE_ERROR and STATE_EMPTY affect click dispatch; loading and content differ only in
     * the visibility that show and showContent set.
     */
    private int state = STATE_CONTENT;
    private OnProgressClickListener progressClickListener;

    public interface OnProgressClickListener {
        void onProgressClick(View view);

        void onProgressEmptyClick(View view);
    }

    /**
     * This is the only constructor, and the overlay is added in onFinishInflate, so the overlay
     * appears only when this view is inflated from a layout file. Inflating with attachToRoot
     * false lets it be added there, last.
     */
    public LoadingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = LayoutInflater.from(context).inflate(R.layout.view_loading_progress, this, false);
        progressBar = (ProgressBar) progressView.findViewById(R.id.pb_loading_progress);
        progressImage = (ImageView) progressView.findViewById(R.id.iv_loading_progress);
        progressText = (TextView) progressView.findViewById(R.id.tv_loading_progress);
        progressView.setVisibility(View.GONE);
        // With no listener, or while loading, a tap on the overlay is consumed and does nothing.
        progressView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressClickListener == null) {
                    return;
                }
                if (state == STATE_ERROR) {
                    progressClickListener.onProgressClick(v);
                } else if (state == STATE_EMPTY) {
                    progressClickListener.onProgressEmptyClick(v);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the layout's children, so it covers them.
        addView(progressView);
    }

    public void setProgressClickListener(OnProgressClickListener listener) {
        this.progressClickListener = listener;
    }

    public void showLoading(String text) {
        show(STATE_LOADING, text, 0);
    }

    /**
     * drawableRes 0 shows no image.
     */
    public void showError(String text, int drawableRes) {
        show(STATE_ERROR, text, drawableRes);
    }

    public void showEmpty(String text, int drawableRes) {
        show(STATE_EMPTY, text, drawableRes);
    }

    public void showContent() {
        state = STATE_CONTENT;
        progressView.setVisibility(View.GONE);
        // Every non-overlay child becomes VISIBLE, including one the layout had set to GONE.
        setContentVisibility(View.VISIBLE);
    }

    private void show(int state, String text, int drawableRes) {
        this.state = state;
        // The spinner shows only for loading; error and empty keep just the text and the optional
        // image.
        progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (drawableRes != 0) {
            progressImage.setImageResource(drawableRes);
            progressImage.setVisibility(View.VISIBLE);
        } else {
            progressImage.setVisibility(View.GONE);
        }
        // A null text leaves the text view empty.
        progressText.setText(text);
        progressView.setVisibility(View.VISIBLE);
        setContentVisibility(View.GONE);
    }

    private void setContentVisibility(int visibility) {
        // Children added after inflation are switched along with the layout's own children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressView) {
                child.setVisibility(visibility);
            }
        }
    }
}
