/*
 * Callbacks a host implements to receive profile and user results, task-button clicks by task id,
 * and successful task submissions.
 */
package com.zaltatro.task.sdk;

import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskSubmitResult;

public interface ControlListener {

    void onProfileResult(TaskBaseEntity result);

    void onUserResult(TaskBaseEntity result);

    void onClickTaskBtn(int taskId);

    void onTaskSubmitSuccess(TaskSubmitResult result);
}
