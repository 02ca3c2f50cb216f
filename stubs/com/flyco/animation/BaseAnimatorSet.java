/*
 * Working replacement for FlycoAnimation's BaseAnimatorSet (com.flyco.animation), which no registry
 * serves: an AnimatorSet that a subclass fills for a view in setAnimation(View), played on that
 * view by playOn(View).
 */
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
