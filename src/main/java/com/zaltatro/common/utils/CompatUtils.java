package com.zaltatro.common.utils;

import android.os.Looper;
import java.util.List;

public class CompatUtils {
    public static void assertEquals(int p0, int p1) {
    }

    public static void assertFail() {
    }

    public static void assertFail(String p0) {
    }

    public static void assertFailed() {
    }

    public static void assertNotNull(Object p0) {
    }

    public static void assertSame(Looper p0, Looper p1) {
    }

    public static void assertTrue(String p0, boolean p1) {
    }

    public static void check(Object p0) {
    }

    public static void checkArgument(boolean p0) {
    }

    public static void checkList(List<Integer> p0) {
    }

    public static void checkMainThread() {
    }

    public static void checkNotNull(Object p0) {
    }

    public static void checkUiThread() {
    }

    public static void logStackTrace(String p0) {
    }

    public static void onAdClick(Object p0) {
    }

    public static void onAdClickFailed() {
    }

    public static void onProviderError() {
    }

    public static void reportError(Object p0, boolean p1) {
    }

    public static void reportInvalidState() {
    }

    public static void reportNullState() {
    }

    public static void reportUnexpected() {
    }

    public static void showDebugMessage(String p0) {
    }

    public static void warnUnsupported() {
    }
}
