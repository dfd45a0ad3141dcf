/*
 * Base fragment for HiCar pages that show a horizontal RecyclerView inside a status container.
 * Once the view is created, it wires the layout manager, the spacing decoration and the adapter
 * supplied by the subclass through createAdapter. Content, error, empty and loading states are
 * switched through the container. The blocking loading dialog is shown and hidden on the
 * activity's UI thread. notifyRefresh posts a refresh event on EventBus after half a second.
 */
package com.zaltatro.android.app.hicar.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.hicar.view.HiCarStatusContainer;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

import de.greenrobot.event.EventBus;

public abstract class BasePageFragment extends DelegateFragment implements HiCarStatusContainer.StatusListener {

    protected LinearLayoutManager layoutManager;
    protected RecyclerView recyclerView;
    protected RecyclerView.Adapter adapter;
    protected HiCarStatusContainer statusContainer;
    private LoadingDialog loadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vn, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.g3_);
        // Items scroll horizontally, left to right.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        SpaceItemDecoration decoration = new SpaceItemDecoration();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        statusContainer = (HiCarStatusContainer) findViewById(R.id.g3a);
        // The container is bound only when the layout provides it. The showContent, showError,
        // showEmpty and showLoading methods below assume it exists and would throw if it were
        // null.
        if (statusContainer != null)
            statusContainer.bind(recyclerView, this);
    }

    /**
     * Called once per view creation, and the result is both stored in adapter and set on the list.
     */
    protected abstract RecyclerView.Adapter createAdapter();


    public void showContent() {
        statusContainer.showContent();
    }

    public void showError() {
        statusContainer.showError();
    }

    public void showEmpty() {
        statusContainer.showEmpty();
    }

    public void showLoading() {
        statusContainer.showLoading();
    }

    @Override
    public void showLoadingDialog(final boolean cancelable) {
        // Without an attached activity there is no UI thread to post to, so the request is
        // dropped.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The dialog is created lazily and reused. Each call only updates whether it can
                // be cancelled, both by the back key and by touching outside.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext());
                }
                loadingDialog.setCancelable(cancelable);
                loadingDialog.setCanceledOnTouchOutside(cancelable);
                // The dialog is not shown again while it is already visible or while the activity
                // is finishing.
                if (!activity.isFinishing() && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });

    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(false);
    }

    @Override
    public void hideLoadingDialog() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    // Any exception from dismiss is swallowed, so a failed dismiss never
                    // propagates to the caller.
                    try {
                        loadingDialog.dismiss();
                    } catch (final Exception e) {
                    }
                }
            }
        });

    }

    /**
     * Retry does nothing here; subclasses override it to reload.
     */
    @Override
    public void onRetry() {

    }

    public void notifyRefresh() {
        if (recyclerView != null) {
            // The refresh event is posted 500 ms later through the RecyclerView, and only if the
            // view has been created.
            recyclerView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    EventBus.getDefault().post(new KtvCallback.RefreshEvent());
                }
            }, 500);
        }
    }

    /**
     * Adds the dimension hicar_recycler_item_space above, below and to the right of each item, and
     * nothing on the left. Two adjacent items are therefore separated by a single space.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int space = getContext().getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.hicar_recycler_item_space);
            outRect.left = 0;
            outRect.top = space;
            outRect.bottom = space;
            outRect.right = space;
        }
    }
}
