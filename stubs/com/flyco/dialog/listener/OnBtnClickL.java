/*
 * Working replacement for FlycoDialog's OnBtnClickL (com.flyco.dialog.listener), which no registry
 * serves: the listener of one MaterialDialog button.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
