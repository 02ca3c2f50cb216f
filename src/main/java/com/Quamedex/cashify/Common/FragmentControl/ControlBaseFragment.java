/*
 * The base for pages hosted by ControlActivity. It keeps the host, inflates the page's layout and
 * lets subclasses bind views in initView. Its navigation helpers forward to the host's back stack.
 */
package com.Quamedex.cashify.Common.FragmentControl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of ControlActivity. It inflates getLayoutId() and hands the view to initView;
 * addFragment and removeFragment go to the hosting ControlActivity (mActivity).
 */
public abstract class ControlBaseFragment extends Fragment {
    protected ControlActivity mActivity;

    public abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a ControlActivity, so these pages
        // can only live in one.
        mActivity = (ControlActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // initView gets the inflated view before it is attached to the container, along with the
        // saved state.
        initView(view, savedInstanceState);
        return view;
    }

    protected void addFragment(ControlBaseFragment fragment) {
        mActivity.addFragment(fragment);
    }

    protected void removeFragment() {
        mActivity.removeFragment();
    }
}
