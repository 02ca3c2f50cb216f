/*
 * Hosts the newbie task pages and opens newbieIndexFragment first, handing it the indexBean held
 * by this activity.
 */
package com.Quamedex.cashify.Home.ActivityTask.NewBileTask;

import com.Quamedex.cashify.Common.FragmentControl.ControlActivity;
import com.Quamedex.cashify.Common.FragmentControl.ControlBaseFragment;

public class NewbieTaskActivity extends ControlActivity {


    @Override
    public ControlBaseFragment getFirstFragment() {
        //返回第一个需要显示的Fragment
        return newbieIndexFragment.newInstance(indexBean);
    }


}
