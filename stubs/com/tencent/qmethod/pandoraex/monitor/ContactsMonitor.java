/*
 * Stand-in for the privacy-compliance monitor SDK (com.tencent.qmethod.pandoraex), which is not served by any
 * registry: each method makes the system call it wraps, with no monitoring.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public class ContactsMonitor {
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
