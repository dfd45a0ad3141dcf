package com.zaltatro.android.ugc;

import com.zaltatro.android.ugc.db.UgcTaskDb;
import com.zaltatro.android.ugc.task.UgcTask;
import com.zaltatro.android.ugc.task.UgcTaskType;

import java.util.Calendar;
import java.util.List;

/** The user's UGC upload tasks: a task is queued in the task table; an account uploads at most 50 albums a day. */
public class UgcUploadManager {

    static final int DAILY_ALBUM_LIMIT = 50;

    /** Queues the task (its row of the task table); false when it could not be stored. */
    public static boolean addTask(UgcTask task) {
        return UgcTaskDb.insertTask(task) != -1;
    }

    /** Whether the user queued the day's most albums already. */
    public static boolean isDailyLimitReached() {
        List<UgcTask> tasks = UgcTaskDb.getAllTasks();
        if (tasks == null) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long dayStart = day.getTimeInMillis() / 1000;
        int count = 0;
        for (UgcTask task : tasks) {
            if (task.getType() == UgcTaskType.Album && task.getCreateTime() >= dayStart) {
                count++;
            }
        }
        return count >= DAILY_ALBUM_LIMIT;
    }
}
