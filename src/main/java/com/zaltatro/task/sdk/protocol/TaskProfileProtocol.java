/*
 * Fetches the task configuration from the profile endpoint and turns its JSON into a
 * TaskProfileResult holding task entries, global settings and extra tasks. queryTaskProfile builds
 * a one-off Retrofit client whose only converter comes from the inner TaskFactory, so the body is
 * parsed by the converter's hand-written JSON walk before the method sees it. The method then
 * sorts out the outcome: a successful body is returned as is, and every other outcome gets an
 * errorPosition marker (7, 8 or 9), with status 0 where no parsed body exists. Parsing also writes
 * the submit intervals of tasks 7 and 8 into the shared TaskGlobalVarManager as a side effect.
 */
package com.zaltatro.task.sdk.protocol;

import android.text.TextUtils;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.zaltatro.common.network.ApiUrls;

import com.zaltatro.task.sdk.entity.ExtraTask;
import com.zaltatro.task.sdk.entity.TaskGlobal;
import com.zaltatro.task.sdk.entity.TaskInfo;
import com.zaltatro.task.sdk.entity.TaskProfileResult;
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

/**
 * 获取任务配置
 */

public class TaskProfileProtocol extends TaskBaseProtocol {

    /**
     * Returns null without sending anything when mTaskAppInfo is unset; otherwise it returns a
     * non-null result on every path. call.execute() is synchronous, so this blocks the calling
     * thread and should not be run on the Android main thread.
     */
    public TaskProfileResult queryTaskProfile() {
        if (mTaskAppInfo == null) {
            TLog.d("TaskProfileProtocol, app info is null");
            return null;
        }
        // Full endpoint URL; after ApiUrls.toServer maps it, a "/" is appended because Retrofit
        // requires a base URL ending in a slash, and the service's "." paths then resolve to
        // exactly this endpoint.
        String[] pUrl = {"https://tasks.example/" + mTaskAppInfo.getService() + "/v1/system/profile"};
        Retrofit restApi = new Retrofit.Builder()
                .addConverterFactory(new TaskFactory().create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.toServer(pUrl[0]) + "/")
                .build();
        // Runs before the call is built so mV2Params, which getTaskConfig sends as its query map,
        // is in its final state when Retrofit reads it.
        sortAndSign();
        TaskProtocolService service = restApi.create(TaskProtocolService.class);
        TaskProfileResult result = null;
        try {
            Call<TaskProfileResult> call = service.getTaskConfig(mV2Params);
            Response<TaskProfileResult> response = call.execute();
            // An HTTP success with no body is treated like an HTTP failure and goes to the else
            // branch.
            if (response.isSuccessful() && response.body() != null) {
                result = response.body();
                if (result.isSuccess()) {
                    return result;
                }
                // The parsed body keeps its own status, error text and data; only marker 7 is
                // added to tell this case apart from the others.
                result.errorPosition = 7;
                TLog.e("TaskProfileProtocol, queryTaskConfig() result is not success");
            } else {
                // No usable body: a fresh result with status 0 and marker 8 is returned instead.
                result = new TaskProfileResult();
                result.setStatus(0);
                result.errorPosition = 8;
                TLog.e("TaskProfileProtocol, queryTaskConfig() response is not success");
            }
            // Overwrites any errcode parsed from the body with response.code(), on both non-success
            // paths.
            result.errcode = response.code();
        } catch (Exception e) {
            // Catches any exception, network IOException as well as runtime errors thrown by the
            // converter, and reports it as status 0 with marker 9 and the exception message in
            // error; errcode is not set on this path.
            result = new TaskProfileResult();
            result.setStatus(0);
            result.errorPosition = 9;
            result.error = e.getMessage();
            e.printStackTrace();
            TLog.e("TaskProfileProtocol, queryTaskConfig() exception:" + e.getMessage());
        }
        return result;
    }

    /**
     * Non-static inner converter factory; create() returns another new instance, which is the one
     * Retrofit registers. It is the only converter factory on the client, so every body this
     * client reads goes through it.
     */
    public class TaskFactory extends Converter.Factory {

