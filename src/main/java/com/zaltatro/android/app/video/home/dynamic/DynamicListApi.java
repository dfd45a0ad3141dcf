package com.zaltatro.android.app.video.home.dynamic;

import c.a.a.i;
import c.c.f;
import c.c.u;
import c.t;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.JsonParamBuilder;

import java.util.Map;

public class DynamicListApi {

    interface DynamicListService {
        @f
        retrofit2.Call<BaseResponse<DynamicBean>> queryList(@u Map<String, String> map);
    }

    /**
     * Builds a new client on every call and returns the call without executing it. The page size
     * is fixed at 20. userid and token are added only for a logged-in user, before sign runs on
     * the finished parameters.
     */
    public static retrofit2.Call<BaseResponse<DynamicBean>> fetchList(long kugouId, int page) {

        String url = "https://api.example/v1/dynamic/list";

        t retrofit = new t.a_2().a(new String[]{url})
                .a().a(c.b.a.a_2.a()).a(i.a()).b();

        DynamicListService service = retrofit.a(DynamicListService.class);

        JsonParamBuilder builder = JsonParamBuilder.create()
                                       .put("kugou_id", kugouId)
                                       .put("page", page)
                                       .put("pagesize", 20);

        if (UserEnvironment.isLogin()) {
            builder.put("userid", String.valueOf(UserEnvironment.getUserId()))
            .put("token",UserEnvironment.getToken());
        }

        return service.queryList(builder.sign((String) null).build());
    }
}
