package com.zaltatro.android.child.ktv;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zaltatro.android.child.ktv.adapter.BannerAdapter;

/**
 * The course pages' banner strip: pages through a BannerAdapter's banners, tells its listener
 * which one shows, and steps to the next (wrapping to the first) when asked.
 */
public class BannerView extends ViewPager {

    public interface OnChangeListener {
        void onChange(int position);
    }

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BannerAdapter adapter) {
        super.setAdapter(adapter);
        adapter.setBannerView(this);
    }

    @Override
    public BannerAdapter getAdapter() {
        return (BannerAdapter) super.getAdapter();
    }

    public void setOnChangeListener(final OnChangeListener listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onChange(position);
            }
        });
    }

    public void scrollToNext(boolean smooth) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count > 1) {
            setCurrentItem((getCurrentItem() + 1) % count, smooth);
        }
    }
}
