package com.zaltatro.android.app.common.comment.utils;

import android.view.Menu;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** A song row's play button and its "more" menu. */
public class CommentHost {

    /** Plays the row's song (its hash and name name it for the statistics). */
    public static void onPlayClick(DelegateFragment fragment, String hash, String name, int source, View anchor,
                                   String path, KGSong song) {
        if (song == null || !fragment.isAlive()) {
            return;
        }
        PlaybackServiceUtil.playSong(fragment.getContext(), song, false, fragment.getInitiator(),
                fragment.getContext().getMusicFeesDelegate());
    }

    /** The menu shows the song's items again (a second tap on the same row keeps it as it was). */
    public void updateMenu(boolean wasPicked, ListMoreDialog.ItemAdapter adapter, Menu menu, String hash) {
        if (adapter != null && menu != null && !wasPicked) {
            adapter.setMenu(menu);
        }
    }
}
