/*
 * Draws a TextView's text twice. The first pass draws its Layout with a stroked paint in a fixed
 * colour, 2 dp wide, at the same place TextView itself puts the text. The second pass is the
 * normal fill drawn by super.onDraw. Both passes share one TextPaint, which is switched to STROKE
 * and then back to FILL between them, so the order inside onDraw matters.
 */
package com.efeizao.feizao.ui;

import and.zhima.jiaduobao.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView whose text has an outline: the text is drawn once stroked in the outline colour,
 * then normally on top.
 */
public class StrokeTextView extends TextView {

    private static final float STROKE_WIDTH_DP = 2;

    private final int strokeColor;
    private final float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeColor = context.getResources().getColor(R.color.index_stroke_text);
        // Converted to pixels once, when the view is built; at a density of 3 this gives 6 px.
        strokeWidth = STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout pass there is no Layout, so only the plain text is drawn.
        if (layout != null) {
            TextPaint paint = getPaint();
            // The same vertical placement TextView gives its text.
            int space = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
            int offset = 0;
            int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            // Example: a height of 100 with paddings of 10 and 10 gives a space of 80, and a 40 px
            // layout centred vertically gets an offset of (80 - 40) / 2 = 20. Top gravity, or text
            // taller than the space, keeps the offset at 0.
            if (layout.getHeight() < space) {
                if (gravity == Gravity.BOTTOM) {
                    offset = space - layout.getHeight();
                } else if (gravity == Gravity.CENTER_VERTICAL) {
                    offset = (space - layout.getHeight()) / 2;
                }
            }
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + offset);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            layout.draw(canvas);
            canvas.restore();
            // The paint goes back to FILL so super draws the text body filled; without this the
            // text would show as an outline only.
            paint.setStyle(Paint.Style.FILL);
        }
        // TextView sets the text colour again before drawing.
        super.onDraw(canvas);
    }
}
