/*
 * Supplies a ViewPager with fragments and tab titles kept in two parallel lists, so a fragment and
 * the title added with it share one position. addFragment appends to both lists, and getCount,
 * getItem and getPageTitle then read them by that position, which is why HomeActivity adds its
 * pages before handing the adapter to the pager.
 */
package com.pelsatix.dream11premium.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Appends to both lists in one step, keeping their sizes equal so any position valid for
     * getItem is also valid for getPageTitle.
     */
    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
