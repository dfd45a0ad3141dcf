/*
 * Holds one shared key object, KEY_SKIN_PUSH, which stays null until some code assigns it.
 */
package com.zaltatro.common.utils;

public class PrefKeys {
    public static Object KEY_SKIN_PUSH;
}
