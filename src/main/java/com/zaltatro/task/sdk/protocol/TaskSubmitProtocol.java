/*
 * Reports a completed task or accumulated time to the submit endpoint and parses the reward and
 * progress data that comes back. taskSubmit stores the task id in mTaskId, builds a JSON body,
 * signs the sorted query parameters together with the body text, and sends both; the inner
 * converter then calls parse, which reads mTaskId to decide whether the task is now finished and
 * tells TaskController so. mTaskId must therefore be set before the call executes, which
 * taskSubmit does first.
 */
package com.zaltatro.task.sdk.protocol;

import android.text.TextUtils;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.zaltatro.common.network.ApiUrls;

import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskSubmitParams;
import com.zaltatro.task.sdk.entity.TaskSubmitResult;
import com.zaltatro.task.sdk.tool.TLog;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskSubmitProtocol extends TaskBaseProtocol {

    /**
     * Task id of the current submission; written by taskSubmit before the request and read by
     * parse while the response is converted.
     */
    private int mTaskId;

    /**
     * @param params 任务提交上报的参数
     * @return 提交任务完成上报结果
     */
    public TaskSubmitResult taskSubmit(TaskSubmitParams params) {
        // Returns null without sending anything when app info or params are missing or the task id
        // is not positive; example: taskId 0 gives null.
        if (mTaskAppInfo == null) {
            TLog.d("TaskSubmitProtocol, app info is null");
            return null;
        }
        if (params == null) {
            TLog.d("TaskSubmitProtocol, submit params is null");
            return null;
        }
        mTaskId = params.taskId;
        if (mTaskId <= 0) {
            TLog.d("TaskSubmitProtocol, submit taskId is invalid");
            return null;
        }
        String[] pUrl = {"https://tasks.example/" + mTaskAppInfo.getService() + "/v1/task/submit"};
        Retrofit restApi = new Retrofit.Builder()
                .addConverterFactory(new TaskFactory().create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.toServer(pUrl[0]) + "/")
                .build();
        TaskProtocolService services = restApi.create(TaskProtocolService.class);
        // Pre-filled with the task id so an HTTP failure or I/O error still returns a result
        // naming the task.
        TaskSubmitResult result = new TaskSubmitResult();
        result.taskId = mTaskId;
        try {
            RequestBody body = createRequestBody(params);
            // Used here instead of sortAndSign so the signature also covers the body text; it has
            // to run before submitTask reads mV2Params.
            appendCommonSignature2(body);
            Call<TaskSubmitResult> call = services.submitTask(mV2Params, body);
            Response<TaskSubmitResult> response = call.execute();
            TLog.e("services.submitTask");
            if (response.isSuccessful() && response.body() != null) {

                TLog.e("response.isSuccessful()");
                result = response.body();
                // parse never sets taskId, so it is copied onto the parsed body here.
                result.taskId = mTaskId;

                // A body reporting failure falls through and is returned as parsed.
                if (result.isSuccess()) {
                    return result;
                }
            }
        } catch (IOException e) {
            // Only IOException is caught; the pre-filled result with just taskId set is then
            // returned.
            TLog.e("taskSubmit IOException:" + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Example: taskId 7, timeLength 60, empty tCode and null extras produce
     * {"taskid":7,"userid":<id>,"time_length":60}; time_length is left out when not positive and
     * t_code when empty. A JSONException is swallowed, so the body holds whatever keys were added
     * before it.
     */
    private static RequestBody createRequestBody(TaskSubmitParams param) {
        JSONObject rootObj = new JSONObject();
        try {
            rootObj.put("taskid", param.taskId);
            rootObj.put("userid", TaskGlobalVarManager.getInstance().getUserInfo().getUserId());
            if (param.timeLength > 0) {
                rootObj.put("time_length", param.timeLength);
            }
            if (!TextUtils.isEmpty(param.tCode)) {
                rootObj.put("t_code", param.tCode);
            }
            if (param.extras != null) {
                JSONObject extraObj = new JSONObject(param.extras);
                rootObj.put("extras", extraObj);
            }
        } catch (JSONException ignored) {
        }
        return RequestBody.create(MediaType.parse("application/json"), rootObj.toString());
    }


    // 签名内容为排序后的参数加上请求体文本，请求体写出失败时按空串处理
    public void appendCommonSignature2(RequestBody body) {
        String method = "";
        if (body != null) {
            ByteArrayOutputStream out = null;
            BufferedSink sink = null;
            out = new ByteArrayOutputStream();
            sink = Okio.buffer(Okio.sink(out));
            try {
                body.writeTo(sink);
                // flush pushes the buffered bytes into out; without it toString could see a
                // partial or empty body.
                sink.flush();
                // Decodes the bytes with the platform default charset.
                method = out.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    sink.close();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // If map2SortString yields S and the body text is B, md5Sign receives S followed directly
        // by B, with no separator.
        md5Sign(map2SortString(mV2Params) + method);
    }


    /**
     * Only a success status with a data object fills progress and awards; otherwise the result
     * holds just status, error and errcode.
     */
    private TaskSubmitResult parse(String json) {
        TaskSubmitResult result = new TaskSubmitResult();
        TLog.e("taskSubmit json:" + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject rootObj = new JSONObject(json);
                // getInt makes status mandatory; without it the JSONException handler returns the
                // result with nothing else filled.
                result.status = rootObj.getInt("status");
                result.error = rootObj.optString("error");
                result.errcode = rootObj.optInt("errcode");
                if (result.isSuccess()) {
                    JSONObject dataObj = rootObj.optJSONObject("data");
                    if (dataObj == null) {
                        return result;
                    }
                    JSONObject stateObj = dataObj.optJSONObject("state");
                    if (stateObj != null) {
                        result.done_timelength = stateObj.optInt("done_timelength");
                        result.done_count = stateObj.optInt("done_count");
                        result.max_done_count = stateObj.optInt("max_done_count");
                        result.max_time_length = stateObj.optInt("max_time_length");
                        // Tasks 7 and 8 finish on accumulated time, all others on completion
                        // count. Example: task 7 with done_timelength 300 and max_time_length 300
                        // is marked done; task 3 with done_count 2 of max_done_count 3 is not. A
                        // missing limit reads as 0, so the comparison then holds and the task is
                        // marked done.
                        if (mTaskId == 8 ||
                                mTaskId == 7) {
                            if (result.done_timelength >= result.max_time_length) {
                                TaskController.getInstance().putTaskDone(mTaskId);
                            }
                        } else {

                            if (result.done_count >= result.max_done_count) {
                                TaskController.getInstance().putTaskDone(mTaskId);
                            }
                        }
                    }
                    JSONObject objAwards = dataObj.optJSONObject("awards");
                    if (objAwards != null) {
                        result.coins = objAwards.optInt("coins");
                        result.time_coins = objAwards.optInt("time_coins");
                        result.extra_coins = objAwards.optInt("extra_coins");
                    }
                    JSONObject objExtra = dataObj.optJSONObject("extra");
                    if (objExtra != null) {
                        result.inviter_nickname = objExtra.optString("inviter_nickname");
                    }
                }
            } catch (JSONException e) {
                // Fields read before the JSON error stay in the returned result.
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Its converter only reads the body text and delegates to parse; as a non-static inner class
     * it uses the outer instance, and with it that instance's mTaskId.
     */
    public class TaskFactory extends Converter.Factory {

        TaskFactory create() {
            return new TaskFactory();
        }

        @Override
        public Converter<ResponseBody, TaskSubmitResult> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter() {
                @Override
                public Object convert(Object o) throws IOException {
                    return convert((ResponseBody) o);
                }

                public TaskSubmitResult convert(ResponseBody value) throws IOException {
                    String json = value.string();
                    TaskSubmitResult result = parse(json);
                    return result;
                }
            };
        }
    }
}
