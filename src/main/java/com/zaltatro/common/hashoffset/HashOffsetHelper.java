package com.zaltatro.common.hashoffset;

public class HashOffsetHelper {
    public static void onOutOfRange(Object p0, Object p1, int p2, long p3) {
    }
}
