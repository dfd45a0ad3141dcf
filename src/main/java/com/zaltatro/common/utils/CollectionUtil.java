package com.zaltatro.common.utils;

import java.util.List;

public class CollectionUtil {
    public static Object getArrayItem(String[] p0, int p1) { return null;
    }

    public static Object getListItem(List p0, int p1) { return null;
    }

    public static boolean isEmpty(List p0) { return false;
    }

    public static int size(List p0) { return 0;
    }
}
