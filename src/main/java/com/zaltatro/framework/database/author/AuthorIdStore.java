/*
 * Maps a song, keyed by file name, hash and mix song id, to a list of author ids saved as one
 * '#'-joined string in the authorid provider table. getAuthorIds is the single read path, and it
 * also back-fills a missing hash or mix song id on the row it returns. insertAuthorInfo,
 * updateAuthorId and updateAuthorIdsByHash each consult it first, then either insert a row or
 * rewrite rows through updateAuthorIdRows. Resolver failures are logged and reported as null,
 * false or -1.
 */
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
    private static boolean hasIds(List<Integer> ids) {
        return (ids != null) && (ids.size() > 0);
    }

    /**
     * Joins with '#' and no trailing separator, so [12, 7, 30] gives "12#7#30" and an empty list
     * gives "". The list must not be null.
     */
    private static String joinIds(List<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        int count = ids.size();
        for (int index = 0; index < count; index++) {
            builder.append(ids.get(index));
            if (index < count - 1) {
                builder.append("#");
            }
        }
        return builder.toString();
    }

    /**
     * Reverses joinIds, so "12#7#30" gives [12, 7, 30]; null or empty input gives null rather than
     * an empty list.
     */
    private static List<Integer> splitIds(String joined) {
        if (TextUtils.isEmpty(joined)) {
            return null;
        }
        List<Integer> ids = new ArrayList<>(1);
        String[] parts = joined.split("#");
        // The try encloses the whole loop, so parsing stops at the first bad part and keeps what
        // came before it: "12#x#30" gives [12].
        try {
            for (String part : parts) {
                ids.add(Integer.valueOf(Integer.parseInt(part)));
            }
        } catch (NumberFormatException exception) {
            KGLog.e(exception);
        }
        return ids;
    }

    /** As getAuthorIds, with the song's audio id as a number. */
    public static List<Integer> getAuthorIds(String hash, long audioId, long mixSongId) {
        return getAuthorIds(hash, String.valueOf(audioId), mixSongId);
    }

    /**
     * Matches rows by mix song id, or by file name and hash together, ordered by hash, and returns
     * the split ids of the first row that passes the mismatch check. Returns null when both keys
     * are empty, no row qualifies, or anything throws.
     */
    public static List<Integer> getAuthorIds(String fileName, String hash, long mixSongId) {
        // an invalid mix song id is replaced by a fixed value
        if (mixSongId <= 0) {
            mixSongId = -1970170741L;
        }

        if (TextUtils.isEmpty(fileName) && TextUtils.isEmpty(hash)) {
            return null;
        }
        // When just one key is empty, it becomes the text "null", so neither selection argument is
        // empty.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "null";
        }
        if (TextUtils.isEmpty(hash)) {
            hash = "null";
        }

        Cursor cursor = null;

        try {
            KGLog.log("zlx_ff", "getAuthorId " + fileName + " | " + hash + " -- " + " " + mixSongId);
            cursor = ContactsMonitor.query(KGCommonApplication.getContext().getContentResolver(),
                            AuthorIdTable.tableUri,
                            new String[]{"_id", "authorId", "hash", "fileName", "mixsongid"},
                            "mixsongid =? OR (fileName =? AND hash =?) ",
                            new String[]{String.valueOf(mixSongId), fileName, hash},
                            "hash ASC");

            if (cursor != null) {
                // On an empty cursor isAfterLast is already true, so the loop body never runs and
                // null is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String file_hash = cursor.getString(cursor.getColumnIndexOrThrow("hash"));
                    String file_name = cursor.getString(cursor.getColumnIndexOrThrow("fileName"));
                    KGLog.log("zlx_ff", "getAuthorId match " + fileName + " | " + file_name + " --  " + hash + " | " + file_hash);
                    // skip rows whose hash and file name both differ from the requested ones
                    if ((!TextUtils.isEmpty(file_hash)) && (!TextUtils.equals(file_hash, hash))
                            && (!TextUtils.isEmpty(file_name)) && (!TextUtils.equals(file_name, fileName))) {
                        cursor.moveToNext();
                        continue;
                    }

                    // A row passes when either stored key is empty or equals the request. The
                    // method returns from inside the loop, so only that first passing row is read.
                    String authorId = cursor.getString(cursor.getColumnIndexOrThrow("authorId"));
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("mixsongid"));
                    // fileName is never empty here after the substitution above, so this only
                    // checks that a real hash was passed. A non-positive mixSongId was replaced by
                    // a negative value, so only a caller's positive id is written back.
                    if (!TextUtils.isEmpty(fileName) && !"null".equals(hash)) {
                        // fill in a missing hash or mix song id when the file name matches
                        if (("null".equals(file_hash) || TextUtils.isEmpty(file_hash) || id <= 0 && mixSongId > 0) && TextUtils.equals(fileName, file_name)) {
                            // The back-fill targets this single row by its _id, and puts the hash
                            // and the mix song id in one update when both are missing.
                            int _id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                            ContentValues values = new ContentValues();
                            if ("null".equals(file_hash) || TextUtils.isEmpty(file_hash)) {
                                values.put("hash", hash);
                                KGLog.d("zlx_ff", "getAuthorId put HASH > " + hash);
                            }
                            if (id <= 0 && mixSongId > 0) {
                                values.put("mixsongid", mixSongId);
                                KGLog.d("zlx_ff", "getAuthorId put MIX_SONG_ID > " + mixSongId);
                            }

                            // If this update throws, the catch below logs it and null is returned
                            // even though a row matched.
                            KGCommonApplication.getContext().getContentResolver()
                                    .update(AuthorIdTable.tableUri, values, "_id = ?", new String[]{String.valueOf(_id)});
                        }
                    }

                    KGLog.log("zlx_ff", "getAuthorId return " + authorId);
                    return splitIds(authorId);
                }
            }
        } catch (Exception exception) {
            KGLog.e(exception);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }

        // Reached for a null or empty cursor, when every row was skipped, or after a caught
        // exception.
        KGLog.d("zlx_ff", "getAuthorId return null [ " + fileName + " |  --  " + hash);
        return null;
    }

    /**
     * Inserts only when the info has ids and at least a file name or hash, and no ids are stored
     * yet. An existing entry yields true without being changed. authorInfo itself must be
     * non-null.
     */
    public static boolean insertAuthorInfo(AuthorInfo authorInfo) {
        if ((!hasIds(authorInfo.authorIds)) || (TextUtils.isEmpty(authorInfo.fileName) && TextUtils.isEmpty(authorInfo.hash))) {
            return false;
        }

        // This lookup may itself back-fill a hash or mix song id on the row it finds.
        if (hasIds(getAuthorIds(authorInfo.fileName, authorInfo.hash, authorInfo.mixSongId))) {
            return true;
        }
        if (KGLog.isDebug) {
            KGLog.log("zlx_ff", "insertAuthorInfo");
        }

        try {
            ContentValues values = new ContentValues();
            values.put("hash", authorInfo.hash);
            values.put("fileName", authorInfo.fileName);
            values.put("authorId", joinIds(authorInfo.authorIds));
            values.put("modified_time", Long.valueOf(System.currentTimeMillis()));
            if (authorInfo.mixSongId > 0) {
                values.put("mixsongid", authorInfo.mixSongId);
            }

            KGCommonApplication.getContext().getContentResolver()
                    .insert(AuthorIdTable.tableUri, values);
        } catch (Exception exception) {
            KGLog.e(exception);
            return false;
        }
        return true;
    }

    /**
     * The hash comes before the file name, the reverse of the getAuthorIds order. A new id of 0
     * is refused.
     */
    public static boolean updateAuthorId(String hash, int oldId, int newId, String fileName, long mixSongId) {
        if (TextUtils.isEmpty(hash)) {
            return false;
        }

        if (newId == 0) {
            return false;
        }

        List<Integer> storedIds = getAuthorIds(fileName, hash, mixSongId);

        if (KGLog.isDebug) {
            KGLog.log("zlx_ff", "updateOneAuthorIdByHash");
        }

        // With nothing stored, or oldId 0, a one-element list [newId] goes to insertAuthorInfo.
        // For oldId 0 with ids already stored, that call finds them and returns true without
        // writing.
        if ((storedIds == null) || (oldId == 0)) {
            List<Integer> newIds = new ArrayList<>(1);
            newIds.add(Integer.valueOf(newId));

            return insertAuthorInfo(AuthorInfo.create(newIds, fileName, hash, mixSongId));
        }

        // Only the first occurrence of oldId is replaced: [5, 9, 9] with oldId 9 and newId 4
        // becomes [5, 4, 9]. If oldId is absent, the unchanged list is still written back.
        for (int i = 0; i < storedIds.size(); i++) {
            if (storedIds.get(i).intValue() == oldId) {
                storedIds.set(i, newId);
                break;
            }
        }

        // A rewrite that throws returns -1 and one that matches no row returns 0; both give false.
        return updateAuthorIdRows(storedIds, hash, fileName, mixSongId) > 0;
    }

    /**
     * Returns true only after an insert or a rewrite that changed rows. An empty ids list, an
     * unchanged stored list, or an error gives false.
     */
    public static boolean updateAuthorIdsByHash(List<Integer> ids, String hash, String fileName, long mixSongId) {
        CompatUtils.checkList(ids);
        if (KGLog.isDebug) {
            KGLog.log("zlx_ff", "updateAuthorIdByHash");
        }

        try {
            if (hasIds(ids)) {
                List<Integer> oldList = getAuthorIds(fileName, hash, mixSongId);
                if (!hasIds(oldList)) {
                    return insertAuthorInfo(AuthorInfo.create(ids, fileName, hash, mixSongId));
                } else if (!ids.equals(oldList)) {
                    return updateAuthorIdRows(ids, hash, fileName, mixSongId) > 0;
                }
            }
        } catch (Exception exception) {
            KGLog.e(exception);
            return false;
        }
        return false;
    }

    /**
     * Rewrites authorId on every row whose hash and file name both equal the given ones, and also
     * sets the mix song id when it is positive. Returns the number of changed rows, or -1 when the
     * update throws. A row that getAuthorIds matched only by mix song id is not selected here.
     */
    private static int updateAuthorIdRows(List<Integer> ids, String hash, String fileName, long mixSongId) {
        try {
            ContentValues values = new ContentValues();
            values.put("authorId", joinIds(ids));
            if (mixSongId > 0) {
                values.put("mixsongid", mixSongId);
            }

            StringBuilder selection = new StringBuilder();
            selection.append("hash")
                    .append(" = ?")
                    .append(" AND ")
                    .append("fileName")
                    .append(" = ?");

            // String.valueOf turns a null hash or file name into the text "null", which is then
            // compared as an ordinary value.
            int rowCount = KGCommonApplication.getContext().getContentResolver()
                    .update(AuthorIdTable.tableUri, values, selection.toString(),
                            new String[]{String.valueOf(hash), String.valueOf(fileName)});

            KGLog.log("zlx_ff", "doUpdate --> success " + rowCount + " " + selection.toString());
            return rowCount;
        } catch (Exception exception) {
            KGLog.e(exception);
        }
        return -1;
    }

    public static final class AuthorInfo implements Serializable {
        public List<Integer> authorIds;
        public String fileName;
        public String hash;
        public long mixSongId;

        /**
         * Turns a null or empty file name or hash into "", which insertAuthorInfo still treats as
         * empty; the ids and the mix song id are kept as given.
         */
        public static AuthorInfo create
                (List<Integer> ids, String fileName, String hash, long mixSongId) {
            AuthorInfo authorInfo = new AuthorInfo();
            authorInfo.fileName = TextUtils.isEmpty(fileName) ? "" : fileName;
            authorInfo.hash = (TextUtils.isEmpty(hash) ? "" : hash);
            authorInfo.authorIds = ids;
            authorInfo.mixSongId = mixSongId;
            return authorInfo;
        }
    }
}
