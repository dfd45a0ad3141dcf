/*
 * Keeps playlist pages' data as UTF-8 files in a folder under the app's cache directory, one file
 * per key named "playlist_" or "songs_" plus the id. file() builds each path and read() loads it,
 * and the public methods combine them. Every public method quietly returns null or does nothing
 * when its id is null.
 */
package com.zaltatro.android.netmusic.bills.special.superior.cache;

import com.google.gson.Gson;
import com.zaltatro.android.netmusic.bills.special.superior.entity.PlaylistNewResult;
import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The playlist pages' cache in the app's cache folder: a playlist's header by its id, and its songs'
 * json by its global id, so that a page can show them before (or without) the network.
 */
public class SpecialCache {
    static final String DIR = "special_cache";

    static File file(String name) {
        File dir = new File(KGCommonApplication.getContext().getCacheDir(), DIR);
        dir.mkdirs();
        // Any character other than a letter, digit, "_", "." or "-" becomes "_", so "a/b:1" is
        // stored as "a_b_1", and ids differing only there share one file.
        return new File(dir, name.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static void savePlaylist(String id, PlaylistNewResult result) {
        if (id == null || result == null) {
            return;
        }
        try {
            Files.write(file("playlist_" + id).toPath(), new Gson().toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write deletes the file so that a partial json is never loaded later.
            file("playlist_" + id).delete();
        }
    }

    public static PlaylistNewResult loadPlaylist(String id) {
        String json = id == null ? null : read(file("playlist_" + id));
        try {
            return json == null ? null : new Gson().fromJson(json, PlaylistNewResult.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String loadSongsJson(String globalId) {
        return globalId == null ? null : read(file("songs_" + globalId));
    }

    public static void clearSongs(String globalId) {
        if (globalId != null) {
            file("songs_" + globalId).delete();
        }
    }
}
