/*
 * Shows MV search results in a two-column grid, with a header holding three category buttons and a
 * scrollable row of tag buttons that filter those results. Each (category index, tag label) pair
 * keeps its own cache entry of loaded pages, and switching either part shows cached data or
 * requests a first page. searchMv fetches the next page for the current pair and drops results
 * that a newer search has overtaken. It then hands success or failure to UI-thread runnables that
 * update the cache, the adapter and the footer. A SearchPresenter is told of tab changes, scroll
 * events and header offset heights, and clicks on results open the MV player and report
 * statistics.
 */
package com.zaltatro.android.netmusic.search;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.widget.KGGridListView;
import com.zaltatro.android.netmusic.search.adapter.MvSearchAdapter;
import com.zaltatro.android.netmusic.search.entity.SearchCacheEntry;
import com.zaltatro.android.netmusic.search.presenter.SearchPresenter;
import com.zaltatro.android.netmusic.search.protocol.SearchRequestFactory;
import com.zaltatro.android.netmusic.search.statistics.SearchStatistics;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.vo.search.DataCollectSearchType;
import com.zaltatro.common.player.mvplayer.MVPlaybackUtil;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinNtTransText;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.common.widget.button.AbsButtonState;
import com.zaltatro.common.widget.button.KGCommonButton;
import com.zaltatro.common.widget.button.StateFactory;
import com.zaltatro.framework.netmusic.search.entity.SearchPageResult;
import com.zaltatro.framework.netmusic.search.entity.SearchRequestEvent;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.entity.EasyTraceEntity;
import com.zaltatro.framework.statistics.easytrace.task.MvSearchTrace;
import com.zaltatro.framework.statistics.easytrace.task.SearchTraceTask;
import com.zaltatro.framework.statistics.kpi.SearchKpiEvent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements View.OnClickListener for the header controls and SearchPresenterCallback so the
 * presenter can call back into this page.
 */
public class SearchMvFragment extends BaseSearchFragment implements View.OnClickListener, SearchPresenter.SearchPresenterCallback {
    private View headerView;
    private SkinNtTransText filterToggleText;
    private LinearLayout tabContainer;
    private HorizontalScrollView tabScrollView;
    private KGCommonButton firstTabButton, secondTabButton, thirdTabButton;
    private FrameLayout loadingContainer;
    private LinearLayout filterPanel;

    /**
     * Toggled by toggleFilter; it drives the filter panel's visibility, the arrow drawable and the
     * offset height given to the presenter.
     */
    private boolean filterExpanded;
    /**
     * Keyed by (category index, tag label). Each entry holds the last page number fetched, the
     * accumulated result, and a state of 1 after a successful fetch or -1 after a failed one.
     */
    private HashMap<Pair<Integer, String>, SearchCacheEntry> tagResultCache = new HashMap<>();

    /**
     * Result of the most recent searchMv call. The UI runnables read this field when they run, not
     * when they were posted.
     */
    private SearchPageResult mvSearchResult;
    /**
     * Two shared button states: refreshTabButtons and selectTabView give the selected state to one
     * button and the normal state to all the others.
     */
    private AbsButtonState selectedState = StateFactory.create(null, 0, 2, 0, true),
            normalState = StateFactory.create(null, 9, 2, 0, true);

    /**
     * first is the index of the category button (0, 1 or 2), second is the tag label; (0, "全部") is
     * the default pair, and it alone triggers the search-level reports in searchMv.
     */
    private Pair<Integer, String> currentTag = Pair.create(0, "全部");
    private MvSearchAdapter mvAdapter;
    /**
     * Timestamp from the last result, copied into the trace entity for default-tag first pages.
     */
    private long lastRequestTime;
    private SearchPresenter searchPresenter;

    public SearchMvFragment(SearchMainFragment fragment, SearchFragmentHost host) {
        super(fragment,host);
    }

