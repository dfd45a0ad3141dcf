package com.zaltatro.android.app.player.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter of plain views: a page that leaves the pager is kept and handed back as convertView for the next
 * page, as a list adapter does.
 */
public abstract class RecyclePagerAdapter extends PagerAdapter {
    private final List<View> recycled = new ArrayList<>();
    private final SparseArray<View> attached = new SparseArray<>();

    public abstract View getItemView(int position, View convertView, ViewGroup container);

    public abstract int getItemCount();

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View view = getItemView(position, convertView, container);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        attached.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        attached.remove(position);
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are laid out again (at a new width) rather than kept where they were
        return POSITION_NONE;
    }
}
