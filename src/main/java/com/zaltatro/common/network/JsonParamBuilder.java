package com.zaltatro.common.network;

/**
 * Builds the parameters of a request whose body is JSON; see {@link ParamsBuilder}.
 */
public class JsonParamBuilder extends ParamsBuilder<JsonParamBuilder> {

    public static JsonParamBuilder create() {
        return new JsonParamBuilder();
    }

    public static JsonParamBuilder newInstance() {
        return new JsonParamBuilder();
    }
}
