/*
 * Stores and queries purchase records for books and their programs through a content provider.
 * Records are keyed by user id, book id, mix id and a fee type, where 1 marks a whole-book record
 * (mix id 0) and 2 marks a program record. Single writes go through insertOrUpdateFee, which
 * checks isRecordExists first; the bulk inserts skip that check. Reads build selections against
 * program_fee_status and pass the cursor to collectLongColumn, which gathers one column into a set
 * and closes the cursor. clearOverflowData trims the table to a fixed row limit, and
 * getRecordCount reports the current total.
 */
package com.zaltatro.framework.database.program;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaltatro.android.common.utils.PerfMonitor;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.CloseUtils;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.ListUtil;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocalProgramFeeDao {
    /**
     * A book record always has mix id 0 and fee type 1.
     */
    public static long insertBookFee(long bookId, long userId) {
        return insertOrUpdateFee(bookId, 0, userId, 1);
    }

    /**
     * A program record has fee type 2 and is identified by its mix id within the book.
     */
    public static long insertProgramFee(long bookId, long mixId, long userId) {
        return insertOrUpdateFee(bookId, mixId, userId, 2);
    }

    /**
     * With fee type 1, isRecordExists goes to isBookRecordExists, so only bookId and userId affect
     * the answer.
     */
    public static boolean isBookPurchased(long bookId, long userId) {
        return isRecordExists(bookId, 0, userId, 1);
    }

    // Inserts a record only when no matching one exists yet; returns the new row id or -1.
    public static long insertOrUpdateFee(long bookId, long mixId, long userId, int feeType) {
        long rowId = -1;
        // One positive id is enough. For example, bookId 0, mixId 5 and userId 9 pass this check,
        // while bookId 0 with mixId 0 is rejected.
        if ((bookId <= 0 && mixId <= 0) || userId <= 0) {
            KGLog.logError("LocalProgramFeeDao", "insertOrUpdate err params.");
            return -1;
        }
        if (KGLog.isDebug) {
            String ids = feeTypeName(feeType) + ":id[" + bookId + " ," + mixId + "]";
            KGLog.logDebug("LocalProgramFeeDao", "insertOrUpdate:" + ids);
        }
        PerfMonitor perfMonitor = new PerfMonitor("LocalProgramFeeDao");
        perfMonitor.start();
        ContentValues contentValues = new ContentValues();
        contentValues.put("book_id", Long.valueOf(bookId));
        contentValues.put("mix_id", Long.valueOf(mixId));
        contentValues.put("fee_type", Integer.valueOf(feeType));
        contentValues.put("user_id", Long.valueOf(userId));
        Uri uri = null;
        // The existence check and the insert are separate provider calls. When a matching record
        // already exists, rowId stays -1, the same value returned for bad parameters or a failed
        // insert.
        if (!isRecordExists(bookId, mixId, userId, feeType)) {
            try {
                uri = KGCommonApplication.getContext().getContentResolver().insert(ProgramFeeColumns.feeUri, contentValues);
            } catch (IllegalArgumentException e) {
                CompatUtils.onProviderError();
            }
            if (uri != null) {
                rowId = ContentUris.parseId(uri);
            }
        }
        perfMonitor.finish("insertOrUpdateInfo");
        return rowId;
    }

    public static int bulkInsertProgramFees(List<Long> list, long userId, long bookId) {
        // Unlike insertOrUpdateFee, no existence check is made here, so every list entry is sent
        // to the provider whether or not a matching row exists.
        if (ListUtil.isNotEmpty(list) && userId > 0 && bookId > 0) {
            int i;
            ContentValues[] contentValuesArr = new ContentValues[list.size()];
            for (i = 0; i < list.size(); i++) {
                Long mixId = list.get(i);
                contentValuesArr[i] = new ContentValues();
                contentValuesArr[i].put("book_id", Long.valueOf(bookId));
                contentValuesArr[i].put("mix_id", mixId);
                // Each list entry becomes a mix id, stored with fee type 2 and the shared book id.
                contentValuesArr[i].put("fee_type", Integer.valueOf(2));
                contentValuesArr[i].put("user_id", Long.valueOf(userId));
            }
            Uri uri2 = ProgramFeeColumns.feeUri;
            try {
                // Returns the provider's insert count. Any exception returns -1, the same as
                // invalid parameters.
                return KGCommonApplication.getContext().getContentResolver().bulkInsert(uri2, contentValuesArr);
            } catch (Exception e) {
                KGLog.logException(e);
                return -1;
            }
        }
        KGLog.logError("LocalProgramFeeDao", "bulkInsertProgram err params.");
        return -1;
    }

    public static int bulkInsertBookFees(List<Long> list, long userId) {
        if (ListUtil.isNotEmpty(list) && userId > 0) {
            int i;
            ContentValues[] contentValuesArr = new ContentValues[list.size()];
            for (i = 0; i < list.size(); i++) {
                Long bookId = list.get(i);
                contentValuesArr[i] = new ContentValues();
                contentValuesArr[i].put("book_id", bookId);
                // Each list entry becomes a book id, stored with mix id 0 and fee type 1.
                contentValuesArr[i].put("mix_id", Integer.valueOf(0));
                contentValuesArr[i].put("fee_type", Integer.valueOf(1));
                contentValuesArr[i].put("user_id", Long.valueOf(userId));
            }
            Uri uri2 = ProgramFeeColumns.feeUri;
            try {
                return KGCommonApplication.getContext().getContentResolver().bulkInsert(uri2, contentValuesArr);
            } catch (Exception e) {
                KGLog.logException(e);
                return -1;
            }
        }
        KGLog.logError("LocalProgramFeeDao", "bulkInsertBook err params.");
        return -1;
    }

    /**
     * Invalid ids give null, but a failed query gives an empty set, because collectLongColumn
     * accepts a null cursor.
     */
    public static Set<Long> getPurchasedProgramIds(long bookId, long userId) {
        Cursor cursor = null;
        if (userId <= 0 || bookId <= 0) {
            KGLog.logError("LocalProgramFeeDao", "getPurchasedProgram err params.");
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("user_id =? and fee_type =? and book_id =?");
        StringBuilder stringBuilder2 = new StringBuilder();
        // The whole select statement is passed as the selection for feeStatusUri. Its three
        // placeholders are bound in order to userId, 2 and bookId.
        stringBuilder2.append("select mix_id from program_fee_status where ");
        stringBuilder2.append(stringBuilder.toString());
        String sql = stringBuilder2.toString();
        Context context = KGCommonApplication.getContext();
        Uri uri = ProgramFeeColumns.feeStatusUri;
        String[] selectionArgs = new String[]{String.valueOf(userId), String.valueOf(2), String.valueOf(bookId)};
        try {
            cursor = ContactsMonitor.query(context.getContentResolver(), uri, null, sql, selectionArgs, null);
        } catch (Exception e) {
            KGLog.logException(e);
            e.printStackTrace();
        }
        return collectLongColumn(cursor, "mix_id");
    }

    /**
     * Returns the subset of the given mix ids that already have program records for this user and
     * book.
     */
    public static Set<Long> getExistPurchasedPrograms(long userId, List<Long> list, long bookId) {
        if (list == null || list.size() <= 0 || bookId <= 0 || userId <= 0) {
            KGLog.logError("LocalProgramFeeDao", "getExistPurchasedProgram err params.");
            return null;
        }
        int i = 0;
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the ids into a comma-separated literal for the IN clause; for example, [4, 7, 9]
        // becomes "4,7,9". Only user id, fee type and book id are bound as placeholders.
        while (i < list.size()) {
            stringBuilder.append(list.get(i));
            if (i != list.size() - 1) {
                stringBuilder.append(",");
            }
            i++;
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("user_id =? and fee_type =? and book_id =? and mix_id  in (");
        stringBuilder2.append(stringBuilder.toString());
        stringBuilder2.append(")");
        stringBuilder = new StringBuilder();
        stringBuilder.append("select mix_id from program_fee_status where ");
        stringBuilder.append(stringBuilder2.toString());
        String sql = stringBuilder.toString();
        Context context = KGCommonApplication.getContext();
        Uri uri = ProgramFeeColumns.feeStatusUri;
        String[] selectionArgs = new String[]{String.valueOf(userId), String.valueOf(2), String.valueOf(bookId)};
        Cursor cursor = null;
        try {
            cursor = ContactsMonitor.query(context.getContentResolver(), uri, null, sql, selectionArgs, null);
        } catch (Exception e) {
            KGLog.logException(e);
            e.printStackTrace();
        }
        return collectLongColumn(cursor, "mix_id");
    }

    /**
     * Returns the subset of the given book ids that have book-level records for this user.
     */
    public static Set<Long> getExistPurchasedBooks(long userId, List<Long> list) {
        if (list == null || list.size() <= 0 || userId <= 0) {
            KGLog.logError("LocalProgramFeeDao", "getExistPurchasedBook err params.");
            return null;
        }
        int i = 0;
        StringBuilder stringBuilder = new StringBuilder();
        while (i < list.size()) {
            stringBuilder.append(list.get(i));
            if (i != list.size() - 1) {
                stringBuilder.append(",");
            }
            i++;
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("user_id =? and fee_type =? and book_id  in (");
        stringBuilder2.append(stringBuilder.toString());
        stringBuilder2.append(")");
        stringBuilder = new StringBuilder();
        stringBuilder.append("select book_id from program_fee_status where ");
        stringBuilder.append(stringBuilder2.toString());
        String sql = stringBuilder.toString();
        Context context = KGCommonApplication.getContext();
        Uri uri = ProgramFeeColumns.feeStatusUri;
        // The book query has only two placeholders, user id and fee type 1, so only two arguments
        // are bound.
        String[] selectionArgs = new String[]{String.valueOf(userId), String.valueOf(1)};
        Cursor cursor = null;
        try {
            cursor = ContactsMonitor.query(context.getContentResolver(), uri, null, sql, selectionArgs, null);
        } catch (Exception e) {
            KGLog.logException(e);
            e.printStackTrace();
        }
        return collectLongColumn(cursor, "book_id");
    }

    // Reads every row's value of the given column and closes the cursor.
    private static Set<Long> collectLongColumn(Cursor cursor, String str) {
        Set<Long> hashSet = new HashSet<>();
        if (cursor != null) {
            try {
                // On an empty cursor, isAfterLast is already true after moveToFirst, so the loop
                // is skipped and an empty set is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // getColumnIndexOrThrow throws when the requested column is missing from the
                    // result. The catch below then leaves the set partly filled.
                    hashSet.add(Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(str))));
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return hashSet;
    }

    public static boolean isProgramRecordExists(long bookId, long mixId, long userId) {
        if (mixId <= 0 || userId <= 0) {
            KGLog.logError("LocalProgramFeeDao", "isProgramRecordExits err params.");
            return false;
        }
        Cursor cursor = null;
        boolean exists = false;
        try {
            // The selection matches on mix id, fee type 2 and user id.
            cursor = ContactsMonitor.query(KGCommonApplication.getContext().getContentResolver(), ProgramFeeColumns.feeUri, null, "mix_id =? and fee_type =? and user_id =? ", new String[]{String.valueOf(mixId), String.valueOf(2), String.valueOf(userId)}, null);
            // Any matching row means true. A provider error is logged and reported as false.
            if (cursor != null && cursor.getCount() > 0) {
                exists = true;
            }
        } catch (Exception e) {
            KGLog.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    public static boolean isBookRecordExists(long bookId, long userId) {
        if (bookId <= 0 || userId <= 0) {
            KGLog.logError("LocalProgramFeeDao", "isBookRecordExits err params.");
            return false;
        }
        Cursor cursor = null;
        boolean exists = false;
        try {
            cursor = ContactsMonitor.query(KGCommonApplication.getContext().getContentResolver(), ProgramFeeColumns.feeUri, null, "book_id =? and fee_type =? and user_id =? ", new String[]{String.valueOf(bookId), String.valueOf(1), String.valueOf(userId)}, null);
            if (cursor != null && cursor.getCount() > 0) {
                exists = true;
            }
        } catch (Exception e) {
            KGLog.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    public static boolean isRecordExists(long bookId, long mixId, long userId, int feeType) {
        if (userId <= 0) {
            KGLog.logError("LocalProgramFeeDao", "isRecordExits err params.");
            return false;
        }
        // Fee type 1 uses the book check, and every other value, including 2, uses the program
        // check.
        boolean isBookRecordExists = feeType == 1 ? isBookRecordExists(bookId, userId) : isProgramRecordExists(bookId, mixId, userId);
        if (KGLog.isDebug) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("[");
            stringBuilder.append(isBookRecordExists);
            stringBuilder.append(" ,");
            stringBuilder.append(feeType);
            stringBuilder.append(" ,");
            stringBuilder.append(bookId);
            stringBuilder.append(", ");
            stringBuilder.append(mixId);
            stringBuilder.append(" ,");
            stringBuilder.append(userId);
            stringBuilder.append("]");
            KGLog.logDebug("LocalProgramFeeDao", "isRecordExits：" + stringBuilder.toString());
        }
        return isBookRecordExists;
    }

    /**
     * Returns -1 when the query fails or yields no row. Otherwise it returns count(*) over the fee
     * table.
     */
    public static int getRecordCount() {
        ContentResolver contentResolver = KGCommonApplication.getContext().getContentResolver();
        Cursor cursor = null;
        String[] projection = new String[]{"count(*) as count"};
        int count = -1;
        try {
            cursor = ContactsMonitor.query(contentResolver, ProgramFeeColumns.feeUri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            KGLog.recordThrowable(e);
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        if (KGLog.isDebug) {
            KGLog.logDebug("LocalProgramFeeDao", "getRecordCount.result：" + count);
        }
        return count;
    }

    // Deletes the oldest rows so that only the newest ones up to the limit remain.
    public static int clearOverflowData() {
        String sql;
        // The row limit is 100 in debug test mode and 100000 otherwise. The same variable later
        // holds the delete result.
        int bookFeeRecordCdn = KGLog.isDebug && KGLog.isTestMode() ? 100 : 100000;
        StringBuilder stringBuilder2 = new StringBuilder();
        // The inner query lists ids newest first and skips the first limit rows with offset. Its
        // limit is the full row count, so every older id is returned.
        stringBuilder2.append("select _id from program_fee_status order by ");
        stringBuilder2.append("_id");
        stringBuilder2.append(" desc limit ( select count(");
        stringBuilder2.append("_id");
        stringBuilder2.append(") from ");
        stringBuilder2.append("program_fee_status");
        stringBuilder2.append(") offset ");
        stringBuilder2.append(bookFeeRecordCdn);
        sql = stringBuilder2.toString();
        stringBuilder2 = new StringBuilder();
        // Example: with 100005 rows and a limit of 100000, the count exceeds the limit, and the
        // descending list after offset 100000 holds the 5 lowest ids, which are deleted. With
        // 100000 rows or fewer, the first condition is false and nothing is deleted.
        stringBuilder2.append("(select count(");
        stringBuilder2.append("_id");
        stringBuilder2.append(") from ");
        stringBuilder2.append("program_fee_status");
        stringBuilder2.append(") > ");
        stringBuilder2.append(bookFeeRecordCdn);
        stringBuilder2.append(" and ");
        stringBuilder2.append("_id");
        stringBuilder2.append(" in (");
        stringBuilder2.append(sql);
        stringBuilder2.append(")");
        sql = stringBuilder2.toString();
        if (KGLog.isDebug) {
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append("[");
            stringBuilder3.append(sql);
            KGLog.logDebug("LocalProgramFeeDao", "clearOverFlowDatas：" + stringBuilder3.toString());
        }
        try {
            // Returns the number of rows deleted, or -1 when the delete throws.
            bookFeeRecordCdn = KGCommonApplication.getContext().getContentResolver().delete(ProgramFeeColumns.feeUri, sql, null);
        } catch (Exception e) {
            KGLog.logException(e);
            bookFeeRecordCdn = -1;
            e.printStackTrace();
        }
        if (!KGLog.isDebug) {
            return bookFeeRecordCdn;
        }
        StringBuilder stringBuilder4 = new StringBuilder();
        stringBuilder4.append("");
        stringBuilder4.append(bookFeeRecordCdn);
        KGLog.logDebug("LocalProgramFeeDao", "clearOverFlowDatas.result：" + stringBuilder4.toString());
        return bookFeeRecordCdn;
    }

    // Fee type 2 is a single episode, anything else the whole book.
    private static String feeTypeName(int feeType) {
        if (feeType == 2) {
            return "\u5355\u96c6";
        }
        return "\u6574\u672c";
    }
}
