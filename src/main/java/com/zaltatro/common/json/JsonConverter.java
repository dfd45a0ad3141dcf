/*
 * A static fromMap call that takes a map of string keys and values and returns an Object.
 */
package com.zaltatro.common.json;

import java.util.Map;

public class JsonConverter {
    public static Object fromMap(Map<String,String> map) { return null;
    }
}
