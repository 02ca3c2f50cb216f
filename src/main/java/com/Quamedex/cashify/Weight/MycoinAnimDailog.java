/*
 * Plays a coin-collecting animation in its own dialog. showCoinAnim inflates the layout and finds
 * the six source coin views and the counter. After layout it calls addGoodsToCart once per source
 * view. Each call adds a temporary 100×100 px coin to rl_base, moves it along a quadratic curve
 * with its own ValueAnimator, and removes it at the end. Closing goes through handler, which
 * dismisses the dialog, notifies the OngreenMandissmiss callback and drops the dialog reference.
 */
package com.Quamedex.cashify.Weight;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quamedex.cashify.R;

/**
 * Each call to showCoinAnim builds a new dialog in which six coin copies fly along curves from the
 * six iv_anim views to the points counter. The dialog is only closed by a message to handler.
 */
public class MycoinAnimDailog {
    Dialog dialog;
    ImageView iv_anim;
    ImageView iv_anim2;
    ImageView iv_anim1;
    ImageView iv_anim3;
    ImageView iv_anim4;
    ImageView iv_anim5;

    RelativeLayout rl_base;
    RelativeLayout rl_top_coin_count;
    TextView tv_poin_count;
    public Context context;
    /**
     * Called from handler without a null check, so it must be set before a dismiss message
     * arrives.
     */
    public OngreenMandissmiss ongreenMandissmiss;

    /**
     * 小球动画轨迹的当前坐标
     */
    private float[] mCurrentPosition = new float[2];
    /**
     * 信息刷新
     */
    public final int FLUSH = 0x0065;

    public MycoinAnimDailog(Context context) {
        this.context = context;
    }
    public void setOngreenMandissmiss(OngreenMandissmiss ongreenMandissmiss){
        this.ongreenMandissmiss = ongreenMandissmiss;
    }


    /**
     * Each call overwrites dialog and the view fields, so handler can only close the most recently
     * built dialog.
     */
    public void showCoinAnim() {
        View view = View.inflate(context, R.layout.dailog_coin_anim, null);
        dialog = new Dialog(context, R.style.greenmanDialogStyle);
        dialog.setContentView(view);

        rl_base = view.findViewById(R.id.rl_base);
        rl_top_coin_count = view.findViewById(R.id.rl_top_coin_count);
        tv_poin_count = view.findViewById(R.id.tv_poin_count);

        iv_anim = view.findViewById(R.id.iv_anim);
        iv_anim1 = view.findViewById(R.id.iv_anim1);
        iv_anim2 = view.findViewById(R.id.iv_anim2);
        iv_anim3 = view.findViewById(R.id.iv_anim3);
        iv_anim4 = view.findViewById(R.id.iv_anim4);
        iv_anim5 = view.findViewById(R.id.iv_anim5);

        //添加动画

        // Posted, so the positions are read once the dialog's views are laid out.
        rl_base.post(new Runnable() {
            @Override
            public void run() {
                addGoodsToCart(iv_anim);
                addGoodsToCart(iv_anim1);
                addGoodsToCart(iv_anim2);
                addGoodsToCart(iv_anim3);
                addGoodsToCart(iv_anim4);
                addGoodsToCart(iv_anim5);
            }
        });
        dialog.show();
    }



    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The null check and the reset to null make a repeated message, or one that arrives
            // before showCoinAnim, do nothing.
            if (dialog != null) {
                dialog.dismiss();
                ongreenMandissmiss.Ondissmiss();
                dialog = null;
                System.gc();
            }
        }
    };

    public void playSound() {
    }


    /**
     * 控制添加视图的动画
     *
     * @param goodsImg
     */
    private void addGoodsToCart(final ImageView goodsImg) {
        // The coin is added with no layout rules, so it sits at rl_base's top-left and its
        // translation is a position inside rl_base; its top-left corner follows the curve.
        final ImageView goods = new ImageView(context);//goods是动画的图片
        goods.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.goods_coin));

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        rl_base.addView(goods, params);

        //获取一些动画参数的值
        final int[] parent_location = new int[2];
        rl_base.getLocationInWindow(parent_location);
        //动画开始时的位置
        int[] startLoc = new int[2];
        goodsImg.getLocationInWindow(startLoc);

        //终点文字的位置
        int[] endLoc = new int[2];
        tv_poin_count.getLocationInWindow(endLoc);

        //从动画开始到结束的初末坐标值
        final float startX = startLoc[0] - parent_location[0] + goodsImg.getWidth() / 2;
        final float startY = startLoc[1] - parent_location[1] + goodsImg.getHeight() / 2;
        final float toX = endLoc[0] - parent_location[0] + tv_poin_count.getWidth() / 5;
        // The end point is the counter's top edge, a fifth of its width in from the left.
        final float toY = endLoc[1] - parent_location[1];


        // The control point lies halfway across at the start height, so each coin leaves
        // horizontally before bending toward the counter; with the numbers above it is (215,
        // startY).
        Path path = new Path();
        //移动到指定位置
        path.moveTo(startX, startY);
        //曲线
        path.quadTo((startX + toX) / 2, startY, toX, toY);


        // One per coin, since each update listener reads its own curve.
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        //属性动画
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // The animated value is distance along the curve, and it changes linearly over 500 ms, so
        // each coin moves at constant speed whatever its curve's length.
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 记录当前的位置
                float value = (Float) animation.getAnimatedValue();
                // The shared mCurrentPosition buffer is written and read within one callback on
                // the same thread, so the six coins do not disturb each other.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });

        valueAnimator.start();
        //动画的监听
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once all six runs end, rl_base holds only its layout children again.
                rl_base.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }


    public interface OngreenMandissmiss{
        void Ondissmiss();
    }





}
