package com.zaltatro.android.netmusic.search.presenter;

import android.view.View;
import android.widget.ListView;

import com.zaltatro.android.netmusic.search.adapter.MvSearchAdapter;
import com.zaltatro.android.netmusic.search.exposure.ExposureTracker;

/**
 * The MV result grid's reports: the filter its results came under (the source tag of a tap's
 * report) and the MVs it shows, counted as the rows it has on screen once a page is in and each
 * time it comes to rest; rows hidden under the filter header (the offset height) are not counted.
 */
public class SearchPresenter extends ExposureTracker {

    /** The tab whose header may cover the grid's top. */
    public interface SearchPresenterCallback {
        boolean isFilterVisible();

        boolean isHeaderVisible();
    }

    private final MvSearchAdapter adapter;
    private String sourceTag;
    private SearchPresenterCallback callback;
    private int offsetHeight;

    public SearchPresenter(ListView listView, MvSearchAdapter adapter, String sourceTag) {
        super(listView, sourceTag);
        this.adapter = adapter;
        this.sourceTag = sourceTag;
    }

    public void setCallback(SearchPresenterCallback callback) {
        this.callback = callback;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    /** The filter (category index and tag) the grid now shows. */
    public void requestTab(int category, String tag) {
        sourceTag = tag;
    }

    /** A new search's first page: its reports go under the page's source and the search's label. */
    public void bindSource(String sourcePath, String searchLabel) {
        startSession(sourcePath + "/" + searchLabel);
    }

    public void notifyPageLoaded() {
        if (adapter.getCount() > 0) {
            onFirstPageLoaded();
        }
    }

    public void setOffsetHeight(int offsetHeight) {
        this.offsetHeight = offsetHeight;
    }

    @Override
    protected boolean isShown(View row) {
        boolean covered = callback != null && (callback.isHeaderVisible() || callback.isFilterVisible());
        return row != null && !(covered && row.getBottom() <= offsetHeight);
    }
}
