package com.zaltatro.common.utils;

public class PlaylistChecker {
    public static boolean isEmpty(Object p0) { return false;
    }
}
