/*
 * Shows a dialog that drops in from the top, with a title, a message, an image and a button.
 * onCreateView inflates dailog_get_coin and sets the texts. It also starts a single rise-and-fade
 * on the message, and when giftype is 1 it loops a frame animation on the image while the dialog
 * is showing. btn_good only dismisses the dialog. playSound can be called separately to play a
 * bundled sound.
 */
package com.Quamedex.cashify.Weight;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.MyAnimationDrawable;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;

public class getCoinDailog extends BaseDialog {
    private TextView btngood;
    private ImageView imageView;
    private TextView tv_title;
    private TextView tv_content;
    public SharedPreferences sp;
    String title;
    String content;
    Context context;
    int giftype;
    private View inflate;

    /**
     * Leaves title, content and context null and giftype 0, so no frame animation runs and both
     * texts are set to null.
     */
    public getCoinDailog(Context context) {
        super(context);
    }

    public getCoinDailog(Context context, String title, String content, int giftype){
            super(context);
            this.title=title;
        this.content=content;
        this.giftype=giftype;
        this.context=context;
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new BounceTopEnter());
        inflate = View.inflate(getContext(), R.layout.dailog_get_coin, null);
        imageView = inflate.findViewById(R.id.imageView);
        tv_content = inflate.findViewById(R.id.tv_content);
        tv_title = inflate.findViewById(R.id.tv_title);
        btngood = inflate.findViewById(R.id.btn_good);
        // Only giftype 1 starts reset here, so the frame_get_coin_complete_ branch inside reset
        // runs only when some other caller passes a different type.
        if(giftype==1)
        {
            reset(giftype);
        }
        tv_title.setText(title);
        tv_content.setText(content);
        textAnimation(tv_content);
        return inflate;
    }

    public void reset(final int type) {
        // Each run plays the chosen frame sequence once and the end callback starts the next one,
        // so after dismissal the chain stops at the following end.
        MyAnimationDrawable.animateRawManuallyFromXML(type==1?R.drawable.frame_get_coin:R.drawable.frame_get_coin_complete_, imageView,
                new Runnable() {
                    @Override
                    public void run() {

                            Log.d("getCoinDailog","start");
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        Log.d("getCoinDailog","end");
                        // 对话框仍显示时循环播放帧动画
                        if(isShowing())
                        reset(type);
                    }
                });
    }


    @Override
    public void setUiBeforShow() {
        btngood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCoinDailog.this.dismiss();
            }
        });
    }

    public void textAnimation(TextView textScore) {
        textScore.setVisibility( View.VISIBLE);
        // Moves the text 80 px up while it fades from opaque to clear and grows to 1.6 times its
        // size.
        TranslateAnimation tAnimation = new TranslateAnimation(
                0, 0,
                0,
                -80);

        AlphaAnimation aAnimation = new AlphaAnimation(1f, 0f);

        ScaleAnimation sAnimation = new ScaleAnimation(1f, 1.6f, 1f, 1.6f,
                0.5f, 0.5f);

        AnimationSet textAnimationSet = new AnimationSet(true);
        textAnimationSet.addAnimation(tAnimation);
        textAnimationSet.addAnimation(aAnimation);
        textAnimationSet.addAnimation(sAnimation);
        // Because fill-after is off, the message returns to its normal place, size and full
        // opacity after the 700 ms, so the text stays readable.
        textAnimationSet.setFillBefore(false);
        textAnimationSet.setFillAfter(false);
        textAnimationSet.setFillEnabled(true);
        textAnimationSet.setDuration(700);
        textAnimationSet.setRepeatMode(Animation.REVERSE);
        // setAnimation starts the set the next time the view is drawn, here when the dialog
        // appears, not at once.
        textScore.setAnimation(textAnimationSet);
    }

    public void playSound(int type) {
        // The URI names the raw catsvoice resource in this app's own package, and the Ringtone
        // plays it once.
        Uri no =  Uri.parse("android.resource://" + getContext().getPackageName()+ "/" + R.raw.catsvoice);
        Ringtone r =  RingtoneManager.getRingtone(getContext(), no);
        r.play();
    }
}
