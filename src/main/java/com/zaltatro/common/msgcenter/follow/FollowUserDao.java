/*
 * Reads and writes follow relations, where a myuid follows a uid, through the content resolver at
 * FollowUserTable.CONTENT_URI. Queries turn their cursor into FollowUsersEntity lists through
 * toEntities, which closes the cursor. insertFollowUsers first reads the stored rows for myuid so
 * it can skip uids already present; when asked, it deletes stored uids that are absent from the
 * new list before it bulk inserts. Failures are logged and come back as null, -1 or 0 rather than
 * as exceptions.
 */
package com.zaltatro.common.msgcenter.follow;

import android.content.ContentValues;
import android.database.Cursor;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.msgcenter.entity.FollowUsersEntity;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.sqlite.database.sqlite.SQLiteDatabaseCorruptException;

public class FollowUserDao {

    /**
     * With uid > 0 the filter matches both myuid and uid; with uid of 0 or less it matches every
     * row for myuid. A query error is logged and gives null, and the caller must close any cursor
     * returned.
     */
    private static Cursor queryFollowUsers(long myuid, long uid) {
        Cursor cursor = null;

        String selection;
        String[] selectionArgs;
        if (uid > 0) {
            selection = FollowUserTable.MYUID + "=? AND " + FollowUserTable.UID + "=?";
            selectionArgs = new String[]{String.valueOf(myuid), String.valueOf(uid)};
        } else {
            selection = FollowUserTable.MYUID + "=?";
            selectionArgs = new String[]{String.valueOf(myuid)};
        }

        try {
            cursor = ContactsMonitor.query(KGCommonApplication.getContext().getContentResolver(), FollowUserTable.CONTENT_URI, null, selection, selectionArgs, null);
        } catch (Exception e) {
            KGLog.printException(e);
        }

        return cursor;
    }

    /**
     * Counts the rows for myuid with count(*); only a count above zero gives true, and a failed
     * query or read gives false.
     */
    public static boolean hasFollowUser(long myuid) {
        boolean result = false;

        String selection = FollowUserTable.MYUID + "=" + myuid;
        String[] columns = new String[]{"count(*) as count"};
        try {
            Cursor cursor = ContactsMonitor.query(KGCommonApplication.getContext().getContentResolver(), FollowUserTable.CONTENT_URI, columns, selection, null, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    int size = cursor.getInt(0);
                    if (KGLog.isDebug()) {

                        KGLog.debug("jwh", "isHasFollowUser size:" + size);
                    }
                    result = size > 0;
                } catch (Exception e) {
                    if (KGLog.isDebug()) {

                        KGLog.debug("jwh", "isHasFollowUser error");
                    }
                    KGLog.printException(e);
                } finally {
                    cursor.close();
                }
            }
        } catch (SQLiteDatabaseCorruptException e) {
            KGLog.printException(e);
        }

