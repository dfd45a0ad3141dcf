package com.zaltatro.common.json;

import java.util.Map;

public class JsonConverter {
    public static Object fromMap(Map<String,String> p0) { return null;
    }
}
