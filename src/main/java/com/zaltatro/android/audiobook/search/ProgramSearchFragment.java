/*
 * Runs a search screen for audio programs. The user types a keyword or picks one from saved
 * history, and the fragment switches from the history list to the result list and hands the
 * keyword to a presenter. The presenter reports back through the SearchView methods to show
 * loading, failure, empty or content states, and to append pages of albums. Two keyword fields are
 * kept: keyword follows the trimmed text in the box, and searchedKeyword holds the keyword of the
 * last search run, so paging and click traces keep using it after the box is edited. Views are
 * bound in onViewCreated, the presenter is created afterwards in onActivityCreated, and it is
 * detached in onDestroyView.
 */
package com.zaltatro.android.audiobook.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zaltatro.android.aiRead.BaseLongAudioBarFragment;
import com.zaltatro.android.aiRead.playbar.AiReadPlaybarHelper;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.audiobook.contract.ProgramSearchContract;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.audiobook.util.AudiobookStateUtil;
import com.zaltatro.android.audiobook.widget.LoadMoreRecyclerView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.RecyclerScrollListener;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.android.netmusic.radio.search.RadioSearchHistoryAdapter;
import com.zaltatro.android.netmusic.search.helper.SearchSkinHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.loadstate.LoadStateBuilder;
import com.zaltatro.common.loadstate.LoadStateHelper;
import com.zaltatro.common.service.util.BackgroundServiceUtil;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.StatisticsActions;
import com.zaltatro.common.statistics.trace.event.ActionTraceTask;
import com.zaltatro.common.statistics.trace.event.EasyTraceTask;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.PreferenceUtil;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;
import com.zaltatro.framework.netmusic.program.entity.ProgramSearchResult;
import com.zaltatro.framework.statistics.builder.StatisticsBuilder;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.FragmentExitTask;

/**
 * Acts as the view side of the search contract and as the shared click listener for the cancel
 * button, the search button, the clear-text button and the clear-history footer. handleClick
 * dispatches by view id.
 */
@PageId(id = 342894699)
public class ProgramSearchFragment extends BaseLongAudioBarFragment implements View.OnClickListener, ProgramSearchContract.SearchView {

    private View resultContainer;
    private KGLoadFailureCommonViewBase failureView;

    /**
     * Created in onActivityCreated. The load-more listener, the failure retry and the search
     * button all call into it, so they depend on it already existing when they fire.
     */
    ProgramSearchContract.SearchPresenter presenter;
    /**
     * Null until the first search or retry runs initStateHelper, and rebuilt on each of them. The
     * show methods hand it to AudiobookStateUtil as it stands.
     */
    private LoadStateHelper stateHelper = null;

    private ImageView searchIcon;
    private EditText searchEditText;
    /**
     * Latest trimmed, non-blank text in the search box. onTextChanged never resets it when the box
     * is emptied, so it can lag behind the visible text.
     */
    private String keyword;
    /**
     * Keyword of the last search actually run. Load-more requests and the album-click trace read
     * this field, not the current box text.
     */
    private String searchedKeyword;
    private RadioSearchHistoryAdapter historyAdapter;
    private View historyContainer;
    /**
     * Keywords last read from history storage. refreshHistory and the footer visibility both
     * decide by its length.
     */
    private String[] historyKeywords;
    /**
     * Footer under the history list that clears all history. It is inflated in onCreateView so it
     * already exists when initHistoryList adds it to the list.
     */
    private RelativeLayout clearHistoryFooter;
    private ListView historyListView;
    private ImageView clearTextButton;

    private ProgramSearchAdapter resultAdapter;
    private LoadMoreRecyclerView recyclerView;

    private View loadingLayout;
    private View emptyLayout;
    private View headerView;

