package com.zaltatro.android.netmusic.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.radio.search.SearchHistoryStore;
import com.zaltatro.android.netmusic.search.statistics.SearchStatistics;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.SearchTraceTask;

import java.util.ArrayList;

/**
 * The catalogue's search page: a search box over the history of searched keywords. It opens on the
 * keyword given as "search_key", on the MV or video tab when "isFromMV" or "isFromVideo" is set,
 * and on the lyric tab when "isFromLyric" is set. Each search is kept in the history; a keyword
 * picked from the history is searched again. The result tabs (songs, MVs, short videos, playlists,
 * sing lists) sit in a row over the results in the order of their indexes; a search runs on the tab
 * shown, and a tab shown later searches the same keyword.
 */
public class SearchMainFragment extends DelegateFragment implements BaseSearchFragment.SearchFragmentHost {

    /** The tabs' indexes, in the order the result tabs stand. */
    static final int TAB_SONG = 0;
    static final int TAB_MV = 1;
    static final int TAB_VIDEO = 2;
    static final int TAB_PLAYLIST = 3;
    static final int TAB_SINGLIST = 4;
    static final int TAB_LYRIC = 9;

    /** The keyword of the search on screen. */
    public String searchKeyword = "";
    /** The keyword last sent, kept so the same query is not sent twice. */
    public String lastQuery = "";
    int currentTab = TAB_SONG;
    /** How the search was started ("searchType": 1 by voice), as the search reports give it. */
    public int searchMode;
    /** Where the search was begun, as the found songs' reports give it (0: the page's own box). */
    public int searchFrom;
    /** The tabs' result pages by index, each made the first time it is asked for. */
    private final SparseArray<SubPage> subPages = new SparseArray<>();

