/*
 * A base class for pages that load lazily. Subclasses supply the layout and three hooks, and this
 * class decides when they run. onCreateView always calls finishCreateView after setting
 * isPrepared. setUserVisibleHint calls lazyLoad only once the view exists, and calls CancleLoad on
 * every hide. A hint that arrives before the view only records isVisible, so a subclass starts its
 * first load at the end of finishCreateView, as MoneyFragment does.
 */
package com.Quamedex.cashify.Base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Base of the pager's fragments. It inflates getLayoutResId(), then sets isPrepared and calls
 * finishCreateView. As the pager shows or hides the page (setUserVisibleHint), isVisible follows
 * and onVisible (which loads through lazyLoad) or onInvisible (which cancels through CancleLoad)
 * runs. The hint can arrive before the view exists: onVisible then waits for finishCreateView.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView and read by $. This means $ works only from finishCreateView on.
     */
    private View parentView;
    /**
     * This class never sets it back to false.
     */
    protected boolean isPrepared;
    protected boolean isVisible;

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    public abstract void lazyLoad();

    public abstract void CancleLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(getLayoutResId(), container, false);
        // Set before finishCreateView, so that a lazyLoad called from there passes the isPrepared
        // check.
        isPrepared = true;
        finishCreateView(savedInstanceState);
        return parentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both branches set isVisible before their hook runs, so lazyLoad and CancleLoad already
        // see the new state.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        if (isPrepared) {
            lazyLoad();
        }
    }

    protected void onInvisible() {
        // Runs on every hide, even before the view exists or before anything was requested, so
        // CancleLoad has to cope with having nothing to cancel.
        CancleLoad();
    }

    /** Finds a view of the caller's type in this fragment's layout. */
    protected <T extends View> T $(int id) {
        return parentView.findViewById(id);
    }

    /** Makes the status bar translucent, Android 4.4 and later; every caller asks for true. */
    protected void initState(boolean translucent) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 onward; on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public Context getApplicationContext() {
        // getActivity() is null while the fragment is detached, so this call throws then.
        return getActivity().getApplicationContext();
    }
}
