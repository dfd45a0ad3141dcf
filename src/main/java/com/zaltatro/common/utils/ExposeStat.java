package com.zaltatro.common.utils;

import java.util.List;

public class ExposeStat {
    public static void report(String p0, int p1, List p2) {
    }
}
