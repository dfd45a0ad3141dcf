package com.zaltatro.android.lyric.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over a list of items: subclasses make each item's page; a page is its own key, and a
 * destroyed page is taken out of the pager.
 */
public abstract class AbstractPagerAdapter<T> extends PagerAdapter {
    private final List<T> items = new ArrayList<>();

    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public void setItems(T[] data) {
        setData(data == null ? null : java.util.Arrays.asList(data));
    }

    /** The item at the position, or null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getItemCount() {
        return items.size();
    }

    public abstract Object instantiatePage(ViewGroup container, int position);

    public void destroyPage(ViewGroup container, int position, Object value) {
        container.removeView((View) value);
    }

    public boolean isViewFromPage(View view, Object value) {
        return isPageFromObject(view, value);
    }

    /** The other name of {@link #isViewFromPage} that some pages override. */
    public boolean isPageFromObject(View view, Object value) {
        return view == value;
    }

    @Override
    public final int getCount() {
        return getItemCount();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return instantiatePage(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        destroyPage(container, position, object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return isViewFromPage(view, object);
    }
}
