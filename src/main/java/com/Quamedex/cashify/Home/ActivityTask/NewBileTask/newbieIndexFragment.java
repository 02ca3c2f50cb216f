/*
 * Shows the newbie task menu as a fragment page. The profile row pushes profileFragment with the
 * current bean, the email row starts BindCoutActivity as a separate screen, and both the back icon
 * and the top area pop this fragment. The bean is taken from the hosting activity in initView, so
 * it is set before any row can be clicked.
 */
package com.Quamedex.cashify.Home.ActivityTask.NewBileTask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Quamedex.cashify.Common.FragmentControl.ControlBaseFragment;
import com.Quamedex.cashify.Entry.indexBean;
import com.Quamedex.cashify.Home.ActivityTask.BindCoutActivity;
import com.Quamedex.cashify.R;

public class newbieIndexFragment extends ControlBaseFragment {
    /**
     * Static slot also written by newInstance. initView overwrites it with the activity's bean
     * before the click handlers can read it.
     */
    public static indexBean beanindex;
    private ImageView iv_back;
    private RelativeLayout rl_complete_profile;
    private RelativeLayout rl_binding_email;
    private RelativeLayout ll_top;

    public newbieIndexFragment() {
        // Required empty public constructor
    }

    public static newbieIndexFragment newInstance(indexBean indexBean) {
        beanindex = indexBean;
        return new newbieIndexFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_newbie_index;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {


        rl_complete_profile = view.findViewById(R.id.rl_complete_profile);
        rl_binding_email = view.findViewById(R.id.rl_binding_email);
        ll_top = view.findViewById(R.id.ll_top);
        iv_back = view.findViewById(R.id.iv_back);
        // The activity's bean, unlike the static field, is there again when the system re-creates the page.
        beanindex = mActivity.indexBean;
        if (beanindex.getMail() != null) {
        }

        rl_complete_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // profileFragment.newInstance stores the bean in profileFragment's own static
                    // field, which the profile page reads when it fills its inputs.
                    addFragment(profileFragment.newInstance(beanindex));

            }
        });

        rl_binding_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email row opens BindCoutActivity instead of a fragment, so this menu stays
                // in place behind it.
                Intent intent = new Intent(getActivity(), BindCoutActivity.class);
                startActivity(intent);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFragment();
            }
        });
        // Tapping the top area closes the page the same way the back icon does.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFragment();
            }
        });


    }


}
