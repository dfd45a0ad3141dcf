package com.garsavik.aic.common.jssdk.jssdk.impl;

import com.alibaba.a.a_2;
import com.alibaba.a.b.d_2;
import com.alibaba.a.h;

import java.util.Map;

/**
 * Static wrappers only. Output, and what happens on null or malformed text, come entirely from
 * a_2.
 */
public class JsonUtil {

    public static String toJson(Object data) {
        return a_2.a(data);
    }

    public static Map toMap(String dataMapStr) {
        return a_2.b(dataMapStr);
    }

    public static <T> T parseObject(String dataStr, Class<T> classOfT) {
        return a_2.a(dataStr, classOfT);
    }

    /**
     * Passes typeRef.getType() rather than a Class, with an empty d_2 array.
     */
    public static <T> T parseObject(String dataStr, h<T> typeRef) {
        return a_2.a(dataStr, typeRef.getType(), new d_2[0]);
    }
}
