package com.zaltatro.android.app.video.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.app.video.BaseListAdapter;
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

    protected RecyclerViewPullToRefreshView pullRefreshView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This uses uilib's R.id.content. The layout must hold a RecyclerViewPullToRefreshView
        // under that id.
        pullRefreshView = (RecyclerViewPullToRefreshView) view.findViewById(R.id.content);
        KGUIRecyclerBaseView recyclerView = pullRefreshView.getRefreshableView();

        pullRefreshView.setScrollingWhileRefreshingEnabled(true);
        recyclerView.setLayoutManager(createLayoutManager());
        // loadPage reads adapter, so no page may load before this assignment.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        pullRefreshView.setMode(getPtrMode());
        pullRefreshView.setOnRefreshListener(new KGUIPullToRefreshBase.OnRefreshListener2<KGUIRecyclerBaseView>() {
            @Override
            public boolean onPullDownToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                loadPage(1);
                // Returning true means the load is handled. triggerLoadMore completes the refresh
                // itself when this returns false.
                return true;
            }

            @Override
            public boolean onPullUpToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                // page is the last loaded page. If a load is already running, loadPage drops this
                // call.
                loadPage(page + 1);
                return true;
            }
        });
    }


    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    public Mode getPtrMode() {
        return Mode.BOTH;
    }

    public abstract BaseListAdapter createAdapter();

    @Override
    public void finishLoading() {
        super.finishLoading();
        // Resets the pull header or footer after both success and error.
        pullRefreshView.onRefreshComplete();
    }

    @Override
    public View getContent() {
        return pullRefreshView;
    }


}
