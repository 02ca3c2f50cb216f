/*
 * Feeds a pager from the list it is given. FragmentPagerAdapter keeps the pages it has created in
 * the FragmentManager, so getItem is asked only for a page that does not exist yet.
 */
package com.Quamedex.cashify.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages a fixed list of fragments, one page per fragment, in list order.
 */
public class MypagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept as given; its order is the page order.
     */
    ArrayList<Fragment> list;

    public MypagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
