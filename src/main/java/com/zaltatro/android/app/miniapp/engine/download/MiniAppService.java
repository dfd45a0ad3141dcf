package com.zaltatro.android.app.miniapp.engine.download;

import c.c.o;
import c.c.u;
import c.c.w;
import c.c.y;

import app.concurrent.ab;
import app.concurrent.z;

import java.util.Map;

public interface MiniAppService {
    @c.c.f_2
    c.b_2<QueryResultEntity> queryPackage(@u Map<String, String> paramsMap);

    @c.c.f_2(a = "")
    @w
    c.b_2<ab> downloadFile(@y String url);

    @o
    rx.e_2<MiniAppResultEntity> postMiniAppQuery(@u Map<String, String> paramsMap,
                                                 @c.c.a_2 z body);
}
