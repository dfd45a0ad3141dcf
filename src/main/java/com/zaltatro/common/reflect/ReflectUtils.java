/*
 * Each of its three methods ignores its arguments and returns null.
 */
package com.zaltatro.common.reflect;

public class ReflectUtils {
    public static Object forName(String className) { return null;
    }

    public static Object getFieldValue(Object target, String fieldName) { return null;
    }

    public static Object invokeMethod(Object target, String methodName, Object args) { return null;
    }
}
