package com.zaltatro.common.skinpro.color;

public class SkinColorType {
    public static Object BASIC_WIDGET;

    public static Object BOLD_LINE;

    public static Object COMMON_WIDGET;

    public static Object HEADLINE_TEXT;

    public static Object LINE;

    public static Object MSG_BOX;

    public static Object PLAYINGBAR_PROGRESS;

    public static Object PRIMARY_DISABLE_TEXT;

    public static Object PRIMARY_TEXT;

    public static Object SECONDARY_TEXT;

    public static Object TITLE_PRIMARY_COLOR;

    public static Object USER_RANK;
}
