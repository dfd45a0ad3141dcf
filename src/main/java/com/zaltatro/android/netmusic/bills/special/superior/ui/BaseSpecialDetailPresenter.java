package com.zaltatro.android.netmusic.bills.special.superior.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * A section of a playlist detail page (its song list, say) that runs like a page of its own: it
 * makes its view, finds its list, and shows one of its states (loading, content, empty, error) by
 * the views of its layout with the common ids, while the playlist page holds the data.
 */
public abstract class BaseSpecialDetailPresenter implements SpecialTabContent {
    /** List modes: a plain list, or one whose rows can be ticked in edit mode. */
    public static final int LIST_MODE_NORMAL = 0;
    public static final int LIST_MODE_EDITABLE = 1;

    protected final BaseSpecialDetailFragment fragment;
    protected View rootView;
    protected ListView listView;
    private View loadingView;
    private View errorView;
    private View emptyView;

    public BaseSpecialDetailPresenter(BaseSpecialDetailFragment fragment) {
        this.fragment = fragment;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.rootView = view;
        fragment.setListContainer(view);
    }

    /** Finds the list and the state views; call once the view exists. */
    protected void initCommonViews() {
        listView = (ListView) findViewById(android.R.id.list);
        loadingView = findViewById(com.zaltatro.android.child.R.id.loading_bar);
        errorView = findViewById(com.zaltatro.android.child.R.id.refresh_bar);
        emptyView = findViewById(android.R.id.empty);
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorRetry();
                }
            });
        }
    }

    /** The section's view, made on first use. */
    @Override
    public View getContentView() {
        if (rootView == null && getHostActivity() != null) {
            View view = onCreateView(LayoutInflater.from(getHostActivity()), null, getArguments());
            if (view != null) {
                onViewCreated(view, getArguments());
            }
        }
        return rootView;
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    @Override
    public void scrollToTop(Runnable onTop) {
        if (listView != null) {
            listView.setSelection(0);
        }
        if (onTop != null) {
            onTop.run();
        }
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void updateSkin() {
        onSkinChanged();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public com.zaltatro.common.base.AbsFrameworkActivity getHostActivity() {
        return (com.zaltatro.common.base.AbsFrameworkActivity) fragment.getActivity();
    }

    public Context getHostContext() {
        return getHostActivity();
    }

    public DelegateFragment getHostFragment() {
        return fragment;
    }

    public Bundle getArguments() {
        return fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
    }

    public String getSourcePath() {
        return fragment.getSourcePath();
    }

    public int getListMode() {
        return LIST_MODE_EDITABLE;
    }

    /** Fee statistics name the playlist, so they wait until it is loaded. */
    public boolean isFeeStatEnabled() {
        return fragment.isDataReady();
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(listView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    private void show(View shown) {
        for (View view : new View[]{loadingView, errorView, emptyView, listView}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The page's data was dropped: the section shows it is loading again. */
    public void onClear() {
        showLoading();
    }

    protected void onErrorRetry() {
        showLoading();
        reloadData();
    }

    /** Loads the section's data again (the error state's retry). */
    public void reloadData() {
    }

    public void onSkinChanged() {
        if (listView != null) {
            listView.invalidateViews();
        }
    }

    @Override
    public void onDestroy() {
        rootView = null;
    }
}
