/*
 * Draws a seven-column month grid with a week-name row on top, tracking a selected year, month and
 * day that start at today. The left and right methods step the month with year wrap-around, clamp
 * the day and redraw, and showYearMonth writes the year and the 1-based month into an optional
 * TextView. onDraw and onTouchEvent share the cell math from firstColumn, daysInMonth and the cell
 * size, so a tap maps back to the day drawn under it. A tap on a day changes the selection and
 * calls the DateClick listener, which reads it through the getters.
 */
package com.selbeza.shop.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月历：一行星期，下面按周排出当月日期；选中的日期画圆底，有事的日期下面打点。
 * 月份从 0 开始（与 Calendar.MONTH 一样）。
 */
public class MonthDateView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * mSelMonth stays within 0 to 11 and mSelDay within 1 and the month's last day.
     */
    private int mSelYear, mSelMonth, mSelDay;
    /**
     * Days that get a dot; the list is stored as given and a null list shows no dots.
     */
    private List<Integer> daysHasThingList = new ArrayList<>();
    /**
     * Optional label; showYearMonth skips it while it is null.
     */
    private TextView tv_date;
    private DateClick dateClick;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthDateView(Context context) {
        super(context);
        setToday();
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setToday();
    }

    public interface DateClick {
        void onClickOnDate();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setDaysHasThingList(List<Integer> daysHasThingList) {
        this.daysHasThingList = daysHasThingList;
        invalidate();
    }

    public void setTextView(TextView tv_date) {
        this.tv_date = tv_date;
        showYearMonth();
    }

    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    /**
     * Month 0 steps to month 11 of the previous year; other months step down by one in the same
     * year.
     */
    public void onLeftClick() {
        if (mSelMonth == 0) {
            setSelectYearMonth(mSelYear - 1, 11);
        } else {
            setSelectYearMonth(mSelYear, mSelMonth - 1);
        }
    }

    public void onRightClick() {
        if (mSelMonth == 11) {
            setSelectYearMonth(mSelYear + 1, 0);
        } else {
            setSelectYearMonth(mSelYear, mSelMonth + 1);
        }
    }

    public void setTodayToView() {
        setToday();
        showYearMonth();
        invalidate();
    }

    private void setToday() {
        Calendar calendar = Calendar.getInstance();
        mSelYear = calendar.get(Calendar.YEAR);
        mSelMonth = calendar.get(Calendar.MONTH);
        mSelDay = calendar.get(Calendar.DATE);
    }

    /** Moves to another month; the selected day is kept but never beyond the month's last day. */
    private void setSelectYearMonth(int year, int month) {
        mSelYear = year;
        mSelMonth = month;
        // E.g. day 31 moved to a 30-day month becomes 30, and moved to a 28-day February becomes
        // 28.
        mSelDay = Math.min(mSelDay, daysInMonth());
        showYearMonth();
        invalidate();
    }

    private void showYearMonth() {
        if (tv_date != null) {
            tv_date.setText(mSelYear + "年" + (mSelMonth + 1) + "月");
        }
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the set year, month and day 1 count.
        calendar.clear();
        calendar.set(mSelYear, mSelMonth, 1);
        // getActualMaximum accounts for leap years, giving 28 or 29 for February.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Column (0 = Sunday) of the 1st of the shown month. */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mSelYear, mSelMonth, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 matches the Sunday-first WEEK
        // columns.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    /** One row for the week names and six rows of days. */
    private float cellHeight() {
        return getHeight() / 7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = cellWidth();
        float h = cellHeight();
        float density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Offset that centres text vertically within a cell; day rows add it to their row's top.
        float baseline = h / 2 - (fm.ascent + fm.descent) / 2;

        paint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], w * i + w / 2, baseline, paint);
        }

        int first = firstColumn();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            // Cell index counted from the first day row; e.g. with the 1st in column 3, day 10 is
            // cell 12, drawn in column 5 of the second day row at top 2h.
            int cell = first + day - 1;
            float cx = w * (cell % 7) + w / 2;
            float top = h * (cell / 7 + 1);
            if (day == mSelDay) {
                paint.setColor(Color.parseColor("#FF7A1A"));
                // The radius leaves 2dp of margin inside the smaller side of the cell.
                canvas.drawCircle(cx, top + h / 2, Math.min(w, h) / 2 - 2 * density, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.parseColor("#333333"));
            }
            canvas.drawText(String.valueOf(day), cx, top + baseline, paint);
            // The dot sits 6dp above the cell bottom and is white on the selected circle so it
            // stays visible.
            if (daysHasThingList != null && daysHasThingList.contains(day)) {
                paint.setColor(day == mSelDay ? Color.WHITE : Color.parseColor("#FF7A1A"));
                canvas.drawCircle(cx, top + h - 6 * density, 2 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for ACTION_DOWN is what lets the view receive the matching
                // ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                // Before layout the cell size is 0 and the position math would divide by zero.
                if (getWidth() == 0 || getHeight() == 0) {
                    return true;
                }
                int column = (int) (event.getX() / cellWidth());
                // Subtracting 1 skips the week-name row; a tap there gives row -1 and is ignored.
                int row = (int) (event.getY() / cellHeight()) - 1;
                // Inverse of onDraw's cell math; e.g. with the 1st in column 3, a tap in day row
                // 1, column 5 gives 7 + 5 - 3 + 1 = 10.
                int day = row * 7 + column - firstColumn() + 1;
                // Blank cells before the 1st or after the last day, and taps at the right edge,
                // fall outside these bounds and change nothing.
                if (row >= 0 && column < 7 && day >= 1 && day <= daysInMonth()) {
                    mSelDay = day;
                    invalidate();
                    if (dateClick != null) {
                        dateClick.onClickOnDate();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
