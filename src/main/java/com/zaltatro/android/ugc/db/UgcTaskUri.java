package com.zaltatro.android.ugc.db;

import android.net.Uri;

import com.zaltatro.framework.database.DatabaseTable;
import com.zaltatro.framework.database.ProviderAuthority;

/**
 * The app provider's Uris of the UGC upload task table: CONTENT for rows, QUERY for a whole select statement.
 */
public class UgcTaskUri {
    public static final String TABLE = "ugctask";
    private static final String BASE = "content://" + ProviderAuthority.getAuthority() + "/" + TABLE;

    public static final Uri CONTENT = Uri.withAppendedPath(Uri.parse(BASE), DatabaseTable.class.getName());
    public static final Uri QUERY = Uri.withAppendedPath(Uri.parse(BASE + "/subset"), DatabaseTable.class.getName());
}
