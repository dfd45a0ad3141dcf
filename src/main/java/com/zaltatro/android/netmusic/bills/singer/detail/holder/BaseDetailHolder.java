package com.zaltatro.android.netmusic.bills.singer.detail.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * One block of the singer page's detail tab: its view, inflated from the block's layout. The block
 * looks up its views (initViews) the first time its view is asked for, and binds its data after.
 */
public abstract class BaseDetailHolder {

    protected final DelegateFragment fragment;
    protected final View itemView;
    /** The block's view, as the intro and group blocks name it. */
    protected final View view;
    private boolean viewsReady;

    public BaseDetailHolder(DelegateFragment fragment, int layoutRes) {
        this.fragment = fragment;
        this.view = this.itemView = LayoutInflater.from(fragment.getActivity()).inflate(layoutRes, null, false);
    }

    /** Looks up the block's views; runs once, before its view is first shown. */
    protected void initViews() {
    }

    public View getRootView() {
        if (!viewsReady) {
            viewsReady = true;
            initViews();
        }
        return itemView;
    }

    protected View findView(int id) {
        return itemView.findViewById(id);
    }

    protected DelegateFragment getFragment() {
        return fragment;
    }

    protected Context getContext() {
        return fragment.getActivity();
    }
}
