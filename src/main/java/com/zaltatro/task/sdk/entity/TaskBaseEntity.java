/*
 * Common result fields for every response, with helpers that sort the outcome: status 1 is
 * success, certain errcodes count as already succeeded, and others count as a threshold being
 * exceeded.
 */
package com.zaltatro.task.sdk.entity;

import android.text.TextUtils;

public class TaskBaseEntity {
    public int    status;        //状态码（1-正常）
    public int    errcode;
    public String error;
    public int    errorPosition; //用来app层判断错误来自哪一层

    //任务返回状态码 1、50002已经领取过此任务 2、50003任务已完成 3、50009任务时长上报不足
    public boolean isSuccess() {
        return status == 1;
    }

    public boolean isHaveSucceeded() {
        return errcode == 50002 || errcode == 50003 || errcode == 50009;
    }

    public boolean isSuccessOrHaveSucceeded() {
        return isSuccess() || isHaveSucceeded();
    }

    private boolean isRiskControl() {
        return errcode == 2;
    }

    public boolean isThresholdExceeded() {
        return errcode == 31207 || errcode == 31208;
    }

    public boolean isUseServiceError() {
        // Needs all three at once: a status other than 1, errcode -1 and a non-empty error
        // message.
        return !isSuccess() && errcode == -1 && !TextUtils.isEmpty(error);
    }

    public TaskBaseEntity setStatus(int status) {
        this.status = status;
        return this;
    }

    public TaskBaseEntity setError(String error) {
        this.error = error;
        return this;
    }

    public TaskBaseEntity setErrorPosition(int errorPosition) {
        this.errorPosition = errorPosition;
        return this;
    }
}
