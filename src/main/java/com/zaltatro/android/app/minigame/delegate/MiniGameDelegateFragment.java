package com.zaltatro.android.app.minigame.delegate;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.ScrollDelegate;

/**
 * A mini-game page of the app's page stack: its view from onCreateContentView, its title bar and
 * tabs set up at once when enabled (they are filled in onViewCreated), its tabs' paging told to
 * the page's listener, and the mini-game runtime's state handed to onChanged.
 */
public abstract class MiniGameDelegateFragment extends DelegateFragment implements Observer {

    private ScrollDelegate.OnPageChangeListener onPageChangeListener;

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    public void setOnPageChangeListener(ScrollDelegate.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    public void enableTitleDelegate() {
        super.enableTitleDelegate();
        getTitleDelegate().bindView(getView());
    }

    @Override
    public void enableSwipeDelegate() {
        enableSwipeDelegate(onPageChangeListener);
    }
}
