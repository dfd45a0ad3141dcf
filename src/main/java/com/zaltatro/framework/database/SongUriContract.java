/*
 * The songs table's Uri: the provider's authority with the path segment songs.
 */
package com.zaltatro.framework.database;

import android.net.Uri;

/** The provider's songs table. */
public class SongUriContract {
    public static final Uri CONTENT_URI = Uri.parse("content://" + ProviderAuthority.getAuthority() + "/songs");
}
