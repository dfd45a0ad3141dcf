/*
 * Shows the playlist tab of the search results and loads results one page at a time.
 * onLoadComplete puts the keyword on the adapter and calls loadPage, which bumps currentPage and
 * fetches that page with SearchRequest. It drops the result if the request id no longer matches
 * lock, then reports statistics and hands off to onSearchSuccess or onSearchFailed. Those two post
 * their UI work through the host fragment: filling PlaylistAdapter, switching the footer and
 * starting SpecialPlaylistLoader. ExposureTracker gets a session on the first page and receives
 * scroll events so it can record which rows were seen.
 */
package com.zaltatro.android.netmusic.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.entity.PlaylistInfo;
import com.zaltatro.android.netmusic.discovery.special.SpecialPlaylistLoader;
import com.zaltatro.android.netmusic.search.adapter.PlaylistAdapter;
import com.zaltatro.android.netmusic.search.exposure.ExposureTracker;
import com.zaltatro.android.netmusic.search.stat.SearchStatistics;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.vo.DataCollectTypes;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.framework.netmusic.search.entity.SearchRequestEvent;
import com.zaltatro.framework.netmusic.search.entity.SearchResult2;
import com.zaltatro.framework.netmusic.search.protocol.SearchRequest;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.entity.EasyTraceEntity;
import com.zaltatro.framework.statistics.easytrace.task.KeywordTraceUtils;
import com.zaltatro.framework.statistics.easytrace.task.SearchTraceTask;
import com.zaltatro.framework.statistics.kpi.SearchKpiEvent;

import java.util.ArrayList;

public class SearchPlaylistFragment extends BaseSearchFragment {
    /**
     * Set by onResumeFragment so the first page loaded after a resume does not start a new
     * exposure session; loadPage clears it after one use.
     */
    private boolean ignoreNextLoad;
    private PlaylistAdapter playlistAdapter;
    /**
     * Latest page result. Read by the posted UI runnables and by hasMoreData, and replaced on
     * every loadPage that is not dropped.
     */
    private SearchResult2 searchResult;
    private ExposureTracker exposureTracker;
    /**
     * Fetches extra data for the playlists of each loaded page; a load still running is cancelled
     * before the next page starts its own.
     */
    private SpecialPlaylistLoader specialLoader;

    public SearchPlaylistFragment(SearchMainFragment paramSearchMainFragment, BaseSearchFragment.SearchFragmentHost host) {
        super(paramSearchMainFragment, host);
    }

    @Override
    protected void initData() {
        super.initData();
        this.specialLoader = new SpecialPlaylistLoader();
        this.playlistAdapter = new PlaylistAdapter(this.fragment.getContext());
        this.setAdapter(this.playlistAdapter);
        // Created after the adapter is attached and bound to the list view and the current source
        // path, which later sessions can replace.
        this.exposureTracker = new ExposureTracker(this.listView, this.fragment.getSourcePath());
    }

    @Override
    protected AbstractKGAdapter createAdapter() {
        // Returns the same PlaylistAdapter that initData creates, so it is null until initData has
        // run.
        return this.getAdapter();
    }

    @Override
    protected int getPageType() {
        return this.fragment.getTabIndex(4);
    }

    protected PlaylistAdapter getAdapter() {
        return this.playlistAdapter;
    }

    @Override
    public View getContentView() {
        return this.contentView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.brm;
    }

    @Override
    protected int getListViewId() {
        return R.id.dm7;
    }

    @Override
    protected int getEmptyViewId() {
        return R.id.dmb;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.dm9;
    }

    @Override
    protected int getErrorViewId() {
        return R.id.k53;
    }

    @Override
    protected int getTitleResId() {
        return com.zaltatro.common.R.string.kg_search_tab_playlist;
    }

    @Override
    protected int getFooterViewId() {
        return R.id.dm8;
    }

    @Override
    protected boolean supportsFilter() {
        return true;
    }

