package com.zaltatro.android.app.tabting.x.header;

import android.view.View;

import com.zaltatro.android.app.tabting.ImageSlideshow;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The listen tab's header card: its banner slideshow, which slides while the page shows and stops
 * while it is paused.
 */
public class TingHeaderView {
    private final ImageSlideshow slideshow;

    public TingHeaderView(DelegateFragment fragment) {
        slideshow = new ImageSlideshow(fragment.getContext(), null);
    }

    public View getView() {
        return slideshow;
    }

    public void refresh() {
        slideshow.onResume();
    }

    public void onPause() {
        slideshow.onPause();
    }

    public void onFragmentVisible(boolean hadWindowFocusFirst) {
        slideshow.setBannerVisible(true);
    }

    public void onShown(boolean hadWindowFocusFirst) {
        slideshow.onResume();
    }

    public void onStart() {
        slideshow.setBannerVisible(true);
    }
}
