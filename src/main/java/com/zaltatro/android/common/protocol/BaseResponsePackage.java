package com.zaltatro.android.common.protocol;

import com.zaltatro.common.network.protocol.ResponsePackage;

import java.io.UnsupportedEncodingException;

/**
 * The base of a request's reply handler: the network client hands it the reply's bytes, which it
 * keeps as {@link #responseString}; the subclass fills the caller's result from them.
 *
 * @param <T> the result that the reply fills
 */
public abstract class BaseResponsePackage<T> implements ResponsePackage<T> {

    /** The reply decoded as UTF-8; null until a reply came. */
    protected String responseString;

    @Override
    public void setContext(byte[] content) {
        if (content == null) {
            responseString = null;
            return;
        }
        try {
            responseString = new String(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            responseString = new String(content);
        }
    }
}
