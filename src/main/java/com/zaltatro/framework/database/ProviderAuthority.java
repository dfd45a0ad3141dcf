package com.zaltatro.framework.database;

import android.net.Uri;

/** The authority of the app's content provider, as the contract's Uris write it. */
public final class ProviderAuthority {
    private static final String AUTHORITY = "com.zaltatro.android.child.provider";

    private ProviderAuthority() {
    }

    public static String getAuthority() {
        return AUTHORITY;
    }

    /** The provider's Uri of a table, as its DAO reads and writes it. */
    public static Uri tableUri(String table) {
        return Uri.withAppendedPath(Uri.parse("content://" + AUTHORITY + "/" + table), DatabaseTable.class.getName());
    }
}
