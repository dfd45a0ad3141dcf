/*
 * Two public mutable static key fields, null unless assigned.
 */
package com.zaltatro.common.utils;

public class FlagKeys {
    public static Object SKIN_DIALOG_SHOWN;

    public static Object UNICOM_PROXY;
}
