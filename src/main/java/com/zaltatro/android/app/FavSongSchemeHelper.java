/*
 * Adds the currently playing song to favorites when a scheme URI carries favcursong=1. The add
 * happens at once, or, for a sync scheme whose playback source is not ready yet, from a callback
 * the activity fires once playback is ready. A static pending flag is reset on each scheme and set
 * on the first add attempt, so each scheme gets a single attempt even if the callback fires again.
 */
package com.zaltatro.android.app;

import android.net.Uri;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.utils.FavoriteHelper;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

public class FavSongSchemeHelper {

    public interface PlayReadyCallback {
        void onReady();
    }

    /**
     * Static, so it spans activities; only favoriteCurrentSong clears it.
     */
    private static boolean pending = false;

    public static void favoriteCurrentSong(final MediaActivity activity, Uri uri, boolean isSyncScheme) {

        pending = false;
        if (isFavoriteRequest(uri)) {
            if (isSyncScheme) {
                if (PlaybackServiceUtil.isDataSourcePrepared() && !PlaybackServiceUtil.isQueueEmpty()) {
                    addCurrentSongToFavorites(activity);
                } else {
                    activity.setPlayReadyCallback(new PlayReadyCallback() {
                        @Override
                        public void onReady() {
                            addCurrentSongToFavorites(activity);
                        }
                    });
                }
            } else {
                addCurrentSongToFavorites(activity);
            }
        }

    }

    private static void addCurrentSongToFavorites(MediaActivity activity) {

        // 每次scheme只处理一次
        if (pending ) {
            return;
        }
        // Set before the song checks, so a scheme whose song fails validation still uses up its
        // one attempt.
        pending = true;

        KGSong currentSong = PlaybackServiceUtil.getCurKGSong();
        // A song needs a display name, a hash and a positive mix id to be saved; otherwise a toast
        // is shown instead.
        if (currentSong == null || StringUtil.isEmpty(currentSong.getDisplayName()) || StringUtil.isEmpty(currentSong.getHash()) || currentSong.getMixId() <= 0) {
            activity.showToast("当前没有播放歌曲");
            return;
        }

        // An already-favorited song gets a toast instead of a second add; the new KGMusic copies
        // only the source, name, hash and mix id.
        boolean isFavSong = FavoriteHelper.isFavorite(currentSong.getHash(), currentSong.getMixId());
        if (!isFavSong) {
            KGMusic music = new KGMusic(currentSong.getSource());
            music.setDisplayName(currentSong.getDisplayName());
            music.setHash(currentSong.getHash());
            music.setMixId(currentSong.getMixId());
            FavoriteHelper.getInstance().addToFavorite(activity.getCurrentPage().getPageKey(), music, "SchemeFavSongController", activity.getMusicFeesDelegate());

        } else {
            activity.showToast("已经收藏过咯~");
        }
    }


    private static boolean isFavoriteRequest(Uri uri) {
        return "1".equals(uri.getQueryParameter("favcursong"));
    }


}
