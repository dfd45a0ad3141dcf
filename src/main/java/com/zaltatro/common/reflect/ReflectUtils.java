package com.zaltatro.common.reflect;

public class ReflectUtils {
    public static Object forName(String p0) { return null;
    }

    public static Object getFieldValue(Object p0, String p1) { return null;
    }

    public static Object invokeMethod(Object p0, String p1, Object p2) { return null;
    }
}
