package com.zaltatro.android.mymusic.playlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.common.base.page.PageKey;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.userCenter.GuestSpecialListEntity;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;

import java.util.ArrayList;
import java.util.List;

/**
 * What the my-music pages do with a playlist: tell its kind (the default favourites, a list that
 * plays at once, one collected from the net), build the arguments of its detail page, and play it.
 */
public class PlaylistHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The default "我喜欢" list of an account. */
    public static boolean isDefaultFavPlaylist(Playlist playlist) {
        return playlist != null && KGPlayListDao.DEFAULT_FAV_NAME.equals(playlist.getName());
    }

    /** A list of the app's own (a system list) plays at once instead of opening its page. */
    public static boolean isSpecialList(Playlist playlist) {
        return playlist != null && playlist.isSystemList();
    }

    /** A list collected from another user, or an album, whose songs live on the net. */
    public static boolean isNetPlaylist(Playlist playlist) {
        if (playlist == null) {
            return false;
        }
        return playlist.getListKind() == 2 || playlist.getListType() == 2
                || (playlist.getListUserId() > 0 && playlist.getListUserId() != EnvironmentHelper.getUserId());
    }

    /** The arguments of an album's detail page; a guest's list entry, when given, names it. */
    public static Bundle buildAlbumArgs(Playlist playlist, GuestSpecialListEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("albumid", (int) playlist.getAlbumId());
        bundle.putString("mTitle", entity != null ? entity.getSpecialName() : playlist.getName());
        bundle.putString("mTitleClass", playlist.getName());
        bundle.putString("singer", playlist.getCreatorName());
        bundle.putString("imageurl", playlist.getCover());
        bundle.putString("description", playlist.getDescription());
        return bundle;
    }

    /** The arguments of a playlist's detail page. */
    public static Bundle buildDetailArgs(int sourceType, boolean fromDiscovery, Playlist playlist) {
        Bundle bundle = new Bundle();
        bundle.putString("playlist_name", playlist.getName());
        bundle.putInt("specialid", (int) playlist.getSpecialId());
        bundle.putString("global_collection_id", playlist.getGlobalId());
        bundle.putLong("list_user_id", playlist.getListUserId());
        bundle.putInt("list_id", playlist.getListId());
        bundle.putInt("list_type", playlist.getListType());
        bundle.putString("extra_image_url", playlist.getCover());
        bundle.putInt("source_type", sourceType);
        bundle.putBoolean("from_discovery", fromDiscovery);
        return bundle;
    }

    /** Reads the list's songs off the main thread and hands them to the adapter, which plays them. */
    public static void playPlaylist(Context context, final Playlist playlist, final PlaylistActionListener adapter,
                                    PageKey pageKey, final String sourcePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SongWrapper> songs = PlaylistSongDao.getSongs(playlist.getId(), sourcePath);
                final List<KGSong> result = new ArrayList<>();
                for (SongWrapper song : songs) {
                    if (song.getMusic() != null) {
                        result.add(song.getMusic().toKGSong());
                    }
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.onGetSongDataComplete(result.toArray(new KGSong[0]));
                    }
                });
            }
        }, "play-playlist").start();
    }
}
