package com.zaltatro.android.app;

class NavigationFragment$28 implements Runnable {
	final NavigationFragment fragment;

    NavigationFragment$28(NavigationFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void run() {
    	// 8 is View.GONE and 0 is View.VISIBLE: the loading view is hidden and the content is
    	// shown.
    	fragment.loadingView.setVisibility(8);
    	fragment.contentView.setVisibility(0);
    }
}
