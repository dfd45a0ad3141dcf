/*
 * Shows the first of a list of bottom ads as a centre-cropped picture, with a close mark in the
 * top-end corner, and passes taps on either to the listener. setAdData replaces the ads held by
 * the AdController and loads the first ad's image, but only if an image loader was set beforehand.
 * While the layout is attached, every scroll in its view tree works out how much of the layout is
 * visible and passes that share to the observer. release empties the ads, drops the listener,
 * observer and loader, and stops the scroll updates.
 */
package com.zaltatro.android.netmusic.discovery.advertise.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.netmusic.discovery.advertise.model.BottomAdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad at the foot of a list: the first ad's picture with a close button. Taps go to the listener;
 * the visibility observer hears how much of the layout is on screen.
 */
public class DiscoveryBottomAdLayout extends FrameLayout {

    public interface DiscoveryBottomAdListener {
        void onClose();

        void onAdClick();
    }

    /** The ads shown and which of them is current. */
    public static class AdController {
        /**
         * Filled by setAdData and emptied by release on the outer class; only element 0 is ever
         * shown or counted.
         */
        private final List<BottomAdItem> ads = new ArrayList<>();
        private int adType;
        private int exposures;

        public void setAdType(int adType) {
            this.adType = adType;
        }

        /**
         * Null when no ads are held, so callers must check before using the result.
         */
        public BottomAdItem getCurrentAd() {
            return ads.isEmpty() ? null : ads.get(0);
        }

        /** Counts that the current ad was seen. */
        public void reportExposure() {
            // An exposure counts only while an ad is held, so a report before setAdData or after
            // release changes nothing.
            if (getCurrentAd() != null) {
                exposures++;
            }
        }
    }

    private final ImageView imageView;
    private final AdController adController = new AdController();
    private RequestManager imageLoader;
    private DiscoveryBottomAdListener listener;
    private GlobalVisibilityObserver visibilityObserver;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener;

    public DiscoveryBottomAdLayout(Context context) {
        super(context);
        setId(R.id.a4m);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set, for example after release.
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close mark only tells the listener; the layout does not hide itself.
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        // Share = visible rows / full height: with a height of 200 px and 50 px on screen the
        // observer gets 0.25, and 0 when getLocalVisibleRect reports nothing visible. The height
        // check skips layouts not yet measured, which would otherwise divide by zero.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Rect visible = new Rect();
                if (visibilityObserver != null && getHeight() > 0) {
                    visibilityObserver.onVisibilityChanged(getLocalVisibleRect(visible) ? visible.height() / (float) getHeight() : 0f);
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so the tree observer only calls back while the
        // view is in a window; keep the two paired.
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    public void setLayoutBackgroudColor(int color) {
        setBackgroundColor(color);
    }

    public void setImageLoader(RequestManager imageLoader) {
        this.imageLoader = imageLoader;
    }

    public AdController getAdController() {
        return adController;
    }

    public void setGlobalVisibilityObserver(GlobalVisibilityObserver observer) {
        this.visibilityObserver = observer;
    }

    public void setDiscoveryBottomAdListener(DiscoveryBottomAdListener listener) {
        this.listener = listener;
    }

    public void setAdData(List<BottomAdItem> ads) {
        adController.ads.clear();
        if (ads != null) {
            adController.ads.addAll(ads);
        }
        BottomAdItem current = adController.getCurrentAd();
        // A loader set after this call loads nothing until the next setAdData, so setImageLoader
        // must come first; a null or empty list clears the ads and leaves the old image showing.
        if (current != null && imageLoader != null) {
            imageLoader.load(current.imageUrl).into(imageView);
        }
    }

    /** The page is going: the ads, the listener and the observer are let go. */
    public void release() {
        adController.ads.clear();
        listener = null;
        visibilityObserver = null;
        imageLoader = null;
        // Stops the visibility updates at once, even if the view stays attached.
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }
}
