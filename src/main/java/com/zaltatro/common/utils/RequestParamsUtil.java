package com.zaltatro.common.utils;

import android.content.Context;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

/** The params every request of the app carries: the app id, the client version and the user. */
public class RequestParamsUtil {
    public static Map<String, Object> getBaseParams(Context context) {
        return new HashMap<String, Object>(RequestBuilder.create().addAppId().addClientVer()
                .put("userid", EnvironmentHelper.getUserId()).build());
    }
}
