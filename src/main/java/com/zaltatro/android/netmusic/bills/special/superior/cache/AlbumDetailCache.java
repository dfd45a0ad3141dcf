package com.zaltatro.android.netmusic.bills.special.superior.cache;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An album page's last detail answer (json) by album id, beside the playlist cache, to show before the network answers. */
public class AlbumDetailCache {

    public static void save(int albumId, String json) {
        if (json == null) {
            return;
        }
        try {
            Files.write(SpecialCache.file("album_" + albumId).toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            SpecialCache.file("album_" + albumId).delete();
        }
    }

    public static String load(int albumId) {
        return SpecialCache.read(SpecialCache.file("album_" + albumId));
    }

    /** The album's songs json, when a page kept it. */
    public static String loadSongs(int albumId) {
        return SpecialCache.read(SpecialCache.file("album_songs_" + albumId));
    }
}
