/*
 * Request values for one task submission, filled in by setters that return this for chaining.
 */
package com.zaltatro.task.sdk.entity;

import java.util.Map;

public class TaskSubmitParams {
    public int taskId;       //任务id
    public int timeLength;   //时长
    public String tCode;     //服务器用户唯一id
    public Map extras;

    public TaskSubmitParams setTaskId(int taskId) {
        this.taskId = taskId;
        return this;
    }

    public TaskSubmitParams setTimeLength(int timeLength) {
        this.timeLength = timeLength;
        return this;
    }

    public TaskSubmitParams setTCode(String tCode) {
        this.tCode = tCode;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained; the raw map is stored
     * as given.
     */
    public void setExtra(Map map) {
        this.extras = map;
    }
}
