/*
 * Collects assertion and argument checks, main-thread and UI-thread checks, ad-click hooks, and
 * error and debug reporting under one class. Every method body is empty, so each call returns at
 * once whatever its arguments: nothing is compared, thrown, logged or shown. A failing condition
 * passed to assertTrue or checkArgument, or a null passed to checkNotNull, passes silently, and
 * the calls may be made from any thread.
 */
package com.zaltatro.common.utils;

import android.os.Looper;
import java.util.List;

public class CompatUtils {
    public static void assertEquals(int expected, int actual) {
    }

    public static void assertFail() {
    }

    public static void assertFail(String msg) {
    }

    public static void assertFailed() {
    }

    public static void assertNotNull(Object object) {
    }

    /**
     * No Looper comparison takes place, so calling this off the main thread has no effect.
     */
    public static void assertSame(Looper expected, Looper actual) {
    }

    public static void assertTrue(String msg, boolean condition) {
    }

    public static void check(com.zaltatro.android.common.entity.KGSong song) {
    }

    public static void checkArgument(boolean condition) {
    }

    public static void checkList(List<Integer> list) {
    }

    public static void checkMainThread() {
    }

    public static void checkNotNull(Object object) {
    }

    public static void checkUiThread() {
    }

    public static void logStackTrace(String msg) {
    }

    public static void onAdClick(com.zaltatro.android.app.player.domain.ad.entity.PlayerAdEntity.ADBean adBean) {
    }

    public static void onAdClickFailed() {
    }

    public static void onProviderError() {
    }

    public static void reportError(String msg, boolean fatal) {
    }

    public static void reportInvalidState() {
    }

    public static void reportNullState() {
    }

    public static void reportUnexpected() {
    }

    public static void showDebugMessage(String msg) {
    }

    public static void warnUnsupported() {
    }
}
