/*
 * Feeds a ViewPager from a list of prebuilt views: setPages replaces the list and refreshes the
 * pager, instantiateItem attaches a page to the container and returns that view as its key, and
 * destroyItem detaches it again.
 */
package com.zaltatro.android.app.lockscreen;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The lock screen's pages, each a ready view. */
public class LockScreenViewPagerAdapter extends PagerAdapter {
    private final List<View> pages = new ArrayList<>();

    public LockScreenViewPagerAdapter(Context context) {
    }

    public void setPages(List<View> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // A page that still has a parent is not added again, because Android refuses to add a view
        // that already has a parent to another container.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
