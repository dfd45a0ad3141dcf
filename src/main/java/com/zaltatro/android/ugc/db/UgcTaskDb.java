/*
 * Stores upload tasks through a ContentResolver at the UgcTask URIs, scoped to the current user
 * for reads. Rows are read into ContentValues, and createTask picks the UgcTask subclass from the
 * type column.
 */
package com.zaltatro.android.ugc.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zaltatro.android.ugc.task.AlbumUploadTask;
import com.zaltatro.android.ugc.task.SingleMusicUploadTask;
import com.zaltatro.android.ugc.task.SongListUploadTask;
import com.zaltatro.android.ugc.task.UgcTask;
import com.zaltatro.android.ugc.task.UgcTaskType;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.KGLog;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务持久化数据库类
 */

public class UgcTaskDb {
    /**
     * 读取当前用户的任务
     *
     * @return 任务列表，查询出错时为 null
     */
    public static List<UgcTask> getAllTasks() {
        // Stays null when the query throws, unlike readTasks, which returns an empty list on its
        // own failures.
        List<UgcTask> tasks = null;
        String user = "" + EnvironmentHelper.getUserId();
        // Filters to the current user and excludes rows with state 5. The statement is passed as
        // the selection argument to the query URI.
        String sql = "SELECT content,_id,user,create_time,state,type,message,progress,error_code,old_server_id FROM ugctask WHERE user=? AND state != 5";


        try {
            // A null cursor ends up as an empty list, because the failure in readTasks is caught
            // there.
            Cursor cursor = ContactsMonitor.query(KGCommonApplication.getContext().getContentResolver(), UgcTaskUri.QUERY, null, sql, new String[]{user}, null);
            tasks = UgcTaskDb.readTasks(cursor);
        } catch (Exception e) {
            KGLog.error(e);
        }

        return tasks;
    }

    /**
     * 插入任务
     *
     * @return 如果返回值为 -1 ，表示插入失败，否则为插入的数据在表中的id值
     */
    public static long insertTask(UgcTask task) {
        ContentValues values = task.toContentValues();
        ContentResolver resolver = KGCommonApplication.getContext().getContentResolver();
        Uri uri = resolver.insert(UgcTaskUri.CONTENT, values);
        if (uri != null) {
            // parseId reads the numeric last path segment of the returned URI as the new row id.
            return ContentUris.parseId(uri);
        } else {
            return -1;
        }
    }

    /**
     * 更新任务
     *
     * @param task 任务实例
     * @return 更新的数据条数
     */
    public static long updateTask(UgcTask task) {
        ContentValues values = task.toContentValues();
        ContentResolver resolver = KGCommonApplication.getContext().getContentResolver();
        // The task id is passed as the only selection argument. The returned count is the number
        // of rows the provider reports as updated.
        return resolver.update(UgcTaskUri.CONTENT, values, "", new String[]{"" + task.getId()});
    }

    /**
     * 删除任务
     *
     * @param tid 任务 id
     */
    public static void deleteTask(long tid) {
        ContentResolver resolver = KGCommonApplication.getContext().getContentResolver();
        resolver.delete(UgcTaskUri.CONTENT, "", new String[]{"" + tid});
    }

    /**
     * 根据数据库查询的结果new出对应的task 对象列表
     *
     * @return 任务列表
     */
    private static List<UgcTask> readTasks(Cursor cur) {
        // Reading stops at the first failing row, and the tasks collected so far are returned.
        List<UgcTask> result = new ArrayList<>();
        try {

            while (cur.moveToNext()) {
                ContentValues cv = new ContentValues();

                cv.put("", cur.getInt(cur.getColumnIndexOrThrow("")));
                cv.put("user", cur.getString(cur.getColumnIndexOrThrow("user")));
                cv.put("state", cur.getInt(cur.getColumnIndexOrThrow("state")));
                cv.put("message", cur.getString(cur.getColumnIndexOrThrow("message")));
                cv.put("error_code", cur.getInt(cur.getColumnIndexOrThrow("error_code")));
                cv.put("content", cur.getString(cur.getColumnIndexOrThrow("content")));
                // create_time is read as an int.
                cv.put("create_time", cur.getInt(cur.getColumnIndexOrThrow("create_time")));
                // type is read as a string. createTask's getAsInteger converts it back, giving
                // null if it is not a number.
                cv.put("type", cur.getString(cur.getColumnIndexOrThrow("type")));
                cv.put("progress", cur.getInt(cur.getColumnIndexOrThrow("progress")));
                cv.put("old_server_id", cur.getInt(cur.getColumnIndexOrThrow("old_server_id")));

                // createTask can return null, so the list may hold null entries.
                UgcTask task = UgcTaskDb.createTask(cv);
                result.add(task);
            }
        } catch (Exception ex) {
            KGLog.error(ex);
        }
        return result;
    }


    /**
     * 根据任务类型生成对应的task
     *
     * @param cv 包含task数据库信息
     * @return task
     */
    public static UgcTask createTask(ContentValues cv) {
        // A null or unrecognized type gives null rather than an exception.
        UgcTaskType taskType = UgcTaskType.fromValue(cv.getAsInteger("type"));

        if (taskType == null) {
            return null;
        }
        switch (taskType) {
            case SingleMusic:
                return new SingleMusicUploadTask(cv);
            case SongList:
                return new SongListUploadTask(cv);
            case Album:
                return new AlbumUploadTask(cv);
            default:
                return null;
        }
    }
}
