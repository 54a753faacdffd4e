/*
 * Feeds a ViewPager from a fixed list of fragments, where page n is the list's nth entry and the
 * page count is the list's size.
 */
package com.calnerix.studyhousekeeper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in list order.
 */
public class TagAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;

    public TagAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // The list is kept by reference, not copied; getItem and getCount read it directly.
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
