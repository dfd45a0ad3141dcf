package com.zaltatro.framework.service.lyric;

import android.content.Context;

import com.zaltatro.common.player.listener.LyricChangeListener;
import com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil;
import com.zaltatro.framework.service.ipc.lyravatar.LyrAvatarOperatorService;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The support side's lyric avatar operator: the singer picture shown behind the lyrics of the song
 * in play, kept as &lt;cache&gt;/avatar/&lt;singer&gt;.jpg, and the lyric listeners bound to it.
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

    public CommentHost(Context context) {
        this.context = context;
    }

    /** Readies the avatar folder. */
    public void init() {
        avatarDir().mkdirs();
        timestamp = System.currentTimeMillis();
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
    }
}
