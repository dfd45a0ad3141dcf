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
    public static Object a() { return null;
    }

    public void add(Object p0, Object p1, String p2, Object p3) {
        addFavorite(p0, p1, p2, p3);
    }

    /** The "我喜欢" list: the signed-in account's, else this device's default one (row 1). */
    public static Playlist favoriteList() {
        Playlist list = KGPlayListDao.queryPlaylist("", 2);
        return list != null ? list : KGPlayListDao.getPlaylistById(1L);
    }

    /** Adds the song (a KGMusic) to the "我喜欢" list, from the page p0 and tag p2. */
    public void addFavorite(Object p0, Object p1, String p2, Object p3) {
        Playlist favorites = favoriteList();
        if (p1 instanceof KGMusic && favorites != null) {
            CloudFavHelper.getInstance().addToPlaylist(KGCommonApplication.getContext(),
                    Initiator.create(p0 instanceof PageKey ? (PageKey) p0 : null),
                    Collections.singletonList((KGMusic) p1), (int) favorites.getId(), null, p2);
        }
    }

    public void addToFavorite(Object p0, Object p1, String p2, Object p3) {
        addFavorite(p0, p1, p2, p3);
    }

    public void favorite(Object p0, Object p1, String p2, Object p3) {
        addFavorite(p0, p1, p2, p3);
    }

    public int getCurrentType() { return 0;
    }

    private static final FavoriteManager INSTANCE = new FavoriteManager();

    public static FavoriteManager getInstance() {
        return INSTANCE;
    }

    public static boolean isFavorite(Object p0) {
        return p0 instanceof KGMusic && isFavorite(((KGMusic) p0).getHashValue(), ((KGMusic) p0).getMixId());
    }

    /** Whether the song (hash p0, mix id p1) is in the "我喜欢" list. */
    public static boolean isFavorite(String p0, long p1) {
        Playlist favorites = favoriteList();
        return favorites != null && PlaylistSongDao.getSongCountInPlaylist(favorites.getId(), p1, p0) > 0;
    }

    public boolean isFavorite(long p0, String p1, Object p2) {
        return isFavorite(p1, p0);
    }

    public static boolean isFavoriteHash(String p0, long p1) {
        return isFavorite(p0, p1);
    }

    public void notifyFavChanged(boolean p0, Object p1) {
    }

    public static Object toFavItems(List p0) { return null;
    }

    public void toggle(Object p0, Object p1, Object p2, Object p3) {
        toggleFavorite(p0, p1, (String) p2, p3);
    }

    /** A song in the "我喜欢" list leaves it; any other song is added. */
    public void toggleFavorite(Object p0, Object p1, String p2, Object p3) {
        if (!(p1 instanceof KGMusic)) {
            return;
        }
        KGMusic music = (KGMusic) p1;
        Playlist favorites = favoriteList();
        SongWrapper entry = favorites == null ? null
                : PlaylistSongDao.getSong(favorites.getId(), music.getMixId(), music.getHashValue());
        if (entry == null) {
            addFavorite(p0, p1, p2, p3);
        } else {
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

        public Object getTag() {
            return tag;
        }
    }
}
