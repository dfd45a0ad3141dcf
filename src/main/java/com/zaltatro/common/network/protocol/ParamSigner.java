package com.zaltatro.common.network.protocol;

import com.zaltatro.common.network.ParamsBuilder;

import java.util.Map;

/**
 * Signs a request's parameters and body with a key; see {@link ParamsBuilder#signature}.
 */
public class ParamSigner {

    public static String sign(String key, Map<String, ?> params, String body) {
        return ParamsBuilder.signature(key == null ? "" : key, params, body);
    }
}
