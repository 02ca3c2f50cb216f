/*
 * Checks that MycoinAnimDailog.showCoinAnim sends its coin copies along separate paths. With the
 * choreographer paused, the main looper's clock is stepped three times by 250 ms. Then the
 * dialog's rl_base must hold eight children, with child 2 translated to less than half the
 * container width and child 7 to more.
 */
package com.Quamedex.cashify.Weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.Quamedex.cashify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MycoinAnimDailogTest {

    /** showCoinAnim: half-way up, the leftmost coin copy is still left of the middle and the rightmost right of it. */
    @Test
    public void eachCoinFliesOnItsOwnCurve() {
        // While the choreographer is paused, frames run only when the looper clock advances, so
        // the idleFor steps set the animation's progress, not wall time.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MycoinAnimDailog(activity).showCoinAnim();
        for (int frame = 0; frame < 3; frame++) {
            // Three steps of 250 ms put the clock 750 ms after showCoinAnim.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        ViewGroup base = ShadowDialog.getLatestDialog().findViewById(R.id.rl_base);
        assertEquals(8, base.getChildCount());
        // base.getWidth() / 2 is integer division: a width of 1081 gives 540.
        assertTrue(base.getChildAt(2).getTranslationX() < base.getWidth() / 2);
        assertTrue(base.getChildAt(7).getTranslationX() > base.getWidth() / 2);
    }
}
