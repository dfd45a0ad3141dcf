/*
 * Lists a stored song list's songs by display name in a dialog and, on a tap, plays the whole list
 * from the tapped song. The fragment given at construction supplies the context, page key and fees
 * delegate. showPlaylist does nothing when the data is null or the fragment is no longer alive.
 */
package com.zaltatro.android.netmusic.search;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.PlaylistDbHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.List;

/** The search page's song list panel: the songs of a list that an intercept row holds; a tap plays them from that song. */
public class SearchPlaylistController {
    private final DelegateFragment fragment;

    SearchPlaylistController(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public void showPlaylist(PlaylistDbHelper.PlaylistData data, String playableId) {
        if (data == null || !fragment.isAlive()) {
            return;
        }
        final List<KGSong> songs = data.getSongs();
        // Names keep the songs' order and count, so the dialog's tapped index points straight at
        // the matching song.
        String[] names = new String[songs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = songs.get(i).getDisplayName();
        }
        new AlertDialog.Builder(fragment.getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The whole list goes to the player with the tapped index as its start, so tapping
                // the third name plays from the song at index 2.
                PlaybackServiceUtil.playAll(fragment.getContext(), songs.toArray(new KGSong[0]), which, -1L,
                        Initiator.create(fragment.getPageKey()), fragment.getContext().getMusicFeesDelegate());
            }
        }).show();
    }
}
