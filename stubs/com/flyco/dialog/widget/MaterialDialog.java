/*
 * Working replacement for FlycoDialog's MaterialDialog (com.flyco.dialog.widget), which no registry
 * serves: a white card with a title, a content text and a row of text buttons, built in code.
 * btnText gives the buttons from left to right (a null text leaves that button out);
 * setOnBtnClickL gives one listener per button in the same order. A button without a listener
 * dismisses the dialog.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class MaterialDialog extends BaseDialog<MaterialDialog> {

    private String mTitle;
    private String mContent;
    private String[] mBtnTexts = new String[0];
    private OnBtnClickL[] mBtnClickLs = new OnBtnClickL[0];
    private TextView mTvTitle;
    private TextView mTvContent;
    private LinearLayout mLlBtns;

    public MaterialDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public MaterialDialog title(String title) {
        mTitle = title;
        return this;
    }

    public MaterialDialog content(String content) {
        mContent = content;
        return this;
    }

    /**
     * Any number of texts is accepted in this stub, unlike FlycoDialog, whose btnText throws
     * IllegalStateException when given fewer than one or more than three.
     */
    public MaterialDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mBtnClickLs = onBtnClickLs;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(20), dp(16), dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(3));
        root.setBackground(bg);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextColor(Color.parseColor("#DE000000"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(mTvTitle);

        mTvContent = new TextView(mContext);
        mTvContent.setTextColor(Color.parseColor("#8A000000"));
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvContent.setPadding(0, dp(16), dp(8), dp(16));
        root.addView(mTvContent);

        mLlBtns = new LinearLayout(mContext);
        mLlBtns.setOrientation(LinearLayout.HORIZONTAL);
        mLlBtns.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        root.addView(mLlBtns, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        mTvContent.setText(mContent);
        mLlBtns.removeAllViews();
        for (int i = 0; i < mBtnTexts.length; i++) {
            if (mBtnTexts[i] == null) continue;
            TextView btn = new TextView(mContext);
            btn.setText(mBtnTexts[i]);
            btn.setTextColor(Color.parseColor("#FF009688"));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btn.setGravity(Gravity.CENTER);
            btn.setMinWidth(dp(64));
            btn.setPadding(dp(8), dp(10), dp(8), dp(10));
            final OnBtnClickL listener = i < mBtnClickLs.length ? mBtnClickLs[i] : null;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mLlBtns.addView(btn);
        }
    }
}
