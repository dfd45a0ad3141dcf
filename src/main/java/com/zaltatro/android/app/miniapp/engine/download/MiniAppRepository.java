package com.zaltatro.android.app.miniapp.engine.download;

import android.os.Build;
import android.text.TextUtils;

import c.a.a.i;
import c.s;
import c.t;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.support.dexfail.DeviceInfoHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.LogUtil;

import app.concurrent.ab;
import app.concurrent.u;
import app.concurrent.z;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小程序仓库
 */
public class MiniAppRepository {

    private static class Holder {
        private final static MiniAppRepository INSTANCE = new MiniAppRepository();
    }

    public static MiniAppRepository getInstance() {
        return Holder.INSTANCE;
    }

    public c.b_2<ab> queryPackageCall(String url) {
        MiniAppService service = new t.a_2()
                .b("MiniApp")
                .a(NetworkErrorConverter.getUrls(AppConfigKeys.MINI_APP_QUERY_URL,
                        "http://pigeon.example/api/package/v1/query/"))
                .a(c.b.a.a_2.a())
                .b()
                .a(MiniAppService.class);
        return service.downloadFile(url);
    }

    static rx.e_2<MiniAppResultEntity> queryMiniAppInfo(AppRouteEntity appRouteEntity) {
        int type = appRouteEntity.isGame() ? 2 : 1;
        return queryMiniAppPackage(appRouteEntity.getPid(),
                type, appRouteEntity.getVersion(), 0, false);
    }

    public static QueryResultEntity queryAppInfo(String pid) {
        final ReporterFactory.Reporter exReporter = ReporterFactory.create(true);
        QueryResultEntity queryResultEntity = null;
        final c.b_2<QueryResultEntity> call = buildQueryCall(pid);
        final String url = call.e().a().toString();
        try {
            exReporter.begin("42277");
            s<QueryResultEntity> response = call.a();
            exReporter.report(response.c(), "03", url, pid, NetworkErrorConverter.fromResponse(response));
            queryResultEntity = response.d();
        }
        catch (IOException e) {
            exReporter.report(false, "04", url, pid, NetworkErrorConverter.fromThrowable(e));
            LogUtil.printException(e);
        }
        finally {
            exReporter.finish();
        }
        return queryResultEntity;
    }

    private static c.b_2<QueryResultEntity> buildQueryCall(String pid) {
        RequestBuilder builder = buildQueryParams(pid).put("getFull", "true");
        return queryByParams(builder.build());
    }

    private static RequestBuilder buildQueryParams(String pid) {
        return RequestBuilder.newBuilder()
                .put("pId", pid)
                .addDefaultParams(new String[]{"appVer"})
                .addDeviceParams()
                .put("encrypt", "1")
                .put("userId", String.valueOf(EnvironmentHelper.getUserId()))
                .putMachineId("mId")
                .put("system", String.valueOf(Build.VERSION.SDK_INT))
                .put("appVerDetail", DeviceInfoHelper.getGitVersionHex());
    }

    private static c.b_2<QueryResultEntity> queryByParams(Map<String, String> queryParams) {

        MiniAppService service = new t.a_2()
                .b("MiniApp")
                .a(NetworkErrorConverter.getUrls(AppConfigKeys.MINI_APP_QUERY_URL,
                        "http://pigeon.example/api/package/v1/query/"))
                .a(c.b.a.a_2.a())
                .b()
                .a(MiniAppService.class);
        return service.queryPackage(queryParams);
    }


    public static rx.e_2<MiniAppResultEntity> queryMiniAppPackage(String appId, int type,
                                    String packageVer, int preview, boolean getFull) {

        MiniAppService service = new t.a_2()
                .b("miniapp")
                .a(NetworkErrorConverter.getUrls(AppConfigKeys.MINI_APP_PACKAGE_URL,
                        "http://mpservice.example/v1/app/package"))
                .a(i.a())
                .a(c.b.a.a_2.a())
                .b()
                .a(MiniAppService.class);
        JSONObject params = new JSONObject();
        try {
            params.put("mp_appid", appId);
            params.put("preview", preview);
            params.put("type", type);
            params.put("userid", EnvironmentHelper.getUserId());
            params.put("token", EnvironmentHelper.getToken());
            if (!TextUtils.isEmpty(packageVer)) {
                params.put("packageVer", packageVer);
            }
            params.put("appVer", DisplayUtils.getVersionCode(KGCommonApplication.getContext()));
            params.put("platform", DisplayUtils.getPlatform());
            params.put("getFull", getFull);
        }
        catch (JSONException e) {
            throw new IllegalArgumentException();
        }
        return service.postMiniAppQuery(
                RequestBuilder.newBuilder()
                        .addBaseParams(new String[0])
                        .withBody(params.toString())
                        .build(), z.a(u.a("application/json"), params.toString()));
    }
}
