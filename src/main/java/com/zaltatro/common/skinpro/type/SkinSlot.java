/*
 * Exposes one static MAIN field typed Object, null until some code assigns it.
 */
package com.zaltatro.common.skinpro.type;

public class SkinSlot {
    public static Object MAIN;
}
