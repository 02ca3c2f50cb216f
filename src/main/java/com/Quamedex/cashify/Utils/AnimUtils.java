/*
 * Starts a 300 ms scale-and-fade on one view and keeps its end state, so the two types form a
 * pair: type 1 leaves the view at 80% size and half opacity until a type 2 call plays the reverse.
 */
package com.Quamedex.cashify.Utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * View animations of the wheel's centre button: type 1 shrinks and dims it when the spin starts,
 * type 2 brings it back when the spin ends.
 */
public class AnimUtils {

    public static void anim(View view, int type) {
        AnimationSet set = new AnimationSet(true);
        if (type == 1) {
            // The pivot is half the view's own width and height, so it shrinks around its centre
            // rather than toward its top-left corner.
            set.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            set.addAnimation(new AlphaAnimation(1f, 0.5f));
        } else if (type == 2) {
            set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            set.addAnimation(new AlphaAnimation(0.5f, 1f));
        } else {
            // Any other type starts nothing and leaves the view's current animation state as it
            // is.
            return;
        }
        set.setDuration(300);
        // Without fill-after the view would snap back to full size and opacity after 300 ms,
        // before the matching type 2 call.
        set.setFillAfter(true);
        view.startAnimation(set);
    }
}
