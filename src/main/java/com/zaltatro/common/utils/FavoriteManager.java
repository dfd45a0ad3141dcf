/*
 * Tracks whether a song is in the "我喜欢" playlist. favoriteList resolves which playlist that is,
 * isFavorite counts matching rows through PlaylistSongDao, addFavorite hands the song to
 * CloudFavHelper, and toggleFavorite chooses between adding the song and deleting its row. The
 * list is looked up again on every call, so no playlist state is kept between calls; the only
 * shared state is the eagerly built INSTANCE. Most public methods are aliases that take looser
 * arguments and funnel into addFavorite, toggleFavorite or the static isFavorite(String, long).
 */
package com.zaltatro.common.utils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageKey;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavHelper;

import java.util.Collections;
import java.util.List;

public class FavoriteManager {
    /**
     * add, addToFavorite and favorite all forward their arguments unchanged to addFavorite.
     */
    public void add(PageKey pageKey, KGMusic music, String tag, com.zaltatro.framework.musicfees.ui.MusicFeesDelegate feesDelegate) {
        addFavorite(pageKey, music, tag, feesDelegate);
    }

    /** The "我喜欢" list: the signed-in account's, else this device's default one (row 1). */
    public static Playlist favoriteList() {
        Playlist list = KGPlayListDao.queryPlaylist("", 2);
        return list != null ? list : KGPlayListDao.getPlaylistById(1L);
    }

    /** Adds the song (a KGMusic) to the "我喜欢" list, from the page pageKey with the tag. */
    public void addFavorite(Object pageKey, Object music, String tag, Object feesDelegate) {
        // The list is resolved fresh on each call, so the song goes to whichever list favoriteList
        // finds at that moment.
        Playlist favorites = favoriteList();
        // A song that is not a KGMusic, including null, or a missing list makes the call return
        // without adding anything or reporting an error.
        if (music instanceof KGMusic && favorites != null) {
            // The initiator gets the page key only when it is a PageKey and null otherwise, and
            // the long playlist id is cast to int for addToPlaylist.
            CloudFavHelper.getInstance().addToPlaylist(KGCommonApplication.getContext(),
                    Initiator.create(pageKey instanceof PageKey ? (PageKey) pageKey : null),
                    Collections.singletonList((KGMusic) music), (int) favorites.getId(), null, tag);
        }
    }

    public void addToFavorite(PageKey pageKey, KGMusic music, String tag, com.zaltatro.framework.musicfees.ui.MusicFeesDelegate feesDelegate) {
        addFavorite(pageKey, music, tag, feesDelegate);
    }

    public void favorite(PageKey pageKey, KGMusic music, String tag, com.zaltatro.framework.musicfees.ui.MusicFeesDelegate feesDelegate) {
        addFavorite(pageKey, music, tag, feesDelegate);
    }

    public int getCurrentType() { return 0;
    }

    /**
     * The instance is built when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final FavoriteManager INSTANCE = new FavoriteManager();

    public static FavoriteManager getInstance() {
        return INSTANCE;
    }

    /**
     * Since the parameter is already a KGMusic, the instanceof test only screens out null, which
     * yields false instead of a NullPointerException.
     */
    public static boolean isFavorite(KGMusic music) {
        return music instanceof KGMusic && isFavorite(music.getHashValue(), music.getMixId());
    }

    /** Whether the song (hash, mixId) is in the "我喜欢" list. */
    public static boolean isFavorite(String hash, long mixId) {
        Playlist favorites = favoriteList();
        // A missing list gives false; otherwise at least one row must match the list's id, the
        // mixId and the hash.
        return favorites != null && PlaylistSongDao.getSongCountInPlaylist(favorites.getId(), mixId, hash) > 0;
    }

    /**
     * Only mixId and hash decide the result, and here mixId comes first, the reverse of the static
     * isFavorite(String, long).
     */
    public boolean isFavorite(long mixId, String hash, Object audioId) {
        return isFavorite(hash, mixId);
    }

    public static boolean isFavoriteHash(String hash, long mixId) {
        return isFavorite(hash, mixId);
    }

    public void notifyFavChanged(boolean added, Object items) {
    }

    public static Object toFavItems(List musics) { return null;
    }

    public void toggle(Object pageKey, Object music, Object tag, Object feesDelegate) {
        // The tag is cast to String, so a non-null tag of any other type throws ClassCastException
        // before any lookup.
        toggleFavorite(pageKey, music, (String) tag, feesDelegate);
    }

    /** A song in the "我喜欢" list leaves it; any other song is added. */
    public void toggleFavorite(Object pageKey, Object song, String tag, Object feesDelegate) {
        // Anything that is not a KGMusic, null included, leaves the list untouched.
        if (!(song instanceof KGMusic)) {
            return;
        }
        KGMusic music = (KGMusic) song;
        Playlist favorites = favoriteList();
        // With no favourites list, entry stays null and the song is passed to addFavorite, which
        // then also does nothing.
        SongWrapper entry = favorites == null ? null
                : PlaylistSongDao.getSong(favorites.getId(), music.getMixId(), music.getHashValue());
        if (entry == null) {
            addFavorite(pageKey, song, tag, feesDelegate);
        } else {
            // Removal deletes that one matched row by its playlist-song id directly through the
            // DAO, while adding goes through CloudFavHelper.
            PlaylistSongDao.deleteSongs(favorites.getId(), new long[]{entry.getPlaylistSongId()});
        }
    }

    public interface Callback {
    }

    public static class FavConfig {
        public FavConfig(Object a0, Object a1, String a2, Object a3) {
        }
    }

    public static class FavParams implements Callback {
        public FavParams(Object a0, Object a1, String a2, Object a3) {
        }
    }

    public interface OnFavoriteChangeListener {
    }

    /** One favourite request: the page, the song, the caller's tag and its fee delegate. */
    public static class Request {
        private final Object pageKey;
        private final Object music;
        private final String tag;
        private final Object feesDelegate;

        /**
         * The arguments are the page key, song, tag and fee delegate, in that order, stored as
         * given without null checks.
         */
        public Request(Object a0, Object a1, String a2, Object a3) {
            pageKey = a0;
            music = a1;
            tag = a2;
            feesDelegate = a3;
        }

        public Object getFeesDelegate() {
            return feesDelegate;
        }

        public Object getMusic() {
            return music;
        }

        public Object getPageKey() {
            return pageKey;
        }

        /**
         * The tag is stored as a String but returned as Object, so callers cast it back.
         */
        public Object getTag() {
            return tag;
        }
    }
}
