package com.zaltatro.android.audioidentify.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The identify result's song pages. Beside the pager's own page events, it tells its listener of the page
 * shown first when the pages are set, which a pager's selection events leave out.
 */
public class IdentifyResultViewPage extends ViewPager {

    public interface OnPageChangedListener {
        void onPageChanged(int position);
    }

    private OnPageChangedListener onPageChangedListener;

    public IdentifyResultViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && onPageChangedListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (onPageChangedListener != null) {
                        onPageChangedListener.onPageChanged(getCurrentItem());
                    }
                }
            });
        }
    }
}
