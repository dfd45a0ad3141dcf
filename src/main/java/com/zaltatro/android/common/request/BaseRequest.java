package com.zaltatro.android.common.request;

import java.io.UnsupportedEncodingException;

/**
 * A request's reply parser: the network client hands it the reply's bytes with
 * {@link #setContext(byte[])}, kept as {@link #responseContent}, and the caller asks
 * {@link #getResponseData(Object)} to fill its result from them.
 */
public abstract class BaseRequest {

    /** The reply decoded as UTF-8; null until a reply came. */
    protected String responseContent;

    public void setContext(byte[] response) {
        if (response == null) {
            responseContent = null;
            return;
        }
        try {
            responseContent = new String(response, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            responseContent = new String(response);
        }
    }

    public abstract void getResponseData(Object out);
}
