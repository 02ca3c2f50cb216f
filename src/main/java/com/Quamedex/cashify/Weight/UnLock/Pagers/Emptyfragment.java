/*
 * Supplies an empty page that only names its layout; none of its lifecycle hooks add work beyond
 * what BaseFragment already does.
 */
package com.Quamedex.cashify.Weight.UnLock.Pagers;

import android.os.Bundle;

import com.Quamedex.cashify.Base.BaseFragment;
import com.Quamedex.cashify.R;

public class Emptyfragment extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_empty;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void CancleLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