        TaskFactory create() {
            return new TaskFactory();
        }

        /**
         * Ignores the requested type and annotations and returns the same kind of converter for
         * any of them.
         */
        @Override
        public Converter<ResponseBody, TaskProfileResult> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Raw Converter: Retrofit calls convert(Object), which casts and forwards to the typed
            // overload below.
            return new Converter() {
                @Override
                public Object convert(Object o) throws IOException {
                    return convert((ResponseBody) o);
                }

                public TaskProfileResult convert(ResponseBody value) throws IOException {
                    // Reads the whole body into memory as one string; the full text is also
                    // written to the debug log.
                    String json = value.string();
                    TaskProfileResult result = new TaskProfileResult();
                    TLog.d("TaskProfileProtocol, responseBodyConverter() json：" + json);
                    // An empty body returns a fresh result with nothing parsed.
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject rootObj = new JSONObject(json);
                            // status is mandatory: a missing or non-integer value makes getInt
                            // throw, while the other fields use opt* and fall back to 0 or an
                            // empty string.
                            result.status = rootObj.getInt("status");
                            result.error = rootObj.optString("error");
                            result.errcode = rootObj.optInt("errcode");
                            if (result.isSuccess()) {
                                JSONObject dataObj = rootObj.optJSONObject("data");
                                if (dataObj != null) {
                                    //task info
                                    JSONArray jsonArray = dataObj.optJSONArray("task");
                                    // A missing or empty task array leaves result.tasks
                                    // unassigned.
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        int len = jsonArray.length();
                                        List<TaskInfo> taskList = new ArrayList<>();
                                        for (int index = 0; index < len; index++) {
                                            JSONObject temp = jsonArray.getJSONObject(index);
                                            TaskInfo info = new TaskInfo();
                                            info.taskId = temp.optInt("taskid");
                                            info.name = temp.optString("name");
                                            info.intro = temp.optString("intro");
                                            info.open = temp.optInt("open");
                                            info.limit_type = temp.optInt("limit_type");
                                            info.max_done_count = temp.optInt("max_done_count");
                                            info.max_time_length = temp.optInt("max_time_length");
                                            info.submit_interval = temp.optInt("submit_interval");
                                            // Side effect during parsing: the entry with taskId 8
                                            // sets the music-task interval and taskId 7 the
                                            // video-task interval, e.g. taskid 7 with
                                            // submit_interval 30 stores 30 as the video-task
                                            // interval.
                                            if (info.taskId == 8) {
                                                TaskGlobalVarManager.getInstance().setMusicTaskInterval(info.submit_interval);
                                            }
                                            if (info.taskId == 7) {
                                                TaskGlobalVarManager.getInstance().setVideoTaskInterval(info.submit_interval);
                                            }

                                            info.award_type = temp.optInt("award_type");
                                            info.award_coins = temp.optInt("award_coins");
                                            info.award_cycle = temp.optDouble("award_cycle");
                                            info.award_extra_coins = temp.optInt("award_extra_coins");
                                            // Absent condition objects leave their fields at
                                            // TaskInfo's defaults. info.taskid read from
                                            // extra_condition is a separate field from info.taskId
                                            // read above.
                                            JSONObject tempJsonObj = temp.optJSONObject("extra_condition");
                                            if (tempJsonObj != null) {
                                                info.need_invite_code = tempJsonObj.optInt("need_invite_code");
                                                info.effective_days = tempJsonObj.optInt("effective_days");
                                                info.taskid = tempJsonObj.optInt("taskid");
                                            }
                                            tempJsonObj = temp.optJSONObject("special_condition");
                                            if (tempJsonObj != null) {
                                                info.clienver_task_close = tempJsonObj.optInt("clienver_task_close");
                                                JSONArray array = tempJsonObj.optJSONArray("channels_task_close");
                                                if (array != null && array.length() > 0) {
                                                    // Non-numeric entries become 0 via optInt; a missing
                                                    // or empty array leaves channels_task_close
                                                    // unassigned.
                                                    info.channels_task_close = new int[array.length()];
                                                    for (int i = 0; i < array.length(); i++) {
                                                        info.channels_task_close[i] = array.optInt(i);
                                                    }
                                                }
                                            }
                                            tempJsonObj = temp.optJSONObject("accumulation_condition");
                                            if (tempJsonObj != null) {
                                                info.since_version = tempJsonObj.optInt("since_version");
                                                info.days_per_round = tempJsonObj.optInt("days_per_round");
                                                info.awards_rotate = tempJsonObj.optInt("awards_rotate");
                                                info.awards_str = tempJsonObj.optString("awards_str");
                                            }
                                            taskList.add(info);

                                        }
                                        // Assigned only after the whole loop, so an error in any
                                        // entry leaves tasks unset.
                                        result.tasks = taskList;
                                    }
                                    // A missing global object leaves result.global unassigned.
                                    JSONObject globalObj = dataObj.optJSONObject("global");
                                    if (globalObj != null) {
                                        TaskGlobal global = new TaskGlobal();
                                        global.open = globalObj.optInt("open");
                                        global.coin_rmb_rate = globalObj.optInt("coin_rmb_rate");
                                        global.withdraw_daily_max_count = globalObj.optInt("withdraw_daily_max_count");
                                        global.withdraw_url = globalObj.optString("withdraw_url");
                                        global.invite_url_outside = globalObj.optString("invite_url_outside");
                                        global.invite_url = globalObj.optString("invite_url");
                                        global.invite_history_url = globalObj.optString("invite_history_url");
                                        global.invite_code_suffix = globalObj.optString("invite_code_suffix");
                                        global.invite_code_prefix = globalObj.optString("invite_code_prefix");
                                        global.revenue_rule = globalObj.optString("revenue_rule");
                                        global.withdraw_remark = globalObj.optString("withdraw_remark");
                                        global.invite_code_url = globalObj.optString("invite_code_url"); // 邀请码 跳转url
                                        global.delay_withdraw_level = globalObj.optInt("delay_withdraw_level"); // 延期提现的等级
                                        JSONArray array = globalObj.optJSONArray("withdraw_levels");
                                        if (array != null && array.length() > 0) {
                                            global.withdraw_levels = new int[array.length()];
                                            for (int i = 0; i < array.length(); i++) {
                                                global.withdraw_levels[i] = array.optInt(i);
                                            }
                                        }
                                        // Keeps the raw global object as text, including keys not
                                        // mapped to the fields above.
                                        global.json = globalObj.toString();
                                        result.global = global;
                                    }

                                    // 剥离任务的标识
                                    JSONObject extraTaskObj = dataObj.optJSONObject("extra_task");
                                    // extraTask is set whenever the object exists, but its list is
                                    // set only when extraList has at least one entry.
                                    if (extraTaskObj != null) {
                                        ExtraTask extraTask = new ExtraTask();
                                        JSONArray extraList = extraTaskObj.optJSONArray("list");
                                        if (extraList != null && extraList.length() > 0) {
                                            ArrayList<ExtraTask.ListBean> list = new ArrayList<>();
                                            for (int index = 0; index < extraList.length(); index++) {
                                                JSONObject tempObj = extraList.optJSONObject(index);
                                                ExtraTask.ListBean listBean = new ExtraTask.ListBean();
                                                listBean.setId(tempObj.optInt("id"));
                                                listBean.setIntro(tempObj.optString("intro"));
                                                listBean.setName(tempObj.optString("name"));
                                                listBean.setTimestamp(tempObj.optLong("timestamp"));
                                                listBean.setUrl(tempObj.optString("url"));
                                                listBean.setVersion(tempObj.optInt("version"));
                                                list.add(listBean);
                                            }
                                            extraTask.setList(list);
                                        }
                                        result.extraTask = extraTask;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Fields read before the error stay set; e.g. a non-object element in
                            // the task array makes getJSONObject throw, leaving status, error and
                            // errcode filled but no tasks, global or extra task.
                            e.printStackTrace();
                            TLog.e("TaskProfileProtocol, responseBodyConverter() json, exception:" + e.getMessage());
                        }
                    }
                    return result;
                }
            };
        }
    }
}
