/*
 * Builds one shared Retrofit instance whose OkHttp client signs every request. An interceptor
 * optionally swaps the host named by a base_url_name header, appends the common client, user and
 * time query parameters, and adds an MD5 signature over the sorted parameters and the body. init
 * must run before use; getRetrofit runs it lazily when no instance exists yet.
 */
package com.zaltatro.android.app.video.newHttp.client;

import android.text.TextUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.zaltatro.android.app.video.newHttp.DomainManager;
import com.zaltatro.android.voicehelper.interceptor.LoggingInterceptor;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.fanxing.ums.util.UmsThrottle;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {

    public static String signKey = "YOUR_SIGN_KEY";

    /**
     * Null until init succeeds; a failed init leaves it null, so the next getRetrofit call
     * retries.
     */
    private static Retrofit retrofit;

    public static void init() {
        try {
            // Set up first because both the interceptor's host swap and the base URL read their
            // domains from DomainManager.
            DomainManager.init();

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(25L, TimeUnit.SECONDS)
                    .readTimeout(25L, TimeUnit.SECONDS)
                    .writeTimeout(25L, TimeUnit.SECONDS)
                    // 为每个请求追加公共参数并计算签名
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            String baseUrlName = chain.request().header("base_url_name");
                            HttpUrl.Builder requestBuilder = chain.request().url().newBuilder();
                            if (!TextUtils.isEmpty(baseUrlName)) {
                                // Only the host is replaced; the scheme, port and path stay those
                                // of the request, so a kg_yueku_base_domain call keeps its
                                // /v1/kid_sing/hot path on the other host.
                                requestBuilder.host(HttpUrl.parse(DomainManager.getUrl(baseUrlName)).host());
                            }
                            Request.Builder headerBuilder = chain.request().newBuilder().addHeader("User-Agent", "android");
                            String body = "";
                            RequestBody requestBody = chain.request().body();
                            // The body is copied into a buffer only to put its text into the
                            // signature; GET calls have none, so body stays empty.
                            if (requestBody != null) {
                                Buffer buffer = new Buffer();
                                requestBody.writeTo(buffer);
                                body = buffer.readUtf8();
                            }
                            // kugou_id and token are sent as empty strings when logged out, and
                            // clienttime is the current time in milliseconds, so the signature
                            // changes from one moment to the next.
                            requestBuilder
                                    .addQueryParameter("appid", String.valueOf(DisplayUtils.getAppId()))
                                    .addQueryParameter("clientver", String.valueOf(DisplayUtils.getVersionCode(KGCommonApplication.getContext())))
                                    .addQueryParameter("mid", DisplayUtils.getMid(KGCommonApplication.getContext()))
                                    .addQueryParameter("dfid", "-")
                                    .addQueryParameter("channel", String.valueOf(UmsThrottle.getChannel(KGCommonApplication.getContext())))
                                    .addQueryParameter("kugou_id", EnvironmentHelper.isLogin() ? String.valueOf(EnvironmentHelper.getUserId()) : "")
                                    .addQueryParameter("token", EnvironmentHelper.isLogin() ? String.valueOf(EnvironmentHelper.getToken()) : "")
                                    .addQueryParameter("clienttime", String.valueOf(System.currentTimeMillis()))
                                    .addQueryParameter("uuid", (String) SettingsManager.getInstance().getUuid());

                            HttpUrl request = requestBuilder.build();

                            // A TreeMap sorts parameter names, so the signature does not depend on
                            // the order in which parameters were added; queryParameter yields only
                            // the first value of a repeated name.
                            TreeMap<String, String> paramsMap = new TreeMap<>();
                            Set<String> paramsSet = request.queryParameterNames();
                            for (String aParamsSet : paramsSet) {
                                paramsMap.put(aParamsSet, request.queryParameter(aParamsSet));
                            }
                            Set<Map.Entry<String, String>> entrySet = paramsMap.entrySet();

                            StringBuilder validateStr = new StringBuilder(DisplayUtils.getSignSalt());
                            //拼接签名字符串
                            for (Map.Entry<String, String> m : entrySet) {
                                validateStr.append(m.getKey()).append("=").append(m.getValue());
                            }

                            // The signed string is the salt, then each name=value joined with no
                            // separator, then the body, then the salt again. With params a=1 and
                            // b=2 and body {}, it reads salt, a=1b=2{}, salt. The signature is
                            // added after hashing, so it is not part of its own input.
                            String signCode = validateStr.append(body).append(DisplayUtils.getSignSalt()).toString();
                            String signMd5 = Md5Utils.md5(signCode);
                            requestBuilder.addQueryParameter("signature", signMd5);
                            headerBuilder.url(requestBuilder.build());
                            return chain.proceed(headerBuilder.build());
                        }
                    });
            // Added after the signing interceptor, so in debug builds the log shows the request
            // with the added parameters and signature.
            if (KGLog.DEBUG) {
                clientBuilder.addInterceptor(new LoggingInterceptor().setLevel(3));
            }

            // Relative endpoint paths resolve against the domain1 URL; a path starting with /
            // replaces that URL's path part.
            retrofit = new Retrofit.Builder()
                    .baseUrl(DomainManager.getUrl("domain1"))
                    .client(clientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        } catch (Exception e) {
            // Any failure during setup is only printed, leaving retrofit unset.
            e.printStackTrace();
        }
    }


    /**
     * Lazy accessor; it returns null if init throws again.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            init();
        }
        return retrofit;
    }
}
