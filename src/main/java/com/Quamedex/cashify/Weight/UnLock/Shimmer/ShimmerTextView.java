/*
 * Draws its text through a moving LinearGradient while shimmering is set, and plainly otherwise.
 * onSizeChanged builds the gradient for the current width and text color, setProgress shifts it
 * with a translation matrix, and onDraw attaches or detaches it on the paint each frame.
 */
package com.Quamedex.cashify.Weight.UnLock.Shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text a light band sweeps across while a Shimmer runs on it. The band is a
 * LinearGradient one view wide, moved from left of the text to right of it by setProgress.
 */
public class ShimmerTextView extends TextView {

    private LinearGradient gradient;
    private Matrix gradientMatrix = new Matrix();
    private boolean shimmering;
    private float progress;

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int baseColor = getCurrentTextColor();
        // The gradient spans x = -w to 0, with the text color at both ends and white at -w/2;
        // CLAMP paints everything outside it in the text color.
        gradient = new LinearGradient(-w, 0, 0, 0,
                new int[]{baseColor, Color.WHITE, baseColor},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP);
        updateGradient();
    }

    void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        invalidate();
    }

    /**
     * 0 puts the band left of the text, 1 right of it.
     */
    void setProgress(float progress) {
        this.progress = progress;
        updateGradient();
        invalidate();
    }

    private void updateGradient() {
        // The gradient is null until the first size change, and onSizeChanged then applies any
        // progress set earlier.
        if (gradient != null) {
            // The shift is progress x 2w. For w = 200: progress 0 keeps the band at -200..0, 0.5
            // moves it to 0..200 with white at 100, and 1 moves it to 200..400, past the right
            // edge.
            gradientMatrix.setTranslate(progress * 2 * getWidth(), 0);
            gradient.setLocalMatrix(gradientMatrix);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Setting null when idle returns the paint to its solid text color.
        getPaint().setShader(shimmering ? gradient : null);
        super.onDraw(canvas);
    }
}
