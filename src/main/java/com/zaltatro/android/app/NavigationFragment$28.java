package com.zaltatro.android.app;

import android.view.View;

class NavigationFragment$28 implements Runnable {
	final NavigationFragment fragment;

    NavigationFragment$28(NavigationFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void run() {
    	// The loading view is hidden and the content is shown.
    	fragment.loadingView.setVisibility(View.GONE);
    	fragment.contentView.setVisibility(View.VISIBLE);
    }
}
