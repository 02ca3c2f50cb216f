/*
 * Turns each data string into one marquee view. The view fills the marquee's area and is centred
 * vertically, and a line too long to fit is cut with an ellipsis instead of wrapping.
 */
package com.Quamedex.cashify.Home.ActivityTask.NewBileTask.wheel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;

/**
 * Marquee lines of the wheel's winners: one single-line TextView per "nick get prize" text.
 */
public class NoticeMF extends MarqueeFactory<TextView, String> {

    public NoticeMF(Context mContext) {
        super(mContext);
    }

    @Override
    public TextView generateMarqueeItemView(String data) {
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // Given in sp, so the size follows the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setText(data);
        return tv;
    }
}
