package com.zaltatro.framework.database.author;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.CloseUtils;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.KGLog;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthorIdStore {
    private static boolean hasIds(List<Integer> paramList) {
        return (paramList != null) && (paramList.size() > 0);
    }

    /**
     * Stores ids as one "#"-joined string: [12, 34, 5] gives "12#34#5", and an empty list gives
     * "".
     */
    private static String joinIds(List<Integer> paramList) {
        StringBuilder localStringBuilder = new StringBuilder();
        int i = paramList.size();
        for (int j = 0; j < i; j++) {
            localStringBuilder.append(paramList.get(j));
            if (j < i - 1) {
                localStringBuilder.append("#");
            }
        }
        return localStringBuilder.toString();
    }

    /**
     * Inverse of joinIds, returning null for empty input. A part that is not a number stops
     * parsing, so "12#x#5" yields [12], and an empty list can come back.
     */
    private static List<Integer> splitIds(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            return null;
        }
        List<Integer> localArrayList = new ArrayList<>(1);
        String[] arrayOfString = paramString.split("#");
        try {
            for (String str : arrayOfString) {
                localArrayList.add(Integer.valueOf(Integer.parseInt(str)));
            }
        } catch (NumberFormatException localNumberFormatException) {
            KGLog.e(localNumberFormatException);
        }
        return localArrayList;
    }

    /** As getAuthorIds, with the song's audio id as a number. */
    public static List<Integer> getAuthorIds(String hash, long audioId, long mixSongId) {
        return getAuthorIds(hash, String.valueOf(audioId), mixSongId);
    }

    public static List<Integer> getAuthorIds(String paramString1, String paramString2, long mixSongId) {
        // an invalid mix song id is replaced by a fixed value
        if (mixSongId <= 0) {
            mixSongId = -1970170741L;
        }

        // If both are empty the result is null. Otherwise an empty value becomes the text "null",
        // so the selection never binds an empty argument and can match rows stored with that
        // placeholder.
        if (TextUtils.isEmpty(paramString1) && TextUtils.isEmpty(paramString2)) {
            return null;
        }
        if (TextUtils.isEmpty(paramString1)) {
            paramString1 = "null";
        }
        if (TextUtils.isEmpty(paramString2)) {
            paramString2 = "null";
        }

        Cursor localCursor = null;

        try {
            KGLog.log("zlx_ff", "getAuthorId " + paramString1 + " | " + paramString2 + " -- " + " " + mixSongId);
            // Matches by mix song id or by the file name and hash pair. "hash ASC" decides which
            // row is examined first when several match.
            localCursor = ContactsMonitor.query(KGCommonApplication.getContext().getContentResolver(),
                            AuthorIdTable.tableUri,
                            new String[]{"_id", "authorId", "hash", "fileName", "mixsongid"},
                            "mixsongid =? OR (fileName =? AND hash =?) ",
                            new String[]{String.valueOf(mixSongId), paramString1, paramString2},
                            "hash ASC");

            if (localCursor != null) {
                localCursor.moveToFirst();
                while (!localCursor.isAfterLast()) {
                    String file_hash = localCursor.getString(localCursor.getColumnIndexOrThrow("hash"));
                    String file_name = localCursor.getString(localCursor.getColumnIndexOrThrow("fileName"));
                    KGLog.log("zlx_ff", "getAuthorId match " + paramString1 + " | " + file_name + " --  " + paramString2 + " | " + file_hash);
                    // skip rows whose hash and file name both differ from the requested ones
                    if ((!TextUtils.isEmpty(file_hash)) && (!TextUtils.equals(file_hash, paramString2))
                            && (!TextUtils.isEmpty(file_name)) && (!TextUtils.equals(file_name, paramString1))) {
                        localCursor.moveToNext();
                        continue;
                    }

                    // The first row that is not skipped decides the result, and later rows are
                    // never read.
                    String authorId = localCursor.getString(localCursor.getColumnIndexOrThrow("authorId"));
                    long id = localCursor.getLong(localCursor.getColumnIndexOrThrow("mixsongid"));
                    // paramString1 is never empty here after the substitution above, so this only
                    // checks that a real hash was passed. A non-positive mixSongId was replaced by
                    // a negative value, so only a caller's positive id is written back.
                    if (!TextUtils.isEmpty(paramString1) && !"null".equals(paramString2)) {
                        // fill in a missing hash or mix song id when the file name matches
                        if (("null".equals(file_hash) || TextUtils.isEmpty(file_hash) || id <= 0 && mixSongId > 0) && TextUtils.equals(paramString1, file_name)) {
                            int _id = localCursor.getInt(localCursor.getColumnIndexOrThrow("_id"));
                            ContentValues values = new ContentValues();
                            if ("null".equals(file_hash) || TextUtils.isEmpty(file_hash)) {
                                values.put("hash", paramString2);
                                KGLog.d("zlx_ff", "getAuthorId put HASH > " + paramString2);
                            }
                            if (id <= 0 && mixSongId > 0) {
                                values.put("mixsongid", mixSongId);
                                KGLog.d("zlx_ff", "getAuthorId put MIX_SONG_ID > " + mixSongId);
                            }

                            // Updates by _id, so only the row being read is changed.
                            KGCommonApplication.getContext().getContentResolver()
                                    .update(AuthorIdTable.tableUri, values, "_id = ?", new String[]{String.valueOf(_id)});
                        }
                    }

                    KGLog.log("zlx_ff", "getAuthorId return " + authorId);
                    return splitIds(authorId);
                }
            }
        } catch (Exception localException2) {
            KGLog.e(localException2);
        } finally {
            CloseUtils.closeQuietly(localCursor);
        }

        KGLog.d("zlx_ff", "getAuthorId return null [ " + paramString1 + " |  --  " + paramString2);
        return null;
    }

    /**
     * Needs at least one id plus a file name or hash. If the lookup already finds ids, nothing is
     * written and true is returned, so stored ids are never replaced here. The lookup itself may
     * fill in a missing hash or mix song id.
     */
    public static boolean insertAuthorInfo(AuthorInfo paramAuthorInfo) {
        if ((!hasIds(paramAuthorInfo.authorIds)) || (TextUtils.isEmpty(paramAuthorInfo.fileName) && TextUtils.isEmpty(paramAuthorInfo.hash))) {
            return false;
        }

        if (hasIds(getAuthorIds(paramAuthorInfo.fileName, paramAuthorInfo.hash, paramAuthorInfo.mixSongId))) {
            return true;
        }
        if (KGLog.isDebug) {
            KGLog.log("zlx_ff", "insertAuthorInfo");
        }

        try {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("hash", paramAuthorInfo.hash);
            localContentValues.put("fileName", paramAuthorInfo.fileName);
            localContentValues.put("authorId", joinIds(paramAuthorInfo.authorIds));
            localContentValues.put("modified_time", Long.valueOf(System.currentTimeMillis()));
            if (paramAuthorInfo.mixSongId > 0) {
                localContentValues.put("mixsongid", paramAuthorInfo.mixSongId);
            }

            KGCommonApplication.getContext().getContentResolver()
                    .insert(AuthorIdTable.tableUri, localContentValues);
        } catch (Exception localException) {
            KGLog.e(localException);
            return false;
        }
        return true;
    }

    /**
     * paramString1 is the hash and paramString2 the file name, the reverse of the getAuthorIds
     * order. A new id of 0 is refused.
     */
    public static boolean updateAuthorId(String paramString1, int paramInt1, int paramInt2, String paramString2, long mixSongId) {
        if (TextUtils.isEmpty(paramString1)) {
            return false;
        }

        if (paramInt2 == 0) {
            return false;
        }

        List<Integer> localList = getAuthorIds(paramString2, paramString1, mixSongId);

        if (KGLog.isDebug) {
            KGLog.log("zlx_ff", "updateOneAuthorIdByHash");
        }

        // With no stored ids, or an old id of 0, a one-element list goes to insertAuthorInfo. If
        // ids are already stored, that call returns true without changing them.
        if ((localList == null) || (paramInt1 == 0)) {
            List<Integer> localArrayList = new ArrayList<>(1);
            localArrayList.add(Integer.valueOf(paramInt2));

            return insertAuthorInfo(AuthorInfo.create(localArrayList, paramString2, paramString1, mixSongId));
        }

        // Only the first entry equal to the old id is replaced, so [7, 9] with old 9 and new 11 is
        // written as "7#11". If the old id is absent, the list is written back unchanged.
        for (int i = 0; i < localList.size(); i++) {
            if (localList.get(i).intValue() == paramInt1) {
                localList.set(i, paramInt2);
                break;
            }
        }

        return updateAuthorIdRows(localList, paramString1, paramString2, mixSongId) > 0;
    }

    /**
     * Uses the same argument order as updateAuthorId. Returns false for an empty list, and also
     * when the new list equals the stored one, since nothing is written then.
     */
    public static boolean updateAuthorIdsByHash(List<Integer> paramList, String paramString1, String paramString2, long mixSongId) {
        CompatUtils.checkList(paramList);
        if (KGLog.isDebug) {
            KGLog.log("zlx_ff", "updateAuthorIdByHash");
        }

        try {
            if (hasIds(paramList)) {
                List<Integer> oldList = getAuthorIds(paramString2, paramString1, mixSongId);
                if (!hasIds(oldList)) {
                    return insertAuthorInfo(AuthorInfo.create(paramList, paramString2, paramString1, mixSongId));
                } else if (!paramList.equals(oldList)) {
                    return updateAuthorIdRows(paramList, paramString1, paramString2, mixSongId) > 0;
                }
            }
        } catch (Exception localException) {
            KGLog.e(localException);
            return false;
        }
        return false;
    }

    /**
     * Rows are matched by hash and file name only, so a row that the lookup found through
     * mixsongid alone is not updated. Returns the row count, or -1 on failure.
     */
    private static int updateAuthorIdRows(List<Integer> paramList, String paramString1, String paramString2, long mixSongId) {
        try {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("authorId", joinIds(paramList));
            if (mixSongId > 0) {
                localContentValues.put("mixsongid", mixSongId);
            }

            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("hash")
                    .append(" = ?")
                    .append(" AND ")
                    .append("fileName")
                    .append(" = ?");

            // String.valueOf turns a null into the text "null", the same placeholder the lookup
            // uses.
            int i = KGCommonApplication.getContext().getContentResolver()
                    .update(AuthorIdTable.tableUri, localContentValues, localStringBuilder.toString(),
                            new String[]{String.valueOf(paramString1), String.valueOf(paramString2)});

            KGLog.log("zlx_ff", "doUpdate --> success " + i + " " + localStringBuilder.toString());
            return i;
        } catch (Exception localException) {
            KGLog.e(localException);
        }
        return -1;
    }

    public static final class AuthorInfo implements Serializable {
        public List<Integer> authorIds;
        public String fileName;
        public String hash;
        public long mixSongId;

        /**
         * Empty or null names become "", not the "null" placeholder used in lookups. The list is
         * stored as given, without a copy.
         */
        public static AuthorInfo create
                (List<Integer> paramList, String paramString1, String paramString2, long paramLong) {
            AuthorInfo localAuthorInfo = new AuthorInfo();
            localAuthorInfo.fileName = TextUtils.isEmpty(paramString1) ? "" : paramString1;
            localAuthorInfo.hash = (TextUtils.isEmpty(paramString2) ? "" : paramString2);
            localAuthorInfo.authorIds = paramList;
            localAuthorInfo.mixSongId = paramLong;
            return localAuthorInfo;
        }
    }
}
