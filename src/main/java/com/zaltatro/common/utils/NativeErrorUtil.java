/*
 * All six error-reporting hooks have empty bodies, so messages, conditions and init calls have no
 * effect.
 */
package com.zaltatro.common.utils;

public class NativeErrorUtil {
    public static void handleError() {
    }

    public static void handleLinkError() {
    }

    public static void init() {
    }

    public static void report(String msg) {
    }

    public static void reportError(String msg) {
    }

    public static void reportIf(String msg, boolean condition) {
    }
}
