/*
 * Plays a playlist for a page. playSpecial records the source type and then asks a NetSongHelper
 * to load the playlist; the NetSongHelper callback built in the constructor passes each result on
 * to the page's Callback. A list result becomes a playSongs call that carries the recorded source
 * type, so that type must be set before the load completes, and a later playSpecial replaces it
 * for any load still pending.
 */
package com.zaltatro.framework.netmusic.special;

import android.view.View;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.netmusic.helper.NetSongHelper;

/**
 * Plays a playlist from a card: loads its songs (through {@link NetSongHelper}) and hands them to
 * the page's callback, which plays them from the first, with the playlist's source type.
 */
public class SpecialPlayHelper {
    public interface Callback {
        void playSongs(KGSong[] songs, long start, int type);

        void onGetSongDataComplete(KGSong[] songs);

        void onGetRadioSongDataComplete(KGSong[] songs, int requestType, int includeDefault, Channel channel);
    }

    private final Callback callback;
    private final NetSongHelper songHelper;
    /**
     * Read only when a list result arrives, not when the request was made.
     */
    private int sourceType;

    public SpecialPlayHelper(AbsFrameworkFragment fragment, Callback callback, String source) {
        this.callback = callback;
        this.songHelper = new NetSongHelper(fragment, new NetSongHelper.Callback() {
            @Override
            public void onGetSongDataComplete(KGSong[] songs) {
                SpecialPlayHelper.this.callback.onGetSongDataComplete(songs);
            }

            @Override
            public void onGetListSongDataComplete(KGSong[] songs, long playlistId, int startPosition) {
                // The helper's startPosition becomes playSongs' start, widened from int to long.
                SpecialPlayHelper.this.callback.playSongs(songs, startPosition, sourceType);
            }

            @Override
            public void onGetRadioSongDataComplete(KGSong[] songs, int pos, int maxPage, Channel channel) {
                // pos and maxPage pass on as the page's requestType and includeDefault, in that
                // order.
                SpecialPlayHelper.this.callback.onGetRadioSongDataComplete(songs, pos, maxPage, channel);
            }
        }, source);
    }

    public void setSource(String source) {
        songHelper.setSourcePath(source);
    }

    public void playSpecial(View anchor, long userId, int specialId, String name, int sourceType) {
        this.sourceType = sourceType;
        // The cast keeps only the low 32 bits of the user id; the last argument goes to the helper
        // as null.
        songHelper.playSpecial(anchor, (int) userId, specialId, name, null);
    }
}
