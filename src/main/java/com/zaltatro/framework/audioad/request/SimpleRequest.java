/*
 * Settings are gathered through chained setters that each return the same object, and execute()
 * then reads them and does all the network work on the calling thread. A url fails when it throws,
 * answers with a non-2xx status, has no body, or its JSON reads as null. After a failure,
 * execute() moves to the next url only while retry is true.
 */
package com.zaltatro.framework.audioad.request;

import com.google.gson.Gson;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.ParamsBuilder;
import com.zaltatro.common.utils.KGLog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One blocking request whose JSON reply is read into the given class. The urls are tried in turn
 * (only the first unless retry is on); GET sends the parameters as the query, POST as a form body.
 * execute() gives null when no url answers with a readable reply.
 */
public class SimpleRequest<T> {
    /**
     * A single client is shared by every request of every type, so they share its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Class<T> resultClass;
    /**
     * With no urls set, execute() loops zero times and returns null.
     */
    private String[] urls = new String[0];
    private String tag;
    private String method = "GET";
    private boolean retry = true;
    /**
     * An empty query leaves a GET url unchanged and sends an empty form body on POST.
     */
    private String query = "";

    public SimpleRequest(Class<T> resultClass) {
        this.resultClass = resultClass;
    }

    public SimpleRequest<T> urls(String[] urls) {
        this.urls = urls;
        return this;
    }

    public SimpleRequest<T> tag(String tag) {
        this.tag = tag;
        return this;
    }

    public SimpleRequest<T> method(String method) {
        this.method = method;
        return this;
    }

    public SimpleRequest<T> retry(boolean retry) {
        this.retry = retry;
        return this;
    }

    public SimpleRequest<T> params(ParamsBuilder.Params params) {
        // The params are turned into a string here, so later changes to the params object are not
        // sent.
        this.query = params.toString();
        return this;
    }

    public T execute() {
        for (String url : urls) {
            try {
                Request.Builder builder = new Request.Builder();
                String target = ApiUrls.toServer(url);
                if ("POST".equalsIgnoreCase(method)) {
                    builder.url(target).post(RequestBody.create(
                            MediaType.parse("application/x-www-form-urlencoded"), query));
                } else {
                    builder.url(query.isEmpty() ? target : target + (target.contains("?") ? "&" : "?") + query);
                }
                try (Response response = CLIENT.newCall(builder.build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Gson gives null for an empty body, so that case falls through to the
                        // next url.
                        T result = new Gson().fromJson(response.body().string(), resultClass);
                        if (result != null) {
                            return result;
                        }
                    }
                }
            } catch (Exception e) {
                // The exception is swallowed; it is logged only in debug builds.
                if (KGLog.DEBUG) {
                    KGLog.e(tag, "request failed: " + url + " " + e);
                }
            }
            // This check runs after both a failed reply and an exception, so with retry off only
            // urls[0] is tried.
            if (!retry) {
                break;
            }
        }
        return null;
    }
}
