/*
 * Two public static, non-final colour keys of type Object, null until assigned.
 */
package com.zaltatro.common.skinpro.attrs;

public class SkinColorKey {
    public static Object BASIC_WIDGET;

    public static Object SECONDARY_TEXT;
}
