/*
 * Two public static Object bitmap kinds, null until assigned.
 */
package com.zaltatro.common.skinpro.entity;

public class SkinBitmapType {
    public static Object MAIN;

    public static Object MENU;
}
