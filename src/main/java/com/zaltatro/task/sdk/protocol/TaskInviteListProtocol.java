/*
 * Fetches one page of users invited by the current user, synchronously. queryTaskInviteList stamps
 * the read time and page fields into the inherited mV2Params, re-signs, and runs a blocking
 * Retrofit call decoded by the nested TaskFactory. The converter reads status, error and errcode,
 * then total_count and every entry of data.list without filtering.
 */
package com.zaltatro.task.sdk.protocol;

import android.text.TextUtils;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.zaltatro.common.network.ApiUrls;

import com.zaltatro.task.sdk.entity.TaskInviteListResult;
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

public class TaskInviteListProtocol extends TaskBaseProtocol {

    public TaskInviteListResult queryTaskInviteList() {
        // Defaults to page 1 with 20 entries.
        return queryTaskInviteList(1, 20);
    }

    public TaskInviteListResult queryTaskInviteList(int pageNum, int pageSize) {
        // Returns null when app info is missing, as opposed to an empty result after a network
        // failure.
        if (mTaskAppInfo == null) {
            TLog.d("TaskSubmitProtocol, app info is null");
            return null;
        }
        String[] hosts = {"https://escp.example/" + mTaskAppInfo.getService() + "/v1/task/invite_history"};

        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .addConverterFactory(new TaskFactory().create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.toServer(hosts[0]) + "/")
                .build();

        // The read time is refreshed on every call, in whole seconds: 5999 ms becomes 5.
        mV2Params.put("last_readtime", System.currentTimeMillis() / 1000);
        mV2Params.put("page", pageNum);
        mV2Params.put("pagesize", pageSize);

        // 重新签名
        sortAndSign();

        TaskProtocolService service = retrofit.create(TaskProtocolService.class);
        TaskInviteListResult result = new TaskInviteListResult();
        try {
            // execute() blocks the calling thread until the response arrives, so this must not run
            // on the Android main thread.
            Response<TaskInviteListResult> response = service.getTaskInviteList(mV2Params).execute();
            if (response.isSuccessful() && response.body() != null) {
                result = response.body();
                // A parsed but unsuccessful body is still returned below; an IOException yields an
                // empty new result.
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
        TaskFactory create() {
            return new TaskFactory();
        }

        @Override
        public Converter<ResponseBody, TaskInviteListResult> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, TaskInviteListResult>() {

                @Override
                public TaskInviteListResult convert(ResponseBody body) throws IOException {
                    String content = body.string();
                    TaskInviteListResult result = new TaskInviteListResult();
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            JSONObject response = new JSONObject(content);
                            // getInt throws when status is missing or not numeric; the catch then
                            // returns the result with only the fields set so far.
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
                            // Read before the list, so total_count is kept even when the list is
                            // absent, empty or fails to parse.
                            result.total_count = data.optInt("total_count");
                            JSONArray array = data.optJSONArray("list");
                            if (array != null && array.length() > 0) {
                                List<TaskInviteListResult.TaskInviteEntity> list = new ArrayList<>();
                                for (int index = 0; index < array.length(); index++) {
                                    // A non-object element makes getJSONObject throw, and
                                    // result.list is never assigned, dropping entries parsed so
                                    // far.
                                    JSONObject object = array.getJSONObject(index);
                                    TaskInviteListResult parent = new TaskInviteListResult();
                                    // TaskInviteEntity is an inner class, so a throwaway parent
                                    // instance is needed to create each entry.
                                    TaskInviteListResult.TaskInviteEntity taskEntity = parent.new TaskInviteEntity();
                                    taskEntity.invite_userid = object.optLong("invite_userid");
                                    taskEntity.nickname = object.optString("nickname");
                                    taskEntity.header = object.optString("header");
                                    // Both times are stored exactly as sent, with no unit
                                    // conversion.
                                    taskEntity.addtime = object.optLong("addtime");
                                    taskEntity.last_readtime = object.optLong("last_readtime");
                                    list.add(taskEntity);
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
