/*
 * Shows one paged, filtered list of videos for a subcategory and serves as one tab of the parent
 * pager. listType selects the filter: 1 and 2 are the two learned-state lists, and any other value
 * lists everything. The fragment supplies hooks to its base class: createRequest builds the
 * request for a page, extractItems takes the items out of the response, and onPageLoaded forwards
 * each response to pageListener and turns pull-to-load on or off from hasNext. Loading restarts
 * from page 1 on every resume and moves one page further on each pull-up. Types 1 and 2 load only
 * while EnvironmentHelper.isConnected() is true and show a message otherwise.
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
import com.zaltatro.android.app.video.entity.ClassVideoListBean;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.page.PageInfo;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerBaseView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshBase;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import java.util.ArrayList;
import java.util.List;

@PageInfo(id = 769476482)
public class ClassVideoListFragment extends BaseErrorFragment<BaseResponse<ClassVideoListBean>, OpusInfo> {

    protected int subCategoryId;
    protected String subCategoryTitle;
    protected String backgroundColor;
    protected String textColor;
    protected String subCategoryImg;
    /**
     * 1 and 2 select the filtered lists, and any other value, such as the 3 the parent passes,
     * selects all. It drives the request filter, the page tag and the empty and failure texts.
     */
    protected int listType;
    /**
     * Set by the parent so that each loaded page also updates the parent's header and tab counts.
     */
    protected BaseCallback<BaseResponse<ClassVideoListBean>> pageListener;
    private RecyclerViewPullToRefreshView refreshView;

    @Override
    public String getPageFoTag() {
        // Builds title/label. For example, type 2 with title X gives X/ followed by the learned
        // label, and any type other than 1 or 2 gets the all label.
        String strType;
        if (listType == 1) {
            strType = "未学";
        } else if (listType == 2) {
            strType = "已学";
        } else {
            strType = "全部";
        }
        return subCategoryTitle + "/" + strType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are copied before super.onCreate. A missing int key reads as 0, which falls
        // into the all-items case for type.
        Bundle args = getArguments();
        if (args != null) {
            subCategoryId = args.getInt("sub_category_id");
            subCategoryTitle = args.getString("SUB_CATEGORY_TITILE");
            backgroundColor = args.getString("BG_COLOR");
            textColor = args.getString("TXT_COLOR");
            subCategoryImg = args.getString("SUB_CATEGORY_IMG");
            listType = args.getInt("type");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qd, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshView = (RecyclerViewPullToRefreshView) view.findViewById(com.zaltatro.uilib.R.id.content);
        KGUIRecyclerBaseView recyclerView = refreshView.getRefreshableView();

        refreshView.setScrollingWhileRefreshingEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Fills the base class's adapter field with an empty list, along with the subcategory id,
        // the type and the base class's tag string.
        adapter = new LearnOpusAdapter(new ArrayList<>(), backgroundColor, textColor, subCategoryId, listType, getBIFoStr());
        recyclerView.setAdapter(adapter);
        // Only pulling from the end is enabled, so pull-up loads the next page; onPageLoaded
        // changes this mode as pages arrive.
        refreshView.setMode(Mode.PULL_FROM_END);
        refreshView.setOnRefreshListener(new KGUIPullToRefreshBase.OnRefreshListener2<KGUIRecyclerBaseView>() {
            @Override
            public boolean onPullDownToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                loadPage(1);
                return true;
            }

            @Override
            public boolean onPullUpToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                // currentPage comes from the base class, so after page 2 has loaded this requests
                // page 3.
                loadPage(currentPage + 1);
                return true;
            }
        });
    }

    @Override
    public VideoHttp.Request<BaseResponse<ClassVideoListBean>> createRequest(int page) {
        // Requests pages of 20 items, filtered on the server by listType.
        return new VideoHttp.Request<>(VideoApi.getClassApi().getSubjectSecondInfo(subCategoryId, page, 20, listType));
    }

    @Override
    public List<OpusInfo> extractItems(BaseResponse<ClassVideoListBean> _body) {
        return _body.data.list;
    }

    @Override
    public void onPageLoaded(BaseResponse<ClassVideoListBean> response) {
        // Every loaded page is forwarded, not only the first, so the parent's header shows the
        // latest response.
        if (pageListener != null) {
            pageListener.onSuccess(response);
        }
        //有下一页时，该字段为true
        if (!response.data.hasNext) {
            // With no next page, pulling is disabled. When page 1 arrives with more pages,
            // PULL_FROM_END is set again, so a list reloaded on resume can page again after being
            // disabled.
            refreshView.setMode(Mode.DISABLED);
        } else if (currentPage == 1) {
            refreshView.setMode(Mode.PULL_FROM_END);
        }
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // Ends the pull indicator after the base class finishes its own handling.
        refreshView.onRefreshComplete();
    }

    @Override
    public void loadPage(int page) {
        // Types other than 1 and 2 load whatever the connection state; types 1 and 2 need
        // isConnected. The else branch is reached only for types 1 and 2, so onEmpty replaces the
        // text passed here with its per-type message.
        boolean isTypeEnable = listType != 1 && listType != 2;
        boolean isConnected = EnvironmentHelper.isConnected();

        if (isConnected || isTypeEnable) {
            super.loadPage(page);
        } else {
            onEmpty("您还没登录呢~");
        }
    }

    @Override
    public void retry() {
        // When not connected, retrying opens the login screen instead of reloading.
        if (!EnvironmentHelper.isConnected()) {
            AppNavigator.openLogin((Context) getContext());
        } else {
            super.retry();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If onCreate left the id at 0, it is read again from the arguments once this tab becomes
        // visible.
        if (isVisibleToUser && subCategoryId == 0) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                subCategoryId = bundle.getInt("sub_category_id");
            }
        }
    }

    @Override
    public void onFail(boolean isError) {
        String msg;
        // The login prompt is used only for an error on a filtered list while not connected; every
        // other failure gets the generic tap-to-retry text.
        if (isError && !EnvironmentHelper.isConnected()
                && (listType == 1 || listType == 2)) {
            msg = "您还没登录呢~";
        } else {
            msg = "加载失败，轻触屏幕重试";
        }
        super.onFail(isError, msg);
    }

    @Override
    public void onEmpty(String msg) {
        // Types 1 and 2 always get their own encouragement text, whatever message was passed in;
        // other types keep the passed message.
        if (listType == 1) {
            msg = "温故而知新， 继续加油哦！";
        } else if (listType == 2) {
            msg = "千里之行始于脚下，马上开始学习吧！";
        }
        super.onEmpty(msg);
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    public void setPageListener(BaseCallback<BaseResponse<ClassVideoListBean>> pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public View getContent() {
        // Gives the base class the pull-to-refresh view as the content view.
        return refreshView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume, going through the connection check in loadPage.
        this.loadPage(1);
    }

}
