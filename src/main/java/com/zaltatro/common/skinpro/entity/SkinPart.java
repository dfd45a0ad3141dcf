/*
 * Exposes one static MENU field typed Object, null until some code assigns it.
 */
package com.zaltatro.common.skinpro.entity;

public class SkinPart {
    public static Object MENU;
}
