/*
 * Sends each request through its own HttpURLConnection: buildUrl joins the query onto the url and
 * passes it through ApiUrls.toServer, then execute opens the connection, writes a POST body,
 * checks the status and hands the whole body to the handler's setContext. A status outside 2xx
 * reaches the handler's onHeaderException first and then comes back to the caller as an
 * HttpStatusException. The AbsResponseHandler overload, both request methods and fetchText all
 * call the ResponseHandler overload of execute, so a subclass that overrides it, as HttpRequester
 * does, sees every request. getInstance lazily creates one shared client.
 */
package com.zaltatro.common.network;

import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.android.common.protocol.AbsResponseHandler;
import com.zaltatro.common.network.protocol.RequestInfo;
import com.zaltatro.common.network.protocol.ResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends a {@link RequestInfo} over HTTP and hands the reply to a {@link ResponseHandler}: the body
 * through setContext, a failing status through onHeaderException (and a {@link HttpStatusException}).
 * The url is {@link ApiUrls#toServer(String) pointed at this machine's server} when one is set.
 */
public class NetworkClient {

    private static final String TAG = "NetworkClient";
    /**
     * The limit applies to connecting and to each read separately, so a reply that keeps arriving
     * is not cut off at 15 seconds in total.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Volatile, so the double-checked creation in getInstance gives other threads a fully built
     * client.
     */
    private static volatile NetworkClient instance;

    private int priority;

    /** A request that can also send itself, and tells whether a failure may be retried. */
    public interface RequestTask extends RequestInfo {

        boolean isRetryable();

        void send() throws Exception;
    }

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                // Checked again under the lock, so two threads racing past the first check still
                // create only one client.
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void request(RequestInfo request, ResponseHandler handler) throws Exception {
        execute(request, handler);
    }

    public void request(RequestInfo request, AbsResponseHandler<?> handler) throws Exception {
        execute(request, handler);
    }

    /** Sends the request and hands the reply's bytes to handler; throws when it can't be had. */
    public void execute(RequestInfo request, final AbsResponseHandler<?> handler) throws Exception {
        // Only the body is forwarded to the AbsResponseHandler, through setContext;
        // getResponseData is left empty here.
        execute(request, new ResponseHandler<Object>() {
            @Override
            public void getResponseData(Object result) {
            }

            @Override
            public void setContext(byte[] content) {
                handler.setContext(content);
            }
        });
    }

    /** Sends the request and hands the reply to handler; throws when it can't be had. */
    @SuppressWarnings("unchecked")
    public void execute(RequestInfo request, ResponseHandler handler) throws Exception {
        String url = buildUrl(request);
        // buildUrl returns null only when the request's url is null, and an empty url stays empty;
        // both are rejected here, before any connection is opened.
        if (TextUtils.isEmpty(url)) {
            throw new IOException("no url for " + request.getRequestModuleName());
        }
        // Any type other than POST (in any letter case), null included, is sent as GET.
        String method = "POST".equalsIgnoreCase(request.getRequestType()) ? "POST" : "GET";
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(method);
            Header[] headers = request.getHttpHeaders();
            if (headers != null) {
                for (Header header : headers) {
                    conn.setRequestProperty(header.getName(), header.getValue());
                }
            }
            // A GET never sends the request's entity, even when it has one.
            HttpEntity entity = "POST".equals(method) ? request.getPostRequestEntity() : null;
            if (entity != null) {
                conn.setDoOutput(true);
                if (entity.getContentType() != null) {
                    // Set after the request's own headers, so the entity's content type replaces
                    // any Content-Type header given there.
                    conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                }
                OutputStream out = conn.getOutputStream();
                try {
                    entity.writeTo(out);
                } finally {
                    out.close();
                }
            }
            // getResponseCode carries out the exchange; any status outside 200–299, 304 and 404
            // included, counts as a failure.
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                if (handler != null) {
                    // The status goes in both the first and the third argument, with the module
                    // name between them.
                    handler.onHeaderException(status, request.getRequestModuleName(), status, responseHeaders(conn));
                }
                // Thrown after the handler has been told, so the caller gets an exception as well;
                // because it is an IOException, the catch below logs it and rethrows it.
                throw new HttpStatusException(status, url);
            }
            // The whole body is held in memory before the handler sees it.
            byte[] body = readAll(conn.getInputStream());
            if (handler != null) {
                handler.setContext(body);
            }
        } catch (IOException e) {
            // Only IOExceptions are logged here (timeouts, bad urls, failing statuses); any other
            // exception passes up unlogged, and the finally block still disconnects.
            Log.w(TAG, request.getRequestModuleName() + ": " + e);
            throw e;
        } finally {
            conn.disconnect();
        }
    }

    /** A request of these parts: type "GET", or "POST" with entity as its body. */
    public static RequestInfo newRequest(final String url, final String query, final String type,
            final HttpEntity entity, final String module) {
        return new RequestInfo() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public String getGetRequestParams() {
                return query;
            }

            @Override
            public String getRequestType() {
                return type;
            }

            @Override
            public HttpEntity getPostRequestEntity() {
                return entity;
            }

            @Override
            public String getRequestModuleName() {
                return module;
            }
        };
    }

    /** Sends a request of these parts (see newRequest) and gives the reply's body as UTF-8 text; throws when it can't be had. */
    public String fetchText(String url, String query, String type, HttpEntity entity, String module) throws Exception {
        // Collects what setContext delivers; when execute throws, nothing is returned and the
        // exception goes to the caller.
        final StringBuilder body = new StringBuilder();
        execute(newRequest(url, query, type, entity, module), new ResponseHandler<Object>() {
            @Override
            public void getResponseData(Object result) {
            }

            @Override
            public void setContext(byte[] content) {
                body.append(new String(content, java.nio.charset.StandardCharsets.UTF_8));
            }
        });
        return body.toString();
    }

    /** The request's url with its query joined on, pointed at this machine's server when set. */
    public static String buildUrl(RequestInfo request) {
        String url = request.getUrl();
        if (url == null) {
            return null;
        }
        String query = request.getGetRequestParams();
        if (!TextUtils.isEmpty(query)) {
            if (query.startsWith("?") || query.startsWith("&")) {
                query = query.substring(1);
            }
            url = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
        }
        return ApiUrls.toServer(url);
    }

    private static Header[] responseHeaders(HttpURLConnection conn) {
        List<Header> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
            // HttpURLConnection reports the status line under a null key; skipping it keeps only
            // named headers.
            if (entry.getKey() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                // A header with several values becomes several Header entries with the same name.
                list.add(new BasicHeader(entry.getKey(), value));
            }
        }
        return list.toArray(new Header[0]);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads in 8 KB chunks until the end of the stream; the finally block closes the
            // stream even when a read fails.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
