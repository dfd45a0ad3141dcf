/*
 * Six colour keys as public static, non-final Object fields, each null until assigned.
 */
package com.zaltatro.common.skinpro.entity;

public class SkinColorKey {
    public static Object BOLD_LINE;

    public static Object COMMON_WIDGET;

    public static Object HEADLINE_TEXT;

    public static Object LINE;

    public static Object PRIMARY_TEXT;

    public static Object SECONDARY_TEXT;
}
