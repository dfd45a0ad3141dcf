/*
 * Response with one entry per coin change, each holding a type, related id, coin change, add time,
 * title and remark.
 */
package com.zaltatro.task.sdk.entity;

import java.util.List;

/**
 * 获取用户收益详情
 */
public class TaskUserBillsResult extends TaskBaseEntity {

    public List<TaskBillEntity> list;

    public class TaskBillEntity extends TaskBaseEntity {
        public int    relate_id;
        public int    type;
        public int    change_coins;
        public long   addtime;
        public String title;
        public String remark;
    }
}
