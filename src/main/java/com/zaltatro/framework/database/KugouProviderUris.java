package com.zaltatro.framework.database;

import android.net.Uri;

/** Uris of the app's content provider that are not tied to one table. */
public class KugouProviderUris {
    /** Runs the selection it is given as a raw query against the provider's database. */
    public static final Uri RAW_QUERY_URI = Uri.parse("content://" + ProviderAuthority.getAuthority() + "/raw_query");
}
