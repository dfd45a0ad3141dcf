/*
 * Builds, on first need, a vertical bar of a one-line search box, a text view and a list of
 * matches, and adds it to the page's root view. A search from the box or the text view records
 * which one started it, shows the bar and hands the keyword to the OnSearchListener. The page
 * answers through setSearchResults, which keeps the songs in results and their display names in
 * the adapter at the same indexes, so a tapped row maps back to its song. Clearing, hiding and
 * exiting reset the box or the matches and tell the listener.
 */
package com.zaltatro.android.common.delegate;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.common.base.AbsFrameworkFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The search bar of a local song list: a keyword box and the matching songs below it. Typing,
 * submitting, clearing and closing are handed to the page's OnSearchListener, which filters its
 * songs and gives the matches back through setSearchResults; a tap on a match goes back to it.
 */
public class SearchDelegate {

    public interface OnSearchListener {
        /**
         * Heard from search(), for a search started from either the box or the text view;
         * getSearchType tells which one.
         */
        void onSearchTextSubmitted(String keyword);

        /**
         * Heard after every edit of the box, including the empty text that clearSearchText sets.
         */
        void onSearchTextChanged(String keyword);

        void onSearchCancel();

        /**
         * Heard from clearSearchText, after the box has been emptied.
         */
        void onSearchReset();

        /**
         * Heard from hideSearchBar and exitSearch, after the matches have been emptied.
         */
        void onSearchClosed();

        /**
         * The song is the one at the tapped row's position in the last matches set.
         */
        void onSearchItemClicked(AdapterView<?> adapterView, View view, int position, long id, LocalMusic music);
    }

    /** The page opens the backup-recovery helper from the search bar. */
    public interface OnRecoveryClickListener {
        /**
         * Heard only from a tap on the text view while there are no matches.
         */
        void onRecoveryClick();
    }

    private final AbsFrameworkFragment fragment;
    private final OnSearchListener listener;
    private OnRecoveryClickListener recoveryClickListener;
    private LinearLayout searchBar;
    private EditText searchEditText;
    private TextView searchTextView;
    /**
     * Kept at the same indexes as the names in resultAdapter, so a tapped row's position picks its
     * song here.
     */
    private final List<LocalMusic> results = new ArrayList<>();
    private ArrayAdapter<String> resultAdapter;
    /** 1 when the last search came from the text view, 2 from the edit box, 0 before any. */
    private int searchType;

    public SearchDelegate(AbsFrameworkFragment fragment, OnSearchListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /** Builds the bar once the page has a view to hold it; hidden until a search starts. */
    private void ensureBar() {
        // Without a context nothing is built, so the box and text view getters return null before
        // the page is attached.
        if (searchBar != null || fragment.getContext() == null) {
            return;
        }
        searchBar = new LinearLayout(fragment.getContext());
        searchBar.setOrientation(LinearLayout.VERTICAL);
        // The bar starts hidden; search() is what shows it.
        searchBar.setVisibility(View.GONE);
        searchEditText = new EditText(fragment.getContext());
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setSingleLine();
        // afterTextChanged fires on each change, so the listener can filter as the user types.
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onSearchTextChanged(s.toString());
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Any editor action, the search key or a plain enter, submits the box's text as a type
            // 2 search; returning true consumes it.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchByEditText(v.getText().toString());
                return true;
            }
        });
        searchTextView = new TextView(fragment.getContext());
        searchTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap helps only when the last search found nothing; with matches on show it is
                // ignored.
                if (recoveryClickListener != null && results.isEmpty()) {
                    recoveryClickListener.onRecoveryClick();
                }
            }
        });
        ListView resultList = new ListView(fragment.getContext());
        resultAdapter = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position past the kept songs is dropped instead of throwing.
                if (listener != null && position < results.size()) {
                    listener.onSearchItemClicked(parent, view, position, id, results.get(position));
                }
            }
        });
        searchBar.addView(searchEditText);
        searchBar.addView(searchTextView);
        searchBar.addView(resultList);
        // If the page's root view is not a ViewGroup, the bar is built but never shown on screen.
        if (fragment.getView() instanceof ViewGroup) {
            ((ViewGroup) fragment.getView()).addView(searchBar);
        }
    }

    public int getSearchType() {
        return searchType;
    }

    public EditText getSearchEditText() {
        ensureBar();
        return searchEditText;
    }

    public TextView getSearchTextView() {
        ensureBar();
        return searchTextView;
    }

    public void setOnRecoveryClickListener(OnRecoveryClickListener listener) {
        this.recoveryClickListener = listener;
    }

    public void searchByEditText(String keyword) {
        search(keyword, 2);
    }

    public void searchByTextView(String keyword) {
        search(keyword, 1);
    }

    /**
     * Records the search type before the bar is shown and the listener hears the keyword. The
     * listener is told even when no bar could be built.
     */
    private void search(String keyword, int type) {
        ensureBar();
        searchType = type;
        if (searchBar != null) {
            searchBar.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onSearchTextSubmitted(keyword);
        }
    }

    /** Shows the matches (by display name); the highlights of each song's fields are the page's. */
    public void setSearchResults(List<LocalMusic> matches, Map<Long, List<SpannableString>> highlights) {
        // Both lists are emptied before the refill, so each call replaces the matches. A null list
        // of matches leaves them empty.
        ensureBar();
        results.clear();
        if (matches != null) {
            results.addAll(matches);
        }
        if (resultAdapter != null) {
            resultAdapter.clear();
            for (LocalMusic music : results) {
                resultAdapter.add(music.getDisplayName());
            }
        }
    }

    public boolean isSearchBarShowing() {
        return searchBar != null && searchBar.getVisibility() == View.VISIBLE;
    }

    /**
     * Search mode is the same thing as the bar being visible.
     */
    public boolean isSearchMode() {
        return isSearchBarShowing();
    }

    /** Empties the keyword box; the page's list comes back whole. */
    public void clearSearchText() {
        if (searchEditText != null) {
            // This edit goes through the text watcher, so the listener hears onSearchTextChanged
            // with an empty keyword before onSearchReset.
            searchEditText.setText("");
        }
        if (listener != null) {
            listener.onSearchReset();
        }
    }

    public void hideSearchBar() {
        if (searchBar != null) {
            searchBar.setVisibility(View.GONE);
        }
        // Goes through ensureBar, so a bar not yet built is made here, hidden.
        setSearchResults(null, null);
        if (listener != null) {
            listener.onSearchClosed();
        }
    }

    public void exitSearch() {
        hideSearchBar();
    }
}
