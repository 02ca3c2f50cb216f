/*
 * The whole view is built in code in the constructor: a vertical LinearLayout with the picker
 * above a full-width button, set as the content, so the dialog needs no setup before show().
 */
package com.Quamedex.cashify.Weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * A dialog holding a DatePicker set to the given date and an OK button. OK passes the picked
 * year, month (0-based, as DatePicker and Calendar count it) and day to the listener and closes
 * the dialog; back or a tap outside closes it without a call.
 */
public class DatePickerDailog extends Dialog {

    /**
     * Receives the picker itself and the date as it reads when OK is tapped.
     */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int day);
    }

    DatePicker datePicker;
    /**
     * Must not be null: the OK handler calls it without a check.
     */
    OnDateSetListener listener;

    /**
     * theme is the dialog theme (0 for the default). The last argument is taken as the caller
     * passes it (false) but read by nothing: no caller says what true would mean.
     */
    public DatePickerDailog(Context context, int theme, OnDateSetListener listener,
                            int year, int month, int day, boolean flag) {
        super(context, theme);
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        // The null listener means changes are not reported while the user scrolls; only OK reads
        // the date. Months are 0-based, so month 11 shows December.
        datePicker.init(year, month, day, null);
        root.addView(datePicker, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus commits a value still being typed into a picker field, so the
                // getters below read it.
                datePicker.clearFocus();
                DatePickerDailog.this.listener.onDateSet(datePicker, datePicker.getYear(),
                        datePicker.getMonth(), datePicker.getDayOfMonth());
                // Dismissed only after the listener returns, so an exception in the listener
                // leaves the dialog open.
                dismiss();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
