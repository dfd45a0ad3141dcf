package com.zaltatro.android.netmusic.bills.special.superior.ui.head;

import android.view.View;

import com.zaltatro.android.netmusic.bills.special.superior.ui.BaseSpecialDetailFragment;

/** What a playlist header works with: its page and its inflated head view. */
public class SpecialHeadViewHelper {
    final BaseSpecialDetailFragment fragment;
    final View headView;

    public SpecialHeadViewHelper(BaseSpecialDetailFragment fragment, View headView) {
        this.fragment = fragment;
        this.headView = headView;
    }
}
