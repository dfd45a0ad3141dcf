/*
 * Builds the Retrofit calls used to look up and download mini-app packages. A lazily created
 * singleton supplies the package download call, while static methods build two query forms: a
 * blocking GET with user and device query parameters, and an Rx POST with a JSON body. Every call
 * builds a fresh Retrofit client from a configured base URL that falls back to a built-in default.
 */
package com.zaltatro.android.app.miniapp.engine.download;

import android.os.Build;
import android.text.TextUtils;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.support.dexfail.DeviceInfoHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.LogUtil;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小程序仓库
 */
public class MiniAppRepository {

    /**
     * Holder idiom: the JVM initialises INSTANCE on the first access to Holder, which only
     * getInstance triggers, and class-initialisation locking makes it created once.
     */
    private static class Holder {
        private final static MiniAppRepository INSTANCE = new MiniAppRepository();
    }

    public static MiniAppRepository getInstance() {
        return Holder.INSTANCE;
    }

    public Call<ResponseBody> queryPackageCall(String url) {
        MiniAppService service = new Retrofit.Builder()
                .baseUrl(NetworkErrorConverter.getUrls(AppConfigKeys.MINI_APP_QUERY_URL,
                        "http://pigeon.example/api/package/v1/query/")[0])
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MiniAppService.class);
        return service.downloadFile(url);
    }

    static Observable<MiniAppResultEntity> queryMiniAppInfo(AppRouteEntity appRouteEntity) {
        // Games are queried with type 2 and all other routes with type 1; preview is 0 and getFull
        // false, and the route's current version becomes packageVer.
        int type = appRouteEntity.isGame() ? 2 : 1;
        return queryMiniAppPackage(appRouteEntity.getPid(),
                type, appRouteEntity.getVersion(), 0, false);
    }

    /**
     * Blocking; returns null on an IOException or when the response carries no body, Retrofit's
     * body() being null for a non-2xx response. Success and failure are reported under different
     * codes.
     */
    public static QueryResultEntity queryAppInfo(String pid) {
        final ReporterFactory.Reporter exReporter = ReporterFactory.create(true);
        QueryResultEntity queryResultEntity = null;
        final Call<QueryResultEntity> call = buildQueryCall(pid);
        // The URL is read from the built request before executing, so both report paths can
        // include it.
        final String url = call.request().url().toString();
        try {
            exReporter.begin("42277");
            Response<QueryResultEntity> response = call.execute();
            exReporter.report(response.isSuccessful(), "03", url, pid, NetworkErrorConverter.fromResponse(response));
            queryResultEntity = response.body();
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

    private static Call<QueryResultEntity> buildQueryCall(String pid) {
        // getFull is set to true only for this lookup, on top of the shared parameters from
        // buildQueryParams.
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

    private static Call<QueryResultEntity> queryByParams(Map<String, String> queryParams) {

        MiniAppService service = new Retrofit.Builder()
                .baseUrl(NetworkErrorConverter.getUrls(AppConfigKeys.MINI_APP_QUERY_URL,
                        "http://pigeon.example/api/package/v1/query/")[0])
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MiniAppService.class);
        return service.queryPackage(queryParams);
    }


    /**
     * Builds the JSON body, adding packageVer only when it is non-empty. The same JSON text is
     * given to RequestBuilder.withBody for the query parameters and sent as the POST body.
     */
    public static Observable<MiniAppResultEntity> queryMiniAppPackage(String appId, int type,
                                    String packageVer, int preview, boolean getFull) {

        MiniAppService service = new Retrofit.Builder()
                .baseUrl(NetworkErrorConverter.getUrls(AppConfigKeys.MINI_APP_PACKAGE_URL,
                        "http://mpservice.example/v1/app/package")[0] + "/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MiniAppService.class);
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
            // A JSONException is rethrown as an unchecked IllegalArgumentException without a
            // message or cause.
            throw new IllegalArgumentException();
        }
        return service.postMiniAppQuery(
                RequestBuilder.newBuilder()
                        .addBaseParams(new String[0])
                        .withBody(params.toString())
                        .build(), RequestBody.create(MediaType.parse("application/json"), params.toString()));
    }
}
