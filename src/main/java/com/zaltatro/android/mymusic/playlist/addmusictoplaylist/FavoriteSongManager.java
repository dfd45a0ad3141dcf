package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import com.zaltatro.android.common.entity.KGMusic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * The songs chosen on the add-songs pages, in the order they were chosen, by song id. Songs that
 * the list already held when it was opened are marked existing (published) and can't be taken
 * out. Each change posts the selection (PlaylistAddParams) and PlaylistChangedEvent.
 */
public class FavoriteSongManager {

    private static FavoriteSongManager instance;

    private final LinkedHashMap<Long, KGMusic> songs = new LinkedHashMap<>();
    private final Set<Long> existing = new HashSet<>();
    private long playingSongId;
    private long playingMixId;

    public static synchronized FavoriteSongManager getInstance() {
        if (instance == null) {
            instance = new FavoriteSongManager();
        }
        return instance;
    }

    /** Drops the whole selection, so the next page starts empty. */
    public static synchronized void clearAll() {
        instance = null;
    }

    public void addSong(KGMusic music, boolean add, String sourcePath, String fo) {
        updateSong(music, add, sourcePath, fo);
    }

    /** Adds the song (add true) or takes it out; an existing song stays in. */
    public void updateSong(KGMusic music, boolean add, String sourcePath, String fo) {
        if (music == null) {
            return;
        }
        long songId = music.getSongId();
        if (add) {
            music.setSourcePath(sourcePath);
            music.setFo(fo);
            songs.put(songId, music);
        } else if (!existing.contains(songId)) {
            songs.remove(songId);
        } else {
            return;
        }
        EventBus.getDefault().post(new PlaylistAddParams(new ArrayList<>(songs.values()), null));
        EventBus.getDefault().post(new PlaylistChangedEvent());
    }

    public void markExisting(long songId) {
        existing.add(songId);
    }

    public boolean isPublished(long songId) {
        return existing.contains(songId);
    }

    public boolean isAdded(long songId) {
        return songs.containsKey(songId);
    }

    /** A song of that file hash is chosen. */
    public boolean isSelected(String fileHash) {
        if (fileHash == null) {
            return false;
        }
        for (KGMusic music : songs.values()) {
            if (fileHash.equalsIgnoreCase(music.getHashValue())) {
                return true;
            }
        }
        return false;
    }

    /** Chooses the song for the list (select true) or takes it out; the source tag marks where it was chosen. */
    public void setSelected(KGMusic music, boolean select, com.zaltatro.android.common.entity.Playlist playlist, String sourceTag) {
        updateSong(music, select, sourceTag, playlist == null ? null : playlist.getName());
    }

    public int getSelectedCount() {
        return songs.size();
    }

    public void setPlayingSongId(long songId) {
        playingSongId = songId;
    }

    public void setPlayingMixId(long mixId) {
        playingMixId = mixId;
    }
}
