/*
 * Starts playback from the playlist card. openMvTag builds an MV from the tag's id and title under
 * the fragment's source path and hands it to MvPlayHelper at position 0. playSpecial loads a
 * playlist's songs through SpecialSongLoader and plays them all once they arrive.
 */
package com.zaltatro.android.app.tabting.x.jump;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.android.netmusic.discovery.entity.DiscoveryEntry;
import com.zaltatro.framework.netmusic.loader.SpecialSongLoader;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** What the listen tab's playlist card starts: a playlist's songs, or the MV of a playlist's tag. */
public class TabtingJumpHelper {

    /** Plays the MV that a tag names (its id and title). */
    public static void openMvTag(DelegateFragment fragment, String title, int mvId, String source) {
        MV mv = new MV(fragment.getSourcePath());
        mv.setMvId(mvId);
        mv.setMvName(title);
        new MvPlayHelper(fragment).play(mv, 0);
    }

    /** Loads the playlist's songs and plays them from the first. */
    public static void playSpecial(final DelegateFragment fragment, String source, DiscoveryEntry entry, int position, float version) {
        // A given source replaces the fragment's path as the loader's page path.
        String path = source != null ? source : fragment.getSourcePath();
        new SpecialSongLoader(fragment, new SpecialSongLoader.OnSongDataListener() {
            @Override
            public void onGetSongDataComplete(KGSong[] songs) {
                // A plain song array plays from position 0 with list id -1, through the same path
                // as the list result.
                onGetSongDataCompleteWithList(songs, -1L, 0);
            }

            @Override
            public void onGetSongDataCompleteWithList(KGSong[] songs, long listId, int startPosition) {
                // The songs arrive later, so playback starts only if the fragment is still alive
                // by then.
                if (fragment.isAlive()) {
                    PlaybackServiceUtil.playAll(fragment.getContext(), songs, startPosition, listId,
                            fragment.getInitiator(), fragment.getContext().getMusicFeesDelegate());
                }
            }

            @Override
            public void onGetRadioSongDataComplete(KGSong[] songs, int pos, int maxPage, Channel channel) {
            }
        }, path).loadSpecialSongs(null, entry.suid, entry.specialId, entry.specialName, entry.globalCollectionId);
    }
}
