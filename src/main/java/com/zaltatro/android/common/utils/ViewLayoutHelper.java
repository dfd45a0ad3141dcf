/*
 * Keeps the tab container's bottom margin equal to the playing bar container's height, so the tab
 * row stays just above the bar whenever the bar's layout changes size.
 */
package com.zaltatro.android.common.utils;

import android.view.View;
import android.view.ViewGroup;

/** Keeps the pages clear of the bottom bars: the tab row sits above the playing bar's container. */
public class ViewLayoutHelper {

    public static void bind(final View tabContainer, final View barContainer) {
        if (tabContainer == null || barContainer == null) {
            return;
        }
        barContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                ViewGroup.LayoutParams lp = tabContainer.getLayoutParams();
                // The bar's new height is b - t; for example, a bar laid out from 1800 to 1920
                // gives a 120px margin. The margin is written only when it differs, because
                // setLayoutParams asks for a new layout. Nothing happens when the tab container's
                // params carry no margins.
                if (lp instanceof ViewGroup.MarginLayoutParams && ((ViewGroup.MarginLayoutParams) lp).bottomMargin != b - t) {
                    ((ViewGroup.MarginLayoutParams) lp).bottomMargin = b - t;
                    tabContainer.setLayoutParams(lp);
                }
            }
        });
    }
}
