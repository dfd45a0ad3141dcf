package com.zaltatro.task.sdk.protocol;

import android.text.TextUtils;

import c.a.a.i;
import c.f_2;
import c.s;
import c.t;

import com.zaltatro.task.sdk.entity.TaskInviteListResult;
import com.zaltatro.task.sdk.tool.TLog;

import app.concurrent.ab;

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
        return queryTaskInviteList(1, 20);
    }

    public TaskInviteListResult queryTaskInviteList(int pageNum, int pageSize) {
        // Returns null only when app info is missing. Other failures return a non-null result.
        if (mTaskAppInfo == null) {
            TLog.d("TaskSubmitProtocol, app info is null");
            return null;
        }
        String[] hosts = {"https://escp.example/" + mTaskAppInfo.getService() + "/v1/task/invite_history"};

        t retrofit;
        retrofit = new t.a_2()
                .b("kugou")
                .a(new TaskFactory().create())
                .a(i.a())
                .a(hosts)
                .a()
                .b();

        // Current time is sent in seconds. For example, 1500000000123 ms becomes 1500000000. It is
        // added before re-signing so the signing step sees it.
        mV2Params.put("last_readtime", System.currentTimeMillis() / 1000);
        mV2Params.put("page", pageNum);
        mV2Params.put("pagesize", pageSize);

        // 重新签名
        sortAndSign();

        TaskProtocolService service = retrofit.a(TaskProtocolService.class);
        TaskInviteListResult result = new TaskInviteListResult();
        try {
            s<TaskInviteListResult> response = service.getTaskInviteList(mV2Params).a();
            if (response.c() && response.d() != null) {
                // An unsuccessful parsed result is still returned, carrying status and errcode.
                // IOException yields the empty result made above.
                result = response.d();
                if (result.isSuccess()) {
                    return result;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public class TaskFactory extends f_2.a_2 {
        TaskFactory create() {
            return new TaskFactory();
        }

        @Override
        public f_2<ab, TaskInviteListResult> a(Type type, Annotation[] annotations, t retrofit) {
            return new f_2<ab, TaskInviteListResult>() {

                @Override
                public TaskInviteListResult a(ab body) throws IOException {
                    String content = body.f();
                    TaskInviteListResult result = new TaskInviteListResult();
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            JSONObject response = new JSONObject(content);
                            // A missing "status" throws JSONException, which is caught below. The
                            // result is then returned with default fields.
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
                            // total_count is read before the list, so it is set even when the list
                            // is missing or empty.
                            result.total_count = data.optInt("total_count");
                            JSONArray array = data.optJSONArray("list");
                            if (array != null && array.length() > 0) {
                                List<TaskInviteListResult.TaskInviteEntity> list = new ArrayList<>();
                                for (int index = 0; index < array.length(); index++) {
                                    // A non-object element aborts parsing before list is assigned,
                                    // so no entries are kept.
                                    JSONObject object = array.getJSONObject(index);
                                    TaskInviteListResult parent = new TaskInviteListResult();
                                    // TaskInviteEntity is an inner class, so each entry needs its
                                    // own enclosing parent instance.
                                    TaskInviteListResult.TaskInviteEntity taskEntity = parent.new TaskInviteEntity();
                                    taskEntity.invite_userid = object.optLong("invite_userid");
                                    taskEntity.nickname = object.optString("nickname");
                                    taskEntity.header = object.optString("header");
                                    // addtime and last_readtime are stored as received, unlike the
                                    // history timestamps, which are scaled to milliseconds. Every
                                    // entry is kept, with no filtering.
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
