/*
 * Fetches the user's per-task progress list and keeps only entries for tasks that are configured
 * and open. queryTaskStateList builds a one-off Retrofit client whose converter parses the JSON,
 * looks each task id up in TaskController's configuration, and stores the filtered list in
 * TaskGlobalVarManager as a side effect. The method returns the parsed result, or an otherwise
 * empty result carrying the HTTP code (marker 1) or errcode 222 after an I/O failure (marker 2).
 */
package com.zaltatro.task.sdk.protocol;

import android.text.TextUtils;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.zaltatro.common.network.ApiUrls;

import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskInfo;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.tool.TLog;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskStateListProtocol extends TaskBaseProtocol {

    /**
     * @return 获取用户任务完成情况
     */
    public TaskStateListResult queryTaskStateList() {
        // Returns null with no request when mTaskAppInfo is unset; otherwise the synchronous
        // execute() blocks the caller until the response is converted.
        if (mTaskAppInfo == null) {
            TLog.d("TaskSubmitProtocol, app info is null");
            return null;
        }
        String[] pUrl = {"https://tasks.example/" + mTaskAppInfo.getService() + "/v1/task/state_list"};
        Retrofit restApi = new Retrofit.Builder()
                .addConverterFactory(new TaskFactory().create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.toServer(pUrl[0]) + "/")
                .build();
        // Must run before getTaskStateList so the query map holds its final contents when the call
        // is created.
        sortAndSign();
        TaskProtocolService services = restApi.create(TaskProtocolService.class);
        Call<TaskStateListResult> call = services.getTaskStateList(mV2Params);
        TaskStateListResult result = new TaskStateListResult();
        try {
            Response<TaskStateListResult> response = call.execute();
            // A successful body that reports failure is returned as parsed, without an
            // errorPosition.
            if (response.isSuccessful() && response.body() != null) {
                result = response.body();
                if (result.isSuccess()) {
                    return result;
                }
            } else {
                // Example: an HTTP 500 yields errcode 500 and errorPosition 1 on an otherwise
                // empty result.
                result.errcode = response.code();
                result.errorPosition = 1;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // I/O failures, such as a failed connection, get the fixed errcode 222 and marker 2;
            // other exception types are not caught here.
            result.errcode = 222;
            result.errorPosition = 2;
        }
        return result;
    }


    /**
     * Same pattern as the other protocols: its converter is returned for every response type, and
     * create() hands Retrofit a fresh instance.
     */
    public class TaskFactory extends Converter.Factory {

        TaskFactory create() {
            return new TaskFactory();
        }

        @Override
        public Converter<ResponseBody, TaskStateListResult> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter() {
                @Override
                public Object convert(Object o) throws IOException {
                    return convert((ResponseBody) o);
                }

                public TaskStateListResult convert(ResponseBody value) throws IOException {
                    String json = value.string();
                    TaskStateListResult result = new TaskStateListResult();
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject rootObj = new JSONObject(json);
                            // status is mandatory: if it is missing, getInt throws and the
                            // JSONException handler returns the result with no list.
                            result.status = rootObj.getInt("status");
                            result.error = rootObj.optString("error");
                            result.errcode = rootObj.optInt("errcode");
                            if (result.isSuccess()) {
                                JSONObject dataObj = rootObj.optJSONObject("data");
                                if (dataObj != null) {
                                    JSONArray array = dataObj.optJSONArray("list");
                                    // A missing or empty list leaves result.list unset and does
                                    // not touch the list stored in TaskGlobalVarManager.
                                    if (array != null && array.length() > 0) {
                                        List<TaskStateListResult.TaskStateEntity> list = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject tempObj = array.getJSONObject(i);
                                            // TaskStateEntity is an inner class, so a throwaway
                                            // outer TaskStateListResult is needed to create each
                                            // entity.
                                            TaskStateListResult.TaskStateEntity entity = new TaskStateListResult().new TaskStateEntity();
                                            entity.taskid = tempObj.optInt("taskid");
                                            entity.name = tempObj.optString("name");
                                            entity.state = tempObj.optInt("state");
                                            entity.done_count = tempObj.optInt("done_count");
                                            entity.max_done_count = tempObj.optInt("max_done_count");
                                            entity.done_timelength = tempObj.optInt("done_timelength");
                                            entity.max_timelength = tempObj.optInt("max_timelength");
                                            entity.accumulation_cnt = tempObj.optInt("accumulation_cnt");

                                            // 只保留已配置且开启的任务
                                            TaskInfo taskInfo = TaskController.getInstance().getTaskInfoById(entity.taskid);
                                            // Example: entries for task ids 7 and 9, where only 7
                                            // is configured with open 1, give a one-entry list; if
                                            // TaskController holds no configuration at all, every
                                            // entry is dropped and an empty list is stored.
                                            if (taskInfo == null || taskInfo.open == 0) {
                                                TLog.e("The task is close, id:" + entity.taskid);
                                            } else {
                                                list.add(entity);
                                            }
                                        }
                                        result.list = list;
                                        // Stored only when the response had at least one entry,
                                        // even if filtering left none.
                                        TaskGlobalVarManager.getInstance().setTaskStateList(result.list);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed entry aborts the loop before result.list is assigned, so
                            // the result carries status and error but no list.
                            e.printStackTrace();
                        }
                    }
                    return result;
                }
            };
        }
    }
}
