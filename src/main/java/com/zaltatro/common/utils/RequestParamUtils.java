/*
 * getCommonParam returns null, so callers get no parameter object from it.
 */
package com.zaltatro.common.utils;

public class RequestParamUtils {
    public static Object getCommonParam() { return null;
    }
}
