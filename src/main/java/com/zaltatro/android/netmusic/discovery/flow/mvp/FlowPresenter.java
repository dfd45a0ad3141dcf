package com.zaltatro.android.netmusic.discovery.flow.mvp;

/** Drives the header's flow view: a refresh shows it loading, no network shows the error. */
public class FlowPresenter implements FlowContract.Presenter {
    private final FlowContract.FlowView view;

    public FlowPresenter(FlowContract.FlowView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        if (view != null) {
            view.showState(true);
        }
    }

    @Override
    public void showNetworkError() {
        if (view != null) {
            view.showState(false);
        }
    }
}
