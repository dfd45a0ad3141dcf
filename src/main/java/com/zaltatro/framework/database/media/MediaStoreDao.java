/*
 * Turns media store audio into file paths. queryById builds the external audio Uri for an id and
 * wraps the path that getFilePathByContentUri reads from the DATA column. When no path can be
 * read, copyAndGetFilePathByContentUri streams the Uri's bytes into a file in the app cache and
 * returns that file's path. Each method reports failure by returning null.
 */
package com.zaltatro.framework.database.media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zaltatro.android.common.entity.MediaStoreItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Reads songs of the system's media store: a song by id, or the file behind a content uri. */
public class MediaStoreDao {

    public static MediaStoreItem queryById(Context context, long id) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        String path = getFilePathByContentUri(context, uri);
        if (path == null) {
            return null;
        }
        return new MediaStoreItem(path);
    }

    public static String getFilePathByContentUri(Context context, Uri uri) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            // Only the first row is read; no row, a null cursor or any exception, which is
            // swallowed, all return null.
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (Exception ignored) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /** Copies the uri's content into the app's cache when no file path is given for it. */
    public static String copyAndGetFilePathByContentUri(Context context, Uri uri) {
        // The name comes from the Uri string's hash, so copying the same Uri again overwrites the
        // same cache file.
        File out = new File(context.getCacheDir(), "shared_" + Math.abs(uri.toString().hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end; try-with-resources closes
            // both streams on every path.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
