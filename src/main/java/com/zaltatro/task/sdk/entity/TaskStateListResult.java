/*
 * Response with each task's state for the day for the current user; TaskAdapter renders these
 * entries as rows in task mode.
 */
package com.zaltatro.task.sdk.entity;

import java.util.List;

/**
 * 任务完成结果
 */
public class TaskStateListResult extends TaskBaseEntity {

    public List<TaskStateEntity> list;

    public class TaskStateEntity extends TaskBaseEntity {
        public int  taskid;
        public int  state;                 //状态   0-未完成,1-已完成
        public int  done_count;            //当天完成次数
        public int  max_done_count;        //当天完成次数上限
        public int  accumulation_cnt;      //累计于昨天前的冗余任务完成次数
        public int  done_timelength;       //当天完成时长
        public int  max_timelength;        //当天完成时长上限
        public int  sort;                  //排序  (排序文件位置0,1,2,3)
        /**
         * When non-empty, the adapter shows this in place of the name from TaskInfo.
         */
        public String name;                //任务名

        /**
         * Only state 1 counts as done; the adapter uses this to disable the button and pick the
         * label for a done task.
         */
        public boolean isDone() {
            return state == 1;
        }
    }
}
