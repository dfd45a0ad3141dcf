package com.zaltatro.android.mymusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/**
 * A tab of a favourites page (a guest's songs or playlists): a list with its loading, empty and
 * failed states and a line of text above it. The host page creates the tab, hands it its
 * arguments and tells it when it is set up; the tab then builds its views (initViews) and loads.
 */
public abstract class BaseFavListFragment extends DelegateFragment {

    protected KGRecyclerView recyclerView;
    protected View loadingView;
    protected TextView emptyView;
    protected View failView;
    protected TextView titleView;
    protected DelegateFragment hostFragment;
    private boolean initNotified;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fav_list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (KGRecyclerView) findViewById(R.id.fav_list_recycler);
        loadingView = findViewById(R.id.fav_list_loading);
        emptyView = (TextView) findViewById(R.id.fav_list_empty);
        failView = findViewById(R.id.fav_list_fail);
        titleView = (TextView) findViewById(R.id.fav_list_title);
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading(true);
                retry();
            }
        });
        initViews();
        if (initNotified) {
            onFragmentInit();
        }
    }

    /** Builds the list's views; subclasses call super first. */
    protected void initViews() {
    }

    /** Runs once the host page has set this tab up and the views exist. */
    protected void onFragmentInit() {
    }

    /** The host page tells the tab it is set up; the tab starts as soon as its views exist. */
    public void notifyFragmentInit() {
        initNotified = true;
        if (recyclerView != null) {
            onFragmentInit();
        }
    }

    public void setHostFragment(DelegateFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    /** Loads again after a failure. */
    public abstract void retry();

    /** The view that holds the loaded content. */
    public View getContent() {
        return recyclerView;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void onLoading(boolean loading) {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            showOnly(null);
        }
    }

    public void onGetData() {
        onLoading(false);
        showOnly(getContent());
    }

    public void onEmpty(String text) {
        onLoading(false);
        if (emptyView != null) {
            emptyView.setText(text);
        }
        showOnly(emptyView);
    }

    /** Shows the failed state; with retry, tapping it loads again. */
    public void onFail(boolean retry) {
        onLoading(false);
        showOnly(failView);
        if (failView != null) {
            failView.setClickable(retry);
        }
    }

    private void showOnly(View shown) {
        View[] views = {getContent(), emptyView, failView};
        for (View v : views) {
            if (v != null) {
                v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
