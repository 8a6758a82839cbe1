/*
 * One lane of scrolling comments. show adds a single-line TextView sized to its text and moves its
 * translationX from the lane's right edge to just past its left edge at a constant speed, then
 * removes it and runs the caller's callback. current and animator hold the one item in flight;
 * isIdle reports a free lane, and clear stops it without the callback.
 */
package and.zhima.jiaduobao.live.danmu.DanmuBase;

import and.zhima.jiaduobao.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 一条弹幕通道：一次显示一条弹幕，从通道右边匀速移到左边之外
 */
public class BroadcastDanmakuChannel extends FrameLayout {

    // 移动速度，dp/秒
    private static final int SPEED_DP = 120;

    private TextView current;
    private Animator animator;

    public BroadcastDanmakuChannel(Context context) {
        super(context);
    }

    public BroadcastDanmakuChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isIdle() {
        return current == null;
    }

    /**
     * 显示一条弹幕，飘完后移除并执行 onFinished
     */
    public void show(GrabResultDanmaku danmaku, final Runnable onFinished) {
        final TextView textView = new TextView(getContext());
        textView.setText(danmaku.getText(getContext()));
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.live_shape_danmaku);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Measured unconstrained before layout, so the text's natural width is known for the end
        // point and the duration.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int textWidth = textView.getMeasuredWidth();
        int distance = getWidth() + textWidth;
        float speed = SPEED_DP * getResources().getDisplayMetrics().density;

        current = textView;
        animator = ObjectAnimator.ofFloat(textView, "translationX", getWidth(), -textWidth);
        animator.setInterpolator(new LinearInterpolator());
        // At density 3 the speed is 360 px/s, so a 1080 px lane with 300 px of text travels 1380
        // px in about 3833 ms; every item moves at the same pace whatever its length.
        animator.setDuration((long) (distance * 1000 / speed));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // current is cleared before onFinished, so the manager sees this lane as idle when
                // it dispatches from the callback.
                removeView(textView);
                current = null;
                animator = null;
                onFinished.run();
            }
        });
        animator.start();
    }

    /**
     * 立即移除正在显示的弹幕，不再回调 onFinished
     */
    public void clear() {
        if (animator != null) {
            Animator running = animator;
            animator = null;
            // Listeners are removed before cancel because cancel still fires onAnimationEnd, which
            // would otherwise run onFinished.
            running.removeAllListeners();
            running.cancel();
        }
        removeAllViews();
        current = null;
    }
}
