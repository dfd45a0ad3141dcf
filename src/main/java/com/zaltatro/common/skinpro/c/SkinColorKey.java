package com.zaltatro.common.skinpro.c;

public class SkinColorKey {
    public static Object BOLD_LINE;

    public static Object PRIMARY_TEXT;
}
