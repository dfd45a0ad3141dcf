/*
 * Thin static wrapper over fastjson's JSON class that turns objects into JSON text and parses text
 * into a map, a given class, or a generic type.
 */
package com.garsavik.aic.common.jssdk.jssdk.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

import java.util.Map;

public class JsonUtil {

    public static String toJson(Object data) {
        return JSON.toJSONString(data);
    }

    /**
     * Returns fastjson's parsed object through the raw Map type, so callers get untyped keys and
     * values.
     */
    public static Map toMap(String dataMapStr) {
        return JSON.parseObject(dataMapStr);
    }

    public static <T> T parseObject(String dataStr, Class<T> classOfT) {
        return JSON.parseObject(dataStr, classOfT);
    }

    /**
     * A TypeReference keeps generic arguments such as Map<String, List<Integer>>, which a Class
     * object would erase; the empty Feature array adds no parser options.
     */
    public static <T> T parseObject(String dataStr, TypeReference<T> typeRef) {
        return JSON.parseObject(dataStr, typeRef.getType(), new Feature[0]);
    }
}
