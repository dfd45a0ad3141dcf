package com.zaltatro.common.utils;

import java.util.List;

public class ListUtil {
    public static boolean isNotEmpty(List p0) { return false;
    }
}
