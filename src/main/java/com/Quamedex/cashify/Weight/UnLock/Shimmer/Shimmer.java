/*
 * Runs an endless 0-to-1 ValueAnimator and feeds each value to ShimmerTextView.setProgress. It
 * switches the view's shimmering flag on at start and off when the animator ends. Only one
 * animator runs at a time: start() cancels the previous one, whose end listener clears its own
 * view's flag before the new view's flag is set.
 */
package com.Quamedex.cashify.Weight.UnLock.Shimmer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Drives the light band of a ShimmerTextView: start(view) sweeps it across again and again until
 * cancel().
 */
public class Shimmer {

    private static final long DURATION = 1500;

    private ValueAnimator animator;

    public void start(final ShimmerTextView shimmerTextView) {
        cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // With an infinite repeat, the end listener is reached here only through cancel().
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shimmerTextView.setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shimmerTextView.setShimmering(false);
            }
        });
        shimmerTextView.setShimmering(true);
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            // Nulling the field makes a second cancel() a no-op.
            animator = null;
        }
    }
}
