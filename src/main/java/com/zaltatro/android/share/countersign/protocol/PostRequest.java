/*
 * Carries a request's address, method and parameters to the network layer and takes the reply
 * back. setRequestType must be called before the network layer reads the request, since both the
 * query and the body depend on it. The reply arrives as bytes through setContext and is decoded
 * into the text that getResult returns; getResponseData does nothing.
 */
package com.zaltatro.android.share.countersign.protocol;

import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.protocol.RequestInfo;
import com.zaltatro.common.network.protocol.ResponseHandler;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A request to a service's address with its parameters, and the handler of the reply, whose text getResult gives.
 * Request type 2 sends the parameters as a form body; any other, in the query.
 */
public class PostRequest implements RequestInfo, ResponseHandler<Object> {
    private final Map<String, Object> params;
    private final String method;
    private final String url;
    /**
     * Defaults to 0, so parameters go in the query unless this is set to 2.
     */
    private int requestType;
    private String result;

    public PostRequest(Map<String, Object> params, String method, String url) {
        this.params = params;
        this.method = method;
        this.url = url;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getGetRequestParams() {
        // Type 2 sends an empty query so the parameters are not sent twice, once in the query and
        // once in the body.
        return requestType == 2 ? "" : NetworkErrorConverter.toQueryString(params);
    }

    @Override
    public String getRequestType() {
        // The method string from the constructor, independent of requestType.
        return method;
    }

    @Override
    public HttpEntity getPostRequestEntity() {
        if (requestType != 2) {
            return null;
        }
        // Each value becomes text through String.valueOf, so a null value is sent as the text
        // "null".
        List<NameValuePair> pairs = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
        }
        // The form body is URL-encoded as UTF-8.
        return new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8);
    }

    @Override
    public String getRequestModuleName() {
        return "PostRequest";
    }

    @Override
    public void getResponseData(Object result) {
    }

    @Override
    public void setContext(byte[] content) {
        // Null reply bytes leave the result null; otherwise they are decoded as UTF-8.
        result = content == null ? null : new String(content, StandardCharsets.UTF_8);
    }
}