        return result;
    }

    /**
     * Returns null when the query failed, otherwise a list that may be empty.
     */
    public static List<FollowUsersEntity> getFollowUsers(long myuid, long uid) {
        return toEntities(queryFollowUsers(myuid, uid));
    }

    /**
     * Reads myuid, uid and _id from each row until the cursor is past the last row; a read error
     * ends the loop and keeps the rows read so far, and the finally block closes the cursor.
     */
    private static List<FollowUsersEntity> toEntities(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        List<FollowUsersEntity> list = new ArrayList<>();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FollowUsersEntity entity = new FollowUsersEntity();

                entity.setMyUid(cursor.getLong(cursor.getColumnIndexOrThrow(FollowUserTable.MYUID)));
                entity.setUid(cursor.getLong(cursor.getColumnIndexOrThrow(FollowUserTable.UID)));
                entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow(FollowUserTable._ID)));

                list.add(entity);

                cursor.moveToNext();
            }
        } catch (Exception e) {
            KGLog.printException(e);
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * 列表内容替换数据库
     */
    public static int insertFollowUsers(List<FollowUsersEntity> dataList, long myuid, boolean replaceAll, boolean deleteOldValue) {
        if (dataList == null || dataList.size() == 0) {
            return -1;
        }


        Set<Long> allSelect = null;
        Set<Long> newSelect =null;
        List<Long> deleteList = null;

        // With replaceAll, only stored rows matching the first entry's uid are loaded for
        // comparison; otherwise uid 0 loads every row for myuid. For example, replaceAll with a
        // first uid of 42 compares against at most the row (myuid, 42).
        long myIdUid = replaceAll && dataList.get(0) != null? dataList.get(0).getUid():0L;
        List<FollowUsersEntity> uidList = getFollowUsers(myuid, myIdUid);
        boolean isEmptyDb = CollectionUtils.isEmpty(uidList);
        if (!isEmptyDb) {
            allSelect = new HashSet<Long>();
            for (FollowUsersEntity entity : uidList) {
                allSelect.add(entity.getUid());
            }
        }

        List<ContentValues> values = new ArrayList<>();


        // newSelect collects the incoming uids only when stale rows may be deleted.
        if(deleteOldValue){
            newSelect = new HashSet<>();
        }
        for (FollowUsersEntity entity : dataList) {
            if(newSelect != null && entity != null){
                newSelect.add(entity.getUid());
            }
            // Entities whose uid is already stored are skipped, so re-inserts do not hit the
            // UNIQUE(uid, myuid) constraint; a null entity gives null values and is dropped.
            if (allSelect != null && entity != null && allSelect.contains(entity.getUid())) {
                // already stored
            } else {
                ContentValues value = toContentValues(entity);
                if (value != null) {
                    values.add(value);
                }
            }
        }

        // Deletion of stale rows runs only without replaceAll and with a non-empty store. For
        // example, stored {1,2,3} and incoming {2,3,4} delete uid 1, insert only 4, and leave 2
        // and 3 untouched.
        if(deleteOldValue && !replaceAll && newSelect != null && allSelect != null){
            deleteList = new ArrayList<>();
            for (Long preLong  : allSelect) {
                if(!newSelect.contains(preLong)){
                    //dataBase 中多的uid
                    deleteList.add(preLong);
                }
            }
        }

        if (deleteList != null) {
            deleteFollowUsers(deleteList, myuid);
        }

        try {
            // Returns the provider's inserted count; an empty values array is still passed to
            // bulkInsert, and an exception gives -1.
            int result = KGCommonApplication.getContext().getContentResolver().bulkInsert(FollowUserTable.CONTENT_URI, values.toArray(new ContentValues[values.size()]));
            if (KGLog.isDebug()) {

                KGLog.debug("jwh", "insertFollowUser result:" + result);
            }

            return result;
        } catch (Exception e) {
            KGLog.printException(e);
        }

        return -1;
    }

    public static int removeFollowUser(long uid, long myuid) {
        List<Long> uids = new ArrayList<>();
        uids.add(uid);

        return deleteFollowUsers(uids, myuid);
    }

    /**
     * Builds myuid=<myuid> AND uid IN (a,b,...) by appending each id with a comma and then
     * dropping the last comma; for example, myuid 7 with uids [3,5] gives myuid=7 AND uid IN
     * (3,5). Returns the number of rows deleted, 0 on failure, or -1 for a null or empty list.
     */
    public static int deleteFollowUsers(List<Long> uids, long myuid) {
        if (uids == null || uids.size() == 0) {
            return -1;
        }

        int result = 0;
        StringBuilder where = new StringBuilder();
        where.append(FollowUserTable.MYUID + "=" + myuid);
        where.append(" AND ");
        where.append(FollowUserTable.UID);
        where.append(" IN (");
        for (int i = 0; i < uids.size(); i++) {
            where.append(uids.get(i));
            where.append(",");
        }
        where.deleteCharAt(where.length() - 1);
        where.append(")");

        try {
            result = KGCommonApplication.getContext().getContentResolver().delete(FollowUserTable.CONTENT_URI, where.toString(), null);
            if (KGLog.LOG_ENABLED) {

                KGLog.log("jwh", "受影响的行" + result);
            }
        } catch (Exception e) {
            KGLog.printException(e);
        }

        return result;
    }

    /**
     * Only myuid and uid are written; _id is left to the table's autoincrement.
     */
    private static ContentValues toContentValues(final FollowUsersEntity entity) {
        if (entity == null) {
            return null;
        }

        ContentValues value = new ContentValues();
        value.put(FollowUserTable.MYUID, Long.valueOf(entity.getMyUid()));
        value.put(FollowUserTable.UID, Long.valueOf(entity.getUid()));

        return value;
    }
}
