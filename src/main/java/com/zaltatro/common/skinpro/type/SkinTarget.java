/*
 * Exposes one static DIALOG field typed Object, null until some code assigns it.
 */
package com.zaltatro.common.skinpro.type;

public class SkinTarget {
    public static Object DIALOG;
}
