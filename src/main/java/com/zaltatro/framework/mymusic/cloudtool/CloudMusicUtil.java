package com.zaltatro.framework.mymusic.cloudtool;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.app.dialog.confirmdialog.CloudSaveDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.mymusic.playlist.PlaylistChangedEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Adds songs to the user's lists and takes them out again, on this device's lists table (a list of
 * a signed-in user is the cloud's copy). A list holds at most MAX_SONGS songs; songs without a hash
 * (files from outside the app) can't go into a list. Adding is not playing: the fee gate is handed
 * on by the pages but not asked.
 */
public class CloudMusicUtil {
    public static final int MAX_SONGS = 1000;
    public static final int MAX_LISTS = 200;
    /** Set while the signed-in user's lists are being merged with the cloud's after a login. */
    public static volatile boolean isMerged;
    private static CloudMusicUtil instance;

    /** The songs of a request that can go into a list. */
    public static class CheckResult {
        public final List<KGMusic> validSongs = new ArrayList<>();
        public final List<KGMusic> addableSongs = validSongs;
    }

    public static synchronized CloudMusicUtil getInstance() {
        if (instance == null) {
            instance = new CloudMusicUtil();
        }
        return instance;
    }

    private static Context context() {
        return KGCommonApplication.getContext();
    }

    public static int getMaxCount(Playlist playlist) {
        return MAX_SONGS;
    }

    /** The songs that have a hash, so that a list can hold them. */
    public static CheckResult filterCloudSongs(CloudMusicModel model, List<KGMusic> songs, boolean tellUser) {
        CheckResult result = new CheckResult();
        for (KGMusic song : songs) {
            if (song != null && !TextUtils.isEmpty(song.getHashValue() != null ? song.getHashValue() : song.getHash())) {
                result.validSongs.add(song);
            }
        }
        if (tellUser && result.validSongs.isEmpty() && !songs.isEmpty()) {
            ToastUtils.show(context(), context().getString(R.string.cloud_music_not_addable));
        }
        return result;
    }

    public static CheckResult checkAddable(CloudMusicModel model, List<KGMusic> songs, boolean tellUser) {
        return filterCloudSongs(model, songs, tellUser);
    }

    /** Gives songs without a display name one from their singer and title. */
    public static void fillMusicInfo(CloudMusicModel model, List<KGMusic> songs) {
        for (KGMusic song : songs) {
            if (TextUtils.isEmpty(song.getDisplayName()) && !TextUtils.isEmpty(song.getSongName())) {
                song.setDisplayName(TextUtils.isEmpty(song.getSingerName()) ? song.getSongName()
                        : song.getSingerName() + " - " + song.getSongName());
            }
        }
    }

    /** Whether making that many more lists would pass the limit. */
    public static boolean isFullAfter(Context context, int listCount) {
        return listCount + 1 > MAX_LISTS;
    }

    public static boolean isResultSuccess(Object result) {
        return result instanceof Boolean ? (Boolean) result : result instanceof Integer && (Integer) result > 0;
    }

    /** Whether the list has room for the songs. */
    public boolean canAddToPlaylist(Context context, Playlist playlist, List<KGMusic> songs) {
        return playlist != null && PlaylistSongDao.getSongs(playlist.getId(), null).size() + songs.size() <= getMaxCount(playlist);
    }

    public boolean checkPlaylistCapacity(Context context, Playlist playlist, List<KGMusic> songs) {
        boolean room = canAddToPlaylist(context, playlist, songs);
        if (!room) {
            showLimitTip(context, context.getString(R.string.cloud_music_list_full, getMaxCount(playlist)));
        }
        return room;
    }

    public boolean checkCapacity(Activity activity, Playlist playlist, List<KGMusic> songs, String tip, boolean tellUser) {
        return tellUser ? checkPlaylistCapacity(activity, playlist, songs) : canAddToPlaylist(activity, playlist, songs);
    }

    public void showLimitTip(Context context, String text) {
        ToastUtils.show(context, text);
    }

    public void showLimitDialog(Activity activity, String text) {
        showLimitTip(activity, text);
    }

    /**
     * Adds the songs that the list does not hold yet; how many went in. The user is told unless the
     * call is quiet.
     */
    public int addToPlaylist(Initiator initiator, boolean showToast, List<KGMusic> songs, Playlist playlist,
                             boolean fromSelect, boolean checkCapacity, String tip, String fromPage, boolean quiet,
                             MusicFeesDelegate feesDelegate, String sourceName) {
        List<KGMusic> valid = filterCloudSongs(null, songs, !quiet).validSongs;
        if (playlist == null || valid.isEmpty() || (checkCapacity && !checkPlaylistCapacity(context(), playlist, valid))) {
            return 0;
        }
        int added = PlaylistSongDao.addSongs(playlist.getId(), valid);
        if (added > 0) {
            updateSongCount(playlist.getId());
        }
        if (added > 0 && showToast && !quiet) {
            ToastUtils.show(context(), TextUtils.isEmpty(tip)
                    ? context().getString(R.string.cloud_music_added, playlist.getName()) : tip);
        }
        return added;
    }

    public int addToPlaylist(Initiator initiator, boolean showToast, List<KGMusic> songs, Playlist playlist,
                             boolean fromSelect, boolean checkCapacity, String tip, String fromPage, boolean quiet,
                             MusicFeesDelegate feesDelegate, String sourceName, String extraSource) {
        return addToPlaylist(initiator, showToast, songs, playlist, fromSelect, checkCapacity, tip, fromPage, quiet,
                feesDelegate, sourceName);
    }

    public int addToPlaylist(Initiator initiator, boolean checkCapacity, List<KGMusic> songs, Playlist playlist,
                             CloudMusicModel model, MusicFeesDelegate feesDelegate) {
        CloudMusicModel m = model == null ? new CloudMusicModel() : model;
        return addToPlaylist(initiator, m.isShowToast(), songs, playlist, false, checkCapacity, m.getTip(),
                m.getFromPage(), m.isQuiet(), feesDelegate, null);
    }

    /**
     * Adds the wrapped songs to the list of that local id; how many went in. The user is told when showToast
     * is set; the save options only word a save dialog, which this path does not show.
     */
    public int addToCloudPlaylist(Context context, Initiator initiator, List<SongWrapper> songs, int playlistId,
                                  Object extra, boolean showToast, CloudSaveDialog.Options options,
                                  CloudFavTraceModel traceModel) {
        List<KGMusic> musics = new ArrayList<>();
        for (SongWrapper song : songs) {
            if (song != null && song.getMusic() != null) {
                musics.add(song.getMusic());
            }
        }
        Playlist playlist = com.zaltatro.framework.database.KGPlayListDao.getPlaylistById(playlistId);
        return addToPlaylist(initiator, showToast, musics, playlist, false, true, null, null, false, null, null);
    }

    /** Makes the list (unless the account holds one of that name and type) and adds the songs; how many went in. */
    public int createPlaylistAndAdd(Initiator initiator, List<? extends KGMusic> songs, Playlist playlist,
                                    CloudMusicModel model, Activity activity, MusicFeesDelegate feesDelegate) {
        Playlist target = com.zaltatro.framework.database.KGPlayListDao.getPlaylist(playlist.getName(), playlist.getType());
        if (target == null) {
            long id = com.zaltatro.framework.database.KGPlayListDao.addPlaylist(playlist, true);
            target = com.zaltatro.framework.database.KGPlayListDao.getPlaylistById(id);
        }
        return target == null ? 0 : addToPlaylist(initiator, true, new ArrayList<KGMusic>(songs), target, model, feesDelegate);
    }

    public int addToPlaylist(Initiator initiator, List<KGMusic> songs, Playlist playlist, CloudMusicModel model,
                             Activity activity, MusicFeesDelegate feesDelegate) {
        return addToPlaylist(initiator, true, songs, playlist, model, feesDelegate);
    }

    public int addMusicsToPlaylist(Initiator initiator, boolean showToast, List<KGMusic> songs, Playlist playlist,
                                   boolean fromSelect, boolean checkCapacity, String tip, String fromPage, boolean quiet,
                                   MusicFeesDelegate feesDelegate, String sourceName, String extraSource) {
        return addToPlaylist(initiator, showToast, songs, playlist, fromSelect, checkCapacity, tip, fromPage, quiet,
                feesDelegate, sourceName);
    }

    public int addSongsToPlaylist(Initiator initiator, boolean showToast, List<KGMusic> songs, Playlist playlist,
                                  boolean fromSelect, boolean checkCapacity, String tip, String fromPage, boolean quiet,
                                  MusicFeesDelegate feesDelegate, String sourceName) {
        return addToPlaylist(initiator, showToast, songs, playlist, fromSelect, checkCapacity, tip, fromPage, quiet,
                feesDelegate, sourceName);
    }

    /** Takes the entries out of the list (by local list id); whether all of them went. */
    public boolean removeFromPlaylist(Context context, Initiator initiator, List<SongWrapper> songs, int playlistId,
                                      boolean showToast, CloudFavTraceModel traceModel) {
        long[] ids = new long[songs.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = songs.get(i).getPlaylistSongId();
        }
        boolean removed = PlaylistSongDao.deleteSongs(playlistId, ids) == ids.length;
        updateSongCount(playlistId);
        if (removed && showToast) {
            ToastUtils.show(context, context.getString(R.string.cloud_music_removed));
        }
        return removed;
    }

    public boolean removeFromPlaylist(Context context, Initiator initiator, List<SongWrapper> songs, int playlistId,
                                      boolean showToast, boolean tellResult, String source, CloudFavTraceModel traceModel) {
        return removeFromPlaylist(context, initiator, songs, playlistId, showToast && tellResult, traceModel);
    }

    public boolean removeMusicsFromPlaylist(Context context, Initiator initiator, List<SongWrapper> songs,
                                            int playlistId, boolean showToast, CloudFavTraceModel traceModel) {
        return removeFromPlaylist(context, initiator, songs, playlistId, showToast, traceModel);
    }

    /** Keeps the list's song count for its row; the list pages read the lists again. */
    private static void updateSongCount(long playlistId) {
        KGPlayListDao.setSongCount(playlistId, PlaylistSongDao.getSongs(playlistId, null).size());
        EventBus.getDefault().post(new PlaylistChangedEvent());
    }

    public void release() {
        synchronized (CloudMusicUtil.class) {
            instance = null;
        }
    }
}
