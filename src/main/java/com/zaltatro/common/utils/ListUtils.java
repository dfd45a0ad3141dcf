package com.zaltatro.common.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static Object getItem(List p0, int p1) { return null;
    }

    public static Object getSafely(ArrayList p0, int p1) { return null;
    }

    public static Object pickFirst(List p0) { return null;
    }
}
