/*
 * Keeps author names by author id in the provider's author-name table, writing at most one name
 * per id: insertAuthorName reads through getAuthorName and inserts only when no name is stored.
 */
package com.zaltatro.framework.database.author;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.CloseUtils;
import com.zaltatro.common.utils.KGLog;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;

public final class AuthorNameStore {
    /**
     * Returns the name from the lowest-_id matching row, or null for a non-positive id, no
     * matching row, or a failed query.
     */
    public static String getAuthorName(int authorId) {
        if (authorId <= 0) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = ContactsMonitor.query(KGCommonApplication.getContext().getContentResolver(),
                            AuthorNameTable.tableUri,
                            new String[]{"author_name"}, "authorId =?",
                            new String[]{String.valueOf(authorId)},
                            "_id");
            if ((cursor != null) && (cursor.moveToFirst()) && (!cursor.isAfterLast())) {
                return cursor.getString(cursor.getColumnIndexOrThrow("author_name"));
            }
            return null;
        } catch (Exception exception) {
            KGLog.e(exception);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        return null;
    }

    /**
     * Returns false for an empty name, a non-positive id, or an insert that throws.
     */
    public static boolean insertAuthorName(String authorName, int authorId) {
        if ((TextUtils.isEmpty(authorName)) || (authorId <= 0)) {
            return false;
        }
        // A stored non-empty name is never overwritten, so this returns false. A stored empty or
        // null name lets another row be inserted for the same id.
        String storedName = getAuthorName(authorId);
        if (!TextUtils.isEmpty(storedName)) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("authorId", Integer.valueOf(authorId));
            values.put("author_name", authorName);
            KGCommonApplication.getContext().getContentResolver()
                    .insert(AuthorNameTable.tableUri, values);
        } catch (Exception exception) {
            KGLog.e(exception);
            return false;
        }
        return true;
    }
}
