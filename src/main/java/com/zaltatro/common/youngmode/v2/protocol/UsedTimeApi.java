package com.zaltatro.common.youngmode.v2.protocol;

import c.a.a.i;
import c.c.o;
import c.f_2;
import c.t;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.entity.ResponseResult;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.utils.DisplayUtils;

import app.concurrent.ab;
import app.concurrent.u;
import app.concurrent.z;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.e_2;

public class UsedTimeApi {

    public static e_2<ResponseResult<Integer>> updateUsedTime(String fid, String cid, long st, long et) {

        if (!EnvironmentHelper.isLoggedIn()) {
            throw new IllegalStateException("用户没有登录");
        }

        t retrofit = new t.a_2()
                .b("ParentChild")
                .a(UsedTimeConverterFactory.create())
                .a(i.a())
                .a(NetworkErrorConverter.getUrl(AppConfigKeys.FAMILY_UPDATE_CHILD_USED_TIME, "https://relation.user.musicapp.example/v1/family_update_child_used_time"))
                .a()
                .b();

        String bodyParam = "";

        //构建URL
        Map<String, String> params = RequestBuilder.create()
                .withAppId(new String[]{"appid"}).withClientTime("clienttime").withClientVer(new String[]{"clientver"}).withDfid("dfid").withMid("mid").withUuid("uuid")
                .build();

        JSONObject json = new JSONObject();
        try {
            json.put("userid", String.valueOf(EnvironmentHelper.getUserId()));
            json.put("token", EnvironmentHelper.getToken());
            json.put("family_id", fid);
            json.put("child", cid);
            json.put("start_time", st / 1000);
            json.put("end_time", et / 1000);
            bodyParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("signature", NetworkErrorConverter.sign(DisplayUtils.getSignKey(), params, bodyParam));
        return retrofit
                .a(UsedTimeService.class)
                .postUsedTime(params, z.a(u.a("application/json;charset=utf-8"), bodyParam));
    }

    private interface UsedTimeService {

        @o
        e_2<ResponseResult<Integer>> postUsedTime(
                @c.c.u Map<String, String> urlParams,
                @c.c.a_2 z body
        );
    }


    private static class UsedTimeConverterFactory extends f_2.a_2 {

        private static UsedTimeConverterFactory create() {
            return new UsedTimeConverterFactory();
        }

        @Override
        public f_2<ab, ?> a(Type type, Annotation[] annotations, t retrofit) {
            return new f_2<ab, ResponseResult<Integer>>() {
                @Override
                public ResponseResult<Integer> a(ab value) throws IOException {
                    ResponseResult<Integer> result = new ResponseResult<>();
                    try {
                        String json = value.f();
                        JSONObject jo = new JSONObject(json);
                        result.setStatus(jo.optInt("status"));
                        result.setErrcode(jo.optInt("errcode"));
                        result.setErrmsg(jo.optString("errmsg"));

                        if (result.isSuccess()) {
                            JSONObject joData = jo.optJSONObject("data");
                            if (joData != null) {
                                int totalUsed = joData.optInt("total");
                                result.setData(totalUsed);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            };
        }
    }
}
