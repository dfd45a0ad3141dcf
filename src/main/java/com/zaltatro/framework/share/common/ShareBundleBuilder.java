/*
 * Packs the share page's arguments into Bundles. A share_type of 1 marks an album and 2 marks a
 * playlist, and each builder puts its values under the fixed keys the reading page expects.
 */
package com.zaltatro.framework.share.common;

import android.os.Bundle;

/** The arguments of the share page for an album or a playlist. */
public class ShareBundleBuilder {

    /** The album page's arguments, under the names AlbumDetailFragment reads. */
    public static Bundle buildAlbumBundle(Object context, int albumId, String albumName, String description, String imgUrl, int singerId, String singer) {
        Bundle b = new Bundle();
        b.putInt("share_type", 1);
        b.putInt("albumid", albumId);
        b.putString("mTitle", albumName);
        // The album name goes under both mTitle and mTitleClass, so the page finds it by either
        // key.
        b.putString("mTitleClass", albumName);
        b.putString("description", description);
        b.putString("imageurl", imgUrl);
        b.putInt("singerid", singerId);
        b.putString("singer", singer);
        return b;
    }

    public static Bundle buildPlaylistBundle(int playlistId, String name, String imgUrl, long userId, int listId) {
        // Reuses the default playlist bundle and adds only playlist_id, so renaming a key in the
        // default changes both builders.
        Bundle b = buildDefaultPlaylistBundle(name, imgUrl, userId, listId);
        b.putInt("playlist_id", playlistId);
        return b;
    }

    public static Bundle buildDefaultPlaylistBundle(String name, String imgUrl, long userId, int listId) {
        Bundle b = new Bundle();
        b.putInt("share_type", 2);
        b.putString("playlist_name", name);
        b.putString("img_url", imgUrl);
        b.putLong("user_id", userId);
        b.putInt("list_id", listId);
        return b;
    }
}
