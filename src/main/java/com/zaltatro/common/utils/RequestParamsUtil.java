package com.zaltatro.common.utils;

import android.content.Context;
import java.util.Map;

public class RequestParamsUtil {
    public static Map<String,Object> getBaseParams(Context p0) { return null;
    }
}
