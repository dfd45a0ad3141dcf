package com.zaltatro.framework.service.lyric;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.lyric.loader.LyricLoader;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.player.listener.LyricChangeListener;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.LyricResult;
import com.zaltatro.framework.lyric.error.LyricError;
import com.zaltatro.framework.lyric.info.LyricInfo;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil;
import com.zaltatro.framework.service.ipc.lyravatar.LyrAvatarOperatorService;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The support side's lyric avatar operator: the singer picture shown behind the lyrics of the song
 * in play, kept as &lt;cache&gt;/avatar/&lt;singer&gt;.jpg, and the lyric listeners bound to it.
 * Each new song's lyric is searched and read, handed to the pages' LyricManager and told by
 * broadcast: lyrstartload, then lyrloadsuccess or lyrloadfail.
 * SupportServer starts it and publishes it under "@2:@manual:LyrAvatarOperator".
 */
public class CommentHost extends LyrAvatarOperatorService.LyrAvatarOperatorStub {

    private final Context context;
    private final List<LyricChangeListener> players = new ArrayList<>();
    private boolean visible = true;
    private boolean autoRefresh = true;
    private boolean wifiOnly;
    private long updateInterval;
    private long cacheLimit;
    private long timestamp;
    private LyricLoader lyricLoader;
    private final BroadcastReceiver songReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            loadLyric(PlaybackServiceUtil.getCurKGSong());
        }
    };

    public CommentHost(Context context) {
        this.context = context;
    }

    /** Readies the avatar folder; each new song in play gets its lyric. */
    public void init() {
        avatarDir().mkdirs();
        timestamp = System.currentTimeMillis();
        BroadcastHelper.registerReceiver(songReceiver, new IntentFilter(PlaybackManager.META_CHANGED));
    }

    private void loadLyric(KGSong song) {
        if (lyricLoader != null) {
            lyricLoader.cancel();
        }
        LyricManager.getInstance().resetLyric();
        if (song == null) {
            return;
        }
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.lyrstartload"));
        // The lyric search asks by the song's hash and name: a song without them has no lyric.
        if (TextUtils.isEmpty(song.getHashValue()) || TextUtils.isEmpty(song.getDisplayName()) && TextUtils.isEmpty(song.getSongName())) {
            lyricFailed();
            return;
        }
        lyricLoader = new LyricLoader();
        // searched by the song's "singer - song" display name, else by its singer's and song's names
        lyricLoader.loadLyric(song.getSingerName(), song.getSongName(), null, TextUtils.isEmpty(song.getDisplayName()) ? null : song.getDisplayName(), 0, 0, song, true, new LyricLoader.Callback() {
            @Override
            public void onLoaded(LyricResult result, LyricInfo info) {
                LyricManager.getInstance().setLyricData(result.lyricData);
                BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.lyrloadsuccess"));
            }

            @Override
            public void onFailed(Exception e, LyricError error) {
                lyricFailed();
            }

            @Override
            public void onLoadSuccess(LyricResult result, LyricInfo info) {
            }

            @Override
            public void onEmpty(LyricError error) {
                lyricFailed();
            }
        });
    }

    /** The search ended with no lyric: the pages are told, and those that open later read it from LyricManager. */
    private static void lyricFailed() {
        LyricManager.getInstance().setLyricMissing();
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.lyrloadfail"));
    }

    private File avatarDir() {
        return new File(context.getCacheDir(), "avatar");
    }

    private File avatarFile() {
        String singer = getAvatarName();
        return singer == null ? null : new File(avatarDir(), singer + ".jpg");
    }

    /** The singer of the song in play. */
    @Override
    public String getAvatarName() {
        String displayName = PlaybackServiceUtil.getDisplayName();
        return displayName == null ? null : IpcTextUtil.splitDisplayName(displayName)[0];
    }

    /** The picture's file, while it is in the cache. */
    @Override
    public String getAvatarPath() {
        File file = avatarFile();
        return file != null && file.isFile() ? file.getPath() : null;
    }

    @Override
    public boolean isAvailable() {
        return getAvatarPath() != null;
    }

    @Override
    public boolean isShowing() {
        return visible && isAvailable();
    }

    /** No picture is fetched here: the app's servers give none. */
    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public boolean isDownloading() {
        return false;
    }

    @Override
    public long getAvatarVersion() {
        File file = avatarFile();
        return file != null && file.isFile() ? file.lastModified() : 0;
    }

    @Override
    public long getCacheSize() {
        long size = 0;
        File[] files = avatarDir().listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    @Override
    public void clearCache() {
        File[] files = avatarDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    public void setAvatarVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setAutoRefresh(boolean enable) {
        autoRefresh = enable;
    }

    @Override
    public void refreshAvatar() {
        timestamp = System.currentTimeMillis();
    }

    @Override
    public void setUpdateInterval(long interval) {
        updateInterval = interval;
    }

    @Override
    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    @Override
    public void setCacheLimit(long limit) {
        cacheLimit = limit;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /** Shows the picture again and forgets when it was last refreshed. */
    @Override
    public void resetAvatar() {
        visible = true;
        timestamp = 0;
    }

    /** op 1 binds the lyric listener of a player, 0 unbinds it; whether it was bound before. */
    @Override
    public boolean bindPlayer(LyricChangeListener listener, int op) {
        synchronized (players) {
            boolean bound = players.contains(listener);
            if (op == 1 && !bound) {
                players.add(listener);
            } else if (op == 0) {
                players.remove(listener);
            }
            return bound;
        }
    }

    @Override
    public void release() {
        synchronized (players) {
            players.clear();
        }
        BroadcastHelper.unregisterReceiver(songReceiver);
        if (lyricLoader != null) {
            lyricLoader.cancel();
        }
    }
}
