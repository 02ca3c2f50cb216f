/*
 * Two separate behaviours: measurement turns a wrap-content height into the total of all rows,
 * capped when a limit is set, and touch hooks pass the gesture state to the ScrollView given
 * through setParentScrollView. Without that call the touch hooks only defer to ListView.
 */
package com.Quamedex.cashify.Weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * A ListView placed inside a ScrollView. It measures tall enough to show all its rows, up to
 * maxHeight pixels when one is set, and scrolls its own rows beyond that. While a finger is on
 * it, the parent ScrollView is kept from intercepting the touch.
 */
public class InnerListView extends ListView {
    ScrollView parentScrollView;
    /**
     * 0 means no cap; any positive value is a limit in pixels.
     */
    int maxHeight = 0;

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Re-measures so a new cap takes effect at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
        // bits carry the mode; with AT_MOST, ListView adds up every row. Example: a cap of 600
        // with ten 100 px rows measures 600 px and scrolls inside.
        int limit = maxHeight > 0 ? maxHeight : Integer.MAX_VALUE >> 2;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // From the first touch the parent is told not to intercept, so vertical drags
                // reach this list instead of the ScrollView.
                setParentScrollAble(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released in both hooks, because once this list takes the gesture itself,
                // onInterceptTouchEvent may not see its final event.
                setParentScrollAble(true);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setParentScrollAble(true);
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setParentScrollAble(boolean flag) {
        if (parentScrollView != null) {
            // The platform call has the opposite meaning, so scrollable true sends false.
            parentScrollView.requestDisallowInterceptTouchEvent(!flag);
        }
    }
}
