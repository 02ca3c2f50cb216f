/*
 * Shows a dialog holding a rocket view and starts R.anim.rocket on that view after a 5 ms post.
 * VisibilityAnimationListener shows the view when the animation starts and hides it when it ends.
 * 5 ms after the end it dismisses the dialog and calls the Rocketdissmiss callback, if one is set.
 */
package com.Quamedex.cashify.Weight;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.Quamedex.cashify.R;

public class MyRocketDailog {
    public Activity context;
    Dialog dialog;
    View rocket;
    public Rocketdissmiss rocketdissmiss;


    public interface Rocketdissmiss {
        void Ondissmiss();
    }

    public MyRocketDailog(Activity context) {
        this.context = context;

    }

    /**
     * The dialog is shown before the animation is scheduled, so the rocket view is attached when
     * the posted runnable runs.
     */
    public void showRocket() {
        View view = View.inflate(context, R.layout.activity_socket, null);
        rocket = view.findViewById(R.id.rocket);

        dialog = new Dialog(context, R.style.greenmanDialogStyle);
        dialog.setContentView(view);
        dialog.show();
        launcherTheRocket();


    }

    public void setRocketdissmiss(Rocketdissmiss rocketdissmiss) {
        this.rocketdissmiss = rocketdissmiss;
    }


    /**
     * Created without a looper, so it posts to the thread that builds this object, and both
     * delayed runnables run there.
     */
    private Handler mHandler = new Handler();


    private void launcherTheRocket() {

        // The 5 ms delay starts the animation in a later message rather than inside showRocket.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Animation rocketAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.rocket);
                rocketAnimation.setAnimationListener(new VisibilityAnimationListener(rocket));
                rocket.startAnimation(rocketAnimation);
            }
        }, 5);
    }

    /**
     * An inner class so it can reach dialog, mHandler and rocketdissmiss. setVisibilityView can
     * point it at another view.
     */
    public class VisibilityAnimationListener implements Animation.AnimationListener {
        private View mVisibilityView;

        public VisibilityAnimationListener(View view) {
            this.mVisibilityView = view;
        }

        public void setVisibilityView(View view) {
            this.mVisibilityView = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (mVisibilityView != null) {
                mVisibilityView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (mVisibilityView != null) {
                mVisibilityView.setVisibility(View.GONE);
            }
            // Dismissal is posted 5 ms later instead of running inside the animation-end callback.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    // The callback is optional, and without one the dialog still closes.
                    if (rocketdissmiss != null) {
                        rocketdissmiss.Ondissmiss();
                    }

                }
            }, 5);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

}
