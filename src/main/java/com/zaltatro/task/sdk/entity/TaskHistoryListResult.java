/*
 * Response carrying a list of earning records; in history mode TaskAdapter shows each record's
 * remark, finish_time and coins.
 */
package com.zaltatro.task.sdk.entity;

import java.util.List;

/**
 * 任务收益记录
 */
public class TaskHistoryListResult extends TaskBaseEntity {

    public List<TaskHistoryEntity> list;

    public class TaskHistoryEntity extends TaskBaseEntity {
        public int  taskid;
        public int  coins;
        public int  done_count;
        public int  time_length;
        public long finish_timestamp;
        public String remark;
        public String finish_time;
    }
}
