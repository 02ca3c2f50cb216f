package com.Quamedex.cashify.Home.ActivityTask.NewBileTask;

import com.Quamedex.cashify.Common.FragmentControl.ControlActivity;
import com.Quamedex.cashify.Common.FragmentControl.ControlBaseFragment;

public class NewbieTaskActivity extends ControlActivity {


    @Override
    public ControlBaseFragment getFirstFragment() {
        //返回第一个需要显示的Fragment
        // With no "IndexBen" (the index tab not loaded), the pages get an empty indexBean.
        if (indexBean == null) {
            indexBean = new com.Quamedex.cashify.Entry.indexBean();
        }
        return newbieIndexFragment.newInstance(indexBean);
    }


}
