/*
 * A static setFlag taking a target and a boolean, with an empty body.
 */
package com.zaltatro.common.utils;

public class FlagUtil {
    public static void setFlag(Object target, boolean flag) {
    }
}
