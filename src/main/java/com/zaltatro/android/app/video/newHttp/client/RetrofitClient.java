package com.zaltatro.android.app.video.newHttp.client;

import android.text.TextUtils;

import c.t;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.video.newHttp.DomainManager;
import com.zaltatro.android.voicehelper.interceptor.LoggingInterceptor;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.fanxing.ums.util.UmsThrottle;

import app.concurrent.aa;
import app.concurrent.ae;
import app.concurrent.s;
import app.concurrent.v;
import app.concurrent.y;
import app.concurrent.z;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {

    public static String signKey = "YOUR_SIGN_KEY";

    private static t retrofit;

    /**
     * Any failure is only printed and leaves retrofit null, so getRetrofit runs init again on the
     * next call.
     */
    public static void init() {
        try {
            DomainManager.init();

            v.a_2 clientBuilder = ae.a()
                    .a(25L, TimeUnit.SECONDS)
                    .b(25L, TimeUnit.SECONDS)
                    .c(25L, TimeUnit.SECONDS)
                    // 为每个请求追加公共参数并计算签名
                    .a(new d.t() {
                        @Override
                        public aa a(d.t.a_2 chain) throws IOException {
                            // A base_url_name header, such as kg_yueku_base_domain, swaps in that
                            // host from DomainManager. Without the header, the base URL from
                            // domain1 is kept.
                            String baseUrlName = chain.a().a("base_url_name");
                            s.a_2 requestBuilder = chain.a().a().n();
                            if (!TextUtils.isEmpty(baseUrlName)) {
                                requestBuilder.d(s.g(DomainManager.getUrl(baseUrlName)).f());
                            }
                            y.a_2 headerBuilder = chain.a().e().b("User-Agent", "android");
                            String body = "";
                            z requestBody = chain.a().d();
                            // The body is copied into a buffer so its text can be signed. Requests
                            // without a body sign an empty string.
                            if (requestBody != null) {
                                b.a_2 buffer = new b.a_2();
                                requestBody.a(buffer);
                                body = buffer.g();
                            }
                            // When logged out, kugou_id and token are still sent and signed as
                            // empty values. clienttime makes the signature differ on every call.
                            requestBuilder
                                    .b("appid", String.valueOf(DisplayUtils.getAppId()))
                                    .b("clientver", String.valueOf(DisplayUtils.getVersionCode(KGCommonApplication.getContext())))
                                    .b("mid", DisplayUtils.getMid(KGApplication.getContext()))
                                    .b("dfid", "-")
                                    .b("channel", String.valueOf(UmsThrottle.getChannel(KGApplication.getContext())))
                                    .b("kugou_id", EnvironmentHelper.isLogin() ? String.valueOf(EnvironmentHelper.getUserId()) : "")
                                    .b("token", EnvironmentHelper.isLogin() ? EnvironmentHelper.getToken() : "")
                                    .b("clienttime", String.valueOf(System.currentTimeMillis()))
                                    .b("uuid", SettingsManager.getInstance().getUuid());

                            s request = requestBuilder.c();

                            // The TreeMap sorts names, so the signature does not depend on the
                            // order in which parameters were added.
                            TreeMap<String, String> paramsMap = new TreeMap<>();
                            Set<String> paramsSet = request.t();
                            for (String aParamsSet : paramsSet) {
                                paramsMap.put(aParamsSet, request.h(aParamsSet));
                            }
                            Set<Map.Entry<String, String>> entrySet = paramsMap.entrySet();

                            StringBuilder validateStr = new StringBuilder(DisplayUtils.getSignSalt());
                            //拼接签名字符串
                            for (Map.Entry<String, String> m : entrySet) {
                                validateStr.append(m.getKey()).append("=").append(m.getValue());
                            }

                            // The signed text is salt, then the sorted name=value pairs, then the
                            // body, then salt again. For example, salt "S" with a=1, b=2 and an
                            // empty body gives "Sa=1b=2S".
                            String signCode = validateStr.append(body).append(DisplayUtils.getSignSalt()).toString();
                            String signMd5 = Md5Utils.md5(signCode);
                            // The signature is added after the hash is taken, so it is never part
                            // of its own input.
                            requestBuilder.b("signature", signMd5);
                            headerBuilder.a(requestBuilder.c());
                            return chain.a(headerBuilder.a());
                        }
                    });
            // Request logging is attached only in debug builds.
            if (KGLog.DEBUG) {
                clientBuilder.a(new LoggingInterceptor().setLevel(3));
            }

            retrofit = new t.a_2()
                    .a(DomainManager.getUrl("domain1"))
                    .a(clientBuilder.a())
                    .a(c.b.a.a_2.a())
                    .b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The client is built lazily on first use.
     */
    public static t getRetrofit() {
        if (retrofit == null) {
            init();
        }
        return retrofit;
    }
}
