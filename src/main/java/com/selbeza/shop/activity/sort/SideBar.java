/*
 * Draws a vertical A–Z plus "#" index and reports which letter the finger is over. The view height
 * is split evenly into 27 rows. onDraw paints each letter centered in its row, with the chosen one
 * in red. dispatchTouchEvent maps the touch y to a row and notifies the listener and the optional
 * center TextView only when the row changes. choose holds the highlighted row, is -1 for none, and
 * goes back to -1 when the finger lifts or the gesture is cancelled.
 */
package com.selbeza.shop.activity.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条
 */
public class SideBar extends View {

    /**
     * 27 entries. Drawing and touch mapping both divide the height by this length, so the rows
     * resize if entries change.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index into LETTERS of the highlighted letter, or -1 when nothing is touched.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 触摸时在中间显示当前字母的 TextView
     */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Skips drawing until layout has given the view a height.
        if (height == 0) {
            return;
        }
        // Integer division. For example, a height of 540 gives 20 px per row, and any remainder
        // stays blank at the bottom.
        int singleHeight = height / LETTERS.length;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.GRAY);
            paint.setAntiAlias(true);
            paint.setTextSize(12 * density);
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // y is the text baseline, placed at the bottom edge of row i.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Maps the touch to a row. For example, y 100 on a 540 px view gives (int)(100 / 540 * 27)
        // = 5, which is "F". Touches above or below the view give values outside 0..26, and the
        // range check below ignores them.
        final int c = (int) (y / getHeight() * LETTERS.length);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (oldChoose != c && c >= 0 && c < LETTERS.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        // Returns true for every event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
