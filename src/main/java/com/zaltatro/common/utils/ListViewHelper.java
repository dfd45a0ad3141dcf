package com.zaltatro.common.utils;

public class ListViewHelper {
    public static void setup(Object p0) {
    }
}
