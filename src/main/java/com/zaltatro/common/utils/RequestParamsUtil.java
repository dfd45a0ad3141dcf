package com.zaltatro.common.utils;

import java.util.Map;

public class RequestParamsUtil {
    public static Map<String,Object> getBaseParams(Object p0) { return null;
    }
}
