package com.zaltatro.android.mymusic.playlist.airec;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.zaltatro.android.common.adapter.ListMenuHandler;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.adapter.SongListAdapter;
import com.zaltatro.common.utils.FavoriteManager;

/**
 * The AI page's song rows: the online song list's rows (the playing song marked, the more-menu, the
 * favourite button with the page's favourite settings), at most a limit of them.
 */
class AIRecListAdapter extends SongListAdapter {

    static final short DEFAULT_FLAGS = SongListAdapter.MODE_NORMAL;

    private final FavoriteManager.FavConfig favConfig;
    private int itemLimit = Integer.MAX_VALUE;
    private boolean showPlayingState = true;

    AIRecListAdapter(DelegateFragment fragment, boolean showRank, View.OnClickListener listener, ListMenuHandler menuHandler,
            Menu menu, Menu moreMenu, short flags, FavoriteManager.FavConfig favConfig) {
        super(fragment, showRank, listener, menuHandler, menu, moreMenu, flags);
        this.favConfig = favConfig;
    }

    void prepare() {
        initState();
    }

    void setItemLimit(int limit) {
        itemLimit = limit;
        setMaxSize(limit);
    }

    void setShowPlayingState(boolean show) {
        showPlayingState = show;
    }

    @Override
    public int getCount() {
        return Math.min(super.getCount(), itemLimit);
    }

    /** The row of the song with this hash shows the song's new state. */
    void updateItem(String hash, KGSong song) {
        if (TextUtils.isEmpty(hash) || song == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            if (hash.equals(mDatas.get(i).getHashValue())) {
                mDatas.set(i, song);
                notifyDataSetChanged();
                return;
            }
        }
    }
}
