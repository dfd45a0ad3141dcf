package com.zaltatro.framework.hack.pandoraex;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Calls that the build's privacy monitor must leave as they are: the app's own settings provider
 * is queried directly, not through the monitor's hooks.
 */
public final class NoASMReplace {
    private NoASMReplace() {
    }

    public static Cursor query(Context context, Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
