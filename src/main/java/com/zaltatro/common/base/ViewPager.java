/*
 * Extends the support ViewPager so that listeners implementing the nested OnPageChangeListener get
 * extra callbacks. Each such listener is wrapped when it is set or added; the wrapper tracks
 * whether a drag started and which page was last selected, and calls the extra hooks alongside the
 * standard ones. A map from each added listener to its wrapper lets removal find what was really
 * registered. Plain support listeners pass through unwrapped.
 */
package com.zaltatro.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.HashMap;
import java.util.Map;

public class ViewPager extends android.support.v4.view.ViewPager {
    public static Interpolator sInterpolator;

    /**
     * Keys are the listeners callers added and values are the wrappers actually registered; only
     * wrapped listeners are stored.
     */
    private final Map<android.support.v4.view.ViewPager.OnPageChangeListener,
            android.support.v4.view.ViewPager.OnPageChangeListener> mHookWrappers = new HashMap<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        // The single-slot listener is wrapped too, but it is not recorded in the map, because the
        // next set call replaces it anyway.
        super.setOnPageChangeListener(withSelectionHooks(listener));
    }

    @Override
    public void addOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        android.support.v4.view.ViewPager.OnPageChangeListener wrapped = withSelectionHooks(listener);
        // The wrapper differs from the listener only for hook listeners, so plain ones are
        // registered as they are and nothing is stored for them.
        if (wrapped != listener) {
            mHookWrappers.put(listener, wrapped);
        }
        super.addOnPageChangeListener(wrapped);
    }

    @Override
    public void removeOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        android.support.v4.view.ViewPager.OnPageChangeListener wrapped = mHookWrappers.remove(listener);
        // Without the map lookup, removing a hook listener would remove nothing, because only its
        // wrapper is registered; plain listeners fall back to themselves.
        super.removeOnPageChangeListener(wrapped != null ? wrapped : listener);
    }

    /**
     * A listener of this kind also hears onPageSelected(position, byUser) and onPageChange
     * (byUser when a drag led to the selection) and onPageSettled when the pager comes to rest on
     * the selected page. Other listeners are handed on as they are.
     */
    public static android.support.v4.view.ViewPager.OnPageChangeListener withSelectionHooks(
            final android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        if (!(listener instanceof OnPageChangeListener)) {
            return listener;
        }
        final OnPageChangeListener hooks = (OnPageChangeListener) listener;
        return new android.support.v4.view.ViewPager.OnPageChangeListener() {
            // State is kept per wrapper, so two listeners on one pager each track drags on their
            // own.
            private boolean dragged;

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                hooks.onPageScrolled(position, offset, offsetPixels);
            }

            // Starts at −1, so returning to idle before any selection reports no settled page.
            private int selected = -1;

            @Override
            public void onPageSelected(int position) {
                selected = position;
                hooks.onPageSelected(position);
                // The order is the plain callback, then the byUser form, then onPageChange; all
                // three see the same dragged value.
                hooks.onPageSelected(position, dragged);
                hooks.onPageChange(position, dragged);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // SETTLING leaves dragged unchanged, so a selection made while a released drag
                // settles still reports byUser true. A setCurrentItem call with no drag reports
                // false.
                if (state == SCROLL_STATE_DRAGGING) {
                    dragged = true;
                } else if (state == SCROLL_STATE_IDLE) {
                    dragged = false;
                    // selected is not reset, so a drag that springs back to the same page reports
                    // that page as settled again; for example, select 2, idle gives
                    // onPageSettled(2), then drag and release back to 2 gives onPageSettled(2)
                    // again.
                    if (selected >= 0) {
                        hooks.onPageSettled(selected);
                    }
                }
                // The state callback comes after the settle hook, so at idle the listener hears
                // onPageSettled before onPageScrollStateChanged(IDLE).
                hooks.onPageScrollStateChanged(state);
            }
        };
    }

    /**
     * Every method has an empty default, so implementers override only what they need; the wrapper
     * calls the three standard methods plus onPageSelected(position, byUser), onPageChange and
     * onPageSettled.
     */
    public interface OnPageChangeListener extends android.support.v4.view.ViewPager.OnPageChangeListener {
        default void onPageChange(int position, boolean byUser) {
        }

        default void onPageChanged(int position, boolean byUser) {
        }

        default void onPageDragStateChanged(int state) {
        }

        default void onPageScrollStateChanged(int state) {
        }

        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        default void onPageSelected(int position) {
        }

        default void onPageSelected(int position, boolean byUser) {
        }

        default void onPageSelectedAfterAnimation(int position) {
        }

        default void onPageSettled(int position) {
        }

        default void onPageStateChanged(int state) {
        }

        default void onPageTypeChanged(int pageType) {
        }
    }

    /**
     * A separate type from the support library's PageTransformer, so the support ViewPager's
     * setPageTransformer does not accept it directly.
     */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
