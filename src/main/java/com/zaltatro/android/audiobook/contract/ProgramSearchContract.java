package com.zaltatro.android.audiobook.contract;

import com.zaltatro.framework.netmusic.program.entity.ProgramSearchResult;

/** What the program search page and its presenter ask of each other. */
public interface ProgramSearchContract {

    interface SearchView {
        /** Whether a next page is being loaded, and whether the last one failed. */
        void onLoadStateChanged(boolean isLoading, boolean hasError);

        /** A next page failed. */
        void showError(int what, String msg);

        /** A page of results to add to the list. */
        void onDataLoaded(ProgramSearchResult result);

        void onKeywordsLoaded(String[] keywords);

        void showLoading();

        void showNetworkError();

        void showContent();

        void showEmpty();

        void clearResults();

        /** Blocks the worker until the page has first come to the front. */
        void waitForFirstStart();

        /** Each answer as it comes, before the page shows it. */
        void onResultReceived(ProgramSearchResult result);
    }

    interface SearchPresenter {
        void loadHistory();

        /** A new search: its first page. */
        void search(String keyword);

        /** The next page of the current search. */
        void loadMore(String keyword);

        boolean canLoadMore();

        /** The page is gone: no more calls to it. */
        void detach();
    }
}
