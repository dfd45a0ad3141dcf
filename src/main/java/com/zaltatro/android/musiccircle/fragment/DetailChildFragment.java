package com.zaltatro.android.musiccircle.fragment;

import android.view.View;

/**
 * A child page of a dynamic's detail page (its replies, its likes): it hands the detail page's sticky layout the list
 * it scrolls, so the header shows again only once that list is at its top.
 */
public interface DetailChildFragment {
    View getRecyclerView();
}
