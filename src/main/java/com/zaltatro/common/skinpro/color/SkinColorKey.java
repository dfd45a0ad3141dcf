package com.zaltatro.common.skinpro.color;

public class SkinColorKey {
    public static Object BOLD_LINE;
}
