package com.zaltatro.framework.tasksys;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.weblogic.WebCallback;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.entity.TaskSubmitParams;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The task centre's answers to a web page: submit a task, a task's settings, whether it is done, and the list of task states. */
public class TaskSysHelper {

    private static final String TAG = "TaskSysHelper";
    private static final Gson GSON = new Gson();

    /** Submits task {@code taskId} as done; the page gets KgWebMobileCall.taskResult with the server's answer. */
    public static void startTask(final WebCallback page, final int taskId, String source) {
        TaskSubmitParams params = new TaskSubmitParams().setTaskId(taskId);
        TaskController.getInstance().taskSubmit(params, new TaskController.TaskListener() {
            @Override
            public void onResult(TaskBaseEntity result) {
                JSONObject json = new JSONObject();
                try {
                    json.put("taskId", taskId);
                    json.put("status", result != null ? result.status : 0);
                } catch (JSONException e) {
                    return;
                }
                if (page != null) {
                    page.loadUrl("javascript:KgWebMobileCall.taskResult(" + json + ")");
                }
            }
        });
    }

    /** {"taskId":n} -> that task's settings as JSON, or {"status":0}. */
    public static String queryTask(String json) {
        Object task = TaskController.getInstance().getTaskInfoById(taskIdOf(json));
        return task == null ? "{\"status\":0}" : GSON.toJson(task);
    }

    /** {"taskId":n} -> {"status":1,"done":0|1}. */
    public static String queryTaskState(String json) {
        int taskId = taskIdOf(json);
        JSONObject result = new JSONObject();
        try {
            result.put("status", taskId > 0 ? 1 : 0);
            result.put("done", taskId > 0 && TaskController.getInstance().isTaskDoneService(taskId) ? 1 : 0);
        } catch (JSONException e) {
            return "";
        }
        return result.toString();
    }

    /** Hands the page function {@code callback} the task states: the cached ones when {@code useCache} and there are some. */
    public static void queryTaskSys(final WebCallback page, final String callback, boolean useCache) {
        if (page == null || TextUtils.isEmpty(callback)) {
            return;
        }
        List<TaskStateListResult.TaskStateEntity> cached = TaskGlobalVarManager.getInstance().getTaskStateList();
        if (useCache && cached != null && !cached.isEmpty()) {
            page.loadUrl("javascript:" + callback + "(" + GSON.toJson(cached) + ")");
            return;
        }
        TaskController.getInstance().getTaskStateList(new TaskController.TaskListener() {
            @Override
            public void onResult(TaskBaseEntity result) {
                page.loadUrl("javascript:" + callback + "(" + (result == null ? "{}" : GSON.toJson(result)) + ")");
            }
        });
    }

    private static int taskIdOf(String json) {
        try {
            return new JSONObject(json).optInt("taskId", 0);
        } catch (JSONException | NullPointerException e) {
            KGLog.e(TAG, "bad task json " + json);
            return 0;
        }
    }
}
