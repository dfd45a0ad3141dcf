/*
 * Backs a ViewPager with platform fragments and batches each round of page changes into one
 * fragment transaction. instantiateItem and destroyItem open that transaction on first need and
 * add, reattach or detach fragments in it. finishUpdate commits it and clears it. Subclasses
 * supply a page through getItem, which runs only for a position that has no fragment under its tag
 * yet.
 */
package com.obmebex.lib.sdk.download;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager adapter of platform fragments, one per page, kept in the fragment manager under a tag
 * made from the pager's id and the position so that a page is made once and reattached after.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Open from the first add or detach of an update until finishUpdate; null while no change is
     * pending.
     */
    private FragmentTransaction transaction;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // For example, a pager with id 5 at position 2 gets "pager:5:2". If the container's id
        // changes, the old fragment is not found and a new one is added.
        String tag = "pager:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // A detached fragment keeps its state, so reattaching it brings its view back without
            // calling getItem.
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detached rather than removed, so the fragment stays in the manager under its tag for
        // instantiateItem to reattach.
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Runs synchronously, so the fragments' views exist before isViewFromObject compares
            // them, and it does not throw after the activity has saved its state.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
