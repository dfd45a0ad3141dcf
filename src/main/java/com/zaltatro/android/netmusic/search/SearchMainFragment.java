package com.zaltatro.android.netmusic.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.radio.search.SearchHistoryStore;

import java.util.ArrayList;

/**
 * The catalogue's search page: a search box over the history of searched keywords. It opens on the
 * keyword given as "search_key", on the MV or video tab when "isFromMV" or "isFromVideo" is set,
 * and on the lyric tab when "isFromLyric" is set. Each search is kept in the history; a keyword
 * picked from the history is searched again.
 */
public class SearchMainFragment extends DelegateFragment {

    /** The tabs' indexes, in the order the result tabs stand. */
    static final int TAB_SONG = 0;
    static final int TAB_MV = 1;
    static final int TAB_VIDEO = 2;
    static final int TAB_LYRIC = 9;

    /** The keyword of the search on screen. */
    public String searchKeyword = "";
    /** The keyword last sent, kept so the same query is not sent twice. */
    public String lastQuery = "";
    private int currentTab = TAB_SONG;
    /** The tabs' result pages by index, each made the first time it is asked for. */
    private final SparseArray<SubPage> subPages = new SparseArray<>();

    private EditText input;
    private ArrayAdapter<String> historyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        if (args.getBoolean("isFromMV")) {
            currentTab = TAB_MV;
        } else if (args.getBoolean("isFromVideo")) {
            currentTab = TAB_VIDEO;
        } else if (args.getBoolean("isFromLyric")) {
            currentTab = TAB_LYRIC;
        }
        input = (EditText) view.findViewById(R.id.search_main_input);
        ListView historyList = (ListView) view.findViewById(R.id.search_main_history);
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
        hideSoftInput();
        showHistory();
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
