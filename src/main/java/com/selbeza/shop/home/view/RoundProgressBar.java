/*
 * Draws a ring progress indicator fitted to the smaller side of the view, with the percentage as
 * centred text. setMax and setValue store the value and redraw, and all geometry is recomputed on
 * each draw.
 */
package com.selbeza.shop.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上画出 value/max 的弧，中间写百分比。
 */
public class RoundProgressBar extends View {

    /**
     * A max of 0 or less draws only the grey ring and shows 0%.
     */
    private int max = 100;
    private int value = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = 8 * density;
        float size = Math.min(getWidth(), getHeight());
        // A stroke straddles the oval's edge, so insetting by half the stroke keeps the whole ring
        // inside the view.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        if (max > 0) {
            paint.setColor(Color.parseColor("#FF7A1A"));
            // Starts at -90 degrees (12 o'clock) and sweeps clockwise; e.g. value 25 of max 100
            // sweeps 90 degrees.
            canvas.drawArc(oval, -90, 360f * value / max, false, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Integer division rounds down; e.g. 2 of 3 shows 66%.
        String text = (max > 0 ? value * 100 / max : 0) + "%";
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
