package com.zaltatro.common.youngmode.v2.protocol;

import c.a.a.i;
import c.c.o;
import c.t;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.crypto.PasswordEncoder;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.youngmode.v2.bean.FamilyInfo;
import com.zaltatro.common.youngmode.v2.family.BaseResponse;
import com.zaltatro.common.youngmode.v2.family.YoungModeInfo;

import app.concurrent.u;
import app.concurrent.z;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.e_2;

//获取及修改儿童模式
public class FamilyApi {

    public static e_2<BaseResponse<FamilyInfo.ChildInfo>> fetchChildMode(long uid, String token, String fid) {
        FamilyService familyService = new t.a_2()
                .b("FamilyYoungModeProtocol")
                .a(c.b.a.a_2.a())
                .a(NetworkErrorConverter.getUrl(AppConfigKeys.FAMILY_GET_CHILD_MODE, "https://relation.user.musicapp.example/v1/family_get_child_mode"))
                .a(i.a()).a().b()
                .a(FamilyService.class);

        String bodyParam = "";

        //构建URL
        Map<String, String> params = RequestBuilder.create()
                .withAppId(new String[]{"appid"}).withClientTime("clienttime").withClientVer(new String[]{"clientver"}).withDfid("dfid").withMid("mid").withUuid("uuid")
                .build();

        JSONObject json = new JSONObject();
        try {
            json.put("userid", uid);
            json.put("child", uid);
            json.put("token", token);
            json.put("family_id", fid);
            bodyParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("signature", NetworkErrorConverter.sign(DisplayUtils.getSignKey(), params, bodyParam));
        return familyService.getChildMode(params, z.a(u.a("application/json;charset=utf-8"), bodyParam));
    }

    public static e_2<BaseResponse<YoungModeInfo>> updateChildMode(long uid, String token, String fid, boolean enable, String passwd) {
        t retrofit = new t.a_2()
                .b("FamilyYoungModeProtocol")
                .a(c.b.a.a_2.a())
                .a(i.a())
                .a(NetworkErrorConverter.getUrl(AppConfigKeys.FAMILY_UPDATE_CHILD_MODE, "https://relation.user.musicapp.example/v1/family_update_child_mode"))
                .a().b();

        String bodyParam = "";

        //构建URL
        Map<String, String> params = RequestBuilder.create()
                .withAppId(new String[]{"appid"}).withClientTime("clienttime").withClientVer(new String[]{"clientver"}).withDfid("dfid").withMid("mid").withUuid("uuid")
                .build();

        JSONObject json = new JSONObject();
        try {
            json.put("userid", uid);
            json.put("token", token);
            json.put("child", uid);
            json.put("family_id", fid);
            json.put("child_mode", enable ? "1" : "0");
            json.put("child_mode_passwd", PasswordEncoder.encode(passwd));
            bodyParam = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("signature", NetworkErrorConverter.sign(DisplayUtils.getSignKey(), params, bodyParam));
        return retrofit.a(FamilyService.class).updateChildMode(params, z.a(u.a("application/json;charset=utf-8"), bodyParam));
    }

    interface FamilyService {

        @o
        e_2<BaseResponse<FamilyInfo.ChildInfo>> getChildMode(
                @c.c.u Map<String, String> urlParams,
                @c.c.a_2 z body
        );

        @o
        e_2<BaseResponse<YoungModeInfo>> updateChildMode(
                @c.c.u Map<String, String> urlParams,
                @c.c.a_2 z body
        );
    }
}