    private EditText input;
    private ArrayAdapter<String> historyAdapter;
    private ListView historyList;
    /** Set while the box holds other text than the keyword searched; a tab then keeps its answer off the screen. */
    public boolean keywordInputChanged;
    /** The result tabs, in the order of the tab row, and the one shown. */
    private BaseSearchFragment[] resultTabs;
    private int[] resultTabIndexes;
    private BaseSearchFragment shownTab;
    private FrameLayout resultArea;
    private LinearLayout tabRow;
    int searchId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            // the playlist tab writes the detail page's identifier into the page's arguments
            setArguments(new Bundle());
        }
        Bundle args = getArguments();
        searchMode = args.getInt("searchType");
        if (args.getBoolean("isFromMV")) {
            currentTab = TAB_MV;
        } else if (args.getBoolean("isFromVideo")) {
            currentTab = TAB_VIDEO;
        } else if (args.getBoolean("isFromLyric")) {
            currentTab = TAB_LYRIC;
        }
        input = (EditText) view.findViewById(R.id.search_main_input);
        historyList = (ListView) view.findViewById(R.id.search_main_history);
        resultArea = (FrameLayout) view.findViewById(R.id.search_main_results);
        setupResultTabs((LinearLayout) view.findViewById(R.id.search_main_tabs), inflater(view));
        historyAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String keyword = historyAdapter.getItem(position);
                input.setText(keyword);
                search(keyword);
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keywordInputChanged = !s.toString().trim().equals(searchKeyword);
            }
        });
        showHistory();
        String keyword = args.getString("search_key");
        if (!TextUtils.isEmpty(keyword)) {
            input.setText(keyword);
            search(keyword);
        }
    }

    /** Searches the keyword on the current tab and keeps it in the history; blank input is ignored. */
    public void search(String keyword) {
        if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        searchKeyword = keyword.trim();
        SearchHistoryStore.saveKeyword(getActivity(), searchKeyword);
        lastQuery = searchKeyword;
        getSubPage().keyword = searchKeyword;
        keywordInputChanged = false;
        hideSoftInput();
        showHistory();
        if (shownTab != null) {
            // The keywords stand aside for the results (hidden until the first search) while the tab asks
            // and once it answers (showRecommendView).
            historyList.setVisibility(View.GONE);
            resultArea.setVisibility(View.VISIBLE);
            shownTab.onUserVisible(true);
            shownTab.onRefreshReset();
            shownTab.onKeywordChanged(++searchId, searchKeyword, null);
        }
    }

    private LayoutInflater inflater(View view) {
        return LayoutInflater.from(view.getContext());
    }

    /**
     * One tab a result page, in the order of their indexes: its title from the tab, a tap shows it.
     * The tab of the index asked for opens first (songs, MV, video), else the songs.
     */
    private void setupResultTabs(LinearLayout tabRow, final LayoutInflater inflater) {
        resultTabs = new BaseSearchFragment[]{new SearchSongFragment(this, this), new SearchMvFragment(this, this),
                new SearchVideoTab(this, this, getSourcePath()), new SearchPlaylistFragment(this, this),
                new SearchSingListTab(this, this)};
        this.tabRow = tabRow;
        resultTabIndexes = new int[]{TAB_SONG, TAB_MV, TAB_VIDEO, TAB_PLAYLIST, TAB_SINGLIST};
        BaseSearchFragment first = resultTabs[0];
        for (int i = 0; i < resultTabs.length; i++) {
            final BaseSearchFragment tab = resultTabs[i];
            if (resultTabIndexes[i] == currentTab) {
                first = tab;
            }
            TextView title = new TextView(tabRow.getContext());
            title.setText(tab.getTabNameRes());
            title.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showResultTab(tab, inflater);
                }
            });
            tabRow.addView(title);
        }
        showResultTab(first, inflater);
    }

    private void showResultTab(BaseSearchFragment tab, LayoutInflater inflater) {
        if (shownTab != null && shownTab != tab) {
            shownTab.stopExposure();
            shownTab.onUserVisible(false);
        }
        shownTab = tab;
        for (int i = 0; i < resultTabs.length; i++) {
            ((TextView) tabRow.getChildAt(i)).setTextColor(SkinManager2.getInstance().getColor(resultTabs[i] == tab ? SkinColorType.COMMON_WIDGET : SkinColorType.PRIMARY_TEXT));
            if (resultTabs[i] == tab && currentTab != TAB_LYRIC) {
                currentTab = resultTabIndexes[i];
            }
        }
        resultArea.removeAllViews();
        resultArea.addView(tab.createView(inflater, resultArea));
        tab.onFragmentShown();
    }

    /** A tab has its answer: it fills the page, the keywords searched before stay aside. */
    public void showRecommendView() {
        historyList.setVisibility(View.GONE);
    }

    public int dpToPx(int dp) {
        return DisplayUtil.dip2px(getActivity(), dp);
    }

    public void postToMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public void post(Runnable runnable) {
        postToMain(runnable);
    }

    /** A found result was tapped: its kind (6 a song), name, rank and action (1 a tap) are reported with the keyword. */
    public void recordResultClick(int kind, String name, int position, int action) {
        SearchStatistics.send(new SearchTraceTask(getContext(), EasyTraceIds.SEARCH_JUMP_ITEM_CLICK)
                .setSource(getSourcePath()).setType(kind).setSn(name).setIvar1(String.valueOf(position))
                .setSvar1(String.valueOf(action)).setKeyword(lastQuery));
    }

    /** The search's label in the reports: the keyword searched. */
    public String getSearchLabel() {
        return lastQuery;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shownTab != null) {
            shownTab.onResumeFragment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shownTab != null) {
            shownTab.stopExposure();
            shownTab.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (BaseSearchFragment tab : resultTabs) {
            tab.onDestroyView();
        }
    }

    private void showHistory() {
        historyAdapter.clear();
        for (String keyword : SearchHistoryStore.getAll(getActivity())) {
            historyAdapter.add(keyword);
        }
        historyAdapter.notifyDataSetChanged();
    }

    public int getTabIndex() {
        return currentTab;
    }

    /** Set by the intercept rows while they open a page of their own (subTabIndex names it). */
    public boolean isSubPageSelected;
    public int subTabIndex;
    /** Set while an intercept row opens a singer's page. */
    public boolean isSpecialPage;
    private final boolean[] newSearch = {true, true};
    private SearchPlaylistController playlistController;

    /** The kind of the result tab at the position (0 the first). */
    public int getTab(int position) {
        return resultTabIndexes == null || position >= resultTabIndexes.length ? -1 : resultTabIndexes[position];
    }

    /** The kind of the tab shown, for the trace of the version asked (0 the new one, 1 the old one). */
    public int getTabType(int traceVersion) {
        return currentTab;
    }

    /** What the traces add about the search: its number. */
    public String getTraceExtra() {
        return String.valueOf(searchId);
    }

    /** How the keyword came (typed in the box); empty before a search. */
    public String getSearchSource(int traceVersion) {
        return TextUtils.isEmpty(searchKeyword) ? "" : "输入";
    }

    /** The keyword as the search corrected it: no correction is made here. */
    public String getCorrectedKeyword(int traceVersion) {
        return searchKeyword;
    }

    /** Whether the next exposure of the trace version starts a new count. */
    public boolean isNewSearch(int traceVersion) {
        return newSearch[traceVersion == 0 ? 0 : 1];
    }

    public void setNewSearch(int traceVersion, boolean isNew) {
        newSearch[traceVersion == 0 ? 0 : 1] = isNew;
    }

    public String getSearchFrom() {
        return String.valueOf(searchFrom);
    }

    /** An intercept row opened something: reported as a found result's tap (recordResultClick). */
    public void addResultNavigateRecord(int kind, String name, int position, int action) {
        recordResultClick(kind, name, position, action);
    }

    public void addNavigateRecord(int kind, String name, int position, int action) {
        recordResultClick(kind, name, position, action);
    }

    public void runOnUi(Runnable runnable) {
        postToMain(runnable);
    }

    /** The panel of a song list that an intercept row holds. */
    public void showPlaylistPanel() {
        getPlaylistController();
    }

    public SearchPlaylistController getPlaylistController() {
        if (playlistController == null) {
            playlistController = new SearchPlaylistController(this);
        }
        return playlistController;
    }

    /** The index of the tab that shows a kind of result (the search reports' kinds: 2 MVs, 4 playlists). */
    public int getTabIndex(int kind) {
        return kind == 2 ? TAB_MV : kind == 4 ? TAB_PLAYLIST : TAB_SONG;
    }

    /** The result page of the current tab. */
    public SubPage getSubPage() {
        return getSubPageByIndex(currentTab);
    }

    public SubPage getSubPageByIndex(int index) {
        SubPage page = subPages.get(index);
        if (page == null) {
            page = new SubPage(index);
            subPages.put(index, page);
        }
        return page;
    }

    /** One tab's result page: the results of the keyword last searched on it. */
    public static class SubPage {
        public final int index;
        public String keyword;

        SubPage(int index) {
            this.index = index;
        }
    }
}
