/*
 * Wraps each request before passing it to NetworkClient. The headers set through setHeaders go
 * first, followed by the request's own. The reply handler is also wrapped, so a body is recorded
 * as the queue's last result before the caller's handler sees it. The shared headers and the last
 * result are guarded by this instance's monitor, but the network call itself runs outside the
 * lock. The result is one field on a shared instance, so it holds whichever request most recently
 * delivered a body.
 */
package com.zaltatro.common.network;

import com.zaltatro.common.network.protocol.RequestInfo;
import com.zaltatro.common.network.protocol.ResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The {@link NetworkClient} under the name that some requests use. It also sends the headers set on
 * it with each request, and keeps what the last request brought back.
 */
public class RequestQueue extends NetworkClient {

    private static final RequestQueue INSTANCE = new RequestQueue();

    /**
     * Queue-wide headers that setHeaders replaces as a whole; guarded by this.
     */
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Cleared when each execute starts and set when a body arrives; guarded by this.
     */
    private RequestResult result;

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    /** Headers sent with the requests that follow, besides each request's own. */
    public synchronized void setHeaders(Map<String, String> headers) {
        // Clearing first makes the call a replacement rather than a merge; a null map leaves no
        // shared headers.
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public synchronized RequestResult getResult() {
        return result;
    }

    @Override
    public void execute(final RequestInfo request, final ResponseHandler handler) throws Exception {
        final List<Header> all = new ArrayList<>();
        // The shared headers are copied under the lock so a concurrent setHeaders can't change the
        // map mid-loop. Resetting result here means getResult gives null until this request's body
        // comes.
        synchronized (this) {
            result = null;
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                all.add(new BasicHeader(entry.getKey(), entry.getValue()));
            }
        }
        // The request's own headers are appended after the shared ones, so a name set in both
        // appears twice in the list, the shared one first.
        Header[] own = request.getHttpHeaders();
        if (own != null) {
            for (Header header : own) {
                all.add(header);
            }
        }
        // Every getter forwards to the caller's request except getHttpHeaders, which returns the
        // merged list.
        super.execute(new RequestInfo() {
            @Override
            public String getUrl() {
                return request.getUrl();
            }

            @Override
            public String getGetRequestParams() {
                return request.getGetRequestParams();
            }

            @Override
            public String getRequestType() {
                return request.getRequestType();
            }

            @Override
            public HttpEntity getPostRequestEntity() {
                return request.getPostRequestEntity();
            }

            @Override
            public String getRequestModuleName() {
                return request.getRequestModuleName();
            }

            @Override
            public Header[] getHttpHeaders() {
                // Returns null rather than an empty array when neither source gave a header, the
                // same as RequestInfo's default.
                return all.isEmpty() ? null : all.toArray(new Header[0]);
            }
        }, new ResponseHandler<Object>() {
            @Override
            public void getResponseData(Object data) {
                handler.getResponseData(data);
            }

            @Override
            public void setContext(byte[] content) {
                // The result is stored before the caller's handler runs, so a handler that calls
                // getResult inside setContext sees this reply. The url is whatever NetworkClient's
                // buildUrl forms for the request.
                synchronized (RequestQueue.this) {
                    result = new RequestResult(buildUrl(request), content);
                }
                handler.setContext(content);
            }

            @Override
            public void onHeaderException(int statusCode, String module, int extra, Header[] headers) {
                // The failure hooks only pass the call through and leave result untouched.
                handler.onHeaderException(statusCode, module, extra, headers);
            }

            @Override
            public void onContentException(int type, String module, int extra, byte[] content) {
                handler.onContentException(type, module, extra, content);
            }

            @Override
            public ResponseSpec.ResponseType getResponseType() {
                return handler.getResponseType();
            }
        });
    }
}
