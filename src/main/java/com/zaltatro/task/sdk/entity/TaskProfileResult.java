/*
 * Profile response bundling global settings, per-task TaskInfo settings and an ExtraTask value.
 */
package com.zaltatro.task.sdk.entity;

import java.util.List;

/**
 * 获取任务配置
 */
public class TaskProfileResult extends TaskBaseEntity {
    public TaskGlobal global;
    public List<TaskInfo> tasks;
    public ExtraTask   extraTask;
}
