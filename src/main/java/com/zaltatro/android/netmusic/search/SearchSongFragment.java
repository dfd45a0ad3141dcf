package com.zaltatro.android.netmusic.search;

import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.songItem.SearchSongItem;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.netmusic.search.entity.SearchSongData;
import com.zaltatro.framework.netmusic.search.entity.SongSearchItem;
import com.zaltatro.framework.netmusic.search.entity.SongSearchResult;
import com.zaltatro.framework.netmusic.search.protocol.SongSearchProtocol;

/**
 * The songs tab of the search page, first in its row: the songs found for the keyword, a page at a
 * time; a tap on a row opens the song's menu (SongClickListener).
 */
public class SearchSongFragment extends BaseSearchFragment {

    /** The page that holds the tab, under the name the row's click reads it by. */
    final SearchMainFragment mainFragment;
    /** The search answer's trace extra for the reports; the song search does not give one. */
    String traceExtra = "";
    /** Whether the song of the row last tapped may be downloaded, for its menu's download item. */
    boolean downloadAllowed;
    private SongAdapter songAdapter;
    private int total;

    public SearchSongFragment(SearchMainFragment fragment, SearchFragmentHost host) {
        super(fragment, host);
        this.mainFragment = fragment;
    }

    @Override
    protected void initData() {
        songAdapter = new SongAdapter(new SongClickListener(this));
        setAdapter(songAdapter);
    }

    SongAdapter getSongAdapter() {
        return songAdapter;
    }

    @Override
    protected AbstractKGAdapter getAdapter() {
        return songAdapter;
    }

    /** A row is acted on (type 1: a tap): its song's right to be downloaded is checked and kept for its menu. */
    void checkDownloadAuthAndRecord(int position, int type) {
        SongSearchItem item = songAdapter.getItem(position);
        downloadAllowed = item != null && MusicFeeUtils.canDownload(item.getSong().getFeeType());
    }

    String getTabName() {
        return fragment.getString(getTabNameRes());
    }

    /** The songs tab is one of the page's own tabs, not a tab inside another result. */
    boolean isSubTab() {
        return false;
    }

    String getSourceSuffix() {
        return "单曲";
    }

    String getTraceSource(String suffix, String sourcePath) {
        return sourcePath + "/" + suffix;
    }

    /** Asks the next page of songs (off the main thread); the rows show if the search is still the latest. */
    @Override
    protected <T> void searchKeyword(final int requestId, String keyword, T param) {
        final int nextPage = page + 1;
        final SongSearchResult result = SongSearchProtocol.search(keyword, nextPage,
                getTraceSource(getSourceSuffix(), fragment.getSourcePath()), true, false);
        fragment.post(new Runnable() {
            @Override
            public void run() {
                if (requestId != currentRequest) {
                    return;
                }
                if (!result.isSuccess()) {
                    showLoadError();
                    return;
                }
                hideLoading();
                page = nextPage;
                total = result.getTotal();
                songAdapter.addData(result.getSongItems());
                songAdapter.notifyDataSetChanged();
                if (songAdapter.getCount() == 0) {
                    showEmptyView();
                } else {
                    showContent();
                    if (hasMoreData()) {
                        showFooterEnd();
                    } else {
                        hideFooter();
                    }
                }
                fragment.showRecommendView();
            }
        });
    }

    @Override
    protected boolean hasMoreData() {
        return songAdapter.getCount() < total;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.search_song_tab;
    }

    @Override
    protected int getListViewId() {
        return R.id.search_song_list;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.search_song_loading;
    }

    @Override
    protected int getErrorViewId() {
        return R.id.search_song_error;
    }

    @Override
    protected int getEmptyViewId() {
        return R.id.search_song_empty;
    }

    @Override
    protected int getTabNameRes() {
        return R.string.kg_search_tab_song;
    }

    /** The songs found, a song search row each (SearchSongItem: cover, name, singer); the row's tag is its position, a tap opens its menu. */
    static class SongAdapter extends AbstractKGAdapter<SongSearchItem> {
        private final View.OnClickListener clickListener;

        SongAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /** The song's rank among the songs found. */
        int getSongPosition(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchSongItem row = convertView instanceof SearchSongItem ? (SearchSongItem) convertView
                    : new SearchSongItem(parent.getContext());
            row.setData(new SearchSongData(getItem(position).getSong(), null));
            row.setTag(position);
            row.setOnClickListener(clickListener);
            return row;
        }
    }
}
