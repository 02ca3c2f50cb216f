/*
 * Working replacement for FlycoDialog's OnOperItemClickL (com.flyco.dialog.listener), which no
 * registry serves: the listener of a list dialog's items.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
