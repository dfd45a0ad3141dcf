/*
 * Serves pages from a fixed array the caller supplies, so the page count and order are those of
 * the array, and a position indexes it directly.
 */
package com.zaltatro.android.app.hicar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The car screen's pages (mine, then recommend) in its vertical pager. */
public class HiCarMainPagerAdapter extends FragmentPagerAdapter {
    private final DelegateFragment[] fragments;

    public HiCarMainPagerAdapter(FragmentManager fm, DelegateFragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for the position
        // yet; the same array instance is returned each time.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
