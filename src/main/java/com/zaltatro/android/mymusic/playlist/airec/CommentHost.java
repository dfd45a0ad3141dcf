package com.zaltatro.android.mymusic.playlist.airec;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.zaltatro.android.common.adapter.ListMenuHandler;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.adapter.SongListAdapter;

/**
 * The one-song recommendation page's song rows (OneRecOneFragment): the online song list's rows, with the
 * rows' menu handled by the page, and the rows' more-menu.
 */
class CommentHost extends SongListAdapter {

    CommentHost(DelegateFragment fragment, View.OnClickListener listener, ListMenuHandler menuHandler, Menu menu,
                Menu moreMenu) {
        super(fragment, false, listener, menuHandler, menu, moreMenu);
    }

    /** The songs that can be played: those that have a hash. */
    int getPlayableCount() {
        int count = 0;
        for (KGSong song : mDatas) {
            if (song != null && !TextUtils.isEmpty(song.getHashValue())) {
                count++;
            }
        }
        return count;
    }

    /** The song with this hash changed its state (e.g. its download): its row is drawn again. */
    void updateItemState(String key, int state) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        for (KGSong song : mDatas) {
            if (song != null && key.equals(song.getHashValue())) {
                notifyDataSetChanged();
                return;
            }
        }
    }
}
