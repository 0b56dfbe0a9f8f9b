package com.pelsatix.dream11premium.adapter;

import android.support.v4.a.h;
import android.support.v4.a.m;
import android.support.v4.a.q;

import java.util.ArrayList;

/**
 * Pager adapter that returns fragments and tab titles by position. The two lists are always added
 * to together, so the same index refers to the same page.
 */
public final class TabAdapter extends q {
    private final ArrayList<h> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public TabAdapter(m fm) {
        super(fm);
    }

    @Override
    public final h a(int position) {
        return fragments.get(position);
    }

    /**
     * Call this before the adapter is set on a pager. The insertion order decides the tab order.
     */
    public final void addFragment(h fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public final int b() {
        return fragments.size();
    }

    @Override
    public final CharSequence b(int position) {
        return titles.get(position);
    }
}
