package com.zaltatro.common.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static Object getItem(List p0, int p1) {
        return p0 != null && p1 >= 0 && p1 < p0.size() ? p0.get(p1) : null;
    }

    public static Object getSafely(ArrayList p0, int p1) {
        return getItem(p0, p1);
    }

    public static <T> T pickFirst(List<T> p0) {
        return p0 != null && !p0.isEmpty() ? p0.get(0) : null;
    }
}
