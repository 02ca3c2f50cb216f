/*
 * Plays a character animation in its own Dialog. showGreenMan slides a speech bubble in from the
 * right edge and the character up from the bottom. When the character arrives it shakes, and
 * playSound runs at the start of the shake. Only after the shake ends will a tap on the base
 * layout run the exit: the character drops by the screen height and the bubble slides off to the
 * right. When the bubble's exit ends, the handler dismisses the dialog, calls the dismiss listener
 * and clears the dialog reference.
 */
package com.Quamedex.cashify.Weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Quamedex.cashify.R;

public class MyGreenmanDailog {
    /**
     * The handler calls this without a null check, so it must be set before the exit animation
     * finishes.
     */
    public OngreenMandissmiss ongreenMandissmiss;
    public final int FLUSH = 101;
    public Context context;
    Dialog dialog;
    /**
     * Ignores msg.what. Clearing dialog makes any later message a no-op.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialog != null) {
                dialog.dismiss();
                ongreenMandissmiss.Ondissmiss();
                dialog = null;
                System.gc();
            }

        }
    };
    /**
     * True only between the end of the shake and the first tap, so taps during the entrance are
     * ignored.
     */
    Boolean showEND = false;

    public interface OngreenMandissmiss {
        void Ondissmiss();
    }

    public MyGreenmanDailog(Context context) {
        this.context = context;

    }

    public void setOngreenMandissmiss(OngreenMandissmiss ongreenMandissmiss) {
        this.ongreenMandissmiss = ongreenMandissmiss;
    }

    public void showGreenMan() {
        View view = View.inflate(context, R.layout.dailog_green_man, null);
        dialog = new Dialog(context, R.style.greenmanDialogStyle);
        dialog.setContentView(view);
        final ImageView greenMan = view.findViewById(R.id.greenman);
        final ImageView greenMan_talk = view.findViewById(R.id.greenman_talk);
        RelativeLayout rl_base = view.findViewById(R.id.rl_base);
        rl_base.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (showEND) {
                    // Cleared at once so a second tap during the exit cannot start the animations
                    // again.
                    showEND = false;

                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    int heiht = wm.getDefaultDisplay().getHeight();
                    int with = wm.getDefaultDisplay().getWidth();
                    AnticipateInterpolator anticipateInterpolator = new AnticipateInterpolator();
                    AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
                    // TranslateAnimation takes pixel deltas (fromX, toX, fromY, toY), so this
                    // moves the character from its place down by the full screen height.
                    TranslateAnimation greenManAnim = new TranslateAnimation(0, 0, 0, heiht);
                    greenManAnim.setInterpolator(accelerateInterpolator);
                    greenManAnim.setDuration(1200);// 动画持续时间
                    greenManAnim.setRepeatCount(0);// 重复次数
                    greenManAnim.setFillAfter(true);
                    greenMan.startAnimation(greenManAnim);

                    // The bubble moves from x offset 10 to the screen width, out past the right
                    // edge.
                    TranslateAnimation talkAnim = new TranslateAnimation(10, with, 0, 0);
                    talkAnim.setInterpolator(anticipateInterpolator);
                    talkAnim.setDuration(1200);// 动画持续时间
                    talkAnim.setRepeatCount(0);// 重复次数
                    talkAnim.setFillAfter(true);
                    greenMan_talk.startAnimation(talkAnim);
                    talkAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Both exits last 1200 ms, and the bubble's end is what triggers the
                            // dismiss.
                            handler.sendEmptyMessage(FLUSH);
                            showEND = false;

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

            }
        });

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int heiht = wm.getDefaultDisplay().getHeight();
        int with = wm.getDefaultDisplay().getWidth();

        AnticipateInterpolator anticipateInterpolator = new AnticipateInterpolator();
        // Enters from one screen width to the right and stops 10 px left of its layout position.
        TranslateAnimation talkAnim = new TranslateAnimation(with, -10, 0, 0);
        talkAnim.setInterpolator(anticipateInterpolator);
        talkAnim.setDuration(1000);// 动画持续时间
        talkAnim.setRepeatCount(0);// 重复次数
        talkAnim.setFillAfter(true);
        greenMan_talk.startAnimation(talkAnim);

        // Rises from a full screen height below to a point 300 px below its layout position, and
        // fill-after holds it there.
        TranslateAnimation greenManAnim = new TranslateAnimation(0, 0, heiht, 300);
        greenManAnim.setInterpolator(anticipateInterpolator);
        greenManAnim.setDuration(800);// 动画持续时间
        greenManAnim.setRepeatCount(0);// 重复次数
        greenManAnim.setFillAfter(true);
        greenMan.startAnimation(greenManAnim);

        greenManAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animations) {
                // Loaded from R.anim.shake and run once the rise ends. Its end sets showEND, which
                // enables the exit tap.
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                greenMan.startAnimation(shake);

                shake.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        playSound();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showEND = true;

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        dialog.show();


    }


    /**
     * Has an empty body here, so the shake starts silently.
     */
    public void playSound() {
    }
}
