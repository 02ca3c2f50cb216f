/*
 * Hosts a back stack of pages in a FrameLayout built in code. Each addFragment replaces the page
 * in the container and records a back-stack entry named after the page's class. removeFragment
 * pops entries until one is left and then finishes the activity. The first page is added only on a
 * fresh start, and the back key never reaches the default handling.
 */
package com.Quamedex.cashify.Common.FragmentControl;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.Quamedex.cashify.R;

/**
 * Activity that shows a stack of ControlBaseFragments in one container, starting with
 * getFirstFragment(). addFragment pushes a page, removeFragment (also the back key) pops one, and
 * popping the last page closes the activity. indexBean holds the "IndexBen" extra, or an empty
 * indexBean where the caller sends none, and is set before getFirstFragment() is called.
 */
public abstract class ControlActivity extends FragmentActivity {
    public com.Quamedex.cashify.Entry.indexBean indexBean;

    public abstract ControlBaseFragment getFirstFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // Transactions need this id to find the container. The same id lets the fragment manager
        // put restored pages back after re-creation.
        container.setId(R.id.control_container);
        setContentView(container);
        // Read before getFirstFragment runs, so a subclass can pass it to its first page.
        indexBean = (com.Quamedex.cashify.Entry.indexBean) getIntent().getSerializableExtra("IndexBen");
        if (indexBean == null) {
            indexBean = new com.Quamedex.cashify.Entry.indexBean();
        }
        // After a re-creation the fragment manager restores the pages itself.
        if (savedInstanceState == null) {
            addFragment(getFirstFragment());
        }
    }

    public void addFragment(ControlBaseFragment fragment) {
        // A null page is ignored.
        if (fragment != null) {
            // commitAllowingStateLoss lets this run even after the state has been saved. The
            // change is then lost if the activity is restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.control_container, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    public void removeFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // With pages A then B, the count is 2, so removing pops back to A. With only A, the count
        // is 1 and the activity closes instead of showing an empty container.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            removeFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
