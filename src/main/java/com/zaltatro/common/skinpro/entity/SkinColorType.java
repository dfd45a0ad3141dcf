package com.zaltatro.common.skinpro.entity;

public class SkinColorType {
    public static Object BASIC_WIDGET;

    public static Object BOLD_LINE;

    public static Object COMMON_WIDGET;

    public static Object DATE_UNSELECTED_TEXT;

    public static Object GRADIENT_COLOR;

    public static Object HEADLINE_TEXT;

    public static Object LINE;

    public static Object LIST_TITLE_COLOR;

    public static Object LOCAL_TEXT;

    public static Object MAIN;

    public static Object MSG_BOX;

    public static Object PRIMARY_TEXT;

    public static Object SECONDARY_TEXT;

    public static Object TAB;

    public static Object TITLE;

    public static Object TITLE_PRIMARY_COLOR;

    public static Object USER_RANK;
}