    /**
     * 加载更多的监听器
     */
    private LoadMoreRecyclerView.LoadMoreListener loadMoreListener = new LoadMoreRecyclerView.LoadMoreListener() {
        // Logged-out users get the footer error instead of a silent no-op. Paging uses the keyword
        // of the last search that was run.
        @Override
        public void onLoadMore() {
            if (!LoginChecker.check(getContext())) {
                showError(0, KGApplication.getContext().getResources().getString(com.zaltatro.common.R.string.kg_audiobook_item_footer_err_tips));
                return;
            }
            // Defers to the presenter, so a load-more request it refuses does nothing at all.
            if (!presenter.canLoadMore()) {
                return;
            }
            presenter.loadMore(searchedKeyword);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent because it is attached later through addFooterView in
        // initHistoryList, which runs from onViewCreated.
        clearHistoryFooter = (RelativeLayout) inflater.inflate(R.layout.boz, null);
        return inflater.inflate(R.layout.at6, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initViews binds the history list and both containers, and
        // initResultViews finds recyclerView and failureView. initRecyclerView needs recyclerView
        // from that step, and initResultListeners then adds listeners to the same views.
        initViews(view);
        initClickListeners(view);
        initResultViews(view);
        initRecyclerView();
        initResultListeners();
        // Skin colours are applied here and again whenever onSkinAllChanged fires.
        SearchSkinHelper.applySkin(getContext(), searchEditText, clearTextButton, searchIcon);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The history adapter is created here, after onViewCreated bound historyListView, and
        // before the presenter exists, so onKeywordsLoaded finds it ready.
        initHistoryAdapter();
        // The presenter is given this fragment as its view. loadHistory answers through
        // onKeywordsLoaded.
        presenter = new KtvCallback(this);
        presenter.loadHistory();
    }

    @Override
    public void onClick(View view) {
        // A failure in click tracking is swallowed so that it cannot stop the click from being
        // handled.
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable e) {
        }
        handleClick(view);
    }

    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.d1z:
                // 取消
                FragmentExitTask.traceFragmentExit(1);
                finish(true);
                break;
            case R.id.d20:
                // Two checks are needed. An empty keyword means nothing non-blank was ever typed.
                // The second check catches a box emptied after typing: typing "abc" and deleting
                // it leaves keyword "abc" but the text "", so keyword is reset and the toast
                // shown.
                if (NumberFormatUtils.isEmptyOrBlank(keyword)) {
                    ToastUtils.showToast(getActivity(), com.zaltatro.common.R.string.kg_longaudio_search_edit_text_blanket_hit);
                    return;
                }
                if (NumberFormatUtils.isEmptyOrBlank(this.searchEditText.getText().toString())) {
                    keyword = "";
                    ToastUtils.showToast(getActivity(), com.zaltatro.common.R.string.kg_longaudio_search_edit_text_blanket_hit);
                    return;
                }
                // Stores the keyword as the saved hot key, as a tap on a history item also does,
                // then runs the search.
                PreferenceUtil.putString(getContext(), PREFERENCE_KEY_PROGRAM_HOT_KEY, keyword);
                doSearch();
                break;
            case R.id.aht:
                if (this.searchEditText != null) {
                    // Empties the box. keyword is reset separately below because onTextChanged
                    // never clears it.
                    this.searchEditText.setText(null);
                    clearTextButton.setVisibility(View.INVISIBLE);
                }
                this.keyword = "";
                BackgroundServiceUtil.trace(new ActionTraceTask(this.getActivity(), StatisticsActions.PROGRAM_SEARCH_CLEAR_INPUT));
                break;
            case R.id.abs:
                // Clears stored history first. The adapter is then emptied and set again so the
                // list redraws with no rows, and the footer is hidden.
                CommentController.clear(getActivity());
                historyAdapter.clearKeywords();
                historyListView.setAdapter(historyAdapter);
                historyAdapter.notifyDataSetChanged();
                clearHistoryFooter.setVisibility(View.GONE);
                ToastUtil.makeText(getActivity(), "已清空", Toast.LENGTH_SHORT).show();
                BackgroundServiceUtil.trace(new ActionTraceTask(this.getActivity(), StatisticsActions.PROGRAM_SEARCH_CLEAR_HISTORY));
                break;
        }
    }

    /**
     * Appends the search keyword to the fixed page path. The result is passed as the source trace
     * when an album is opened from the results.
     */
    public String buildSearchTrace(String keyword) {
        return StatisticsBuilder.create().append("搜索/有声电台搜索").append(keyword).build();
    }

    protected void initStateHelper() {
        // Builds a new helper over failureView on every call. Both doSearch and retrySearch call
        // this before searching.
        stateHelper = LoadStateBuilder.create().failureView(failureView).build();
    }

    /**
     * Preference key under which the last searched keyword is stored.
     */
    private static final String PREFERENCE_KEY_PROGRAM_HOT_KEY = "program_search_key";

    private void doSearch() {
        hideSoftInput();
        // Hides the history and shows the result area before any presenter callback arrives.
        switchContentView(false);
        // Saves the keyword to history storage so the history list offers it on later visits.
        CommentController.save(getActivity(), keyword);
        initStateHelper();
        // Frozen here so that later load-more pages ask for the same keyword even if the box
        // changes.
        searchedKeyword = keyword;
        presenter.search(keyword);
    }

    /**
     * Swaps the two containers only when the wanted one is currently GONE. Repeat calls therefore
     * leave visibility as it is.
     */
    private void switchContentView(boolean showHistory) {
        if (showHistory) {
            if (historyContainer.getVisibility() == View.GONE) {
                resultContainer.setVisibility(View.GONE);
                historyContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (resultContainer.getVisibility() == View.GONE) {
                historyContainer.setVisibility(View.GONE);
                resultContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With no stored keywords only the footer is hidden and the screen stays as it is. Otherwise
     * the history is shown, the list refilled and scrolled back to the first row.
     */
    private void refreshHistory() {
        if (historyKeywords.length == 0) {
            clearHistoryFooter.setVisibility(View.GONE);
        } else {
            switchContentView(true);
            if (historyListView.getVisibility() != View.VISIBLE) {
                historyListView.setVisibility(View.VISIBLE);
            }
            historyListView.setAdapter(historyAdapter);
            clearHistoryFooter.setVisibility(View.VISIBLE);
            historyAdapter.setKeywords(historyKeywords);
            historyAdapter.notifyDataSetChanged();
            historyListView.setSelection(0);
        }
    }

    private void initViews(View view) {
        initSearchBar(view);
        initHistoryList(view);
        historyContainer = view.findViewById(R.id.d25);
        resultContainer = view.findViewById(R.id.d2b);
    }

    private void initClickListeners(View view) {
        view.findViewById(R.id.d1z).setOnClickListener(this); // 返回按钮
        view.findViewById(R.id.d20).setOnClickListener(this); // 搜索按钮
    }

    private void initHistoryAdapter() {
        // Called when a history row asks to remove one keyword. It deletes the keyword from
        // storage, reloads the list from storage and hides the footer once none remain.
        historyAdapter = new RadioSearchHistoryAdapter(getActivity(), new RadioSearchHistoryAdapter.OnKeywordSelectedListener() {
            @Override
            public void onKeywordSelected(String keyword) {
                CommentController.remove(getActivity(), keyword);
                historyKeywords = CommentController.getKeywords(getActivity());
                if (historyKeywords.length == 0) {
                    clearHistoryFooter.setVisibility(View.GONE);
                }
                historyAdapter.setKeywords(historyKeywords);
                historyAdapter.notifyDataSetChanged();
            }
        });
        historyListView.setAdapter(historyAdapter);
        // Any change of scroll state, including the start of a drag, closes the keyboard.
        historyListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                DisplayUtils.hideKeyboard(getActivity());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        historyListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    DataCollector.getInstance().trackTouch(v, event);
                } catch (Throwable e) {
                }
                // Hides the keyboard only when something in the window holds focus. Returning
                // false lets the list still handle the touch as a scroll or an item click.
                if (getContext().getCurrentFocus() != null && getContext().getCurrentFocus().getWindowToken() != null) {
                    hideSoftInput();
                }
                return false;
            }
        });
    }

    private void initSearchBar(View view) {
        headerView = view.findViewById(R.id.d28);
        DisplayUtils.applyStatusBarPadding(headerView, getActivity());
        searchEditText = (EditText) view.findViewById(R.id.ahr);
        searchEditText.setHint(com.zaltatro.common.R.string.kg_longaudio_search_edit_text_hint);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text hides the clear button but leaves keyword
                // unchanged. Other text stores its trimmed form, so " abc " becomes "abc".
                if (s == null || s.length() == 0 || TextUtils.isEmpty(s.toString().trim())) {
                    clearTextButton.setVisibility(View.INVISIBLE);
                } else {
                    keyword = s.toString().trim();
                    if (clearTextButton != null) {
                        clearTextButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes a newline typed at the end, so text ending in a newline loses that last
                // character. The delete fires this watcher again, which then finds no newline and
                // stops.
                if (s.length() > 0 && s.charAt(s.length() - 1) == '\n') {
                    int end = s.length() - 1;
                    s.delete(end, end + 1);
                }
            }
        });
        // Tapping the box brings back the history list.
        searchEditText.setOnClickListener(showHistory);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard's search action is routed through onClick with the search
                    // button, so it gets the same tracking and blank checks as a tap.
                    onClick(findViewById(R.id.d20));
                    return true;
                }
                return false;
            }
        });
        clearTextButton = (ImageView) view.findViewById(R.id.aht);
        // Shares the fragment's click handler, which empties the box for this id.
        clearTextButton.setOnClickListener(this);
        searchIcon = (ImageView) view.findViewById(R.id.ahu);
    }

    /**
     * Reads keywords from storage on every tap instead of using the cached array. It shows the
     * footer when any keywords exist and switches to the history container whether or not the list
     * is empty.
     */
    private View.OnClickListener showHistory = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable e) {
            }
            historyKeywords = CommentController.getKeywords(getActivity());
            if (historyKeywords.length > 0) {
                clearHistoryFooter.setVisibility(View.VISIBLE);
            }
            historyAdapter.setKeywords(historyKeywords);
            historyAdapter.notifyDataSetChanged();
            switchContentView(true);
        }
    };

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Focus is dropped whenever the page pauses.
        if (searchEditText != null) {
            searchEditText.clearFocus();
        }
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        SearchSkinHelper.applySkin(getContext(), searchEditText, clearTextButton, searchIcon);
    }

    private void initHistoryList(View view) {
        historyListView = (ListView) view.findViewById(R.id.d26);
        // The footer uses the shared click handler, which clears all history for its id.
        clearHistoryFooter.setOnClickListener(this);
        // Added before any adapter is set on the list, and kept GONE until history is found.
        historyListView.addFooterView(clearHistoryFooter);
        clearHistoryFooter.setVisibility(View.GONE);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    DataCollector.getInstance().trackItemClick(parent, view, position, id);
                } catch (Throwable e) {
                }
                // The clicked position indexes straight into the adapter's keyword array. A null
                // or empty array makes the click do nothing.
                String[] str = historyAdapter.getKeywords();
                if ((null != str && str.length != 0)) {
                    String item = historyAdapter.getKeywords()[position];
                    PreferenceUtil.putString(getContext(), PREFERENCE_KEY_PROGRAM_HOT_KEY, item);
                    // Setting the text updates keyword through the text watcher before doSearch
                    // reads it. The cursor is then placed at the end of the text.
                    searchEditText.setText(item);
                    searchEditText.setSelection(item.length());
                    doSearch();
                    BackgroundServiceUtil.trace(new ActionTraceTask(getActivity(), StatisticsActions.PROGRAM_SEARCH_CLICK_HISTORY_ITEM));
                }
            }
        });
    }

    private void initResultViews(View view) {
        loadingLayout = view.findViewById(R.id.c5t);
        failureView = (KGLoadFailureCommonViewBase) view.findViewById(R.id.d4j);
        emptyLayout = view.findViewById(R.id.i3u);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(android.R.id.list);
    }

    private void initResultListeners() {
        failureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable e) {
                }
                // A retry first rejects a missing network with a toast, then offline mode with a
                // dialog. It searches again only when both checks pass.
                if (!DisplayUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showToast(getContext(), R.string.bx5);
                    return;
                }
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineModeDialog(getContext());
                    return;
                }
                retrySearch();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void handleScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.handleScrollStateChanged(recyclerView, newState);
                // Image loads pause while the list is dragged or settling, and resume once it is
                // idle.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(ProgramSearchFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(ProgramSearchFragment.this).pauseRequests();
                        break;
                }
            }

            @Override
            public void handleScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.handleScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(KGRecyclerView parent, View view, int position, long id) {
                try {
                    DataCollector.getInstance().trackItemClick(parent, view, position, id);
                } catch (Throwable e) {
                }
                if (!DisplayUtils.isNetworkAvailable(ProgramSearchFragment.this.getActivity())) {
                    ToastUtils.show(ProgramSearchFragment.this.getActivity(), R.string.bx5);
                    return;
                }
                // Looks up the album in the adapter by the clicked position. The trace uses
                // searchedKeyword, so it names the search that produced the list.
                SingerAlbum album = resultAdapter.getItem(position);
                AudiobookNavigator.openAlbum(ProgramSearchFragment.this, album, 2, buildSearchTrace(searchedKeyword));
                // Reports an album-click event that carries the clicked album's id.
                StatisticsReporter.report(new EasyTraceTask(KGCommonApplication.getContext(), EasyTraceEvents.ALBUM_CLICK).setSvar1("2")
                        .setSvar2(String.valueOf(album.getAlbumId())));
            }
        });
    }

    private void initRecyclerView() {
        // Results use a vertical linear list. Its load-more footer and listener feed
        // presenter.loadMore.
        resultAdapter = new ProgramSearchAdapter(this);
        resultAdapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.initLoadMoreFooter();
        recyclerView.setLoadMoreListener(loadMoreListener);
        recyclerView.setAdapter(resultAdapter);
        AiReadPlaybarHelper.attach(this, recyclerView);
    }

    /**
     * Repeats the search for keyword without saving history or hiding the keyboard, unlike
     * doSearch. If the login check fails, the network error view is shown instead.
     */
    private void retrySearch() {
        if (!LoginChecker.check(getContext())) {
            showNetworkError();
            return;
        }
        initStateHelper();
        searchedKeyword = keyword;
        presenter.search(keyword);
    }

    @Override
    public void onLoadStateChanged(boolean isLoading, boolean hasError) {
        // Forwards the presenter's paging state to the list footer.
        recyclerView.setLoadMoreState(isLoading, hasError);
    }

    @Override
    public void showError(int what, String msg) {
        // Shows msg in the load-more footer, which covers paging errors and the logged-out case
        // from loadMoreListener.
        recyclerView.showLoadMoreError(0, msg);
    }

    @Override
    public void onDataLoaded(ProgramSearchResult result) {
        // Appends rather than replaces, so earlier pages stay on screen. clearResults is the only
        // method here that empties the list.
        resultAdapter.addData(result.getAlbums());
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onKeywordsLoaded(String[] keywords) {
        // Once history arrives it is shown, and the box is made focusable and focused with the
        // keyboard open, so the page is ready for typing.
        this.historyKeywords = keywords;
        refreshHistory();
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        DisplayUtil.showSoftInput(getActivity(), searchEditText);
    }

    @Override
    public void showLoading() {
        // Each of the four state methods sets all four views, so that only one of loading,
        // failure, content or empty is visible at a time.
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        AudiobookStateUtil.hideFailureView(stateHelper, failureView);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        AudiobookStateUtil.showFailureView(stateHelper, failureView);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        AudiobookStateUtil.hideFailureView(stateHelper, failureView);
        // Showing content also dismisses the state helper, not just hides its failure view.
        AudiobookStateUtil.dismiss(stateHelper);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        loadingLayout.setVisibility(View.GONE);
        AudiobookStateUtil.hideFailureView(stateHelper, failureView);
        // The empty state dismisses the helper in the same way before showing the empty layout.
        AudiobookStateUtil.dismiss(stateHelper);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearResults() {
        // Drops every loaded page before the adapter is asked to redraw.
        resultAdapter.clearData();
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void waitForFirstStart() {
        waitForFragmentFirstStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter, then releases the last helper built by initStateHelper.
        presenter.detach();
        AudiobookStateUtil.release(stateHelper);
    }

    /**
     * Left empty. Results reach the screen through onDataLoaded and the show methods.
     */
    @Override
    public void onResultReceived(ProgramSearchResult result) {
    }
}
