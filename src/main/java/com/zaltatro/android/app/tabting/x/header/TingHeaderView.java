package com.zaltatro.android.app.tabting.x.header;

import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.tabting.ImageSlideshow;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * The listen tab's header card: its banner slideshow, which slides while the page shows and stops
 * while it is paused.
 */
public class TingHeaderView {
    private final ImageSlideshow slideshow;

    public TingHeaderView(DelegateFragment fragment) {
        slideshow = new ImageSlideshow(fragment.getContext(), null);
        // the banner is as wide as the screen and 2/5 as high
        slideshow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.getScreenWidth(fragment.getContext()) * 2 / 5));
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
