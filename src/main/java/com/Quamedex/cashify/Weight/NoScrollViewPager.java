/*
 * The switch is a public field that callers write directly, and every touch event reads it, so a
 * change applies from the next event. The AttributeSet constructor lets the class be used from
 * layout XML.
 */
package com.Quamedex.cashify.Weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose touch swiping can be switched off: while noScroll is true it neither
 * intercepts nor handles touch events, so pages change only through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {
    public boolean noScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Returning false from both hooks leaves touches to the page's own child views or
            // unhandled, while setCurrentItem still changes pages.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
