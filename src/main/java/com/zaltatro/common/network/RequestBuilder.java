package com.zaltatro.common.network;

/**
 * Builds a request's parameters and signature; see {@link ParamsBuilder}.
 */
public class RequestBuilder extends ParamsBuilder<RequestBuilder> {

    private static final RequestBuilder SHARED = new RequestBuilder();

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public static RequestBuilder newBuilder() {
        return new RequestBuilder();
    }

    /** A builder to read the app's shared values from, not to build with. */
    public static RequestBuilder getInstance() {
        return SHARED;
    }

    public ParamsProvider getParamsProvider() {
        return ParamsProvider.get();
    }
}
