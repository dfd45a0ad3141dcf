/*
 * Handles a choice on one found song's popup menu. It looks up the row again in the songs tab's
 * adapter by the position the menu was made for, then acts through the search page that holds the
 * tab. The download item depends on downloadAllowed, which the tab sets when the row is tapped, so
 * that check must run before the menu opens.
 */
package com.zaltatro.android.netmusic.search;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.netmusic.search.entity.SongSearchItem;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** The items of a found song's menu: play it now, add it to the account's list, download it. */
class SongMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * The row's click handler; its owner is the songs tab whose adapter, flag and page the menu
     * uses.
     */
    private final SongClickListener clickListener;
    /**
     * The adapter position of the tapped row, read again when an item is chosen rather than
     * holding the song.
     */
    private final int position;

    SongMenuListener(SongClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SearchSongFragment tab = clickListener.owner;
        SongSearchItem row = tab.getSongAdapter().getItem(position);
        // The row may be gone if the list changed after the menu opened; false reports the click
        // as not handled.
        if (row == null) {
            return false;
        }
        KGSong song = row.getSong();
        SearchMainFragment page = tab.mainFragment;
        // Each action is credited to the search page by its page key.
        Initiator initiator = Initiator.create(page.getPageKey());
        int id = item.getItemId();
        if (id == R.id.pop_rightmenu_play) {
            PlaybackServiceUtil.insertPlay(page.getContext(), song, true, initiator, page.getContext().getMusicFeesDelegate());
        } else if (id == R.id.cy0) {
            KGSystemUtil.addToPlayList(page.getContext(), initiator, song, -1, "SearchSongFragment");
        } else if (id == R.id.cy4) {
            if (!tab.downloadAllowed) {
                page.showToast(R.string.avp);
            } else {
                page.downloadMusicWithSelector(song, IpcPathHelper.resolvePath("/kugou/down_c/default/"), false, null);
            }
        }
        return true;
    }
}
