package com.zaltatro.common.skinpro.type;

public class SkinColorType {
    public static Object BASIC_WIDGET;

    public static Object BOLD_LINE;

    public static Object COMMON_WIDGET;

    public static Object HEADLINE_TEXT;

    public static Object LOCAL_TEXT;

    public static Object MAIN;

    public static Object PRIMARY_DISABLE_TEXT;

    public static Object PRIMARY_TEXT;

    public static Object SECONDARY_TEXT;

    public static Object TAB;

    public static Object TAB_COLOR;

    public static Object TITLE;

    public static Object TITLE_PRIMARY_COLOR;

    public static Object USER_RANK;
}
