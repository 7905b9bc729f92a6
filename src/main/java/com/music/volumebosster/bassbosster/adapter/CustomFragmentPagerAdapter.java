/*
 * Serves a pager its pages from two parallel lists that only addFragment fills, so the same index
 * picks a page's fragment and its tab title. addFragment does not notify the pager, so pages are
 * added before the pager reads getCount.
 */
package com.music.volumebosster.bassbosster.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the fragments added with addFragment, in the order they were added.
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Always the same length as titles, because addFragment appends to both in one call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public CustomFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
