package com.zaltatro.common.utils;

import java.util.List;

public class CollectionUtils {
    public static boolean isEmpty(List p0) { return false;
    }

    public static int size(List p0) { return 0;
    }
}
