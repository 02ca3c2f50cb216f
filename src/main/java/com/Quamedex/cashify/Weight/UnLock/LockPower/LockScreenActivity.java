/*
 * Shows a three-page ViewPager over the keyguard and finishes when the user swipes to the first
 * page. onCreate builds the pages and gives each the same country number, which getCountryNum()
 * reads once from preferences, before handing them to MypagerAdapter. The page-change listener is
 * the only path that closes the activity.
 */
package com.Quamedex.cashify.Weight.UnLock.LockPower;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.Quamedex.cashify.Adapter.MypagerAdapter;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Weight.UnLock.Pagers.Adfragment;
import com.Quamedex.cashify.Weight.UnLock.Pagers.Emptyfragment;
import com.Quamedex.cashify.Weight.UnLock.Pagers.Lockfragment;

import java.util.ArrayList;

/**
 * Lock screen opened by LockScreenService on screen-off. Pages: 0 empty, 1 lock, 2 ad; it opens on
 * the lock page, and reaching the empty page unlocks (finishes).
 */
public class LockScreenActivity extends FragmentActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SHOW_WHEN_LOCKED lets the window appear above the keyguard; FLAG_DISMISS_KEYGUARD
        // removes a non-secure keyguard behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_lock_screen);
        viewPager = findViewById(R.id.lock_viewpager);

        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new Emptyfragment());
        list.add(new Lockfragment());
        list.add(new Adfragment());
        int countrynum = getCountryNum();
        for (Fragment fragment : list) {
            // Each fragment gets its own Bundle holding the same value.
            Bundle bundle = new Bundle();
            bundle.putInt("countrynum", countrynum);
            fragment.setArguments(bundle);
        }

        MypagerAdapter adapter = new MypagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // Starts on the lock page, so a swipe toward page 0 is what unlocks.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    finish();
                }
            }
        });
    }

    /**
     * The mobile country code: the first three digits of "IMSI" as the splash stored it, 0 when it
     * is absent.
     */
    private int getCountryNum() {
        String imsi = PreferenceUtils.getString("IMSI", "");
        int countrynum = 0;
        try {
            // For "12345..." this parses "123". An empty or shorter string throws in substring,
            // and non-digits throw in parseInt; both leave 0.
            countrynum = Integer.parseInt(imsi.substring(0, 3));
        } catch (Exception e) {

        }
        return countrynum;
    }
}
