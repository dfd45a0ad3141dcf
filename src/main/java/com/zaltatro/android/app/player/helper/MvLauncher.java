/*
 * Opens MV video pages for a song list, an MV list or a single MV hash. Every entry point first
 * checks its input, then reads the config key KEY_MV_PAGE_MODE (default 1) on each call. Mode 0
 * needs a working network and starts KanMVFragment with a bundle naming one MV hash and the
 * source. Any other value hands the whole list and position to MvPageOpener. Several public
 * methods only forward to openRelatedSongMvs or openRelatedMvList. openMvByHash also checks that
 * going online is allowed and, outside mode 0, builds a one-item MV list from the hash.
 */
package com.zaltatro.android.app.player.helper;

import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.config.AppConfigKeysHolder;
import com.zaltatro.android.app.fanxing.spv.KanMVFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.MvPageOpener;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

public class MvLauncher {

    public static void openRelatedSongMvs(
            List<KGSong> songs,
            String source,
            int currentPosition,
            int fromType) {
        // Returns silently on a null list, a position at or past the end, or a null song there;
        // nothing is shown to the user.
        if (songs == null || currentPosition >= songs.size() || songs.get(currentPosition) == null) {
            return;
        }
        // The mode is read fresh on each call, so a config change takes effect on the next open.
        if (ConfigManager.getInstance().getInt(AppConfigKeysHolder.KEY_MV_PAGE_MODE, 1) == 0) {
            if (!checkNetworkAvailable()) {
                return;
            }
            Bundle bundle = new Bundle();
            // In mode 0 only the chosen song's MV hash is passed, so the page gets a single MV and
            // not the rest of the list.
            bundle.putString("out_mv_hash", songs.get(currentPosition).getMvHash());
            bundle.putString("relative_mv_source", source);
            bundle.putBoolean("is_from_relative_mv", true);
            ActivityLauncher.startFragment(KanMVFragment.class, bundle, true);
        } else {
            MvPageOpener pageOpener = new MvPageOpener();
            // The other mode passes the whole list with the position, so the opened page knows the
            // neighbouring songs.
            pageOpener.openSongMvs(songs, source, currentPosition, fromType);
        }
    }

    public static void openRelatedSongMvsWithTitle(
            List<KGSong> songs,
            String source,
            int currentPosition,
            String title,
            int fromType) {
        openRelatedSongMvs(songs, source, currentPosition, fromType);
    }

    /** Opens the MVs of a song list at the song in this position, as openRelatedSongMvs does. */
    public static void launch(List<KGSong> songs, String source, int position, int fromType) {
        openRelatedSongMvs(songs, source, position, fromType);
    }

    public static void openRelatedMvList(
            ArrayList<MV> videoList,
            String source,
            int position,
            int fromType) {
        // Same guard as for songs: null list, position at or past the size, or a null entry ends
        // the call quietly.
        if (videoList == null || position >= videoList.size() || videoList.get(position) == null) {
            return;
        }
        if (ConfigManager.getInstance().getInt(AppConfigKeysHolder.KEY_MV_PAGE_MODE, 1) == 0) {
            if (!checkNetworkAvailable()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("out_mv_hash", videoList.get(position).getMvHash());
            bundle.putString("relative_mv_source", source);
            bundle.putBoolean("is_from_relative_mv", true);
            ActivityLauncher.startFragment(KanMVFragment.class, bundle, true);
        } else {
            MvPageOpener pageOpener = new MvPageOpener();
            pageOpener.openMvList(videoList, source, position, fromType);
        }
    }

    /** Plays the MVs of the list from the position, as openRelatedMvList opens them. */
    public static void playMvList(ArrayList<MV> videoList, String source, int position, int fromType) {
        openRelatedMvList(videoList, source, position, fromType);
    }

    public static void openMvByHash(String mvHash, AbsFrameworkFragment context, String source, String title) {
        // A missing host fragment or an empty hash gives a toast and returns before any network
        // check.
        if (context == null || TextUtils.isEmpty(mvHash)) {
            ToastUtils.show(KGApplication.getContext(), "暂时没有动画哦~");
            return;
        }
        // This online check runs before the mode branch, so in mode 0 connectivity is checked a
        // second time by checkNetworkAvailable.
        if (!NetworkChecker.isOnlineAllowed()) {
            NetworkChecker.showOfflineTip(1008);
            return;
        }
        if (ConfigManager.getInstance().getInt(AppConfigKeysHolder.KEY_MV_PAGE_MODE, 1) == 0) {
            if (!checkNetworkAvailable()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("out_mv_hash", mvHash);
            bundle.putString("relative_mv_source", source);
            bundle.putBoolean("is_from_relative_mv", true);
            ActivityLauncher.startFragment(KanMVFragment.class, bundle, true);
        } else {
            // Artist and song names come from the currently playing track's display name, split as
            // index 0 for the singer and 1 for the song.
            String[] artistAndSong = IpcTextUtil.splitDisplayName(PlaybackServiceUtil.getDisplayName());
            ArrayList<MV> videoList = new ArrayList<MV>(0);
            MV video = new MV("");
            video.setMvHash(mvHash);
            video.setSingerName(artistAndSong[0]);
            video.setSongName(artistAndSong[1]);
            video.setSource(source);
            video.setTitle(title);
            videoList.add(video);

            MvPageOpener pageOpener = new MvPageOpener();
            // The single MV sits at position 0, and the opener type is the fixed value 3 instead
            // of a caller's value.
            pageOpener.openMvList(videoList, source, 0, 3);
        }
    }

    /**
     * Shows a "no network" message and returns false when no connection is available, so callers
     * can just return.
     */
    private static boolean checkNetworkAvailable() {
        if (!DisplayUtils.isNetworkAvailable()) {
            KGApplication.showMsg("未找到可用的网络连接");
            return false;
        }
        return true;
    }

    /** Plays the MVs of the songs from the position; sourcePath names the list, fromType the opener. */
    public static void play(ArrayList songs, String sourcePath, int position, String source, int fromType) {
        // Elements must be KGSong; the cast is unchecked, so a wrong element type only fails with
        // ClassCastException when openRelatedSongMvs reads it.
        openRelatedSongMvs((ArrayList<KGSong>) songs, sourcePath, position, fromType);
    }
}
