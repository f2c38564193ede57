package com.selbeza.shop.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：一列文字，中间一行为选中项，上下各留 offset 行。
 * 列表前后各补 offset 个空串，所以回调里的 selectedIndex 含 offset，item 为选中的文字。
 * 选中方式：点击某行，或滑动停止后停在中间的那行。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int ITEM_HEIGHT_DP = 40;

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 1;
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        views.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            views.addView(createView(i));
        }
        // offset rows above and below the middle one
        getLayoutParamsOrNew().height = itemHeight * (offset * 2 + 1);
        requestLayout();
        refreshItemView();
    }

    /** Empties the wheel (setItems fills it again). */
    public void removeItem() {
        items.clear();
        views.removeAllViews();
    }

    /** @param position index in the list given to setItems, without the offset rows */
    public void setSeletion(int position) {
        selectedIndex = position + offset;
        refreshItemView();
        final int y = position * itemHeight;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
    }

    private android.view.ViewGroup.LayoutParams getLayoutParamsOrNew() {
        if (getLayoutParams() == null) {
            setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        }
        return getLayoutParams();
    }

    private TextView createView(final int index) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(items.get(index));
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // the padding rows cannot be chosen
                if (index >= offset && index < items.size() - offset) {
                    select(index);
                    scrollTo(0, (index - offset) * itemHeight);
                }
            }
        });
        return tv;
    }

    private void select(int index) {
        selectedIndex = index;
        refreshItemView();
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#FF7A1A") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // once the scroll has settled, the middle row becomes the choice
            postDelayed(new Runnable() {
                private int lastY = -1;

                @Override
                public void run() {
                    int y = getScrollY();
                    if (y != lastY) {
                        lastY = y;
                        postDelayed(this, 50);
                        return;
                    }
                    if (itemHeight <= 0 || items.size() <= offset * 2) {
                        return;
                    }
                    int position = Math.round((float) y / itemHeight);
                    position = Math.max(0, Math.min(position, items.size() - offset * 2 - 1));
                    scrollTo(0, position * itemHeight);
                    if (position + offset != selectedIndex) {
                        select(position + offset);
                    }
                }
            }, 50);
        }
        return handled;
    }
}
