/*
 * Adapts a caller-owned list of views to a ViewPager. Each page's key object is the view itself,
 * so pages are matched, added and removed by identity; a null list counts as zero pages.
 */
package com.zaltatro.android.mv;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** A pager over a fixed list of views, one page each. */
public class BaseViewPagerAdapter extends PagerAdapter {
    private final List<View> views;

    public BaseViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view still held by another parent is detached first, because adding a child that
        // already has a parent throws; a view already in this container is reused as it is.
        if (view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
