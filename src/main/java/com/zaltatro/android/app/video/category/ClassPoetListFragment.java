/*
 * Shows one paged list of poems, whose kind is chosen by the type argument. The inherited loading
 * flow calls createRequest for a page of 20, extractItems to get its poems, and onDataLoaded to
 * pass the response to an optional callback and to turn pull-to-load on or off by hasNext. Types 1
 * and 2 need a login: while logged out, loadPage skips the request and shows an empty state, and
 * retry opens the login page instead. onFail and onEmpty pick the texts shown for errors and empty
 * results by login state and type.
 */
package com.zaltatro.android.app.video.category;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.base.BaseErrorFragment;
import com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView;
import com.zaltatro.android.app.video.entity.ClassPoetListBean;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerBaseView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshBase;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 唐诗列表
 */
@PageId(id = 769476483)
public class ClassPoetListFragment extends
        BaseErrorFragment<BaseResponse<ClassPoetListBean>, ClassPoetListBean.Poet> {
    protected String bgColor;
    protected String secondaryBgColor;
    protected String subCategoryImg;

    /**
     * Types 1 and 2 require a login and have their own empty texts; the value is also sent with
     * every page request.
     */
    protected int type;

    /**
     * Optional; given each loaded response so an outer screen can use the data.
     */
    protected BaseCallback<BaseResponse<ClassPoetListBean>> callback;

    private RecyclerViewPullToRefreshView pullToRefreshView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments the colors stay null and type stays 0, which matches none of the type
        // checks below.
        Bundle args = getArguments();
        if (args != null) {
            bgColor = args.getString("BG_COLOR");
            secondaryBgColor = args.getString("BG_COLOR");
            subCategoryImg = args.getString("SUB_CATEGORY_IMG");
            type = args.getInt("type");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.qd, viewGroup, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This same view is returned by getContent.
        pullToRefreshView = (RecyclerViewPullToRefreshView) findViewById(com.zaltatro.uilib.R.id.content);
        pullToRefreshView.setScrollingWhileRefreshingEnabled(true);
        // Only pulling from the end is enabled, so the gesture loads later pages; the first page
        // is loaded directly at the end of this method.
        pullToRefreshView.setMode(Mode.PULL_FROM_END);
        KGUIRecyclerBaseView rv = pullToRefreshView.getRefreshableView();
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // adapter is inherited and starts empty; loaded poems go into it.
        adapter = new PoetListAdapter(new ArrayList<>(), bgColor, secondaryBgColor, type);
        rv.setAdapter(adapter);

        pullToRefreshView.setOnRefreshListener(new KGUIPullToRefreshBase.OnRefreshListener2<KGUIRecyclerBaseView>() {
            @Override
            public boolean onPullDownToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> pullToRefreshBase) {
                loadPage(1);
                return true;
            }

            @Override
            public boolean onPullUpToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> pullToRefreshBase) {
                // currentPage is inherited and holds the last page loaded, so this asks for the
                // next one.
                loadPage(currentPage + 1);
                return true;
            }
        });
        loadPage(1);
    }

    @Override
    public void loadPage(int page) {
        // Logged-out users on types 1 and 2 get the empty state without a request; other types
        // load either way.
        if (!EnvironmentHelper.isLogin() && (type == 1 || type == 2)) {
            onEmpty("");
        } else {
            super.loadPage(page);
        }
    }

    @Override
    public void retry() {
        // For any type, retrying while logged out opens the login page rather than reloading.
        if (!EnvironmentHelper.isLogin()) {
            AppNavigator.openLogin((Context) getContext());
        } else {
            super.retry();
        }
    }

    @Override
    public void onDataLoaded(BaseResponse<ClassPoetListBean> t) {
        // The callback sees every response, including later pages.
        if (callback != null) {
            callback.onSuccess(t);
        }

        // When the server reports no further page, pulling is turned off so no more pages are
        // requested; a new first page with more to come turns it back on.
        if (t.data.hasNext) {
            if (currentPage == 1) {
                pullToRefreshView.setMode(Mode.PULL_FROM_END);
            }
        } else {
            pullToRefreshView.setMode(Mode.DISABLED);
        }
    }

    @Override
    public List<ClassPoetListBean.Poet> extractItems(BaseResponse<ClassPoetListBean> t) {
        // The poems for the page come straight from data.list.
        return t.data.list;
    }

    @Override
    public VideoHttp.Request<BaseResponse<ClassPoetListBean>> createRequest(int currentPage) {
        // Asks for 20 poems per page of the given type.
        return new VideoHttp.Request<>(VideoApi.getClassApi().getPoetryList(currentPage, 20, type));
    }

    @Override
    public View getContent() {
        return pullToRefreshView;
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        // Stops the pull indicator after the inherited load handling runs.
        pullToRefreshView.onRefreshComplete();
    }

    @Override
    public void onFail(boolean withContent) {
        String errText;
        // The login hint appears only when withContent is true and a logged-out user is on type 1
        // or 2; all other failures get the tap-to-retry text.
        if (withContent && !EnvironmentHelper.isLogin() && (type == 1 || type == 2)) {
            errText = "您还没登录呢~";
        } else {
            errText = "加载失败，轻触屏幕重试";
        }
        super.onFail(withContent, errText);
    }

    @Override
    public void onEmpty(String message) {
        // Logged out overrides any type; type 1 shows the all-done text and type 2 the
        // nothing-learned text, while other types keep the caller's message.
        if (!EnvironmentHelper.isLogin()) {
            message = "您还没登录呢~";
        } else if (type == 1) {
            message = "太棒了！你学完了全部内容！";
        } else if (type == 2) {
            message = "你还没有学习任何内容";
        }

        super.onEmpty(message);
    }

    public void setCallback(BaseCallback<BaseResponse<ClassPoetListBean>> callback) {
        // Must be set before the first load finishes for that response to reach it.
        this.callback = callback;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }
}
