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
     * Returns null for a non-positive id, a missing row or a failed query. When several rows
     * match, the one with the lowest _id wins.
     */
    public static String getAuthorName(int authorId) {
        if (authorId <= 0) {
            return null;
        }
        Cursor localCursor = null;
        try {
            localCursor = ContactsMonitor.query(KGCommonApplication.getContext().getContentResolver(),
                            AuthorNameTable.tableUri,
                            new String[]{"author_name"}, "authorId =?",
                            new String[]{String.valueOf(authorId)},
                            "_id");
            if ((localCursor != null) && (localCursor.moveToFirst()) && (!localCursor.isAfterLast())) {
                return localCursor.getString(localCursor.getColumnIndexOrThrow("author_name"));
            }
            return null;
        } catch (Exception localException) {
            KGLog.e(localException);
        } finally {
            CloseUtils.closeQuietly(localCursor);
        }
        return null;
    }

    /**
     * Inserts only when no name is stored yet. An existing name, even a different one, is kept and
     * false is returned.
     */
    public static boolean insertAuthorName(String authorName, int authorId) {
        if ((TextUtils.isEmpty(authorName)) || (authorId <= 0)) {
            return false;
        }
        String storedName = getAuthorName(authorId);
        if (!TextUtils.isEmpty(storedName)) {
            return false;
        }
        try {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("authorId", Integer.valueOf(authorId));
            localContentValues.put("author_name", authorName);
            KGCommonApplication.getContext().getContentResolver()
                    .insert(AuthorNameTable.tableUri, localContentValues);
        } catch (Exception localException) {
            KGLog.e(localException);
            return false;
        }
        return true;
    }
}
