/*
 * Fetches one page of the user's task history synchronously. queryTaskHistory adds page fields to
 * the inherited mV2Params map, re-signs, and runs a blocking Retrofit call whose body is decoded
 * by the nested TaskFactory converter. The converter fills status, error and errcode, then builds
 * entities from data.list, keeping only those that earned coins.
 */
package com.zaltatro.task.sdk.protocol;

import android.text.TextUtils;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.zaltatro.common.network.ApiUrls;

import com.zaltatro.task.sdk.entity.TaskHistoryListResult;
import com.zaltatro.task.sdk.tool.TLog;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskHistoryListProtocol extends TaskBaseProtocol {

    public TaskHistoryListResult queryTaskHistory() {
        // Defaults to the first page with 20 items.
        return queryTaskHistory(1, 20);
    }

    public TaskHistoryListResult queryTaskHistory(int pageNum, int pageSize) {
        // Without app info there is no service path for the URL, so null is returned, unlike the
        // empty result returned on network failure.
        if (mTaskAppInfo == null) {
            TLog.d("TaskSubmitProtocol, app info is null");
            return null;
        }
        String[] hosts = {"https://escp.example/" + mTaskAppInfo.getService() + "/v1/task/history"};

        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .addConverterFactory(new TaskFactory().create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.toServer(hosts[0]) + "/")
                .build();

        // Put before the re-signing step so the page fields are part of what it signs.
        mV2Params.put("page", pageNum);
        mV2Params.put("pagesize", pageSize);

        // 重新签名
        sortAndSign();

        TaskProtocolService service = retrofit.create(TaskProtocolService.class);
        TaskHistoryListResult result = new TaskHistoryListResult();
        try {
            // execute() blocks the calling thread until the response arrives, so this method must
            // not run on the Android main thread.
            Response<TaskHistoryListResult> response = service.getTaskHistoryList(mV2Params).execute();
            if (response.isSuccessful() && response.body() != null) {
                result = response.body();
                // A parsed but unsuccessful body is still returned below, so callers must check
                // isSuccess themselves; on IOException they get an empty new result.
                if (result.isSuccess()) {
                    return result;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public class TaskFactory extends Converter.Factory {
        public TaskFactory create() {
            return new TaskFactory();
        }

        @Override
        public Converter<ResponseBody, TaskHistoryListResult> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, TaskHistoryListResult>() {

                @Override
                public TaskHistoryListResult convert(ResponseBody body) throws IOException {
                    String content = body.string();
                    TaskHistoryListResult result = new TaskHistoryListResult();
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            JSONObject response = new JSONObject(content);
                            // getInt throws when status is missing or not numeric; the catch below
                            // then leaves the result with only the fields set so far.
                            result.status = response.getInt("status");
                            result.error = response.optString("error");
                            result.errcode = response.optInt("errcode");
                            if (!result.isSuccess()) {
                                return result;
                            }
                            JSONObject data = response.optJSONObject("data");
                            if (data == null) {
                                return result;
                            }
                            JSONArray array = data.optJSONArray("list");
                            if (array != null && array.length() > 0) {
                                List<TaskHistoryListResult.TaskHistoryEntity> list = new ArrayList<>();
                                for (int index = 0; index < array.length(); index++) {
                                    // If any element is not an object, getJSONObject throws and
                                    // result.list is never assigned, so entries parsed so far are
                                    // dropped.
                                    JSONObject object = array.getJSONObject(index);
                                    TaskHistoryListResult parent = new TaskHistoryListResult();
                                    // TaskHistoryEntity is an inner class, so each entry needs an
                                    // outer instance; a throwaway parent supplies it.
                                    TaskHistoryListResult.TaskHistoryEntity taskEntity = parent.new TaskHistoryEntity();
                                    taskEntity.taskid = object.optInt("taskid");
                                    taskEntity.remark = object.optString("remark");
                                    taskEntity.coins = object.optInt("coins");
                                    // Entries with zero or negative coins are skipped and their
                                    // remaining fields are never read.
                                    if (taskEntity.coins > 0) {
                                        taskEntity.done_count = object.optInt("done_count");
                                        taskEntity.finish_time = object.optString("finish_time");
                                        // Multiplied by 1000, treating the value as seconds and
                                        // storing milliseconds: 1500 becomes 1500000.
                                        taskEntity.finish_timestamp = object.optLong("finish_timestamp") * 1000;
                                        taskEntity.time_length = object.optInt("time_length");
                                        list.add(taskEntity);
                                    }
                                }
                                result.list = list;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return result;
                }

            };
        }
    }



}