    @Override
    protected int getSourceType() {
        return 104;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean isSearchable() {
        return false;
    }

    @Override
    public void setSearchResult(SearchRequestEvent event) {
        // Only stores the event and hides the loading view. onSearchSuccess calls this with null
        // after the first page to clear the spinner.
        this.requestEvent = event;
        if(this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }

    }

    @Override
    protected <T> void onLoadComplete(int requestId, String keyword, T paramT) {
        super.onLoadComplete(requestId, keyword, paramT);
        PlaylistAdapter adapter = this.playlistAdapter;
        if(adapter != null) {
            adapter.setKeyword(keyword);
        }

        // The adapter gets the keyword before the page request starts.
        this.loadPage(requestId);
    }

    private void loadPage(int requestId) {
        // Incremented before the request, so a counter of 0 fetches page 1. onSearchFailed undoes
        // this so the same page is asked for again.
        ++this.currentPage;
        if(this.currentPage == 1) {
            this.reportStat("41011");
        }

        EasyTraceEntity traceEntity = new EasyTraceEntity();
        traceEntity.setType(EasyTraceEntity.TYPE_PLAYLIST);
        traceEntity.setSearchMode(this.fragment.searchMode);
        String sourcePath = this.fragment.getSourcePath();
        // The request returns its result directly, so it runs on the calling thread; all view
        // changes below go through fragment.post.
        SearchResult2 result = (new SearchRequest(this.fragment.getContext())).search(this.fragment.lastQuery, this.currentPage, sourcePath);
        if(this.currentPage == 1) {
            // A resume sets the flag, so the first page that follows reuses the current exposure
            // session instead of starting one; the flag is then cleared.
            if(this.ignoreNextLoad) {
                this.ignoreNextLoad = false;
            } else {
                this.exposureTracker.startSession(sourcePath);
            }
        }

        // a newer request has been started meanwhile: drop this result
        int currentRequestId;
        synchronized (this.lock) {
            currentRequestId = this.lock;
        }
        if(requestId != currentRequestId) {
            return;
        }

        // Cleared once the result is accepted; if it turns true before the checks below, neither
        // the success nor the failure UI update runs.
        this.fragment.keywordInputChanged = false;
        this.searchResult = result;
        if(this.currentPage == 1) {
            this.reportResult("41011", this.searchResult);
        }

        if(this.searchResult.isSuccess()) {
            // When checkPageCount rejects the reported total, the result is marked as having no
            // more data, so hasMoreData returns false.
            if(!this.checkPageCount(this.searchResult.getTotal())) {
                this.searchResult.setNoMoreData(true);
            }

            traceEntity.setSuccess(true);
            boolean hasResult;
            if(this.searchResult.getList().size() > 0) {
                hasResult = true;
            } else {
                hasResult = false;
            }

            traceEntity.setHasResult(hasResult);
            if(!this.fragment.keywordInputChanged) {
                this.onSearchSuccess();
            }
        } else {
            traceEntity.setSuccess(false);
            if(!this.fragment.keywordInputChanged) {
                this.onSearchFailed();
            }
        }

        // KPI, data-collection and trace reporting happen only for the first page of a search, not
        // for later pages.
        if(this.currentPage == 1) {
            StatisticsManager.submit(new SearchKpiEvent(this.fragment.getContext(), "4"));
            DataCollector.getSearchCollector().markSearchType(DataCollectTypes.DataCollectSearchType.SEARCH_STYPE_LIST, true);
            traceEntity.setExtra(this.searchResult.getTraceExtra());
            traceEntity.setKeyword(KeywordTraceUtils.format(this.getKeyword()));
            this.reportEntity(traceEntity);
        }

        // Runs for both success and failure, after the statistics above.
        this.trackExposure(false);
    }

    private void onSearchSuccess() {
        if(KGLog.isDebug) {
            KGLog.debug("search", "网络搜索歌单成功");
        }

        this.fragment.post(new Runnable() {
            @Override
            public void run() {
                SearchPlaylistFragment.this.hideLoading();
                if(SearchPlaylistFragment.this.currentPage == 1) {
                    // Page 1 replaces the list; later pages are appended to what is already shown.
                    SearchPlaylistFragment.this.playlistAdapter.clearData();
                }

                final ArrayList playlists = SearchPlaylistFragment.this.searchResult.getList();
                // An empty page 1 shows the empty view. An empty later page ends paging: the
                // result is marked as finished and the footer switches to the no-more-data text.
                if(playlists.size() == 0) {
                    if(SearchPlaylistFragment.this.currentPage == 1) {
                        SearchPlaylistFragment.this.showEmptyView();
                    } else {
                        SearchPlaylistFragment.this.searchResult.setNoMoreData(true);
                        SearchPlaylistFragment.this.footerText.setText(com.zaltatro.common.R.string.no_more_data);
                        SearchPlaylistFragment.this.hideLoadMoreFooter();
                        SearchPlaylistFragment.this.getAdapter().notifyDataSetChanged();
                        SearchPlaylistFragment.this.updateFooterState();
                    }
                } else {
                    SearchPlaylistFragment.this.playlistAdapter.addData(playlists);
                    SearchPlaylistFragment.this.getAdapter().notifyDataSetChanged();
                    System.out.println("sPage == " + SearchPlaylistFragment.this.currentPage);
                    if(SearchPlaylistFragment.this.currentPage == 1) {
                        // A page holds 20 items, so page 1 offers "load more" only when the total
                        // is above 20.
                        if(SearchPlaylistFragment.this.searchResult.getTotal() > 20) {
                            SearchPlaylistFragment.this.enableMoreFooter();
                            SearchPlaylistFragment.this.updateFooterCount();
                        } else {
                            SearchPlaylistFragment.this.disableMoreFooter();
                        }

                        SearchPlaylistFragment.this.exposureTracker.onFirstPageLoaded();
                        // Passing null just hides the loading view.
                        SearchPlaylistFragment.this.setSearchResult((SearchRequestEvent)null);
                        // Scrolls back to the top of the list for a new search.
                        SearchPlaylistFragment.this.listView.setSelectionFromTop(0, 0);
                    } else if(SearchPlaylistFragment.this.searchResult.getTotal() > 20 * SearchPlaylistFragment.this.currentPage) {
                        SearchPlaylistFragment.this.enableMoreFooter();
                        SearchPlaylistFragment.this.updateFooterCount();
                    } else {
                        SearchPlaylistFragment.this.disableMoreFooter();
                    }

                    SearchPlaylistFragment.this.updateFooterState();
                }

                // The loader is cancelled before the new load starts. The callback applies extras
                // to this page's own list captured in playlists, even if searchResult has been
                // replaced by then.
                SearchPlaylistFragment.this.specialLoader.cancel();
                SearchPlaylistFragment.this.specialLoader.loadExtras(playlists, new SpecialPlaylistLoader.Callback() {
                    @Override
                    public void onLoaded() {
                        SearchPlaylistFragment.this.specialLoader.applyExtras(playlists);
                        SearchPlaylistFragment.this.playlistAdapter.notifyDataSetChanged();
                    }
                });
                SearchPlaylistFragment.this.fragment.showRecommendView();
            }
        });
    }

    private void onSearchFailed() {
        if(KGLog.isDebug) {
            KGLog.debug("search", "网络搜索歌单失败");
        }

        // Rolls back the increment from loadPage. If page 3 fails, the counter goes back to 2 and
        // the next loadPage asks for page 3 again.
        --this.currentPage;
        this.fragment.post(new Runnable() {
            @Override
            public void run() {
                SearchPlaylistFragment.this.showLoadError();
                SearchPlaylistFragment.this.fragment.showRecommendView();
            }
        });
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResumeFragment() {
        // Set before super.onResumeFragment so any load it triggers already sees the flag.
        this.ignoreNextLoad = true;
        super.onResumeFragment();
    }

    @Override
    protected boolean hasMoreData() {
        // False before the first result arrives.
        return this.searchResult != null?this.searchResult.hasMoreData():false;
    }

    @Override
    protected void onItemClick(ListView parent, View itemView, int position, long id) {
        super.onItemClick(parent, itemView, position, id);
        if(!DisplayUtils.isNetworkAvailable(this.fragment.getContext())) {
            this.fragment.showToast(R.string.bx5);
        } else if(!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(this.fragment.getContext());
        } else {
            // Header rows count in the list position, so they are subtracted to get an adapter
            // index. Clicks on headers or past the data are ignored.
            position -= this.listView.getHeaderViewsCount();
            if(position < 0 || position >= this.playlistAdapter.getDatas().size()) {
                return;
            }

            PlaylistInfo playlist = this.playlistAdapter.getDatas().get(position);
            if(playlist == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("activity_index_key", 19);
            bundle.putString("title_key", playlist.getName());
            bundle.putInt("list_id", playlist.getListId());
            bundle.putString("playlist_name", playlist.getName());
            bundle.putInt("source_type", 3);
            bundle.putString("source_net_detail", "search");
            bundle.putLong("list_user_id", playlist.getUserId());
            bundle.putInt("list_type", 2);
            // specialid is added only when the playlist has one.
            if(!playlist.isSpecialIdMissing()) {
                bundle.putInt("specialid", playlist.getSpecialId());
            }

            bundle.putBoolean("from_discovery", true);
            bundle.putBoolean("statis_from_search_key", true);
            bundle.putInt("play_count", (int)playlist.getPlayCount());
            bundle.putInt("collect_count", playlist.getCollectCount());
            bundle.putString("global_collection_id", playlist.getGlobalCollectionId());
            // Written into the host fragment's own arguments, not the bundle passed to the detail
            // fragment.
            this.fragment.getArguments().putString("key_custom_identifier", this.getSourceLabel() + "/歌单");
            this.fragment.startFragment(SpecialDetailFragment.class, bundle);
            // The trace gets the zero-based index, and svar2 gets the one-based rank. For the
            // first row these are "0" and "1".
            SearchTraceTask clickTask = new SearchTraceTask(KGApplication.getContext(), EasyTraceIds.SEARCH_PLAYLIST_CLICK, this.fragment.getSourcePath() + "/歌单/" + playlist.getName(), "" + playlist.getSpecialId(), position + "", playlist.getGlobalCollectionId());
            clickTask.setSvar2(String.valueOf(position + 1));
            clickTask.setQuery(this.fragment.lastQuery);
            clickTask.setPlaylistName(playlist.getName());
            SearchStatistics.send(clickTask);
            SearchStatistics.send((new SearchTraceTask(this.fragment.getContext(), EasyTraceIds.SEARCH_PLAYLIST_OPEN)).setGlobalCollectionId(playlist.getGlobalCollectionId()).setSource(this.fragment.getSourcePath() + "/歌单"));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // Null until initData has created the tracker, so scroll events that arrive earlier are
        // not forwarded.
        if(this.exposureTracker != null) {
            this.exposureTracker.onScrollStateChanged(view, scrollState);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if(this.exposureTracker != null) {
            this.exposureTracker.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    @Override
    public void stopExposure() {
        if(this.exposureTracker != null) {
            this.exposureTracker.stop();
        }

    }

}
