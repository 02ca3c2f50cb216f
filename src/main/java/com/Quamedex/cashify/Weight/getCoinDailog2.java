/*
 * Shows a coin reward dialog built on FlycoDialog's BaseDialog. The base class calls onCreateView
 * to inflate the layout and fill in the title and content, then setUiBeforShow to wire the button,
 * which dismisses the dialog. For gift type 1, reset starts a frame animation on the image that
 * restarts itself each time it ends for as long as the dialog is showing, so dismissing the dialog
 * ends the loop. The content text also gets a single rise, grow and fade effect, and playSound can
 * play a bundled raw sound.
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

public class getCoinDailog2 extends BaseDialog<getCoinDailog2> {
    private View inflate;
    private ImageView imageView;
    private TextView tv_content;
    private TextView tv_title;
    private TextView btngood;
    public SharedPreferences sp;
    String title;
    String content;
    int giftype=0;
    /**
     * Leaves title and content null and giftype 0, so the dialog shows empty text and starts no
     * frame animation.
     */
    public getCoinDailog2(Context context) {
        super(context);
    }
    public getCoinDailog2(Context context,String title,String content,int type) {
        super(context);
        this.title=title;
        this.content=content;
        giftype=type;
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {


            }
        });
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new BounceTopEnter());

        inflate = View.inflate(getContext(), R.layout.dailog_get_coin, null);
        imageView=inflate.findViewById(R.id.imageView);
        tv_content=inflate.findViewById(R.id.tv_content);
        tv_title=inflate.findViewById(R.id.tv_title);
        btngood=inflate.findViewById(R.id.btn_good);
        // Only type 1 starts the looping frame animation here, and it must run after imageView has
        // been found because reset draws into it.
        if (giftype==1){
            reset(giftype);
        }
        tv_title.setText(title);
        tv_content.setText(content);


        textAnimation(tv_content);

        return inflate;
    }

    /**
     * Picks the frame list by type: 1 gives frame_get_coin, and any other value gives
     * frame_get_coin_complete_.
     */
    public void reset(final int type) {

        int drawResource;
        if(type==1) {
            drawResource= R.drawable.frame_get_coin;
        }else{
            drawResource= R.drawable.frame_get_coin_complete_;
        }

        // 动画结束后若对话框仍在显示则重新播放
        MyAnimationDrawable.animateRawManuallyFromXML(drawResource, imageView, new Runnable() {
            @Override
            public void run() {
                Log.d("getCoinDailog", "start");
            }
        }, new Runnable() {
            @Override
            public void run() {
                Log.d("getCoinDailog", "end");
                // Passing the same type keeps the same frames on every pass. Once isShowing is
                // false, no further pass is scheduled, and nothing else stops the loop.
                if (isShowing()) reset(type);
            }
        });

    }

    @Override
    public void setUiBeforShow() {

        btngood.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {

                                           dismiss();
                                       }
                                   }
        );

    }

    /**
     * setAnimation does not start the animation at once; it begins when the view is next drawn,
     * which for a call from onCreateView is the dialog's first frame.
     */
    public void textAnimation(TextView textScore){
        textScore.setVisibility(View.VISIBLE);

        TranslateAnimation tAnimation = new TranslateAnimation(0, 0, 0, -80f);
        AlphaAnimation aAnimation = new AlphaAnimation(1f, 0f);
        ScaleAnimation sAnimation = new ScaleAnimation(1f, 1.6f, 1f, 1.6f,0.5f,0.5f);
        AnimationSet textAnimationSet = new AnimationSet(true);
        textAnimationSet.addAnimation(tAnimation);
        textAnimationSet.addAnimation(aAnimation);
        textAnimationSet.addAnimation(sAnimation);
        textAnimationSet.setFillBefore(false);//在动画开始前是否保存动画开始前的状态。
        textAnimationSet.setFillAfter(false);//在动画结束后是否保存动画结束的状态。
        textAnimationSet.setFillEnabled(true);
        // Over 700 ms the text moves 80 px up, grows to 1.6 times its size and fades from opaque
        // to clear. Because fill after is off, it then snaps back to its normal look.
        textAnimationSet.setDuration(700);
        textAnimationSet.setRepeatMode(Animation.REVERSE);
        textScore.setAnimation(textAnimationSet);

    }
    /**
     * 播放音效
     */
    public void playSound(int type) {
        // An android.resource URI made of the package name and the resource id lets
        // RingtoneManager open the raw catsvoice resource as though it were a ringtone.
        Uri no = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.catsvoice);
        Ringtone r = RingtoneManager.getRingtone(getContext(), no);
        r.play();

    }

}
