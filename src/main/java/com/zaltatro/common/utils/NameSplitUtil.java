package com.zaltatro.common.utils;

public class NameSplitUtil {
    public static String[] splitName(String p0) { return null;
    }
}
