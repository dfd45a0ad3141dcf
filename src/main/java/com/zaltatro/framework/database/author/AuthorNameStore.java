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
    public static String getAuthorName(int paramInt) {
        if (paramInt <= 0) {
            return null;
        }
        Cursor localCursor = null;
        try {
            localCursor = ContactsMonitor.query(KGCommonApplication.getContext().getContentResolver(),
                            AuthorNameTable.tableUri,
                            new String[]{"author_name"}, "authorId =?",
                            new String[]{String.valueOf(paramInt)},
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
    public static boolean insertAuthorName(String paramString, int paramInt) {
        if ((TextUtils.isEmpty(paramString)) || (paramInt <= 0)) {
            return false;
        }
        String str = getAuthorName(paramInt);
        if (!TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("authorId", Integer.valueOf(paramInt));
            localContentValues.put("author_name", paramString);
            KGCommonApplication.getContext().getContentResolver()
                    .insert(AuthorNameTable.tableUri, localContentValues);
        } catch (Exception localException) {
            KGLog.e(localException);
            return false;
        }
        return true;
    }
}
