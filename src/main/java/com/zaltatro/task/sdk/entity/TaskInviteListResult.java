/*
 * Invite list response with a total count and one entry per invited user; unlike the other list
 * entries, TaskInviteEntity does not extend TaskBaseEntity.
 */
package com.zaltatro.task.sdk.entity;

import java.util.List;

/**
 * 分享任务邀请列表
 */
public class TaskInviteListResult extends TaskBaseEntity {

    public int                  total_count;
    public List<TaskInviteEntity> list;

    public class TaskInviteEntity {
        public long   invite_userid;
        public String nickname;
        public long   last_readtime;
        public String header;
        public long addtime;
    }
}
