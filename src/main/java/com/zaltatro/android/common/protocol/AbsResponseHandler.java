package com.zaltatro.android.common.protocol;

import java.io.UnsupportedEncodingException;

/**
 * Takes a request's reply: the network client hands it the reply's bytes with
 * {@link #setContext(byte[])}, which keeps them as {@link #responseText}, and the caller then
 * asks {@link #getResponseData(Object)} to fill its result from them.
 *
 * @param <T> the result that the reply fills
 */
public abstract class AbsResponseHandler<T> {

    /** The reply decoded as UTF-8; null until a reply came. */
    protected String responseText;

    public void setContext(byte[] response) {
        if (response == null) {
            responseText = null;
            return;
        }
        try {
            responseText = new String(response, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            responseText = new String(response);
        }
    }

    public abstract void getResponseData(T result);
}
