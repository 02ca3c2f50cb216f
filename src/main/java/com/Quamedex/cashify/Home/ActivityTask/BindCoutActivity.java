/*
 * Starts a ControlActivity stack of one page. BindEmailFragment gets the indexBean that onCreate
 * read before calling getFirstFragment, and pressing back on that page closes the activity.
 */
package com.Quamedex.cashify.Home.ActivityTask;

import com.Quamedex.cashify.Common.FragmentControl.ControlActivity;
import com.Quamedex.cashify.Common.FragmentControl.ControlBaseFragment;
import com.Quamedex.cashify.Home.ActivityTask.NewBileTask.BindEmailFragment;

/**
 * Account-binding screen: shows BindEmailFragment with the activity's indexBean, which is empty
 * where the caller sends none (settings, the withdrawal screen, the newbie tasks).
 */
public class BindCoutActivity extends ControlActivity {

    @Override
    public ControlBaseFragment getFirstFragment() {
        return BindEmailFragment.newInstance(indexBean);
    }
}
