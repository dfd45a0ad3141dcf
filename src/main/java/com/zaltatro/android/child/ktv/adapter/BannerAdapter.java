/*
 * Builds each banner page from the subclass's getView with no view to reuse, wires its click to
 * onItemClick, and adds the page to the pager itself.
 */
package com.zaltatro.android.child.ktv.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.ktv.BannerView;

/**
 * A BannerView's pages: each comes from getView, and a click on it goes to onItemClick with its
 * position.
 */
public abstract class BannerAdapter extends PagerAdapter {

    protected BannerView bannerView;

    public abstract View getView(int position, View convertView, ViewGroup container);

    public abstract void onItemClick(int position);

    /**
     * BannerView.setAdapter calls this, so subclasses can reach their pager through bannerView.
     */
    public void setBannerView(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = getView(position, null, container);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the page was made is the one reported.
                onItemClick(position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, which is why isViewFromObject
        // compares by identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
