package com.zaltatro.common.database;

import android.net.Uri;

/**
 * The app's content provider authority and the base uri of its tables.
 */
public interface ProviderConstants {

    String AUTHORITY = "com.zaltatro.android.child.provider";

    Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
}
