/*
 * Sets up a pull-to-refresh list page: the view and adapter are found and wired when the view is
 * created. Pulling down reloads page 1, and pulling up asks for the page after currentPage. The
 * end of each load also ends the pull indicator.
 */
package com.zaltatro.android.app.video.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.uilib.R;
import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerBaseView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshBase;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

/**
 * 上拉加载, 下拉刷新基础Fragment
 * 带有ErrorView
 */
public abstract class BasePtrFragment<T extends BaseResponse, E> extends BaseErrorFragment<T, E> {

    protected RecyclerViewPullToRefreshView ptrRecyclerView;

    /** The same view under the names some subclasses read. */
    protected RecyclerViewPullToRefreshView mPtrRecyclerView, pullToRefreshView, pullToRefresh;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ptrRecyclerView = mPtrRecyclerView = pullToRefreshView = pullToRefresh = (RecyclerViewPullToRefreshView) view.findViewById(R.id.content);
        KGUIRecyclerBaseView recyclerView = ptrRecyclerView.getRefreshableView();

        ptrRecyclerView.setScrollingWhileRefreshingEnabled(true);
        recyclerView.setLayoutManager(createLayoutManager());
        // Setting both adapter names here means loading never falls back to listAdapter.
        adapter = mAdapter = createAdapter();
        recyclerView.setAdapter(adapter);
        ptrRecyclerView.setMode(getPullMode());
        ptrRecyclerView.setOnRefreshListener(new KGUIPullToRefreshBase.OnRefreshListener2<KGUIRecyclerBaseView>() {
            @Override
            public boolean onPullDownToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                loadData(1);
                return true;
            }

            @Override
            public boolean onPullUpToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                // currentPage moves only after a successful reply, so after a failed page a new
                // pull-up asks for that same page again.
                loadData(currentPage + 1);
                return true;
            }
        });
    }


    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    /**
     * The mode comes from getLoadMode, which is BOTH unless overridden; getPtrMode returns the
     * same value.
     */
    public Mode getPullMode() {
        return getLoadMode();
    }

    public Mode getLoadMode() {
        return Mode.BOTH;
    }

    public Mode getPtrMode() {
        return getPullMode();
    }

    public abstract VideoListAdapter createAdapter();

    @Override
    public void finishLoading() {
        super.finishLoading();
        // Called at every end of a load (success, failure or a null request), so the pull
        // indicator is closed along with it.
        ptrRecyclerView.onRefreshComplete();
    }

    @Override
    public View getContent() {
        return ptrRecyclerView;
    }


}
