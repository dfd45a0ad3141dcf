package com.zaltatro.android.musiccircle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.topic.entity.TopicTag;
import com.zaltatro.android.child.R;
import com.zaltatro.android.musiccircle.bean.DynamicConfigInfo;
import com.zaltatro.android.musiccircle.dynamic.DynamicDataSource;
import com.zaltatro.android.musiccircle.dynamic.DynamicListAdapter;
import com.zaltatro.android.musiccircle.event.RefreshEvent;

import de.greenrobot.event.EventBus;

/**
 * Base of the music circle's dynamic tabs: a list fed by a DynamicDataSource, page after page as it scrolls to its end,
 * with loading, failure and no-data states.
 */
public class MusicZoneSubFragment extends OldVersionMZFragment implements DynamicDataSource.Callback {

    /** The paging state: a load runs, or the last page came. */
    public static class LoadMoreHelper {
        boolean loading;
        boolean noMore;

        public void reset() {
            loading = false;
            noMore = false;
        }
    }

    protected View contentContainer;
    protected View loadingView;
    protected View failView;
    protected View noDataView;
    protected ListView listView;
    protected DynamicDataSource dataSource;
    protected LoadMoreHelper loadMoreHelper;
    protected boolean loginPromptFlag;
    protected int currentPage = 1;
    /** The list stays shown while empty, so that its header shows. */
    protected boolean allTabFlag;
    private boolean loadingFlag;
    private boolean failFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView();
    }

    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.music_zone_sub_fragment, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentContainer = view.findViewById(R.id.music_zone_sub_content);
        listView = (ListView) view.findViewById(R.id.music_zone_sub_list);
        loadingView = view.findViewById(R.id.music_zone_sub_loading);
        failView = view.findViewById(R.id.music_zone_sub_fail);
        noDataView = view.findViewById(R.id.music_zone_sub_no_data);
        loadMoreHelper = new LoadMoreHelper();
        dataSource = new DynamicListAdapter();
        dataSource.setCallback(this);
        if (dataSource instanceof DynamicDataSource.ListMode) {
            setListMode((DynamicDataSource.ListMode) dataSource);
        }
        ((TextView) noDataView).setText(getEmptyText());
        initHeaderView();
        listView.setAdapter(dataSource);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // the header rows aside: only a shown page's end asks for the next
                if (dataSource.getCount() > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !loadingFlag && !loadMoreHelper.loading && !loadMoreHelper.noMore) {
                    loadMoreHelper.loading = true;
                    dataSource.loadData();
                }
            }
        });
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPageRefreshed();
            }
        });
        resetBottomMargin();
        applyFlags();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /** A dynamic was deleted or posted: the list loads again. */
    public void onEventMainThread(RefreshEvent event) {
        if (event.getAction() == 1) {
            onPageRefreshed();
        }
    }

    /** Views above the list (added to listView before its adapter). */
    protected void initHeaderView() {
    }

    /** The kind of dynamics the source lists. */
    protected void setListMode(DynamicDataSource.ListMode listMode) {
    }

    protected void showNewMessageHint(int count, String avatarUrl) {
    }

    public void showTopicTag(TopicTag topicTag) {
    }

    protected void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    protected String getEmptyText() {
        return getString(R.string.music_zone_sub_no_data);
    }

    /** The tab shows or hides in its pager. */
    public void onVisibilityChanged(boolean visibility) {
        if (visibility) {
            onTabVisible();
        }
    }

    protected void onTabVisible() {
        if (listView != null && isResumed()) {
            onPageShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleForUser()) {
            onPageShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void setTabSelected(boolean selected) {
        onVisibilityChanged(selected);
    }

    /** The list loads again from its first page, unless a load runs. */
    @Override
    public void autoRefresh() {
        if (!loadingFlag) {
            onPageRefreshed();
        }
    }

    /** Room for the bottom bars; a tab that fills the screen takes it away. */
    protected void resetBottomMargin() {
    }

    protected boolean isVisibleForUser() {
        return isResumed();
    }

    protected String getSourceFo() {
        return "";
    }

    /** The page shows: the first page loads when nothing is there yet. */
    public void onPageShown() {
        loginPromptFlag = false;
        if (dataSource != null && dataSource.getCount() == 0 && !loadingFlag) {
            showLoading();
            dataSource.loadData();
        } else {
            applyFlags();
        }
    }

    /** The list loads again from its first page. */
    public void onPageRefreshed() {
        loginPromptFlag = false;
        if (dataSource == null) {
            return;
        }
        loadMoreHelper.reset();
        currentPage = 1;
        if (dataSource instanceof DynamicListAdapter) {
            ((DynamicListAdapter) dataSource).clearData();
        }
        showLoading();
        dataSource.loadData();
    }

    /** A load ended: the list, the failure or the no-data view shows. */
    public void onPageLoaded() {
        loginPromptFlag = false;
        applyFlags();
    }

    /** The dynamics config arrived; a tab that shows a publish entry keeps it. */
    public void onConfigUpdated(DynamicConfigInfo info) {
    }

    @Override
    public void onDataLoaded(boolean ok, boolean more) {
        loadingFlag = false;
        loadMoreHelper.loading = false;
        loadMoreHelper.noMore = !more;
        failFlag = !ok;
        if (ok) {
            currentPage++;
        }
        onPageLoaded();
    }

    protected void showLoading() {
        loadingFlag = true;
        failFlag = false;
        applyFlags();
    }

    /** One state view shows at a time; the login prompt hides them all. */
    protected void applyFlags() {
        if (listView == null) {
            return;
        }
        boolean empty = dataSource == null || dataSource.getCount() == 0;
        boolean free = !loginPromptFlag;
        loadingView.setVisibility(free && loadingFlag && empty ? View.VISIBLE : View.GONE);
        failView.setVisibility(free && !loadingFlag && failFlag && empty ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(free && !loadingFlag && !failFlag && empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(free && (!empty || allTabFlag) ? View.VISIBLE : View.GONE);
    }
}