    @Override
    protected int getSubTabIndex() {
        // Asks the main fragment for the index of its third sub-tab; showNoResult compares this
        // against fragment.currentTab.
        return fragment.getTabIndex(2);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The header starts hidden; updatePadding adds 8dp of top padding to the list while it
        // stays hidden.
        headerView=rootView.findViewById(R.id.k6k);
        filterToggleText = (SkinNtTransText) headerView.findViewById(R.id.je7);
        tabContainer = (LinearLayout) headerView.findViewById(R.id.je_);
        filterPanel = (LinearLayout) headerView.findViewById(R.id.je8);
        firstTabButton = (KGCommonButton) headerView.findViewById(R.id.je5);
        secondTabButton = (KGCommonButton) headerView.findViewById(R.id.je6);
        thirdTabButton = (KGCommonButton) headerView.findViewById(R.id.jea);
        loadingContainer = (FrameLayout) contentView.findViewById(R.id.k4y);
        tabScrollView = (HorizontalScrollView) headerView.findViewById(R.id.je9);

        rootView.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.GONE);

        filterToggleText.setOnClickListener(this);
        firstTabButton.setOnClickListener(this);
        secondTabButton.setOnClickListener(this);
        thirdTabButton.setOnClickListener(this);

        mvAdapter = new MvSearchAdapter(fragment);
        // The list view from the base class is cast to a grid list so that MV cards lay out two
        // per row, with dp spacing converted to pixels for the current screen.
        KGGridListView gridList = (KGGridListView) listView;
        gridList.setGridAdapter(mvAdapter, "GRID");
        gridList.setNumColumns(2);
        gridList.setHorizontalSpacing(DisplayUtil.dip2px(fragment.getActivity(), 15.0F));
        gridList.setLeftSpacing(DisplayUtil.dip2px(fragment.getActivity(), 20.0F));
        gridList.setRightSpacing(DisplayUtil.dip2px(fragment.getActivity(), 20.0F));
        gridList.setVerticalSpacing(DisplayUtil.dip2px(fragment.getActivity(), 24.0F));
        gridList.setOnGridItemClickListener(new KGGridListView.OnGridItemClickListener() {
            @Override
            public void onGridItemClick(int position) {
                // Guards against positions outside the adapter range, so that taps on headers or
                // footers do nothing.
                int count = mvAdapter.getCount();
                if (position < 0 || position >= count)
                    return;

                MV dataEntity = mvAdapter.getDatas().get(position);
                if (dataEntity == null) {
                    return;
                }

                ArrayList<MV> mvList = new ArrayList<>();
                mvList.add(dataEntity);
                // Opens the player with a one-item list starting at index 0, tagging the source
                // path with "/MV".
                MvLauncher.openRelatedMvList(mvList, fragment.getSourcePath() + "/MV", 0, 5);

                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_603)
                        .addParam("type", "视频")
                        .addParam("mvid", String.valueOf(dataEntity.getMvId()))
                        .addParam("svar2", dataEntity.getSinger())
                        .addParam("kw1", keyword));

                MvSearchTrace mvSearchTrace = new MvSearchTrace(fragment.getContext(), EasyTraceIds.SEARCH_MV_CLICK);
                mvSearchTrace.setSource(fragment.getSourcePath() + "/MV");
                // Position reported is the tapped position minus the list's header count, plus
                // one.
                mvSearchTrace.setSvar2(String.valueOf(position - listView.getHeaderViewsCount() + 1));
                mvSearchTrace.setHash(dataEntity.getHash());
                mvSearchTrace.setKeyword(fragment.lastQuery);
                mvSearchTrace.setIvar1(String.valueOf(dataEntity.getMvId()));
                mvSearchTrace.setSvar1(searchPresenter.getSourceTag());
                SearchStatistics.report(mvSearchTrace);
            }
        });

        // The presenter shares the list view and adapter with this fragment and calls back through
        // SearchPresenterCallback.
        searchPresenter = new SearchPresenter(listView, mvAdapter, "");
        searchPresenter.setCallback(this);
    }

    @Override
    protected AbstractKGAdapter createAdapter() {
        return getMvAdapter();
    }


    protected MvSearchAdapter getMvAdapter() {
        return mvAdapter;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Re-applies the selected state to the category button matching currentTag, since
        // resetSearchState changes currentTag without touching the buttons.
        refreshTabButtons();
    }


    @Override
    public void onSearchResultLoaded(SearchRequestEvent event) {
        searchEvent = event;

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The first argument is passed on as the request id that searchMv compares with
     * latestRequestId. The page fetched is one past the page cached for the current tag.
     */
    @Override
    protected <T> void searchKeyword(int pageIndex, String keyword, T param) {
        super.searchKeyword(pageIndex, keyword, param);
        if (mvAdapter != null) {
            mvAdapter.setKeyword(keyword);
        }
        this.keyword = keyword;
        searchMv(pageIndex, getCurrentPage());
    }

    private void searchMv(final int index, final int page) {
        // The next page is the cached page plus one: with no cache entry, page 1 is fetched; with
        // an entry at page 2, page 3 is fetched. Search start and result counts are recorded only
        // for page 1.
        System.out.println("searchMV---->");
        searchPage = 1;
        final int pageToFetch = page + 1;
        final EasyTraceEntity entity = new EasyTraceEntity();
        entity.setPageType(EasyTraceEntity.TYPE_SEARCH);
        entity.setSearchMode(fragment.searchMode);

        if (pageToFetch == 1) {
            reportSearchStart("41009");
        }
        final Pair<Integer, String> requestTag = currentTag;
        // The request returns its result directly to this method; all view changes afterwards are
        // posted to the UI thread by onSearchSuccess and onSearchFailed.
        SearchPageResult result = SearchRequestFactory.requestMvList(fragment.lastQuery, pageToFetch, fragment.getSourcePath() + "/MV", requestTag.first, requestTag.second);
        lastRequestTime = result.getTimestamp();
        int latestId;
        // latestRequestId is read under its own lock so that a value written by another thread is
        // seen.
        synchronized (latestRequestId) {
            latestId = latestRequestId;
        }
        // A newer search has been started meanwhile, drop this result
        if (index != latestId) {
            return;
        }
        fragment.keywordInputChanged = false;
        mvSearchResult = result;

        if (pageToFetch == 1) {
            recordSearchResult("41009", mvSearchResult);
        }

        if (mvSearchResult.isSuccess()) {
            // When checkTotalCount rejects the total, the result is marked as end reached so no
            // further pages are expected.
            if (!checkTotalCount(mvSearchResult.getTotal())) {
                mvSearchResult.setEndReached(true);
            }
            entity.setSuccess(true);

            int size = mvSearchResult.getList().size();
            entity.setHasData(size > 0);

            if (!fragment.keywordInputChanged) {
                // The tag pair captured before the request is passed on, so the result is cached
                // under the tag it was fetched for, even if the user has switched tags since.
                onSearchSuccess(pageToFetch, requestTag.first, requestTag.second);
            }

            entity.setSuccess(true);
        } else {
            if (!fragment.keywordInputChanged) {
                onSearchFailed();
            }

            entity.setSuccess(false);
        }

        // Search-level statistics, the KPI event and data collection are sent only for the first
        // page of the default (0, "全部") pair, so tag switches and paging do not count as new
        // searches.
        if (pageToFetch == 1 && requestTag.first == 0 && "全部".equals(requestTag.second)) {
            reportSearchResult(entity.isSuccess() && entity.hasData());
            StatisticsManager.post(new SearchKpiEvent(fragment.getContext(), "2"));
            DataCollector.getSearchInstance().recordSearch(DataCollectSearchType.SEARCH_STYPE_MV, true);
            entity.setRequestTime(lastRequestTime);
            entity.setSourceId(SearchTraceTask.toSourceId(getSearchSource()));
            reportEasyTrace(entity);
        }

        // Automatic load-more is turned off after every fetch; the footer shown by updatePageState
        // is then the way to request further pages.
        setLoadMoreEnabled(false);

    }

    private int getCurrentPage() {
        // Returns 0 when the current pair has never been fetched, which makes the next fetch page
        // 1.
        SearchCacheEntry entry = tagResultCache.get(currentTag);
        return entry != null ? entry.getPage() : 0;
    }

    private void reportSearchResult(boolean hasData) {
        // Exposure event carrying the MV type, whether results exist, and the last query.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_602)
                .addParam("type", "视频")
                .addParam("state", hasData ? "有搜索结果" : "无搜索结果").addParam("kw1", fragment.lastQuery));
    }

    /**
     * Merges a fetched page into the entry for (tabType, tag). An empty cached list is replaced by
     * the whole result, and a non-empty one has the new items appended. The page number and state
     * always take the latest fetch's values. A null result leaves the cache unchanged.
     */
    private void cacheSearchResult(final SearchPageResult result, final int pageToFetch, final String tag, final int tabType) {
        if (result == null) {
            return;
        }
        SearchCacheEntry cacheEntry;
        Pair<Integer, String> pair = Pair.create(tabType, tag);
        cacheEntry = tagResultCache.get(pair);
        if (tagResultCache.containsKey(pair) && cacheEntry != null) {
            // Appending in place means the cached result object grows page by page, and
            // refreshList can later show all loaded pages at once.
            ArrayList<MV> oldList = cacheEntry.getResult().getList();
            if (oldList == null || oldList.size() == 0) {
                cacheEntry.setResult(result);
            } else if (result.getList() != null && result.getList().size() > 0) {
                oldList.addAll(result.getList());
            }
            cacheEntry.setPage(pageToFetch);
            cacheEntry.setState(result.isSuccess() ? 1 : -1);
        } else {
            cacheEntry = new SearchCacheEntry();
            cacheEntry.setPage(pageToFetch);
            cacheEntry.setResult(result);
            cacheEntry.setState(result.isSuccess() ? 1 : -1);
        }
        tagResultCache.put(pair, cacheEntry);
    }

    @Override
    public void onUserVisible(boolean isUserVisible) {
        super.onUserVisible(isUserVisible);
        resetSearchState();
    }

    private void resetSearchState() {
        tagResultCache.clear();
        currentTag = Pair.create(0, "全部");
        if (null != searchPresenter) {
            // Tells the presenter about the default tag so its state matches currentTag.
            searchPresenter.requestTab(currentTag.first, currentTag.second);
        }
    }

    @Override
    public void onRetrySearch() {
        // Plain network connectivity is checked before the app's own online mode; each failure
        // shows its own message and stops the retry.
        if (!DisplayUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showToast(R.string.bx5);
            return;
        }

        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(fragment.getContext());
            return;
        }

        // Dropping the current tag's entry makes getCurrentPage return 0, so the retry starts
        // again at page 1 rather than appending to old data.
        if (getCurrentPage() > 0) {
            tagResultCache.remove(currentTag);
        }
        prepareSearch();
        if (KGLog.DEBUG) {
            KGLog.d("hch-search-bug", "getSubTabIndex = " + getSubTabIndex() + "showInnerLoadingView");
        }
        showInnerLoadingView();
        refreshListView();
        hideNoResultView();
        doSearch();
    }

    // True once every result of the current tag has been loaded
    @Override
    protected boolean hasMoreData() {
        SearchCacheEntry cacheEntry = tagResultCache.get(currentTag);
        // Pages hold 20 items: with a total of 45, page 2 gives 45 <= 40, false; page 3 gives 45
        // <= 60, true. A missing entry or result gives false.
        return cacheEntry != null && cacheEntry.getResult() != null && (cacheEntry.getResult().getTotal() <= cacheEntry.getPage() * 20);
    }

    @Override
    protected void showNoResult(String noResultText) {
        if (KGLog.DEBUG) {
            KGLog.d("hch-search-bug", "getSubTabIndex = " + getSubTabIndex() + "showNoResultView noResultTips = " + noResultText);
        }
        // The shared empty view is hidden only while this sub-tab is the one on screen.
        if (emptyView != null && getSubTabIndex() == fragment.currentTab) {
            emptyView.setVisibility(View.GONE);
        }
        noResultContainer.setVisibility(View.VISIBLE);
        this.noResultText.setVisibility(View.VISIBLE);
        this.noResultText.setText(noResultText);

        // Clears the adapter so stale MV cards are not left behind the no-result message.
        loadMoreEnabled = false;
        mvAdapter.clearData();
        mvAdapter.notifyDataSetChanged();
        hideSearchingState();

        refreshListView();
    }

    @Override
    protected void onItemClick(ListView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        int count = mvAdapter.getCount();
        // Unlike the grid click, this handler subtracts the list's header count before indexing
        // into the adapter data.
        if (position - listView.getHeaderViewsCount() < 0 || position - listView.getHeaderViewsCount() >= count) {
            return;
        }

        MV dataEntity = mvAdapter.getDatas().get(position - listView.getHeaderViewsCount());
        if (dataEntity == null) {
            return;
        }
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_603)
                .addParam("type", "视频")
                .addParam("mvid", String.valueOf(dataEntity.getMvId()))
                .addParam("svar2", dataEntity.getSinger())
                .addParam("svar1",KGChildUtil.getChildInfo4BI()));
        ArrayList<MV> mvList = new ArrayList<>();
        mvList.add(dataEntity);
        MvLauncher.openRelatedMvList(mvList, fragment.getSourcePath() + "/MV", 0, 5);

        MvSearchTrace mvSearchTrace = new MvSearchTrace(fragment.getContext(), EasyTraceIds.SEARCH_MV_CLICK);
        mvSearchTrace.setSource(fragment.getSourcePath() + "/MV");
        mvSearchTrace.setSvar2(String.valueOf(position - listView.getHeaderViewsCount() + 1));
        mvSearchTrace.setHash(dataEntity.getHash());
        mvSearchTrace.setKeyword(fragment.lastQuery);
        mvSearchTrace.setIvar1(String.valueOf(dataEntity.getMvId()));
        mvSearchTrace.setSvar1(searchPresenter.getSourceTag());
        SearchStatistics.report(mvSearchTrace);
        // Only this click path also reports an MV play event.
        MVPlaybackUtil.reportMVPlayEvent(true, dataEntity);
    }

    /**
     * Runs the whole UI update on the UI thread. The result is cached first, so a page fetched for
     * a tag the user has already left is kept for when they return. The views are updated only if
     * that tag is still current.
     */
    private void onSearchSuccess(final int pageToFetch, final int tabType, final String tag) {
        if (KGLog.DEBUG) {
            KGLog.i("search", "网络搜索MV成功");
        }

        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                cacheSearchResult(mvSearchResult, pageToFetch, tag, tabType);
                if (!Pair.create(tabType, tag).equals(currentTag)) {
                    return;
                }
                updatePadding();
                hideLoadingView();
                if (pageToFetch == 1) {
                    // A first page replaces whatever the adapter showed; later pages are appended
                    // to it.
                    mvAdapter.clearData();

                    if (tabType == 0 && "全部".equals(tag)) {
                        // Source binding in the presenter happens only for the default tag's first
                        // page.
                        searchPresenter.bindSource(fragment.getSourcePath(), fragment.getSearchLabel());
                    }
                }
                ArrayList<MV> list = mvSearchResult.getList();
                if (list.size() == 0) {
                    // An empty later page means the previous page was the last one, so the footer
                    // switches to the no-more-data text instead of showing the empty view.
                    if (pageToFetch == 1) {
                        showEmptyView();
                    } else {
                        mvSearchResult.setEndReached(true);
                        loadMoreText.setText(com.zaltatro.common.R.string.no_more_data);
                        hideMoreLoading();
                        getMvAdapter().notifyDataSetChanged();
                        updateFooter();
                    }
                } else {
                    mvAdapter.addData(list);
                    getMvAdapter().notifyDataSetChanged();
                    System.out.println("sPage == " + searchPage);
                    updatePageState(pageToFetch);

                    updateFooter();

                    searchPresenter.notifyPageLoaded();
                }
                fragment.showRecommendView();
            }
        });
    }

    private void updatePadding() {
        // Top padding is 0 when the header is visible and 8dp when it is hidden.
        listView.setPadding(0, headerView.getVisibility() == View.VISIBLE ? 0 : DisplayUtils.dpToPx(8), 0, 0);
    }

    public void updatePageState(int pageToFetch) {
        // With 20 items per page, a total of 45 shows the footer after page 1 (45 > 20) and after
        // page 2 (45 > 40), but not after page 3 (45 > 60 is false).
        if (pageToFetch == 1) {
            if (mvSearchResult.getTotal() > 20) {
                showFooter();
                showFooterForFirstPage();
            }

            // A first page scrolls the list back to the top.
            listView.setSelectionFromTop(0, 0);
            onSearchResultLoaded(null);
        } else {
            if (mvSearchResult.getTotal() > pageToFetch * 20) {
                showFooter();
                showFooterForNextPage();
            }

        }
    }

    private void onSearchFailed() {
        if (KGLog.DEBUG) {
            KGLog.i("search", "网络搜索MV失败");
        }
        // Undoes the page counter step for the failed fetch; the UI then shows the error view only
        // when nothing is displayed, and a toast otherwise.
        searchPage--;
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView();

                if (mvAdapter.getCount() == 0) {
                    showErrorView();
                } else {
                    fragment.showToastText("加载失败");
                }
                fragment.showRecommendView();
            }
        });
    }

    /**
     * Dispatches by view id: the tag button id from the common resources goes to onTagClick, the
     * three category buttons go to onTabClick with indices 0 to 2, and the filter text toggles the
     * panel.
     */
    public void handleClick(View v) {
        int id = v.getId();
        if (id == com.zaltatro.common.R.id.select_mv_tag_btn) {
            onTagClick(v);

        } else if (id == R.id.je5) {
            onTabClick(0);

        } else if (id == R.id.je6) {
            onTabClick(1);

        } else if (id == R.id.jea) {
            onTabClick(2);

        } else if (id == R.id.je7) {
            toggleFilter();

        }
    }

    // 处理高级子类点击事件
    private void onTagClick(View v) {
        // The view tag is a Pair of (tag label, child index in tabContainer). The label becomes
        // currentTag.second, and the index drives selection and scrolling. Re-tapping the current
        // tag returns early.
        Pair<String, Integer> tag = (Pair<String, Integer>) v.getTag();
        if (currentTag.equals(Pair.create(currentTag.first, tag.first))) {
            return;
        }

        currentTag = Pair.create(currentTag.first, tag.first);
        selectTabView(tag.second);

        // Scrolls the tag strip so the chosen tag moves toward the screen centre.
        int scorllX = computeScrollX(tag.second);
        if (KGLog.DEBUG) {
            KGLog.d("search","scorllX:"+scorllX);
        }
        tabScrollView.scrollTo(scorllX, 0);

        // Cached data is shown first, then the presenter is told of the new pair.
        refreshList();
        searchPresenter.requestTab(currentTag.first, currentTag.second);
    }

    // 处理分类点击事件
    private void onTabClick(int index) {
        // Changes only the category index and keeps the current tag label, so (1, label) and (0,
        // label) are cached separately.
        if (currentTag.equals(Pair.create(index, currentTag.second)))
            return;

        currentTag = Pair.create(index, currentTag.second);
        refreshTabButtons();
        refreshList();
        searchPresenter.requestTab(currentTag.first, currentTag.second);
    }

    /**
     * A missing entry or a failed one (state -1) triggers a fresh first-page request. A cached
     * empty result shows the empty view without a request. Otherwise the cached list is shown and
     * mvSearchResult points at it, so later footer logic uses that tag's totals.
     */
    private void refreshList() {
        SearchCacheEntry cacheEntry = tagResultCache.get(currentTag);
        if (cacheEntry == null || cacheEntry.getState() == -1) {
            hideLoadingView();
            requestFirstPage();
        } else {
            final SearchPageResult result = cacheEntry.getResult();
            if (result == null || result.getList() == null || result.getList().size() == 0) {
                hideLoadingView();
                showEmptyView();
            } else {
                // The adapter refill is posted to the list view, so it runs on the UI thread after
                // the current message, while the footer is updated right away.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        mvAdapter.clearData();
                        mvAdapter.addData(result.getList());
                        mvAdapter.notifyDataSetChanged();
                    }
                });
                mvSearchResult=result;
                updateFooter();
                if (!hasMoreData()) {
                    hideLoadingView();
                    showFooter();
                } else {
                    hideLoadingView();
                }
            }
        }

    }


    // Scroll offset that centres the selected tag on screen
    private int computeScrollX(int pos) {
        // Adds 10dp before the first child and 15dp after each child up to pos, counting only half
        // the width of the target child, then subtracts half the screen width. With 3px per dp, a
        // 1080px screen and children 200px and 240px wide, pos 1 gives 30 + 245 + 165 - 540 =
        // -100.
        int x = 0;
        int scpreenWidth = DisplayUtils.getScreenWidth(KGApplication.getContext()) / 2;
        int scrollToX = 0;
        for (int i = 0; i <= pos; i++) {
            View v = tabContainer.getChildAt(i);
            if (i == 0) {
                x += DisplayUtils.dpToPx(10);
            }

            if (i == pos) {
                x += (v.getWidth() / 2 + DisplayUtils.dpToPx(15));
            } else {
                x += (v.getWidth() + DisplayUtils.dpToPx(15));
            }

        }

        scrollToX = x - scpreenWidth;

        return scrollToX;
    }

    // 处理展开和收缩
    private void toggleFilter() {
        // Flipping the flag must come before both updates, since each of them reads
        // filterExpanded.
        filterExpanded = !filterExpanded;
        updateFilterState();
        updateFilterHeight();
    }

    private void updateFilterHeight() {
        if (filterExpanded) {
            if (tabContainer.getVisibility() == View.VISIBLE) {
                // The base offset is 49dp; expanding adds 44dp, plus 36dp more while tabContainer
                // is visible, giving 129dp, 93dp or 49dp.
                searchPresenter.setOffsetHeight(DisplayUtils.dpToPx(49) + DisplayUtils.dpToPx(36) + DisplayUtils.dpToPx(44));
            } else {
                searchPresenter.setOffsetHeight(DisplayUtils.dpToPx(49) + DisplayUtils.dpToPx(44));
            }
        } else {
            searchPresenter.setOffsetHeight(DisplayUtils.dpToPx(49));
        }
    }

    // 修改点击状态
    private void updateFilterState() {
        filterPanel.setVisibility(filterExpanded ? View.VISIBLE : View.GONE);

        // mutate() gives these drawables their own state, so the colour filters below do not tint
        // other users of the same resources.
        Drawable upDrawable = fragment.getContext().getResources().getDrawable(R.drawable.dhn).mutate();
        Drawable downDrawable = fragment.getContext().getResources().getDrawable(R.drawable.dhm).mutate();

        int color = SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);

        downDrawable.setColorFilter(SkinManager2.createColorFilter(color));

        upDrawable.setColorFilter(SkinManager2.createColorFilter(color));

        // setCompoundDrawables uses the drawables' bounds as given, so the bounds are set to the
        // minimum size first.
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        filterToggleText.setCompoundDrawables(null, null, filterExpanded ? upDrawable : downDrawable, null);
        filterToggleText.updateSkin();
    }


    private void requestFirstPage() {
        // Failing checks show the error view in the list area as well as a message, because no
        // cached data is on screen when this runs.
        if (!DisplayUtils.isNetworkAvailable(fragment.getContext())) {
            showErrorView();
            fragment.showToast(R.string.bx5);
            return;
        }

        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(fragment.getContext());
            showErrorView();
            return;
        }

        // Loading view, list refresh and no-result hiding happen before the search starts, in the
        // same order as onRetrySearch.
        showInnerLoadingView();
        refreshListView();
        hideNoResultView();
        prepareSearch();
        doSearch();

    }

    private void refreshTabButtons() {
        firstTabButton.setButtonState(currentTag.first == 0 ? selectedState : normalState);
        secondTabButton.setButtonState(currentTag.first == 1 ? selectedState : normalState);
        thirdTabButton.setButtonState(currentTag.first == 2 ? selectedState : normalState);
    }

    private void selectTabView(int index) {
        // Every child of tabContainer is cast to KGCommonButton; the one at index gets the
        // selected state.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            KGCommonButton btn = (KGCommonButton) tabContainer.getChildAt(i);
            btn.setButtonState(i == index ? selectedState : normalState);
        }
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // Re-skins each button in the tag strip, skipping children that are not KGCommonButton.
        if (tabContainer != null && tabContainer.getChildCount() > 0) {

            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View view = tabContainer.getChildAt(i);
                if (view != null && view instanceof KGCommonButton) {
                    KGCommonButton btn = (KGCommonButton) view;
                    btn.updateSkin();
                }
            }

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (null != searchPresenter) {
            // Scroll state is forwarded after the base handling so the presenter can track the
            // list along with the base class.
            searchPresenter.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (null != searchPresenter) {
            searchPresenter.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean isFilterVisible() {
        // True only when the tag strip has been created and is visible; updateFilterHeight uses
        // the same visibility when sizing the offset.
        return tabContainer != null && tabContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isHeaderVisible() {
        return headerView != null && headerView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onEmptyStateUpdate() {
        super.onEmptyStateUpdate();
        if (mvAdapter != null) {
            // Reports an exposure event whose state says whether the adapter holds any MV.
            reportSearchResult(mvAdapter.getCount() > 0);
        }
    }

    @Override
    protected int getTabType() {
        return 102;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bqt;
    }

    @Override
    protected int getListViewId() {
        return R.id.cft;
    }

    @Override
    protected int getEmptyViewId() {
        return R.id.cgl;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.cgc;
    }

    @Override
    protected int getContainerId() {
        return R.id.k53;
    }

    @Override
    protected int getTitleResId() {
        return com.zaltatro.common.R.string.kg_search_tab_mv;
    }

    @Override
    protected int getSearchBarId() {
        return R.id.cg4;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Click collection is wrapped so that any Throwable it raises cannot stop handleClick from
        // running.
        try {
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable e) {
        }

        handleClick(v);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }
}
