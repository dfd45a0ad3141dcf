/*
 * One shared factory keeps the page from the last with call in host until build uses it. build
 * clears host first, so a second build without a new with gives a TopTip with a null context,
 * which shows nothing.
 */
package com.zaltatro.common.toptip;

import android.content.Context;
import android.support.v4.app.Fragment;

/** Makes a page's TopTip: with(page) names the page (a fragment or a context), build() makes the tip. */
public class TopTipFactory {
    private Object host;

    public TopTip build() {
        Object page = host;
        host = null;
        // A fragment gives its activity as the context; any other object that isn't a Context
        // gives null.
        if (page instanceof Fragment) {
            return new TopTip(((Fragment) page).getActivity());
        }
        return new TopTip(page instanceof Context ? (Context) page : null);
    }

    private static volatile TopTipFactory sInstance;

    public static TopTipFactory getInstance() {
        if (sInstance == null) {
            synchronized (TopTipFactory.class) {
                if (sInstance == null) {
                    sInstance = new TopTipFactory();
                }
            }
        }
        return sInstance;
    }

    public TopTipFactory with(Object page) {
        host = page;
        return this;
    }
}
